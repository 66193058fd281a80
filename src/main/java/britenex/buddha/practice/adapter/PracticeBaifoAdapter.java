/*
 * Shows the user's practice items as rows with a background image, title, merit text and a
 * done-today badge. refreshData replaces the adapter's own list. onBindViewHolder styles each row
 * from its MyPracticeBean and resets every property it sets, because rows are recycled; the last
 * row gets rounded bottom corners and no divider. Taps go to the listener's onItemSelected and
 * long presses to onItemChildClicked.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PracticeBaifoAdapter extends RecyclerView.Adapter<PracticeBaifoAdapter.MyViewHolder> {
    private List<MyPracticeBean> beans;
    private Context context;
    /**
     * Must be non-null, because the click handlers call it without a check.
     */
    private OnItemClickListen listener;

    public PracticeBaifoAdapter(Context context, OnItemClickListen listener) {
        beans = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        final MyPracticeBean bean = beans.get(i);

        // Raw merit text from the bean; its first character is dropped before display.
        String totalMerit = bean.getDataContents();
        // A null or empty URL falls back to the default image, so a recycled row does not keep the
        // previous row's picture.
        if (bean.getBgUrl() != null && !bean.getBgUrl().equals("")) {
            // The URL goes through RefererManage.buildRefererUrl before Glide loads it into the
            // row.
            Glide.with(context)
                    .load(RefererManage.buildRefererUrl(bean.getBgUrl()))
                    .into(myViewHolder.imageView);
        } else {
            myViewHolder.imageView.setImageResource(R.drawable.default_image);
        }

        myViewHolder.nameView.setText(bean.getTitle());
        // Position i and bean are captured at bind time; setting the listeners again replaces
        // those from the row's earlier binding.
        myViewHolder.layout.setOnClickListener(v -> onItemClick(i, bean, v));
        myViewHolder.layout.setOnLongClickListener(v -> onItemLongClick(i, bean, v));

        if (totalMerit != null) {
            // The format string takes the title and the merit text without its first character, so
            // a value of "A12" shows "12"; a null value shows "0".
            myViewHolder.timeView.setText(String.format(context.getString(R.string.practice_merit), bean.getTitle(), totalMerit.substring(1)));
        } else {
            myViewHolder.timeView.setText(String.format(context.getString(R.string.practice_merit), bean.getTitle(), "0"));
        }

        // Set on every bind because a recycled row may carry another row's state.
        myViewHolder.imageView.setVisibility(View.VISIBLE);
        myViewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black));
        myViewHolder.nameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        // The row counts as finished only when the last time falls on today according to
        // TimeUtil.isToday; a null time or any other day gets the not-finished style.
        if (bean.getLastTime() != null) {
            if (TimeUtil.isToday(bean.getLastTime())) {
                myViewHolder.finishView.setText(context.getString(R.string.finish));
                myViewHolder.finishView.setBackground(context.getResources().getDrawable(R.drawable.shape_e0dede));
                myViewHolder.finishView.setTextColor(Color.parseColor("#999999"));
            } else {
                myViewHolder.finishView.setText(context.getString(R.string.no_finish));
                myViewHolder.finishView.setBackground(context.getResources().getDrawable(R.drawable.shape_ebb345));
                myViewHolder.finishView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            myViewHolder.finishView.setText(context.getString(R.string.no_finish));
            myViewHolder.finishView.setBackground(context.getResources().getDrawable(R.drawable.shape_ebb345));
            myViewHolder.finishView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The last row gets the bottom-rounded background and no divider. Every other row resets
        // both, because a recycled view may have been the last row before.
        if (i == beans.size() - 1) {
            myViewHolder.divider.setVisibility(View.GONE);
            myViewHolder.layout.setBackgroundResource(R.drawable.shape_white_bottom);
        } else {
            myViewHolder.divider.setVisibility(View.VISIBLE);
            myViewHolder.layout.setBackgroundResource(R.drawable.shape_white_0);
        }
    }

    private void onItemClick(int position, MyPracticeBean bean, View view) {
        // Passes the bound position and bean to onItemSelected.
        listener.onItemSelected(position, bean);
    }

    /**
     * Returns true, so the long press is consumed and the short click does not also run.
     */
    private boolean onItemLongClick(int position, MyPracticeBean bean, View view) {
        listener.onItemChildClicked(position, bean);
        return true;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_practice_baifo, viewGroup, false);
        PracticeBaifoAdapter.MyViewHolder holder = new PracticeBaifoAdapter.MyViewHolder(contentView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * the next refresh; every row is then redrawn.
     */
    public void refreshData(List<MyPracticeBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView timeView;
        TextView finishView;
        RelativeLayout layout;
        View divider;

        public MyViewHolder(View contentView) {
            super(contentView);
            imageView = (ImageView) contentView.findViewById(R.id.practice_photo_iv);
            nameView = (TextView) contentView.findViewById(R.id.practice_name);
            timeView = (TextView) contentView.findViewById(R.id.practice_time);
            finishView = (TextView) contentView.findViewById(R.id.go_finish);
            layout = (RelativeLayout) contentView.findViewById(R.id.linear_layout);
            divider = contentView.findViewById(R.id.view);
        }
    }
}
