/*
 * Shows the user's collected sounds as a list that grows one page at a time. onCreateView binds
 * the views, subscribes to EventBus and calls initData, which builds the adapter and starts a
 * SoundCollectionList task for page 1. Each load-more raises page and starts another task, and
 * onPostExecute appends the result to sounds and switches between the list and the no-data layout.
 * An EventBus message of type 376 clears sounds and reloads from page 1, and onDestroyView unbinds
 * the views, unsubscribes and cancels the last task.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MyMusicCollectAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***************************************************************************************
 * 功       能:我的音乐收藏
 ***************************************************************************************/
public class MyMusicCollectFragment extends BaseFragment implements IMusicMySheetV {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * This is the 1-based number of the last page requested, and each request asks for pageSize
     * items, so page 3 covers items 41 to 60.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Holds the most recent load task, kept so onDestroyView and the reload event can cancel it.
     */
    private AsyncTask loadTask;
    private MyMusicCollectAdapter adapter;
    /**
     * Holds every item loaded so far, in page order. It is both what the adapter shows and the
     * queue handed to the player on a click.
     */
    private List<DtoSanskritSound> sounds;
    private MusicSheetMinePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_music_collect, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    public void initData() {
        sounds = new ArrayList<>();
        presenter = new MusicSheetMinePresenter(getContext(), this);
        presenter.refresh(21);
        // The adapter starts on the presenter's list, but each finished load hands it sounds
        // through refreshData.
        adapter = new MyMusicCollectAdapter(getActivity(), presenter.getList(), new ItemClickListener() {
            @Override
            public void onItemClick(final int pos, final Object o) {
                DtoSanskritSound dtoSanskritSound = (DtoSanskritSound) o;
                // When tryAuditionMusic returns false the click does nothing more: nothing plays
                // and the player screen is not opened.
                if (!MusicAppraise.getInstance().tryAuditionMusic(getActivity(), dtoSanskritSound))
                    return;
                // Playback starts at the clicked position within sounds, and the player screen
                // gets the clicked item as the sanskrit_sound extra.
                MusicPlayerManage.getInstance(getContext()).playListAt(sounds, pos);
                startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", dtoSanskritSound));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so new items come only from load-more, and a full reload only
        // from message type 376.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. From the first load of 1 with size 20,
                // the next call asks for page 2, covering items 21 to 40. A failed or empty page
                // is given back in onPostExecute, so the next call asks for it again.
                page++;
                loadTask = new SoundCollectionList().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                // Closes the load-more footer after 100 ms whether or not the task has finished;
                // the list changes later, in onPostExecute.
                smartRefresh.finishLoadMore(100);
            }
        });

        loadTask = new SoundCollectionList().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    /**
     * Runs one page request off the main thread. It takes the page and page size and yields that
     * page's items, or null when the request throws.
     */
    private class SoundCollectionList extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... p) {
            try {
                // The TypeToken carries the full List<DtoSanskritSound> type, which a plain class
                // literal cannot express, so the response is parsed into a list of that type.
                return new DataHandle<>(new ArrayList<DtoSanskritSound>()).appCallPost(AppCallPost.SoundCollectionList(p[0], p[1])
                        , new TypeToken<List<DtoSanskritSound>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sheets) {
            super.onPostExecute(sheets);
            try {
                // The page > 1 test keeps page at 1 or above, so an empty first page is not rolled
                // back to 0.
                if ((sheets == null || sheets.size() == 0) && page > 1) {
                    page--;
                }
                // New items are appended, so sounds keeps all earlier pages and the adapter is
                // handed the whole list each time.
                sounds.addAll(sheets);
                if (sounds.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    adapter.refreshData(sounds);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    adapter.clearData();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    public void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three view fields to null. cancel(true) interrupts a task still in
        // flight, and a cancelled AsyncTask gets onCancelled instead of onPostExecute.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the message; other
     * message types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getType()) {
            // A reload request: the task still running is cancelled, the page goes back to 1 and
            // the list is cleared before refetching, so the new page is not appended to stale items.
            case 376:
                if (loadTask != null) {
                    loadTask.cancel(true);
                }
                page = 1;
                sounds.clear();
                loadTask = new SoundCollectionList().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                break;
        }
    }

    /**
     * The presenter's sheet callbacks take no action here; the screen is driven only by
     * SoundCollectionList.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> list, boolean hasMore) {

    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError2() {

    }
}
