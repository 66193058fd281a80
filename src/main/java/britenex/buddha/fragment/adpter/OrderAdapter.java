/*
 * Shows a list of TempleActive rows with a live countdown for activities that end within three
 * days. refreshData fills the shared list and starts a Timer whose MyTask runs once per second on
 * the timer thread, marking each entry started or not and storing its remaining milliseconds. For
 * each started entry the task posts message 1 with the row index to a main-thread Handler, which
 * asks RecyclerView to rebind that row; onBindViewHolder then reads the stored countdown.
 * stopUpdates cancels the timer and drops pending messages, and a later refreshData starts a fresh
 * one.
 */
package britenex.buddha.fragment.adpter;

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
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CornerTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context context;
    private List<TempleActive> activeList = new ArrayList<>();
    private Handler handler;
    private ItemClickListener itemClickListener;
    /**
     * Last remaining time written by MyTask; each entry also keeps its own copy through
     * setCountDown, and that copy is what binding reads.
     */
    private long countDown = 0;

    private int index = 0;

    /**
     * The task made in the constructor is replaced in refreshData before anything is scheduled.
     */
    private MyTask countDownTask;


    private void handleItemClick(int position, View view) {
        // Uses the position captured when the row was bound, so it indexes activeList as it was
        // then.
        itemClickListener.onItemClick(position, activeList.get(position));
    }

    public OrderAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;

        // Bound to the main looper because MyTask runs on the Timer's own thread, and adapter
        // notifications must happen on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // arg1 is the row index set by MyTask. The "update-time" payload is not read
                    // here, since only the two-argument onBindViewHolder is overridden, so the
                    // whole row is rebound.
                    notifyItemChanged(msg.arg1, "update-time");
                }
            }
        };

        this.countDownTask = new MyTask();
    }

    private Timer updateTimer;

    /**
     * Setting updateTimer back to null lets the next refreshData schedule a new timer and a new
     * task.
     */
    public void stopUpdates() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        // Removes ticks already queued, so no row refresh is posted after the timer stops.
        handler.removeMessages(1);
    }


    @Override
    public int getItemCount() {
        return activeList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            TempleActive active = activeList.get(position);
            holder.activeTitle.setText(Utils.toTraditionalChinese(active.getTitle()));
            holder.signUpNum.setText(active.getSignUpNums() +
                    context.getString(R.string.participation));

            String activeBeginTime = TimeUtil.toChineseMonthDay(
                    active.getBeginTime());
            String activeEndTime = TimeUtil.toChineseMonthDay(active.getEndTime());

            // The started flag and the countdown are set by MyTask, so until its first tick every
            // row shows the date range.
            if (active.getStart()) {
                holder.activeTime.setVisibility(View.GONE);
                holder.countdownTime.setVisibility(View.VISIBLE);
                // Splits the remaining milliseconds into whole days and leftover seconds;
                // 90,000,000 ms gives days = 1 and hour = 3,600, the seconds left after 86,400,000
                // ms, which formatDuration renders.
                int days = (int) (active.getCountDown() / (24 * 60 * 60 * 1000));
                long hour = (active.getCountDown() % (24 * 60 * 60 * 1000)) / 1000;
                holder.countdownTime.setText(String.format(
                        context.getString(R.string.order_countdown), days,
                        TimeUtil.formatDuration(hour)));
            } else {
                holder.activeTime.setVisibility(View.VISIBLE);
                holder.countdownTime.setVisibility(View.GONE);
            }
            // The date range text is set in both cases; it is only hidden while the countdown
            // shows.
            holder.activeTime.setText(activeBeginTime + "-" + activeEndTime);
            holder.orderTv.setText(active.getButtonTxt());
            // A null or empty picture URL starts no image load.
            if (active.getPicUrl() != null && !active.getPicUrl()
                    .equals("")) {
                CornerTransform transformation = new CornerTransform(context, 8, true,
                        true, false, false);
                ImageLoadingManage.loadCenterCrop(
                        context, active.getPicUrl(), holder.imageView, transformation);
            }

            holder.linear.setOnClickListener(view -> handleItemClick(position, view));

        } catch (Exception e) {
            // Any failure while binding is reported through ExCatch and leaves the row with
            // whatever was set before it.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<TempleActive> list) {
        // Locked on the list because MyTask iterates and updates it from the timer thread.
        synchronized (activeList) {
            activeList.clear();
            activeList.addAll(list);
        }
        notifyDataSetChanged();
        // The timer is created once and reused by later refreshes; a TimerTask can be scheduled
        // only once, so each new timer gets a new task.
        if (updateTimer == null) {
            updateTimer = new Timer();
            countDownTask = new MyTask();
            updateTimer.schedule(countDownTask, 0, 1000);
        }
    }

    class MyTask extends TimerTask {

        @Override
        public void run() {
            // Nothing to update until refreshData has supplied entries.
            if (activeList.isEmpty()) {
                return;
            }
            synchronized (activeList) {
            int len = activeList.size();
            long currentTime = System.currentTimeMillis();
            for (int i = 0; i < len; i++) {
                // The end time is parsed again on every tick and compared with the current clock.
                long time = TimeUtil.parseDateTimeMillis(activeList.get(i).getEndTime());
                long countDown = time - currentTime;
                // 距结束不足三天时显示倒计时
                if (countDown <= 3 * 24 * 60 * 60 * 1000) {
                    Message msg = handler.obtainMessage(1);
                    // The row index tells the Handler which row to rebind.
                    msg.arg1 = i;
                    OrderAdapter.this.countDown = countDown;
                    activeList.get(i).setStart(true);
                    activeList.get(i).setCountDown(OrderAdapter.this.countDown);
                    handler.sendMessage(msg);
                } else {
                    // Rows further off get no message, so they change only on the next full
                    // rebind.
                    activeList.get(i).setStart(false);
                }
            }
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView activeTitle;
        TextView activeTime;
        TextView signUpNum;
        LinearLayout linear;
        TextView orderTv;
        TextView countdownTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            activeTitle = (TextView) itemView.findViewById(R.id.active_title);
            activeTime = (TextView) itemView.findViewById(R.id.active_time);
            signUpNum = (TextView) itemView.findViewById(R.id.sign_up_num);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            orderTv = (TextView) itemView.findViewById(R.id.order_tv);
            countdownTime = (TextView) itemView.findViewById(R.id.countdown_time);
        }
    }
}
