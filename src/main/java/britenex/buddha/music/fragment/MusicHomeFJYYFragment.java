/*
 * Drives the music home screen. It inflates the layout and creates three presenters: one feeds the
 * vertical list, one feeds the three-column grid of recommended sheets, and a second sheet
 * presenter's list is also handed to the list adapter. The fragment passes itself to every
 * presenter, so their results come back through the show methods below, which toggle section
 * visibility, finish the pull-to-refresh and dismiss the loading indicator. Startup order is
 * fixed: onCreateView binds views and registers with EventBus, then onViewCreated runs initView,
 * initData and initEvent. EventBus messages, pull refreshes and empty-view retries re-request
 * data. onDestroyView unbinds the views, unregisters, and cancels and clears the presenters.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.adapter.MusicSheetAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 佛经梵咒的首页，展示新增的梵咒、推荐的梵咒歌单、我的歌单
 *
 */
public class MusicHomeFJYYFragment extends BaseFragment implements View.OnClickListener, IMusicMySheetV, IMusicListV
        , IMusicSheetV, PullToRefreshLayout.OnRefreshListener {

    //新增梵咒的RecycleView
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    //无网络时用该EmptyView提示
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    //我的歌单的layout
    @Bind(R.id.head_song_sheet)
    LinearLayout mHeadSheet;
    //排行榜的layout
    @Bind(R.id.head_song_rank)
    LinearLayout mHeadRank;
    //随机收听layout
    @Bind(R.id.head_random_listen)
    LinearLayout mHeadListen;
    //歌单layout，包含标题和查看全部RecycleView
    @Bind(R.id.song_sheet)
    RelativeLayout mSongSheetLayout;
    //推荐歌单的RecycleView
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview;
    //新增梵咒的layout，包含标题和查看全部RecycleView
    @Bind(R.id.song_news)
    RelativeLayout mSongNewsLayout;
    /**
     * refreshFinish(0) is called on this from showSounds, showError and showEmpty, and its pull
     * gesture calls onRefresh on this fragment.
     */
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Pull-down is enabled on this in initRecycleView.
     */
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;
    //新增梵咒的adapter和presenter
    private MusicListAdapter listAdapter;
    /**
     * Uses pages of 10. Its list backs listAdapter and is also the list handed to the player when
     * an item is clicked.
     */
    private NewMusicsPresenter newMusicsPresenter;
    //推荐的歌单们的adapter和presenter
    private MusicSheetAdapter sheetAdapter;
    /**
     * Its list backs sheetAdapter and is scanned in onEventMainThread for a changed sheet id.
     */
    private MusicSheetRecomPresenter recomSheetPresenter;
    /**
     * Its list goes to listAdapter as the second argument. It is requested with refresh(21) at
     * start and on several EventBus message types.
     */
    private MusicSheetMinePresenter mineSheetPresenter;
    /**
     * Used only during initRecycleView to attach adapters and layout managers.
     */
    private RecyclerViewManage recyclerViewManage;

    /**
     * A public no-argument constructor lets the platform recreate the fragment; newInstance adds
     * no arguments.
     */
    public MusicHomeFJYYFragment() {
    }

    public static MusicHomeFJYYFragment newInstance() {
        return new MusicHomeFJYYFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initEvent must run after initData, because it attaches listeners to the adapters that
        // initData creates.
        initView();
        initData();
        initEvent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent. ButterKnife.bind fills the @Bind fields here, before
        // onViewCreated uses them.
        View view = View.inflate(getContext(), R.layout.fragment_music_home, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each view creation registers once; EventBus
        // throws if an already registered subscriber registers again.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Handles EventBus messages by type. Types 0, 1 and 3 redraw the list. Types 210, 221 and 222
     * re-request the second sheet presenter. Type 224 re-requests the recommended sheets when the
     * message content matches one of their ids. Any exception is passed to ExCatch.catchUpLoad.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 0:
                case 1:
                    listAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    listAdapter.notifyDataSetChanged();
                    break;
                case 210:
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.refresh(21);
                    }
                    break;
                case 221:
                case 222:
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.refresh(21);
                    }
                    break;
                case 224:
                    // Example: with recommended sheet ids [4, 7, 9] and content 7, the loop
                    // matches once and calls refresh(6) once. With content 5, nothing is
                    // refreshed.
                    int changeSheetId = (int) message.getContent();
                    for (int i = 0; i < recomSheetPresenter.getList().size(); i++) {
                        if (recomSheetPresenter.getList().get(i).getId() == changeSheetId) {
                            recomSheetPresenter.refresh(6);
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDestroyView() {
        // After unbind, every view field is null. The presenters are cancelled and nulled so that
        // the null checks in onRefresh and the empty-view listener skip them.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (newMusicsPresenter != null) {
            newMusicsPresenter.cancel();
            newMusicsPresenter = null;
        }
        if (recomSheetPresenter != null) {
            recomSheetPresenter.cancel();
            recomSheetPresenter = null;
        }
        if (mineSheetPresenter != null) {
            mineSheetPresenter.cancel();
            mineSheetPresenter = null;
        }
    }

    private void initData() {
        try {
            newMusicsPresenter = new NewMusicsPresenter(getContext(), this);
            recomSheetPresenter = new MusicSheetRecomPresenter(getContext(), this);
            mineSheetPresenter = new MusicSheetMinePresenter(getContext(), this);
            recyclerViewManage = new RecyclerViewManage(getContext());
            // Must come after the presenters exist, because both adapters are built from presenter
            // lists.
            initRecycleView();
            // The loading indicator shown here is dismissed by whichever of showSounds,
            // showSheets, showError or showEmpty runs.
            showLoading();
            newMusicsPresenter.setPageSize(10);
            newMusicsPresenter.refresh();
            recomSheetPresenter.refresh(6);
            mineSheetPresenter.refresh(21);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initRecycleView() {
        try {
            // showSounds never passes its list to listAdapter and only calls notifyDataSetChanged,
            // so the rows shown come from the lists given to the adapter here.
            listAdapter = new MusicListAdapter((BaseActivity) getActivity(), newMusicsPresenter.getList(),
                    mineSheetPresenter.getList());
            recyclerViewManage.setupPlainList(mRecyclerView, listAdapter,
                    recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            sheetAdapter = new MusicSheetAdapter(getContext(), recomSheetPresenter.getList());
            // Recommended sheets are laid out three per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mHeadRecycleview.setHasFixedSize(true);
            recyclerViewManage.setupPlainList(mHeadRecycleview, sheetAdapter, gridLayoutManager);
            pullToRefreshLayout.setOnRefreshListener(this);
            mScrollView.setCanPullDown(true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        // The sheet section stays hidden until showSheets receives a non-empty list.
        mSongSheetLayout.setVisibility(View.GONE);
    }

    private void initEvent() {
        try {
            mHeadSheet.setOnClickListener(this);
            mHeadRank.setOnClickListener(this);
            mHeadListen.setOnClickListener(this);
            mSongSheetLayout.setOnClickListener(this);
            mSongNewsLayout.setOnClickListener(this);
            // If initRecycleView failed, listAdapter is null here. The exception then skips every
            // listener after this point, since they share one try block.
            listAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound item, int position) {
                    // Nothing happens unless tryAuditionMusic returns true. The player gets the
                    // whole presenter list and the clicked position, so playback starts at that
                    // index. The player screen then opens with the item as an extra.
                    if (MusicAppraise.getInstance().tryAuditionMusic(getActivity(), item)) {
                        MusicPlayerManage.getInstance(getContext()).playListAt(newMusicsPresenter.getList(), position);
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", item));
                    }
                }
            });
            sheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SoundSheetModel>() {
                @Override
                public void onItemClick(View view, SoundSheetModel item, int position) {
                    // Opens the group activity with code 12 and the clicked sheet passed as a
                    // Serializable extra.
                    Bundle b = new Bundle();
                    b.putSerializable("music_sheet_model", item);
                    b.putInt("music_activity_group", 12);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, b);
                }
            });
            // Retrying from the empty view re-requests the same two presenters as a pull refresh;
            // the second sheet presenter is not re-requested.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (newMusicsPresenter != null) {
                        newMusicsPresenter.refresh();
                    }
                    if (recomSheetPresenter != null) {
                        recomSheetPresenter.refresh(6);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle b;
            // The my-sheets header and the song_sheet section open the same screen with identical
            // extras: sheet type 1 and group 11.
            switch (v.getId()) {
                case R.id.head_song_sheet://我的歌单
                    b = new Bundle();
                    b.putInt("music_sheet_type", 1);
                    b.putInt("music_activity_group", 11);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, b);
                    break;
                case R.id.head_song_rank://排行榜
                    b = new Bundle();
                    b.putInt("music_activity_group", 16);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, b);
                    break;
                case R.id.head_random_listen://随机收听
                    startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                            .putExtra("music_random_listen", true));
                    break;
                case R.id.song_news://查看全部新增梵咒
                    b = new Bundle();
                    b.putInt("music_activity_group", 15);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, b);
                    break;
                case R.id.song_sheet://查看全部推荐歌单
                    b = new Bundle();
                    b.putInt("music_sheet_type", 1);
                    b.putInt("music_activity_group", 11);
                    ActivityUtil.startActivityWithBundle(getContext(), MusicActivityGroupNew.class, b);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError() {
        try {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // Error and empty results both swap the new-items block for the empty view. The
            // pull-to-refresh is finished here as well.
            mSongNewsLayout.setVisibility(View.GONE);
            pullToRefreshLayout.refreshFinish(0);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            pullToRefreshLayout.refreshFinish(0);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError2() {

    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showSounds(List<DtoSanskritSound> list, boolean isRefresh) {
        try {
            listAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            // The pull state is finished on success, as it is in showError and showEmpty.
            pullToRefreshLayout.refreshFinish(0);
            // A successful result hides the empty view and shows the new-items section again,
            // undoing showError or showEmpty.
            mEmptyLayout.setVisibility(View.GONE);
            mSongNewsLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSheets(List<SoundSheetModel> list, boolean isRefresh) {
        try {
            // Example: a null or zero-size list hides the sheet section, and a list of one or more
            // shows it.
            if (list != null && list.size() > 0) {
                mSongSheetLayout.setVisibility(View.VISIBLE);
            } else {
                mSongSheetLayout.setVisibility(View.GONE);
            }
            // This does not finish the pull-to-refresh; only showSounds, showError and showEmpty
            // do.
            dismissLoading();
            sheetAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSheets2(List<SoundSheetModel> list, boolean isRefresh) {
        try {
            // Only closes listAdapter's sheet chooser; the list passed in is not used. The null
            // check covers a call that arrives before initRecycleView has built the adapter.
            if (listAdapter != null)
                listAdapter.dismissSheetChooser();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The null checks skip presenters already cleared in onDestroyView. The second sheet
        // presenter is not re-requested, and the pull state ends in showSounds, showError or
        // showEmpty.
        if (newMusicsPresenter != null) {
            newMusicsPresenter.refresh();
        }
        if (recomSheetPresenter != null) {
            recomSheetPresenter.refresh(6);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
