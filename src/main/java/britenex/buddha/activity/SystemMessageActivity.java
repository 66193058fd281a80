/*
 * Shows the system notices in a paged list and keeps their read marks in step with the server.
 * SystemNoticePresenter owns the list the adapter draws and fills it in place.
 * SystemOperatePresenter sends the read and clear-all requests and reports back through
 * onDeleteNoticeResult and onClearNoticesResult, which set isRead on the held items and redraw.
 * Both presenters are cancelled in onDestroy.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebActivity;
import britenex.buddha.chat.adapter.SystemNoticeAdapter;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.chat.presenter.SystemNoticePresenter;
import britenex.buddha.chat.presenter.SystemOperatePresenter;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 系统公告列表: the system notices, the stored copy first and then the pages from the server. A
 * tapped notice is marked read (and opens its page when it has one); the title's text button marks
 * all of them read.
 */
public class SystemMessageActivity extends BaseActivity implements ISystemNoticeV, ISystemOperateV,
        SuperRecyclerView.LoadingListener, View.OnClickListener {

    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyText;
    private SystemNoticePresenter noticePresenter;
    private SystemOperatePresenter operatePresenter;
    private SystemNoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.system_message_notice));
        TextView allRead = (TextView) findViewById(R.id.title_text1);
        allRead.setText(getString(R.string.notice_all_read));
        allRead.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.system_message_recyclerview);
        mEmptyText = (TextView) findViewById(R.id.system_message_empty);

        // 15 is the page size the notice presenter is built with.
        noticePresenter = new SystemNoticePresenter(this, this, 15);
        operatePresenter = new SystemOperatePresenter(this, this);
        adapter = new SystemNoticeAdapter(this, noticePresenter.getNoticeList());
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupRefreshLoadList(mRecyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSysMessage>() {
            @Override
            public void onItemClick(View view, DtoSysMessage item, int position) {
                // Only unread notices (isRead other than 1) send the request. The item's read mark
                // changes only when onDeleteNoticeResult reports success.
                if (item.getIsRead() != 1) {
                    operatePresenter.deleteNotice(item.getId());
                }
                // The page opens at once without waiting for the read request; a notice with no
                // toUrl only gets its read request.
                if (!TextUtils.isEmpty(item.getToUrl())) {
                    Intent intent = new Intent(SystemMessageActivity.this, WebActivity.class);
                    intent.putExtra("web_title_name", item.getTitle());
                    intent.putExtra("web_load_url", item.getToUrl());
                    startActivity(intent);
                }
            }
        });
        // The stored copy shows at once; its load then asks the server and saves page 1.
        noticePresenter.refreshNotices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        noticePresenter.cancel();
        operatePresenter.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                operatePresenter.clearNotices();
                break;
        }
    }

    @Override
    public void onRefresh() {
        noticePresenter.loadNotices(true);
    }

    @Override
    public void onLoadMore() {
        noticePresenter.loadMore();
    }

    @Override
    public void showNotices(List<DtoSysMessage> notices, boolean isEnd) {
        try {
            // Hides any earlier empty or no-network text before the list is redrawn. The data
            // argument is not read, because the adapter holds the presenter's list, and an
            // exception is reported rather than thrown.
            mEmptyText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(isEnd);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showLoading3() {
        // Stops both indicators and shows the no-network text; the list stays visible with
        // whatever it already holds.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
        mEmptyText.setText(getString(R.string.no_network));
        mEmptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
        // The no-data text shows only when no notice is held, so an empty later page keeps the
        // items already shown.
        if (noticePresenter.getNoticeList().isEmpty()) {
            mEmptyText.setText(getString(R.string.no_data_tip));
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteNoticeResult(Boolean result, int messageId, String errorToast) {
        // A null result counts as failure. On success every held notice with that id is marked
        // read; on failure with an empty toast nothing is shown.
        if (result != null && result) {
            for (DtoSysMessage message : noticePresenter.getNoticeList()) {
                if (message.getId() == messageId) {
                    message.setIsRead(1);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(errorToast)) {
            showToast(errorToast);
        }
    }

    @Override
    public void onClearNoticesResult(Boolean result, String errorToast) {
        // After the server accepts the clear, every notice held in the list is marked read. A null
        // or false result shows the toast only if there is one.
        if (result != null && result) {
            for (DtoSysMessage message : noticePresenter.getNoticeList()) {
                message.setIsRead(1);
            }
            adapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(errorToast)) {
            showToast(errorToast);
        }
    }
}
