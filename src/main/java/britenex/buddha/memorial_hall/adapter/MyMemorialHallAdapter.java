/*
 * Fills item_my_memorial_hall cards for the user's halls, each showing up to two deceased persons
 * plus the hall's group label and creation time. When a bean has both getDead1 and getDead2, the
 * second block is shown and each person's photo, name, dates, years since death and worship count
 * go into their own views. Otherwise the second block is hidden and whichever single person exists
 * is drawn into the first block. refreshData replaces the adapter's list and redraws, and a tap on
 * the whole card reports position and bean to the ItemClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的纪念堂
 * 适配器
 */
public class MyMemorialHallAdapter extends RecyclerView.Adapter<MyMemorialHallAdapter.MyViewHolder> {

    /**
     * Used for inflating rows, loading images and reading string resources.
     */
    private Context context;
    /**
     * Adapter-owned list backing getItemCount and binding; it stays empty until refreshData runs.
     */
    private List<DtoMemorialHallBean> items=new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Looks up both person blocks plus the group, creation-time and whole-card views once, so
     * recycled rows skip findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;//逝者头像图片
        TextView hallName;// 故人名1
        TextView birthTime;// 生卒日期1
        TextView deathTime;// 离世年数1
        TextView worshipNum;// 祭祀数量1
        TextView hallGroup;// 分组
        TextView hallCreateTime;// 创建时间
        LinearLayout linearLayout;// 第一位逝者区域
        ImageView bgImage2;//逝者头像图片2
        TextView hallName2;// 故人名2
        TextView birthTime2;// 生卒日期2
        TextView deathTime2;// 离世年数2
        TextView worshipNum2;// 祭祀数量2
        LinearLayout linearLayout2;// 第二位逝者区域
        /**
         * Tap target for the whole card; this adapter sets no listener on linearLayout or
         * linearLayout2.
         */
        RelativeLayout mainLinearLayout;// 点击区域


        public MyViewHolder(View itemView) {
            super(itemView);
            bgImage =  itemView.findViewById(R.id.bg_img);
            hallName =  itemView.findViewById(R.id.hall_name);
            birthTime =  itemView.findViewById(R.id.birth_time);
            deathTime =  itemView.findViewById(R.id.death_time);
            worshipNum =  itemView.findViewById(R.id.worship_num);
            hallGroup =  itemView.findViewById(R.id.hall_group);
            hallCreateTime =  itemView.findViewById(R.id.hall_create_time);
            linearLayout =  itemView.findViewById(R.id.linear_layout);
            bgImage2 =  itemView.findViewById(R.id.bg_img_2);
            hallName2 =  itemView.findViewById(R.id.hall_name_2);
            birthTime2 =  itemView.findViewById(R.id.birth_time_2);
            deathTime2 =  itemView.findViewById(R.id.death_time_2);
            worshipNum2 =  itemView.findViewById(R.id.worship_num_2);
            linearLayout2 =  itemView.findViewById(R.id.linear_layout_2);
            mainLinearLayout =  itemView.findViewById(R.id.main_linear_layout);
        }
    }

    public MyMemorialHallAdapter(Context context, ItemClickListener itemClickListener){
        this.context=context;
        this.itemClickListener=itemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception, such as a null birthday or deadDay or a year part Integer.valueOf cannot
        // parse, ends binding at that step and goes to ExCatch.catchUpLoad. Views not yet reached
        // keep their recycled contents, and the card's listener is not set.
        try {
            final DtoMemorialHallBean item = items.get(position);
            // Used for the first block in every branch; the second person in the two-person branch
            // uses birthTime2 and deathTime2.
            String birthTime;
            String deathTime;
            // Two-person layout needs both beans non-null. Visibility is set here on every bind
            // because a recycled card may have had the second block hidden.
            if(item.getDead1()!=null&&item.getDead2()!=null){
                holder.linearLayout2.setVisibility(View.VISIBLE);
                // Here the first photo goes through ImageLoadingManage with a GlideRoundTransform
                // built with 5, center-cropped when a URL is present; a null or empty URL loads
                // default_image.
                if (TextUtils.isEmpty(item.getDead1().getPhothoUrl())||item.getDead1().getPhothoUrl()==null){
                    ImageLoadingManage.loadResourceWithTransform(context,R.drawable.default_image,holder.bgImage,new GlideRoundTransform(context,5));
                }else {
                    ImageLoadingManage.loadCenterCrop(context,item.getDead1().getPhothoUrl(),holder.bgImage,new GlideRoundTransform(context,5));
                }
                holder.hallName.setText(item.getDead1().getUserName());
                // A dashed value longer than ten characters goes to TimeUtil.formatDateTime, and a
                // shorter dashed value containing 不详 shows 不详. Other short dashed values swap
                // dashes for dots (yyyy-MM-dd to yyyy.MM.dd).
                if (item.getDead1().getBirthday().contains("-")) {
                    if (item.getDead1().getBirthday().length() > 10) {
                        birthTime = TimeUtil.formatDateTime(item.getDead1().getBirthday());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead1().getBirthday().contains("不详")) {
                        birthTime = "不详";
                    } else {
                        birthTime = item.getDead1().getBirthday().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    // A value with no dash is handed to formatTimestamp; it gets a year count
                    // below only if the formatted text contains a dot.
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
                // Both formatted dates are joined by a dash into one birth-to-death line.
                holder. birthTime.setText(birthTime + "-" + deathTime);
                // Years since death come from the text before the first dot: with a leading year
                // nine below TimeUtil.getCurrentYear, the view shows 离世9年. A non-numeric year part
                // makes Integer.valueOf throw into the outer catch. Text with no dot clears the
                // view.
                if (deathTime.contains(".")) {
                    if (deathTime.contains("不详")) {
                        holder. deathTime.setText("不详");
                    } else {
                        //包含"."即有时间
                        int year = TimeUtil.getCurrentYear() - Integer.valueOf(deathTime.split("\\.")[0]);
                        holder. deathTime.setText("离世" + year+"年");
                    }
                } else {
                    holder. deathTime.setText("");
                }
                //分组和时间
                if(item.getGroupClassId()==100){
                    // A group class id of exactly 100 shows myself_hall; every other id shows
                    // relatives_hall. The creation time follows, through
                    // TimeUtil.formatCreateTime.
                    holder.hallGroup.setText(context.getString(R.string.myself_hall));
                }else{
                    holder.hallGroup.setText(context.getString(R.string.relatives_hall));
                }
                holder.hallCreateTime.setText(TimeUtil.formatCreateTime(item.getCreateTime()));
                //祭祀数量
                holder.worshipNum.setText(""+ item.getWorshipNums());
                // The second photo is loaded with Glide directly, its URL first passed through
                // RefererManage.buildRefererUrl, and no round transform is applied.
                if (TextUtils.isEmpty(item.getDead2().getPhothoUrl())||item.getDead2().getPhothoUrl()==null){
                    Glide.with(context).load(R.drawable.default_image).into(holder. bgImage2);
                }else {
                    Glide.with(context).load(RefererManage.buildRefererUrl(item.getDead2().getPhothoUrl())).into(holder. bgImage2);
                }
                holder.hallName2.setText(item.getDead2().getUserName());
                String birthTime2;
                String deathTime2;
                // Same date rules as for the first person, written into the second block's
                // variables.
                if (item.getDead2().getBirthday().contains("-")) {
                    if (item.getDead2().getBirthday().length() > 10) {
                        birthTime2 = TimeUtil.formatDateTime(item.getDead2().getBirthday());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead2().getBirthday().contains("不详")) {
                        birthTime2 = "不详";
                    } else {
                        birthTime2 = item.getDead2().getBirthday().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    birthTime2 = TimeUtil.formatTimestamp(item.getDead2().getBirthday());
                }
                if (item.getDead2().getDeadDay().contains("-")) {
                    if (item.getDead2().getDeadDay().length() > 10) {
                        deathTime2 = TimeUtil.formatDateTime(item.getDead2().getDeadDay());//yyyy-MM-dd hh:mm:ss格式
                    } else if (item.getDead2().getDeadDay().contains("不详")) {
                        deathTime2 = "不详";
                    } else {
                        deathTime2 = item.getDead2().getDeadDay().replace("-", ".");//yyyy-MM-dd格式
                    }
                } else {
                    deathTime2 = TimeUtil.formatTimestamp(item.getDead2().getDeadDay());
                }
                holder. birthTime2.setText(birthTime2 + "-" + deathTime2);
                if (deathTime2.contains(".")) {
                    // This condition reads deathTime2 and sets holder.deathTime2, both of which
                    // belong to the second person.
                    if (deathTime2.contains("不详")) {
                        holder. deathTime2.setText("不详");
                    } else {
                        //包含"."即有时间
                        int year = TimeUtil.getCurrentYear() - Integer.valueOf(deathTime2.split("\\.")[0]);
                        holder. deathTime2.setText("离世" + year+"年");
                    }
                } else {
                    holder. deathTime2.setText("");
                }
                // Both blocks show the hall-level getWorshipNums, so in this branch the two counts
                // are always equal.
                holder.worshipNum2.setText(""+ item.getWorshipNums());
            }else{
                // Single-person layout hides the second block and fills the first from getDead1 if
                // present, else getDead2. With neither, only the group label and creation time are
                // updated.
                holder.linearLayout2.setVisibility(View.GONE);
                if(item.getDead1()!=null){
                    // Unlike the two-person branch, this photo uses Glide with
                    // RefererManage.buildRefererUrl and no round transform.
                    if (TextUtils.isEmpty(item.getDead1().getPhothoUrl())||item.getDead1().getPhothoUrl()==null){
                        Glide.with(context).load(R.drawable.default_image).into(holder. bgImage);
                    }else {
                        Glide.with(context).load(RefererManage.buildRefererUrl(item.getDead1().getPhothoUrl())).into(holder. bgImage);
                    }
                    holder.hallName.setText(item.getDead1().getUserName());

                    // Date and year handling match the two-person branch; only the source bean
                    // differs.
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
                    holder. birthTime.setText(birthTime + "-" + deathTime);
                    if (deathTime.contains(".")) {
                        if (deathTime.contains("不详")) {
                            holder. deathTime.setText("不详");
                        } else {
                            //包含"."即有时间
                            int year = TimeUtil.getCurrentYear() - Integer.valueOf(deathTime.split("\\.")[0]);
                            holder. deathTime.setText("离世" + year+"年");
                        }
                    } else {
                        holder. deathTime.setText("");
                    }
                    holder.worshipNum.setText(""+ item.getWorshipNums());

                }else if(item.getDead2()!=null){
                    // Reached only when getDead1 is null; the second person is drawn into the
                    // first block's views.
                    if (TextUtils.isEmpty(item.getDead2().getPhothoUrl())||item.getDead2().getPhothoUrl()==null){
                        Glide.with(context).load(R.drawable.default_image).into(holder. bgImage);
                    }else {
                        Glide.with(context).load(RefererManage.buildRefererUrl(item.getDead2().getPhothoUrl())).into(holder. bgImage);
                    }
                    holder.hallName.setText(item.getDead2().getUserName());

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
                            holder. deathTime.setText("离世" + year+"年");
                        }
                    } else {
                        holder. deathTime.setText("");
                    }
                    holder.worshipNum.setText(""+ item.getWorshipNums());
                }
                //分组和时间
                if(item.getGroupClassId()==100){
                    // Group label and creation time come after the person block, so they show even
                    // when neither person exists; the id 100 rule matches the two-person branch.
                    holder.hallGroup.setText(context.getString(R.string.myself_hall));
                }else{
                    holder.hallGroup.setText(context.getString(R.string.relatives_hall));
                }
                holder.hallCreateTime.setText(TimeUtil.formatCreateTime(item.getCreateTime()));
            }
            // The listener covers the whole card and is replaced on every bind; its position and
            // item are those captured at this bind.
            holder.mainLinearLayout.setOnClickListener(new View.OnClickListener() {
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
        // attachToRoot false lets RecyclerView add the row while the parent supplies layout
        // params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_my_memorial_hall,parent,false);
        return new MyViewHolder(inflate);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies data into the adapter's own list and redraws every row; null data throws after the
     * list has been cleared.
     */
    public void refreshData(List<DtoMemorialHallBean> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

}
