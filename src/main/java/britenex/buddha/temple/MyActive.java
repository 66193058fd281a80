/*
 * Shows a paged list of activity entries and opens a feedback screen for a tapped entry. onCreate
 * binds the views, sets up the adapter and load-more listener, then starts the first fetch. Each
 * fetch runs GetMyActiveList in the background, which calls AppCallPost.GetMyActiveList and parses
 * the reply into MyActiveBean items. onPostExecute runs on the main thread, appends the page,
 * rolls pageIndex back on an empty page and chooses between the list and the no-data view.
 * pageIndex and activeList are shared by the load-more listener and every task.
 */
package britenex.buddha.temple;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.temple.adapter.MyActiveAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActive extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;


    private MyActiveAdapter adapter;

    /**
     * Holds the most recent fetch; each load replaces the reference.
     */
    private AsyncTask loadTask;

    private String logTag = "MyActive";
    /**
     * Page number sent to the server, starting at 1; load-more raises it and an empty result
     * lowers it again.
     */
    private int pageIndex = 1;

    /**
     * Keeps every page loaded so far; the adapter is always given this whole list, not just the
     * newest page.
     */
    private List<MyActiveBean> activeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active);
        // Views must be bound before initView, and initView must run before initData, because
        // onPostExecute uses adapter, smartRefresh and noData.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Arguments are (page, pageSize): with pageIndex 3 this asks for page 3 of 20 items. A new
        // cached thread pool is used instead of the default serial executor.
        loadTask = new GetMyActiveList().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex * 1, 20);
    }


    private void initView() {
        adapter = new MyActiveAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemBean) {
                // The adapter hands back the tapped MyActiveBean as itemBean.
                MyActiveBean activeBean = (MyActiveBean) itemBean;
                Intent intent = new Intent(MyActive.this, ActiveFeedBack.class);
                List<String> list = new ArrayList<>();
                JSONObject object = new JSONObject();
                try {
                    // One JSON object is reused, but each put overwrites the three keys and
                    // toString is taken right after, so each string holds only that entry's
                    // values.
                    if (activeBean.getListFeedback() != null) {
                        for (int i = 0; i < activeBean.getListFeedback().size(); i++) {
                            object.put("Contents", activeBean.getListFeedback().get(i).getContents());
                            object.put("PicUrl", activeBean.getListFeedback().get(i).getPicUrl());
                            object.put("InfoTypeId", activeBean.getListFeedback().get(i).getInfoTypeId());
                            list.add(object.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The list goes out as its toString form, e.g. [{...}, {...}]; with no feedback it
                // is "[]".
                intent.putExtra("ListFeedback", list.toString());
                intent.putExtra("title", activeBean.getTitle());
                startActivity(intent);
            }
        }, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off; only load-more fetches further pages.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the second load asks for page 2. A failed or
                // empty page gives it back in onPostExecute.
                pageIndex++;
                initData();
                // Closes the loading indicator after a delay, whether or not the request has
                // returned.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }


    private class GetMyActiveList extends AsyncTask<Integer, Void, List<MyActiveBean>> {
        private int pageSize;
        private int page;

        @Override
        protected List<MyActiveBean> doInBackground(Integer... integers) {
            try {
                page = integers[0];
                pageSize = integers[1];

                DataHandle<List<MyActiveBean>> handle = new DataHandle<>(new ArrayList<MyActiveBean>());
                Object[] myActiveList = AppCallPost.GetMyActiveList(page, pageSize);
                List<MyActiveBean> result = handle.appCallPost(myActiveList, new TypeToken<List<MyActiveBean>>() {
                }.getType()).getResult();
                Log.e(logTag, "" + result);
                return result;

            } catch (Exception e) {
                // The error is reported and null is returned, which onPostExecute treats like an
                // empty page.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<MyActiveBean> list) {
            super.onPostExecute(list);
            try {
                // Example: pageIndex 3 with an empty reply drops back to 2, so the next load-more
                // asks for page 3 again; page 1 is never lowered.
                if ((list == null || list.size() == 0) && pageIndex > 1) {
                    pageIndex--;
                }
                activeList.addAll(list);
                // Once any page has items the list stays shown; only an empty first load brings up
                // the no-data view.
                if (activeList.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    adapter.refreshData(activeList);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.return_image, R.id.return_btn})
    public void onViewClicked(View view) {
        // Both return ids close the screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
        }
    }
}
