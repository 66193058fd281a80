/*
 * Binds MyPracticeBean entries into rows showing a picture, title, contents text and a done or
 * to-do badge. A tap calls the listener's onItemSelected and a long press calls
 * onItemChildClicked, each with the row position and the entry. The badge shows the finish text
 * and shape_finish only when lastTime is today by TimeUtil.isToday; otherwise it shows no_finish
 * with shape_go_finish. refreshData swaps in a new list and redraws every row.
 */
package britenex.buddha.fragment.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.TimeUtil;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PracticeNewListAdapter extends RecyclerView.Adapter<PracticeNewListAdapter.MyHolderView> {

    private Context context;
    /**
     * Owned by the adapter; refreshData copies entries in, so later changes to the caller's list
     * are not seen until the next refresh.
     */
    private List<MyPracticeBean> practiceList = new ArrayList<>();
    private OnItemClickListen listener;

    public PracticeNewListAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    public class MyHolderView extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView name;
        TextView time;
        TextView goFinish;
        LinearLayout linearLayout;
        ImageView meritIcon;

        public MyHolderView(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.practice_photo_iv);
            name = (TextView) itemView.findViewById(R.id.practice_name);
            time = (TextView) itemView.findViewById(R.id.practice_time);
            goFinish = (TextView) itemView.findViewById(R.id.go_finish);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            meritIcon = (ImageView) itemView.findViewById(R.id.practice_merit_icon);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolderView holder, final int position) {

        // Final so the click listeners below can capture this bind's entry and position.
        final MyPracticeBean oneData = practiceList.get(position);
        String str = oneData.getDataContents();

        // Picasso loads a non-empty bgUrl; a null or empty one shows default_image, so a recycled
        // row does not keep another entry's picture.
        if (oneData.getBgUrl() != null && !oneData.getBgUrl().equals("")) {
            Picasso.with(context).load(oneData.getBgUrl()).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.default_image);
        }
        holder.name.setText(oneData.getTitle());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //修行点击事件
                listener.onItemSelected(position, oneData);
            }
        });

        //修行长按事件
        holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                listener.onItemChildClicked(position, oneData);
                // Returning true consumes the long press, so the short click does not also run.
                return true;
            }
        });

        // Null contents show "+0".
        if (str != null) {
            holder.time.setText(str);
        } else {
            holder.time.setText("+0");
        }
        // Picture visibility and the black bold title are reapplied on each bind because holders
        // are recycled.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        holder.name.setTypeface(Typeface.DEFAULT,
                Typeface.BOLD);// 加粗

        // No lastTime means the practice has no log yet, treated like not done today.
        if (oneData.getLastTime() != null) {
            if (TimeUtil.isToday(oneData.getLastTime())) {
                // 已完成
                holder.goFinish.setText(context.getString(R.string.finish));
                holder.goFinish.setBackground(context.getResources()
                        .getDrawable(R.drawable.shape_finish));
            } else {
                // 去完成
                holder.goFinish.setText(context.getString(R.string.no_finish));
                holder.goFinish.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_go_finish));
            }
        } else {
            // 修行没有日志,修行次数为0
            // 所以显示去完成
            holder.goFinish.setText(context.getString(R.string.no_finish));
            holder.goFinish.setBackground(
                    context.getResources().getDrawable(R.drawable.shape_go_finish));
        }

        // Only logged-in users get the merit icon and the grey contents colour.
        if (UserInfo.isLogin()) {
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            holder.meritIcon.setVisibility(View.VISIBLE);
        } else {
            holder.meritIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_new_practice, parent, false);
        return new MyHolderView(view);
    }

    @Override
    public int getItemCount() {
        return practiceList.size();
    }

    public void refreshData(List<MyPracticeBean> list) {
        // Clears then copies the given entries; the caller's list itself is not kept.
        practiceList.clear();
        practiceList.addAll(list);
        notifyDataSetChanged();
    }
}
