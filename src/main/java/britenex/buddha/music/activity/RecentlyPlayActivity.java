/*
 * Shows the play history as a list: a background task reads history rows from MusicPlayerDao,
 * converts them to DtoSanskritSound items with rewritten URLs, reverses them and fills the shared
 * sounds list that MusicListAdapter displays. onCreate binds the views, registers with EventBus,
 * then runs initData, initView and initEvent in that order, because the adapter and
 * RecyclerViewManage created in initData are used by the other two. Clicks go through
 * onViewClicked to play everything, clear the history after confirmation, or open list management.
 * EventBus messages reload the history or refresh the sheet presenter, and onDestroy unbinds,
 * unregisters and cancels pending work.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 最近播放
 */
public class RecentlyPlayActivity extends BaseActivity implements IMusicMySheetV
{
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
    @Bind(R.id.recently_play_clear_layout)
    LinearLayout mClearHistoryLayout;
    @Bind(R.id.music_play_layout)
    RelativeLayout mPlaytAllLayout;

    /**
     * Created in initData; used by the background history read and by the clear-history dialog.
     */
    private MusicPlayerDao playerDao;
    private MusicSheetMinePresenter sheetPresenter;
    /**
     * The adapter holds this same list, which is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current contents.
     */
    private List<DtoSanskritSound> sounds = new ArrayList<>();
    private MusicListAdapter adapter;
    private RecyclerViewManage recyclerManage;
    /**
     * Holds only the latest history load; each reload overwrites it, and onDestroy can cancel only
     * the task stored here.
     */
    private AsyncTask<Void, Void, List<DtoSanskritSound>> historyTask;

    /**
     * The presenter must exist before the adapter because its getList() is handed to the adapter;
     * the history task starts here, and its results reach the list later through onPostExecute.
     */
    private void initData() {
        try {
            playerDao = new MusicPlayerDao(this);
            sheetPresenter = new MusicSheetMinePresenter(this,this);
            adapter = new MusicListAdapter(this, sounds, sheetPresenter.getList());
            recyclerManage = new RecyclerViewManage(this);
            // The sheet-menu flag is read back later: onViewClicked forwards isShowSheetMenu as
            // music_is_my_sheet when it opens list management.
            adapter.setLocalMode(true);
            adapter.setShowSheetMenu(true);
            // Running the task on its own cached pool keeps the load off AsyncTask's default
            // serial executor.
            historyTask = new GetPlayHistoryDB().
                    executeOnExecutor(Executors.newCachedThreadPool());
            // Same refresh with argument 21 that onEventMainThread repeats for event types 210,
            // 221 and 80.
            sheetPresenter.refresh(21);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        try {
            // A refresh request from the empty view only keeps that view visible; it does not
            // start a new history load.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound data, int position) {
                    try {
                        // When tryAuditionMusic returns false, nothing is started; otherwise the
                        // tapped item is sent to MusicPlayerActivity as the sanskrit_sound extra.
                        if (MusicAppraise.getInstance().tryAuditionMusic(RecentlyPlayActivity.this,data)) {
                            startActivity(new Intent(RecentlyPlayActivity.this, MusicPlayerActivity.class)
                                    .putExtra("sanskrit_sound", data));
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        try {
            mTitleName.setText(getString(R.string.music_play_history));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            // The right-hand title text serves as the clear-history action, which the title_text1
            // case of onViewClicked handles.
            mTitleText1.setText(getString(R.string.music_clear_play_history2));
            setupRecyclerView();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void showClearHistoryDialog() {
        try {
            ConfirmDialog dialog = new ConfirmDialog(RecentlyPlayActivity.this, "",
                    getString(R.string.music_clear_play_history_tip), getString(R.string.sure),
                    getString(R.string.cancel));
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean which) {
                    // History is wiped only when the listener reports false; a true result leaves
                    // storage and the list unchanged.
                    if (!which) {
                        try {
                            // Storage is cleared first and the shared list second, so the adapter
                            // notification that follows sees an empty list; event 214 is then
                            // posted to the other subscribers.
                            playerDao.clearPlayHistory();
                            sounds.clear();
                            mClearHistoryLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault()
                                    .post(new EventBusMessage(214));
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void setupRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
            linearLayoutManage.setSmoothScrollbarEnabled(true);
            linearLayoutManage.setAutoMeasureEnabled(true);
            // RecyclerViewManage attaches the adapter and the layout manager in one call;
            // load-more is switched off in onPostExecute once the history arrives.
            recyclerManage.setupLoadMoreList(mRecyclerView,adapter,linearLayoutManage);
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_play, false);
        // The bindings must be in place before initView and initEvent touch the title views,
        // mEmptyLayout and the list.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // Each resource is set to null after it is cancelled, so the null checks in
            // onEventMainThread treat it as gone.
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
            if (historyTask != null) {
                // cancel(true) may interrupt the background read, and a cancelled AsyncTask does
                // not call onPostExecute.
                historyTask.cancel(true);
                historyTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe public void onEventMainThread(EventBusMessage msg) {
        try {
            // Type 50 starts a fresh history load; types 210, 221 and 80 all trigger the same
            // presenter refresh; any other type is ignored.
            switch (msg.getType()) {
            case 50:
                historyTask = new GetPlayHistoryDB().
                        executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case 210:
            case 221:
                if (sheetPresenter!=null) {
                    sheetPresenter.refresh(21);
                }
                break;
            case 80:
                if (sheetPresenter != null) {
                    sheetPresenter.refresh(21);
                }
                break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back posts event 214 and returns true, so super.onKeyDown is skipped; only if posting
        // throws does the key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { try {  EventBus.getDefault().post(new EventBusMessage(214));  return true; } catch (Exception e) {ExCatch.catchUpLoad(e);     } }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void showSheets2(List<SoundSheetModel> data,
            boolean isMine)
    {
        // Only closes any open sheet chooser on the adapter; the sheet data passed in is not used.
        if (adapter != null)
            adapter.dismissSheetChooser();
    }

    @Override public void showError2()
    {
    }

    @Override public void showEmpty2()
    {
    }

    @OnClick({ R.id.title_back, R.id.title_text1, R.id.music_play_layout,
            R.id.sheet_manager, R.id.recently_play_clear_layout }) public void onViewClicked(View view) {
        try {
            // A bundle is created for every click but is filled only in the sheet_manager case.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
            case R.id.music_play_layout://全部播放
                try {
                    // Playing everything needs at least one item; with an empty list a toast is
                    // shown instead.
                    if (sounds != null && sounds.size() > 0) {
                        MusicPlayerManage.getInstance(RecentlyPlayActivity.this).getCurrentIndex();
                        // When getProgress returns -10, playback is paused; any other value starts
                        // the whole history from index 0, with -10 and an empty string as the
                        // remaining arguments.
                        int state = MusicPlayerManage.getInstance(RecentlyPlayActivity.this).getProgress();
                        if (state == -10) {
                                MusicPlayerManage.getInstance(this).pause();
                        } else {
                            MusicPlayerManage.getInstance(this).playListFrom(sounds, 0, -10, "");
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.title_back:
                EventBus.getDefault()
                        .post(new EventBusMessage(214));
                break;
            case R.id.title_text1://清空播放列表
            {
                // The confirmation dialog is offered only when history exists; otherwise a toast
                // says there is none.
                if (sounds != null && sounds.size() > 0)
                    showClearHistoryDialog();
                else
                    showToast(getString(R.string.music_no_play_history));
            }
            break;
            case R.id.sheet_manager://列表管理
                try {
                    // List type 17 and the current list go to MultipleActivity; the Serializable
                    // cast holds because sounds is always the ArrayList from its initializer.
                    bundle.putSerializable("music_list_type", 17);
                    bundle.putSerializable("music_list", (Serializable) sounds);
                    bundle.putBoolean("music_is_my_sheet",
                            adapter.isShowSheetMenu());
                    ActivityUtil.startActivityWithBundle(this, MultipleActivity.class, bundle);
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
                break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Reads the history off the main thread and applies it on the main thread; both steps catch
     * and report their own exceptions, and the background step returns null when it fails.
     */
    private class GetPlayHistoryDB extends
            AsyncTask<Void, Void, List<DtoSanskritSound>>
    {
        @Override protected List<DtoSanskritSound> doInBackground(Void... params)
        {
            try {
                List list = playerDao.getPlayHistory();
                // This local list shadows the activity's sounds field, so the background thread
                // never touches the list the adapter shows.
                List<DtoSanskritSound> sounds = MusicPlayerManage.getInstance(RecentlyPlayActivity.this).toSoundList(list);
                if (sounds != null && sounds.size()!=0) {
                    for (DtoSanskritSound sound : sounds) {
                        // Each URL is rewritten in place by appendMediaPort before the items reach
                        // the screen.
                        sound.setUrl(Utils.appendMediaPort(sound.getUrl()));
                    }
                }
                return sounds;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override protected void onPostExecute(
                List<DtoSanskritSound> sanskritSounds)
        {
            super.onPostExecute(sanskritSounds);
            try {
                // A null mRecyclerView means the views have been unbound, so the result is
                // dropped.
                if (mRecyclerView == null) return;
                if (sanskritSounds != null && sanskritSounds.size() != 0) {
                    sounds.clear();
                    // Reversal puts the last entry returned by getPlayHistory first: a stored
                    // order of A, B, C shows as C, B, A.
                    Collections.reverse(sanskritSounds);
                    sounds.addAll(sanskritSounds);
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    // An empty or failed load leaves sounds as it was and shows the no-history
                    // message in the empty view.
                    mEmptyLayout.showEmpty(R.string.music_no_play_history);
                }
                adapter.notifyDataSetChanged();
                // The whole history arrives in one load, so the list never offers further paging.
                mRecyclerView.setNoMore(true);
                // The count reflects sounds after the update: three history entries give
                // total_music formatted with 3.
                mSheetTotalNumbers.setText(String.format(getString(R.string.total_music),sounds.size()));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
