/*
 * Lists recommended groups, lets the user tick some, and submits the choice with the focus button.
 * initData reads the select-mode extra, builds a RecommendGroupPresenter and an adapter over the
 * presenter's recommendation list, and starts the first load. The presenter then drives the screen
 * through showLoadingDialog, hideLoading, showRecommend, showRecommendEmpty and onRecommendLoaded.
 * Select mode decides which exit control is shown and what happens after a successful submit.
 * initEvent must run after initData because it attaches a listener to the adapter created there.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.GroupListActvity;
import britenex.buddha.chat.adapter.RecommendGroupAdapter;
import britenex.buddha.chat.interf.IViewRecommend;
import britenex.buddha.chat.presenter.RecommendGroupPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.RedDotTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class RecommendGroupActivity extends BaseActivity implements IViewRecommend {


    @Bind(R.id.title_back)
    ImageView               mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView          mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView                mTitleName;
    @Bind(R.id.title_img1)
    ImageView               mTitleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View                    mMainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView               mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView          mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView                mTitleText1;
    @Bind(R.id.title_view)
    View                    mTitleView;
    @Bind(R.id.recommend_group_recycleview)
    SuperRecyclerView mGroupRecycleview;
    @Bind(R.id.recommend_group_focus_btn)
    TextView                mFocusBtn;
    @Bind(R.id.recommend_group_jump_btn)
    TextView mJumpBtn;
    @Bind(R.id.no_group_record)
    LinearLayout mEmptyView;
    private RecommendGroupPresenter presenter;
    private RecommendGroupAdapter adapter;
    //是否选择后才可跳转
    private boolean selectMode = true;

    private void initData(){
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            // Without extras, or without this key, selectMode stays true.
            selectMode = getIntent().getBooleanExtra("recommend_group_select_model",true);
        }

        // Select mode shows the back button and hides the jump button; otherwise it does the
        // reverse.
        if (selectMode){
            mTitleBack.setVisibility(View.VISIBLE);
            mJumpBtn.setVisibility(View.GONE);
        }else {
            mTitleBack.setVisibility(View.GONE);
            mJumpBtn.setVisibility(View.VISIBLE);
        }

        presenter = new RecommendGroupPresenter(this,this);
        presenter.setView(this);
        adapter  = new RecommendGroupAdapter(this,presenter.getRecommendList());
        RecyclerViewManage manage = new RecyclerViewManage(this);
        // A plain list, because this screen registers no refresh or load-more callbacks.
        manage.setupPlainList(mGroupRecycleview,adapter,new LinearLayoutManager(this));

        presenter.loadRecommend();
    }

    private void initEvent(){
        adapter.setChooseListener(new RecommendGroupAdapter.GroupChooseLisenter() {
            @Override
            public void onGroupChoose(boolean isSelect, int position) {
                // The count is rebuilt from every item's isSelect flag on each change, so the
                // button reflects the whole list. For example, two items ticked and then one
                // unticked leaves 1, which keeps the focus button enabled; 0 disables it.
                int selectCount = 0;
                for (int i = 0;i<presenter.getRecommendList().size();i++){
                    if (presenter.getRecommendList().get(i).getIsSelect() == 1){
                        selectCount++;
                    }
                }
                mFocusBtn.setActivated(selectCount>0);
                mFocusBtn.setEnabled(selectCount>0);
            }
        });
    }

    /**
     * The list and the focus button start hidden and are revealed only by showRecommend. The back
     * icon is swapped for a close image, and title_text1 shows the change-list label.
     */
    private void initView(){
        mTitleName.setText(getString(R.string.recommend_group));
        mTitleBack.setImageResource(R.drawable.login_close);
        mTitleImg2.setImageResource(R.drawable.app_question);
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.recommend_group_change_list));
        mTitleText1.setVisibility(View.VISIBLE);
        mGroupRecycleview.setVisibility(View.GONE);
        mFocusBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_img2,R.id.recommend_group_jump_btn,R.id.title_back,R.id.recommend_group_focus_btn,R.id.title_text1})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            // The focus button calls refreshRecommend, while title_img2 and title_text1 both
            // reload the recommendations with loadRecommend.
            case R.id.recommend_group_focus_btn:
                presenter.refreshRecommend();
                break;
            case R.id.title_img2:
            case R.id.title_text1:
                presenter.loadRecommend();
                break;
            // The jump button closes the screen, just like back.
            case R.id.recommend_group_jump_btn:
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_group);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onRecommendLoaded(boolean isSuccess) {
        // On success the screen always closes. Outside select mode it first opens
        // GroupListActvity; in select mode it first posts an EventBusMessage of type 182 for other
        // subscribers. On failure only a toast is shown and the screen stays open.
        if (isSuccess){
            showToast(getString(R.string.recommend_group_focus_success),0);
            if (!selectMode){
                ActivityUtil.startActivity(this,GroupListActvity.class);
            }else{
                EventBus.getDefault().post(new EventBusMessage(182));
            }
            finish();
        }else {
            showToast(getString(R.string.recommend_group_focus_error),0);
        }
    }

    @Override
    public void showRecommendEmpty(boolean isEmpty) {
        // The focus button's activated state simply mirrors isEmpty.
        if (isEmpty){
            mFocusBtn.setActivated(true);
        }else {
            mFocusBtn.setActivated(false);
        }
    }

    @Override
    public void showRecommend(boolean show, boolean isEmpty) {
        // With show true, the list is redrawn and the focus button activated. isEmpty true then
        // reveals the list, the focus button and, outside select mode, the jump button, while
        // isEmpty false hides the empty view. With show false, isEmpty true shows the empty view,
        // and false hides the change-list controls in the title.
        if (show){
            adapter.notifyDataSetChanged();
            mFocusBtn.setActivated(true);
            if (isEmpty){
                mGroupRecycleview.setVisibility(View.VISIBLE);
                mFocusBtn.setVisibility(View.VISIBLE);
                if (!selectMode){
                    mJumpBtn.setVisibility(View.VISIBLE);
                }
            }else {
                mEmptyView.setVisibility(View.GONE);
            }
        }else {
            if (isEmpty){
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                mTitleImg2.setVisibility(View.GONE);
                mTitleText1.setVisibility(View.GONE);
            }
        }
    }
}
