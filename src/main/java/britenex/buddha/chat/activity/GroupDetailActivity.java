/*
 * Shows a chat group's profile: name, creation date, description, type and a member grid, with
 * controls to join or leave, toggle the speak setting, open the notice and edit screens, and
 * switch a locally stored do-not-disturb flag. onCreate binds the views, hides the optional
 * controls, reads the group id, name, class and join status from the Intent, then asks
 * MasterGroupManagerPresenter for the group info and starts an AsyncTask that reads the
 * do-not-disturb row. The presenter reports back through the IVMasterGroupManager callbacks, which
 * refill the shared members list and the text views. Clicks are sorted by view id in
 * onViewClicked. EventBus messages make the screen reload or close, and onDestroy cancels the
 * presenter and the database tasks.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MessageNoDisturbDao;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MessageNoDisturbBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.GroupMemberActivity;
import britenex.buddha.master.activity.MasterNoticeActivity;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IVMasterGroupManager;
import britenex.buddha.master.presenter.MasterGroupManagerPresenter;
import britenex.buddha.utils.DateUtil;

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
 * 群资料
 */
public class GroupDetailActivity extends BaseActivity implements IVMasterGroupManager {

    @Bind(R.id.group_menbers_recyclerview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.theme_home_manager_bg)
    ImageView mThemeHomeManagerBg;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.group_detail_name)
    TextView mGroupDetailName;
    @Bind(R.id.group_detail_time)
    TextView mGroupDetailTime;
    @Bind(R.id.group_detail_des)
    TextView mGroupDetailDes;
    @Bind(R.id.group_type_name)
    TextView mGroupTypeName;
    @Bind(R.id.group_detail_no_join_layout)
    LinearLayout mNoJoinLayout;
    @Bind(R.id.group_detail_notice)
    RelativeLayout mGroupNotice;
    @Bind(R.id.group_detail_forbid)
    RelativeLayout mGroupForbid;
    @Bind(R.id.group_speak)
    ImageView mGroupSpeakBtn;
    @Bind(R.id.group_detail_update)
    RelativeLayout mGroupUpdate;
    @Bind(R.id.group_detail_join_layout)
    LinearLayout mJoinLayout;
    @Bind(R.id.group_detail_menbers)
    TextView mGroupMembers;
    @Bind(R.id.group_detail_menbers_more)
    ImageView mGroupMore;
    @Bind(R.id.group_add_to)
    TextView mGroupAddBtn;
    @Bind(R.id.group_type)
    TextView mGroupType;
    @Bind(R.id.no_disturb)
    ImageView mNoDisturb;

    /**
     * Taken from the "group_id" extra, -1 when absent, and used as the key for every presenter
     * call, database row and outgoing Intent.
     */
    private int groupId;
    /**
     * Comes from the "group_class_id" extra and defaults to 900; a value of 100 or 200 shows the
     * forbid and edit rows and marks the user as admin for the notice screen.
     */
    private int groupClassId;
    /**
     * A value of 1 means the user is already in the group: the add button then asks to exit
     * instead of joining. JoinGroupPost sets it to 1 after a successful join.
     */
    private int joinStatus;
    private String groupName;
    private MasterGroupManageAdapter adapter;
    private MasterGroupManagerPresenter presenter;
    /**
     * Takes only the values 4 and 2 when set from a click; 4 shows the speak button unselected and
     * any other value shows it selected.
     */
    private int speakClassId;
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * One shared list: it is handed to the adapter in initData, and the callbacks clear and refill
     * this same object, so notifyDataSetChanged is enough to redraw the grid.
     */
    private List<GroupBean> members = new ArrayList<>();
    private AsyncTask<Integer, Void, Boolean> joinTask;
    private MessageNoDisturbDao noDisturbDao;
    private AsyncTask<Void, Void, Void> insertNoDisturbTask;
    private AsyncTask<Integer, Void, Void> deleteNoDisturbTask;
    private AsyncTask<Integer, Void, MessageNoDisturbBean> selectNoDisturbTask;
    /**
     * Reused for every insert: the do-not-disturb click sets its group id and name just before
     * InsertDbTask stores it.
     */
    private MessageNoDisturbBean noDisturbBean;
    /**
     * The last loaded group info; the edit click reads its description and type id, so a tap
     * before the first load throws and is reported by the catch in onViewClicked.
     */
    private DtoGroupInfo groupInfo;
    /**
     * Set when a member cell is tapped and read again by onGroupClassIdLoaded to fill the profile
     * extras.
     */
    private GroupBean selectedMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_group_detail, true);
        // Binding must come before initView, which writes to the bound views at once.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        // Registered last, so an event cannot reach the handlers before the presenter and groupId
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null; the callbacks that can still arrive afterwards
        // check mGroupMembers or mGroupRecycleview for null for this reason.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (presenter != null) {
            // Cancelling the presenter is meant to stop its pending requests so their results do
            // not reach a destroyed screen.
            presenter.cancel();
        }
        if (insertNoDisturbTask != null) {
            // cancel(true) also interrupts a running doInBackground, and the fields are cleared so
            // the finished tasks are not kept alive.
            insertNoDisturbTask.cancel(true);
            insertNoDisturbTask = null;
        }
        if (deleteNoDisturbTask != null) {
            deleteNoDisturbTask.cancel(true);
            deleteNoDisturbTask = null;
        }
        if (selectNoDisturbTask != null) {
            selectNoDisturbTask.cancel(true);
            selectNoDisturbTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.group_detail_menbers_more,
            R.id.group_detail_notice, R.id.group_detail_update, R.id.group_speak, R.id.lord_more_tip, R.id.group_add_to
            , R.id.no_disturb, R.id.title_text1,
    })
    public void onViewClicked(View view) {
        // Every branch runs inside one try, so any exception from a click is passed to ExCatch
        // instead of crashing the screen.
        try {
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.lord_more_tip:
                case R.id.group_detail_menbers_more:
                    // Both the tip and the "more" arrow open the member management screen with the
                    // same id, name and class extras.
                    startActivity(new Intent(GroupDetailActivity.this, GroupMemberManagerActivity.class).putExtra("group_id", groupId).putExtra("group_name", groupName).putExtra("group_class_id", groupClassId));
                    break;
                case R.id.group_detail_notice:
                    boolean managark = false;
                    // Only class 100 or 200 counts as admin, and the group id goes out as a String
                    // under "mGroupId", not as an int.
                    if (groupClassId == 200 || groupClassId == 100)
                        managark = true;
                    startActivity(new Intent(GroupDetailActivity.this, MasterNoticeActivity.class).putExtra("mGroupId", groupId + "").putExtra("group_is_admin", managark));
                    break;
                case R.id.group_detail_update:
                    startActivity(new Intent(GroupDetailActivity.this, GroupDetailDataActivity.class).putExtra("group_id", groupId).putExtra("group_name", groupName).putExtra("group_des", groupInfo.getDescriptions()).putExtra("group_type", groupInfo.getGroupTypeId()));
                    break;

                case R.id.group_add_to:

                    // Members are asked to confirm leaving. Everyone else starts a join request at
                    // once, and each tap builds a new cached thread pool for that task.
                    if (joinStatus == 1) {

                        showQuitDialog();
                    } else {
                        joinTask = new JoinGroupPost().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                    }

                    break;
                case R.id.title_text1:
                    showQuitDialog();

                    break;
                case R.id.group_speak:
                    // Flips the value and the button together: 4 becomes 2 with the button
                    // selected, otherwise the value becomes 4 with the button cleared. The new
                    // value, for example 2, is then sent through setGroupAdmin(groupId, 2) without
                    // waiting for the server.
                    if (speakClassId == 4) {
                        speakClassId = 2;
                        mGroupSpeakBtn.setSelected(true);
                    } else {
                        speakClassId = 4;
                        mGroupSpeakBtn.setSelected(false);
                    }
                    if (presenter != null) {
                        presenter.setGroupAdmin(groupId, speakClassId);
                    }

                    break;
                case R.id.no_disturb:
                    // The icon's selected state is the source of truth: a selected icon is cleared
                    // and the row deleted by group id, otherwise the icon is selected and the bean
                    // filled and inserted.
                    if (mNoDisturb.isSelected()) {
                        mNoDisturb.setSelected(false);
                        deleteNoDisturbTask = new DeleteDbTask().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                    } else {
                        mNoDisturb.setSelected(true);
                        noDisturbBean.setGroupId(groupId);
                        noDisturbBean.setGroupName(groupName);

                        insertNoDisturbTask = new InsertDbTask().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 删除消息免打扰数据库
     */
    private class DeleteDbTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Deletes the do-not-disturb row for the group id passed as the first parameter; errors
         * are reported and otherwise ignored, so the icon stays cleared either way.
         */
        @Override
        protected Void doInBackground(Integer... params) {
            try {
                noDisturbDao.deleteByGroupId(params[0]);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * 插入消息免打扰数据库
     */
    private class InsertDbTask extends AsyncTask<Void, Void, Void> {
        /**
         * Writes the shared noDisturbBean, skipping the insert if the bean is null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (noDisturbBean != null)
                    noDisturbDao.insert(noDisturbBean);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * 查询消息免打扰数据库
     */
    private class SelectDbTask extends AsyncTask<Integer, Void, MessageNoDisturbBean> {
        /**
         * Looks up the do-not-disturb row for the given group id; a failed query returns null, so
         * the icon is shown cleared.
         */
        @Override
        protected MessageNoDisturbBean doInBackground(Integer... params) {
            try {
                return noDisturbDao.queryByGroupId(params[0]);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(MessageNoDisturbBean aVoid) {
            super.onPostExecute(aVoid);
            if (aVoid != null) {
                mNoDisturb.setSelected(true);
            } else {
                mNoDisturb.setSelected(false);
            }
        }
    }

    /**
     * 显示退出dialog
     */
    private void showQuitDialog() {
        // Cancel does nothing; confirming shows the loading view and asks the presenter to leave
        // the group, and the result arrives in onGroupExited.
        new DialogManage().showTwoButtonDialog(this, getResources().getString(R.string.master_group_quit_confirm),
                getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {
                        showLoading();
                        presenter.exitGroup(groupId);
                    }
                });
    }

    @Override
    public void onLocalGroupsLoaded(List<GroupBean> groups) {

    }

    @Override
    public void onGroupUsersLoaded(List<GroupBean> members) {
        try {
            this.members.clear();
            if (members != null && members.size() > 0) {
                if (mGroupMembers == null)
                    return;
                mGroupMembers.setText(getString(R.string.group_members) + "(" + members.get(0).UserNums + ")");
                this.members.addAll(members);
                adapter.notifyDataSetChanged();
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLocalGroupUsersLoaded(List<GroupBean> members) {
        try {
            this.members.clear();
            if (members != null && members.size() > 0) {
                if (mGroupMembers == null)
                    return;
                mGroupMembers.setText(getString(R.string.group_members) + "(" + members.get(0).UserNums + ")");

                this.members.addAll(members);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onGroupInfoLoaded(DtoGroupInfo group) {
        try {
            this.members.clear();
            groupInfo = group;
            if (group != null && group.getGroupUsers().size() > 0) {
                if (mGroupMembers == null)
                    return;
                mGroupMembers.setText(getString(R.string.group_members) + "(" + group.getGroupUsers().get(0).UserNums + ")");
                // The member grid is filled with every user that came back.
                this.members.addAll(group.getGroupUsers());
                adapter.notifyDataSetChanged();

            }
            bindGroupInfo(group);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    @Override
    public void onGroupManagersLoaded(List<GroupBean> members) {

    }

    @Override
    public void onGroupExited(boolean success, String msg) {
        try {
            if (success) {
                ChatMessageDao messageDao = new ChatMessageDao(this);
                messageDao.deleteByGroupId(groupId);
                EventBus.getDefault().post(new EventBusMessage(71));
                EventBus.getDefault().post(new EventBusMessage(283, groupId));

                // The toast is shown only while the views are still bound, that is, while the
                // activity has not been destroyed.
                if (mGroupRecycleview != null) {
                    Toast.makeText(this, getString(R.string.master_group_quit_success), Toast.LENGTH_SHORT).show();
                }
                dismissLoading();
                finish();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onGroupClassIdLoaded(boolean isSuccess, int groupClassId) {
        try {
            if (!isSuccess) {
                // A failed lookup replaces the parameter with 900, the same default that initData
                // uses for a missing class.
                groupClassId =900;
            }
            startActivity(new Intent(GroupDetailActivity.this, GroupMemberActivity.class).putExtra("Name", selectedMember.Name).putExtra("FaceImageCode", selectedMember.FaceImageCode).putExtra("CityId", selectedMember.CityId + "").putExtra("Sex", selectedMember.Sex + "").putExtra("BirthDay", selectedMember.BirthDay).putExtra("CreateTime", selectedMember.CreateTime).putExtra("SignFaith", selectedMember.SignFaith).putExtra("Code", selectedMember.Code).putExtra("mGroupId", groupId + "").putExtra("GroupClassId", selectedMember.GroupClassId + "").putExtra("groupClass", groupClassId + ""));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onGroupAdminSet(boolean success) {

    }

    @Override
    public void onGroupUsersSearched(List<GroupBean> members) {

    }

    /**
     * 事件处理
     * event 事件对象
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {

            switch (event.getType()) {
                case 71:
                    finish();
                    break;
                // Both types show the loading view and reload the group info from the presenter.
                case 187:
                case 284:
                    showLoading();

                    String content = (String) event.getContent();

                    if (presenter == null)
                        return;
                    presenter.getGroupInfo(groupId);

                    break;
                case 288:
                    // Content is a list of strings whose element at index 1 is the new
                    // description; it is shown at once, then the full info is reloaded.
                    List<String> result288 = (List<String>) event.getContent();
                    String groupDes288 = result288.get(1);
                    if (!TextUtils.isEmpty(groupDes288)) {
                        mGroupDetailDes.setText(groupDes288);
                    }

                    if (presenter == null)
                        return;
                    presenter.getGroupInfo(groupId);

                    break;
                case 286:
                    // Content is the new speak class as an int; only the field changes here, and
                    // the button follows at the next bindGroupInfo.
                    speakClassId = (int) event.getContent();
                    break;
                case 287:
                    List<String> result287 = (List<String>) event.getContent();
                    // Index 1 holds the new group name, kept in groupName so later Intents carry
                    // it too.
                    groupName = result287.get(1);
                    if (!TextUtils.isEmpty(groupName)) {
                        mGroupDetailName.setText(groupName);
                    }
                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initData() {
        try {
            noDisturbDao = new MessageNoDisturbDao(this);
            noDisturbBean = new MessageNoDisturbBean();


            presenter = new MasterGroupManagerPresenter(this, this);
            // Assigned before the adapter is built, so the adapter and the callbacks refer to the
            // same list.
            members = new ArrayList<>();
            groupName = "";

            Intent groupIntent = getIntent();
            groupId = getIntent().getIntExtra("group_id", -1);
            groupName = groupIntent.getStringExtra("group_name");
            // A missing class falls back to 900 and a missing join flag to 0, which means not
            // joined.
            groupClassId = groupIntent.getIntExtra("group_class_id", 900);
            joinStatus = groupIntent.getIntExtra("group_IS_GROUPER", 0);
            // Runs before the info request, so the join and exit controls match the Intent before
            // any server data arrives.
            updateJoinLayout(groupClassId, joinStatus);
            RecyclerViewManage manage = new RecyclerViewManage(this);
            // The adapter also receives the user's class for this group.
            adapter = new MasterGroupManageAdapter(this, members, groupClassId);
            // The member grid uses createGridLayoutManager(1, 5).
            manage.setupPlainList(mGroupRecycleview, adapter, manage.createGridLayoutManager(1, 5));
            // The request starts before the loading view appears; dismissLoading is called in
            // onGroupUsersLoaded and onGroupInfoLoaded.
            presenter.getGroupInfo(groupId);
            showLoading();
            // Reads the stored do-not-disturb row in parallel with the network request so the icon
            // starts in its saved state.
            selectNoDisturbTask = new SelectDbTask().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        // A tap on a member cell stores the member and opens their profile. Numeric fields such as
        // CityId, Sex and GroupClassId are sent as Strings, and the viewer's own class goes under
        // "groupClass".
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    selectedMember = (GroupBean) data;
                    startActivity(new Intent(GroupDetailActivity.this, GroupMemberActivity.class).putExtra("Name", selectedMember.Name).putExtra("FaceImageCode", selectedMember.FaceImageCode).putExtra("CityId", selectedMember.CityId + "").putExtra("Sex", selectedMember.Sex + "").putExtra("BirthDay", selectedMember.BirthDay).putExtra("CreateTime", selectedMember.CreateTime).putExtra("SignFaith", selectedMember.SignFaith).putExtra("Code", selectedMember.Code).putExtra("mGroupId", groupId + "").putExtra("GroupClassId", selectedMember.GroupClassId + "").putExtra("groupClass", groupClassId + ""));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }


    private void initView() {
        // The exit text is set here but stays hidden, since updateJoinLayout keeps title_text1
        // gone in every branch.
        mTitleName.setText(getString(R.string.group_detail));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getResources().getString(R.string.group_exit));
        mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleText1.setVisibility(View.GONE);
        // Both layouts and the add button start hidden, and updateJoinLayout shows the right ones.
        mNoJoinLayout.setVisibility(View.GONE);
        mJoinLayout.setVisibility(View.GONE);
        mGroupAddBtn.setVisibility(View.GONE);
    }

    private void updateSpeakButton() {
        // Same mapping as the click toggle: 4 is unselected, anything else selected.
        if (speakClassId == 4) {
            mGroupSpeakBtn.setSelected(false);
        } else {
            mGroupSpeakBtn.setSelected(true);
        }
    }

    private void updateJoinLayout(int groupClassId, int joinStatus) {
        // With joinStatus 1 and class 200, both layouts and the "exit" button appear along with
        // the forbid and edit rows; with class 300 those two rows are hidden. The no-join layout
        // is visible in both branches.
        if (joinStatus == 1) {
            ///群友
            mJoinLayout.setVisibility(View.VISIBLE);
            mNoJoinLayout.setVisibility(View.VISIBLE);
            mGroupAddBtn.setVisibility(View.VISIBLE);
            mGroupAddBtn.setText(getString(R.string.group_exit));
            // 100、200 有管理权限
            if (groupClassId == 100) {
                mTitleText1.setVisibility(View.GONE);
                mGroupForbid.setVisibility(View.VISIBLE);
                mGroupUpdate.setVisibility(View.VISIBLE);
            } else if (groupClassId == 200) {
                mTitleText1.setVisibility(View.GONE);
                mGroupForbid.setVisibility(View.VISIBLE);
                mGroupUpdate.setVisibility(View.VISIBLE);
            } else {
                mTitleText1.setVisibility(View.GONE);
                mGroupForbid.setVisibility(View.GONE);
                mGroupUpdate.setVisibility(View.GONE);
            }
        } else {
            mNoJoinLayout.setVisibility(View.VISIBLE);
            mJoinLayout.setVisibility(View.GONE);
            // Non-members see the no-join layout and a "join" button only.
            mGroupAddBtn.setVisibility(View.VISIBLE);
            mGroupAddBtn.setText(getString(R.string.join_to_group));
        }
    }

    private void bindGroupInfo(DtoGroupInfo groupInfo) {
        // A null info leaves the screen as it is, and empty strings below keep the text already
        // shown.
        if (groupInfo == null)
            return;
        try {

            if (!TextUtils.isEmpty(groupInfo.getCreateTime())) {
                // The create time is converted from the date-time-with-seconds format to the
                // date-only format and shown after a prefix label.
                mGroupDetailTime.setText(getString(R.string.group_create_at_time) + DateUtil.convertDateFormat(groupInfo.getCreateTime(), DateUtil.FORMAT_DATE_TIME_SECONDS, DateUtil.FORMAT_DATE));
            }
            if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
                mGroupDetailName.setText(groupInfo.getGroupName());
            }
            if (!TextUtils.isEmpty(groupInfo.getDescriptions())) {
                mGroupDetailDes.setText(groupInfo.getDescriptions());
            }
            // Type id 2000 and 1002 each get their own label; any other id, 0 included, is shown
            // with the master label.
            if (groupInfo.getGroupTypeId() == 2000) {
                mGroupType.setText(getString(R.string.group_type_gongxiu));
            } else if (groupInfo.getGroupTypeId() == 1002) {
                mGroupType.setText(getString(R.string.group_type_jushi));
            } else {
                mGroupType.setText(getString(R.string.group_type_master));
            }
            // Takes the server's speak class, which replaces any value set by event 286, and
            // redraws the button.
            speakClassId = groupInfo.getSpeakClassId();
            updateSpeakButton();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 加入群
     */
    private class JoinGroupPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Kept from the first parameter so onPostExecute can reload the info and post the event
         * for the same id.
         */
        private Integer joinGroupId;
        private String errorToast;


        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                joinGroupId = params[0];
                Boolean result = new Boolean(false);
                Object[] appCallPost = AppCallPost.UserAddGroup(params[0]);
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(result).appCallPost(appCallPost, new TypeToken<Boolean>() {
                }.getType());
                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();

                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                if (success) {
                    joinStatus = 1;
                    updateJoinLayout(groupClassId, joinStatus);
                    if (presenter != null) {
                        presenter.getGroupInfo(joinGroupId);
                    }
                    mGroupAddBtn.setText(R.string.group_exit);
                    EventBus.getDefault().post(new EventBusMessage(282, joinGroupId));
                    showToast(getString(R.string.group_join_success));


                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
