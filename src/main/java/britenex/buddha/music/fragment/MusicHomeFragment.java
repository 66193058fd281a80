/*
 * Shows the music home page: a list of new sounds, a three-column grid of recommended sheets, and
 * header shortcuts. Three presenters load data and report back through the view callbacks
 * (showSounds, showSheets, showSheets2). Each adapter wraps a presenter's own list, so the
 * callbacks only notify and toggle visibility. The order of calls matters: onCreateView binds the
 * views and registers with EventBus, onViewCreated builds the presenters, then the adapters, then
 * the listeners, and onDestroyView undoes all of it. Clicks post EventBusMessages to other
 * components, and incoming messages trigger targeted reloads.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class MusicHomeFragment extends BaseFragment implements View.OnClickListener, IMusicMySheetV, IMusicListV,IMusicSheetV, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.head_song_sheet)
    LinearLayout mHeadSheet;
    @Bind(R.id.head_song_rank)
    LinearLayout mHeadRank;
    @Bind(R.id.head_random_listen)
    LinearLayout mHeadListen;
    @Bind(R.id.song_sheet)
    RelativeLayout mSongSheetLayout;
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview;
    @Bind(R.id.song_news)
    RelativeLayout mSongNewsLayout;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;

    /**
     * Created in initData and set to null in onDestroyView, which is why the refresh paths check
     * for null first.
     */
    private NewMusicsPresenter newMusicsPresenter;
    private MusicSheetRecomPresenter sheetRecomPresenter;
    private MusicListAdapter musicListAdapter;
    private MusicSheetAdapter musicSheetAdapter;
    private RecyclerViewManage recyclerViewManage;
    private MusicSheetMinePresenter sheetMinePresenter;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.head_song_sheet:
                    // The header shortcut and the song-sheet section post the same message type,
                    // 213, and differ only in content, 0 versus 1.
                    EventBus.getDefault().post(new EventBusMessage(213, 0));
                    break;
                case R.id.head_song_rank:
                    EventBus.getDefault().post(new EventBusMessage(217));
                    break;
                case R.id.head_random_listen:
                    startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                            .putExtra("music_random_listen", true));
                    break;
                case R.id.song_sheet:
                    EventBus.getDefault().post(new EventBusMessage(213, 1));
                    break;
                case R.id.song_news:
                    EventBus.getDefault().post(new EventBusMessage(215));
                    break;
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order is required here: initData must create the adapters before initEvent attaches
        // listeners to them.
        initView();
        initData();
        initEvent();
    }



    public MusicHomeFragment() {

    }

    public static MusicHomeFragment newInstance() {
        return new MusicHomeFragment();
    }

    private void initEvent() {
        try {
            mHeadSheet.setOnClickListener(this);
            mHeadRank.setOnClickListener(this);
            mHeadListen.setOnClickListener(this);
            mSongSheetLayout.setOnClickListener(this);
            mSongNewsLayout.setOnClickListener(this);

            musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound dtoSanskritSound, int position) {
                   // Playback starts only when tryAuditionMusic returns true. In that case the
                   // whole presenter list is queued at the tapped position, and the player opens
                   // on that sound.
                   boolean free = MusicAppraise.getInstance().tryAuditionMusic(getActivity(), dtoSanskritSound);
                    if (free){
                        MusicPlayerManage.getInstance(getContext()).playListAt(newMusicsPresenter.getList(), position);
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", dtoSanskritSound));
                    }
                }
            });
            musicSheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SoundSheetModel>() {
                @Override
                public void onItemClick(View view, SoundSheetModel soundSheetModel, int position) {
                    EventBus.getDefault().post(new EventBusMessage(212, soundSheetModel));
                }
            });
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // This retry reloads only the sounds and the recommended sheets, the same two
                    // loads as a pull-to-refresh; the user's own sheets are not reloaded.
                    if (newMusicsPresenter != null) {
                        newMusicsPresenter.refresh();
                    }
                    if (sheetRecomPresenter != null) {
                        sheetRecomPresenter.refresh(6);
                    }
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    private void initData() {
        try {
            // The presenters must exist before initRecycleView, because the adapters are built on
            // their getList() results.
            newMusicsPresenter = new NewMusicsPresenter(getContext(),this);
            sheetRecomPresenter = new MusicSheetRecomPresenter(getContext(),this);
            sheetMinePresenter = new MusicSheetMinePresenter(getContext(),this);

            recyclerViewManage = new RecyclerViewManage(getContext());
            // The adapters are set up before the first refresh so that the presenter callbacks
            // find them ready to notify.
            initRecycleView();
            // This loading indicator is dismissed by whichever of showSounds, showEmpty, showError
            // or showSheets is called first.
            showLoading();
            newMusicsPresenter.setPageSize(10);
            newMusicsPresenter.refresh();
            sheetRecomPresenter.refresh(6);
            sheetMinePresenter.refresh(21);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    private void initRecycleView() {
        try {
            // The second list is the user's own sheets, which the adapter reads when the user
            // chooses a sheet for a sound.
            musicListAdapter = new MusicListAdapter((BaseActivity) getActivity(),newMusicsPresenter.getList(),sheetMinePresenter.getList());
            recyclerViewManage.setupPlainList(mRecyclerView, musicListAdapter, recyclerViewManage.createLinearLayoutManager(1));
            mRecyclerView.setHasFixedSize(true);
            // With nested scrolling off, the list does not scroll on its own, and the outer
            // PullNestScrollView scrolls the whole page.
            mRecyclerView.setNestedScrollingEnabled(false);

            musicSheetAdapter = new MusicSheetAdapter( getContext(), sheetRecomPresenter.getList());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);

            mHeadRecycleview.setHasFixedSize(true);

            recyclerViewManage.setupPlainList(mHeadRecycleview, musicSheetAdapter, gridLayoutManager);
            pullToRefreshLayout.setOnRefreshListener(this);
            mScrollView.setCanPullDown(true);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        // The recommended-sheet section starts hidden, and showSheets reveals it only when a
        // non-empty list arrives.
        mSongSheetLayout.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                // Types 0, 1 and 3 only redraw the sound list from data it already holds; nothing
                // is reloaded.
                case 0:
                    musicListAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    musicListAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    musicListAdapter.notifyDataSetChanged();
                    break;
               case 210:
               case 221:
               case 222:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refresh(21);
                    }
                    break;
                case 224:
                    // reload the recommended sheets only if the changed sheet is among them
                    int sheetId =(int) message.getContent();
                    for (int i=0;i<sheetRecomPresenter.getList().size();i++){
                        if (sheetRecomPresenter.getList().get(i).getId() == sheetId){
                            sheetRecomPresenter.refresh(6);
                        }
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * No paging is done here; only a pull-down refresh reloads data.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (newMusicsPresenter != null) {
            newMusicsPresenter.refresh();
        }
        if (sheetRecomPresenter != null) {
            sheetRecomPresenter.refresh(6);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // showEmpty and showError make the same changes: the pull indicator is finished, the
            // empty view with its retry is shown, and the new-songs header is hidden.
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError() {
        try {
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The list argument is not read, because the adapter already holds the presenter's list. Both
     * refresh indicators are finished here. showEmpty and showError finish only the pull-to-refresh one.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> list, boolean toMove) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.GONE);
            // This shows the new-songs header again after an earlier empty or error result hid it.
            mSongNewsLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * When loading the user's own sheets fails or returns nothing, the screen is left unchanged.
     */
    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError2() {

    }

    /**
     * This is the callback for the user's own sheets. The sound adapter was given that list at
     * construction, and dismissSheetChooser makes its chooser take in the reloaded contents.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> list, boolean toMove) {
        try {
            // The null check covers a sheet reload that completes before initRecycleView has
            // created the adapter.
            if (musicListAdapter != null){
                musicListAdapter.dismissSheetChooser();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSheets(List<SoundSheetModel> list, boolean toMove) {
        try {
            // The argument decides visibility, while the grid redraws from the presenter list it
            // already wraps. For example, an empty list hides the section but still notifies the
            // adapter.
            if (list != null && list.size() >0){
                mSongSheetLayout.setVisibility(View.VISIBLE);
            }else {
                mSongSheetLayout.setVisibility(View.GONE);
            }
            dismissLoading();
            musicSheetAdapter.notifyDataSetChanged();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied against a container.
        View v = View.inflate(getContext(), R.layout.fragment_music_home, null);
        ButterKnife.bind(this, v);
        // Registration is paired with the unregister call in onDestroyView, so messages are only
        // handled while the bound views exist.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Pending loads are cancelled and the presenters dropped, so later clicks or messages see
        // null presenters and skip their refreshes.
        if (newMusicsPresenter != null) {
            newMusicsPresenter.cancel();
            newMusicsPresenter = null;
        }
        if (sheetRecomPresenter != null) {
            sheetRecomPresenter.cancel();
            sheetRecomPresenter = null;
        }
        if (sheetMinePresenter != null) {
            sheetMinePresenter.cancel();
            sheetMinePresenter = null;
        }
    }
}
