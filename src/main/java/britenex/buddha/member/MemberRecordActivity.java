/*
 * Shows a paged list of member renewal records that grows as the user pulls up for more. onCreate
 * binds the views, then initView sets the title and creates the records list, then initData wires
 * the list and starts loading page 1; this order matters because each load's result is appended to
 * records. Each page is fetched off the main thread by MemberNenewListLog, whose rows are merged
 * into records and handed whole to the adapter, while page holds the current page number.
 */
package britenex.buddha.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemberRenewLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.member.adapter.MemberRecordAdapter;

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

public class MemberRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Sent together with pageSize as the two arguments of each request, page first.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds only the most recently started load, which is the one onDestroy cancels.
     */
    private AsyncTask loadTask;
    private MemberRecordAdapter adapter;
    private List<DtoMemberRenewLogBean> records;

    public void initData() {

        adapter = new MemberRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only the load-more gesture starts further requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener((new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and rolled back in onPostExecute when
                // the page comes back empty or fails, so the next pull asks for it again.
                page += 1;
                loadTask = new MemberNenewListLog().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                // Closes the load-more indicator after 2000 ms whatever the request's outcome.
                smartRefresh.finishLoadMore(2000);
            }
        }));
        loadTask = new MemberNenewListLog().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    public void initView() {

        title.setText(getString(R.string.renewal_record));
        records = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    private class MemberNenewListLog extends AsyncTask<Integer, Void, List<DtoMemberRenewLogBean>> {

        @Override
        protected List<DtoMemberRenewLogBean> doInBackground(Integer... voids) {

            try {

                DataHandle<List<DtoMemberRenewLogBean>> memberListLog = new DataHandle<>(new ArrayList<DtoMemberRenewLogBean>());
                return memberListLog.appCallPost(AppCallPost.MemberNenewListLog(voids[0], voids[1]),
                        new TypeToken<List<DtoMemberRenewLogBean>>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMemberRenewLogBean> bean) {

            super.onPostExecute(bean);
            // A null result from a failed call and an empty list are treated alike and add
            // nothing; otherwise the new rows are appended to records and the full list goes to
            // the adapter.
            if (bean != null && bean.size() > 0) {
                records.addAll(bean);
                adapter.refreshData(records);
            } else if (page > 1) {
                page = page - 1;
            }
        }
    }
}
