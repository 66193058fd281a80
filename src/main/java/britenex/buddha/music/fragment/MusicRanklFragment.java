/*
 * Shows one music ranking as a refreshable, load-more list and lets the user play it all or open
 * it in MultipleActivity. The rank id comes from the arguments set by newInstance. onViewCreated
 * then builds a rank presenter and a personal-sheet presenter, hands both presenters' lists to the
 * adapter and starts loading. The presenters call back through the IMusicListV and IMusicMySheetV
 * methods, which update the adapter, the total count and the empty view and stop the list's
 * loading indicators. EventBus messages, received between onCreateView and onDestroyView, reset
 * the list or reload the user's sheets, and most handlers report exceptions through ExCatch
 * instead of letting them propagate.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MusicRankListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicRankPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicRanklFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IMusicListV, IMusicMySheetV
{

    /**
     * These views are filled by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, so they are usable only while the view exists.
     */
    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;
    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;
    @Bind(R.id.sheet_manager)
    ImageView mSheetManager;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.rank_play_layout)
    RelativeLayout mRankPlayLayout;

    /**
     * Read from the arguments in initView with a default of 1; it also selects the play-list type
     * in getPlayListType.
     */
    private int rankId;
    /**
     * Both presenters are created in initView and cancelled and nulled in onDestroyView, which is
     * why the click and event handlers check them for null.
     */
    private MusicRankPresenter rankPresenter;
    private MusicSheetMinePresenter sheetPresenter;
    /**
     * Built over the lists returned by the presenters' getList, and redrawn in showSounds only
     * through notifyDataSetChanged.
     */
    private MusicRankListAdapter rankAdapter;

    /**
     * Runs right after initView, which has already asked the presenter to refresh. A logged-in
     * user triggers one more refresh, while a guest only has the list's refresh indicator stopped.
     */
    private void initData()
    {

        if (UserInfo.isLogin())
        {
            rankPresenter.refresh();
        }
        else
        {
            mRecyclerView.completeRefresh();
        }
    }

    private void initEvent()
    {
        try
        {
            // A retry from the empty or error view reloads the ranking through the presenter.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener()
            {
                @Override
                public void onRefresh()
                {

                    rankPresenter.refresh();
                }
            });

            rankAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>()
            {
                @Override
                public void onItemClick(View view, DtoSanskritSound item, int position)
                {
                    // Playback starts only if MusicAppraise allows this track. The whole ranking
                    // list becomes the play queue from the tapped position, and the player screen
                    // opens with the tapped item.
                    if (MusicAppraise.getInstance().tryAuditionMusic(getActivity(), item))
                    {
                        MusicPlayerManage.getInstance(getContext()).playListAt(rankPresenter.getList(), position);
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", item));
                    }
                }
            });
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Order matters here. The presenters must exist before the adapter is built from their lists,
     * and the adapter must be attached before the refresh calls can deliver results to showSounds.
     */
    private void initView()
    {
        RecyclerViewManage rvm = new RecyclerViewManage(getContext());
        // Relies on getArguments being non-null, which newInstance ensures.
        rankId = getArguments().getInt("music_rank_id", 1);
        rankPresenter = new MusicRankPresenter(getContext(), MusicRanklFragment.this, rankId);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
        rankAdapter = new MusicRankListAdapter((BaseActivity) getActivity(), rankPresenter.getList(), sheetPresenter.getList(), rankId);
        rvm.setupPlainList(mRecyclerView, rankAdapter, rvm.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        rankPresenter.refresh();
        sheetPresenter.refresh(21);
    }

    //返回当前榜单对应的播放列表type
    private int getPlayListType()
    {
        // For example, rankId 2 gives -5, rankId 3 gives -6, and 1 or any other id gives -4.
        // onViewClicked uses this value both to compare with the player's state and to tag the
        // list it starts.
        switch (rankId)
        {
            case 2:
                return -5;
            case 3:
                return -6;
            default:
                return -4;
        }
    }

    /**
     * Use this factory instead of the constructor, so the rank id is kept in the arguments bundle
     * and survives re-creation of the fragment.
     */
    public static MusicRanklFragment newInstance(int rankId)
    {

        MusicRanklFragment musicRanklFragment = new MusicRanklFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("music_rank_id", rankId);
        musicRanklFragment.setArguments(bundle);
        return musicRanklFragment;
    }

    @Override
    public void showEmpty2()
    {

    }

    @Override
    public void showError2()
    {

    }

    /**
     * Called when the user's sheets have loaded; it only closes the adapter's sheet chooser and
     * uses neither the sheets nor hasMore.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> sheets, boolean hasMore)
    {
        try
        {
            rankAdapter.dismissSheetChooser();
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Pull-to-refresh does nothing here; reloads come from the initial load and from the empty
     * view's retry.
     */
    @Override
    public void onRefresh()
    {
    }

    /**
     * Asks the presenter for the next page and hides the empty view so the existing rows stay
     * visible while it loads.
     */
    @Override
    public void onLoadMore()
    {
        try
        {
            rankPresenter.loadMore();
            mEmptyLayout.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The sounds parameter is used only for the header count: 30 items, for example, fill the
     * total_music format with 30. Both indicators are stopped because either a refresh or a
     * load-more could have started this load. Message 225 is posted on this path and also from
     * showEmpty and showError.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean hasMore)
    {
        try
        {
            rankAdapter.notifyDataSetChanged();
            mRecyclerView.setNoMore(hasMore);
            mEmptyLayout.setVisibility(View.GONE);
            mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), sounds.size()));
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(225));
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty()
    {
        try
        {
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(225));
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError()
    {
        try
        {
            mEmptyLayout.showEmpty();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(225));
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Inflates without a parent, binds the views and registers for EventBus; onDestroyView undoes
     * both, so registration and unregistration are paired per created view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = View.inflate(getContext(), R.layout.fragment_music_rank, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // After unbinding and unregistering, the presenters are cancelled and nulled so later
        // clicks and events skip their work.
        super.onDestroyView();
        try
        {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (sheetPresenter != null)
            {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
            if (rankPresenter != null)
            {
                rankPresenter.cancel();
                rankPresenter = null;
            }
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Runs after onCreateView has bound the views. initView must come first because initData and
     * initEvent use the presenters and adapter it creates.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        initView();
        initData();
        initEvent();
    }

    /**
     * Type 80 stops both indicators, shows the refreshing state and hides the empty view. Types
     * 210 and 221 reload the user's sheets unless the presenter has been released, and any other
     * type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message)
    {
        try
        {

            switch (message.getType())
            {
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                case 210:
                case 221:
                    if (sheetPresenter != null)
                    {
                        sheetPresenter.refresh(21);
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Both buttons need a non-empty ranking list; otherwise a toast reports that there is nothing
     * to play.
     */
    @OnClick({R.id.rank_play_layout, R.id.sheet_manager})
    public void onViewClicked(View view)
    {
        try
        {

            Bundle bundle = new Bundle();
            switch (view.getId())
            {
                case R.id.rank_play_layout:

                    //首先看当前播放列表是不是当前列表

                    if (rankPresenter != null && rankPresenter.getList() != null && rankPresenter.getList().size() > 0)
                    {
                        MusicPlayerManage.getInstance(getContext()).getCurrentIndex();
                        // If the player's getProgress value equals this ranking's play-list type,
                        // the tap pauses playback. Otherwise the ranking is played from index 0,
                        // tagged with that type and an empty string; for rankId 2, a value of -5
                        // pauses.
                        int playType = MusicPlayerManage.getInstance(getContext()).getProgress();
                        if (playType == getPlayListType())
                        {
                            MusicPlayerManage.getInstance(getContext()).pause();
                        }
                        else
                        {
                            MusicPlayerManage.getInstance(getContext()).playListFrom(rankPresenter.getList(), 0, getPlayListType(), "");
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.sheet_manager:
                    if (rankPresenter != null && rankPresenter.getList() != null && rankPresenter.getList().size() > 0)
                    {
                        // MultipleActivity receives list type 16, the whole ranking list as a
                        // Serializable and the rank id under music_sheet_id. The cast requires the
                        // presenter's list to be serializable.
                        bundle.putSerializable("music_list_type", 16);
                        bundle.putSerializable("music_list", (Serializable) rankPresenter.getList());
                        bundle.putInt("music_sheet_id", rankId);
                        ActivityUtil.startActivityWithBundle(getContext(), MultipleActivity.class, bundle);
                    }
                    else
                    {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Clears any refresh or load-more indicator still showing when the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }
}
