/*
 * Shows the users of one group in a grid, loaded a page of 28 at a time through
 * MasterGroupMorePresenter, which answers through the onGroupUsersLoaded, onGroupExited and
 * onGroupClassIdLoaded callbacks. onCreate binds the views, hides the title icons, reads the group
 * id, master name and group class from the intent and asks for page 1; reaching the end of the
 * list raises pageIndex and asks for the next page. Tapping a user opens GroupMemberActivity with
 * that user's fields as extras when the network is up. An EventBus message of type 187 reloads
 * from page 1, and the quit dialog asks the presenter to leave the group.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterGroupManageAdapter;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IVMasterGroupMore;
import britenex.buddha.master.presenter.MasterGroupMorePresenter;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MasterGroupMoreActivity extends BaseActivity implements IVMasterGroupMore,
        SuperRecyclerView.LoadingListener {

    private static final String TAG = "MasterGroupManageActivity";
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind and set back to
     * null by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.master_group_recyclerview) SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.title_back)                ImageView         mTitleBack;
    @Bind(R.id.title_img1)                ImageView         mTitleImg1;
    @Bind(R.id.title_img2)                ImageView         mTitleImg2;
    @Bind(R.id.title_name)                TextView          mTitleName;
    @Bind(R.id.title_text1)               TextView          mTitleText1;
    @Bind(R.id.title_view)                View              mTitleView;

    /**
     * Sent unchanged with every listGroupUsers request.
     */
    private int                    pageSize = 28;
    /**
     * 1-based page number: onLoadMore raises it, the type 187 event resets it to 1, and
     * onGroupUsersLoaded clears the list only when it is 1.
     */
    private int                    pageIndex = 1;
    private String                 masterName;
    private MasterGroupMorePresenter presenter;
    private MasterGroupManageAdapter adapter;
    private List<GroupBean>          groupList;
    /**
     * Read from the "GroupId" extra, 0 when missing, and sent with every list and exit request.
     */
    private int                    groupId;
    /**
     * Given to the adapter and forwarded as the "groupClass" extra when a user is tapped.
     */
    private int groupClass;
    /**
     * The last tapped user; onGroupClassIdLoaded reads its fields, so a tap has to have set it
     * first.
     */
    private GroupBean selectedGroup;


    /**
     * Must run after ButterKnife.bind because it writes to mTitleName and mGroupRecycleview. The
     * adapter wraps groupList itself, so adding to that list and calling notifyDataSetChanged is
     * how new pages reach the screen.
     */
    private void initData() {
        try {
            presenter = new MasterGroupMorePresenter(this, this);
            groupList = new ArrayList<>();
            Intent intent = getIntent();
            groupId = getIntent().getIntExtra("GroupId", 0);
            masterName = intent.getStringExtra("mMasterName");
            groupClass = intent.getIntExtra("mGroupClass", 0);
            mTitleName.setText(masterName);
            adapter = new MasterGroupManageAdapter(this, groupList, groupClass);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            recyclerViewManage.setupLoadMoreList(mGroupRecycleview, adapter, recyclerViewManage
                    .createGridLayoutManager(1, 4));
            mGroupRecycleview.setLoadingListener(this);
            // The request is asynchronous; onGroupUsersLoaded dismisses the loading indicator
            // shown next.
            presenter.listGroupUsers(groupId, pageIndex, pageSize);
            showLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Needs the adapter created in initData, which is why onCreate calls initData first.
     */
    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                try {
                    selectedGroup = (GroupBean) o;
                    // With no network the tap does nothing and shows no message.
                    boolean isNetworkAvailable = Common.isNetworkAvailable(MasterGroupMoreActivity
                            .this);
                    if (isNetworkAvailable) {
                        // Numeric fields are sent as strings by concatenating with "", e.g. CityId
                        // 12 becomes "12", and "groupClass" carries this screen's group class.
                        Intent intent = new Intent(MasterGroupMoreActivity.this,
                                GroupMemberActivity.class).putExtra("Name", selectedGroup.Name)
                                .putExtra("FaceImageCode", selectedGroup.FaceImageCode).putExtra
                                        ("CityId", "" + selectedGroup.CityId).putExtra("Sex", ""
                                        + selectedGroup.Sex).putExtra("BirthDay", selectedGroup
                                        .BirthDay).putExtra("CreateTime", selectedGroup
                                        .CreateTime).putExtra("SignFaith", selectedGroup
                                        .SignFaith).putExtra("Code", selectedGroup.Code).putExtra
                                        ("mGroupId", "" + groupId).putExtra("GroupClassId", ""
                                        + selectedGroup.GroupClassId).putExtra("groupClass", ""
                                        + groupClass);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /**
     * Leaves only the back arrow and the title name visible.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Only the two ids listed here are wired by the ViewBinder; any other id falls through the
     * switch with no effect.
     */
    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                showQuitDialog();
                break;
        }
    }

    /**
     * The first button (cancel) does nothing; the second (sure) asks the presenter to exit, and
     * the outcome arrives in onGroupExited.
     */
    private void showQuitDialog() {
        new DialogManage().showTwoButtonDialog(MasterGroupMoreActivity.this, getResources()
                .getString(R.string.master_group_quit_y_n), getResources()
                .getString(R.string.cancel), getResources().getString(R.string.sure), new
                DialogManage.OnBtn2Listener() {
                    @Override
                    public void onSecondClick() {
                        presenter.exitGroup(groupId);
                    }

                    @Override
                    public void onFirstClick() {

                    }
                });
    }

    @Override
    public void onGroupClassIdLoaded(boolean result , int groupClassId) {
        try {
        // falls back to group class 900 when the lookup failed
        if(!result)groupClassId=900;
        Intent intent2 = new Intent(MasterGroupMoreActivity.this, GroupMemberActivity.class)
                .putExtra("Name", selectedGroup.Name).putExtra("FaceImageCode", selectedGroup
                        .FaceImageCode).putExtra("CityId", "" + selectedGroup.CityId).putExtra
                        ("Sex", "" + selectedGroup.Sex).putExtra("BirthDay", selectedGroup
                        .BirthDay).putExtra("CreateTime", selectedGroup.CreateTime).putExtra
                        ("SignFaith", selectedGroup.SignFaith).putExtra("Code", selectedGroup.Code)
                        .putExtra("mGroupId", "" + groupId).putExtra("GroupClassId", "" +
                        selectedGroup.GroupClassId).putExtra("groupClass", "" + groupClassId);
        startActivity(intent2);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onGroupExited(boolean result, String msg) {
        try {
            if (result) {
                new ChatMessageDao(this).deleteByGroupId(groupId);
                EventBus.getDefault().post(new EventBusMessage(71));
                if (mGroupRecycleview != null) {
                    Toast.makeText(MasterGroupMoreActivity.this, getString(R.string
                            .master_group_quit_success), Toast.LENGTH_SHORT).show();
                }
                finish();
            } else {
                Toast.makeText(MasterGroupMoreActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_group_more);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // After unbind the view fields are null, which is what the null check in
        // onGroupUsersLoaded detects for replies that arrive later.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            presenter.cancel();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * With no threadMode set, EventBus delivers on the posting thread, whatever the method name
     * says. Resetting pageIndex to 1 makes onGroupUsersLoaded replace the list instead of
     * appending.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            if (187 == messageEvent.getType()) {
                String name = (String) messageEvent.getContent();
                showLoading();
                pageIndex = 1;
                presenter.listGroupUsers(groupId, pageIndex, pageSize);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request is sent, e.g. from 1 to 2, so the reply is
        // appended.
        pageIndex++;
        presenter.listGroupUsers(groupId, pageIndex, pageSize);
    }

    @Override
    public void onGroupUsersLoaded(List<GroupBean> data) {
        try {
            if (pageIndex == 1) {
                groupList.clear();
                adapter.notifyDataSetChanged();
            }
            if (data != null && data.size() > 0) {
                // The views are null once onDestroy has unbound them; returning here also skips
                // dismissLoading and completeLoadMore.
                if (mGroupRecycleview == null) {
                    return;
                }
                mTitleName.setText(masterName + "(" + data.get(0).UserNums + ")");
                groupList.addAll(data);
                mGroupRecycleview.setNoMore(false);
                adapter.notifyDataSetChanged();
            } else {
                mGroupRecycleview.setNoMore(true);
            }
            dismissLoading();
            // Ends the list's load-more state so the next scroll to the end can call onLoadMore
            // again.
            mGroupRecycleview.completeLoadMore();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
