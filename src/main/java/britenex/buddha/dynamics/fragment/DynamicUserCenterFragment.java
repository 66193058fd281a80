/*
 * Shows a paged, pull-to-refresh list of a user's posts, with tip views for the empty, offline and
 * logged-out cases. After onCreateView binds the views, onViewCreated registers with EventBus,
 * hides the tips and runs initData. initData sets up the adapter over the shared dynamicList and
 * loads page 1 if someone is logged in. Each load runs GetUserDynamicsPost in the background with
 * the current pageIndex, and its onPostExecute resets or extends dynamicList and picks which tip
 * to show. EventBus messages edit dynamicList in place by post id, or trigger a reload or a
 * delete, and onDestroyView unregisters and cancels the pending tasks.
 */
package britenex.buddha.dynamics.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 他人动态以及自己的动态列表
 */
public class DynamicUserCenterFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {


    private DynamicListAdapter adapter;
    /**
     * Holds the latest list request so onRefresh and onDestroyView can cancel it. Only the most
     * recent one is tracked.
     */
    private AsyncTask<String, String, List<DynamicListModel>> loadTask;
    private AsyncTask<Integer, String, Boolean> deleteTask;
    /**
     * Empty while logged out. Otherwise it holds the logged-in user's code, which doInBackground
     * compares to pick the endpoint.
     */
    private String userCode = "";
    //列表数据
    private List<DynamicListModel> dynamicList = new ArrayList<>();
    /**
     * pageIndex is 1-based and read by the background task when it runs; pageSize is sent with
     * every request; initialItemCount is passed to the adapter.
     */
    private int pageIndex = 1, pageSize = 10, initialItemCount = 5;
    private boolean loadEnabled = true;

    @Bind(R.id.dynamic_list_recycle_view)
    SuperRecyclerView mRecycleview;
    @Bind(R.id.no_data_tip)
    TextView mTipView;
    @Bind(R.id.dynamic_list_tip_action)
    TextView mTipAction;
    @Bind(R.id.dynamic_list_tip_layout)
    LinearLayout mTipLayout;


    /**
     * 隐藏所有状态View
     */
    private void hideTipViews() {
        mTipLayout.setVisibility(View.GONE);
        mTipView.setVisibility(View.GONE);
        mTipAction.setVisibility(View.GONE);
    }

    /**
     * Returns a fragment whose arguments Bundle is left empty.
     */
    public static DynamicUserCenterFragment newInstance(int index) {
        DynamicUserCenterFragment fragment = new DynamicUserCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载动态列表
     *
     */
    private void loadDynamics() {
        // Resetting to page 1 makes onPostExecute clear dynamicList before adding the result, so a
        // reload replaces the list instead of appending to it.
        pageIndex = 1;
        // Each call starts the task on a newly created cached thread pool.
        loadTask = new GetUserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 确认删除动态
     *
     * @param model
     */
    private void confirmDelete(final DynamicListModel model) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "", getString(R.string.confirm_delete_dynamic)
                , getString(R.string.sure), getString(R.string.cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onResult(boolean isConfirm) {
                if (!isConfirm) {
                    // The loading indicator shown here is dismissed in
                    // DeleteDynamicPost.onPostExecute.
                    showLoading();
                    // The post id travels as the task's only parameter, so doInBackground reads it
                    // as params[0].
                    deleteTask = new DeleteDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(), model.getId());
                }
            }
        });
    }

    /**
     * 空数据动态提示
     */
    private void showEmptyTip() {
        // The layout, the text and the action are all made visible. hideTipViews later hides all
        // three again.
        mTipLayout.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText(getString(R.string.his_dynamics_no_data));
        mTipAction.setVisibility(View.VISIBLE);
        mTipAction.setText(getString(R.string.publish_new_dynamic));
    }

    /**
     * 删除确认弹层
     */
    private void showDeleteDialog(final DynamicListModel model) {
        // A plain Dialog styled with PoolBottomDialog and given custom content; it is placed at
        // the bottom and stretched to screen width below.
        final Dialog bottomDialog = new Dialog(getContext(), R.style.PoolBottomDialog);
        View contentView = View.inflate(getContext(), R.layout.dialog_delete_comfirm_bottom, null);
        TextView confirmView = (TextView) contentView.findViewById(R.id.confirm_btn);
        TextView cancelView = (TextView) contentView.findViewById(R.id.cancel_btn);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting requires a login; a logged-out user gets a toast and the login screen
                // instead of the second confirmation.
                if (UserInfo.isLogin()) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "", getString(R.string.confirm_delete_dynamic)
                            , getString(R.string.sure), getString(R.string.cancel));
                    confirmDialog.show();
                    confirmDialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onResult(boolean isConfirm) {
                            if (!isConfirm) {
                                showLoading();
                                deleteTask = new DeleteDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(), model.getId());
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                // The bottom sheet closes after either branch, leaving only the confirmation
                // dialog or the login screen visible.
                bottomDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the screen size from the host activity so the dialog width can match the full
        // display width in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * 未登录提示
     */
    private void showNotLoginTip() {
        mTipLayout.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        // Clears any empty or offline message, so in this state only the action text, the login
        // prompt string, carries meaning.
        mTipView.setText("");
        mTipAction.setVisibility(View.VISIBLE);
        mTipAction.setText(getString(R.string.dynamic_focus_no_login));
    }

    /**
     * 无网络状态提示
     */
    private void showNoNetworkTip() {
        mTipLayout.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText(getString(R.string.no_network));
        // The action is hidden here, so while offline there is nothing to tap in the tip area.
        mTipAction.setVisibility(View.GONE);
    }

    protected void initEvent() {

    }

    protected void initData() {
        try {
            // The adapter and this fragment share dynamicList; initialItemCount and the host
            // activity are passed through to the adapter.
            adapter = new DynamicListAdapter(getContext(), dynamicList, initialItemCount,getActivity());
            //设置 recycleview 的样式 和 适配器
            RecyclerViewManage manage = new RecyclerViewManage(getContext());
            // Sets the list up with a linear layout manager built from the value 1, plus refresh
            // and load-more support. This fragment is then registered as the LoadingListener that
            // receives onRefresh and onLoadMore.
            manage.setupRefreshLoadList(mRecycleview, adapter, manage.createLinearLayoutManager(1));
            mRecycleview.setLoadingListener(this);
            adapter.notifyDataSetChanged();

            // Only a logged-in user triggers a load; otherwise userCode is reset and the
            // not-logged-in tip is shown.
            if (UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
                loadDynamics();
            } else {
                userCode = "";
                showNotLoginTip();
            }
        } catch (Exception e) {
            // Setup failures are passed to ExCatch.catchUpLoad and not rethrown, so the view is
            // still shown.
            ExCatch.catchUpLoad(e);
        }
    }

    protected void initView() {
        mTipLayout.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent. ButterKnife.bind must run here, before onViewCreated,
        // because initView and initData use the bound fields.
        View view = inflater.inflate(R.layout.fragment_dynamic_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The task cancels below mean that a cancelled AsyncTask
        // skips onPostExecute, so no callback touches the released views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before initData means any event posted from then on reaches
        // onEventMainThread. A second registration without onDestroyView in between would throw
        // from EventBus.
        EventBus.getDefault().register(this);
        // initView must run before initData; otherwise it would hide the not-logged-in tip that
        // initData may have just shown.
        initView();
        initData();
        initEvent();
    }

    /**
     * Runs on the main thread, so changes to dynamicList and the adapter happen on the UI thread.
     * Any exception, including a content object of the wrong type for a cast, is passed to
     * ExCatch.catchUpLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            // The content of type 276 is the post model to delete; it goes through the same
            // confirm-then-delete path as the bottom sheet, without the login check.
            if (276 == message.getType()) {
                confirmDelete((DynamicListModel) message.getContent());
            } else if (116 == message.getType()) {//选中移动
                mRecycleview.scrollToPosition(1);
                mRecycleview.setRefreshing(true);
            } else if (271 == message.getType()) {//删除动态
                // Unboxes the message content as the post id. Each id-based branch stops at the
                // first matching entry.
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        dynamicList.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (272 == message.getType()) {//点赞/取消点赞
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        // The count is computed from the old isThumb before the flag is flipped on
                        // the next line. For example, total 5 with isThumb 1 becomes 4 and isThumb
                        // 0, while total 5 with isThumb 0 becomes 6 and isThumb 1.
                        dynamicList.get(i).setTotalThumbs(dynamicList.get(i).getIsThumb() == 1 ? dynamicList.get(i).getTotalThumbs() - 1 : dynamicList.get(i).getTotalThumbs() + 1);
                        dynamicList.get(i).setIsThumb(dynamicList.get(i).getIsThumb() == 1 ? 0 : 1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }else if (274==message.getType()){//添加评论
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        dynamicList.get(i).setTotalComments(dynamicList.get(i).getTotalComments()+1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }else if (273==message.getType()){//删除评论
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    // The >= 1 guard keeps the comment count from going below zero. A matching
                    // entry with zero comments is skipped and the search goes on.
                    if (dynamicList.get(i).getId() == dynamicId && dynamicList.get(i).getTotalComments() >= 1) {
                        dynamicList.get(i).setTotalComments(dynamicList.get(i).getTotalComments()-1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }else if (275==message.getType()){//分享成功
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        dynamicList.get(i).setTotalShares(dynamicList.get(i).getTotalShares()+1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (80 == message.getType()) {//登录
                // Type 80 reloads for the newly logged-in user. On logout, it clears the list and
                // shows the not-logged-in tip instead.
                if (UserInfo.isLogin()) {
                    userCode = MainApplication.userInfo.getCode();
                    hideTipViews();
                    loadDynamics();
                } else {
                    showNotLoginTip();
                    if (dynamicList != null) {
                        dynamicList.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the task starts, because the task reads pageIndex when it runs.
        // With pageSize 10, the second call requests page 2, and onPostExecute appends it because
        // pageIndex is no longer 1.
        pageIndex += 1;
        loadTask = new GetUserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        // cancel(true) means the older task's onPostExecute does not run, so its page cannot be
        // added after this page-1 reload.
        if (loadTask != null) loadTask.cancel(true);
        pageIndex = 1;
        loadTask = new GetUserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * 获取用户动态数据列表
     */
    private class GetUserDynamicsPost extends AsyncTask<String, String, List<DynamicListModel>> {
        @Override
        protected List<DynamicListModel> doInBackground(String... params) {
            try {
                DataHandle<List<DynamicListModel>> dataHandle = new DataHandle(new ArrayList<DynamicListModel>());
                // Uses the own-home request when someone is logged in and userCode matches their
                // code. Otherwise it requests the posts of userCode.
                if (UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(userCode)) {
                    //我的主页
                    dataHandle.appCallPost(AppCallPost.getMyDynamicHomeDta(pageIndex, pageSize),
                            new TypeToken<List<DynamicListModel>>() {
                            }.getType());
                } else {
                    dataHandle.appCallPost(AppCallPost.getUserDynamicHomeDta(userCode, pageIndex, pageSize),
                            new TypeToken<List<DynamicListModel>>() {
                            }.getType());
                }
                LogUtil.getInstance().logDebug(TAG, dataHandle.getAppcallJson());
                // The same DataHandle that made the call supplies the parsed list. On any
                // exception null is returned, and onPostExecute treats that as no more data.
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> result) {
            super.onPostExecute(result);
            try {
                // Dismisses loading for every load, including those started by refresh or load
                // more.
                dismissLoading();
                // mRecycleview is null once ButterKnife.unbind has run, so list and tip updates
                // are skipped after the view is destroyed.
                if (mRecycleview != null) {
                    // pageIndex is read when the result arrives, not when it was requested, so
                    // page 1 clears the list before the new items are added.
                    if (pageIndex == 1) {
                        dynamicList.clear();
                    }
                    mRecycleview.completeRefresh();
                    mRecycleview.completeLoadMore();
                    // An empty or failed page stops further load-more calls. For example, 3 items
                    // with pageSize 10 still leaves load-more on until a later page returns
                    // nothing.
                    if (result == null || result.size() == 0) {
                        mRecycleview.setNoMore(true);
                    }
                    if (result != null) {
                        dynamicList.addAll(result);
                    }
                    // With an empty list, the tip depends on connectivity at the moment the result
                    // arrives: offline shows the no-network tip, online shows the empty tip.
                    if (dynamicList != null && dynamicList.size() <= 0) {
                        if (!Common.isNetworkAvailable(getContext())) {
                            showNoNetworkTip();
                        } else {
                            showEmptyTip();
                        }
                    } else {
                        hideTipViews();
                    }
                }
                // Logout wins over the result: if nobody is logged in when it arrives, the list is
                // cleared and the not-logged-in tip replaces the other tips.
                if (!UserInfo.isLogin() && dynamicList != null) {
                    dynamicList.clear();
                    showNotLoginTip();
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 删除动态请求
     */
    private class DeleteDynamicPost extends AsyncTask<Integer, String, Boolean> {
        /**
         * Filled from the request's DataHandle in doInBackground.
         */
        private String errorToast = "";
        /**
         * Stores the requested id in doInBackground so onPostExecute can find the post to remove.
         */
        private int dynamicId = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                dynamicId = params[0];
                DataHandle<Boolean> dataHandle = new DataHandle(new Boolean(false));
                Boolean result = dataHandle.appCallPost(AppCallPost.deleteDynamic(params[0]),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // Only a true result removes the post and shows the success toast. A null result
                // from a failed request unboxes into an exception that the catch handles after
                // loading was dismissed.
                if (result) {
                    // Removes only the first entry with the matching id, then refreshes the
                    // adapter.
                    for (int i = 0; i < dynamicList.size(); i++) {
                        if (dynamicList.get(i).getId() == dynamicId) {
                            dynamicList.remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    showToast(getString(R.string.common_delete_success));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick(R.id.dynamic_list_tip_action)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_list_tip_action:
                // A logged-in user with network posts EventBus type 117; a logged-in user offline
                // gets a toast; a logged-out user is sent to the login screen.
                if (UserInfo.isLogin()) {
                    //判断网络
                    if (!Common.isNetworkAvailable(getContext())) {
                        showToast(getString(R.string.no_network));
                        return;
                    }
                    EventBus.getDefault().post(new EventBusMessage(117));
                } else {
                    showToast(getString(R.string.no_login));
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            // The binder attaches this method only to the tip action view, so the title_back case
            // is reached only if another caller passes such a view.
            case R.id.title_back:
                finish();
                break;
        }
    }
}
