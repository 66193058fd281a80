/*
 * Shows song sheets for one of six categories in a three-column grid, with tabs to switch
 * category. The activity creates a MusicSheetListPresenter with itself as the view and calls
 * refresh(15). The presenter answers through showSheets, showEmpty or showError. The adapter
 * displays the presenter's own list, so new items appear once the adapter is notified. Reaching
 * the end of the grid asks the presenter for more, and a scroll listener on the outer nested
 * scroll view decides whether that view or the grid takes drag gestures. Item taps, the back
 * button and the back key are reported as EventBus messages, and a subscribed handler bumps
 * audition counts.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicSheetAdapter;
import britenex.buddha.music.interf.ISheeListV;
import britenex.buddha.music.presenter.MusicSheetListPresenter;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐 点击 歌单
 */
public class MusicSheetActivity extends BaseActivity implements ISheeListV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mSheetRecyclerView;
    @Bind(R.id.sheet_type_jinping)
    TextView mTypeJinping;
    @Bind(R.id.sheet_type_zhenyan)
    TextView mTypeZhenyan;
    @Bind(R.id.sheet_type_fange)
    TextView mTypeFange;
    @Bind(R.id.sheet_type_jinchan)
    TextView mTypeJinchan;
    @Bind(R.id.sheet_type_rudao)
    TextView mTypeRudao;
    @Bind(R.id.sheet_type_peace)
    TextView mTypePeace;
    @Bind(R.id.sheet_empty_view)
    EmptyTipView mEmptyView;
    @Bind(R.id.music_type_name)
    TextView musicTypeName;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mNestedScrollView;

    private MusicSheetAdapter mMusicSheetAdapter;
    private MusicSheetListPresenter mMusicSheetPresenter;
    private RecyclerViewManage mRecyclerViewManage;
    /**
     * Mirrors the last isNoMore flag from showSheets. The scroll listener allows pull-down on the
     * outer view only while this is false.
     */
    private boolean mNoMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it.
        setContentView(R.layout.activity_music_sheet, false);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so events stop reaching this activity once it is
        // gone.
        EventBus.getDefault().register(MusicSheetActivity.this);
        // Order matters: initData creates the presenter, the adapter and the RecyclerViewManage,
        // which initView and initEvent then use.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        try {
            mRecyclerViewManage=new RecyclerViewManage(this);
            mMusicSheetPresenter = new MusicSheetListPresenter(this, this);
            int type = this.getIntent().getIntExtra("music_sheet_type", 0);
            // The first load uses category 1. That matches the jinping heading set here and the
            // jinping tab activated in initView, so the screen opens on that tab.
            mMusicSheetPresenter.setType(1);
            musicTypeName.setText(getString(R.string.music_sheet_type_jinping));
            // The adapter is given the presenter's list itself, so it shows whatever the presenter
            // puts there once notified.
            mMusicSheetAdapter = new MusicSheetAdapter(this, mMusicSheetPresenter.getList());
            mMusicSheetPresenter.refresh(15);
            if (type == 0) {
                showLoading();
            } else {
                showLoading();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        try {
            // The empty or error view's retry reloads the current category from the start and
            // shows the loading indicator again.
            mEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    mMusicSheetPresenter.refresh(15);
                    showLoading();
                }
            });

            mMusicSheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    // Hands the tapped sheet to subscribers of message type 212. This activity
                    // does not open the sheet itself.
                    EventBus.getDefault().post(new EventBusMessage(212, data));
                }
            });
            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                    try {
                        // i1 is the new scrollY and i3 the old one, so this branch runs only while
                        // content moves down. Scrolling up, or no vertical change, always returns
                        // nested scrolling to the grid.
                        if (i1 < i3) {
                            // Pull-down is allowed only near the bottom and only while more pages
                            // exist. For example, with content 3000 tall in a view 1200 tall this
                            // needs scrollY of 1790 or more. In that state the inner list stops taking
                            // nested scrolls, so the outer view handles the gesture.
                            if (i1 >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() - 10 && !mNoMore) {
                                mNestedScrollView.setCanPullDown(true);
                                mSheetRecyclerView.setNestedScrollingEnabled(false);

                            } else {
                                mNestedScrollView.setCanPullDown(false);
                                mSheetRecyclerView.setNestedScrollingEnabled(true);
                            }
                        }else {
                            mNestedScrollView.setCanPullDown(false);
                            mSheetRecyclerView.setNestedScrollingEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        try {
            mTitleName.setText(getString(R.string.music_add_sheet_type));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTypeJinping.setActivated(true);
            mSheetRecyclerView.setHasFixedSize(true);
            // Lays the grid out vertically in three columns.
            mRecyclerViewManage.setupLoadMoreList(mSheetRecyclerView, mMusicSheetAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerView.VERTICAL, 3));
            mSheetRecyclerView.setLoadingListener(MusicSheetActivity.this);
            // Nested scrolling starts off here. The scroll listener then toggles it as the outer
            // view moves.
            mSheetRecyclerView.setNestedScrollingEnabled(false);
            // Hidden until showSheets delivers results. showError and showEmpty hide it again.
            mSheetRecyclerView.setVisibility(View.GONE);
            // Stretches the scroll content to at least the viewport height, even when the grid is
            // short or hidden.
            mNestedScrollView.setFillViewport(true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.sheet_type_jinping, R.id.sheet_type_zhenyan, R.id.sheet_type_fange, R.id.sheet_type_jinchan, R.id.sheet_type_rudao, R.id.sheet_type_peace})
    public void onViewClicked(View view) {
        try {
            // Each tab case calls switchSheetType first, which deactivates every tab, and only
            // then activates its own. Reversing the order would leave no tab highlighted. The
            // category numbers do not follow tab order: for example, the fange tab loads 3 and the
            // zhenyan tab loads 4.
            switch (view.getId()) {
                case R.id.title_back:
                    // Tapping back and pressing the back key both post message 214 rather than
                    // finishing the activity here.
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;
                case R.id.sheet_type_jinping:
                    switchSheetType(1);
                    mTypeJinping.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_jinping));
                    break;
                case R.id.sheet_type_zhenyan:
                    switchSheetType(4);
                    mTypeZhenyan.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_zhenyan));
                    break;
                case R.id.sheet_type_fange:
                    switchSheetType(3);
                    mTypeFange.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_fange));
                    break;
                case R.id.sheet_type_jinchan:
                    switchSheetType(7);
                    mTypeJinchan.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_jinchan));
                    break;
                case R.id.sheet_type_rudao:
                    switchSheetType(6);
                    mTypeRudao.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_fojing));
                    break;
                case R.id.sheet_type_peace:
                    switchSheetType(8);
                    mTypePeace.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_jinxin));
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 切换歌单分类
     */
    private void switchSheetType(int type) {
        try {
            mMusicSheetPresenter.setType(type);
            mMusicSheetPresenter.refresh(15);
            // The shared list is emptied and the grid redrawn, so the previous category's items
            // vanish while the new request is pending.
            mMusicSheetPresenter.getList().clear();
            mMusicSheetAdapter.notifyDataSetChanged();
            setTypeActivated(false);
            // The tip view is hidden so only the loading indicator shows until the presenter
            // answers.
            mEmptyView.setVisibility(View.GONE);
            showLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter is null after onDestroy, so a late load-more callback does nothing.
        if (mMusicSheetPresenter != null) {
            mMusicSheetPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showSheets(List<SoundSheetModel> list, boolean isNoMore) {
        try {
            // The adapter reads the presenter's list, so notifying it is enough to show the
            // delivered items.
            mMusicSheetAdapter.notifyDataSetChanged();
            dismissLoading();
            mEmptyView.setVisibility(View.GONE);
            // Ends any pending load-more state, whether this answer came from a refresh or from
            // loadMore.
            mSheetRecyclerView.completeLoadMore();
            mSheetRecyclerView.setVisibility(View.VISIBLE);
            // mNoMore keeps the same flag so the scroll listener can stop offering pull-down once
            // nothing remains.
            mSheetRecyclerView.setNoMore(isNoMore);
            mNoMore = isNoMore;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError() {
        try {
            // The grid is swapped for the tip view, whose retry calls refresh again.
            mEmptyView.showBadNetwork();
            mSheetRecyclerView.completeLoadMore();
            mSheetRecyclerView.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            mEmptyView.showEmpty();
            mSheetRecyclerView.completeLoadMore();
            mSheetRecyclerView.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // The presenter is cancelled and the reference dropped, so onLoadMore's null check
            // turns later calls into no-ops.
            if (mMusicSheetPresenter != null) {
                mMusicSheetPresenter.cancel();
                mMusicSheetPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusModel) {
        try {
            // Message 224 carries a sheet id as an Integer. Every loaded sheet with that id has
            // its totalAudition raised by one, so 41 becomes 42, and the grid is redrawn. The loop
            // does not stop at the first match, so duplicate ids are each incremented.
            if (eventBusModel.getType() == 224) {
                int id = (Integer) eventBusModel.getContent();
                for (int i = 0; i < mMusicSheetPresenter.getList().size(); i++) {
                    if (mMusicSheetPresenter.getList().get(i).getId() == id) {
                        mMusicSheetPresenter.getList().get(i).setTotalAudition(mMusicSheetPresenter.getList().get(i).getTotalAudition() + 1);
                        mMusicSheetAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Called with false by switchSheetType to clear all six tabs before the chosen tab is
     * reactivated.
     */
    private void setTypeActivated(boolean isActivated) {
        try {
            mTypeJinping.setActivated(isActivated);
            mTypeZhenyan.setActivated(isActivated);
            mTypeFange.setActivated(isActivated);
            mTypeJinchan.setActivated(isActivated);
            mTypeRudao.setActivated(isActivated);
            mTypePeace.setActivated(isActivated);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The back key is consumed by returning true and reported as message 214, so the
            // default back handling does not run. Any other key falls through to the superclass.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    EventBus.getDefault().post(new EventBusMessage(214));
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return super.onKeyDown(keyCode, event);
    }

}
