/*
 * Lets the user choose one of three modes, stored as an int under little_say_type. initData turns
 * the stored value into selectedType, builds one row per mode and hands the rows to LittleAdapter,
 * which checks the row whose type equals selectedType. A tap on a row saves its type, updates
 * selectedType, shows its title as a toast, refreshes the list and posts the title on the
 * EventBus. onCreate binds the views first, then runs initView, initData and initEvent, since each
 * step needs what the previous one set.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.RecyclerViewManage;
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

public class SettingLittleActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.little_recyclerview)
    SuperRecyclerView mLittleRecyclerview;
    @Bind(R.id.little_default_layout)
    RelativeLayout mLittleDefaultLayout;
    @Bind(R.id.little_once_layout)
    RelativeLayout mLittleOnceLayout;
    @Bind(R.id.little_forbid_layout)
    RelativeLayout mLittleForbidLayout;

    //--------------
    private List<Item> items = new ArrayList<>();
    /**
     * Created in initData and null before it; initEvent depends on it.
     */
    private LittleAdapter adapter;
    /**
     * Type of the checked row; it starts at 0 and is overwritten in initData and on each tap.
     */
    private int selectedType = 0;

    private void initData() {
        int sayType = SpUtil.getIntOrDefault(this, "little_say_type", 0);
        // Any stored value other than 0 or 1 falls through to -1; for example, a stored 5 checks
        // the third row.
        if (sayType == 0) {
            selectedType = 0;
        } else if (sayType == 1) {
            selectedType = 1;
        } else {
            selectedType = -1;
        }

        // The row order fixes the positions: index 0 is type 0, index 1 is type 1 and index 2 is
        // type -1. The selected flags are set, but convert checks selectedType instead.
        Item item1 = new Item();
        item1.title = getString(R.string.setting_little_default);
        item1.selected = false;
        item1.type = 0;
        items.add(item1);

        Item item2 = new Item();
        item2.title = getString(R.string.setting_little_once);
        item2.selected = false;
        item2.type = 1;
        items.add(item2);

        Item item3 = new Item();
        item3.title = getString(R.string.setting_little_forbid);
        item3.selected = false;
        item3.type = -1;
        items.add(item3);

        adapter = new LittleAdapter(this, items);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupPlainList(mLittleRecyclerview, adapter, manage.createLinearLayoutManager(1));
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<Item>() {
            @Override
            public void onItemClick(View v, Item object, int position) {
                try {
                    Item item = object;

                    // The choice is saved first, so it persists even if a later step throws.
                    SpUtil.putInt2(SettingLittleActivity.this, "little_say_type", item.type);
                    selectedType = object.type;
                    showToast(item.title);
                    // A full refresh is needed because both the previously checked row and the
                    // newly checked row must redraw.
                    adapter.notifyDataSetChanged();

                    // Subscribers get message 328 carrying the row's title string, not its type.
                    EventBus.getDefault().post(new EventBusMessage(328, object.title));
                } catch (Exception e) {
                    // A failure is only printed, and the steps after it are skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_little);
        ButterKnife.bind(this);
        // initView reads the bound title fields, so it must follow ButterKnife.bind.
        initView();
        initData();
        // initEvent needs the adapter that initData creates.
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.setting_little));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    static class Item {
        public String title;
        public boolean selected;
        public int type; // 0 默认 1一次 -1永不
    }


    class LittleAdapter extends SuperBaseAdapter<Item> {

        public LittleAdapter(Context context, List<Item> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Item item, int position) {
            try {
                holder.setText(R.id.item_music_time, item.title);
                // The int type is compared, and the three types differ, so at most one row shows
                // the check mark.
                holder.setVisible(R.id.item_music_time_state, selectedType == item.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int getItemViewLayoutId(int viewType, Item item) {
            return R.layout.item_music_time_task;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the activity ends.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_back, R.id.little_default_layout, R.id.little_once_layout, R.id.little_forbid_layout})
    public void onViewClicked(View view) {
        // Only the back button acts here. Taps forwarded from the three row layouts match no
        // branch; row choices go through the adapter's item listener instead.
        if (view.getId() == R.id.title_back) {
            SettingLittleActivity.this.finish();
        }
    }
}
