/*
 * Shows temple activity rows in a RecyclerView and turns the date range of an activity ending
 * within three days into a live countdown. refreshData copies the new list in under a lock and
 * starts a one-second Timer on its first call. On each tick MyTask, holding the same lock, marks
 * each item as counting or not, stores its remaining milliseconds on the item and posts one
 * message per counting row. The main-thread Handler turns each message into notifyItemChanged, so
 * onBindViewHolder redraws that row from the values the timer stored. stopTimer cancels the Timer
 * and drops queued messages, and a later refreshData starts a fresh Timer.
 */
package britenex.buddha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderNewAdapter extends RecyclerView.Adapter<OrderNewAdapter.MyViewHolder> {

    /**
     * Refilled in place by refreshData and never reassigned, because its monitor is the lock
     * shared with MyTask.
     */
    private List<TempleActive> activities = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    private Handler handler;
    /**
     * Overwritten on each tick with the remaining time of the last counting item visited; rows
     * read their own value from the item instead.
     */
    private long countDown = 0; // 倒计时时长
    private int lastIndex = 0;
    private MyTask timerTask;
    private Timer timer;

    public OrderNewAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;

        // Bound to the main looper so notifyItemChanged runs on the UI thread even though the
        // messages are sent from the Timer thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The payload-taking onBindViewHolder is not overridden, so RecyclerView's
                    // default hands this to the full bind below.
                    notifyItemChanged(msg.arg1, "update-time"); // 更新 item 中的文案
                }
            }
        };

    }

    /**
     * Runs on the Timer thread every second, holding the list's lock, so refreshData cannot change
     * its size mid-loop.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            synchronized (activities) {
            int size = activities.size();
            if (activities.isEmpty()) {
                return;
            }
            long now = System.currentTimeMillis();
            // 遍历所有数据找到需要 countDown 的数据 index
            for (int i = 0; i < size; i++) {
                // Parsed again on every tick, so a changed end time takes effect within a second.
                long endTimeMillis = TimeUtil.parseDateTimeMillis(activities.get(i).getEndTime());
                // Example: an end time 26 hours away gives 93,600,000 ms, under the limit, so the
                // row counts down; an end time already past gives a negative value, which also
                // passes the test.
                long countDown = endTimeMillis - now;
                // 设定 3 天内给一个倒计时 3*24*60*60*1000
                if (countDown <= 259200000) {
                    // One message per counting item, tagged with its row index in arg1, so each
                    // counting row is refreshed every second.
                    Message msg = handler.obtainMessage(1);
                    msg.arg1 = i;
                    OrderNewAdapter.this.countDown = countDown;
                    activities.get(i).setStart(true);
                    activities.get(i).setCountDown(OrderNewAdapter.this.countDown);

                    // 开始倒计时
                    handler.sendMessage(msg); // 发送消息, 由 handleMessage() 刷新对应 item
                } else {
                    activities.get(i).setStart(false);
                }
            }
            }
        }
    }

    private void handleItemClick(int position, View itemView) {
        // The item is looked up when the click happens, using the position captured when the row
        // was bound.
        itemClickListener.onItemClick(position, activities.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_new, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        TempleActive data = activities.get(i);
        myViewHolder.titleView.setText(Utils.toTraditionalChinese(data.getTitle()));
        myViewHolder.signUpView.setText(data.getSignUpNums() + context.getString(R.string.participation));

        String beginTime = TimeUtil.toChineseMonthDay(data.getBeginTime());
        String endTime = TimeUtil.toChineseMonthDay(data.getEndTime());

        if (data.getStart()) {
            myViewHolder.timeView.setVisibility(View.GONE);
            myViewHolder.countdownView.setVisibility(View.VISIBLE);
            // Example: 93,784,000 ms gives 1 day, and the remainder 7,384,000 ms becomes 7,384
            // seconds for formatDuration.
            int days = (int) (data.getCountDown() / (24 * 60 * 60 * 1000)); // 天数
            myViewHolder.countdownView.setText(String.format(context.getString(R.string.order_countdown), days, TimeUtil.formatDuration(data.getCountDown() % (24 * 60 * 60 * 1000) / 1000)));
        } else {
            // Both branches set both visibilities because holders are recycled between counting
            // and non-counting rows.
            myViewHolder.timeView.setVisibility(View.VISIBLE);
            myViewHolder.countdownView.setVisibility(View.GONE);
        }
        myViewHolder.timeView.setText(beginTime + "-" + endTime);

        myViewHolder.orderView.setText(data.getButtonTxt());
        String url = data.getPicUrl();
        if (url != null && !url.equals("")) {
            ImageLoadingManage.loadCenterCrop(context, url, myViewHolder.imageView, new GlideRoundTransform(context, 4));
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous row's
            // picture.
            myViewHolder.imageView.setImageDrawable(null);
        }
        myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleItemClick(i, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * The timer is started on the first refresh and on the first one after stopTimer; later calls
     * just replace the data.
     */
    public void refreshData(List<TempleActive> beanList) {
        // The contents are replaced rather than the list object, so MyTask keeps locking the same
        // object it reads.
        synchronized (activities) {
            activities.clear();
            activities.addAll(beanList);
        }
        // Must run on the main thread, as RecyclerView requires for notify calls.
        notifyDataSetChanged();

        if (timer == null) {
            timer = new Timer();
            timerTask = new MyTask();
            // A zero delay runs the first tick at once, so counting rows switch from dates to
            // countdowns without waiting a second.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 关闭线程
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field is what lets the next refreshData create a new Timer; a cancelled
            // Timer cannot be scheduled again.
            timer = null;
        }
        // Drops refreshes the last tick has already queued, so no row is notified after stopping.
        handler.removeMessages(1);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView signUpView;
        LinearLayout linearLayout;
        TextView orderView; // 去报名按钮文案
        TextView countdownView; // 倒计时文本

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.active_title);
            timeView = itemView.findViewById(R.id.active_time);
            signUpView = itemView.findViewById(R.id.sign_up_num);
            linearLayout = itemView.findViewById(R.id.linear);
            orderView = itemView.findViewById(R.id.order_tv);
            countdownView = itemView.findViewById(R.id.countdown_time);
        }
    }
}
