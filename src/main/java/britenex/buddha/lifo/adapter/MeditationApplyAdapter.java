/*
 * Lists temple activity entries as cards with a title, a rounded picture, the sign-up period, the
 * address, the sign-up count and either an apply button or a finished mark. Taps reach the
 * OnItemClickListen in two ways: the highlight label calls onItemSelected and the card body calls
 * onItemChildClicked, each with the position and the entry. The finished state is decided at bind
 * time by comparing the current time with the entry's end time, so a card changes state only when
 * it is bound again.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MeditationApplyAdapter
		extends RecyclerView.Adapter<MeditationApplyAdapter.MyViewHolder> {

	private List<TempleActive> items = new ArrayList<>();
	private OnItemClickListen listener;
	private Context context;

	public MeditationApplyAdapter(Context context, OnItemClickListen listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Sends card-body taps to onItemChildClicked; the view is not passed on.
	 */
	private void dispatchItemClick(int position, TempleActive bean, View v) {
		listener.onItemChildClicked(position, bean);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		final TempleActive bean = items.get(position);
		holder.titleView.setText(bean.getTitle());
		// The period is the dot-formatted begin and end times joined by a hyphen, then placed into
		// the apply_time format string.
		holder.applyTimeView.setText(String.format(context.getString(R.string.apply_time),
				TimeUtil.toDotDate(bean.getBeginTime()) + "-" + TimeUtil
						.toDotDate(bean.getEndTime())));
		holder.addressView.setText(
				String.format(context.getString(R.string.meditation_address), bean.getAddress()));
		holder.applyCountView
				.setText(String.format(context.getString(R.string.apply_count), bean.getSignUpNums()));
		// Taps on the highlight label use onItemSelected, a separate callback from the card body.
		holder.highLightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemSelected(position, bean);
			}
		});
		holder.containerLayout.setOnClickListener(v -> {
			dispatchItemClick(position, bean, v);
		});
		// Loads the picture center-cropped with GlideRoundTransform(context, 5) through
		// ImageLoadingManage.
		ImageLoadingManage
				.loadCenterCrop(context, bean.getPicUrl(), holder.pictureView,
						new GlideRoundTransform(context, 5));

		// The label shows only for a non-null, non-empty feedback list; a null or empty list hides
		// it.
		if (bean.getListFeedback() != null) {
			if (bean.getListFeedback().size() > 0) {
				holder.highLightView.setVisibility(View.VISIBLE);
			} else {
				holder.highLightView.setVisibility(View.GONE);
			}
		} else {
			holder.highLightView.setVisibility(View.GONE);
		}

		// Only a current time strictly after the end time counts as finished, so at exactly the
		// end time the button still shows. The open branch resets the button's text and background
		// for holders recycled from other cards.
		if (TimeUtil.getCurrentMillis() > TimeUtil.parseDateTimeMillis(bean.getEndTime())) {
			holder.applyButton.setVisibility(View.GONE);
			holder.finishImageView.setVisibility(View.VISIBLE);
		} else {
			holder.finishImageView.setVisibility(View.GONE);
			holder.applyButton.setVisibility(View.VISIBLE);
			holder.applyButton.setText(context.getString(R.string.apply));
			holder.applyButton.setBackgroundResource(R.drawable.shape_apply);
		}

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meditation_apply
				, parent, false));
	}


	@Override
	public int getItemCount() {
		return items.size();
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		ImageView pictureView;
		TextView applyTimeView;
		TextView addressView;
		TextView applyCountView;
		TextView applyButton;
		TextView highLightView;
		RelativeLayout containerLayout;
		ImageView finishImageView;


		public MyViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title);
			pictureView = (ImageView) itemView.findViewById(R.id.image_view);

			applyTimeView = (TextView) itemView.findViewById(R.id.apply_time);
			addressView = (TextView) itemView.findViewById(R.id.meditation_address);
			applyCountView = (TextView) itemView.findViewById(R.id.apply_count);
			applyButton = (TextView) itemView.findViewById(R.id.apply);
			highLightView = (TextView) itemView.findViewById(R.id.high_light);
			containerLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
			finishImageView = (ImageView) itemView.findViewById(R.id.finish_meditation);
		}
	}


	/**
	 * Replaces all entries with a copy of the given list and rebinds every card.
	 */
	public void refreshData(List<TempleActive> beans) {
		items.clear();
		items.addAll(beans);
		notifyDataSetChanged();
	}

}
