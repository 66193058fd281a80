/*
 * Hosts a two-tab album screen. Once the layout is bound, initData builds a photos page and an
 * album page, wires them into the ViewPager and ScrollIndicatorView, and asks AlbumActPresenter to
 * load albums. The presenter reports back through onBucketsLoaded, from IAlbumActivityF, which
 * only broadcasts an EventBus message. The back button finishes the activity.
 */
package britenex.buddha.album.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.album.fragment.AlbumFragment;
import britenex.buddha.album.fragment.PhotoFragment;
import britenex.buddha.album.interf.IAlbumActivityF;
import britenex.buddha.album.presenter.AlbumActPresenter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumActivity extends BaseActivity implements IAlbumActivityF {

    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    private AlbumActPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_album);
        // Binding must come before initData, which hands mViewPager and mIndicator to
        // ViewPagerManage; binding later would pass null views.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
    }

    private void initData() {
        try {
            // The fragments and names arrays are parallel: index 0 is the photos tab and index 1
            // the album tab, so both must keep the same length and order.
            Fragment[] fragments = new Fragment[]{
                    PhotoFragment.newInstance(1),
                    AlbumFragment.newInstance(2)
            };
            String[] names = {getString(R.string.photos), getString(R.string.album)};
            PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                    this, fragments, names);
            ViewPagerManage viewPagerManage = new ViewPagerManage();
            viewPagerManage.setupIndicatorPagerDefault(this, mViewPager, mIndicator, pagerFragmentAdapter, 0, 2);
            presenter = new AlbumActPresenter(this, this);
            presenter.loadAlbums();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onBucketsLoaded(List<MediaBucketItem> buckets) {
        // The buckets argument is not forwarded. Only a message with code 188 is posted, so
        // subscribers receive the code and not the list.
        try {
            EventBusMessage eventBusMessage = new EventBusMessage(188);
            EventBus.getDefault().post(eventBusMessage);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
