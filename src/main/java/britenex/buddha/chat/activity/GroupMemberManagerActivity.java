/*
 * Shows the admins and members of one chat group, lets the user search the members, and lets
 * permitted group classes select and delete them. onCreate binds the views, then initData reads
 * the group id, name and class from the Intent and builds two presenters whose lists back three
 * adapters, then initEvent attaches listeners to those adapters, so this order must hold.
 * Presenters report back through the IGroupMembersV and IGroupMemSearchV callbacks, which redraw
 * lists and dismiss the loading indicator. EventBus messages trigger reloads, local removals or a
 * recount of selected items. The title bar switches among normal, search and edit modes by
 * toggling view visibility, and onBackPressed unwinds edit mode first, then search mode.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.interf.IGroupMemSearchV;
import britenex.buddha.chat.interf.IGroupMembersV;
import britenex.buddha.chat.presenter.GroupManagerPresenter;
import britenex.buddha.chat.presenter.GroupMemberSearchPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.GroupMemberActivity;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.adapter.SearchGroupUserAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 群组成员管理平页面
 */
public class GroupMemberManagerActivity extends BaseActivity implements IGroupMembersV, IGroupMemSearchV {
    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;
    @Bind(R.id.title_img1)
    ImageView mSearchClearBtn;
    @Bind(R.id.group_search_edit)
    EditText mSearchEditText;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.search_edit_layout)
    RelativeLayout mSearchEditLayout;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.master_group_manage_people)
    TextView mManagerPeople;
    @Bind(R.id.master_group_manage_recyclerview)
    SuperRecyclerView mManageRecyclerview;
    @Bind(R.id.master_group_people)
    TextView mGroupPeople;
    @Bind(R.id.gx_person_recycleview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.group_member_content_layout)
    LinearLayout mMemeberContentLayout;
    @Bind(R.id.master_search_group_recyclerview)
    SuperRecyclerView mSearchRecycleview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyTipView;
    @Bind(R.id.master_search_group_empty)
    TextView mSearchEmptyTip;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mNestedScrollView;
    @Bind(R.id.group_search_edit_btn)
    TextView mSearchBtn;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mAppSearchTitleLayout;
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.title_delete)
    TextView mEditDeleteBtn;
    @Bind(R.id.title_cancel)
    ImageView mEditCancelBtn;

    /**
     * Draws searchPresenter.getList(); that list is cleared each time search mode opens.
     */
    private SearchGroupUserAdapter searchAdapter;
    private MasterGroupManageAdapter manageAdapter;
    /**
     * Second instance of the same adapter type, built over groupPresenter.getMembers();
     * manageAdapter draws the admins.
     */
    private MasterGroupManageAdapter groupAdapter;
    private GroupManagerPresenter groupPresenter;
    private GroupMemberSearchPresenter searchPresenter;

    /**
     * Last submitted search text, reused by the search list's load-more so later pages query the
     * same keyword.
     */
    private String searchKeyword;
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Overwritten by every item click before its fields are copied into the Intent.
     */
    private GroupBean selectedBean;
    /**
     * Sum of selected items in both adapters, recomputed on EventBus type 285; the delete button
     * acts only when it is above zero.
     */
    private int selectedCount = 0;
    private int groupId;
    private String groupName;
    private int groupRole;
    /**
     * Also passed to both adapters and forwarded to GroupMemberActivity as the groupClass extra.
     */
    private int groupClassId; //允许管理人员有权限管理
    
    /**
     * Must run after ButterKnife.bind, since updateMoreButtonVisibility and the list setup touch
     * bound views. An exception stops setup at that point and goes to ExCatch.catchUpLoad.
     */
    private void initData() {
        try {
            searchKeyword = "";
            groupName = "";
            Intent intent = getIntent();
            groupId = getIntent().getIntExtra("group_id",0);
            groupName = intent.getStringExtra("group_name");
            // 900 is used when the caller gives no class; it matches neither 100 nor 200, so the
            // more button stays hidden.
            groupClassId = intent.getIntExtra("group_class_id", 900);

            // Depends on groupClassId having been read on the line above.
            updateMoreButtonVisibility();
            
            groupPresenter = new GroupManagerPresenter(this, this, groupId);
            searchPresenter = new GroupMemberSearchPresenter(this, this, groupId);
            RecyclerViewManage manageHelper = new RecyclerViewManage(this);
            //管理员
            manageAdapter = new MasterGroupManageAdapter(this, groupPresenter.getAdmins(), groupClassId);
            manageHelper.setupPlainList(mManageRecyclerview, manageAdapter, manageHelper.createGridLayoutManager(1, 5));
            //grid
            groupAdapter = new MasterGroupManageAdapter(this, groupPresenter.getMembers(), groupClassId);
            manageHelper.setupLoadMoreList(mGroupRecycleview, groupAdapter, manageHelper.createGridLayoutManager(1, 5));
            // Pull-to-refresh does nothing; only load-more reaches the presenter, guarded because
            // onDestroy sets the presenter to null.
            mGroupRecycleview.setLoadingListener(new SuperRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    if (groupPresenter != null) {
                        groupPresenter.loadMoreMembers();
                    }
                }
            });
            //搜索结果显示
            searchAdapter = new SearchGroupUserAdapter(this, searchPresenter.getList());
            manageHelper.setupLoadMoreList(mSearchRecycleview, searchAdapter,
                manageHelper.createLinearLayoutManager(1));
            // Load-more reuses searchKeyword, so each following page matches the search that
            // filled the list.
            mSearchRecycleview.setLoadingListener(new SuperRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    if (searchPresenter != null) {
                        searchPresenter.loadMore(searchKeyword);
                    }
                }

            });

            // With no network nothing is requested and no loading indicator appears, so both lists
            // stay empty.
            if (Common.isNetworkAvailable(this)) {
                // 显示加载数据
                showLoading();
                // 加载数据
                groupPresenter.refreshMembers();
                // Admins load in a request separate from the members refresh, so showAdmins and
                // showMembers can arrive in either order and each dismisses the loading indicator.
                groupPresenter.loadAdminList(1, 20);
            }

        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }
    
    /**
     * Must follow initData, since it attaches listeners to the three adapters created there.
     */
    private void initEvent() {
        // 重试
        mEmptyTipView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Reverses what showNetworkError did: hides the tip, shows the member content
                // again and reloads both lists.
                try {
                    if (groupPresenter != null) {
                        mEmptyTipView.setVisibility(View.GONE);
                        mMemeberContentLayout.setVisibility(View.VISIBLE);
                        groupPresenter.refreshMembers();
                        groupPresenter.loadAdminList(1, 20);
                    }

                } catch (Exception exception) {
                    ExCatch.catchUpLoad(exception);
                }
            }
        });

        manageAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                try {
                    selectedBean = (GroupBean)o;
                    // CityId, Sex, the group id and both class ids are prefixed with an empty
                    // string so they travel as String extras.
                    startActivity(new Intent(GroupMemberManagerActivity.this, GroupMemberActivity.class).putExtra("Name", selectedBean.Name)
                        .putExtra("FaceImageCode", selectedBean.FaceImageCode)
                        .putExtra("CityId", "" + selectedBean.CityId)
                        .putExtra("Sex", "" + selectedBean.Sex)
                        .putExtra("BirthDay", selectedBean.BirthDay)
                        .putExtra("CreateTime", selectedBean.CreateTime)
                        .putExtra("SignFaith", selectedBean.SignFaith)
                        .putExtra("Code", selectedBean.Code)
                        .putExtra("mGroupId", "" + groupId)
                        .putExtra("GroupClassId", "" + selectedBean.GroupClassId)
                        .putExtra("groupClass", "" + groupClassId));
                } catch (Exception exception) {
                    ExCatch.catchUpLoad(exception);
                }
            }
        });

        // Builds the same Intent as the admin list, from the tapped member.
        groupAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                try {
                    selectedBean = (GroupBean)o;

                    startActivity(new Intent(GroupMemberManagerActivity.this, GroupMemberActivity.class).putExtra("Name", selectedBean.Name)
                        .putExtra("FaceImageCode", selectedBean.FaceImageCode)
                        .putExtra("CityId", "" + selectedBean.CityId)
                        .putExtra("Sex", "" + selectedBean.Sex)
                        .putExtra("BirthDay", selectedBean.BirthDay)
                        .putExtra("CreateTime", selectedBean.CreateTime)
                        .putExtra("SignFaith", selectedBean.SignFaith)
                        .putExtra("Code", selectedBean.Code)
                        .putExtra("mGroupId", "" + groupId)
                        .putExtra("GroupClassId", "" + selectedBean.GroupClassId)
                        .putExtra("groupClass", "" + groupClassId));
                } catch (Exception exception) {
                    ExCatch.catchUpLoad(exception);
                }
            }
        });
        
        // The listener is typed with GroupBean, so the item needs no cast here.
        searchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<GroupBean>() {
            @Override
            public void onItemClick(View view, GroupBean o, int position) {
                try {
                    selectedBean = o;
                    startActivity(new Intent(GroupMemberManagerActivity.this,GroupMemberActivity.class).putExtra("Name", selectedBean.Name)
                        .putExtra("FaceImageCode", selectedBean.FaceImageCode)
                        .putExtra("CityId", "" + selectedBean.CityId)
                        .putExtra("Sex", "" + selectedBean.Sex)
                        .putExtra("BirthDay", selectedBean.BirthDay)
                        .putExtra("CreateTime", selectedBean.CreateTime)
                        .putExtra("SignFaith", selectedBean.SignFaith)
                        .putExtra("Code", selectedBean.Code)
                        .putExtra("mGroupId", "" + groupId)
                        .putExtra("GroupClassId", "" + selectedBean.GroupClassId)
                        .putExtra("groupClass", "" + groupClassId));
                } catch (Exception exception) {
                    ExCatch.catchUpLoad(exception);
                }
            }
        });
        
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // false lets the system process other actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mSearchEditText.getText().toString().trim())) {
                        // The trimmed text is stored before searching so that load-more pages use
                        // the same keyword; input of only whitespace leads to the hint toast
                        // instead.
                        searchKeyword = mSearchEditText.getText().toString().trim();
                        searchPresenter.search(searchKeyword);
                        // 显示加载数据
                        showLoading();
                    } else {
                        showToast(getString(R.string.group_member_search_hint));
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Tests the raw length, so spaces alone still show the clear button.
                    if (s.length() == 0) {
                        mSearchClearBtn.setVisibility(View.GONE);
                    } else {
                        mSearchClearBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    ExCatch.catchUpLoad(exception);
                }
            }
        });
        
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When scrolling up and scrollY comes within 40 of the scroll view's measured
                // height, pull-down is allowed and the inner lists stop nested scrolling. For
                // example, with a height of 800, scrollY 770 passes (770 >= 760) and 700 does not.
                // Any other scroll, including downward, restores nested scrolling.
                if (scrollY < oldScrollY) {
                    int height = v.getMeasuredHeight();
                    if (scrollY >= height - 40) {
                        mNestedScrollView.setCanPullDown(true);
                        mSearchRecycleview.setNestedScrollingEnabled(false);
                        mGroupRecycleview.setNestedScrollingEnabled(false);
                    } else {
                        mNestedScrollView.setCanPullDown(false);
                        mSearchRecycleview.setNestedScrollingEnabled(true);
                        mGroupRecycleview.setNestedScrollingEnabled(true);
                    }
                } else {
                    mNestedScrollView.setCanPullDown(false);
                    mSearchRecycleview.setNestedScrollingEnabled(true);
                    mGroupRecycleview.setNestedScrollingEnabled(true);
                }
            }
        });
    }

    /**
     * Runs before initData, which shows the more button again when the group class is 100 or 200.
     */
    private void initView() {
        mSearchClearBtn.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.menu_more_black_big);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.group_members));
        mSearchEmptyTip.setVisibility(View.GONE);
    }

    /**
     * Restores the normal title bar and turns off selection in both adapters, with the same steps
     * as the title_cancel click.
     */
    private void exitEditMode() {
        mTitleName.setVisibility(View.VISIBLE);
        mSearchTitleBack.setVisibility(View.VISIBLE);
        updateMoreButtonVisibility();
        mEditCancelBtn.setVisibility(View.GONE);
        mEditDeleteBtn.setVisibility(View.GONE);
        mSearchBtn.setVisibility(View.VISIBLE);
        groupAdapter.setSelectable(false);
        groupAdapter.notifyDataSetChanged();
        manageAdapter.setSelectable(false);
        manageAdapter.notifyDataSetChanged();
    }

    private void showDeleteConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "", getString(R.string.group_delete_group_user_tip), getString(R.string.sure), getString(R.string.cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onResult(boolean isCancel) {
                // Only the confirm choice builds and sends the codes; cancel closes without
                // action.
                if (!isCancel) {
                    if (groupPresenter != null) {
                        String delCodes = "";

                        // Selected codes are joined with commas, members first and then admins;
                        // for example, selected members A and B plus admin C give "A,B,C". The
                        // first code is taken as it is, so no leading comma appears.
                        for (int i = 0; i < groupPresenter.getMembers().size(); i++) {
                            if (groupPresenter.getMembers().get(i).isSelect()) {
                                if (TextUtils.isEmpty(delCodes)) {
                                    delCodes = groupPresenter.getMembers().get(i).Code;
                                } else {
                                    delCodes += "," + groupPresenter.getMembers().get(i).Code;
                                }
                            }
                        }

                        for (int i = 0; i < groupPresenter.getAdmins().size(); i++) {
                            if (groupPresenter.getAdmins().get(i).isSelect()) {
                                if (TextUtils.isEmpty(delCodes)) {
                                    delCodes = groupPresenter.getAdmins().get(i).Code;
                                } else {
                                    delCodes += "," + groupPresenter.getAdmins().get(i).Code;
                                }
                            }
                        }

                        // The outcome comes back through onDeleteMembersResult.
                        groupPresenter.deleteMembers(delCodes);
                    }
                }
            }
        });
    }

    /**
     * With 3 selected, the text becomes the delete string followed by "(3)" in black; at zero it
     * shows the plain string in color_56ffffff.
     */
    private void updateDeleteButton() {
        if (selectedCount > 0) {
            mEditDeleteBtn.setText(getString(R.string.delete) + "(" + selectedCount + ")");
            mEditDeleteBtn.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            mEditDeleteBtn.setText(getString(R.string.delete));
            mEditDeleteBtn.setTextColor(ContextCompat.getColor(this, R.color.color_56ffffff));
        }
    }

    /**
     * 群身份为 100 或 200 时显示更多按钮，可以删除群成员
     */
    private void updateMoreButtonVisibility() {
        if (groupClassId == 100 || groupClassId == 200) {
            mTitleImg2.setVisibility(View.VISIBLE);
        } else {
            mTitleImg2.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the ViewBinder's debounced listeners; branches on the clicked view's id.
     */
    @OnClick({R.id.group_search_edit_btn, R.id.search_title_back, R.id.title_img1,
        R.id.title_img2, R.id.title_cancel, R.id.title_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            // Enters search mode: hides the member content and the title, empties the text field
            // and the previous results, and opens the keyboard on the field.
            case R.id.group_search_edit_btn:
                try {
                    mMemeberContentLayout.setVisibility(View.GONE);
                    mSearchEditLayout.setVisibility(View.VISIBLE);
                    mTitleName.setVisibility(View.GONE);
                    mTitleImg2.setVisibility(View.GONE);
                    mEmptyTipView.setVisibility(View.GONE);
                    mSearchRecycleview.setVisibility(View.VISIBLE);
                    mSearchEmptyTip.setVisibility(View.GONE);
                    mSearchClearBtn.setVisibility(View.GONE);
                    mSearchEditText.setText("");
                    mSearchEditText.requestFocus();
                    // Empties the presenter's list that searchAdapter draws, then redraws so old
                    // results disappear.
                    searchPresenter.getList().clear();
                    searchAdapter.notifyDataSetChanged();
                    KeyBoardUtils.showKeyboard(mSearchEditText, this);

                } catch (Exception exception) {
                    ExCatch.catchUpLoad(exception);
                }
                break;
            case R.id.search_title_back:
                finish();
                break;
            case R.id.title_img1:
                // Emptying the text fires afterTextChanged, which hides this clear button.
                mSearchEditText.setText("");
                break;
            // Enters edit mode; this button is visible only when updateMoreButtonVisibility
            // allowed it. selectedCount is refreshed whenever EventBus type 285 arrives.
            case R.id.title_img2:
                mTitleName.setVisibility(View.GONE);
                mSearchTitleBack.setVisibility(View.GONE);
                mSearchBtn.setVisibility(View.GONE);
                mTitleImg2.setVisibility(View.GONE);
                mEditCancelBtn.setVisibility(View.VISIBLE);
                mEditDeleteBtn.setVisibility(View.VISIBLE);
                groupAdapter.setSelectable(true);
                groupAdapter.notifyDataSetChanged();
                manageAdapter.setSelectable(true);
                manageAdapter.notifyDataSetChanged();
                break;
            // Leaves edit mode with the same steps as exitEditMode.
            case R.id.title_cancel:
                mTitleName.setVisibility(View.VISIBLE);
                mSearchTitleBack.setVisibility(View.VISIBLE);
                updateMoreButtonVisibility();
                mEditCancelBtn.setVisibility(View.GONE);
                mEditDeleteBtn.setVisibility(View.GONE);
                mSearchBtn.setVisibility(View.VISIBLE);
                groupAdapter.setSelectable(false);
                groupAdapter.notifyDataSetChanged();
                manageAdapter.setSelectable(false);
                manageAdapter.notifyDataSetChanged();
                break;
            case R.id.title_delete:
                // With nothing selected the tap is ignored.
                if (selectedCount > 0) {
                    showDeleteConfirm();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Edit mode, recognised by the visible delete button, is left first; then search mode;
            // only from the normal screen does back close the activity.
            if (mEditDeleteBtn.getVisibility() == View.VISIBLE) {
                exitEditMode();
            } else {
                if (mSearchEditLayout.getVisibility() == View.VISIBLE) {
                    // Clearing the text also fires the watcher; the search button and back arrow
                    // stay visible because search mode never hid them.
                    mSearchEditText.setText("");
                    mSearchEditLayout.setVisibility(View.GONE);
                    mSearchClearBtn.setVisibility(View.GONE);
                    mSearchEmptyTip.setVisibility(View.GONE);
                    mSearchRecycleview.setVisibility(View.GONE);
                    mMemeberContentLayout.setVisibility(View.VISIBLE);
                    mTitleName.setVisibility(View.VISIBLE);
                    updateMoreButtonVisibility();
                } else {
                    KeyBoardUtils.hideKeyboard(mSearchEditText, this);
                    finish();
                }
            }
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede bind, bind must precede any view access, and initData must
        // precede initEvent because it creates the adapters; EventBus registration comes last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_manager);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // After unbind the view fields are null; cancelling and nulling the presenters makes the
        // load-more null checks skip late calls.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (groupPresenter != null) {
            groupPresenter.cancel();
            groupPresenter = null;
        }

        if (searchPresenter != null) {
            searchPresenter.cancel();
            searchPresenter = null;
        }
    }

    /**
     * Applies to the member list only. The count is shown as 0, paging stops, and a no-network
     * toast appears whatever the error text. The loading indicator is dismissed here.
     */
    @Override
    public void showError(String error) {
        try {
            mGroupPeople.setText(getString(R.string.group_people) + "(" + 0 + getString(R.string.dynamics_push_dian_peopel) + ")");
            mGroupRecycleview.completeLoadMore();
            mGroupRecycleview.completeRefresh();
            mGroupRecycleview.setNoMore(true);
            dismissLoading();
            showToast(getString(R.string.no_network));
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    /**
     * Works like showError but leaves the loading indicator up and shows no toast.
     */
    @Override
    public void showEmptyView() {
        try {
            mGroupPeople.setText(getString(R.string.group_people) + "(" + 0 + getString(R.string.dynamics_push_dian_peopel) + ")");
            mGroupRecycleview.completeLoadMore();
            mGroupRecycleview.completeRefresh();
            mGroupRecycleview.setNoMore(true);
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    /**
     * Affects the admin header and the whole content: the header loses its count, the empty tip
     * shows its bad-network state, and the tip's retry listener undoes this.
     */
    @Override
    public void showNetworkError(String message) {
        try {
            // Returns early once unbind has cleared the fields.
            if (mManagerPeople == null) {
                return;
            }
            mManagerPeople.setText(getString(R.string.net_chat_group_admin));
            mManageRecyclerview.completeLoadMore();
            mManageRecyclerview.completeRefresh();
            mManageRecyclerview.setNoMore(true);
            manageAdapter.notifyDataSetChanged();

            // 无网络
            mEmptyTipView.showBadNetwork();
            mMemeberContentLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    @Override
    public void showAdmins(List<GroupBean> admins, boolean noMore, String pageIndex, boolean hasData) {
        try {
            if (mManagerPeople == null) {
                return;
            }
            // The count is the size of the list passed in; for example, 3 admins give the admin
            // label, then "(3", the people suffix and ")".
            mManagerPeople.setText(getString(R.string.net_chat_group_admin) + "(" + admins.size() + getString(R.string.dynamics_push_dian_peopel) + ")");
            mManageRecyclerview.completeLoadMore();
            mManageRecyclerview.completeRefresh();
            mManageRecyclerview.setNoMore(noMore);
            // manageAdapter was built over groupPresenter.getAdmins(), so only a redraw is done
            // here.
            manageAdapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void showMembers(List<GroupBean> members, boolean noMore, String pageIndex, boolean hasData) {
        try {
            if (mManagerPeople == null) {
                return;
            }
            // The total comes from UserNums of the first item, not from the list size. An empty
            // list throws here, and the catch skips the remaining steps.
            mGroupPeople.setText(getString(R.string.group_people) + "(" + members.get(0).UserNums + getString(R.string.dynamics_push_dian_peopel) + ")");
            mGroupRecycleview.completeLoadMore();
            mGroupRecycleview.completeRefresh();
            mGroupRecycleview.setNoMore(noMore);
            groupAdapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }
    
    /**
     * Shows the empty tip and stops load-more, with the same steps as showSearchEmpty.
     */
    @Override
    public void showSearchNoResult() {
        try {
            mSearchEmptyTip.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
            mSearchRecycleview.completeLoadMore();
            mSearchRecycleview.completeRefresh();
            mSearchRecycleview.setNoMore(true);
            dismissLoading();
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    @Override
    public void showSearchResult(List<GroupBean> list, boolean noMore) {
        try {
            // Also hides the empty tip that an earlier empty search may have shown.
            searchAdapter.notifyDataSetChanged();
            mSearchRecycleview.completeLoadMore();
            mSearchRecycleview.completeRefresh();
            mSearchRecycleview.setNoMore(noMore);
            mSearchEmptyTip.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSearchEmpty() {
        try {
            mSearchEmptyTip.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
            mSearchRecycleview.completeLoadMore();
            mSearchRecycleview.completeRefresh();
            mSearchRecycleview.setNoMore(true);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDeleteMembersResult(boolean isSuccess, String message) {
        try {
            // Both lists are redrawn whatever the outcome; a failure shows no message and edit
            // mode stays on.
            manageAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
            if (isSuccess) {
                showToast(getString(R.string.group_delete_group_user));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Handles three message types by number; any other type does nothing.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Type 187 reloads members and admins, refreshes searchKeyword from the field and
            // repeats the search when the field holds text.
            if (187 == eventBusMessage.getType()) {
                // 显示加载数据
                showLoading();
                // 加载数据
                groupPresenter.refreshMembers();
                groupPresenter.loadAdminList(1, 20);
                searchKeyword = mSearchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchPresenter.search(searchKeyword);
                }
            } else if (284 == eventBusMessage.getType()) {
                // 显示加载数据
                showLoading();
                // Type 284 carries a code as String content; an empty code skips the removals.
                String code = (String)eventBusMessage.getContent();
                if (!TextUtils.isEmpty(code)) {
                    // Both adapters are redrawn and the loading indicator is dismissed after the
                    // removals.
                    for (int i = 0; i < groupPresenter.getAdmins().size(); i++) {
                        // Only the first match is removed; breaking right after remove keeps the
                        // shifted indexes from being visited.
                        if (code.equals(groupPresenter.getAdmins().get(i).Code)) {
                            groupPresenter.getAdmins().remove(i);
                            break;
                        }

                    }

                    for (int i = 0; i < searchPresenter.getList().size(); i++) {
                        if (code.equals(searchPresenter.getList().get(i).Code)) {
                            searchPresenter.getList().remove(i);
                            break;
                        }
                    }
                    manageAdapter.notifyDataSetChanged();
                    searchAdapter.notifyDataSetChanged();
                }
                dismissLoading();
            } else if (285 == eventBusMessage.getType()) {
                // Type 285 recomputes the total from both adapters; for example, 2 selected
                // members and 1 admin give 3, and the delete label ends in "(3)".
                selectedCount = groupAdapter.getSelectedCount() + manageAdapter.getSelectedCount();
                updateDeleteButton();
            }

        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    @Override
    public void onGroupClassId(boolean isSuccess, int groupClassId) {
      
    }
}
