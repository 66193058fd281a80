/*
 * Lists meditation log entries page by page in a RecyclerView, lets the user mark entries and
 * delete them, and opens an entry when its status allows. Each server call runs in its own
 * AsyncTask: ListMyMeditationLogV2 fills meditationList for the adapter, DelMeditationLogList
 * removes the marked entries and reloads from page 1, and EnterMeditationPost opens GxActivity on
 * success. Edit mode and select-all arrive as EventBus messages, and the delete reads the
 * selection only from the edit flags in meditationList. Views must be bound and EventBus
 * registered in onCreateView before initData starts the first load, and onDestroyView undoes both
 * and cancels any running task.
 */
package britenex.buddha.gongxiu.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import britenex.buddha.gongxiu.adapter.GxRecordNewAdapter;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.Utils;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GxRecordNewFragment extends BaseFragment {


    /**
     * Shows meditationList, and refreshData is called with that same list after every change to
     * it.
     */
    private GxRecordNewAdapter adapter;
    /**
     * Passed to the server as the first list parameter; set through newInstance and kept in the
     * arguments, so it is restored when the system recreates the fragment.
     */
    private int type = 0;
    /**
     * Latest list request, kept so a delete can cancel it before reloading and so onDestroyView
     * can stop it.
     */
    private AsyncTask<Integer, Void, List<DtoMeditation>> listTask;
    /**
     * 1-based page number. It grows on load-more, steps back when that page fails or is empty, and
     * goes back to 1 after a delete, when a loaded page 1 replaces meditationList; later pages are
     * appended to it.
     */
    private int pageIndex = 1;
    /**
     * Entries per page, sent as the third list parameter.
     */
    private int pageSize = 15;
    /**
     * Set from EventBus messages; it switches the adapter's edit mode and the delete button on or
     * off.
     */
    private Boolean editMode = false;
    private AsyncTask deleteTask;
    private int status = 0;
    /**
     * Created in initData. List and delete results change it in onPostExecute, and each entry's
     * edit flag marks it for deletion.
     */
    private List<DtoMeditation> meditationList;
    /**
     * Comma-separated ids of the marked entries, such as "12,40", rebuilt from empty each time the
     * delete is confirmed.
     */
    private String selectedIds = "";
    /**
     * Latest open request, cancelled in onDestroyView.
     */
    private AsyncTask enterTask;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.delete)
    TextView delete;

    /**
     * The field is set for immediate use and also stored in the arguments, which onCreateView
     * reads back with the field's value as the default.
     */
    public static GxRecordNewFragment newInstance(int type) {
        GxRecordNewFragment fragment = new GxRecordNewFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        View inflate = inflater.inflate(R.layout.fragment_gx_record_new, null);
        // Binding must come before initData, which uses recyclerView, smartRefresh and the other
        // bound views.
        ButterKnife.bind(GxRecordNewFragment.this, inflate);
        // Registered here and unregistered in onDestroyView, so the edit and select-all messages
        // reach the fragment only while its view exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return inflate;
    }

    private void initData() {

        meditationList = new ArrayList<>();
        adapter = new GxRecordNewAdapter(getContext(), new OnItemClickListen() {
            @Override
            public void onItemSelected(int i, Object o) {
                final DtoMeditation meditation = (DtoMeditation) o;
                // Copies the adapter's edit flag onto the entry at the same position, so the
                // delete dialog, which reads meditationList, sees the selection.
                meditationList.get(i).setEdit(meditation.getEdit());
            }

            @Override
            public void onItemChildClicked(int i, Object o) {
                final DtoMeditation meditation = (DtoMeditation) o;
                int status = meditation.getStatus();
                // The status chooses the action: 0 and 9 only show a notice (gx_reviewing or
                // gx_publishing), 1 and 2 try to open the entry, and any other value does nothing.
                switch (status) {
                    case 0:
                        DialogManage dialogManage = new DialogManage();
                        dialogManage.showTitleConfirmDialog(getActivity(),
                                getString(R.string.common_tip_title),
                                getString(R.string.gx_reviewing),
                                getString(R.string.know),
                                new DialogManage.OnBtnListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                        break;
                    case 1:
                    case 2:
                        // The open request sends Utils.getDeviceId2() and starts only after
                        // READ_PHONE_STATE is granted; a refusal shows a toast instead.
                        GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
                            @Override
                            public void onPermissionResult(boolean resultSucceed) {
                                if (resultSucceed) {
                                    enterTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), meditation.getId());
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, Manifest.permission.READ_PHONE_STATE);
                        break;
                    case 9:
                        DialogManage dialogManage3 = new DialogManage();
                        dialogManage3.showTitleConfirmDialog(getActivity(),
                                getString(R.string.common_tip_title),
                                getString(R.string.gx_publishing),
                                getString(R.string.know),
                                new DialogManage.OnBtnListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                        break;
                }
            }

            @Override
            public void onItemLongPressed(int i, Object o) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the list grows only by load-more, and page 1 is loaded again
        // only after a delete.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request goes out. A failed or empty page gives it
                // back in onPostExecute, so the next load-more asks for that page again.
                pageIndex++;
                listTask = new ListMyMeditationLogV2().executeOnExecutor(Executors.newCachedThreadPool(), type, pageIndex, pageSize);
                // The loading indicator closes after 500 ms whether or not the request has
                // returned; the list updates later in onPostExecute.
                smartRefresh.finishLoadMore(500);
            }
        });

        // First load: page 1 with the current type.
        listTask = new ListMyMeditationLogV2().executeOnExecutor(Executors.newCachedThreadPool(), type, pageIndex, pageSize);
    }

    private void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released first. The tasks are then cancelled, and a cancelled AsyncTask
        // skips onPostExecute, so no result arrives against null fields.
        ButterKnife.unbind(GxRecordNewFragment.this);
        EventBus.getDefault().unregister(this);
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (enterTask != null) {
            enterTask.cancel(true);
            enterTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // Type 387 carries a Boolean edit-mode flag, which goes to the adapter and shows or hides
        // the delete button. Type 389 marks every loaded entry for deletion.
        if (event.getType() == 387) {
            editMode = (Boolean) event.getContent();
            adapter.setEditMode(editMode);
            if (editMode) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        } else if (event.getType() == 388) {

        } else if (event.getType() == 389) {
            //全选
            for (int i = 0; i < meditationList.size(); i++) {
                // Only entries already loaded are marked.
                meditationList.get(i).setEdit(true);
                adapter.refreshData(meditationList);
            }
        }

    }

    private class ListMyMeditationLogV2 extends AsyncTask<Integer, Void, List<DtoMeditation>> {
        /**
         * Page this task asked for, kept so onPostExecute can tell a page-1 result from a later
         * one even if pageIndex has moved since.
         */
        private int page = 1;

        @Override
        protected List<DtoMeditation> doInBackground(Integer... params) {
            // params hold type, page and page size in that order, matching every executeOnExecutor
            // call in this class.
            page = params[1];
            try {
                return new DataHandle<>(new ArrayList<DtoMeditation>())
                        .appCallPost(
                                AppCallPost.ListMyMeditationLogV2(params[0], params[1], params[2]),
                                new TypeToken<List<DtoMeditation>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // null tells onPostExecute that the request failed.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> list) {
            super.onPostExecute(list);
            try {
                // Example: load-more moves pageIndex to 3 and page 3 comes back empty, so
                // pageIndex drops to 2 and the next load-more asks for 3 again. The check keeps
                // pageIndex from going below 1.
                if ((list == null || list.size() == 0) && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                // Only a non-empty page 1 replaces the list. An empty page 1, for instance after
                // the last entries were deleted, keeps the local list, which the delete handler
                // has already trimmed.
                if (page == 1 && list != null && list.size() > 0) {
                    meditationList.clear();
                }
                meditationList.addAll(list);
                // The no-data layout takes the place of the refresh layout whenever the merged
                // list is empty.
                if (meditationList.size() > 0) {
                    adapter.refreshData(meditationList);
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class DelMeditationLogList extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // The ids go as one comma-separated string, and the server's Boolean answer
                // decides success.
                return new DataHandle<>(false).appCallPost(
                        AppCallPost.DelMeditationLogList(strings[0]), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            try {
                if (s) {
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // Removes every entry whose edit flag is set; i-- keeps the index on the
                    // element that slid into the removed slot. Example: [A*, B*, C] removes A at
                    // 0, then B also at 0, and C stays.
                    for (int i = 0; i < meditationList.size(); i++) {
                        if (meditationList.get(i).getEdit()) {
                            meditationList.remove(i);
                            i--;
                        }

                    }
                    adapter.refreshData(meditationList);
                    if (meditationList.size() > 0) {
                        smartRefresh.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        smartRefresh.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    // Server offsets shift back by the deleted count, so the list is loaded again
                    // from page 1 instead of skipping records on the next load-more.
                    pageIndex = 1;
                    // Cancelling the previous list task keeps a late result for a later page from
                    // being appended after the fresh page 1.
                    if (listTask != null) {
                        listTask.cancel(true);
                    }
                    listTask = new ListMyMeditationLogV2().executeOnExecutor(Executors.newCachedThreadPool(), type, pageIndex, pageSize);
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class EnterMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        private String errorToast = "";
        /**
         * Stored in doInBackground so that onPostExecute can pass it to GxActivity as the
         * gongxiu_id extra.
         */
        private Integer meditationId = 0;

        @Override
        protected Boolean doInBackground(Integer... integer) {
            try {
                meditationId = integer[0];
                DataHandle<Boolean> call = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.EnterMeditation(integer[0], Utils.getDeviceId2()), new TypeToken<Boolean>() {
                }.getType());
                Boolean result = call.getResult();
                // The message from the server call is read before returning, so onPostExecute can
                // show it when the result is false.
                errorToast = call.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // After an exception errorToast is still empty, so no dialog is shown.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // true opens GxActivity for this entry; false shows the server's message in a
                // dialog, but only when there is one.
                if (aBoolean) {
                    startActivity(new Intent(getContext(), GxActivity.class).putExtra("gongxiu_id", meditationId));
                } else {
                    if (!TextUtils.isEmpty(errorToast)) {
                        new DialogManage().showGongXiuJinanDialog(getActivity(), errorToast);
                    }
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                showDeleteConfirmDialog();
                break;
        }
    }


    /**
     * Confirm dialog: the first button only closes it, and the second collects the marked ids and
     * starts the delete.
     */
    private void showDeleteConfirmDialog() {
        new DialogUtil(getActivity(),
                getString(R.string.dynamic_delete_comment_confirm),
                getString(R.string.cancel),
                getString(R.string.submit_create_group),
                new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog d) {
                        d.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog d) {
                        d.dismiss();
                        selectedIds = "";
                        for (DtoMeditation meditation : meditationList) {
                            if (meditation.getEdit()) {
                                // The first id is written without a comma and later ones get one
                                // in front, so ids 12 then 40 give "12,40".
                                if (!TextUtils.isEmpty(selectedIds)) {
                                    selectedIds = selectedIds + "," + meditation.getId();
                                } else {
                                    selectedIds = meditation.getId() + "";
                                }
                            }
                        }
                        // With nothing marked, no request is sent and a toast asks the user to
                        // choose entries.
                        if (!TextUtils.isEmpty(selectedIds)) {
                            deleteTask = new DelMeditationLogList().executeOnExecutor(Executors.newCachedThreadPool(), selectedIds);
                        } else {
                            Toast.makeText(getContext(),"请选择要删除的共修记录",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
