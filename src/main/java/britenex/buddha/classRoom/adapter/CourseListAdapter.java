/*
 * Lists the lessons of one course, each with its duration, learner count, audio or video tag,
 * purchase status and play/stop icon. refreshData replaces the lessons and takes a snapshot of the
 * sound currently held by MusicPlayerManage. onBindViewHolder compares each lesson's id with that
 * snapshot to highlight the matching row in orange. setDisplayMode switches the status label
 * between purchase-based text and an always-purchased label, and it takes effect on the next bind.
 * Row taps go to onItemSelected of the OnItemClickListen, and icon taps go to onItemChildClicked.
 */
package britenex.buddha.classRoom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.music.manage.MusicPlayerManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.MyViewHolder> {

    private Context context;
    private List<ListCourseSubInfoBean> courses = new ArrayList<>();
    private OnItemClickListen listener;
    private int displayMode=0;  // 0 按购买状态显示，其余一律显示已购买
    //当前播放的音频
    private DtoSanskritSound playingSound;

    public CourseListAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        // Any exception while binding is passed to ExCatch.catchUpLoad and swallowed. The row then
        // keeps whatever it showed before the failing step.
        try{
            final ListCourseSubInfoBean courseInfo = courses.get(i);

            holder.title.setText(courseInfo.getTitle());
            // The duration is split into hours, minutes and seconds, and only the largest nonzero
            // unit is shown. For example, 3725 gives 1, 2 and 5, and the label is just "1时". A
            // duration of zero leaves the label empty.
            int hour = courseInfo.getDuration() / 3600;
            int min = courseInfo.getDuration() % 3600 / 60;
            int second = (courseInfo.getDuration() % 3600) % 60;
            StringBuffer time = new StringBuffer();
            if (hour > 0) {
                time.append(hour);
                time.append("时");
            } else if (min > 0) {
                time.append(min);
                time.append("分");
            } else if (second > 0) {
                time.append(second);
                time.append("秒");
            }
            holder.playTime.setText(time);
            holder.playCount.setText(courseInfo.getTotalListen() + "人学");
            //信息分类id为100或0时显示音频，其余显示视频
            if(courseInfo.getInfoTypeId()==100||courseInfo.getInfoTypeId()==0){
                holder.type.setText(context.getString(R.string.gx_data_audio)); //音频
            } else{
                holder.type.setText(context.getString(R.string.news_shipin));//视频
            }

            if(displayMode==0){
                // The checks run in order. An unbought lesson with price 0 shows the free trial
                // badge. A bought lesson shows the purchased label whatever its price. Anything
                // else shows the best price divided by 100 followed by "券".
                if(courseInfo.getIsBuy()==0 && courseInfo.getPrice()==0){
                    holder.courseStatus.setBackgroundResource(R.drawable.shape_ff1e00);
                    holder.courseStatus.setText(context.getString(R.string.free_trial)); //免费试读
                }else if(courseInfo.getIsBuy()==1){
                    holder.courseStatus.setBackgroundResource(R.drawable.shape_white);
                    holder.courseStatus.setText(context.getString(R.string.already_buy)); //已购买

                } else {
                    holder.courseStatus.setBackgroundResource(R.drawable.shape_white);
                    holder.courseStatus.setText(courseInfo.getBestPrice()/100+"券"); //价格
                }
            }else{
                holder.courseStatus.setBackgroundResource(R.drawable.shape_white);
                holder.courseStatus.setText(context.getString(R.string.already_buy)); //已购买
            }

            if(courses.size()-1==i){
                holder.separator.setVisibility(View.GONE);
            }else {
                holder.separator.setVisibility(View.VISIBLE);
            }
            // When a sound is playing, the row whose id equals the sound's id gets the orange
            // icons and orange type, title and status text, while every other row gets the gray
            // set. In both cases isPlay 1 picks the play icon and any other value picks the stop
            // icon.
            if(playingSound!=null){
                if(playingSound.getId()== courseInfo.getId()){
                    if(courseInfo.getIsPlay()==1){
                        holder.playOrStop.setImageResource(R.drawable.course_play);
                    }else {
                        holder.playOrStop.setImageResource(R.drawable.course_stop);
                    }
                    holder.type.setBackgroundResource(R.drawable.shape_f13d02_2);
                    holder.type.setTextColor(Color.parseColor("#F13D02"));
                    holder.title.setTextColor(Color.parseColor("#F13D02"));
                    holder.courseStatus.setTextColor(Color.parseColor("#F13D02"));

                }else {
                    if(courseInfo.getIsPlay()==1){
                        holder.playOrStop.setImageResource(R.drawable.course_play_1);
                    }else {
                        holder.playOrStop.setImageResource(R.drawable.course_stop_1);
                    }
                    holder.type.setBackgroundResource(R.drawable.shape_33_2);
                    holder.type.setTextColor(Color.parseColor("#333333"));
                    holder.title.setTextColor(Color.parseColor("#333333"));
                    holder.courseStatus.setTextColor(Color.parseColor("#333333"));

                }
            }else {
                if(courseInfo.getIsPlay()==1){
                    holder.playOrStop.setImageResource(R.drawable.course_play_1);
                }else {
                    holder.playOrStop.setImageResource(R.drawable.course_stop_1);
                }
            }
            // A tap on the whole row and a tap on the play icon reach different listener methods,
            // both with the position captured at bind time.
            holder.layout.setOnClickListener((view -> {
                onItemClick(i, courseInfo, view);
            }));

            holder.playOrStop.setOnClickListener((view -> {
                onPlayClick(i, courseInfo, view);
            }));
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title, playTime, playCount, courseStatus,type;
        LinearLayout layout;
        View separator;
        ImageView playOrStop;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            playTime = itemView.findViewById(R.id.play_time);
            playCount = itemView.findViewById(R.id.play_count);
            courseStatus = itemView.findViewById(R.id.course_status);
            layout = itemView.findViewById(R.id.layout);
            type = itemView.findViewById(R.id.type);
            separator = itemView.findViewById(R.id.view);
            playOrStop = itemView.findViewById(R.id.playOrStop);
        }
    }

    private void onItemClick(int i, ListCourseSubInfoBean courseInfo, View view) {
        listener.onItemSelected(i, courseInfo);
    }

    private void onPlayClick(int i, ListCourseSubInfoBean courseInfo, View view) {
        listener.onItemChildClicked(i, courseInfo);
    }

    /**
     * Only stores the mode. Bound rows pick it up once refreshData or a notify method rebinds
     * them.
     */
    public void setDisplayMode(int model){
        this.displayMode=model;
    }
    /**
     * 刷新数据
     *
     * @param courseInfoList
     */
    public void refreshData(List<ListCourseSubInfoBean> courseInfoList) {
        courses.clear();
        courses.addAll(courseInfoList);
        notifyDataSetChanged();
        // This read happens after notifyDataSetChanged, which only schedules the rebind. The rows
        // redrawn on the next layout pass therefore use this snapshot.
        playingSound = MusicPlayerManage.getInstance(context).getCurrentSound();
    }
}
