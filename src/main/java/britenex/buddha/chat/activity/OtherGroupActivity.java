/*
 * Shows the groups belonging to another user, whose code and name arrive as intent extras, and
 * opens a group's detail page when a logged-in user taps a row. onCreate binds the views,
 * registers with EventBus, then runs initView, initData and initEvent in that order: initData
 * overwrites initView's default title and creates the adapter that initEvent attaches to. A
 * UserGroupListPresenter loads groups into its own list, which the adapter was built from, and
 * reports back through showGroups, showEmptyView or showNetworkError. Pull-to-refresh and
 * load-more are forwarded to the presenter, and EventBus messages edit entries in that list in
 * place.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.chat.presenter.UserGroupListPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查看其它人的群
 */
public class OtherGroupActivity extends BaseActivity implements IUserGroupListV, SuperRecyclerView.LoadingListener {


    @Bind(R.id.title_back)
    ImageView               mTitleBack;
    @Bind(R.id.title_name)
    TextView                mTitleName;
    @Bind(R.id.title_img1)
    ImageView               mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView               mTitleImg2;
    @Bind(R.id.title_text1)
    TextView                mTitleText1;
    @Bind(R.id.title_view)
    View                    mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout          mAppTitleLayout;
    @Bind(R.id.fragment_list)
    SuperRecyclerView       mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView            mEmptyLayout;
    private UserGroupListPresenter presenter;
    private GroupListAdapter adapter;//群组adapter
    //用户code
    private String userCode;
    //用户名
    private String userName;


    /**
     * 获取数据
     */
    private void initData() {

        // Extras are read only when the intent carries a bundle; otherwise userCode and userName
        // stay null, and the null code is still passed to the presenter.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            userCode = getIntent().getStringExtra("user_code");
            userName = getIntent().getStringExtra("user_name");
        }

        // The title becomes the user's name followed by the group_others string; with no name it
        // keeps the plain group title set in initView.
        if (!TextUtils.isEmpty(userName)){
            mTitleName.setText(userName+getString(R.string.group_others));
        }

        RecyclerViewManage manage = new RecyclerViewManage(this);
        presenter = new UserGroupListPresenter(this,this,userCode,false);
        // The adapter is built on the presenter's list; showGroups and the event handler only call
        // notifyDataSetChanged and never hand it new data.
        adapter = new GroupListAdapter(this, presenter.getGroups());
        adapter.setShowJoinState(true);
        manage.setupLoadMoreList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);

        // Starts the first load and shows the loading indicator, which the three view callbacks
        // dismiss.
        presenter.loadGroups();
        showLoading();
    }

    /**
     * 设置视图
     */
    private void initView() {

        mTitleName.setText(R.string.group);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

    }

    /**
     * Must run after initData, since the adapter it configures is created there.
     */
    private void initEvent() {

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object itemData, int position) {
                try {
                    // Opening a group requires a logged-in user; otherwise a toast is shown and
                    // the login screen is opened instead.
                    if (UserInfo.isLogin()) {
                        // A row whose data is not a DtoGroupSimpleInfo throws ClassCastException
                        // here, which the catch below reports through ExCatch instead of crashing.
                        DtoGroupSimpleInfo info = (DtoGroupSimpleInfo) itemData;
                        Intent intent = new Intent(OtherGroupActivity.this, GroupDetailActivity.class);
                        intent.putExtra("group_id", info.getGroupId());
                        intent.putExtra("group_name", info.getGroupName());
                        intent.putExtra("group_class_id", info.getGroupClassId());
                        intent.putExtra("group_IS_GROUPER", info.getIsGroupUser());
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(OtherGroupActivity.this, LoginActivity.class));
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /**
     * 展示群组信息
     *
     * @param groups       群组
     * @param failOverLoad 数据是否全部加载
     */
    @Override
    public void showGroups(List<DtoGroupSimpleInfo> groups, boolean failOverLoad) {
        try {
            // Ends both the refresh and the load-more spinner, since this callback answers either
            // kind of request. setNoMore with failOverLoad true stops further load-more requests,
            // and the empty tip is hidden.
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(failOverLoad);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 展示无数据
     */
    @Override
    public void showEmptyView() {
        // Stops both spinners, redraws the list and asks the tip view to show its empty state.
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 展示网络错误
     */
    @Override
    public void showNetworkError() {
        // Same sequence as showEmptyView, but puts the tip view in its bad-network state.
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 刷新加载
     */
    @Override
    public void onRefresh() {
        // Refresh reruns loadGroups, the call that made the first load. The null check guards
        // against callbacks arriving before initData has built the presenter.
        if (presenter!=null){
            presenter.loadGroups();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        if (presenter!=null){
            presenter.loadMore();
        }
    }

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the init methods use them; the EventBus registration here is
        // paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group_others);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering messages to a destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听
     * @param message
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {

            // Each handled type finds the first group whose id matches, updates one field on it
            // and redraws. A type not listed, or an id not in the loaded list, changes nothing.
            switch (message.getType()){
                case 282://我加入了群组
                    if (presenter!=null){
                        // The content is cast to int; a non-Integer or null content throws, and
                        // the catch at the end reports the exception.
                        int groupId = (int) message.getContent();
                        for (int i = 0; i < presenter.getGroups().size(); i++) {
                            if (groupId==presenter.getGroups().get(i).getGroupId()){
                                // Sets the isGroupUser flag to 1. For example, content 42 marks
                                // the loaded group with id 42 and the adapter redraws it; the loop
                                // stops at that first match.
                                presenter.getGroups().get(i).setIsGroupUser(1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 283://我退出了群组
                    if (presenter!=null){
                        int groupId = (int) message.getContent();
                        for (int i = 0; i < presenter.getGroups().size(); i++) {
                            if (groupId==presenter.getGroups().get(i).getGroupId()){
                                presenter.getGroups().get(i).setIsGroupUser(0);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 288://群简介修改
                    if (presenter!=null){
                        // Here the content is a list of strings: index 0 is the group id as text
                        // and index 1 is the new description, so ["42", "Hello"] gives id 42. A
                        // non-numeric id makes Integer.valueOf throw, which the catch reports.
                        List<String> list = (List<String>) message.getContent();
                        int groupId = Integer.valueOf(list.get(0));
                        String desc = list.get(1);
                        for (int i = 0; i < presenter.getGroups().size(); i++) {
                            if (groupId==presenter.getGroups().get(i).getGroupId()){
                                presenter.getGroups().get(i).setDescriptions(desc);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 287://群名称修改
                    if (presenter!=null){
                        // Same two-string layout as case 288, with the new group name at index 1.
                        List<String> list = (List<String>) message.getContent();
                        int groupId = Integer.valueOf(list.get(0));
                        String groupName = list.get(1);
                        for (int i = 0; i < presenter.getGroups().size(); i++) {
                            if (groupId==presenter.getGroups().get(i).getGroupId()){
                                presenter.getGroups().get(i).setGroupName(groupName);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 返回
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
