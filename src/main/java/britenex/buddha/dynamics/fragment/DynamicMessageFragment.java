/*
 * Shows one kind of message list, chosen by an int argument, and loads it page by page in the
 * background. newInstance stores the kind, and onViewCreated registers for EventBus and runs
 * initData, which wires the adapter and makes this fragment the list's refresh and load-more
 * listener. onRefresh and onLoadMore set the shared page counter and start a GetDynaMessagePost,
 * whose onPostExecute merges the result into messages and switches between the list and the frame
 * layout. onDestroyView unbinds the views, unregisters and cancels the latest task.
 */
package britenex.buddha.dynamics.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.adapter.DynamicMessageAdapter;
import britenex.buddha.entity.DynamicMessageListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicMessageFragment extends BaseFragment implements SuperRecyclerView.LoadingListener  {
    private int type;
    private static final String emptyString = "";
    @Bind(R.id.dynamic_message_recycle_view)
    SuperRecyclerView mRecycleView;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;

    //动态的集合
    private List<DynamicMessageListModel> messages = new ArrayList<>();
    /**
     * page is the page last requested; each task copies it when created so onPostExecute can spot
     * a stale result.
     */
    private int page = 1, pageSize = 15;
    private AsyncTask<String, String, List<DynamicMessageListModel>> loadTask;
    private DynamicMessageAdapter adapter;

    private void initData() {
        // Read under the same key newInstance used; with no such entry the field keeps its value,
        // 0 at first, which doInBackground sends to the share request.
        type = getArguments().getInt(emptyString, type);
        adapter = new DynamicMessageAdapter(getContext(), messages, type);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupRefreshLoadList(mRecycleView, adapter, manage.createLinearLayoutManager(1));
        mRecycleView.setLoadingListener(this);
        adapter.notifyDataSetChanged();

        // Shows the refreshing state; the loads themselves start from the onRefresh and onLoadMore
        // callbacks registered above.
        mRecycleView.setRefreshing(true);
    }

    //fragment中根据值不同写相应的新建方法
    public static DynamicMessageFragment newInstance(int i) {
        DynamicMessageFragment fragment = new DynamicMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(emptyString, i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_message_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which lets a task that finishes later return early in
        // onPostExecute.
        ButterKnife.unbind(this);
        //取消注册EventBus事件监听
        EventBus.getDefault().unregister(this);
        // Once the latest task is cancelled, AsyncTask calls onCancelled for it rather than
        // onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        int type = eventBusMessage.getType();
        switch (type) {
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the task is built so the task captures the new value; the first
        // load-more after a refresh asks for page 2.
        page += 1;
        loadTask = new GetDynaMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        // Back to 1, which makes any load-more still in flight stale because its captured page no
        // longer equals page.
        page = 1;
        loadTask = new GetDynaMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册EventBus收到事件监听
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {

    }

    private class GetDynaMessagePost extends AsyncTask<String, String, List<DynamicMessageListModel>> {
        private String toastMessage = "";
        /**
         * Copied when the task is constructed on the calling thread, not when doInBackground runs.
         */
        private final int requestPage = page;

        @Override
        protected List<DynamicMessageListModel> doInBackground(String... strings) {
            try {

                // No network yields null, which onPostExecute handles like an empty page.
                if (!Common.isNetworkAvailable(getContext())) {

                    return null;
                }

                Utils.getDeviceId2();

                DataHandle entityData = new DataHandle<>(new ArrayList<DynamicMessageListModel>());

                // Types 1 and 2 each call their own AppCallPost request and any other type calls
                // the share request; all send requestPage and pageSize and parse the reply into a
                // DynamicMessageListModel list.
                if (type == 1) {
                    entityData.appCallPost(AppCallPost.GetMessageComments(requestPage, pageSize), new TypeToken<List<DynamicMessageListModel>>() {
                    }.getType());
                } else if (type == 2) {
                    entityData.appCallPost(AppCallPost.GetMessageDZ(requestPage, pageSize), new TypeToken<List<DynamicMessageListModel>>() {
                    }.getType());
                } else {
                    entityData.appCallPost(AppCallPost.GetMessageShare(requestPage, pageSize), new TypeToken<List<DynamicMessageListModel>>() {
                    }.getType());
                }

                LogUtil.getInstance().logDebug(TAG, entityData.getAppcallJson());
                return (ArrayList<DynamicMessageListModel>) entityData.getResult();

            } catch (Exception ex) {
                // Failures are reported through ExCatch and yield null.
                ExCatch.catchUpLoad(ex);

                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DynamicMessageListModel> dynamicsList) {
            super.onPostExecute(dynamicsList);
            try {

                // Null once onDestroyView has unbound the views, so nothing is touched after that.
                if (mRecycleView == null) {
                    return;
                }
                // The page captured when the task was created picks the branch; a later page whose
                // result arrives after a refresh or newer load-more is dropped.
                if (requestPage != 1) {
                    mRecycleView.completeLoadMore();
                    if (requestPage != page) {
                        return;
                    }
                    // A null or empty later page marks the end so no more load-more is offered;
                    // the next first-page result clears that flag again.
                    if (dynamicsList == null || dynamicsList.size() == 0) {
                        mRecycleView.setNoMore(true);
                    }
                } else {
                    messages.clear();
                    mRecycleView.completeRefresh();
                    mRecycleView.setNoMore(false);
                }
                if (dynamicsList != null && dynamicsList.size() > 0) {
                    messages.addAll(dynamicsList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (toastMessage.length() > 0) {
                        showToast(toastMessage, Toast.LENGTH_SHORT);
                    }
                }
                // The list and the frame layout are shown alternately: with 3 messages the list
                // shows, with none only the frame layout does.
                if (messages.size() > 0) {
                    mRecycleView.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    mRecycleView.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }

                // Posted after every handled result, empty or not.
                EventBus.getDefault().post(new EventBusMessage(277));
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }
}
