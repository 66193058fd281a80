/*
 * Shows a titled screen with a scrollable tab indicator over a ViewPager of three
 * GroupTypeListFragment pages, and opens on the tab that the caller passed in. onCreate inflates
 * the layout, binds the views, and registers on the default EventBus. It then hides the unused
 * header items and builds the pager. While the activity is registered, a message of type 0x10a
 * dismisses the loading indicator, and onDestroy unregisters it again.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.GroupTypeListFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupTypeActivity extends BaseActivity {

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
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group_type_home);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the default bus keeps a reference to this activity
        // until that call.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.group_type);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initData() {
        // Defaults to the first tab when the intent has no extras; otherwise "contact_group_type"
        // chooses the tab, for example 2 opens the third page. The value is passed on unchecked,
        // so it should stay within 0 to 2.
        int currentItem = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            currentItem = getIntent().getIntExtra("contact_group_type", 0);
        }
        // The fragments array and the titles array below are matched by index, so entry i of each
        // describes the same tab; reorder both together.
        Fragment[] fragments = new Fragment[]{
                GroupTypeListFragment.newInstance(1001, ""),//大师
                GroupTypeListFragment.newInstance(1002, ""),//居士
                GroupTypeListFragment.newInstance(2000, ""),//功修
        };
        String[] titles = new String[]{getResources().getString(R.string.group_type_master),
                getResources().getString(R.string.group_type_jushi),
                getResources().getString(R.string.group_type_gongxiu)
        };
        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        ViewPagerManage viewPagerManage = new ViewPagerManage();
        // currentItem is handed to the pager setup, so the screen opens on the tab chosen from the
        // intent.
        viewPagerManage.setupIndicatorPagerDefault(this, mViewPager, mIndicator, fragmentAdapter, currentItem, 3);
    }

    private void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called through the generated ViewBinder's listener on the back button, and it simply closes
     * this screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Only type 0x10a is handled; every other message type falls through and is ignored.
            switch (message.getType()) {
                case 0x10a:
                    dismissLoading();
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while handling a message is passed to ExCatch.catchUpLoad
            // instead of propagating out of the bus callback.
            ExCatch.catchUpLoad(e);
        }
    }
}
