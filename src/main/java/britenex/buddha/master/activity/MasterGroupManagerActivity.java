/*
 * Shows one chat group's administrator list and member list, plus a search box that swaps both
 * lists for a paged search result list. onCreate binds views, reads the group id, name and class
 * from the intent, builds the adapters and asks the presenter for the first page of each list; the
 * presenter answers through the IVMasterGroupManager callbacks, which clear and refill the backing
 * lists and refresh the adapters. Speak-permission switches appear only when the group class is
 * 100; otherwise a quit option appears and leads to exitGroup. mPageIndex and mSearchKeyword are
 * shared by the text watcher, the search button, onLoadMore, the event handler and
 * onGroupUsersSearched, which uses page 1 to decide whether to replace or append results.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.adapter.SearchGroupUserAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IVMasterGroupManager;
import britenex.buddha.master.presenter.MasterGroupManagerPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *===================================================
 *  @Label: 群管理页面
 *===================================================
 */
public class MasterGroupManagerActivity extends BaseActivity implements IVMasterGroupManager,SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.master_group_manage_notice)
    RelativeLayout mManageNotice;           //群公告
    @Bind(R.id.master_group_manage_meswitch)
    ImageView mManageMeswitch;              //只自己发言
    @Bind(R.id.master_group_manage_manageswitch)
    ImageView mManageswitch;                //管理禁言
    @Bind(R.id.master_group_manage_allswitch)
    ImageView mManageAllswitch;             //全员禁言
    @Bind(R.id.master_group_manage_setting)
    LinearLayout mManageSetting;            //发言设置
    @Bind(R.id.master_group_manage_people)
    TextView mManagerPeople;                //群管理人数显示
    @Bind(R.id.master_group_manage_recyclerview)
    SuperRecyclerView mManageRecyclerview;                     //群管理recyclerview
    @Bind(R.id.master_group_people)
    TextView mGroupPeople;                  //群成员人数
    @Bind(R.id.gx_person_recycleview)
    SuperRecyclerView mGroupRecycleview;               //群成员recycleview
    @Bind(R.id.gx_personall)
    TextView mAllPerson;                            //查看全部人员
    @Bind(R.id.group_search_edit)
    EditText mSearchEditText;
    @Bind(R.id.master_search_group_recyclerview)
    SuperRecyclerView mSearchRecycleview;

    @Bind(R.id.btn_search_shape)
    TextView mSearchBtn;

    /**
     * Created in initData with this activity as the view callback; cancelled in onDestroy.
     */
    private MasterGroupManagerPresenter mPresenter;
    /**
     * Backing lists for the three adapters; callbacks mutate them in place with clear and addAll,
     * then notify the matching adapter.
     */
    private List<GroupBean> mManagerList;
    private List<GroupBean> mGroupList;
    private List<GroupBean> mSearchList;
    private MasterGroupManageAdapter mManageAdapter;
    private MasterGroupManageAdapter mGroupAdapter;
    private SearchGroupUserAdapter mSearchAdapter;

    /**
     * Set by any item click; onGroupClassIdLoaded reads it, so that callback relies on a click
     * having happened first.
     */
    private GroupBean mSelectedBean;

    /**
     * Both are parsed from string intent extras in initData; a missing or non-numeric extra throws
     * NumberFormatException there.
     */
    private int mGroupId, mGroupClass;
    /**
     * Only 1, 2 and 4 map to a switch; updateSpeakSwitches turns any other value into 4.
     */
    private int mSpeakClass;

    private String mSearchKeyword;
    /**
     * Search paging state: 1 means the next search result replaces the list, higher values append.
     */
    private int mPageIndex = 1;
    /**
     * Page size for search only; the admin and member lists request fixed sizes 20 and 12.
     */
    private int mPageSize = 15;
    private String mGroupName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_group_manage);
        // Must run before initView and initData because both read the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        // Registered after setup so an incoming event never finds mPresenter or the lists
        // uninitialised.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null; the list callbacks check for this and return
        // early.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        mPresenter.cancel();
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // The quit label is set here while hidden; initData makes it visible for groups whose
        // class is not 100.
        mTitleText1.setText(getResources().getString(R.string.master_group_quit));
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        // Any exception in setup is reported through ExCatch and skips the remaining steps,
        // including the initial list requests.
        try {
            mPresenter = new MasterGroupManagerPresenter(this,this);
            mManagerList = new ArrayList<>();
            mGroupList = new ArrayList<>();
            mSearchList = new ArrayList<>();
            mSearchKeyword = "";
            mGroupName="";

            Intent intent = getIntent();
            mGroupId = Integer.parseInt(getIntent().getStringExtra("GroupId"));
            mGroupName=intent.getStringExtra("mMasterName");
            mGroupClass = Integer.parseInt(intent.getStringExtra("mGroupClass"));
            // Class 100 gets the speak settings and no quit option; any other class, for example
            // 0, gets the reverse.
            if (mGroupClass==100){
                mManageSetting.setVisibility(View.VISIBLE);
                mTitleText1.setVisibility(View.GONE);
                // The cached value is shown first; getGroupInfo later replaces it through
                // onGroupInfoLoaded.
                mSpeakClass=SpUtil.getInt2(this,"groupCanSpeak");
                mPresenter.getGroupInfo(mGroupId);
                // Also writes a normalised value back to the cache, so an unset cache becomes 4
                // immediately.
                updateSpeakSwitches();
            }else {
                mManageSetting.setVisibility(View.GONE);
                mTitleText1.setVisibility(View.VISIBLE);
            }
            mTitleName.setText(mGroupName);
            // Admin and member lists use a grid layout built with arguments 1 and 4; the search
            // list uses a linear layout with load-more support.
            RecyclerViewManage manage = new RecyclerViewManage(this);
            //管理列表
            mManageAdapter = new MasterGroupManageAdapter(this, mManagerList, mGroupClass);
            manage.setupPlainList(mManageRecyclerview, mManageAdapter, manage.createGridLayoutManager(1, 4));
            //群成员列表
            mGroupAdapter = new MasterGroupManageAdapter(this, mGroupList, mGroupClass);
            manage.setupPlainList(mGroupRecycleview, mGroupAdapter, manage.createGridLayoutManager(1, 4));

            //查找列表
            mSearchAdapter = new SearchGroupUserAdapter(this, mSearchList);
            manage.setupLoadMoreList(mSearchRecycleview, mSearchAdapter, manage.createLinearLayoutManager(1));
            // Registering this activity makes the search list call onLoadMore and onRefresh.
            mSearchRecycleview.setLoadingListener(this);

            // Without a network the lists stay empty and no loading indicator is shown.
            if (Common.isNetworkAvailable(this)){
                showLoading();
                // showLoading is dismissed by the network list callbacks that answer these two
                // requests.
                mPresenter.listGroupUsers(mGroupId, 1, 12);
                mPresenter.listGroupManagers(mGroupId, 1, 20);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initEvent() {
        // All three item listeners open GroupMemberActivity with the same extras; numeric values
        // are prefixed with an empty string so they travel as String extras, and groupClass
        // carries this screen's class rather than the member's.
        mManageAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object object, int position) {
                try {
                    mSelectedBean = (GroupBean) object;
                    startActivity(new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class).
                            putExtra("Name", mSelectedBean.Name)
                            .putExtra("FaceImageCode", mSelectedBean.FaceImageCode)
                            .putExtra("CityId", "" + mSelectedBean.CityId)
                            .putExtra("Sex", "" + mSelectedBean.Sex)
                            .putExtra("BirthDay", mSelectedBean.BirthDay)
                            .putExtra("CreateTime", mSelectedBean.CreateTime)
                            .putExtra("SignFaith", mSelectedBean.SignFaith)
                            .putExtra("Code", mSelectedBean.Code)
                            .putExtra("mGroupId", "" + mGroupId)
                            .putExtra("GroupClassId", "" + mSelectedBean.GroupClassId)
                            .putExtra("groupClass", "" + mGroupClass));
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        });

        mGroupAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object object, int position) {
                try {
                    mSelectedBean = (GroupBean) object;
                    startActivity(new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class).
                            putExtra("Name", mSelectedBean.Name)
                            .putExtra("FaceImageCode", mSelectedBean.FaceImageCode)
                            .putExtra("CityId", "" + mSelectedBean.CityId)
                            .putExtra("Sex", "" + mSelectedBean.Sex)
                            .putExtra("BirthDay", mSelectedBean.BirthDay)
                            .putExtra("CreateTime", mSelectedBean.CreateTime)
                            .putExtra("SignFaith", mSelectedBean.SignFaith)
                            .putExtra("Code", mSelectedBean.Code)
                            .putExtra("mGroupId", "" + mGroupId)
                            .putExtra("GroupClassId", "" + mSelectedBean.GroupClassId)
                            .putExtra("groupClass", "" + mGroupClass));

                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        });

        // Typed listener, so no cast is needed, unlike the two grid listeners above.
        mSearchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<GroupBean>() {
            @Override
            public void onItemClick(View view, GroupBean groupBean, int position) {
                try {
                    mSelectedBean = groupBean;
                    startActivity(new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class).
                            putExtra("Name", mSelectedBean.Name)
                            .putExtra("FaceImageCode", mSelectedBean.FaceImageCode)
                            .putExtra("CityId", "" + mSelectedBean.CityId)
                            .putExtra("Sex", "" + mSelectedBean.Sex)
                            .putExtra("BirthDay", mSelectedBean.BirthDay)
                            .putExtra("CreateTime", mSelectedBean.CreateTime)
                            .putExtra("SignFaith", mSelectedBean.SignFaith)
                            .putExtra("Code", mSelectedBean.Code)
                            .putExtra("mGroupId", "" + mGroupId)
                            .putExtra("GroupClassId", "" + mSelectedBean.GroupClassId)
                            .putExtra("groupClass", "" + mGroupClass));

                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty text restores the normal layout; the search list keeps its old items
                    // but is hidden.
                    if (editable.length() == 0) {
                        mSearchRecycleview.setVisibility(View.GONE);
                        // Uses the same class-100 rule as initData so clearing the box never
                        // reveals the settings to other groups.
                        mManageSetting.setVisibility(mGroupClass == 100 ? View.VISIBLE : View.GONE);
                        mGroupPeople.setVisibility(View.VISIBLE);
                        mManagerPeople.setVisibility(View.VISIBLE);
                        mGroupRecycleview.setVisibility(View.VISIBLE);
                        mManageRecyclerview.setVisibility(View.VISIBLE);
                        mAllPerson.setVisibility(View.VISIBLE);
                    } else {
                        mSearchRecycleview.setVisibility(View.VISIBLE);
                        mManageSetting.setVisibility(View.GONE);
                        mGroupPeople.setVisibility(View.GONE);
                        mManagerPeople.setVisibility(View.GONE);
                        mGroupRecycleview.setVisibility(View.GONE);
                        mManageRecyclerview.setVisibility(View.GONE);
                        mAllPerson.setVisibility(View.GONE);

                        // Resetting to page 1 makes onGroupUsersSearched replace the old results
                        // instead of appending.
                        mPageIndex = 1;
                        mSearchKeyword = mSearchEditText.getText().toString().trim();
                        mPresenter.searchGroupUsers(mGroupId, mSearchKeyword, mPageIndex, mPageSize);
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        });
    }

    // 弹出退出群对话框
    private void showQuitGroupDialog() {
        // Only the second button acts; the outcome arrives in onGroupExited.
        DialogManage dialogManage = new DialogManage();
        dialogManage.showTwoButtonDialog(this, getResources().getString(R.string.master_group_quit_y_n),
                getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {
                    }

                    @Override
                    public void onSecondClick() {
                        mPresenter.exitGroup(mGroupId);
                    }
                });
    }

    /**
     * Selects exactly one of the three switches for mSpeakClass; e.g. 0 is changed to 4 and
     * selects the all switch. The final value is always cached, so the cache ends up holding 1, 2
     * or 4.
     */
    private void updateSpeakSwitches() {
        try {
            if (mSpeakClass == 1) {
                mManageMeswitch.setSelected(true);
                mManageswitch.setSelected(false);
                mManageAllswitch.setSelected(false);
            } else if (mSpeakClass == 2) {
                mManageMeswitch.setSelected(false);
                mManageswitch.setSelected(true);
                mManageAllswitch.setSelected(false);
            } else if (mSpeakClass == 4) {
                mManageMeswitch.setSelected(false);
                mManageswitch.setSelected(false);
                mManageAllswitch.setSelected(true);
            } else {
                mSpeakClass = 4;
                mManageMeswitch.setSelected(false);
                mManageswitch.setSelected(false);
                mManageAllswitch.setSelected(true);
            }
           SpUtil.putInt2(this,"groupCanSpeak",mSpeakClass);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * A non-null server answer overrides the cached value; a null answer leaves the cached display
     * as is.
     */
    @Override
    public void onGroupInfoLoaded(DtoGroupInfo dtoGroupInfo) {
        if (dtoGroupInfo != null) {
            try {
                mSpeakClass = dtoGroupInfo.getSpeakClassId();
                updateSpeakSwitches();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Paging only advances while a keyword is set; e.g. after a page-1 search, this asks for page
     * 2, which onGroupUsersSearched appends.
     */
    @Override
    public void onLoadMore() {
        try {
            if (!TextUtils.isEmpty(mSearchKeyword)) {
                ++mPageIndex;
                mPresenter.searchGroupUsers(mGroupId, mSearchKeyword, mPageIndex, mPageSize);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * title_img1, title_img2 and master_group_manage_setting are listed but match no case, so
     * their clicks do nothing.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.master_group_manage_notice,
            R.id.master_group_manage_meswitch, R.id.master_group_manage_manageswitch, R.id.master_group_manage_allswitch,
            R.id.master_group_manage_setting, R.id.gx_personall, R.id.btn_search_shape})
    public void onClick(View v) {
        Bundle mBundle = null;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                showQuitGroupDialog();
                break;
            case R.id.master_group_manage_notice:
                // The group id is passed as a String extra.
                startActivity(new Intent(MasterGroupManagerActivity.this, MasterNoticeActivity.class)
                        .putExtra("mGroupId", "" + mGroupId));
                break;
            // Each switch changes mSpeakClass, the cache and the selection as soon as the request
            // is sent, without waiting for onGroupAdminSet; with no network nothing changes.
            case R.id.master_group_manage_meswitch:
                if (Common.isNetworkAvailable(this)){
                    mSpeakClass = 1;
                    mPresenter.setGroupAdmin(mGroupId, 1);
                    SpUtil.putInt2(this,"groupCanSpeak",mSpeakClass);
                    mManageMeswitch.setSelected(true);
                    mManageswitch.setSelected(false);
                    mManageAllswitch.setSelected(false);
                }
                break;
            case R.id.master_group_manage_manageswitch:
                if (Common.isNetworkAvailable(this)){
                    mSpeakClass = 2;
                    mPresenter.setGroupAdmin(mGroupId, 2);
                    SpUtil.putInt2(this,"groupCanSpeak",mSpeakClass);
                    mManageMeswitch.setSelected(false);
                    mManageswitch.setSelected(true);
                    mManageAllswitch.setSelected(false);
                }
                break;
            case R.id.master_group_manage_allswitch:
                if (Common.isNetworkAvailable(this)){
                    mSpeakClass = 4;
                    mPresenter.setGroupAdmin(mGroupId, 4);
                    SpUtil.putInt2(this,"groupCanSpeak",mSpeakClass);
                    mManageMeswitch.setSelected(false);
                    mManageswitch.setSelected(false);
                    mManageAllswitch.setSelected(true);
                }
                break;
            // Re-runs the search from page 1 with the current text; blank or whitespace-only text
            // does nothing.
            case R.id.btn_search_shape:
                mSearchKeyword = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(mSearchKeyword)) {
                    mPageIndex = 1;
                    mPresenter.searchGroupUsers(mGroupId, mSearchKeyword, mPageIndex, mPageSize);
                }
                break;
            case R.id.gx_personall:
                // Unlike the intent that opened this screen, the id and class are passed as int
                // values.
                mBundle = new Bundle();
                mBundle.putInt("GroupId", mGroupId);
                mBundle.putInt("mGroupClass", mGroupClass);
                mBundle.putString("mMasterName",mGroupName);
                ActivityUtil.startActivityWithBundle(this, MasterGroupMoreActivity.class, mBundle);
                break;
        }
    }

    ////////////////////////////////回调///////////////////////////////
    @Override
    public void onGroupAdminSet(boolean result) {

    }

    /**
     * The count shown is the list size, e.g. three admins give "(3)"; an empty or null list clears
     * the backing list without notifying the adapter or changing the label.
     */
    @Override
    public void onLocalGroupsLoaded(List<GroupBean> localList) {
        try {
            mManagerList.clear();
            if (localList != null && localList.size() > 0) {
                if(mManagerPeople==null){
                    return;
                }
                mManagerPeople.setText(getString(R.string.net_chat_group_admin) + "(" + localList.size() + ")");
                mManagerList.addAll(localList);
                mManageAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * The count comes from UserNums of the first item rather than the list size, since only a page
     * of members is loaded.
     */
    @Override
    public void onLocalGroupUsersLoaded(List<GroupBean> localList) {
        try {
            mGroupList.clear();
            if (localList != null && localList.size() > 0) {
                if(mGroupPeople==null){
                    return;
                }
                mGroupPeople.setText(getString(R.string.group_people) + "(" + localList.get(0).UserNums + ")");
                mGroupList.addAll(localList);
                mGroupAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Unlike the local version, this notifies and dismisses loading even for an empty result,
     * unless the views are already unbound.
     */
    @Override
    public void onGroupManagersLoaded(List<GroupBean> dtos) {
        try {
            mManagerList.clear();
            if (dtos != null && dtos.size() > 0) {
                if(mManagerPeople==null){
                    return;
                }
                mManagerPeople.setText(getString(R.string.net_chat_group_admin) + "(" + dtos.size() + ")");
                mManagerList.addAll(dtos);
            }
            mManageAdapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Dismisses loading for empty results too; the label and adapter change only when members
     * arrive.
     */
    @Override
    public void onGroupUsersLoaded(List<GroupBean> localList) {
        try {
            mGroupList.clear();
            if (localList != null && localList.size() > 0) {
                if(mGroupPeople==null){
                    return;
                }
                mGroupPeople.setText(getString(R.string.group_people) + "(" + localList.get(0).UserNums + ")");
                mGroupList.addAll(localList);
                mGroupAdapter.notifyDataSetChanged();
            }
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Page 1 replaces the list; later pages first end the load-more state, then append. An empty
     * page, e.g. page 3 with no rows, sets no-more to true.
     */
    @Override
    public void onGroupUsersSearched(List<GroupBean> localList) {
        try {
            if (mPageIndex == 1) {
                mSearchList.clear();
            } else {
                mSearchRecycleview.completeLoadMore();
            }
            if (localList != null && localList.size() > 0) {
                mSearchList.addAll(localList);
                mSearchRecycleview.setNoMore(false);
            } else {
                mSearchRecycleview.setNoMore(true);
            }
            mSearchAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * A failed lookup passes class 900 instead of the returned value.
     */
    @Override
    public void onGroupClassIdLoaded(boolean result, int groupClass) {
        try {
            if (!result)
                groupClass = 900;

            startActivity(new Intent(MasterGroupManagerActivity.this, GroupMemberActivity.class).
                    putExtra("Name", mSelectedBean.Name)
                    .putExtra("FaceImageCode", mSelectedBean.FaceImageCode)
                    .putExtra("CityId", "" + mSelectedBean.CityId)
                    .putExtra("Sex", "" + mSelectedBean.Sex)
                    .putExtra("BirthDay", mSelectedBean.BirthDay)
                    .putExtra("CreateTime", mSelectedBean.CreateTime)
                    .putExtra("SignFaith", mSelectedBean.SignFaith)
                    .putExtra("Code", mSelectedBean.Code)
                    .putExtra("mGroupId", "" + mGroupId)
                    .putExtra("GroupClassId", "" + mSelectedBean.GroupClassId)
                    .putExtra("groupClass", "" + groupClass));
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * On success the group's local chat messages are deleted and two events are posted; the toast
     * is skipped when the views are already unbound. On failure the error text is shown and the
     * screen stays.
     */
    @Override
    public void onGroupExited(boolean result, String err) {
        try {
            if (result) {
                new ChatMessageDao(this).deleteByGroupId(mGroupId);
                // This activity also receives type 71 and finishes on it, in addition to the
                // finish call below.
                EventBus.getDefault().post(new EventBusMessage(71));
                EventBus.getDefault().post(new EventBusMessage(283, mGroupId));
                if(mGroupRecycleview!=null){
                    Toast.makeText(this, getString(R.string.master_group_quit_success), Toast.LENGTH_SHORT).show();
                }

                finish();
            } else {
                Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. Type 187 reloads both
     * lists and repeats any active search from page 1; type 71 closes the screen; other types are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage){
        try {
            if (187 ==eventBusMessage.getType()){
                showLoading();
                String json=(String)eventBusMessage.getContent();
                mPresenter.listGroupUsers(mGroupId, 1, 12);
                mPresenter.listGroupManagers(mGroupId, 1, 20);
                mSearchKeyword = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(mSearchKeyword)) {
                    mPageIndex = 1;
                    mPresenter.searchGroupUsers(mGroupId, mSearchKeyword, mPageIndex, mPageSize);
                }
            }else if (71 ==eventBusMessage.getType()){
                finish();
            }
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }
}
