/*
 * Binds a list of DtoMemorialHallBean records to rows of item_memorial_hall, one card per hall
 * showing a photo, name, birth-to-death dates, years since death and a worship count. Callers pass
 * a list to refreshData, which replaces the adapter's own list and asks the RecyclerView to
 * redraw. RecyclerView then calls onCreateViewHolder to inflate rows and onBindViewHolder to fill
 * them by position. A row is drawn from getDead1 when it is present and otherwise from getDead2,
 * using the same date rules for both. Taps on the row area go to the ItemClickListener with the
 * position and bean.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 纪念堂适配器
 */
public class MemorialHallAdapter extends RecyclerView.Adapter<MemorialHallAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, start Glide loads and read the death_time format string.
     */
    private Context context;
    /**
     * Adapter-owned list read by getItemCount and onBindViewHolder; it starts empty, so no rows
     * show until refreshData runs.
     */
    private List<DtoMemorialHallBean> items=new ArrayList<>();
    /**
     * Receives (position, bean) when a row's linear_layout area is tapped.
     */
    private ItemClickListener itemClickListener;
    /**
     * Looks up the row's child views once per inflated row, so binding a recycled row does not
     * repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        TextView hallName;// 堂名
        TextView birthTime;// 生卒日期
        TextView deathTime;// 离世年数
        TextView worshipNum;// 祭祀数量
        TextView goWorship;// 去祭祀
        LinearLayout linearLayout;// 点击区域


        public MyViewHolder(View itemView) {
            super(itemView);
            bgImage =  itemView.findViewById(R.id.bg_img);
            hallName =  itemView.findViewById(R.id.hall_name);
            birthTime =  itemView.findViewById(R.id.birth_time);
            deathTime =  itemView.findViewById(R.id.death_time);
            worshipNum =  itemView.findViewById(R.id.worship_num);
            goWorship =  itemView.findViewById(R.id.go_worship);
            linearLayout =  itemView.findViewById(R.id.linear_layout);
        }
    }

    public MemorialHallAdapter(Context context, ItemClickListener itemClickListener){
        this.context=context;
        this.itemClickListener=itemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception, such as a null date string or a year part Integer.valueOf cannot parse,
        // stops binding at that step and goes to ExCatch.catchUpLoad; views not yet reached keep
        // what the recycled row showed, and no click listener is attached.
        try {
            final DtoMemorialHallBean item = items.get(position);
            // getDead1 wins when both are set; getDead2 is read only when getDead1 is null, and a
            // bean with neither leaves text and image as the recycled row had them.
            if(item.getDead1()!=null) {
                // An empty or null photo URL loads the bundled default_image; otherwise the URL is
                // passed through RefererManage.buildRefererUrl and the result is loaded.
                if (TextUtils.isEmpty(item.getDead1().getPhothoUrl())||item.getDead1().getPhothoUrl()==null){
                    Glide.with(context).load(R.drawable.default_image).into(holder. bgImage);
                }else {
                    Glide.with(context).load(RefererManage.buildRefererUrl(item.getDead1().getPhothoUrl())).into(holder. bgImage);
                }
                holder.hallName.setText(item.getDead1().getUserName());
                String birthTime;
                String deathTime;

                // A dashed value longer than ten characters goes to TimeUtil.formatDateTime, and a
                // short dashed value containing 不详 shows just 不详. Other short dashed values have
                // dashes swapped for dots, so yyyy-MM-dd becomes yyyy.MM.dd. A value with no dash
                // goes to TimeUtil.formatTimestamp.
                if (item.getDead1().getBirthday().contains("-")) {
                    if (item.getDead1().getBirthday().length() > 10) {
                        birthTime = TimeUtil.formatDateTime(item.getDead1().getBirthday());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead1().getBirthday().contains("不详")) {
                        birthTime = "不详";
                    } else {
                        birthTime = item.getDead1().getBirthday().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    birthTime = TimeUtil.formatTimestamp(item.getDead1().getBirthday());
                }
                if (item.getDead1().getDeadDay().contains("-")) {
                    if (item.getDead1().getDeadDay().length() > 10) {
                        deathTime = TimeUtil.formatDateTime(item.getDead1().getDeadDay());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead1().getDeadDay().contains("不详")) {
                        deathTime = "不详";
                    } else {
                        deathTime = item.getDead1().getDeadDay().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    deathTime = TimeUtil.formatTimestamp(item.getDead1().getDeadDay());
                }
                // The two results are joined by a dash, so two dotted dates read
                // yyyy.MM.dd-yyyy.MM.dd.
                holder. birthTime.setText(birthTime + "-" + deathTime);
                // A year count is shown only when the death text contains a dot. The part before
                // the first dot is subtracted from TimeUtil.getCurrentYear, so a leading year
                // twelve below the current one gives 12, filled into the death_time string. Text
                // without a dot clears the field.
                if (deathTime.contains(".")) {
                    if (deathTime.contains("不详")) {
                        holder. deathTime.setText("不详");
                    } else {
                        //包含"."即有时间
                        int year = TimeUtil.getCurrentYear() - Integer.valueOf(deathTime.split("\\.")[0]);
                        holder. deathTime.setText(String.format(context.getString(R.string.death_time), year) );
                    }
                } else {
                    holder. deathTime.setText("");
                }
                holder.worshipNum.setText(""+ item.getWorshipNums());
            }else if(item.getDead2()!=null){
                if (TextUtils.isEmpty(item.getDead2().getPhothoUrl())||item.getDead2().getPhothoUrl()==null){
                    Glide.with(context).load(R.drawable.default_image).into(holder. bgImage);
                }else {
                    Glide.with(context).load(RefererManage.buildRefererUrl(item.getDead2().getPhothoUrl())).into(holder. bgImage);
                }
                holder.hallName.setText(item.getDead2().getUserName());
                String birthTime;
                String deathTime;

                if (item.getDead2().getBirthday().contains("-")) {
                    if (item.getDead2().getBirthday().length() > 10) {
                        birthTime = TimeUtil.formatDateTime(item.getDead2().getBirthday());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead2().getBirthday().contains("不详")) {
                        birthTime = "不详";
                    } else {
                        birthTime = item.getDead2().getBirthday().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    birthTime = TimeUtil.formatTimestamp(item.getDead2().getBirthday());
                }
                if (item.getDead2().getDeadDay().contains("-")) {
                    if (item.getDead2().getDeadDay().length() > 10) {
                        deathTime = TimeUtil.formatDateTime(item.getDead2().getDeadDay());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead2().getDeadDay().contains("不详")) {
                        deathTime = "不详";
                    } else {
                        deathTime = item.getDead2().getDeadDay().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    deathTime = TimeUtil.formatTimestamp(item.getDead2().getDeadDay());
                }
                holder. birthTime.setText(birthTime + "-" + deathTime);
                if (deathTime.contains(".")) {
                    if (deathTime.contains("不详")) {
                        holder. deathTime.setText("不详");
                    } else {
                        //包含"."即有时间
                        int year = TimeUtil.getCurrentYear() - Integer.valueOf(deathTime.split("\\.")[0]);
                        holder. deathTime.setText(String.format(context.getString(R.string.death_time), year));
                    }
                } else {
                    holder. deathTime.setText("");
                }
                holder.worshipNum.setText(""+ item.getWorshipNums());
            }
            // A new listener replaces the previous item's on every bind; position and item are the
            // values captured at this bind.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position,item);
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_memorial_hall,parent,false);
        return new MyViewHolder(inflate);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list's contents rather than the reference, then redraws every row; null data
     * throws in addAll after items is already cleared.
     */
    public void refreshData(List<DtoMemorialHallBean> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

}
