/*
 * Shows the signed-in user's song sheets in one list that switches between sheets they created and
 * sheets they collected, under a header with download, recent-play, add and manage controls. Two
 * presenters load the two lists independently and call back into this fragment; the list callbacks
 * check mineMode and touch the adapter only for the tab being shown, so switching tabs just
 * re-points the adapter at the other presenter's list. A third presenter supplies the totals shown
 * on the tab labels. EventBus messages trigger reloads, and taps are posted as messages or open
 * activities.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MusicUserInfo;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.SheetManagerActivity;
import britenex.buddha.music.adapter.MyMusicSheetAdapter;
import britenex.buddha.music.interf.IMineMusicInfoV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.ISheetCollectionV;
import britenex.buddha.music.presenter.MusicMineInfoPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetCollectionPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicMineFragment extends BaseFragment implements IMusicMySheetV, View.OnClickListener, SuperRecyclerView.LoadingListener, ISheetCollectionV, IMineMusicInfoV {


    /**
     * Loads the sheets the user created; its list is the adapter's data while mineMode is true.
     */
    private MusicSheetMinePresenter minePresenter;
    /**
     * Loads collected sheets; its list backs the adapter while mineMode is false.
     */
    private SheetCollectionPresenter collectionPresenter;
    /**
     * Supplies the created and collected totals that showUserInfo writes into the tab labels.
     */
    private MusicMineInfoPresenter mineInfoPresenter;

    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Its mData is reassigned to whichever presenter list is showing, and each reassignment is
     * followed by notifyDataSetChanged so the rows redraw.
     */
    private MyMusicSheetAdapter sheetAdapter;

    /**
     * Header controls, found inside the inflated header view by bindHeaderViews; they stay null
     * until initView has run.
     */
    private LinearLayout headDownloadLayout, headRecentPlayLayout;
    private ImageView addSheetImage, sheetManagerImage;

    private TextView createSheetText, collectionSheetText, addSheetText;

    /**
     * True shows created sheets, false collected ones; starts true and is changed only by
     * switchSheetType.
     */
    private boolean mineMode = true;


    public static MusicMineFragment newInstance() {
        return new MusicMineFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initData needs the presenters that initView builds, and initEvent needs
        // the header views and adapter that initView sets up.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        try {
            RecyclerViewManage viewManage = new RecyclerViewManage(getContext());
            mRecyclerView.setLayoutManager(viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));

            // The adapter starts on the created-sheets list, matching the created tab that
            // switchSheetType(true) selects below.
            minePresenter = new MusicSheetMinePresenter(getContext(), this);
            sheetAdapter = new MyMusicSheetAdapter(getActivity(), minePresenter.getList());
            viewManage.setupRefreshList(mRecyclerView, sheetAdapter, viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));

            // The header is inflated without a parent and added through the adapter, so it scrolls
            // with the rows and its controls must be looked up in headView, not in the fragment
            // layout.
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_music_mine_header, null);
            sheetAdapter.addHeaderView(headView);
            bindHeaderViews(headView);

            // 设置加载事件
            mRecyclerView.setLoadingListener(this);

            collectionPresenter = new SheetCollectionPresenter(getActivity(), this);
            mineInfoPresenter = new MusicMineInfoPresenter(getActivity(), this);
            // Needs the header views and both presenters to exist already; if the created list is
            // still empty here, it shows the empty or bad-network state before any data arrives.
            switchSheetType(true);

        } catch (Exception e) {
            // Failures go to ExCatch and are not rethrown, so onViewCreated still goes on to
            // initData and initEvent.
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 绑定头部控件
     *
     * @param view
     */
    private void bindHeaderViews(View view) {
        headDownloadLayout = (LinearLayout) view.findViewById(R.id.head_song_download);
        headRecentPlayLayout = (LinearLayout) view.findViewById(R.id.head_song_play_recent);
        createSheetText = (TextView) view.findViewById(R.id.music_minne_create_sheet);
        collectionSheetText = (TextView) view.findViewById(R.id.music_minne_collection_sheet);
        addSheetImage = (ImageView) view.findViewById(R.id.song_sheet_add);
        sheetManagerImage = (ImageView) view.findViewById(R.id.head_sheet_manager);
        addSheetText = (TextView) view.findViewById(R.id.song_sheet_add_tv);
    }

    private void initData() {
        try {
            // Logged in: all three presenters start loading together and results arrive later
            // through the view callbacks. Logged out: the empty view shows the not-logged-in text
            // and the refresh indicator is stopped.
            if (UserInfo.isLogin()) {
                minePresenter.refresh(21);
                collectionPresenter.refresh(21);
                mineInfoPresenter.refresh();
            } else {
                mEmptyLayout.showEmpty(R.string.no_login);
                mRecyclerView.completeRefresh();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        try {
            headDownloadLayout.setOnClickListener(this);
            headRecentPlayLayout.setOnClickListener(this);
            addSheetImage.setOnClickListener(this);
            sheetManagerImage.setOnClickListener(this);
            createSheetText.setOnClickListener(this);
            collectionSheetText.setOnClickListener(this);
            // Tapping the empty view retries all three loads when logged in; otherwise the empty
            // view stays visible and the login screen opens.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (UserInfo.isLogin()) {
                        minePresenter.refresh(21);
                        collectionPresenter.refresh(21);
                        mineInfoPresenter.refresh();
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
            });

            // Item taps are not handled here; the clicked sheet is posted to EventBus subscribers
            // as a type-209 message.
            sheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SoundSheetModel>() {
                @Override
                public void onItemClick(View view, SoundSheetModel sheetModel, int position) {
                    EventBus.getDefault().post(new EventBusMessage(209, sheetModel));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onClick(View view) {
        try {
            // Download and recent-play taps are only forwarded as EventBus messages; the other
            // cases open activities or switch tabs.
            switch (view.getId()) {
                //歌曲下载
                case R.id.head_song_download:
                    EventBus.getDefault().post(new EventBusMessage(211));
                    break;

                //最近播放
                case R.id.head_song_play_recent:
                    EventBus.getDefault().post(new EventBusMessage(218));
                    break;

                //创建歌单跳转
                case R.id.song_sheet_add:
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                    break;

                //歌单管理跳转
                case R.id.head_sheet_manager:
                    // Manage acts on the tab being shown: a missing or empty list brings up the
                    // create-sheet prompt instead of opening the manager.
                    if (mineMode) {
                        if (minePresenter == null || minePresenter.getList() == null || minePresenter.getList().size() <= 0) {
                            showCreateSheetDialog();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // The list travels as a Serializable extra, and the type key carries true
                        // here and false in the collected branch below.
                        bundle.putSerializable("music_my_sheet_list", (Serializable) minePresenter.getList());
                        bundle.putSerializable("music_my_sheet_type", true);
                        ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class, bundle);
                    } else {
                        if (collectionPresenter == null || collectionPresenter.getList() == null || collectionPresenter.getList().size() <= 0) {
                            showCreateSheetDialog();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("music_my_sheet_list", (Serializable) collectionPresenter.getList());
                        bundle.putBoolean("music_my_sheet_type", false);
                        ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class, bundle);
                    }
                    break;

                //我的创建歌单
                case R.id.music_minne_create_sheet:
                    switchSheetType(true);
                    break;

                //我的收藏歌单
                case R.id.music_minne_collection_sheet:
                    switchSheetType(false);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 弹出创建歌单提示对话框
     */
    private void showCreateSheetDialog() {
        // Confirming opens CreateSheetActivity; the later button leaves the user where they are.
        ComfirmTipDialog bottomDialog = new ComfirmTipDialog(getContext(), getString(R.string.music_create_sheet_tip), getString(R.string.later), getString(R.string.nianfo_cannle_ok));
        bottomDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onResult(boolean isClick) {
                if (isClick) {
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                }
            }
        });
        bottomDialog.show();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_music_mine, null);
        // Binding here fills mRecyclerView and mEmptyLayout before onViewCreated uses them; the
        // EventBus registration is paired with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Each presenter is cancelled and then nulled; the event handler null-checks them and
        // skips work for any that are gone.
        if (minePresenter != null) {
            minePresenter.cancel();
            minePresenter = null;
        }

        if (collectionPresenter != null) {
            collectionPresenter.cancel();
            collectionPresenter = null;
        }

        if (mineInfoPresenter != null) {
            mineInfoPresenter.cancel();
            mineInfoPresenter = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                // Type 80 ends any refresh and load-more in progress, then turns the refresh
                // indicator back on and hides the empty view.
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();

                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                // These types reload both sheet lists and the user's totals.
                case 50:
                case 210:
                case 221:
                case 222:
                case 223:
                    if (minePresenter != null) {
                        minePresenter.refresh(21);
                    }

                    if (collectionPresenter != null) {
                        collectionPresenter.refresh(21);
                    }

                    if (mineInfoPresenter != null) {
                        mineInfoPresenter.refresh();
                    }
                    break;

                // Type 234 reloads only the collected list and the totals, leaving the created
                // list as it is.
                case 234:
                    if (collectionPresenter != null) {
                        collectionPresenter.refresh(21);
                    }

                    if (mineInfoPresenter != null) {
                        mineInfoPresenter.refresh();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Both presenters fetch their next page, not only the one shown; the hidden tab's
            // callbacks do nothing until switchSheetType points the adapter at that list.
            if (UserInfo.isLogin()) {
                minePresenter.loadMore();
                collectionPresenter.loadMore();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Same reload as the empty-view tap; logged-out users get the empty view and are sent
            // to LoginActivity.
            if (UserInfo.isLogin()) {
                minePresenter.refresh(21);
                collectionPresenter.refresh(21);
                mineInfoPresenter.refresh();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 选择歌单类型
     *
     * @param flag true=创建，false=收藏
     */
    private void switchSheetType(boolean flag) {
        mineMode = flag;
        // The end-of-list state belongs to the list shown before; the next page reply sets it again.
        mRecyclerView.setNoMore(false);
        // The selected tab label gets the highlight color and the other gets the menu background
        // color; the add-sheet text and icon appear only on the created tab.
        if (mineMode) {
            sheetAdapter.mData = minePresenter.getList();
            sheetAdapter.notifyDataSetChanged();

            addSheetText.setVisibility(View.VISIBLE);
            addSheetImage.setVisibility(View.VISIBLE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));

            // With no rows, connectivity decides the state: offline calls showError2 for the
            // bad-network view, online calls showEmpty2 for the empty message.
            if (minePresenter.getList() != null && minePresenter.getList().size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    showError2();
                } else {
                    showEmpty2();
                }
            }
        } else {
            sheetAdapter.mData = collectionPresenter.getList();
            sheetAdapter.notifyDataSetChanged();

            addSheetText.setVisibility(View.GONE);
            addSheetImage.setVisibility(View.GONE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));

            // The collected tab makes the same choice with showEmpty, which shows the bad-network
            // view, when offline, and onInfoError, which shows the empty message, when online.
            if (collectionPresenter.getList() != null && collectionPresenter.getList().size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    showEmpty();
                } else {
                    onInfoError();
                }
            }
        }
    }

    @Override
    public void showSheets2(List<SoundSheetModel> list, boolean isFull) {
        try {
            // Acts only on the created tab: the list argument is not read, the adapter is pointed
            // at minePresenter's list, and isFull true marks the recycler view as having no
            // further pages.
            if (mineMode) {
                sheetAdapter.mData = minePresenter.getList();
                sheetAdapter.notifyDataSetChanged();

                mRecyclerView.setNoMore(isFull);
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSheets(List<SoundSheetModel> list, boolean isFull) {
        try {
            // Collected-tab counterpart of showSheets2, acting only while mineMode is false.
            if (!mineMode) {
                sheetAdapter.mData = collectionPresenter.getList();
                sheetAdapter.notifyDataSetChanged();

                mRecyclerView.setNoMore(isFull);
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // Shows the bad-network view for the collected tab and stops both loading indicators;
            // does nothing while created sheets are shown.
            if (!mineMode) {
                sheetAdapter.mData = collectionPresenter.getList();
                mEmptyLayout.showBadNetwork();

                sheetAdapter.notifyDataSetChanged();

                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showUserInfo(MusicUserInfo userInfo, boolean isMore) {
        try {
            // Each label is its tab text followed by the count in parentheses; a creation total of
            // 3 gives the create text followed by "(3)".
            createSheetText.setText(getString(R.string.music_sheet_mine_create) + "(" + userInfo.getTotalSoundSheetCreate() + ")");
            collectionSheetText.setText(getString(R.string.music_sheet_mine_collection) + "(" + userInfo.getTotalSoundSheetCollection() + ")");
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty2() {
        try {
            // Empty state for the created tab: logged in shows the no-sheets text, logged out
            // shows the not-logged-in text.
            if (mineMode) {
                sheetAdapter.mData = minePresenter.getList();
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }

                sheetAdapter.notifyDataSetChanged();

                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError2() {
        try {
            // Bad-network state for the created tab, with both loading indicators stopped.
            if (mineMode) {
                sheetAdapter.mData = minePresenter.getList();
                mEmptyLayout.showBadNetwork();

                sheetAdapter.notifyDataSetChanged();

                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onInfoError() {
        try {
            // Empty state for the collected tab, choosing its message by login just as showEmpty2
            // does.
            if (!mineMode) {
                sheetAdapter.mData = collectionPresenter.getList();
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }

                sheetAdapter.notifyDataSetChanged();

                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Stops any refresh or load-more indicator still running when the fragment comes back
            // into view.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


}
