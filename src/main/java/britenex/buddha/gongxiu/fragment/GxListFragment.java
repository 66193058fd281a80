/*
 * Shows a paged grid of DtoMeditation items for one gongxiuType, fetched on background AsyncTasks,
 * and opens GxActivity for an item once the server accepts an enter request. onViewCreated builds
 * the adapter and loads page 1. Pull-to-refresh, the empty view's retry and an EventBus message of
 * type 95 restart from page 1, while load-more advances pageIndex. ListMeditationPost reads
 * pageIndex in the background and, on the main thread, replaces or extends the shared list, or
 * switches the empty view and stops loading. Item taps branch on status to a tip dialog or to a
 * READ_PHONE_STATE check followed by EnterMeditationPost.
 */
package britenex.buddha.gongxiu.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxListAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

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
 * 功修Fragment
 */
public class GxListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyView;
    private GxListAdapter adapter;
    /**
     * Shared list backing the adapter; ListMeditationPost clears it on page 1 and appends to it,
     * so the adapter must hold this same instance.
     */
    private ArrayList<DtoMeditation> meditations;
    private RecyclerViewManage recyclerViewManage;
    private int pageSize = 15;
    private int gongxiuType;
    /**
     * Page number sent with each list request; onLoadMore increments it and every refresh path
     * sets it back to 1.
     */
    private int pageIndex = 1;//页面从第一页开始
    /**
     * Latest started tasks, kept only so onDestroyView can cancel them; each new start overwrites
     * the previous reference.
     */
    private AsyncTask enterMeditationTask;
    private AsyncTask listMeditationTask;

    /**
     * gongxiuType is also kept in the arguments, so it is restored if the system recreates the
     * fragment.
     */
    public static GxListFragment newInstance(int gongxiuType) {
        GxListFragment fragment = new GxListFragment();
        fragment.gongxiuType = gongxiuType;
        Bundle args = new Bundle();
        args.putInt("gongxiuType", gongxiuType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        meditations = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new GxListAdapter(getContext(), meditations, gongxiuType);
        // Registers this fragment so pull-to-refresh and load-more call onRefresh and onLoadMore.
        mRecycleview.setLoadingListener(this);
        recyclerViewManage.setupRefreshLoadList(mRecycleview, adapter, recyclerViewManage.createGridLayoutManager(1,2));
        // Starts the first page load; nothing is fetched before this call.
        onRefresh();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onRefresh, but also shows the loading indicator, which
                // onPostExecute dismisses when the result arrives.
                pageIndex = 1;
                listMeditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                showLoading();
            }
        });

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoMeditation>() {
            @Override
            public void onItemClick(View view, final DtoMeditation item, int position) {
                // Status 0 and 9 only show an informational dialog with the reviewing or
                // publishing text; 1 to 3 try to enter; any other status does nothing.
                switch (item.getStatus()) {
                    case 0:
                        new DialogManage().showTitleConfirmDialog(getActivity(), getString(R.string.common_tip_title), getString(R.string.gx_reviewing), getString(R.string.know), new DialogManage.OnBtnListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                        break;
                    case 1:
                    case 2:
                    case 3://可进入
                        // Entering is attempted only when READ_PHONE_STATE is granted; the request
                        // sends the item id together with the device id from Utils.getDeviceId2.
                        GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
                            @Override
                            public void onPermissionResult(boolean isFullPermission) {
                                if (isFullPermission) {
                                    enterMeditationTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), item.getId());
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, Manifest.permission.READ_PHONE_STATE);

                        break;
                    case 9://发布中（不可进入）

                        new DialogManage().showTitleConfirmDialog(getActivity(), getString(R.string.common_tip_title), getString(R.string.gx_publishing), getString(R.string.know), new DialogManage.OnBtnListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading the argument restores gongxiuType when the system recreates the fragment through
        // its empty constructor; the current field value is the fallback.
        if (getArguments() != null) {
            gongxiuType = getArguments().getInt("gongxiuType", gongxiuType);
        }
        View view = View.inflate(getContext(), R.layout.fragment_gxlist, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so a type 95 message reloads the list
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) keeps onPostExecute from running after unbind has nulled the views it
        // touches.
        if (enterMeditationTask != null) {
            enterMeditationTask.cancel(true);
            enterMeditationTask = null;
        }
        if (listMeditationTask != null) {
            listMeditationTask.cancel(true);
            listMeditationTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Only messages of type 95 reload from page 1; other types are ignored.
        if (message.getType() == 95) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the task starts, so the background request asks for the
        // next page.
        pageIndex++;
        listMeditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        listMeditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initData creates the adapter that initEvent attaches the click listener
        // to.
        initView();
        initData();
        initEvent();
    }

    private class ListMeditationPost extends AsyncTask<Void, Void, List<DtoMeditation>> {
        private int listType = 0;

        @Override
        protected List<DtoMeditation> doInBackground(Void... params) {
            try {
                // Maps gongxiuType to the list type sent to the server: 0 stays 0, 1 becomes -1, 2
                // becomes 1; any other type keeps the initial 0.
                switch (gongxiuType) {
                    case 0:
                        listType = 0;
                        break;
                    case 1:
                        listType = -1;
                        break;
                    case 2:
                        listType = 1;
                        break;
                }
                List<DtoMeditation> listMeditation = new DataHandle<>(new ArrayList<DtoMeditation>()).appCallPost(AppCallPost.ListMeditationV2(listType, pageIndex, pageSize),
                        new TypeToken<List<DtoMeditation>>() {
                        }.getType()).getResult();
                return listMeditation;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> meditations) {
            super.onPostExecute(meditations);
            try {
                if (meditations != null && meditations.size() > 0) {
                    // pageIndex is read as it stands when the result arrives; on page 1 the new
                    // items replace the list instead of adding to it.
                    if (pageIndex == 1) {
                        GxListFragment.this.meditations.clear();
                    }
                    mEmptyView.setVisibility(View.GONE);
                    recyclerViewManage.appendDataAndRefresh(meditations, GxListFragment.this.meditations, mRecycleview, adapter);
                } else {
                    // With page 1 and nothing yet shown, the empty view reports either no network
                    // or no data; otherwise existing items stay and the empty view is hidden.
                    if (pageIndex == 1 && GxListFragment.this.meditations != null && GxListFragment.this.meditations.size() <= 0) {
                        if (!Common.isNetworkAvailable(getContext())) {
                            mEmptyView.showBadNetwork();
                        } else {
                            mEmptyView.showEmpty();
                        }
                        mRecycleview.completeRefresh();
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mRecycleview.completeRefresh();
                    }
                    // An empty or failed page of any number sets no-more on the list.
                    mRecycleview.setNoMore(true);
                }
                // Reached on both branches, so the load-more footer and the loading indicator
                // settle either way.
                mRecycleview.completeLoadMore();
                dismissLoading();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    private class EnterMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * errorToast stays empty unless the server handle supplies text, so a failed request with
         * no message shows no dialog.
         */
        private String errorToast = "";
        private Integer meditationId = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // The id is kept in a field so onPostExecute can pass it to GxActivity as the
                // gongxiu_id extra.
                meditationId = params[0];
                DataHandle<Boolean> handle = new DataHandle<>(false).appCallPost(AppCallPost.EnterMeditation(meditationId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                }.getType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean) {
                    startActivity(new Intent(getContext(), GxActivity.class).putExtra("gongxiu_id", meditationId));
                } else if (!TextUtils.isEmpty(errorToast)) {
                    new DialogManage().showGongXiuJinanDialog(getActivity(), errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
