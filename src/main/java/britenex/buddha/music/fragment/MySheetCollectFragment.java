/*
 * Shows the user's collected sound sheets in a list loaded one page at a time. Page 1 is fetched
 * when the view is created, and each load-more fetches the next page. onPostExecute appends each
 * page to sheets and switches between the list and the no-data layout. Clicking a sheet only posts
 * an EventBus message of type 212 that carries it, and message type 377 clears the list and
 * reloads from page 1.
 */
package britenex.buddha.music.fragment;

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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.music.adapter.MySheetCollectAdapter;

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
 * 功       能:我的乐单收藏
 ***************************************************************************************/
public class MySheetCollectFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Holds all sheets loaded so far, in page order, and is handed whole to the adapter after each
     * load.
     */
    private List<SoundSheetModel> sheets;
    private int page = 1;
    private int pageSize = 20;
    private MySheetCollectAdapter adapter;
    private AsyncTask loadTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This inflates the fragment_my_music_collect layout, so the binder finds the same three
        // ids as on the collected-sounds screen.
        View view = inflater.inflate(R.layout.fragment_my_music_collect, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    public void initData() {
        sheets = new ArrayList<>();
        adapter = new MySheetCollectAdapter(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int pos, Object o) {
                SoundSheetModel sheetModel = (SoundSheetModel) o;
                // No screen is opened here; whatever subscribes to type 212 decides what the click
                // does.
                EventBus.getDefault().post(new EventBusMessage(212, sheetModel));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page 1 is loaded at start, so the first load-more requests page 2. A failed or
                // empty page is given back in onPostExecute, so it is requested again.
                page++;
                loadTask = new SoundSheetCollectionList().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                // Ends the footer animation after 100 ms, not when the task finishes.
                smartRefresh.finishLoadMore(100);
            }
        });
        loadTask = new SoundSheetCollectionList().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    /**
     * Takes the page and page size and yields that page's sheets, or null when the request throws;
     * failures are reported through ExCatch.
     */
    private class SoundSheetCollectionList extends AsyncTask<Integer, Void, List<SoundSheetModel>> {
        @Override
        protected List<SoundSheetModel> doInBackground(Integer... p) {
            try {
                // The TypeToken keeps the full List<SoundSheetModel> type so Gson parses the
                // response into a list of that type.
                return new DataHandle<>(new ArrayList<SoundSheetModel>()).appCallPost(AppCallPost.getSheetCollectionList(p[0], p[1])
                        , new TypeToken<List<SoundSheetModel>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> sheets) {
            super.onPostExecute(sheets);
            try {
                // The page > 1 test keeps page at 1 or above, so an empty first page is not rolled
                // back to 0.
                if ((sheets == null || sheets.size() == 0) && page > 1) {
                    page--;
                }
                // A null result adds nothing, so the list on screen stays as it was.
                if (sheets != null) {
                    MySheetCollectFragment.this.sheets.addAll(sheets);
                }
                // Any items at all show the list and hide the no-data layout; an empty total hides
                // the list and empties the adapter.
                if (MySheetCollectFragment.this.sheets.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    adapter.refreshData(MySheetCollectFragment.this.sheets);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    adapter.clearSheets();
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
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) interrupts a task in flight, and its onPostExecute then does not run.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getType()) {
            // Resets to page 1 and empties the list before refetching, so the fresh first page
            // replaces the old items instead of extending them.
            case 377:
                page = 1;
                sheets.clear();
                loadTask = new SoundSheetCollectionList().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                break;
        }
    }


}
