/*
 * Shows the user's meditation events as a paged list and lets the user enter one. A type of 1
 * loads the sponsor list; any other type loads the attention list. onRefresh and onLoadMore set
 * the page, then start a background request whose result is appended to the shared records list
 * behind the adapter. When the adapter reports an end tap, the code asks for the phone-state
 * permission and then checks with the server whether this device may enter. If it may, GxActivity
 * is opened. onDestroyView cancels any request still running.
 */
package britenex.buddha.gongxiu.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxRecordAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

// 我的活动
public class MyEventFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    /**
     * Backing list handed to the adapter; both loaders clear it on page 1 and append every later
     * page, so it holds what the RecyclerView shows.
     */
    private List<DtoMeditation> records;
    private RecyclerViewManage recyclerViewManage;
    private GxRecordAdapter adapter;
    /**
     * Page size sent with every request; pageIndex is 1-based, reset to 1 by onRefresh and bumped
     * by onLoadMore before the task is started, and the background task reads it when it runs.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    private View rootView;
    private SuperRecyclerView recyclerView;
    /**
     * Kept so onDestroyView can cancel whatever request is still running; each new request
     * overwrites the reference.
     */
    private AsyncTask eventTask, myRecordTask,blacklistTask;
    /**
     * Collect every page fetched by the matching loader since the view was created; their size,
     * not records, decides whether the empty-state layout is shown.
     */
    private List<DtoMeditation> sponsorList,attentionList;
    private LinearLayout noDataLayout;
    /**
     * Set by the adapter's end callback before IfBlacklist starts and read in both its background
     * and post steps, so the later tap wins if two overlap.
     */
    private int meditationId;
    /**
     * 1 selects the sponsor list loader; any other value selects the attention list loader.
     */
    private int type;

    /**
     * Stores type both in the field and in the arguments Bundle; onCreateView prefers the Bundle
     * value, so the choice survives the system recreating the fragment, when only the arguments
     * are restored.
     */
    public static MyEventFragment newInstance(int type) {
        MyEventFragment plugIn = new MyEventFragment();
        plugIn.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        plugIn.setArguments(args);
        return plugIn;
    }

    private void initRecycler() {
        recyclerView.setLoadingListener(this);
        records = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getActivity());
        adapter = new GxRecordAdapter(getActivity(),records);
        recyclerViewManage.setupRefreshLoadList(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        //查询是否进入过
       adapter.setEndListener(new GxRecordAdapter.EndListener() {
           @Override
           public void onEnd(DtoMeditation dtoMeditation) {
               meditationId = dtoMeditation.getId();
               // The entry check sends the device id, so READ_PHONE_STATE must be granted first;
               // on denial only a toast is shown and no request is made.
               GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
                   @Override
                   public void onPermissionResult(boolean granted) {
                       if (granted){
                           // Each call builds a fresh cached thread pool, so requests never queue
                           // behind one another.
                           blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool());
                       }else {
                           Toast.makeText(getActivity(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                       }
                   }
               }, Manifest.permission.READ_PHONE_STATE);
           }
       });
        // Loads the first page right after wiring, so the list fills without a pull gesture.
        onRefresh();
    }


    private void initView() {
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.gx_record_recycleview);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
        //数据源
        attentionList = new ArrayList<>();
        sponsorList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the field value when the key is absent.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        rootView = View.inflate(getContext(), R.layout.fragment_myevent, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initRecycler();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the running request; AsyncTask then skips onPostExecute, so no
        // result reaches views that are being torn down.
        if (blacklistTask != null) {
            blacklistTask.cancel(true);
            blacklistTask = null;
        }

        if (eventTask != null) {
            eventTask.cancel(true);
            eventTask = null;
        }
        if (myRecordTask != null) {
            myRecordTask.cancel(true);
            myRecordTask = null;
        }


    }

    @Override
    public void onLoadMore() {
        // Example: after the first page, pageIndex goes from 1 to 2 and the next 15 items are
        // requested and appended.
        pageIndex++;
        if (type == 1) {
            myRecordTask = new MyRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            eventTask = new EventRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (type == 1) {
            myRecordTask = new MyRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            eventTask = new EventRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /*
  查询加载数据
   */
    private class EventRecordListData extends AsyncTask<Void, Void, List<DtoMeditation>> {


        @Override
        protected List<DtoMeditation> doInBackground(Void... voids) {

            try {
                // Starts from an empty list so getResult has a value even if the call yields no
                // data.
                DataHandle<List<DtoMeditation>> handle =
                        new DataHandle<>(new ArrayList<DtoMeditation>());
                Object[] json = AppCallPost.Myattention(pageIndex,pageSize);
                Type type = new TypeToken<List<DtoMeditation>>() {
                }.getType();
                handle.appCallPost(json, type);
                return handle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            // Null marks a failed request; onPostExecute then leaves the list and the empty-state
            // view untouched.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> list) {
            super.onPostExecute(list);
            if (list != null) {
                try {
                // Page 1 means a refresh, so old rows are dropped before the new ones are
                // appended; later pages only append.
                if (pageIndex == 1) {
                    records.clear();
                }
                   attentionList.addAll(list);
                recyclerViewManage.appendDataAndRefresh(list, records, recyclerView, adapter);
                    // Example: if the first page returns 0 items and nothing was loaded before,
                    // attentionList stays empty and the no-data layout is shown instead of the
                    // list.
                    if (attentionList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ex){
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    }

    /*
         查询加载数据
          */
    private class MyRecordListData extends AsyncTask<Void, Void, List<DtoMeditation>> {

        @Override
        protected List<DtoMeditation> doInBackground(Void... voids) {

            try {
                DataHandle<List<DtoMeditation>> handle =
                        new DataHandle<>(new ArrayList<DtoMeditation>());
                // Same flow as the attention loader, but the sponsor request fills sponsorList,
                // which then drives the empty-state check.
                Object[] json = AppCallPost.Mysponsor(pageIndex,pageSize);
                Type type = new TypeToken<List<DtoMeditation>>() {
                }.getType();
                handle.appCallPost(json, type);
                return handle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> list) {
            super.onPostExecute(list);
            if (list != null) {
                if (pageIndex == 1) {
                    records.clear();
                }
                sponsorList.addAll(list);
                recyclerViewManage.appendDataAndRefresh(list, records, recyclerView, adapter);
                if (sponsorList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

 /*
        查询是否进入过
         */
    private class IfBlacklist extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays empty unless the server supplied a message, which decides whether the dialog below
         * appears.
         */
        private String errorToast = "";
        @Override
        protected Boolean doInBackground(Void... params) {
            // Defaults to false, so any exception counts as not allowed to enter.
            boolean data = false;
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                handle.appCallPost(AppCallPost.EnterMeditation(meditationId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                }.getType());
                data = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return data;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            try {
                // True opens the session screen with the id under "gongxiu_id"; false shows the
                // server's message in a dialog, or nothing if there is none.
                if (data) {
                    Intent intent = new Intent(getActivity(), GxActivity.class);
                    intent.putExtra("gongxiu_id",meditationId);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(errorToast))
                        new DialogManage().showGongXiuJinanDialog(getActivity(), errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

}
