/*
 * Shows music rankings on three pages, day, month and total. Each page is a MusicRanklFragment
 * created with 1, 2 or 3, and the pages sit in a ViewPager joined to a scroll indicator. The
 * activity is registered with EventBus from onCreate to onDestroy. A loading indicator is shown
 * once the pages are set up and is dismissed when a message of type 225 arrives. The back key and
 * the back button both post a type 214 message, and the back key is consumed.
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
import britenex.buddha.music.fragment.MusicRanklFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MuiscRankActivity extends BaseActivity {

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
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.title_view)
    View mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muisc_rank,false);
        ButterKnife.bind(this);
        // Registration happens before initData starts the pages and shows loading, so messages
        // posted from then on reach onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.music_songs_rank);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initEvent() {
    }

    private void initData() {
        // Fragments and titles pair up by index: page 0 is newInstance(1) with the day title, and
        // page 2 is newInstance(3) with the total title.
        Fragment fragments[] = {MusicRanklFragment.newInstance(1),
                MusicRanklFragment.newInstance(2),MusicRanklFragment.newInstance(3)};
        String titles[]={getResources().getString(R.string.music_rank_day)
                ,getResources().getString(R.string.music_rank_month)
                ,getResources().getString(R.string.music_rank_total)};

        PagerFragmentAdapter adapter =new PagerFragmentAdapter(getSupportFragmentManager(),this,fragments,titles);
        new ViewPagerManage().setupIndicatorPagerDefault(this,mViewPager,mIndicator,adapter,0,4);
        // The indicator shown here stays up until a type 225 message arrives.
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with register in onCreate; without it EventBus would go on holding and
        // calling the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Because no threadMode is given, EventBus calls this on whichever thread posted the message,
     * whatever the method is named.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage){
        try {
            // Message types other than 225 are ignored.
            switch (busMessage.getType()){
                case 225:
                    dismissLoading();
                    break;
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so default handling does not finish the activity.
        // If posting throws, the error is reported and control falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        // The back button posts the same type 214 message as the back key.
        EventBus.getDefault().post(new EventBusMessage(214));
    }
}
