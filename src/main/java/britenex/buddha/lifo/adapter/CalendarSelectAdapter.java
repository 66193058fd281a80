/*
 * Lists groups whose rows each hold an icon loaded through Glide, a group name and a nested
 * three-column grid of text entries. Each bind builds a CalendarTypeAdapter whose clicks come back
 * through dispatchItemClick, sets its mode to the row position and hands it the group's strings.
 * refreshData replaces the full list and redraws every row.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.CalendarTypeBean;
import britenex.buddha.interf.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CalendarSelectAdapter extends RecyclerView.Adapter<CalendarSelectAdapter.MyViewHolder> {

	private List<CalendarTypeBean> beans = new ArrayList<>();


	private ItemClickListener listener;
	private Context context;
	/**
	 * Holds the inner adapter from the latest bind only; each grid keeps its own adapter through
	 * setAdapter.
	 */
	private CalendarTypeAdapter typeAdapter;

	public CalendarSelectAdapter(Context context, ItemClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Casts the clicked object to String, which works because the inner adapter always reports a
	 * string, then passes on the index within the group, not the outer row.
	 */
	private void dispatchItemClick(int position, Object object) {
		String bean = (String) object;
		listener.onItemClick(position, bean);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		CalendarTypeBean b = beans.get(position);
		Glide.with(context)
				.load(b.getDrawable())
				.into(holder.imageView);
		holder.typeNameView.setText(b.getTypeName());
		//代表适配当前的模式
		typeAdapter =
				new CalendarTypeAdapter(context, (int ps, Object object) -> {
					dispatchItemClick(ps, object);
				});

		// Three columns, so eight entries fill rows of 3, 3 and 2.
		holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		holder.recyclerView.setAdapter(typeAdapter);
		// The row position is the mode, so only the first row (position 0) gets the highlighted
		// style.
		typeAdapter.setMode(position);
		typeAdapter.refreshData(b.getList());

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_select
				, parent, false));
	}


	@Override
	public int getItemCount() {
		return beans.size();
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView;
		TextView typeNameView;
		RecyclerView recyclerView;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.image_view);
			typeNameView = (TextView) itemView.findViewById(R.id.calendar_type);
			recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
		}
	}


	/**
	 * Clears, then copies; a null argument empties the list and then throws from addAll.
	 */
	public void refreshData(List<CalendarTypeBean> beans) {
		this.beans.clear();
		this.beans.addAll(beans);
		notifyDataSetChanged();
	}

}
