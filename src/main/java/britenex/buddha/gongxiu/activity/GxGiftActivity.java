/*
 * Lists the ranked givers for one practice's code, 20 at a time, with pull-to-refresh and
 * load-more. onRefresh and onLoadMore move the shared page counter and start a GiftTopPost. Each
 * task remembers the page it asked for. On return, page 1 replaces the shared gifts list and later
 * pages append to it. The adapter was built on that same list, so it is then only told to redraw.
 * A missing intent extra falls back to an empty GxData, so the request can still be built.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGiftTop;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GxGiftAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The gifts the host of a group practice ("GxData") received, ranked by giver, page by page.
 */
public class GxGiftActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private GxData gxData;
    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyTip;
    private GxGiftAdapter adapter;
    private List<DtoGiftTop> gifts = new ArrayList<>();
    /**
     * page is the next page to request and starts at 1. pageSize also decides when the list stops
     * offering more.
     */
    private int page = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        gxData = (GxData) getIntent().getSerializableExtra("GxData");
        if (gxData == null) gxData = new GxData();
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_gift_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.gx_empty_tip);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        adapter = new GxGiftAdapter(this, gifts);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        // Whichever GiftTopPost finishes first dismisses this loading dialog.
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        new GiftTopPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, so the task receives the new page number.
        page++;
        new GiftTopPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class GiftTopPost extends AsyncTask<Integer, Void, List<DtoGiftTop>> {
        private int pageIndex;

        @Override
        protected List<DtoGiftTop> doInBackground(Integer... params) {
            try {
                // Kept in the task so onPostExecute knows whether this result replaces or extends
                // the list.
                pageIndex = params[0];
                return new DataHandle<List<DtoGiftTop>>(new ArrayList<DtoGiftTop>()).appCallPost(
                        AppCallPost.ListUserGiftsTop(gxData.getCode(), pageIndex, pageSize),
                        new TypeToken<List<DtoGiftTop>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // null marks a failed request: onPostExecute keeps the current rows and turns
            // load-more off.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGiftTop> list) {
            super.onPostExecute(list);
            dismissLoading();
            // mRecyclerView is cleared in onDestroy, so a result arriving after the screen is gone
            // is dropped here.
            if (mRecyclerView == null) return;
            if (pageIndex == 1) gifts.clear();
            if (list != null) gifts.addAll(list);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            // A short page ends paging. For example, 20 rows keep load-more on, while 7 rows or a
            // failure turn it off.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
    }
}
