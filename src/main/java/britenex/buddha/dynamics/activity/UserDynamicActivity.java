package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.UserDynamicAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * One user's dynamics ("user_code", titled with "user_name"), page by page; the logged-in user's
 * own come from the own-list call.
 */
public class UserDynamicActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private String userCode = "";
    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyTip;
    private UserDynamicAdapter adapter;
    private List<DynamicListModel> dynamics = new ArrayList<>();
    private int page = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        userCode = getIntent().getStringExtra("user_code");
        if (userCode == null) userCode = "";
        String userName = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.title_name)).setText(TextUtils.isEmpty(userName)
                ? getString(R.string.user_dynamic_title) : userName + getString(R.string.user_dynamic_of));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.user_dynamic_empty);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.user_dynamic_recycle_view);
        adapter = new UserDynamicAdapter(this, dynamics, 3, this);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        showLoading();
        new UserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        new UserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        page++;
        new UserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class UserDynamicsPost extends AsyncTask<Integer, Void, List<DynamicListModel>> {
        private int pageIndex;

        @Override
        protected List<DynamicListModel> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                boolean mine = UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(userCode);
                Object[] call = mine ? AppCallPost.getMyDynamicHomeDta(pageIndex, pageSize)
                        : AppCallPost.getUserDynamicHomeDta(userCode, pageIndex, pageSize);
                DataHandle<List<DynamicListModel>> handle = new DataHandle<List<DynamicListModel>>(new ArrayList<DynamicListModel>())
                        .appCallPost(call, new TypeToken<List<DynamicListModel>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> list) {
            super.onPostExecute(list);
            dismissLoading();
            if (mRecyclerView == null) return;
            if (pageIndex == 1) {
                dynamics.clear();
                mRecyclerView.completeRefresh();
            } else {
                mRecyclerView.completeLoadMore();
            }
            if (list != null) dynamics.addAll(list);
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
    }
}
