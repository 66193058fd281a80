/*
 * Shows a timer picker for music playback with five fixed choices: 0, 1, 20, 30 and 60 minutes.
 * The current choice is read from shared preferences under music_time_task, written back on each
 * tap, and passed to MusicPlayerManage. TimeAdapter reads the activity's selectedTime directly, so
 * changing that field and calling notifyDataSetChanged is what moves the selection mark.
 */
package britenex.buddha.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicTimeActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView  mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView  mTitleText1;
    @Bind(R.id.title_view)
    View      mTitleView;
    @Bind(R.id.time_tip)
    TextView  mTimeTip;
    @Bind(R.id.music_time_recyclerview)
    SuperRecyclerView mTimeRecyclerview;

    /**
     * Backing list handed to TimeAdapter; rows appear in the order initData adds them.
     */
    private List<TimeItem> timeItems    = new ArrayList<>();
    private TimeAdapter    adapter;
    /**
     * Minutes of the active timer, where 0 means none. TimeAdapter compares each row against this
     * value, not against the row's selected flag.
     */
    private int            selectedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_time);
        // Views must be bound before initView and initData touch them, and initData must run
        // before initEvent, which uses the adapter initData creates.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        // A stored value outside the five choices, such as 45, matches no row, so no row shows the
        // mark until the user taps one.
        selectedTime = SpUtil.getIntOrDefault(this, "music_time_task", 0);
        TimeItem item0 = new TimeItem();
        item0.minutes = 0;
        item0.selected = selectedTime == 0;
        timeItems.add(item0);

        TimeItem item1 = new TimeItem();
        item1.minutes = 1;
        item1.selected = selectedTime == 1;
        timeItems.add(item1);

        TimeItem item2 = new TimeItem();
        item2.minutes = 20;
        item2.selected = selectedTime == 20;
        timeItems.add(item2);

        TimeItem item3 = new TimeItem();
        item3.minutes = 30;
        item3.selected = selectedTime == 30;
        timeItems.add(item3);

        TimeItem item4 = new TimeItem();
        item4.minutes = 60;
        item4.selected = selectedTime == 60;
        timeItems.add(item4);

        adapter = new TimeAdapter(this, timeItems);
        RecyclerViewManage viewManage = new RecyclerViewManage(this);
        viewManage.setupPlainList(mTimeRecyclerview, adapter, viewManage.createLinearLayoutManager(1));
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                try {
                    TimeItem item = (TimeItem) o;
                    // The preference and selectedTime are updated before the player call, so if
                    // setProgress throws they keep the new value while the catch skips the toast
                    // and the list refresh.
                    SpUtil.putInt2(MusicTimeActivity.this, "music_time_task", item.minutes);
                    selectedTime = item.minutes;
                    // the player service counts down and pauses (0 cancels the countdown)
                    MusicPlayerManage.getInstance(MusicTimeActivity.this).setProgress(item.minutes);
                    // For a 30-minute row the toast formats music_time_open_success with 30; for
                    // the 0 row it shows music_time_close instead.
                    showToast(selectedTime == 0 ? getString(R.string.music_time_close) : String.format(getString(R.string.music_time_open_success), selectedTime));
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        mTitleName.setText(getString(R.string.music_time_task));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives MusicEventBusMessage on the main thread while registered between onCreate and
     * onDestroy; the body does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * One row: minutes is the timer length and the key matched against selectedTime; selected is
     * set in initData but TimeAdapter does not read it.
     */
    static class TimeItem {
        public int     minutes;
        public boolean selected;
    }

    class TimeAdapter extends SuperBaseAdapter<TimeItem> {

        public TimeAdapter(Context context, List<TimeItem> list) {
            super(context, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, TimeItem item, int position) {
            try {
                // The 0 row shows music_time_no_open; any other row shows its number followed by
                // music_time_minute_after, such as 20 plus that suffix.
                holder.setText(R.id.item_music_time, item.minutes == 0 ? getString(R.string.music_time_no_open) : String.valueOf(item.minutes) + getString(R.string.music_time_minute_after));
                // Only the row whose minutes equal selectedTime shows the state view; every other
                // row hides it.
                holder.setVisible(R.id.item_music_time_state, selectedTime == item.minutes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int getItemViewLayoutId(int position, TimeItem item) {
            return R.layout.item_music_time_task;
        }
    }
}
