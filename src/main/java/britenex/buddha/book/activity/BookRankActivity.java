/*
 * Shows a ranking screen with three tabs, each a BookRankFragment for rank type 1, 2 or 3, in a
 * ViewPager driven by a scroll indicator. onCreate sets the layout, binds the views and registers
 * with the EventBus, then builds the title bar and the pager. A loading indicator stays up until
 * an EventBus message of type 266 arrives. The registration is dropped again in onDestroy.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookRankFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRankActivity extends BaseActivity {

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
        setContentView(R.layout.activity_book_rank);
        // Binding must follow setContentView, because the binder looks views up in that layout,
        // and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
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

    private void initData() {
        // weekly, monthly and total rank tabs
        Fragment[] mViewFragment = new Fragment[]{BookRankFragment.newInstance(1), BookRankFragment.newInstance(2), BookRankFragment.newInstance(3)};
        // Titles are matched to fragments by index, so both arrays must keep the same length and
        // order.
        String[] mTypes = new String[]{
                getResources().getString(R.string.music_rank_weekend),
                getResources().getString(R.string.music_rank_month),
                getResources().getString(R.string.music_rank_total)
        };
        PagerFragmentAdapter hanziAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, mViewFragment, mTypes);
        // The pager opens on the first tab, index 0.
        new ViewPagerManage().setupIndicatorPagerDefault(this, mViewPager, mIndicator, hanziAdapter, 0, 4);
        // The indicator stays up until onEventMainThread receives a message of type 266.
        showLoading();
    }

    private void initEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Any exception, for example from a null message, goes to ExCatch instead of escaping from
        // the event delivery.
        try {
            int what = msg.getType();
            if (what == 266) {
                dismissLoading();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
