/*
 * Shows one paged list of either notices or messages, chosen by comparing the messageType argument
 * with R.string.message_notice. After binding, cached rows from DtoSysMessageDao appear first,
 * then ListNoticeMessagePost fetches the current page, and page 1 also rewrites the cache.
 * EventBus events delete one row or toggle edit mode, and the delete button asks for confirmation
 * before clearing all items on the server. Item clicks go by typeId either to activities or to
 * task chains: a permission check and a blacklist check before a group session, or group info,
 * join and group info again before a group chat. Task handles live in fields so onDestroyView can
 * cancel them.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.adapter.SystemNoticeAdapter;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.mygift.activity.MyGiftListActivity;
import britenex.buddha.mywish.activity.MyWishListActivity;
import britenex.buddha.utils.Utils;
import britenex.buddha.work.activity.MyWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 系统消息里面的 fragment
 */

public class MessageFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {


    /**
     * These fields are filled by the generated ViewBinder in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;
    @Bind(R.id.delete)
    TextView mDelete;
    @Bind(R.id.delete_view)
    View mDeleteView;

    /**
     * The same list instance is handed to the adapter, and every later change edits it in place
     * (set, clear, remove, append) instead of reassigning it.
     */
    private ArrayList<DtoSysMessage> sysMessages;
    private SystemNoticeAdapter adapter;
    /**
     * This is the 1-based page number sent to the server. onRefresh resets it to 1, and onLoadMore
     * increments it before the request is made.
     */
    private int pageIndex = 1;
    private int pageSize = 15;


    /**
     * Read from the arguments in initView. It selects the notice path (database type 2,
     * ListNotice, DelAllNotice) or the message path (database type 1, ListMessage, DelAllMessage),
     * and it is also shown in the delete-all prompt.
     */
    private String messageType;  //界面显示类型
    /**
     * Set by event 230. Server pages loaded while it is true copy it into each item's showEdit, so
     * new rows match the rows already shown.
     */
    private boolean editMode = false; //编辑状态
    private DtoSysMessageDao dao;

    private RecyclerViewManage recyclerManage;

    /**
     * Handles are kept only so onDestroyView can cancel them. Each field is overwritten when
     * another task of its kind starts, so only the latest one of each kind is cancelled.
     */
    private AsyncTask listDbTask;
    private AsyncTask groupInfoTask;
    private AsyncTask statusTask;
    private AsyncTask deleteTask;
    private AsyncTask deleteAllTask;
    private AsyncTask listTask;
    private AsyncTask followTask;
    private AsyncTask addEventTask;
    private AsyncTask blacklistTask;

    public MessageFragment() {

    }


    /**
     * Stores the type under the key Chat_SystemMessage, which initView reads back. A fragment
     * built with the bare constructor has null arguments, so initView would throw.
     */
    public static MessageFragment newInstance(String messageType) {
        MessageFragment f = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Chat_SystemMessage", messageType);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Must run after ButterKnife.bind, because it uses mRecycleview. The adapter wraps sysMessages
     * and this fragment becomes the refresh and load-more listener. The database load started last
     * then starts the first server load itself.
     */
    private void initData() {
        dao = new DtoSysMessageDao(getContext());
        sysMessages = new ArrayList<>();

        this.recyclerManage = new RecyclerViewManage(getContext());
        adapter = new SystemNoticeAdapter(getContext(), sysMessages);
        mRecycleview.setLoadingListener(this);
        recyclerManage.setupRefreshLoadList(mRecycleview, adapter, recyclerManage.createLinearLayoutManager(1));
        listDbTask = new ListNoticeMessageDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initEvent() {
        // For type 60, rId is parsed here, so a non-numeric rId throws NumberFormatException,
        // which the catch below reports. For example, typeId 60 with rId "12" starts
        // GetGroupInfoPost(12). Type 70 passes rId on as a string, and types not listed do
        // nothing.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSysMessage>() {
            @Override
            public void onItemClick(View view, final DtoSysMessage item, int position) {   //系统消息点击事件
                try {
                    switch (item.getTypeId()) {
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                        case 8:
                            // 需要电话权限后再进入共修
                            GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
                                @Override
                                public void onPermissionResult(boolean isAllow) {
                                    if (isAllow) {
                                        blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool(),
                                                Integer.parseInt(item.getRId()));
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, "android.permission.READ_PHONE_STATE");
                            break;
                        case 60:
                            groupInfoTask = new GetGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool(),
                                    Integer.parseInt(item.getRId()));
                            break;
                        case 30:
                            startActivity(new Intent(getContext(), MyWorkActivity.class));
                            break;
                        case 40:
                            startActivity(new Intent(getContext(), MyWishListActivity.class));
                            break;
                        case 50:
                            startActivity(new Intent(getContext(), MyGiftListActivity.class));
                            break;
                        case 70:
                            Utils.openUserCenter(getContext(), item.getRId());
                            break;
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    private void initView() {
        messageType = getArguments().getString("Chat_SystemMessage");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // resolved against container.
        View view = View.inflate(getContext(), R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events 54 and 230 reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the background work, and AsyncTask then calls onCancelled
        // instead of onPostExecute. That keeps finished tasks from touching views that were just
        // unbound.
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (listDbTask != null) {
                listDbTask.cancel(true);
                listDbTask = null;
            }
            if (groupInfoTask != null) {
                groupInfoTask.cancel(true);
                groupInfoTask = null;
            }
            if (statusTask != null) {
                statusTask.cancel(true);
                statusTask = null;
            }
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
            if (deleteAllTask != null) {
                deleteAllTask.cancel(true);
                deleteAllTask = null;
            }
            if (listTask != null) {
                listTask.cancel(true);
                listTask = null;
            }
            if (followTask != null) {
                followTask.cancel(true);
                followTask = null;
            }
            if (addEventTask != null) {
                addEventTask.cancel(true);
                addEventTask = null;
            }
            if (blacklistTask != null) {
                blacklistTask.cancel(true);
                blacklistTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 54: // 删除系统消息
                    // The content is used by DeleteNoticeMessagePost as an index into sysMessages,
                    // not as a message id. The server id is read from the element at that index.
                    int id = (int) message.getContent();
                    deleteTask = new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), id);
                    // DeleteNoticeMessagePost.onPostExecute dismisses this loading indicator
                    // whether the server returned true or false.
                    showLoading();
                    break;
                case 230: // 编辑状态
                    try {
                        // The content must be a Boolean. Any other type throws ClassCastException
                        // before the assignment, so editMode stays unchanged and the catch below
                        // reports the error.
                        editMode = (boolean) message.getContent();
                        mDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                        mDeleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                        // This flags every row already loaded. Rows fetched later get the flag in
                        // ListNoticeMessagePost, and only while editMode is true.
                        for (int i = 0; i < sysMessages.size(); i++) {
                            DtoSysMessage item = sysMessages.get(i);
                            item.setShowEdit(editMode);
                            sysMessages.set(i, item);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {  //上拉加载
        pageIndex++;
        listTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {   //下拉刷新
        // With pageIndex back at 1, ListNoticeMessagePost clears sysMessages and replaces the
        // database cache with the fetched page.
        pageIndex = 1;
        listTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick(R.id.delete)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.delete) {
            // The prompt is the common delete-all text followed by messageType and a question
            // mark. Only the second button acts: it shows loading, then starts
            // DeleteAllNoticeMessagePost, which dismisses the loading indicator when it finishes.
            new DialogManage().showTwoButtonDialog(getActivity(), getString(R.string.common_is_delete_all) + messageType + "?",
                    getString(R.string.cancel), getString(R.string.delete), new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {
                        }

                        @Override
                        public void onSecondClick() {
                            showLoading();
                            deleteAllTask = new DeleteAllNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initView sets messageType before initData starts the database load
        // that reads it, and initData creates the adapter before initEvent attaches the click
        // listener.
        initView();
        initData();
        initEvent();
    }

    /**
     * 是否存在黑名单
     */
    private class IfBlacklist extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Calls EnterMeditation for the group and routes on the outcome. True opens GxActivity.
         * False with an error containing net_reviewed or net_gongdezhi opens GxNewSetActvity, or
         * LoginActivity if the user is logged out. Any other non-empty error shows a dialog.
         * errorToast starts empty, so if the request throws, no check matches and nothing is
         * shown.
         */
        private String errorToast = "";
        /**
         * Saved in doInBackground so onPostExecute can pass it as the extra gongxiu_id or GxData.
         */
        private int groupId = 0;

        @Override
        protected Boolean doInBackground(Integer... param) {
            try {
                groupId = param[0];
                DataHandle<Boolean> booleanDataHandle = new DataHandle<>(false);
                booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.EnterMeditation(param[0], Utils.getDeviceId2()), (new TypeToken<Boolean>() {
                }).getType());
                Boolean data = booleanDataHandle.getResult();
                errorToast = booleanDataHandle.getErrorToast();
                Log.d("daleita", errorToast + "错误信息");
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    startActivity(new Intent(getContext(), GxActivity.class).putExtra("gongxiu_id", groupId));
                } else if (errorToast.contains(getString(R.string.net_reviewed)) ||
                        errorToast.contains(getString(R.string.net_gongdezhi))) {
                    if (!UserInfo.isLogin()) {
                        Intent intent1 = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent1);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivity(new Intent(getContext(), GxNewSetActvity.class).putExtra("GxData", this.groupId));
                } else if (!TextUtils.isEmpty(errorToast)) {
                    new DialogManage().showGongXiuJinanDialog(getActivity(), errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 添加事件
     */
    private class AddXiuGaiEventData extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Posts SetAddEvent for the event id in param[0] and returns the server's Boolean, or
         * false if the call throws. It is started by UpdateOperationStatus.
         */
        @Override
        protected Boolean doInBackground(Integer... param) {
            try {
                DataHandle<Boolean> booleanDataHandle = new DataHandle<>(false);
                booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.SetAddEvent(param[0]),
                        new TypeToken<Boolean>() {
                        }.getType());
                return booleanDataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

            } else {

            }
        }
    }

    /**
     * 更新操作状态
     */
    private class UpdateOperationStatus extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Expects three integers: the first two go to UpdateOperationStatus, and the third is the
         * event id kept for AddXiuGaiEventData. With fewer than three values, param[2] throws, the
         * catch reports it, and the task returns false.
         */
        private Integer eventId;

        @Override
        protected Boolean doInBackground(Integer... param) {
            try {
                eventId = param[2];
                DataHandle<Boolean> booleanDataHandle = new DataHandle<>(false);
                booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.UpdateOperationStatus(param[0], param[1]),
                        new TypeToken<Boolean>() {
                        }.getType());
                return booleanDataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // On success it reloads page 1 and also posts the event id; the two tasks run in
                // parallel.
                if (result) {
                    onRefresh();
                    addEventTask = new AddXiuGaiEventData().executeOnExecutor(Executors.newCachedThreadPool(), eventId);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 跟随共修
     */
    private class FollowMeditationPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Joins the group through UserAddGroup. On success GetGroupInfoPost runs again for the
         * same id, and that pass opens the chat once getIsGroupUser is no longer 0. errorToast is
         * filled but not read in onPostExecute.
         */
        private Integer groupId;
        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... param) {
            try {
                groupId = param[0];
                DataHandle<Boolean> booleanDataHandle = new DataHandle<>(false);
                booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.UserAddGroup(param[0]), new TypeToken<Boolean>() {
                }.getType());
                Boolean data = booleanDataHandle.getResult();
                errorToast = booleanDataHandle.getErrorToast();
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    groupInfoTask = new GetGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    /**
     * 获取共修信息
     */
    private class GetGroupInfoPost extends AsyncTask<Integer, Void, DtoGroupSimpleInfo> {

        /**
         * Returns the server's group info, or null if the call throws, in which case onPostExecute
         * does nothing.
         */
        @Override
        protected DtoGroupSimpleInfo doInBackground(Integer... param) {
            try {
                DataHandle<DtoGroupSimpleInfo> dtoGroupSimpleInfoDataHandle = new DataHandle<>(new DtoGroupSimpleInfo());
                dtoGroupSimpleInfoDataHandle = dtoGroupSimpleInfoDataHandle.appCallPost(AppCallPost.GetGroupInfo(param[0]), new TypeToken<DtoGroupSimpleInfo>() {
                }.getType());
                return dtoGroupSimpleInfoDataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoGroupSimpleInfo result) {
            super.onPostExecute(result);
            if (result != null) {

                try {
                    // A value of 0 starts FollowMeditationPost. Any other value opens
                    // MasterGroupChatActivity with a ChatMessageBean built from the group info,
                    // with zero unread messages and the current user's code.
                    if (result.getIsGroupUser() == 0) {
                        followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), result.getGroupId());
                    } else {
                        Intent intent = new Intent(getContext(), MasterGroupChatActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean chatMessageBean = new ChatMessageBean();
                        chatMessageBean.setFaceImageCode(result.getFaceImageCode());
                        chatMessageBean.GroupName = result.getGroupName();
                        chatMessageBean.setUnReadNums(0L);
                        chatMessageBean.setMyUserCode(MainApplication.userInfo.getCode());
                        chatMessageBean.GroupId = result.getGroupId();
                        // The bean is stored in a Bundle under the key item, and that Bundle is
                        // put in the intent under the same key. The receiver therefore has to read
                        // the bundle extra first and then the bean inside it.
                        bundle.putSerializable("item", chatMessageBean);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }

            }
        }
    }

    /**
     * 删除消息
     */
    private class DeleteNoticeMessagePost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * This is the index into sysMessages taken from the event content. onPostExecute removes
         * the same index, so it assumes the list keeps its order while the request runs.
         */
        int position = 0;

        @Override
        protected Boolean doInBackground(Integer... ids) {
            try {
                position = ids[0];
                DataHandle<Boolean> booleanDataHandle = new DataHandle<>(false);
                booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.Del(sysMessages.get(position).getId()), new TypeToken<Boolean>() {
                }.getType());
                return booleanDataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    sysMessages.remove(position);
                    adapter.notifyDataSetChanged();
                }
                dismissLoading();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 全部删除消息
     */
    private class DeleteAllNoticeMessagePost extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> booleanDataHandle = new DataHandle<>(false);
                // The delete call is chosen by the same notice check as the list loads, so it
                // clears the kind of items shown.
                if (getString(R.string.message_notice).equals(messageType)) {
                    booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.DelAllNotice(), new TypeToken<Boolean>() {
                    }.getType());

                } else {
                    booleanDataHandle = booleanDataHandle.appCallPost(AppCallPost.DelAllMessage(), new TypeToken<Boolean>() {
                    }.getType());
                }
                Boolean data = booleanDataHandle.getResult();
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            try {
                if (data) {
                    // onRefresh resets to page 1, so the reload clears sysMessages and the
                    // database cache.
                    onRefresh();
                }
                dismissLoading();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    /**
     * 获取消息列表（数据库）
     */
    private class ListNoticeMessageDb extends AsyncTask<Void, Void, List<DtoSysMessage>> {


        @Override
        protected List<DtoSysMessage> doInBackground(Void... voids) {
            try {
                if (getString(R.string.message_notice).equals(messageType)) {
                    return dao.queryByMsgTypeId(2);
                } else {
                    return dao.queryByMsgTypeId(1);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> data) {
            super.onPostExecute(data);
            // A null result, which comes from a database exception, skips the server load
            // entirely. An empty list shows nothing and still goes on to fetch from the server.
            if (data != null) {
                try {
                    // Cached rows are shown first. The server load then runs with the current
                    // pageIndex, which is 1 at start, so its result clears and replaces these
                    // rows.
                    recyclerManage.appendDataAndRefresh(data, sysMessages, mRecycleview, adapter);
                    listTask = new ListNoticeMessagePost()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * 获取消息列表（服务器）
     */
    private class ListNoticeMessagePost extends AsyncTask<Void, Void, List<DtoSysMessage>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoSysMessage> doInBackground(Void... voids) {
            try {
                List<DtoSysMessage> data = new ArrayList<>();
                // Both branches use the same pageIndex and pageSize, for example page 2 with size
                // 15. They differ only in whether ListNotice or ListMessage is called.
                if (getString(R.string.message_notice).equals(messageType)) { //如果为系统消息，取系统消息列表
                    DataHandle<List<DtoSysMessage>> listDataHandleN = new DataHandle<>(new ArrayList<DtoSysMessage>());
                    listDataHandleN = listDataHandleN.appCallPost(AppCallPost.ListNotice(pageIndex, pageSize), new TypeToken<List<DtoSysMessage>>() {
                    }.getType());
                    data = listDataHandleN.getResult();
                } else {
                    DataHandle<List<DtoSysMessage>> listDataHandleM = new DataHandle<>(new ArrayList<DtoSysMessage>());
                    listDataHandleM = listDataHandleM.appCallPost(AppCallPost.ListMessage(pageIndex, pageSize), new TypeToken<List<DtoSysMessage>>() {
                    }.getType());
                    data = listDataHandleM.getResult();
                }

                // The cache holds only the first page. Page 1 replaces it with the fetched rows,
                // or empties it when none came back, and any later page empties it.
                if (pageIndex == 1) {   //保存消息对话，先判断是否为数据加载还是刷新
                    if (data != null && data.size() != 0) {
                        dao.deleteAll();
                        dao.insertAll(data);
                    } else {
                        dao.deleteAll();
                    }
                } else {
                    dao.deleteAll();
                }
                // Items are flagged before they are returned so the adapter draws them in edit
                // mode; editMode is read here on the background thread.
                if (editMode) {
                    for (int i = 0; i < data.size(); i++) {
                        DtoSysMessage item = data.get(i);
                        item.setShowEdit(true);
                        data.set(i, item);
                    }
                }
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            // Null tells onPostExecute that the load failed, so the rows already shown are kept.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> data) {
            super.onPostExecute(data);
            if (data != null) {
                try {
                    if (pageIndex == 1) {   //pageIndex == 1，数据刷新
                        // Clearing before the append makes a refresh replace the list instead of
                        // adding to it.
                        sysMessages.clear();
                    }
                    recyclerManage.appendDataAndRefresh(data, sysMessages, mRecycleview, adapter);
                    // Event type 81 is posted after every successful list load, whatever the page.
                    EventBus.getDefault().post(new EventBusMessage(81));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            } else if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }
}
