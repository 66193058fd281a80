/*
 * Shows a paged list of either the users a given user follows (listType 0) or that user's fans
 * (listType 1), loading 15 rows per page from UserRelation. The initial load and pull-to-refresh
 * fetch page 1, and load-more fetches the next page. Every load runs GetMyFollowList on the serial
 * executor, so only one load at a time updates pageIndex and fansList. Tapping an item follows or
 * unfollows that person through PostFollowPost, and a successful post reloads page 1.
 * onDestroyView cancels the most recent task of each kind.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.FansAndFocusAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.UserRelation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关注或粉丝列表页面
 *
 * @param listType 0为关注 1为粉丝
 * @param ：用户id
 */
public class FollowFansFragment extends BaseFragment {

    RefreshRecyclerView recyclerView;
    FansAndFocusAdapter adapter;
    private String userId;

    /**
     * Each field holds only the most recently started task of its kind, so onDestroyView has
     * something to cancel.
     */
    private AsyncTask<String, String, String> followListTask;
    private AsyncTask<String, Void, Boolean> followPostTask;

    /**
     * 当前的页数
     */
    private int pageIndex = 0;
    /**
     * Replaced on the worker thread by a copy that the next load builds on and that onPostExecute
     * hands to the adapter; page 1 starts empty, later pages append.
     */
    private List<Fans> fansList = new ArrayList<Fans>();
    // 0为关注 1为粉丝
    private int listType = 0;

    private OnBothRefreshListener refreshListener = new OnBothRefreshListener() {
        @Override
        public void onRefresh() {
            // An empty parameter makes the task start again at page 1.
            followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
        }

        @Override
        public void onLoadMore() {
            // The parameter "1" makes the task advance pageIndex and append the next page to the
            // rows already loaded.
            followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "1");
        }
    };

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Uses adapter, so this runs in onCreateView only after the adapter has been created.
        adapter.setOnItemClickListener(new FansAndFocusAdapter.OnClickListener() {
            @Override
            public void onItemClick(final Fans fans) {
                if (listType == 0) {//为关注，关注后使其取消关注
                    new DialogManger().showCancelFocusDialog(getContext(), new DialogManger.DialogClick() {
                        @Override
                        public void onSure() {
                            // The second parameter "0" unfollows the person with this code. Each
                            // post runs on a newly created cached thread pool rather than on a
                            // shared executor.
                            followPostTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "0");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {//为粉丝
                    if (fans.getIsTwoWay() == 1) {//1:互相关注的粉丝 ,关注后使其取消关注
                        new DialogManger().showCancelFocusDialog(getContext(), new DialogManger.DialogClick() {
                            @Override
                            public void onSure() {
                                followPostTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "0");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {//单项粉丝 关注后使其互相关注
                        // A one-way fan is followed back at once with "1", and no confirmation
                        // dialog is shown.
                        followPostTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "1");
                    }

                }


            }


        });
    }

    /**
     * 实例化对象
     *
     * @param listType listType 0为关注 1为粉丝
     * @param userId   用户id
     * @return
     */
    public static FollowFansFragment newInstance(int listType, String userId) {
        // Also stored as arguments so a fragment that the system recreates keeps listType and
        // userId.
        FollowFansFragment fansAndFocusFragment = new FollowFansFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("userId", userId);
        fansAndFocusFragment.setArguments(args);
        // The fields are also set directly, so they hold these values even before onCreateView
        // reads the arguments.
        fansAndFocusFragment.listType = listType;
        fansAndFocusFragment.userId = userId;
        return fansAndFocusFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.activity_list, null);
        recyclerView = view.findViewById(R.id.fragment_recycle);
        // Values in the arguments take precedence, and the current field values serve as fallbacks
        // when a key is absent.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", listType);
            userId = getArguments().getString("userId", userId);
        }
        // The adapter is built only after listType and userId have their final values for this
        // view.
        adapter = new FansAndFocusAdapter(getActivity(), listType, userId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);

        RecyclerViewManager.with(adapter,
                new LinearLayoutManager(getActivity()))
                .setMode(RecyclerMode.BOTH)
                .into(recyclerView, getActivity());

        recyclerView.setOnBothRefreshListener(refreshListener);
        // Initial load of page 1; its rows reach the adapter in onPostExecute.
        followListTask=new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,"");

        initEvent();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel(true) interrupts the worker, and a cancelled AsyncTask does not run
        // onPostExecute, so the task neither touches recyclerView nor shows a toast once the view
        // is gone.
        if (followListTask != null) {
            followListTask.cancel(true);
            followListTask=null;
        }
        if (followPostTask != null) {
            followPostTask.cancel(true);
            followPostTask=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    class GetMyFollowList extends AsyncTask<String, String, String> {

        /**
         * Holds the list that this run built, so onPostExecute shows exactly that result even
         * though fansList is shared between loads.
         */
        private List<Fans> loadedList;

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall ac = null;
                // Worked example: a refresh sets pageIndex to 1, and two load-mores after it make
                // it 2 and then 3.
                if ("1".equals(params[0])) {
                    pageIndex++;
                } else {
                    pageIndex = 1;
                }
                if (listType == 0) {
                    ac = UserRelation.getUserFollowList(userId, pageIndex, 15);
                } else {
                    ac = UserRelation.getUserFansList(userId, pageIndex, 15);
                }
                // Result codes: 10001 means loaded, 10002 means the server returned error text,
                // 10003 means there was no call result, and 10004 means an exception was thrown
                // and reported.
                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        JSONArray rows;
                        // ac.Result is serialized back to JSON with Gson so that org.json can read
                        // its Rows array. A missing Rows key throws, and the load ends as 10004.
                        String strResult = new Gson().toJson(ac.Result);
                        JSONObject json = new JSONObject(strResult);
                        rows = json.getJSONArray("Rows");
                        List<Fans> list = new ArrayList<Fans>();
                        // Page 1 starts from an empty list, and later pages copy the rows loaded
                        // so far. For example, 30 rows after page 2 plus up to 15 rows from page 3
                        // gives at most 45.
                        if (pageIndex != 1) {
                            list.addAll(fansList);
                        }
                        for (int i = 0; i < rows.length(); i++) {
                            Fans fans = new Gson().fromJson(rows.getString(i), Fans.class);
                            list.add(fans);
                        }
                        // A new list is assigned and the old one is left unmodified, so the list
                        // already given to the adapter is not changed from this thread.
                        fansList = loadedList = list;
                        return "10001";
                    } else {
                        return "10002";
                    }
                } else {
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return "10004";

            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Called before the switch, so the refresh state is completed whatever the result.
                recyclerView.completeRefresh();
                // Only a successful load replaces the adapter data; after any failure the list on
                // screen stays as it was.
                switch (s) {
                    case "10002":
                        break;
                    case "10001":
                        adapter.setData(loadedList);
                        break;
                    default:

                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

        }
    }



    /*关注或取消关注的post请求*/
    private class PostFollowPost extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Boolean result = false;
                // params[0] is the person's code, and params[1] is parsed as the follow flag: 1
                // follows and 0 unfollows.
                Object[] post = AppCallPost.PostFollow(params[0],Integer.parseInt(params[1]));
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                result = dataHandle.appCallPost(post, new TypeToken<Boolean>() {
                }.getType()).getResult();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Any failure here, including a flag that is not a number, is reported and counted
                // as false.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            try {
                // A null result fails to unbox here and is caught below, so no toast is shown in
                // that case.
                if (s) {
                    // Reloads from page 1 so that the list reflects the changed follow state.
                    followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
                } else {
                    Toast.makeText(getContext(), getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

        }
    }
}
