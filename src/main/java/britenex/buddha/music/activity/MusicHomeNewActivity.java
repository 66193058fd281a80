/*
 * Hosts the music section as a two-page ViewPager, recommended and personal, with a scroll
 * indicator above it. The title bar's back arrow and title text both close the screen. The
 * activity is registered on the default EventBus for its whole life: it registers in onCreate
 * after binding views and unregisters in onDestroy. The search icon and the hardware back key
 * don't act here; each posts an EventBusMessage with its own code for other subscribers to handle.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.fragment.MusicHomeFragment;
import britenex.buddha.music.fragment.MusicMineFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicHomeNewActivity extends BaseActivity {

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
    View titleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_home, false);
        ButterKnife.bind(this);
        // EventBus register needs at least one @Subscribe method on the class, which the empty
        // onEventMainThread below supplies.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * Only the first title image is used, as the search icon; the second image, the right-hand
     * text and title_view are hidden.
     */
    private void initView() {
        mTitleName.setText(R.string.xuefo_music);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    private void initData() {
        initRecycleView();
    }

    /**
     * Page order follows the arrays: index 0 is the recommend fragment and index 1 the mine
     * fragment. Each title must sit at the same index as its fragment.
     */
    private void initRecycleView() {
        Fragment homeFragment = MusicHomeFragment.newInstance();
        Fragment mineFragment = MusicMineFragment.newInstance();
        Fragment[] fragments = {homeFragment, mineFragment};
        String[] pageTitles = new String[]{getResources().getString(R.string.recommend),getResources().getString(R.string.my)};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, pageTitles);
        new ViewPagerManage().setupIndicatorPagerDefault(this, mViewPager, mIndicator, adapter, 0, 4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the binder's unbind, which clears the bound view fields;
        // unregistering next stops the bus from holding this activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back,R.id.title_name,R.id.title_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
             // Search is not handled here; the click only posts message 216 to subscribers.
             case R.id.title_img1://搜索点击
                 EventBus.getDefault().post(new EventBusMessage(216));
                 break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into message 214 instead of closing the activity. Only if
        // posting throws does the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
    }
}
