/*
 * Shows a paged list of Master entries of one type in a refreshable SuperRecyclerView, with a
 * follow or unfollow action on each entry. Once the view exists, rows cached for the type are read
 * from MasterDao and shown, and only then is page 1 requested from the server. A non-empty page 1
 * replaces the cached rows of that type, while later pages are appended to the screen but not
 * cached. Follow clicks need a logged-in user and run FollowPost in the background. EventBus
 * messages can start a refresh, and onDestroyView undoes the view binding and the registration and
 * cancels running tasks.
 */
package britenex.buddha.master.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class MasterFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    private static final String TAG = "MasterFragment";
    @Bind(R.id.fragment_maste_superrecyclerview)
    SuperRecyclerView mFragmentMasteSuperrecyclerview;
    /**
     * The latest follow request. Each follow click replaces it, and onDestroyView cancels it.
     */
    private AsyncTask<String, Void, Boolean> followTask;
    /**
     * The list the adapter displays. It is created once in initData and then cleared and refilled
     * in place, so the adapter keeps seeing the same object.
     */
    private List<Master> masterList;
    private MasterAdapter adapter;
    /**
     * Pages start at 1. onRefresh resets the index to 1 and onLoadMore raises it by one, so with
     * 15 per page the third page covers entries 31 to 45.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Chooses which category is listed, fetched and cached.
     */
    private int masterType;
    private RecyclerViewManage recyclerViewManage;
    private MasterDao masterDao;
    private AsyncTask<Void, Void, List<Master>> listPostTask;
    private AsyncTask<Void, Void, List<Master>> listDbTask;
    /**
     * Confirmation dialog built once in showBackCircleDialog and shown later from the follow
     * listener.
     */
    private GCDialog dialog;
    /**
     * masterCode and followFlag carry the clicked entry's code and follow value from the click
     * handler to the dialog's confirm button, which reads them only when pressed.
     */
    private String masterCode;
    private String followFlag;
    /**
     * 默认是0 ，1就是等于显示下添加按钮
     */
    private int adapterMode = 0;

    /**
     * Builds the dialog and dismisses it at once, so it exists but stays hidden until the follow
     * listener calls show. This has to run before any follow click, or dialog would still be null.
     */
    private void showBackCircleDialog() {
        DialogManage dialogManage = new DialogManage();
        dialog = dialogManage.showDeleteDialog(getActivity(),
                getString(R.string.common_tip_title),
                getString(R.string.master_back_circle),
                getString(R.string.sure),
                getString(R.string.cancel),
                0,
                new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {
                        showLoading();
                        // Every task in this class runs on a newly created cached thread pool, so
                        // no task waits behind another.
                        followTask = new FollowPost().executeOnExecutor(Executors.newCachedThreadPool(), masterCode, followFlag);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSecondClick() {

                    }
                });
        dialog.dismiss();
    }

    /**
     * masterType is kept as given and also goes in the arguments, which a fragment recreated by
     * the system gets back; initData reads it from there.
     */
    public static MasterFragment newInstance(int type) {
        MasterFragment view = new MasterFragment();
        view.masterType = type;
        Bundle args = new Bundle();
        args.putInt("masterType", type);
        view.setArguments(args);
        return view;
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound recycler view. The EventBus
     * registration here is paired with the unregister in onDestroyView.
     */
    private void initData() {
        // The arguments survive when the system recreates the fragment and the field does not, so
        // the arguments take priority. The field is used only when the key is missing.
        masterType = getArguments().getInt("masterType", masterType);
        EventBus.getDefault().register(this);
        masterDao = new MasterDao(getContext());
        masterList = new ArrayList<>();
        adapter = new MasterAdapter(this.getContext(), masterList, adapterMode);
        mFragmentMasteSuperrecyclerview.setLoadingListener(this);
        recyclerViewManage = new RecyclerViewManage(this.getContext());
        recyclerViewManage.setupRefreshLoadList(mFragmentMasteSuperrecyclerview,
                adapter,
                recyclerViewManage.createLinearLayoutManager(1));
    }

    private void initEvent() {
        adapter.setClickListener(new MasterAdapter.OnclickListener() {
            @Override
            public void onFollowClick(final boolean followed, String code) {
                try {
                    // A user who is not logged in is sent to LoginActivity with a short notice,
                    // and no request is sent.
                    if (!UserInfo.isLogin()) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    masterCode = code;
                    if (!followed) {
                        followFlag = "0";
                        dialog.show();
                    } else {
                        followFlag = "1";
                        showLoading();
                        followTask = new FollowPost().executeOnExecutor(Executors.newCachedThreadPool(), masterCode, followFlag);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemValue, int pos) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, then fills the @Bind fields from this view.
        View view = View.inflate(getContext(), R.layout.fragment_master, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
        if (listDbTask != null) {
            listDbTask.cancel(true);
            listDbTask = null;
        }
        if (listPostTask != null) {
            listPostTask.cancel(true);
            listPostTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage data) {
        //刷新
        if (30 == data.getType()) {
            onRefresh();
        }

        //显示刷新图
        if (29 == data.getType()) {
            mFragmentMasteSuperrecyclerview.setRefreshing(true);
        }
        //刷新
        if (71 == data.getType()) {
            onRefresh();
        }

        //显示刷新图
        if (80 == data.getType()) {
            mFragmentMasteSuperrecyclerview.setRefreshing(true);
        }

    }


    @Override
    public void onLoadMore() {
        // The index is raised before the task is created because MasterListPost takes pageIndex at
        // construction.
        pageIndex++;
        listPostTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        listPostTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
        showBackCircleDialog();
        initExtra();

        listDbTask = new MasterListDB().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 如果要更改其他类型的fragment扔进来，需要在方法中做哪些操作
     */
    private void initExtra() {

    }


    /**
     * Sends one follow or unfollow request. params[0] is the master code and params[1] is the flag
     * as a decimal string, "0" or "1" from this fragment.
     */
    private class FollowPost extends AsyncTask<String, Void, Boolean> {
        String errorMessage;
        private int followValue;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }
                followValue = Integer.parseInt(params[1]);
                AppCall appCall = MasterPost.followMaster(params[0], followValue);
                if (appCall == null) {
                    return false;
                }
                // An empty Error string from the server means success. Any other value is kept for
                // the toast.
                if ("".equals(appCall.Error)) {
                    return true;
                } else {
                    errorMessage = appCall.Error;
                    return false;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean deleted) {
            super.onPostExecute(deleted);
            try {
                // The field is null once onDestroyView has unbound views, so no UI work is done
                // then.
                if (mFragmentMasteSuperrecyclerview == null) {
                    return;
                }
                dismissLoading();
                if (deleted) {
                    // On success the list shows its refresh indicator.
                    mFragmentMasteSuperrecyclerview.setRefreshing(true);
                } else {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches one page of masterType from the server and, for page 1, refreshes the cache of that
     * type before the page is shown.
     */
    private class MasterListPost extends AsyncTask<Void, Void, List<Master>> {
        // The page asked for, taken when the task is made, so a refresh or load-more that starts in
        // the meantime does not change which page is saved or cleared.
        private final int page = pageIndex;

        @Override
        protected List<Master> doInBackground(Void... params) {
            try {
                // Without a network connection this returns null, which onPostExecute treats like
                // an empty page by turning off loading more.
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }
                DataHandle<List<Master>> handle = new DataHandle<>(new ArrayList<Master>());
                List<Master> list = handle.appCallPost(
                        AppCallPost.ListByTypeV2(masterType, page, pageSize),
                        new TypeToken<List<Master>>() {
                        }.getType()).getResult();
                //如果加载的是第一页的数据 清空数据库
                int indexRemove = -1;
                // Only a non-empty first page touches the cache. Each entry is tagged with
                // masterType so queryByType can find it, and the logged-in user's own entry is
                // dropped. All rows of this type are then deleted and the new page inserted. An
                // empty first page leaves the old cache as it was.
                if (page == 1 && list != null && list.size() != 0) {
                    for (Master master :
                            list) {
                        //查找当前登录用户自己
                        if (UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(master.getCode())) {
                            // The index is stored and the entry removed after the loop, because
                            // removing inside a for-each loop would throw
                            // ConcurrentModificationException.
                            indexRemove = list.indexOf(master);
                        }
                        master.setMasterType(masterType);
                    }

                    if (indexRemove != -1) {
                        list.remove(indexRemove);
                    }
                    //描述大师分类之后，需要把同类别的删除，再添加
                    masterDao.deleteByType(masterType);
                    masterDao.insertAll(list);
                }
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Master> list) {
            super.onPostExecute(list);
            try {
                if (mFragmentMasteSuperrecyclerview == null) {
                    return;
                }
                // A null or empty page ends paging. Otherwise loading more stays enabled.
                if (list == null || list.size() == 0) {
                    mFragmentMasteSuperrecyclerview.setNoMore(true);
                } else {
                    mFragmentMasteSuperrecyclerview.setNoMore(false);
                    // Page 1 replaces everything shown, including rows that came from the cache,
                    // and later pages are appended.
                    if (page == 1) {
                        masterList.clear();
                    }
                    recyclerViewManage.appendDataAndRefresh(
                            list,
                            masterList,
                            mFragmentMasteSuperrecyclerview,
                            adapter);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }


    /**
     * Reads the rows cached for masterType so the list can show something before the network
     * answers.
     */
    private class MasterListDB extends AsyncTask<Void, Void, List<Master>> {
        @Override
        protected List<Master> doInBackground(Void... params) {
            try {
                return masterDao.queryByType(masterType);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Master> list) {
            super.onPostExecute(list);
            try {
                // Only a non-empty cache replaces the list. In either case the network load for
                // the current pageIndex starts next.
                if (list != null && list.size() != 0) {
                    masterList.clear();
                    masterList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                //从数据库加载完数据之后，开始加载网络数据
                listPostTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
