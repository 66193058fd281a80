/*
 * Shows one dynamic's detail in a header above a pulled, paged list of its comments, and lets a
 * logged-in user post a comment. onCreate asks DynamicDetailPresenter for the detail and the first
 * comments page. The presenter answers through the DynamicDetailPView callbacks, which fill the
 * header, merge comment pages using the shared page field, and report results. After a posted
 * comment, or a successful update with status STATUS_FIVE, a message goes out over EventBus and
 * the comments reload from page 1.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.DynamicCommentListAdapter;
import britenex.buddha.dynamics.helper.DetailHeadHelper;
import britenex.buddha.dynamics.presenter.DynamicDetailPresenter;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情: the dynamic ("dynamic_data", a DynamicListModel, or "dynamic_id") with its newest
 * comments page by page, and a box to comment on it.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailPView, SuperRecyclerView.LoadingListener {
    private DynamicDetailPresenter presenter;
    private DetailHeadHelper headHelper;
    private SuperRecyclerView mRecyclerView;
    private EditText mCommentEdit;
    private DynamicCommentListAdapter adapter;
    private List<DynamicCommentItemModel> comments = new ArrayList<>();
    private DynamicDetailModel detailModel;
    private int dynamicId;
    /**
     * page is the comments page last asked for. showComments reads it when a reply arrives to
     * choose between replacing and appending, and a page shorter than pageSize (15) turns off
     * loading more.
     */
    private int page = 1, pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        DynamicListModel listModel = (DynamicListModel) getIntent().getSerializableExtra("dynamic_data");
        // If neither extra is given, the id stays 0.
        dynamicId = listModel != null ? listModel.getId() : getIntent().getIntExtra("dynamic_id", 0);

        ((TextView) findViewById(R.id.title_name)).setText(R.string.dynamic_detail_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headHelper = new DetailHeadHelper(this);
        ((FrameLayout) findViewById(R.id.dynamic_detail_head_layout)).addView(headHelper.getRootView());
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.dynamic_detail_recycle_view);
        adapter = new DynamicCommentListAdapter(this, comments);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        mCommentEdit = (EditText) findViewById(R.id.dynamic_detail_comment_edit);
        findViewById(R.id.dynamic_detail_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        presenter = new DynamicDetailPresenter(this);
        presenter.setView(this);
        // The loading shown here is dismissed by showDetail; showComments does not dismiss it.
        showLoading();
        presenter.loadDynamicDetail(dynamicId);
        presenter.loadNewComments(dynamicId, page, pageSize);
    }

    private void sendComment() {
        if (!UserInfo.isLogin()) {
            ActivityUtil.startActivity(this, LoginActivity.class);
            return;
        }
        String text = mCommentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.dynamic_detail_comment_empty));
            return;
        }
        // Posting needs the loaded detail model, so a tap before showDetail has supplied one does
        // nothing.
        if (detailModel == null) return;
        showLoading();
        presenter.commitComment(detailModel, text);
    }

    @Override
    public void showDetail(DynamicDetailModel model, String errorMessage) {
        dismissLoading();
        // A null model leaves detailModel as it was, so sendComment stays blocked until a detail
        // arrives.
        if (model == null) {
            if (!TextUtils.isEmpty(errorMessage)) showToast(errorMessage);
            return;
        }
        detailModel = model;
        try {
            headHelper.setData(model);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showComments(List<DynamicCommentItemModel> list, String errorMessge) {
        // mRecyclerView is set to null in onDestroy, so a reply that arrives after that is dropped
        // here.
        if (mRecyclerView == null) return;
        if (page == 1) {
            comments.clear();
            mRecyclerView.completeRefresh();
        } else {
            mRecyclerView.completeLoadMore();
        }
        if (list != null) comments.addAll(list);
        // Example: a full page of 15 comments leaves loading more on, while 9 comments, or a
        // failed null list, turns it off.
        mRecyclerView.setNoMore(list == null || list.size() < pageSize);
        adapter.notifyDataSetChanged();
        if (list == null && !TextUtils.isEmpty(errorMessge)) showToast(errorMessge);
    }

    @Override
    public void showMeritResult(MeritResultObjectModel resultModel, int position, String errorMessage) {
        dismissLoading();
        if (resultModel != null && resultModel.isStatus()) {
            mCommentEdit.setText("");
            // On success the box is cleared, message 274 with the dynamic id is posted over
            // EventBus, and the comments reload from page 1.
            EventBus.getDefault().post(new EventBusMessage(274, dynamicId));
            page = 1;
            presenter.loadNewComments(dynamicId, page, pageSize);
        } else if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    @Override
    public void showActionResult(boolean isSuccess, int actionId, String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) showToast(message);
    }

    @Override
    public void showUpdateResult(boolean isSuccess, int status, String errorMessage) {
        dismissLoading();
        if (!isSuccess && !TextUtils.isEmpty(errorMessage)) showToast(errorMessage);
        // Only a successful update with status STATUS_FIVE posts message 273 with the dynamic id
        // and reloads the comments from page 1.
        if (isSuccess && status == STATUS_FIVE) {
            EventBus.getDefault().post(new EventBusMessage(273, dynamicId));
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadNewComments(dynamicId, page, pageSize);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so showComments treats the reply as an appended page.
        page++;
        presenter.loadNewComments(dynamicId, page, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // setView(null) detaches this activity from the presenter before the presenter's work
            // is cancelled.
            presenter.setView(null);
            presenter.cancel();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        mRecyclerView = null;
    }
}
