/*
 * Binds a list of memorial halls into cards showing a photo, the hall name, a life-span line, a
 * years-since-death line and a worship count. refreshData fills the adapter's own list and calls
 * notifyDataSetChanged, after which RecyclerView calls onCreateViewHolder and onBindViewHolder for
 * each position. Date text comes from the first deceased record when it exists, otherwise from the
 * second, and each date string is turned into a dotted form. A click passes the position and hall
 * to the ItemClickListener, and any exception while binding goes to ExCatch.catchUpLoad instead of
 * propagating.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.view.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class RecommendedMemorialHallAdapter extends RecyclerView.Adapter<RecommendedMemorialHallAdapter.MyViewHolder> {

    private Context                context;
    /**
     * Owned by the adapter: refreshData clears and refills it rather than keeping the caller's
     * list.
     */
    private List<DtoMemorialHallBean> memorialHalls      = new ArrayList<>();


    private ItemClickListener itemClickListener;

    public RecommendedMemorialHallAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener=itemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // An exception thrown anywhere below, such as from a null birthday or a year that
        // Integer.valueOf cannot parse, skips the rest of the binding and is reported through
        // ExCatch, so the row can be left partly filled.
        try {
            final DtoMemorialHallBean hall = memorialHalls.get(position);

            // The first card gets one background and every later card the other; since refreshData
            // keeps at most two halls, the two cards always differ.
            if(position==0){
                holder.rootLayout.setBackgroundResource(R.drawable.shape_b25451);
            }else {
                holder.rootLayout.setBackgroundResource(R.drawable.shape_675eb5);
            }
            // A hall with no Dead1 falls back to the default image here; the dates below then use
            // Dead2.
            if (hall.getDead1() == null || TextUtils.isEmpty(hall.getDead1().getPhothoUrl()) || hall.getDead1().getPhothoUrl() == null) {

                ImageLoadingManage.loadResourceWithTransform(context,R.drawable.default_image,holder.bgImage,new GlideRoundTransform(context,5));
            } else {

                // The photo is centre-cropped and given corners of radius 5 by
                // GlideRoundTransform.
                ImageLoadingManage.loadCenterCrop(context,hall.getDead1().getPhothoUrl(),holder.bgImage,new GlideRoundTransform(context,5));

            }


            holder.hallName.setText(hall.getHallName());

            if (hall.getDead1() != null) {
                String birthDay;
                String deadDay;

                // A dashed string longer than 10 characters, such as a full date-time, goes to
                // TimeUtil.formatDateTime. Shorter dashed strings become "不详" if they contain it,
                // or otherwise have dashes swapped for dots. A string with no dash is treated as a
                // timestamp. The length test runs first, so a long string containing 不详 still goes
                // to formatDateTime.
                if (hall.getDead1().getBirthday().contains("-")) {
                    if (hall.getDead1().getBirthday().length() > 10) {
                        birthDay = TimeUtil.formatDateTime(hall.getDead1().getBirthday());
                    } else if (hall.getDead1().getBirthday().contains("不详")) {
                        birthDay = "不详";
                    } else {
                        birthDay = hall.getDead1().getBirthday().replace("-", ".");
                    }
                } else {
                    birthDay = TimeUtil.formatTimestamp(hall.getDead1().getBirthday());
                }

                // The death date follows the same rules as the birthday.
                if (hall.getDead1().getDeadDay().contains("-")) {
                    if (hall.getDead1().getDeadDay().length() > 10) {
                        deadDay = TimeUtil.formatDateTime(hall.getDead1().getDeadDay());
                    } else if (hall.getDead1().getDeadDay().contains("不详")) {
                        deadDay = "不详";
                    } else {
                        deadDay = hall.getDead1().getDeadDay().replace("-", ".");
                    }
                } else {
                    deadDay = TimeUtil.formatTimestamp(hall.getDead1().getDeadDay());
                }

                // The two normalised values are joined with a dash, so both dotted parts appear on
                // one line.
                holder.birthTime.setText(birthDay + "-" + deadDay);
                // Years since death are shown only when deadDay has a dot. The text before the
                // first dot is read as a year and subtracted from TimeUtil.getCurrentYear(). For
                // example, a year 40 below the current one fills R.string.death_time with 40.
                if (deadDay.contains(".")) {

                    // This branch is reached only when a value holds both a dot and 不详; a bare
                    // "不详" has no dot and goes to the else branch below.
                    if (deadDay.contains("不详")) {
                        holder.deathTime.setText("不详");

                    } else {
                        holder.deathTime.setText(String.format(context.getString(R.string.death_time), TimeUtil.getCurrentYear() - Integer.valueOf(deadDay.split("\\.")[0])));
                    }

                } else {
                    // The text is cleared rather than left alone, so a recycled holder does not
                    // keep the previous hall's value.
                    holder.deathTime.setText("");
                }
            } else if (hall.getDead2() != null) {

                // The second record is used only when the first is null, with the same
                // normalisation rules. If both are null, neither date view is set here, and a
                // recycled holder keeps its old text.
                String birthDay;
                String deadDay;
                if (hall.getDead2().getBirthday().contains("-")) {
                    if (hall.getDead2().getBirthday().length() > 10) {
                        birthDay = TimeUtil.formatDateTime(hall.getDead2().getBirthday());
                    } else if (hall.getDead2().getBirthday().contains("不详")) {
                        birthDay = "不详";

                    } else {
                        birthDay = hall.getDead2().getBirthday().replace("-", ".");
                    }
                } else {
                    birthDay = TimeUtil.formatTimestamp(hall.getDead2().getBirthday());
                }

                if (hall.getDead2().getDeadDay().contains("-")) {
                    if (hall.getDead2().getDeadDay().length() > 10) {
                        deadDay = TimeUtil.formatDateTime(hall.getDead2().getDeadDay());
                    } else if (hall.getDead2().getDeadDay().contains("不详")) {
                        deadDay = "不详";
                    } else {
                        deadDay = hall.getDead2().getDeadDay().replace("-", ".");
                    }
                } else {
                    deadDay = TimeUtil.formatTimestamp(hall.getDead2().getDeadDay());
                }

                holder.birthTime.setText(birthDay + "-" + deadDay);
                if (deadDay.contains(".")) {

                    if (deadDay.contains("不详")) {
                        holder.deathTime.setText("不详");

                    } else {
                        holder.deathTime.setText(String.format(context.getString(R.string.death_time), TimeUtil.getCurrentYear() - Integer.valueOf(deadDay.split("\\.")[0])));
                    }

                } else {
                    holder.deathTime.setText("");
                }

            }
            // Appending "" makes a String; TextView.setText(int) would treat the count as a
            // resource id.
            holder.worshipNum.setText(hall.getWorshipNums() + "");

            // The listener is set again on every bind and captures this bind's position and hall.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position,hall);
                }
            });

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommended_memorial_hall, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return memorialHalls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The background image view is cast to RoundedCornersTransform from bg_img.
         */
        RoundedCornersTransform bgImage;                                //背景图
        LinearLayout rootLayout;
        TextView       hallName;                                //纪念馆名字
        TextView       birthTime;                               //出生日
        TextView       deathTime;                               //死亡时间
        TextView       worshipNum;                              //膜拜数
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            bgImage = (RoundedCornersTransform) itemView.findViewById(R.id.bg_img);
            hallName = (TextView) itemView.findViewById(R.id.hall_name);
            birthTime = (TextView) itemView.findViewById(R.id.birth_time);
            deathTime = (TextView) itemView.findViewById(R.id.death_time);
            worshipNum = (TextView) itemView.findViewById(R.id.worship_num);
            itemLayout = itemView.findViewById(R.id.linear_layout);
            rootLayout=itemView.findViewById(R.id.layout);
        }
    }

    // Shows at most the first two halls
    public void refreshData( List<DtoMemorialHallBean> list) {
        this.memorialHalls.clear();
        // Math.min copies 0, 1 or 2 entries. An empty list leaves the adapter empty, and a list of
        // five keeps only indices 0 and 1.
        for (int i = 0; i < Math.min(2, list.size()) ; i++) {
            memorialHalls.add(list.get(i));
        }
        notifyDataSetChanged();
    }

}
