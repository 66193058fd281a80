/*
 * Shows the help home screen: a short list of hot questions and a grid of question categories,
 * each filled by its own presenter, with title-bar and row actions. onCreate binds the views and
 * sets the titles. initData then builds each adapter on the list returned by its presenter's
 * getList and starts both loads. The show callbacks only redraw and rely on those shared lists.
 * initEvent attaches item taps that open a web page for a question or a list screen for a
 * category. onViewClicked handles every other click and requires login for feedback, suggestions
 * and chat, while onResume toggles a dot from a stored unread count.
 */
package britenex.buddha.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.activity.interf.IQuestionTypeV;
import britenex.buddha.activity.presenter.QuestionListPresenter;
import britenex.buddha.activity.presenter.QuestionTypePresenter;
import britenex.buddha.adapter.QusetionListAdapter;
import britenex.buddha.adapter.QusetionTypeAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class HelpHomeActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,IQuestionListV,IQuestionTypeV {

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
    @Bind(R.id.help_home_contact_helper)
    RelativeLayout mContactHelper;
    @Bind(R.id.help_home_hot_recyclerview)
    SuperRecyclerView mHotRecyclerview;
    @Bind(R.id.help_home_type_recyclerview)
    SuperRecyclerView mTypeRecyclerview;
    @Bind(R.id.help_home_suggest)
    TextView mSuggestLayout;
    @Bind(R.id.help_home_mine_tip)
    View mMineSuggestTip;
    @Bind(R.id.head_view)
    LinearLayout mHeadView;
    @Bind(R.id.loadstate_tv)
    TextView mLoadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView mLoadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout mLoadmoreView;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout mLifeRefreshView;
    /**
     * Builds the layout managers and attaches the adapters to both recycler views in initData.
     */
    private RecyclerViewManage recyclerViewManage;
    private QusetionTypeAdapter questionTypeAdapter;
    private QusetionListAdapter questionListAdapter;
    private QuestionTypePresenter questionTypePresenter;
    private QuestionListPresenter questionListPresenter;
    /**
     * Code of the chat peer, placed as it is into the ChatMessageBean when the helper chat is
     * opened.
     */
    private String sendCode="ZnZyZnp6WkN6R0xX";
    /**
     * Server path of the helper's avatar, put into the same chat bean.
     */
    private String faceImageCode="/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    /**
     * Default name only; initData replaces it with the small_helper string before any click can
     * read it.
     */
    private String senderName="小帮手";
    /**
     * 获取当前进程名
     * @param context
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Scans the running processes for this process id and returns an empty string when none of
        // the listed entries matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }
    /**
     * Order matters: each presenter must exist before its adapter, which is built on the
     * presenter's list, and both adapters must be attached before the loads start.
     */
    private void initData(){
        senderName=this.getString(R.string.small_helper);
        recyclerViewManage = new RecyclerViewManage(this);
        mLifeRefreshView.setOnRefreshListener(this);
        questionListPresenter = new QuestionListPresenter(this,this);
        questionListAdapter = new QusetionListAdapter(this, questionListPresenter.getList());
        questionTypePresenter = new QuestionTypePresenter(this,this);
        questionTypeAdapter = new QusetionTypeAdapter(this,questionTypePresenter.getList());
        // Hot questions go into a plain list with a linear manager, and categories go into a
        // load-more list whose grid manager is given 1 and 4.
        recyclerViewManage.setupPlainList(mHotRecyclerview,questionListAdapter,recyclerViewManage.createLinearLayoutManager(1));
        recyclerViewManage.setupLoadMoreList(mTypeRecyclerview,questionTypeAdapter,recyclerViewManage.createGridLayoutManager(1,4));
        // Both loads start once here, and their results arrive later through showQuestions and
        // showQuestionTypes.
        questionListPresenter.loadQuestions(0,5);
        questionTypePresenter.loadQuestionTypes();

    }
    private void initEvent(){
        questionListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                QuestionListBean bean=(QuestionListBean)data;
                // Appends the question id to QUESTION_LIB_URL, then inserts the channel code after
                // every "p=" in the result. For example, "x?p=&id=" with id 7 and channel "ab"
                // becomes "x?p=ab&id=7"; without any "p=" the url is unchanged.
                String url=(HttpConstant.QUESTION_LIB_URL+bean.getId()).replace("p=","p="+ PackageJudgeUtil.getChannelCode(HelpHomeActivity.this));
                Intent intent=new Intent(HelpHomeActivity.this, WebActivity.class);
                intent.putExtra("web_title_name",bean.getTitle());
                intent.putExtra("web_load_url",url);
                intent.putExtra("web_need_conllection",false);
                intent.putExtra("web_need_share",false);
                startActivity(intent);
            }
        });
        questionTypeAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                QuestionTypeBean bean=(QuestionTypeBean)data;
                Intent intent=new Intent(HelpHomeActivity.this, QuestionListActivity.class);
                // The category is sent both as its id alone and as the whole bean.
                intent.putExtra("question_type_id",bean.getId());
                intent.putExtra("question_type_bean",bean);
                startActivity(intent);
            }
        });
    }
    /**
     * Runs before initData and touches only the title bar; the two title images are hidden here,
     * although they stay bound and routed to onViewClicked.
     */
    private void initView(){
        mTitleName.setText(getString(R.string.user_help_suggest));
        mTitleText1.setText(getString(R.string.my_feedback));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }
    /**
     * True when the package manager lists at least one activity for an ACTION_VIEW of the uri, so
     * the caller can avoid starting an intent that nothing can handle.
     */
    public static boolean canHandleViewIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfoList.size() > 0;
    }
    //跳转到应用市场
    public static void openAppMarket(Activity activity) {
        // Uses the current process name as the details id; by default the main process is named
        // after the package, and th_name is a fixed extra parameter.
        Uri uri = Uri.parse(String.format("market://details?id=%s&th_name=need_comment",getCurrentProcessName(activity)));

        if(canHandleViewIntent(activity, uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK opens the store in its own task rather than on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // When no handler exists, only a short toast is shown and nothing is started.
            Toast.makeText(activity, "无法打开应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showQuestionTypes(List<QuestionTypeBean> typeLists, boolean showLoadingTip) {
        // Ignores typeLists because the adapter already holds the presenter's list, so a redraw is
        // enough; loadmoreFinish(0) is then passed to the refresh layout, and any exception is
        // reported through ExCatch instead of being thrown from the callback.
        try {
            questionTypeAdapter.notifyDataSetChanged();
            mLifeRefreshView.loadmoreFinish(0);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showTypeError() {

    }

    @Override
    public void showQuestions(List<QuestionListBean> questionLists, boolean isMore) {
        try {
            // Same pattern for the hot questions: the question list argument is ignored, the
            // shared list is redrawn, and then dismissLoading is called.
            questionListAdapter.notifyDataSetChanged();
            dismissLoading();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_home);
        // bind must follow setContentView so that the views exist, and initView, initData and
        // initEvent use the bound fields and the adapters in that order.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the superclass teardown.
        ButterKnife.unbind(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the dot reflects changes made on other screens; a stored count
        // of 2 shows it, while 0 or a missing key hides it.
        int unreadCount = SpUtil.getIntOrDefault(this, "sp_help_suggest_unread", 0);
        if(unreadCount>0)
            mMineSuggestTip.setVisibility(View.VISIBLE);
        else
            mMineSuggestTip.setVisibility(View.GONE);
    }
    //关闭界面等操作
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.help_home_contact_helper, R.id.help_home_suggest,R.id.good_suggest})
    public void onViewClicked(View view) {
        // title_back and title_name both close the screen; title_img1 and title_img2 reach the
        // default branch and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                // When the user is not logged in, a toast is shown and the login screen is opened
                // in place of the feedback screen.
                if(UserInfo.isLogin()){startActivity(new Intent(this, MyFeedbackActivity.class));}else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.help_home_contact_helper:
                // The chat bean needs the user's code from MainApplication.userInfo, so login is
                // checked first; unlike the feedback and suggestion branches, no toast is shown
                // here.
                if(UserInfo.isLogin()){
                    //小帮手
                    try {
                        Intent intent = new Intent(this, ChatP2PActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean chatMessageBean=new ChatMessageBean();
                        chatMessageBean.setFaceImageCode(faceImageCode);
                        chatMessageBean.setSendName(senderName);
                        chatMessageBean.setUnReadNums((long) 0);
                        chatMessageBean.setMyUserCode(MainApplication.userInfo.getCode());
                        chatMessageBean.setSendCode(sendCode);
                        // The bean goes into a Bundle under "item", and that Bundle is itself
                        // stored under "item", so the chat screen receives two nested levels.
                        bundle.putSerializable("item", chatMessageBean);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    }catch (Exception e){
                        // Any failure while building or starting the chat is reported, and the
                        // user stays on this screen.
                        ExCatch.catchUpLoad(e);
                    }
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.help_home_suggest:
                if(UserInfo.isLogin()){startActivity(new Intent(this, SuggestActivity.class));}else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.good_suggest:
                // Opens the app's store page, or shows a toast when no store can handle the link.
                openAppMarket(this);
                break;
            default:
                break;
        }
    }
}
