/*
 * Lists the questions of one help type and opens a tapped one in WebActivity. The adapter is built
 * over presenter.getList(), so the presenter fills that list in place. The view callbacks only
 * notify the adapter and stop the refresh and load-more indicators. onRefresh starts again with
 * the same type and page size, onLoadMore asks the presenter for the next page, and onDestroy
 * cancels its pending work.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.activity.presenter.QuestionListPresenter;
import britenex.buddha.adapter.QusetionListAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * Questions of one help type, opened from a type on HelpHomeActivity ("question_type_id" and
 * "question_type_bean"). Pages the list 15 at a time; a row opens the question page the way the
 * hot questions on HelpHomeActivity do.
 */
public class QuestionListActivity extends BaseActivity implements IQuestionListV, SuperRecyclerView.LoadingListener {

    private SuperRecyclerView mRecyclerView;
    private QuestionListPresenter presenter;
    private QusetionListAdapter adapter;
    private int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.question_list_recyclerview);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extra the type id is 0, and a missing bean leaves the title as the generic help
        // string.
        typeId = getIntent().getIntExtra("question_type_id", 0);
        QuestionTypeBean typeBean = (QuestionTypeBean) getIntent().getSerializableExtra("question_type_bean");
        titleName.setText(typeBean != null ? typeBean.getName() : getString(R.string.user_help_suggest));

        presenter = new QuestionListPresenter(this, this);
        // The adapter shares the presenter's list object; if the presenter swapped in a new list,
        // the adapter would keep drawing the old one.
        adapter = new QusetionListAdapter(this, presenter.getList());
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupRefreshLoadList(mRecyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                QuestionListBean bean = (QuestionListBean) data;
                // String.replace rewrites every literal "p=" in the URL. For example,
                // "...?p=&id=7" with channel code "ab" becomes "...?p=ab&id=7". A URL with no "p="
                // is left unchanged.
                String url = (HttpConstant.QUESTION_LIB_URL + bean.getId()).replace("p=", "p=" + PackageJudgeUtil.getChannelCode(QuestionListActivity.this));
                Intent intent = new Intent(QuestionListActivity.this, WebActivity.class);
                intent.putExtra("web_title_name", bean.getTitle());
                intent.putExtra("web_load_url", url);
                // The question page opens without its collect and share actions.
                intent.putExtra("web_need_conllection", false);
                intent.putExtra("web_need_share", false);
                startActivity(intent);
            }
        });
        // 15 is the page size; onRefresh reloads with the same type and size.
        presenter.loadQuestions(typeId, 15);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadQuestions(typeId, 15);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    /**
     * Stops both indicators, the same as hideRefreshing does.
     */
    @Override
    public void showRefreshing() {
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
    }

    @Override
    public void showQuestions(List<QuestionListBean> data, boolean isEnd) {
        // The data argument is not read, because the adapter already holds the presenter's list.
        // setNoMore(isEnd) stops further load-more once the last page is in, and an exception here
        // is reported rather than thrown.
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(isEnd);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void hideRefreshing() {
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
    }
}
