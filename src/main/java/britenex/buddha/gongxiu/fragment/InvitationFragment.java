/*
 * Shows a paged list of users in a SuperRecyclerView: followed users or fans, depending on
 * listType. The view's refresh and load-more callbacks reset or advance pageIndex and start an
 * InvitationListPost. That task reads pageIndex when it runs, fetches one page for the code of
 * MainApplication.userInfo, and on success hands the result to RecyclerViewManage together with
 * the shared fansList and adapter. Views are bound in onCreateView, set up in onViewCreated, and
 * the running request is cancelled in onDestroyView.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.work.adapter.InvitationAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class InvitationFragment extends BaseFragment implements SuperRecyclerView.LoadingListener{

    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    private AsyncTask listTask;
    private static final String TAG = "InvitationFragment";
    private int pageIndex = 1;
    private int pageSize = 15;
    private RecyclerViewManage recyclerViewManage;
    private InvitationAdapter invitationAdapter;
    private ArrayList<Fans> fansList;
    /**
     * 0 requests the follow list, and any other value requests the fans list.
     */
    private int listType;
    /**
     * Only handed to InvitationAdapter; the list requests use the code of MainApplication.userInfo
     * instead.
     */
    private int userId;

    private void initData() {
        fansList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        invitationAdapter = new InvitationAdapter(getActivity(), fansList, userId);
        // Registering this fragment as the loading listener routes the view's refresh and
        // load-more gestures to onRefresh and onLoadMore.
        mRecyclerview.setLoadingListener(this);
        recyclerViewManage.setupRefreshLoadList(mRecyclerview, invitationAdapter,  recyclerViewManage.createLinearLayoutManager(1));
        // Starts the first load with page 1.
        onRefresh();
    }
    private void initView() {
    }
    private void initEvent() {
    }


    /**
     * The arguments keep both values so that onCreateView can restore them after the system
     * recreates the fragment.
     */
    public static InvitationFragment newInstance(int listType, int userId){
        InvitationFragment fragment = new InvitationFragment();
        fragment.listType = listType;
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putInt("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", listType);
            userId = getArguments().getInt("userId", userId);
        }
        View view = View.inflate(getContext(), R.layout.fragment_invitation, null);
        ButterKnife.bind(InvitationFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(InvitationFragment.this);
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }

    private class InvitationListPost extends AsyncTask<String, Void, List<Fans>> {
        @Override
        protected List<Fans> doInBackground(String... s) {
            try {
                // pageIndex is read here on the background thread, so the page requested is
                // whatever the field holds when the task runs, not when it was created.
                return listType == 0 ?
                           new DataHandle<>(new ArrayList<Fans>()).appCallPost(AppCallPost.GetUserFollowList(MainApplication.userInfo.getCode(), pageIndex, pageSize), new TypeToken<List<Fans>>() {
                          }.getType()).getResult()
                          : new DataHandle<>(new ArrayList<Fans>()).appCallPost(AppCallPost.GetUserFansList(MainApplication.userInfo.getCode(), pageIndex, pageSize), new TypeToken<List<Fans>>() {
                          }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Fans> s) {
            super.onPostExecute(s);
            // A null result, returned after an exception, leaves the list and the view untouched.
            if (s != null) {
                try {
                    LogUtil.getInstance().logDebug(TAG, "InvitationListPost: " + s);
                    // Only a non-empty first page replaces the existing entries; an empty page 1
                    // keeps what is shown, and later pages are passed on to be appended.
                    if (pageIndex == 1 && s.size() > 0) {
                        fansList.clear();
                    }
                    recyclerViewManage.appendDataAndRefresh(s, fansList, mRecyclerview, invitationAdapter);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        listTask = new InvitationListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        listTask = new InvitationListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound mRecyclerview, which initData needs.
        initView();
        initData();
        initEvent();
    }

}
