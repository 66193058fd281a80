/*
 * Shows a group's notices in a list with pull-to-refresh and load-more, from two sources: the
 * server and a local NoticeDao cache. initData starts two background tasks. MasterNoticeRequest
 * fetches one page from Group.listNotice when the network is up and rewrites the cache;
 * MasterNoticeRequestDb reads the cache and shows it only if no server page is shown yet.
 * pageNumber is shared by every path: refresh and EventBus message 181 reset it to 1, load-more
 * raises it, and the request reads it on the background thread and again in onPostExecute. For
 * admins, an edit icon opens NoticeCommitActivity and tapping a notice opens NoticeModifyActivity.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.adapter.MasterNoticeAdapter;
import britenex.buddha.master.bean.NoticeBean;
import britenex.buddha.master.db.NoticeDao;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterNoticeActivity extends BaseActivity {
    @Bind(R.id.master_notice_listview) ListView           mMasterNoticeListview;
    @Bind(R.id.master_notice_swiperefreshlayout)
    SwipeRefreshLayout mMasterNoticeSwipeRefreshLayout;
    @Bind(R.id.title_back)             ImageView          mTitleBack;
    @Bind(R.id.title_name)             TextView           mTitleName;
    @Bind(R.id.title_img1)             ImageView          mTitleImg1;
    @Bind(R.id.title_img2)             ImageView          mTitleImg2;
    @Bind(R.id.title_text1)            TextView           mTitleText1;
    @Bind(R.id.title_view)             View               mTitleView;

    private static final String TAG             = MasterNoticeActivity.class.getSimpleName();
    /**
     * 1-based page number for Group.listNotice, 15 notices per page.
     */
    private              int    pageNumber      = 1;
    private              int    pageSize        = 15;
    private              int    groupId;
    /**
     * From the "group_is_admin" extra, false when missing; it decides whether the edit icon is
     * shown and whether a tapped notice opens the edit screen.
     */
    private              boolean      isAdmin;
    /**
     * Holds the server pages loaded since the last page-1 load. noticeList holds cached rows only,
     * and the adapter shows whichever list was last given to setNoticeList.
     */
    private              ArrayList<NoticeBean> displayedNotices;
    private              ArrayList<NoticeBean> noticeList;
    /**
     * Kept so onDestroy can cancel the tasks still running.
     */
    private              AsyncTask<Void, Void, List<NoticeBean>> requestTask;
    private              AsyncTask<Void, Void, List<NoticeBean>> dbRequestTask;
    private              MasterNoticeAdapter                     adapter;
    private              NoticeDao noticeDao;


    private void initData() {
        // Callers must pass "mGroupId" as a decimal string such as "42"; parseInt throws on null
        // or non-numeric text, and nothing here catches it.
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
        isAdmin = getIntent().getBooleanExtra("group_is_admin", false);
        // initView hid the icon earlier; only admins get it back.
        if (isAdmin) {
            mTitleImg1.setVisibility(View.VISIBLE);
        }
        noticeDao = new NoticeDao(this);
        displayedNotices = new ArrayList<>();
        noticeList = new ArrayList<>();
        adapter = new MasterNoticeAdapter(this);
        mMasterNoticeListview.setAdapter(adapter);
        if (Common.isNetworkAvailable(this)) {
            // Each task gets its own new thread pool, so the server and cache tasks run at the
            // same time and either may finish first.
            requestTask = new MasterNoticeRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
        // The cache is read even with no network.
        dbRequestTask = new MasterNoticeRequestDb().executeOnExecutor(Executors
                .newCachedThreadPool());
    }

    private void initEvent() {
        mMasterNoticeSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        boolean isNetworkAvailable = Common.isNetworkAvailable(MasterNoticeActivity
                                .this);
                        if (isNetworkAvailable) {
                            pageNumber = 1;
                            requestTask = new MasterNoticeRequest().executeOnExecutor(Executors
                                    .newCachedThreadPool());
                        }
                    }
                });
        // The page number is raised before the fetch, e.g. from 1 to 2, so the result is appended.
        adapter.setLoadMoreListener(new MasterNoticeAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                boolean isNetworkAvailable = Common.isNetworkAvailable(MasterNoticeActivity.this);
                if (isNetworkAvailable) {
                    pageNumber += 1;
                    requestTask = new MasterNoticeRequest().executeOnExecutor(Executors
                            .newCachedThreadPool());
                }
            }
        });
        mMasterNoticeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While only cached rows are shown, displayedNotices is empty, so taps do nothing;
                // for non-admins taps never do anything.
                if (displayedNotices == null) {
                    return;
                }
                if (displayedNotices.size() == 0) {
                    return;
                }
                if (!isAdmin) {
                    return;
                }
                // position indexes displayedNotices, the list the adapter was last given by the
                // server task.
                NoticeBean notice = displayedNotices.get(position);
                // The notice id is sent as a string, and the notice text goes along so it can be
                // edited.
                Intent intent = new Intent(MasterNoticeActivity.this, NoticeModifyActivity.class)
                        .putExtra("mGroupId", "" + groupId)
                        .putExtra("mId", "" + notice.Id)
                        .putExtra("content", notice.Contents);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // The edit icon and the publish text get their content here but stay hidden; initData
        // shows only the icon, and only for admins.
        mTitleName.setText(getString(R.string.gx_notice));
        mTitleImg1.setImageResource(R.drawable.edit_icon);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.common_publish));
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Both the edit icon and the publish text open the posting screen, with the group id as a
     * string.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
            case R.id.title_text1:
                startActivity(new Intent(this, NoticeCommitActivity.class).putExtra("mGroupId", "" +
                        groupId));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and initData touch the views, and initData
        // must create the adapter before initEvent sets its listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_notice);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // A task cancelled here never gets onPostExecute (AsyncTask calls onCancelled instead), so
        // finished requests do not touch the unbound views.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        if (dbRequestTask != null) {
            dbRequestTask.cancel(true);
            dbRequestTask = null;
        }
    }

    /**
     * Delivered on the main thread, so the lists and the adapter can be changed directly. Message
     * 181 empties the list on screen and reloads page 1; with no network it is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage messageEvent) {
        if (181 == messageEvent.getType()) {
            boolean isNetworkAvailable = Common.isNetworkAvailable(this);
            if (isNetworkAvailable) {
                displayedNotices.clear();
                adapter.setNoticeList(displayedNotices);
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                requestTask = new MasterNoticeRequest().executeOnExecutor(Executors
                        .newCachedThreadPool());
            }
        }
    }

    private class MasterNoticeRequest extends AsyncTask<Void, Void, List<NoticeBean>> {
        @Override
        protected List<NoticeBean> doInBackground(Void... params) {
            try {
                AppCall call = Group.listNotice(groupId, pageNumber, pageSize);
                // Success requires Error to equal "" exactly; a null Error also counts as failure
                // and returns null.
                if (call == null || !"".equals(call.Error)) {
                    return null;
                }
                Gson gson = new Gson();
                // call.Result is turned back into JSON and parsed again to get a typed NoticeBean
                // list out of its generic form.
                List<NoticeBean> notices = gson.fromJson(gson.toJson(call.Result),
                        new TypeToken<List<NoticeBean>>() {
                        }.getType());

                // Page 1 clears the shown list in onPostExecute, on the UI thread, before the new
                // page is added.
                if (pageNumber == 1 && notices != null) {
                    // The cached rows are read before the delete below runs, so their closed flags
                    // are still there to copy.
                    List<NoticeBean> tmpNotices = noticeDao.getByGroupId(groupId);

                    // keep the locally stored closed state of notices the server returned again
                    if (notices != null) {
                        for (int i = 0; i < notices.size(); i++) {
                            for (int j = 0; j < tmpNotices.size(); j++) {
                                if (notices.get(i).getId() == tmpNotices.get(j).getId()) {
                                    notices.get(i).setClosed(tmpNotices.get(j).isClosed);
                                }
                            }
                        }
                    }
                }
                // The group's cache is deleted on page 1 and each loaded page is then added, so the
                // cache keeps every page loaded since the last refresh.
                if (pageNumber == 1) {
                    noticeDao.deleteByGroupId(groupId);
                }
                if (notices.size() > 0) {
                    noticeDao.addAll(notices);
                }
                return notices;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NoticeBean> notices) {
            super.onPostExecute(notices);
            try {
                if (notices == null) {
                    mMasterNoticeSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                if (notices != null) {
                    if (pageNumber == 1) {
                        displayedNotices.clear();
                    }
                    if (notices.size() > 0) {
                        displayedNotices.addAll(notices);
                    }
                    if (adapter != null) {
                        adapter.setNoticeList(displayedNotices);
                        adapter.notifyDataSetChanged();
                    }
                }
                mMasterNoticeSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class MasterNoticeRequestDb extends AsyncTask<Void, Void, List<NoticeBean>> {
        @Override
        protected List<NoticeBean> doInBackground(Void... params) {
            try {
                // Reads every cached notice of the group, i.e. the pages saved since the last
                // page-1 load.
                List<NoticeBean> notices = noticeDao.getByGroupId(groupId);

                return notices;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NoticeBean> notices) {
            super.onPostExecute(notices);
            try {
                if (notices == null) {
                    return;
                }
                // The cache is shown only when it has rows and the server's notices are not shown
                // yet; otherwise the adapter is left unchanged.
                if (notices != null)
                    if (notices.size() > 0 && displayedNotices.isEmpty()) {
                        // noticeList is only ever added to and is not cleared between runs; a
                        // later server result switches the adapter back to displayedNotices.
                        noticeList.addAll(notices);
                        adapter.setNoticeList(noticeList);
                        adapter.notifyDataSetChanged();
                    }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
