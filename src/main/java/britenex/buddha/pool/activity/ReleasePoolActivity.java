/*
 * Runs a release-pool screen made of an animated pond backdrop, a grid of animals the user can
 * release, and a release animation that ends in a dialog. onCreate binds the views, then initView,
 * initData and initEvent set up the title bar, the looping pond animations, the two presenters and
 * the item tap path. A release reaches showStartDialog either from the presenter through
 * onReleaseResult or from the pick screen through onActivityResult. That dialog's button sets
 * releaseTarget and animates one view per released animal. Every animation end adds to
 * finishedCount and shows endDialog when the two match; the end dialog's actions reset both to
 * zero.
 */
package britenex.buddha.pool.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.pool.adapter.AnimalListAdapter;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.pool.presenters.ReleaseAnimalPresenter;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * IAnimalListV receives the animal list and the release outcome from ReleaseAnimalPresenter.
 * ICapitalPayV receives results from CapitalPayPresenter; several of its callbacks are left empty
 * here.
 */
public class ReleasePoolActivity extends BaseActivity implements IAnimalListV, ICapitalPayV
{

    /**
     * Number of fog images added to mPoolCloud. Each one starts its animation ten seconds after
     * the one before it.
     */
    private static final int CLOUD_COUNT = 4;
    /**
     * The bound view fields stay null until ButterKnife.bind runs in onCreate, and they become
     * null again after unbind in onDestroy. That is what the null checks in the view callbacks
     * guard against.
     */
    @Bind(R.id.pool_release)
    ImageView            mPoolRelease;
    @Bind(R.id.pool_cloud)
    FrameLayout          mPoolCloud;
    @Bind(R.id.pool_frog)
    View                 mPoolFrog;
    @Bind(R.id.pool_fish1)
    View                 mPoolFish1;
    @Bind(R.id.pool_fish2)
    View                 mPoolFish2;
    @Bind(R.id.pool_fish3)
    View                 mPoolFish3;
    @Bind(R.id.pool_fish4)
    View                 mPoolFish4;
    @Bind(R.id.pool_fish5)
    View                 mPoolFish5;
    @Bind(R.id.pool_fish6)
    View                 mPoolFish6;
    @Bind(R.id.pool_fish7)
    View                 mPoolFish7;
    @Bind(R.id.pool_fish11)
    View                 mPoolFish11;
    @Bind(R.id.pool_fish12)
    View                 mPoolFish12;
    @Bind(R.id.pool_fish13)
    View                 mPoolFish13;
    @Bind(R.id.pool_fish14)
    View                 mPoolFish14;
    @Bind(R.id.pool_fish15)
    View                 mPoolFish15;
    @Bind(R.id.pool_fish16)
    View                 mPoolFish16;
    @Bind(R.id.pool_fish17)
    View                 mPoolFish17;
    @Bind(R.id.pool_fish18)
    View                 mPoolFish18;
    @Bind(R.id.pool_bg)
    RelativeLayout       mPoolBg;
    @Bind(R.id.release_pool_fish1)
    View                 mReleasePoolFish1;
    @Bind(R.id.release_pool_fish2)
    View                 mReleasePoolFish2;
    @Bind(R.id.release_pool_fish3)
    View                 mReleasePoolFish3;
    @Bind(R.id.release_pool_bird1)
    View                 mReleasePoolBird1;
    @Bind(R.id.release_pool_bird2)
    View                 mReleasePoolBird2;
    @Bind(R.id.release_pool_bird3)
    View                 mReleasePoolBird3;
    @Bind(R.id.release_pool_bird4)
    View                 mReleasePoolBird4;
    @Bind(R.id.release_pool_tortoise1)
    View                 mReleasePoolTortoise1;
    @Bind(R.id.release_pool_tortoise2)
    View                 mReleasePoolTortoise2;
    @Bind(R.id.release_pool_tortoise3)
    View                 mReleasePoolTortoise3;
    @Bind(R.id.release_pool_niqiu1)
    View                 mReleasePoolNiqiu1;
    @Bind(R.id.release_pool_niqiu2)
    View                 mReleasePoolNiqiu2;
    @Bind(R.id.release_pool_niqiu3)
    View                 mReleasePoolNiqiu3;
    @Bind(R.id.release_pool_bg)
    View                 mReleasePoolBg;
    @Bind(R.id.title_back)
    ImageView            mTitleBack;
    @Bind(R.id.title_name)
    TextView             mTitleName;
    @Bind(R.id.title_img1)
    ImageView            mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView            mTitleImg2;
    @Bind(R.id.title_text1)
    TextView             mTitleText1;
    @Bind(R.id.title_view)
    View                 mTitleView;
    @Bind(R.id.status_bar_fix)
    View                 mStatusBarView;
    @Bind(R.id.app_title_layout)
    RelativeLayout       mAppTitleLayout;
    @Bind(R.id.release_recyclerview)
    SuperRecyclerView    mRecyclerView;
    @Bind(R.id.empty_layout)
    TextView             mEmptyLayout;
    /**
     * Created in initData. Its getList() supplies the adapter's rows and the release dialog's
     * list, and its results come back through the IAnimalListV methods.
     */
    private ReleaseAnimalPresenter animalPresenter;
    private AnimalListAdapter      animalAdapter;
    /**
     * tipDialog and startDialog are set to null once their button closes them. endDialog is built
     * once from checkEntryDialog and reused for every release.
     */
    private GCDialog               tipDialog,startDialog,endDialog;
    /**
     * Created together with the activity on the main thread, so the runnables it posts run there
     * and may touch views.
     */
    private Handler                handler              = new Handler();
    /**
     * Merit operation id from the latest type 34 message. It is handed to the share sheet by the
     * end dialog's first button and stays 0 until such a message arrives.
     */
    private int                    opId                 = 0;
    private int                    fishLevel            = 0;//放走鱼的数量
    private int                    tortoiseLevel        = 0;//放出龟的数量
    private int                    birdLevel            = 0;//放出鸟的数量
    /**
     * Replaced on every item tap. onDestroy unregisters only the instance held at that time.
     */
    private ReleaseAnimalDialog    releaseDialog;
    /**
     * Created first in initData. The animation end callbacks use it to report a finished release,
     * and onDestroy cancels its task and clears it.
     */
    private AsyncTaskManage        asyncTaskManage;
    private CapitalPayPresenter    capitalPayPresenter;
    /**
     * Filled by onMeritOwnerResult on success and passed into each ReleaseAnimalDialog. It is null
     * until that result arrives.
     */
    private MeritOwnerBean         meritOwner;
    /**
     * Filled by parseAnimalIds from the pick screen's result in onActivityResult.
     */
    private List<String>           animalIds;//要放走的动物
    /**
     * Both are reset to 0 by every end dialog action. The share button resets them only when its
     * share result comes back.
     */
    private long releaseTarget=0,finishedCount=0;//放生动画的目标数量与已结束数量
    private MediaPlayer            endMusicPlayer;//结束时的音乐播放器

    /**
     * Animates the first one, two or three fish views with the release_pool_jinli frames and the
     * swimReleasedFish motion. Any other count starts nothing, so for 0 or anything above 3 no end
     * callback fires and the end dialog never opens.
     */
    private void releaseFishGroup(int posion){
        if(posion==1) {
            startFishDrawable(mReleasePoolFish1);
            swimReleasedFish(mReleasePoolFish1);
        }else if(posion==2){
            startFishDrawable(mReleasePoolFish1);
            swimReleasedFish(mReleasePoolFish1);
            startFishDrawable(mReleasePoolFish2);
            swimReleasedFish(mReleasePoolFish2);
        }else if(posion==3) {
            startFishDrawable(mReleasePoolFish1);
            swimReleasedFish(mReleasePoolFish1);
            startFishDrawable(mReleasePoolFish2);
            swimReleasedFish(mReleasePoolFish2);
            startFishDrawable(mReleasePoolFish3);
            swimReleasedFish(mReleasePoolFish3);
        }
    }

    /**
     * Same pattern for the niqiu views, using release_pool_niqiu frames and moveNiqiuAway. Only
     * counts 1 to 3 animate anything.
     */
    private void releaseNiqiuGroup(int posion){
        if(posion==1) {
            startNiqiuDrawable(mReleasePoolNiqiu1);
            moveNiqiuAway(mReleasePoolNiqiu1);
        }else if(posion==2){
            startNiqiuDrawable(mReleasePoolNiqiu1);
            moveNiqiuAway(mReleasePoolNiqiu1);
            startNiqiuDrawable(mReleasePoolNiqiu2);
            moveNiqiuAway(mReleasePoolNiqiu2);
        }else if(posion==3) {
            startNiqiuDrawable(mReleasePoolNiqiu1);
            moveNiqiuAway(mReleasePoolNiqiu1);
            startNiqiuDrawable(mReleasePoolNiqiu2);
            moveNiqiuAway(mReleasePoolNiqiu2);
            startNiqiuDrawable(mReleasePoolNiqiu3);
            moveNiqiuAway(mReleasePoolNiqiu3);
        }
    }

    /**
     * Animates tortoise views 1 to 3 with the release_pool_jiayu frames and moveTortoiseAway.
     * These are the same three views that playTortoiseRelease uses with other frames.
     */
    private void releaseTortoiseGroup(int posion){
        if(posion==1) {
            startArmorDrawable(mReleasePoolTortoise1);
            moveTortoiseAway(mReleasePoolTortoise1);
        }else if(posion==2){
            startArmorDrawable(mReleasePoolTortoise1);
            moveTortoiseAway(mReleasePoolTortoise1);
            startArmorDrawable(mReleasePoolTortoise2);
            moveTortoiseAway(mReleasePoolTortoise2);
        }else if(posion==3) {
            startArmorDrawable(mReleasePoolTortoise1);
            moveTortoiseAway(mReleasePoolTortoise1);
            startArmorDrawable(mReleasePoolTortoise2);
            moveTortoiseAway(mReleasePoolTortoise2);
            startArmorDrawable(mReleasePoolTortoise3);
            moveTortoiseAway(mReleasePoolTortoise3);
        }
    }

    /**
     * Takes its count from tortoiseLevel rather than a parameter, so that field must be set before
     * the call. It uses the release_pool_tortoise frames and moveTortoiseOut.
     */
    private void playTortoiseRelease(){
        if(tortoiseLevel==1) {
            startTortoiseDrawable(mReleasePoolTortoise1);
            moveTortoiseOut(mReleasePoolTortoise1);
        }else if(tortoiseLevel==2){
            startTortoiseDrawable(mReleasePoolTortoise1);
            moveTortoiseOut(mReleasePoolTortoise1);
            startTortoiseDrawable(mReleasePoolTortoise2);
            moveTortoiseOut(mReleasePoolTortoise2);
        }else if(tortoiseLevel==3) {
            startTortoiseDrawable(mReleasePoolTortoise1);
            moveTortoiseOut(mReleasePoolTortoise1);
            startTortoiseDrawable(mReleasePoolTortoise2);
            moveTortoiseOut(mReleasePoolTortoise2);
            startTortoiseDrawable(mReleasePoolTortoise3);
            moveTortoiseOut(mReleasePoolTortoise3);
        }
    }

    /**
     * Takes its count from birdLevel and covers levels 1 to 3 on bird views 1 to 3. Any other
     * level starts nothing.
     */
    private void releaseBirdGroup(){
        if(birdLevel==1) {
            startBirdDrawable(mReleasePoolBird1);
            flyBirdAway(mReleasePoolBird1);
        }else if(birdLevel==2){
            startBirdDrawable(mReleasePoolBird1);
            flyBirdAway(mReleasePoolBird1);
            startBirdDrawable(mReleasePoolBird2);
            flyBirdAway(mReleasePoolBird2);
        }else if(birdLevel==3) {
            startBirdDrawable(mReleasePoolBird1);
            flyBirdAway(mReleasePoolBird1);
            startBirdDrawable(mReleasePoolBird2);
            flyBirdAway(mReleasePoolBird2);
            startBirdDrawable(mReleasePoolBird3);
            flyBirdAway(mReleasePoolBird3);
        }
    }

    /**
     * Takes its count from fishLevel and plays the release_pool_fish frames with swimFishAway on
     * fish views 1 to 3.
     */
    private void playFishRelease(){
        if(fishLevel==1) {
            startReleaseFishDrawable(mReleasePoolFish1);
            swimFishAway(mReleasePoolFish1);
        }else if(fishLevel==2){
            startReleaseFishDrawable(mReleasePoolFish1);
            swimFishAway(mReleasePoolFish1);
            startReleaseFishDrawable(mReleasePoolFish2);
            swimFishAway(mReleasePoolFish2);
        }else if(fishLevel==3) {
            startReleaseFishDrawable(mReleasePoolFish1);
            swimFishAway(mReleasePoolFish1);
            startReleaseFishDrawable(mReleasePoolFish2);
            swimFishAway(mReleasePoolFish2);
            startReleaseFishDrawable(mReleasePoolFish3);
            swimFishAway(mReleasePoolFish3);
        }
    }

    /**
     * The order matters. checkEntryDialog builds endDialog, which every animation end callback
     * needs. The adapter is created before loadFromDb because showCachedList and showList call
     * animalAdapter.
     */
    private void initData(){
        asyncTaskManage = new AsyncTaskManage();
        checkEntryDialog();
        addCloudViews();
        startPoolBgAnimation();
        startFrogAnimation();
        startPoolFishAnimations();
        stopMusicOnCall();
        animalPresenter=new ReleaseAnimalPresenter(this,this);
        animalAdapter=new AnimalListAdapter(this,animalPresenter.getList());
        RecyclerViewManage manage =new RecyclerViewManage(this);
        manage.setupPlainList(mRecyclerView,animalAdapter,manage.createGridLayoutManager(1,6));
        animalPresenter.loadFromDb();
        // checkCanPost runs again on type 80 and type 34 messages.
        animalPresenter.checkCanPost();
        capitalPayPresenter=new CapitalPayPresenter(this,this);
        // Runs again when a type 333 message arrives.
        capitalPayPresenter.loadPayUser();
    }

    /**
     * Must run after initData, because it attaches the listener to the animalAdapter created
     * there.
     */
    private void initEvent(){
        animalAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, Object data, int position)
            {
                // Without a login the user gets a toast and the login screen, and no release
                // dialog is built.
                if(!UserInfo.isLogin()){
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(ReleasePoolActivity.this,LoginActivity.class));
                    return;
                }
                // A free item (Price 0 or less) is refused only while the presenter reports an
                // error message. Priced items go on, and the same message is passed into the
                // dialog.
                if(((AnimalBean)data).Price<=0&&
                        !TextUtils.isEmpty(animalPresenter.getErrorMessage())){
                    showToast(animalPresenter.getErrorMessage());
                    return;
                }
                // position indexes the presenter's list. The dialog receives that list, and
                // onReleaseConfirmed reads the item back from it by the same index.
                releaseDialog=new ReleaseAnimalDialog(ReleasePoolActivity.this,
                        animalPresenter.getList(),meritOwner,position,
                        animalPresenter.getErrorMessage());
                releaseDialog.setCallback(new ReleaseAnimalDialog.ReleaseCallback()
                {
                    @Override
                    public void onReleaseConfirmed(int position, int money, int cardId, String userName)
                    {
                        dismissLoading();
                        // The list is hidden during the release. An end dialog button, a failed
                        // free release or the result of a cancelled pick shows it again.
                        mRecyclerView.setVisibility(View.GONE);
                        if(animalPresenter!=null){
                            animalPresenter.releaseAnimal(animalPresenter.getList().get(position),
                                    money,userName);
                        }
                    }

                    // The loading indicator covers the payment step. onReleaseConfirmed also
                    // dismisses it before starting the release.
                    @Override
                    public void onPayStarted()
                    {
                        showLoading();
                    }

                    @Override
                    public void onPayFinished()
                    {
                        dismissLoading();
                    }
                });
                releaseDialog.show();
            }
        });
    }

    /**
     * When the user is not logged in, onCreate still goes on to initData and initEvent after
     * finish(), because finish only asks for the activity to close.
     */
    private void initView(){
        mTitleImg1.setImageResource(R.drawable.more_black);
        mTitleName.setText(getString(R.string.release_pool));
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        // The spacer is given exactly the status bar height. Because it uses LinearLayout params,
        // its parent in the layout must be a LinearLayout.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Common.getStatusBarHeight(this)));
        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        if(!UserInfo.isLogin()){
            Toast.makeText(this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
    }

    /**
     * 开启放鸟帧动画
     */
    private void startBirdDrawable(final View view)
    {
        // Calling setBackgroundResource and then casting works only when the resource is an
        // animation list. Any other drawable throws ClassCastException, which the catch reports
        // through ExCatch instead of letting it crash the caller.
        if(view==null){
            return;
        }
        try {
            view.setBackgroundResource(R.drawable.release_pool_bird);
            AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
            drawable.start();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 开启放锦鲤帧动画
     */
    private void startFishDrawable(final View view)
    {
        // Same steps as startBirdDrawable, with the release_pool_jinli frames.
        if(view==null){
            return;
        }
        try {
            view.setBackgroundResource(R.drawable.release_pool_jinli);
            AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
            drawable.start();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 开启放鱼帧动画
     */
    private void startReleaseFishDrawable(final View view)
    {
        // Same steps, with the release_pool_fish frames.
        if(view==null){
            return;
        }
        try {
            view.setBackgroundResource(R.drawable.release_pool_fish);
            AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
            drawable.start();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 开启放龟帧动画
     */
    private void startTortoiseDrawable(final View view)
    {
        // This helper has no null check and no try. The view must be bound and
        // release_pool_tortoise must be an animation list, otherwise the exception reaches the
        // caller.
        view.setBackgroundResource(R.drawable.release_pool_tortoise);
        AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
        drawable.start();
    }

    /**
     * 开启放甲鱼帧动画
     */
    private void startArmorDrawable(final View view)
    {
        // Same conditions as startTortoiseDrawable: a bound view and an animation-list resource,
        // with any exception reaching the caller.
        view.setBackgroundResource(R.drawable.release_pool_jiayu);
        AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
        drawable.start();
    }

    /**
     * 开启放泥鳅帧动画
     */
    private void startNiqiuDrawable(final View view)
    {
        if(view==null){
            return;
        }
        try {
            view.setBackgroundResource(R.drawable.release_pool_niqiu);
            AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
            drawable.start();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Starts the pool_fish frames on one first-group pond fish. Null views are skipped and
     * failures are reported.
     */
    private void startPoolFishDrawable(final View view)
    {
        if(view==null){
            return;
        }
        try {
            view.setBackgroundResource(R.drawable.pool_fish);
            AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
            drawable.start();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Starts the pool_fish1 frames used by the second-group pond fish, numbered 11 to 18.
     */
    private void startPoolFish1Drawable(final View view)
    {
        if(view==null){
            return;
        }
        try {
            view.setBackgroundResource(R.drawable.pool_fish1);
            AnimationDrawable drawable = (AnimationDrawable)view.getBackground();
            drawable.start();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Posted on mTitleImg1 so the thank-you toast appears four seconds after the start button is
     * tapped. The inner catch keeps a failure in that delayed run from escaping on the main
     * thread.
     */
    private void showThanksToast(){
        try {
            mTitleImg1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showToast(getString(R.string.xiexie_zhuren));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 4000);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * ButterKnife.bind must come before initView, since every view field is null until then. The
     * EventBus registration is matched by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasepool,false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy()
    {
        // After unbind the view fields are null, which the null checks in showNoNetwork, showEmpty
        // and showList guard against. The player is cleared after release so the completion and
        // call listeners skip it.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (endMusicPlayer != null){
            endMusicPlayer.release();
            endMusicPlayer=null;
        }
        if (asyncTaskManage != null){
            asyncTaskManage.cancelTask();
            asyncTaskManage=null;
        }
        if (releaseDialog!=null)
        {
            releaseDialog.unregister();
        }
    }

    /**
     * Both the no-network case and the empty case only reveal mEmptyLayout. showList hides it
     * again.
     */
    @Override
    public void showNoNetwork()
    {
        try {
            if (mEmptyLayout==null)
            {
                return;
            }
            mEmptyLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty()
    {
        try {
            if (mEmptyLayout==null)
            {
                return;
            }
            mEmptyLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only a refresh with isMore redraws the grid. The list argument is not used, because the
     * adapter was built over animalPresenter.getList().
     */
    @Override
    public void showCachedList(List<AnimalBean> list, boolean isMore)
    {
        if(isMore){
            animalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only mRecyclerView is checked, but mEmptyLayout and the adapter are used as well. The views
     * are bound and cleared together, so this one check covers a callback that arrives after
     * onDestroy.
     */
    @Override
    public void showList(List<AnimalBean> list, boolean isMore)
    {
        try {
            if (mRecyclerView==null)
            {
                return;
            }
            mEmptyLayout.setVisibility(View.GONE);
            animalAdapter.notifyDataSetChanged();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only a failed free item stops here, with an error toast and the list shown again. A success,
     * or any result for a priced item, goes on to showStartDialog, whose button uses money as the
     * number of animals to animate.
     */
    @Override
    public void onReleaseResult(boolean success, AnimalBean item, int money, String why)
    {
        if(!success&&item.Price<=0){
            showToast(this.getString(R.string.release_error));
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            showStartDialog(money,item);
        }
    }

    /**
     * No message is shown for the post check; the presenter's error message is read at item tap
     * instead.
     */
    @Override
    public void showCanPostMessage(String msg)
    {

    }

    /**
     * Payment outcomes are not handled here. The release dialog's pay callbacks drive the loading
     * indicator.
     */
    @Override
    public void onPayResult(boolean success, String why, CapitalPayResultBean capitalPayResultBean)
    {
    }

    @Override
    public void onUserResult(boolean success, String why, CapitalUserBean capitalUserBean)
    {

    }

    @Override
    public void onPayError(boolean error, String why)
    {

    }
    /**
     * 放生鱼游走动画，全部结束后弹出结束对话框
     */
    private void swimFishAway(final View view){
        // All distances are in pixels. The view slides 700 left and 600 up over 6 s, and from 2 s
        // it shrinks to half size and fades out over the last 4 s.
        if(view==null){
            return;
        }
        try {
            WindowManager wm = getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            AnimationSet animationSet = new AnimationSet(true);
            Animation t3 = new TranslateAnimation(0, -700, 0, -600);
            t3.setDuration(6000);
            animationSet.addAnimation(t3);
            float fx = 0.5f;
            float fy = 0.5f;
            // With this constructor the pivot values are absolute pixels, so the view shrinks
            // toward a point half a pixel from its top-left corner.
            Animation s2 = new ScaleAnimation(1.0f, fx, 1.0f, fy, 0.5f, 0.5f);
            s2.setStartOffset(2000);
            s2.setDuration(4000);
            animationSet.addAnimation(s2);
            Animation a2 = new AlphaAnimation(1, 0);
            a2.setStartOffset(2000);
            a2.setDuration(4000);
            animationSet.addAnimation(a2);
            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            // The listener is attached right after startAnimation. The set begins on the view's
            // next draw, so its end callback is still delivered.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Every ended view adds one to finishedCount, and the dialog opens only on an
                    // exact match. With releaseTarget 3, the third end shows it, and the isShowing
                    // check keeps an open dialog from being shown again.
                    finishedCount++;
                    if(endDialog!=null&&!endDialog.isShowing()&&
                            releaseTarget == finishedCount){
                        endDialog.show();
                        // The list comes back, the end music plays, and the release is reported
                        // through asyncTaskManage, which is null only after onDestroy.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        playEndMusic();
                        if(asyncTaskManage!=null){
                            asyncTaskManage.finishLessonItem(ReleasePoolActivity.this, MainApplication.counterA);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 放生锦鲤游走动画，全部结束后弹出结束对话框
     */
    private void swimReleasedFish(final View view){
        // Same motion and the same shared end rule as swimFishAway, used for the
        // release_pool_jinli fish.
        if(view==null){
            return;
        }
        try {
            WindowManager wm = getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            AnimationSet animationSet = new AnimationSet(true);
            Animation t3 = new TranslateAnimation(0, -700, 0, -600);
            t3.setDuration(6000);
            animationSet.addAnimation(t3);
            Animation s2 = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f);
            s2.setStartOffset(2000);
            s2.setDuration(4000);
            animationSet.addAnimation(s2);
            Animation a2 = new AlphaAnimation(1, 0);
            a2.setStartOffset(2000);
            a2.setDuration(4000);
            animationSet.addAnimation(a2);
            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finishedCount++;
                    if(endDialog!=null&&!endDialog.isShowing()&&
                            releaseTarget == finishedCount){
                        endDialog.show();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        playEndMusic();
                        if(asyncTaskManage!=null){
                            asyncTaskManage.finishLessonItem(ReleasePoolActivity.this, MainApplication.counterA);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 龟游走动画，全部结束后弹出结束对话框
     */
    private void moveTortoiseAway(final View view)
    {
        // There is no null check or try, so the view must be bound. The offsets come from the
        // screen size with integer division: on a 1080×1920 display the view moves by -1080/3+50 =
        // -310 px across and -1920/3+150 = -490 px vertically.
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        AnimationSet animationSet = new AnimationSet(true);
        Animation t = new TranslateAnimation(0, -width/3+50, 0, -height/3+150);
        t.setDuration(6000);
        animationSet.addAnimation(t);
        // The scale pivot is absolute too. On the same display it sits at (-310, -590) relative to
        // the view.
        Animation s = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, -width/3+50, -height/3+50);
        s.setStartOffset(2000);
        s.setDuration(4000);
        animationSet.addAnimation(s);
        Animation a = new AlphaAnimation(1, 0);
        a.setStartOffset(2000);
        a.setDuration(4000);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Follows the same finishedCount and releaseTarget rule as swimFishAway.
                finishedCount++;
                if(endDialog!=null&&!endDialog.isShowing() && releaseTarget == finishedCount){
                    endDialog.show();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    playEndMusic();
                    if(asyncTaskManage!=null){
                        asyncTaskManage.finishLessonItem(ReleasePoolActivity.this,MainApplication.counterA);
                    }
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void moveTortoiseOut(final View view)
    {
        // Same motion and end rule as moveTortoiseAway. It serves the level-driven
        // playTortoiseRelease.
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        AnimationSet animationSet = new AnimationSet(true);
        Animation t = new TranslateAnimation(0, -width/3+50, 0, -height/3+150);
        t.setDuration(6000);
        animationSet.addAnimation(t);
        Animation s = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, -width/3+50, -height/3+50);
        s.setStartOffset(2000);
        s.setDuration(4000);
        animationSet.addAnimation(s);
        Animation a = new AlphaAnimation(1, 0);
        a.setStartOffset(2000);
        a.setDuration(4000);
        animationSet.addAnimation(a);
        animationSet.setInterpolator(new LinearInterpolator());
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishedCount++;
                if(endDialog!=null&&!endDialog.isShowing()&&
                                                releaseTarget == finishedCount){
                    endDialog.show();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    playEndMusic();
                    if(asyncTaskManage!=null){
                        asyncTaskManage.finishLessonItem(ReleasePoolActivity.this,MainApplication.counterA);
                    }
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void moveNiqiuAway(final View view){
        if(view==null){
            return;
        }
        try {
            WindowManager wm = ReleasePoolActivity.this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            AnimationSet animationSet = new AnimationSet(true);
            // The niqiu view moves 300 px left and 1000 px up over 6 s, with the same late shrink
            // and fade as the fish.
            Animation t3 = new TranslateAnimation(0, -300, 0, -1000);
            t3.setDuration(6000);
            animationSet.addAnimation(t3);
            float fx = 0.5f;
            float fy = 0.5f;
            Animation s2 = new ScaleAnimation(1.0f, fx, 1.0f, fy, 0.5f, 0.5f);
            s2.setStartOffset(2000);
            s2.setDuration(4000);
            animationSet.addAnimation(s2);
            Animation a2 = new AlphaAnimation(1, 0);
            a2.setStartOffset(2000);
            a2.setDuration(4000);
            animationSet.addAnimation(a2);
            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finishedCount++;
                    if(endDialog!=null&&!endDialog.isShowing()&&
                                releaseTarget == finishedCount){
                        endDialog.show();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        playEndMusic();
                        if(asyncTaskManage!=null){
                            asyncTaskManage.finishLessonItem(ReleasePoolActivity.this,MainApplication.counterA);
                        }
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 鸟飞走动画，全部结束后弹出结束对话框
     */
    private void flyBirdAway(final View view){
        if(view==null){
            return;
        }
        try {
            WindowManager wm = ReleasePoolActivity.this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            AnimationSet animationSet = new AnimationSet(true);
            // On a 1080×1920 screen the bird travels -1480 px across and -1920 px vertically,
            // ending beyond the screen's top-left corner. The scale pivot is that same far point.
            Animation t3 = new TranslateAnimation(0, -width - 400, 0, -height);
            t3.setDuration(6000);
            animationSet.addAnimation(t3);
            float fx = 0.5f;
            float fy = 0.5f;
            Animation s2 = new ScaleAnimation(1.0f, fx, 1.0f, fy, -width - 400, -height);
            s2.setStartOffset(2000);
            s2.setDuration(4000);
            animationSet.addAnimation(s2);
            Animation a2 = new AlphaAnimation(1, 0);
            a2.setStartOffset(2000);
            a2.setDuration(4000);
            animationSet.addAnimation(a2);
            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Same finishedCount and releaseTarget rule as the other release motions.
                    finishedCount++;
                    if (endDialog!=null&&!endDialog.isShowing()
                            &&releaseTarget == finishedCount)
                    {
                        endDialog.show();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        playEndMusic();
                        if(asyncTaskManage!=null){
                            asyncTaskManage.finishLessonItem
                                    (ReleasePoolActivity.this,MainApplication.counterA);
                        }

                    }
                }

                @Override
                 public void onAnimationRepeat(Animation animation)
                {

                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 池中第二组鱼的游动动画，结束后再启动第一组
     */
    private void floatPoolFish(final View view){
        if(view==null){
            return;
        }
        try {
            // Second-group swim lasting 11 s. Three translations run at 0 to 3 s, 4 to 6 s and 7
            // to 11 s, and the opacity is held at 0.2 for the whole time.
            AnimationSet animationSet = new AnimationSet(true);
            Animation t = new TranslateAnimation(0, 600, 0, -50);
            t.setDuration(3000);
            animationSet.addAnimation(t);
            Animation t2 = new TranslateAnimation(0, 400, 0, 150);
            t2.setStartOffset(4000);
            t2.setDuration(2000);
            animationSet.addAnimation(t2);
            Animation t3 = new TranslateAnimation(0, 600, 0, -70);
            t3.setStartOffset(7000);
            t3.setDuration(4000);
            animationSet.addAnimation(t3);
            Animation a2 = new AlphaAnimation(0.2f, 0.2f);
            a2.setDuration(11000);
            animationSet.addAnimation(a2);
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each of the eight ending views posts its own batch. Four seconds later
                    // swimPoolFish is called on every first-group fish once per ended second-group
                    // fish, and with swimPoolFish's own hand-off the two groups keep alternating.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swimPoolFish(mPoolFish1);
                            swimPoolFish(mPoolFish2);
                            swimPoolFish(mPoolFish3);
                            swimPoolFish(mPoolFish4);
                            swimPoolFish(mPoolFish5);
                            swimPoolFish(mPoolFish6);
                            swimPoolFish(mPoolFish7);
                        }
                    }, 4000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    private void swimPoolFish(final View view){
        if(view==null){
            return;
        }
        try {
            // First-group swim lasting 13 s at half opacity. There is a 3 s move, a pause, then
            // from 7 s a 6 s move of 1500 px left while the fish fades to nothing.
            AnimationSet animationSet = new AnimationSet(true);
            Animation t2 = new TranslateAnimation(0, -350, 0, -100);
            t2.setDuration(3000);
            animationSet.addAnimation(t2);
            Animation t3 = new TranslateAnimation(0, -1500, 0, 200);
            t3.setStartOffset(7000);
            t3.setDuration(6000);
            animationSet.addAnimation(t3);
            Animation a2 = new AlphaAnimation(0.5f, 0.5f);
            a2.setDuration(3000);
            animationSet.addAnimation(a2);
            Animation a3 = new AlphaAnimation(0.5f, 0);
            a3.setStartOffset(7000);
            a3.setDuration(6000);
            animationSet.addAnimation(a3);
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 1.5 s after each of the seven first-group fish ends, the eight second-group
                    // fish are started. Each of them is therefore started once per ended
                    // first-group fish.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floatPoolFish(mPoolFish11);
                            floatPoolFish(mPoolFish12);
                            floatPoolFish(mPoolFish13);
                            floatPoolFish(mPoolFish14);
                            floatPoolFish(mPoolFish15);
                            floatPoolFish(mPoolFish16);
                            floatPoolFish(mPoolFish17);
                            floatPoolFish(mPoolFish18);
                        }
                    }, 1500);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * pool_bg must be an animation list. There is no try here, so a different drawable throws out
     * of initData.
     */
    private void startPoolBgAnimation(){
        mPoolBg.setBackgroundResource(R.drawable.pool_bg);
        AnimationDrawable drawable = (AnimationDrawable)mPoolBg.getBackground();
        drawable.start();
    }

    /**
     * A full-size fog image, so each cloud layer covers the whole mPoolCloud container.
     */
    public ImageView createCloudView(){
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setImageResource(R.drawable.pool_fog);
        return iv;
    }

    /**
     * pool_frog must be an animation list, for the same reason as the pond background.
     */
    private void startFrogAnimation(){
        mPoolFrog.setBackgroundResource(R.drawable.pool_frog);
        AnimationDrawable drawable = (AnimationDrawable)mPoolFrog.getBackground();
        drawable.start();
    }

    private void addCloudViews(){
        // Cloud i becomes visible and starts clound_anim after (i-1)×10 s. With CLOUD_COUNT 4, the
        // clouds start at 0, 10, 20 and 30 s.
        for (int i = 1; i <= CLOUD_COUNT; i++) {
            final ImageView cloud = createCloudView();
            cloud.setTag(""+i);
            // Each cloud stays hidden until its delayed start, so later clouds do not sit still on
            // screen before they begin to move.
            cloud.setVisibility(View.INVISIBLE);
            mPoolCloud.addView(cloud);
            handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    cloud.setVisibility(View.VISIBLE);
                    Animation cloudAnimation =  AnimationUtils.loadAnimation(ReleasePoolActivity.this,R.anim.clound_anim);
                    cloud.startAnimation(cloudAnimation);
                }
            },(i-1)*10000);
        }
    }

    /**
     * Starts the frame animations on all fifteen pond fish. After 1.5 s it sends the seven
     * first-group fish on their first swim, which begins the hand-off loop between the two groups.
     */
    private void startPoolFishAnimations(){
        startPoolFishDrawable(mPoolFish1);
        startPoolFishDrawable(mPoolFish2);
        startPoolFishDrawable(mPoolFish3);
        startPoolFishDrawable(mPoolFish4);
        startPoolFishDrawable(mPoolFish5);
        startPoolFishDrawable(mPoolFish6);
        startPoolFishDrawable(mPoolFish7);
        startPoolFish1Drawable(mPoolFish11);
        startPoolFish1Drawable(mPoolFish12);
        startPoolFish1Drawable(mPoolFish13);
        startPoolFish1Drawable(mPoolFish14);
        startPoolFish1Drawable(mPoolFish15);
        startPoolFish1Drawable(mPoolFish16);
        startPoolFish1Drawable(mPoolFish17);
        startPoolFish1Drawable(mPoolFish18);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swimPoolFish(mPoolFish1);
                swimPoolFish(mPoolFish2);
                swimPoolFish(mPoolFish3);
                swimPoolFish(mPoolFish4);
                swimPoolFish(mPoolFish5);
                swimPoolFish(mPoolFish6);
                swimPoolFish(mPoolFish7);
            }
        }, 1500);
    }


    private void checkEntryDialog(){
        // On a first visit the stored flag reads false, so the tip dialog is shown and the flag is
        // saved. The list is then left as the layout set it until the tip closes. On later visits
        // the list is shown at once.
        if(!SpUtil.getBoolean2(this, "release_entry_dialog")){
            showTipDialog();
            SpUtil.putBoolean(this, "release_entry_dialog", true);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Runs on both paths. It only builds endDialog, which the animation end callbacks need
        // before any release can finish.
        showEndDialog();
    }

    private void playEndMusic(){
        // A new player is created for each completed release. On completion it is released and
        // cleared, so onDestroy and the call listener skip it.
        endMusicPlayer= MediaPlayer.create(this,R.raw.release_pool_end_music);
        endMusicPlayer.start();
        endMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(endMusicPlayer!=null){
                    endMusicPlayer.release();
                    endMusicPlayer=null;
                }
            }
        });
    }

    /**
     * 注册来电监听，来电时停止音乐
     */
    private void stopMusicOnCall(){
        // stop() only halts a player that exists and is playing. It does not release the player;
        // completion or onDestroy still frees it.
        try{
            new TelephonyUtils(ReleasePoolActivity.this)
                    .setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    if(endMusicPlayer!=null&&endMusicPlayer.isPlaying()){
                        endMusicPlayer.stop();
                    }
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Builds the dialog but does not show it. Each action dismisses it, shows the list, sets
     * finishedCount and releaseTarget back to 0 so the next release counts from zero, and hides
     * mReleasePoolBg. The first button waits for the share result before resetting.
     */
    private void showEndDialog(){
        endDialog = new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_release_end)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.cheng_sheng_hao))
                .setText(R.id.gcdialog_text3, getString(R.string.shuang_shou_he_shi))
                .setText(R.id.gcdialog_btn1, getString(R.string.hui_xiang_zhong_sheng))
                .setText(R.id.gcdialog_btn2, getString(R.string.release_animals))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(endDialog!=null){
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // opId comes from the latest type 34 message and is 0 if none has arrived.
                        int id =  opId;
                        new ShareManage().showShareDialogWithSheet(ReleasePoolActivity.this,
                                id,getString(R.string.release_pool),
                        16, id,new ShareManageAbstr(){

                                    @Override
                                    public void onResult() {
                                        super.onResult();
                                        // Until this share result arrives, the counts from the
                                        // finished release stay in place.
                                        finishedCount = 0;
                                        releaseTarget = 0;
                                        mReleasePoolBg.setVisibility(View.GONE);
                                    }
                                });
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(endDialog!=null){
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The second button also opens TempleActivity on top of this screen.
                        startActivity(new Intent(ReleasePoolActivity.this, TempleActivity.class));
                        finishedCount = 0;
                        releaseTarget = 0;
                        mReleasePoolBg.setVisibility(View.GONE);
                                       }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    // gcdialog_btn3 gets no text here. It closes the dialog the same way the back
                    // key does.
                    @Override
                    public void onClick(View view) {
                        if(endDialog!=null){
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        finishedCount = 0;
                        releaseTarget = 0;
                        mReleasePoolBg.setVisibility(View.GONE);
                                    }
                })
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onBack(Activity activity) {
                        if(endDialog!=null){
                            endDialog.dismiss();
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                        finishedCount = 0;
                        releaseTarget = 0;
                        mReleasePoolBg.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shown from checkEntryDialog only on a first visit. Its button and the back key both close it
     * and reveal the list.
     */
    private void showTipDialog(){
        (tipDialog=new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_normal3)
                .setText(R.id.gcdialog_text1,getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2,getString(R.string.release_pool_tip))
                .setText(R.id.gcdialog_text3,getString(R.string.release_shuang_shou))
                .setText(R.id.gcdialog_btn,getString(R.string.know))
                .setVisible(R.id.gcdialog_text3, false)
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tipDialog!=null)
                        {
                            tipDialog.dismissCancel();
                            tipDialog=null;
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                })
                .setKeyCodeBack(new GCDialog.OnclickListener()
                {
                    @Override
                    public void onBack(Activity activity)
                    {
                        if (tipDialog!=null)
                        {
                            tipDialog.dismissCancel();
                            tipDialog=null;
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }))
                .setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface)
                    {

                    }
                });
        // tipDialog holds whatever the builder chain returned, and show is skipped if that is
        // null.
        if (tipDialog!=null)
        {
            tipDialog.show();
        }
    }

    /**
     * money is the count to animate, and bean is the released item; a null bean marks a
     * pick-screen release. The calls after the closing parenthesis act on what the inner chain
     * returned: they hide text3 and set text1, text2 and the button text again.
     */
    private void showStartDialog(final int money, final AnimalBean bean){
        (startDialog =new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_normal3)
                .setText(R.id.gcdialog_text1,getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2,getString(R.string.release_pool_start))
                .setText(R.id.gcdialog_text3,getString(R.string.release_pool_shuang_shou))
                .setText(R.id.gcdialog_btn,getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (startDialog!=null)
                        {
                            startDialog.dismissCancel();
                            startDialog=null;
                        }
                        // The release backdrop is shown and the list hidden before the animations
                        // start. The end dialog's actions reverse both.
                        mReleasePoolBg.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        showThanksToast();
                        // Example: bean Id 2 with money 2 sets tortoiseLevel to 2 and animates
                        // tortoise views 1 and 2. The second end makes finishedCount 2, which
                        // equals releaseTarget and opens the end dialog.
                        releaseTarget = money;
                        // Bean ids 1 to 5 each select a group. Any other id, including 0, falls
                        // through to the last group. The level fields are set before the play
                        // methods run because those methods read the fields, not a parameter.
                        // No bean means animals chosen on the pick screen: the fish, tortoises
                        // and birds whose counts its type 90 message set are released.
                        if(bean==null){
                            // Example: levels 2, 0 and 1 give a target of 3, met when two fish and
                            // one bird have ended.
                            releaseTarget = fishLevel+tortoiseLevel+birdLevel;
                            playFishRelease();
                            playTortoiseRelease();
                            releaseBirdGroup();
                        }else if(bean.Id==1){//鱼
                            // The level fields keep their values after a release, so a later
                            // pick-screen release reuses this count unless a type 90 message
                            // changes it.
                            fishLevel = money;
                            playFishRelease();
                        }else if(bean.Id==2){//龟
                            tortoiseLevel = money;
                            playTortoiseRelease();
                        }else if(bean.Id==3){//鸟
                            birdLevel = money;
                            releaseBirdGroup();
                        }else if(bean.Id==4){//泥鳅
                            // Ids 4, 5 and any other id pass money as a parameter and leave the
                            // level fields unchanged.
                            releaseNiqiuGroup(money);
                        }else if(bean.Id==5){//甲鱼
                            releaseTortoiseGroup(money);
                        }else{//锦鲤
                            releaseFishGroup(money);
                        }
                    }
                })
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onBack(Activity activity) {

                    }
                })).setVisible(R.id.gcdialog_text3, false)
                .setText(R.id.gcdialog_text1, getString(R.string.read_lowly))
                .setText(R.id.gcdialog_text2, getString(R.string.release_start_tip))
                .setText(R.id.gcdialog_btn, getString(R.string.read_lowly_complete));
        if (startDialog!=null)
        {
            startDialog.show();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message){
        // Each message type is tested in turn. Any exception, such as content of the wrong class,
        // is reported through ExCatch and ends the handling of that message.
        try {
            if(80==message.getType()){
                if(animalPresenter!=null){
                    animalPresenter.checkCanPost();
                }
            }
            if (34== message.getType()){
                // Type 34 carries a DtoMeritResult. Its op id is kept for sharing, and a positive
                // merit value is shown as a toast.
                DtoMeritResult meritResult= (DtoMeritResult) message.getContent();
                opId=meritResult.getOpId();
                if(meritResult.getMeritValue()>0){
                    showToast(String.format(getString(R.string.get_gongdezhis),meritResult.getMeritValue()));
                }
                if(animalPresenter!=null){
                    animalPresenter.checkCanPost();
                }
            }
            // In the type 90 content, only each comma-separated entry's first and last characters
            // count: the first picks fish, tortoise or bird (1, 2, 3), the last is the count. For
            // example, 13,21 sets fishLevel 3 and tortoiseLevel 1 and leaves birdLevel unchanged.
            // 1-12 gives 2, since only one digit is read. An empty entry or a non-digit last
            // character throws and stops the loop.
            if(90 == message.getType()){//解析各类动物的放生数量
                String str = (String)message.getContent();
                String[] strs = str.split(",");
                for(int i=0;i<strs.length;i++){
                    if(strs[i].substring(0,1).equals("1")){
                        String temp = strs[i];
                        fishLevel = Integer.parseInt(temp.substring(temp.length()-1,temp.length()));
                    }
                    if(strs[i].substring(0,1).equals("2")){
                        String temp = strs[i];
                        tortoiseLevel = Integer.parseInt(temp.substring(temp.length()-1,temp.length()));
                    }
                    if(strs[i].substring(0,1).equals("3")){
                        String temp = strs[i];
                        birdLevel = Integer.parseInt(temp.substring(temp.length()-1,temp.length()));
                    }
                }
            }
            //给功德主姓名赋值
            if (311 != message.getType() && 333 == message.getType())
            {
                if(capitalPayPresenter!=null){
                    capitalPayPresenter.loadPayUser();
                }else {
                    String name = (String) message.getContent();
                    if (meritOwner != null) {
                        meritOwner.setMeritOwnerName(name);
                    }
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the pick screen opened by the pool_release button. Result 11 means animals
        // were chosen and must come with an animalData extra; any other result just shows the list
        // again.
        if(requestCode == 10){
            if(resultCode==11){
                animalIds = parseAnimalIds(data.getStringExtra("animalData"));
                // No bean: the dialog button releases the counts of the type 90 message.
                showStartDialog(0,null);
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Forwarded for every request code so the sharing library can complete share flows started
        // from the end dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The generated binder attaches this to the four listed ids. pool_release hides itself once
     * the pick screen opens, and no code here shows it again.
     */
    @Nullable
    @OnClick({R.id.pool_release, R.id.title_back, R.id.title_img1, R.id.title_name})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pool_release:
                startActivityForResult(new Intent(this,
                        ReleaseAnimalActivity.class),10);
                mPoolRelease.setVisibility(View.GONE);
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                new DialogManage().showPoolMoreDialog(this);
                break;
        }
    }

    @Override
    public void onMeritOwnerResult(boolean success, String error, MeritOwnerBean bean) {
        // The bean is kept only when the result succeeded and is not null. A failure leaves the
        // previous owner, or null.
        if(success&&bean!=null){
            try{
                meritOwner=bean;
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @NonNull
    private List<String> parseAnimalIds(String animalData) {
        List<String> ids = new ArrayList<>();
        String temp = animalData.substring(1, animalData.length() - 1);
        String[] tempArr = temp.split(", ");
        for(int i=0;i<tempArr.length;i++){
            if(tempArr[i].substring(tempArr[i].length()-1).equals("1")){
                ids.add(tempArr[i].substring(0,tempArr[i].length() - 2));
            }
        }
        return ids;
    }
}
