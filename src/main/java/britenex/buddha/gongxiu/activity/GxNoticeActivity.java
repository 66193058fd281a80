/*
 * Reuses the common list layout and shows its bottom input bar for posting notices under the
 * practice's id. The list pages the same way on refresh and load-more: onRefresh and onLoadMore
 * set the shared page counter. Each NoticeListPost keeps its own page, so page 1 replaces the
 * notices list the adapter reads and later pages append to it. A posted notice clears the input
 * and calls onRefresh, so it shows up after a reload from page 1.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.NoticeAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Notices of one group practice ("GxData"), newest first, page by page; a notice typed at the
 * bottom is posted and the list reloads. An empty notice is refused.
 */
public class GxNoticeActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private EditText mNoticeEdit;
    private GxData gxData;
    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyTip;
    private NoticeAdapter adapter;
    private List<DtoGroupNoticeSimple> notices = new ArrayList<>();
    /**
     * page is the next page to request. A page shorter than pageSize ends load-more.
     */
    private int page = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        gxData = (GxData) getIntent().getSerializableExtra("GxData");
        // A missing extra gives an empty GxData, and its id is still used in the requests.
        if (gxData == null) gxData = new GxData();
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_notice_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.gx_empty_tip);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        adapter = new NoticeAdapter(this, notices);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        // The gift list uses this layout without touching the bar. Here it is shown and relabelled
        // for posting notices.
        findViewById(R.id.gx_bottom_layout).setVisibility(View.VISIBLE);
        mNoticeEdit = (EditText) findViewById(R.id.gx_bottom_edit);
        mNoticeEdit.setHint(R.string.gx_notice_hint);
        TextView sendBtn = (TextView) findViewById(R.id.gx_bottom_btn);
        sendBtn.setText(R.string.gx_notice_send);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is what gets checked and sent, so input of only spaces counts
                // as empty.
                String content = mNoticeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.gx_notice_empty));
                    return;
                }
                showLoading();
                new PostNoticePost().executeOnExecutor(Executors.newCachedThreadPool(), content);
            }
        });
        // The first NoticeListPost to finish dismisses this loading dialog.
        showLoading();
        onRefresh();
    }

    private class PostNoticePost extends AsyncTask<String, Void, Boolean> {
        private String errorToast;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.PostNotice(params[0], gxData.getId()), new TypeToken<Boolean>() {
                        }.getType());
                // Kept for the failure branch; it stays null when the call throws.
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoading();
            // On success the input is cleared and the list reloads from page 1. A failure without
            // a server message shows nothing and keeps the typed text.
            if (result != null && result) {
                mNoticeEdit.setText("");
                onRefresh();
            } else if (!TextUtils.isEmpty(errorToast)) {
                showToast(errorToast);
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        new NoticeListPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        page++;
        new NoticeListPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class NoticeListPost extends AsyncTask<Integer, Void, List<DtoGroupNoticeSimple>> {
        private int pageIndex;

        @Override
        protected List<DtoGroupNoticeSimple> doInBackground(Integer... params) {
            try {
                // Remembered so onPostExecute can tell a refresh from a further page.
                pageIndex = params[0];
                return new DataHandle<List<DtoGroupNoticeSimple>>(new ArrayList<DtoGroupNoticeSimple>()).appCallPost(
                        AppCallPost.ListNotice(gxData.getId(), pageIndex, pageSize),
                        new TypeToken<List<DtoGroupNoticeSimple>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // null means the request failed: the current notices stay and load-more is turned off.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupNoticeSimple> list) {
            super.onPostExecute(list);
            dismissLoading();
            // Cleared in onDestroy, so results arriving after the screen closes are ignored.
            if (mRecyclerView == null) return;
            if (pageIndex == 1) notices.clear();
            if (list != null) notices.addAll(list);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            // With pageSize 20, a full page of 20 leaves load-more on, while 5 rows or a failure
            // end it.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
    }
}
