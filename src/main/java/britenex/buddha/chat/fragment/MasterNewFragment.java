/*
 * Lists masters of one type, given by the master_type argument, with paging and follow or unfollow
 * actions. After the view is created, MasterListDB first shows that type's rows cached by
 * MasterDao, then always starts MasterListPost to fetch the current page from the server; on page
 * 1 that fetch replaces both the shown list and the cache. Paging state lives in mPageIndex, which
 * onRefresh resets to 1 and onLoadMore advances, and the background tasks read it when they run.
 * Follow and unfollow go through FollowPost, and unfollow first passes through a confirm dialog
 * that is built once at startup.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MasterDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 大法师频道列表
 * 分有没有登录
 * 也有分类型的
 */
public class MasterNewFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    private static final String TAG = "MasterFragment";
    @Bind(R.id.fragment_maste_superrecyclerview)
    SuperRecyclerView mFragmentMasteSuperrecyclerview;

    private int mPageSize = 15; // 页大小
    /**
     * One-based page number sent with each request; page 1 replaces the shown rows, higher pages
     * append to them.
     */
    private int mPageIndex = 1;
    /**
     * Backing list of mAdapter; it is cleared and refilled in place, so the adapter keeps showing
     * the same list object.
     */
    private List<Master> mMasters;
    private MasterAdapter mAdapter;
    private int mMasterType;
    private RecyclerViewManage mRecyclerViewManage;
    private AsyncTask<Void, Void, List<Master>> mListTask;
    private MasterDao mMasterDao;
    private AsyncTask<Void, Void, List<Master>> mDbLoadTask;
    private int mAdapterType = 0;
    private AsyncTask<String, Void, Boolean> mFollowTask;
    /**
     * Set by the follow click handler and read when the confirm dialog's first button starts
     * FollowPost, so they carry the pending request across the dialog.
     */
    private String mMasterCode;
    private String mFollowFlag;
    private GCDialog mFollowDialog;


    /**
     * Builds the unfollow confirmation once and dismisses it at once so it is ready for
     * onFollowClick to show; onViewCreated calls this before any click can reach the adapter.
     */
    private void showFollowConfirm() {
        DialogManage dialogManage = new DialogManage();
        mFollowDialog = dialogManage.showDeleteDialog(getActivity(), getString(R.string.common_tip_title), getString(R.string.master_back_circle), getString(R.string.sure), getString(R.string.cancel), 0, new DialogManage.OnBtn2Listener() {
            @Override
            public void onFirstClick() {
                showLoading();
                mFollowTask = new FollowPost().executeOnExecutor(Executors.newCachedThreadPool(), mMasterCode, mFollowFlag);
                mFollowDialog.dismiss();
            }

            @Override
            public void onSecondClick() {

            }
        });
        mFollowDialog.dismiss();
    }

    /**
     * Sends a follow (flag 1) or unfollow (flag 0) request; the params are the master code and the
     * flag as a string.
     */
    private class FollowPost extends AsyncTask<String, Void, Boolean> {
        String mErrorMessage;
        private int mFollowFlag;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }
                mFollowFlag = Integer.parseInt(params[1]);
                AppCall call = MasterPost.followMaster(params[0], mFollowFlag);
                if (call != null) {
                    // An empty Error string means success; otherwise the message is kept for the
                    // toast in onPostExecute. A null call falls through to false with no message.
                    if ("".equals(call.Error)) {
                        return true;
                    } else {
                        mErrorMessage = call.Error;
                        return false;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            super.onPostExecute(ok);
            try {
                // Unbinding nulls this field, so a result that arrives after the view is destroyed
                // is dropped.
                if (mFragmentMasteSuperrecyclerview == null) {
                    return;
                }
                dismissLoading();
                if (ok) {
                    mFragmentMasteSuperrecyclerview.setRefreshing(true);  // 加载列表
                } else {
                    Toast.makeText(getContext(), mErrorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * mMasterType is set on the instance and also stored in the arguments, so a recreated
     * fragment restores it.
     */
    public static MasterNewFragment newInstance(int type) {
        MasterNewFragment fragment = new MasterNewFragment();
        fragment.mMasterType = type;
        Bundle args = new Bundle();
        args.putInt("master_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onViewCreated, after binding, because it wires up the bound recycler view; the
     * EventBus registration here is paired with the unregistration in onDestroyView.
     */
    private void initData() {
        if (getArguments() != null) {
            mMasterType = getArguments().getInt("master_type", mMasterType);
        }
        EventBus.getDefault().register(this);
        mMasterDao = new MasterDao(getContext());
        mMasters = new ArrayList<>();
        mAdapter = new MasterAdapter(getContext(), mMasters, mAdapterType);
        mFragmentMasteSuperrecyclerview.setLoadingListener(this);
        mRecyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerViewManage.setupRefreshLoadList(mFragmentMasteSuperrecyclerview, mAdapter, mRecyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    private void initEvent() {
        mAdapter.setClickListener(new MasterAdapter.OnclickListener() {
            @Override
            public void onFollowClick(boolean liking, String code) {
                try {
                    // Signed-out users are sent to login before any follow state is stored.
                    if (!UserInfo.isLogin()) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mMasterCode = code;
                    // Unfollow waits for the confirm dialog, while follow starts at once; either
                    // way the flag reaches FollowPost as a string, which parses it back to an int.
                    if (!liking) { // 取消
                        mFollowFlag = "0";
                        mFollowDialog.show();
                    } else { // 关注
                        mFollowFlag = "1";
                        showLoading();
                        mFollowTask = new FollowPost().executeOnExecutor(Executors.newCachedThreadPool(), mMasterCode, mFollowFlag);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        mAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                Master master = (Master) item;
                Utils.openUserCenter(getContext(), master.getCode());  // 进个人中心
            }
        });
    }

    private void initExtra() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_master, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Cancels any of the three tasks still running so they do not deliver results into a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mFollowTask != null) {
            mFollowTask.cancel(true);
            mFollowTask = null;
        }
        if (mDbLoadTask != null) {
            mDbLoadTask.cancel(true);
            mDbLoadTask = null;
        }
        if (mListTask != null) {
            mListTask.cancel(true);
            mListTask = null;
        }
    }

    /**
     * Types 30 and 71 start a reload directly through onRefresh, while types 29 and 80 put the
     * list into its refreshing state instead.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        if (30 == event.getType()) {
            onRefresh();
        }
        if (29 == event.getType()) {
            mFragmentMasteSuperrecyclerview.setRefreshing(true);
        }
        if (71 == event.getType()) {
            onRefresh();
        }
        if (80 == event.getType()) {
            mFragmentMasteSuperrecyclerview.setRefreshing(true);
        }
    }

    /**
     * Advances the page before fetching, so the task asks for the next page; after page 1, the
     * first load-more requests page 2 and its rows are appended.
     */
    @Override
    public void onLoadMore() {
        mPageIndex++;
        mListTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        mListTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
        showFollowConfirm();//关注的确认
        initExtra();

        // Cache first: MasterListDB shows any stored rows quickly and then starts the network
        // fetch itself.
        mDbLoadTask = new MasterListDB().executeOnExecutor(Executors.newCachedThreadPool());
    }


    private class MasterListDB extends AsyncTask<Void, Void, List<Master>> {
        @Override
        protected List<Master> doInBackground(Void... params) {
            try {
                // An exception yields null, which onPostExecute treats the same as an empty cache.
                return mMasterDao.queryByType(mMasterType);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Master> masters) {
            super.onPostExecute(masters);
            try {
                if (masters != null && masters.size() != 0) {
                    mMasters.clear();
                    mMasters.addAll(masters);
                    mAdapter.notifyDataSetChanged();
                }
                // The network fetch starts even when the cache was empty or failed, so the list is
                // always refreshed from the server.
                mListTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class MasterListPost extends AsyncTask<Void, Void, List<Master>> {
        @Override
        protected List<Master> doInBackground(Void... params) {
            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }
                // Requests type mMasterType, page mPageIndex, with mPageSize rows per page;
                // DataHandle is given an empty ArrayList when it is created.
                List<Master> masters = new DataHandle<List<Master>>(new ArrayList<Master>()).appCallPost(AppCallPost.ListByTypeV2(mMasterType, mPageIndex, mPageSize), new TypeToken<List<Master>>() {
                }.getType()).getResult();
                if (mPageIndex == 1 && masters != null && masters.size() != 0) { // 第一页时去掉自己并替换本地缓存
                    // Each row is tagged with the type so the cache can be queried by it, and the
                    // current user's own row, if present, is found by code and removed. For
                    // example, with 15 rows where the user sits at index 4, 14 rows are cached and
                    // returned.
                    int i = -1;
                    for (Master master : masters) {
                        if (UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(master.getCode())) {
                            i = masters.indexOf(master);
                        }
                        master.setMasterType(mMasterType);
                    }
                    if (i != -1) {
                        masters.remove(i);
                    }
                    // Deleting and then inserting replaces the type's cache with the fresh first
                    // page; later pages are never cached.
                    mMasterDao.deleteByType(mMasterType);
                    mMasterDao.insertAll(masters);
                }
                return masters;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Master> masters) {
            super.onPostExecute(masters);
            try {
                if (mFragmentMasteSuperrecyclerview == null) {
                    return;
                }
                // With no rows, the refresh spinner ends on page 1 and the list is marked as
                // having no more pages; the rows already shown stay as they are.
                if (masters == null || masters.size() == 0) {
                    if (mPageIndex == 1) {
                        mFragmentMasteSuperrecyclerview.completeRefresh();
                    }
                    mFragmentMasteSuperrecyclerview.setNoMore(true);
                    return;
                }
                mFragmentMasteSuperrecyclerview.setNoMore(false);
                // mPageIndex is read again here, so page 1 clears the old rows before
                // appendDataAndRefresh adds the new ones, while other pages append to what is
                // shown.
                if (mPageIndex == 1) {
                    mMasters.clear();
                }
                mRecyclerViewManage.appendDataAndRefresh(masters, mMasters, mFragmentMasteSuperrecyclerview, mAdapter);

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
