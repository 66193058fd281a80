/*
 * Runs the screen for one shared practice session described by a GxData: a shrine scene with
 * looping lamp and incense animations, a bead the user taps to count recitations or a running
 * timer for a sitting session, plus totals, targets and a ranking link. Each time an EventBus
 * message of type 94 arrives, the status in gxData decides whether refreshBeforeStart,
 * refreshStarted or resetState shapes the layout. Taps raise chantCount directly, while type 44
 * messages drive reporting and, for a sitting session, copy the elapsed time into chantCount. The
 * server only receives the difference from postedCount, through AsyncTasks that each run on a
 * newly created thread pool. Views are bound and the bus registered in onCreateView, and
 * onDestroyView undoes both and cancels the stored tasks.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoMeditationLastData;
import britenex.buddha.entity.DtoNameNums;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.GxGForQFActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.gongxiu.activity.RankingActivity;
import britenex.buddha.gongxiu.view.NianFoView;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GxFragment extends BaseFragment {
    private static final String TAG = "GxFragment";

    @Bind(R.id.lifo_buddha)
    ImageView mLifoBuddha;
    @Bind(R.id.lifo_water)
    ImageView mLifoWater;
    @Bind(R.id.lifo_xiang)
    ImageView mLifoXiang;
    @Bind(R.id.lifo_flowerleft)
    ImageView mLifoFlowerleft;
    @Bind(R.id.lifo_flowerright)
    ImageView mLifoFlowerright;
    @Bind(R.id.lifo_lightleft)
    ImageView mLifoLightleft;
    @Bind(R.id.lifo_lightright)
    ImageView mLifoLightright;
    @Bind(R.id.lifo_fruitleft)
    ImageView mLifoFruitleft;
    @Bind(R.id.lifo_fruitright)
    ImageView mLifoFruitright;
    @Bind(R.id.lifo_xianganimation)
    ImageView mLifoXianganimation;
    @Bind(R.id.lifo_lightleftanimation)
    ImageView mLifoLightleftanimation;
    @Bind(R.id.lifo_lightrightanimation)
    ImageView mLifoLightrightanimation;
    @Bind(R.id.lifo_rl1)
    RelativeLayout mLifoRl1;
    @Bind(R.id.gx_gongfo)
    TextView mGxGongfo;
    @Bind(R.id.gx_qifu)
    TextView mGxQifu;
    @Bind(R.id.gx_person)
    TextView mGxPerson;
    @Bind(R.id.gx_person_num)
    TextView mGxPersonNum;
    @Bind(R.id.gx_last)
    TextView mGxLast;
    @Bind(R.id.gx_last_num)
    TextView mGxLastNum;
    @Bind(R.id.gx_total)
    TextView mGxTotal;
    @Bind(R.id.gx_total_num)
    TextView mGxTotalNum;
    @Bind(R.id.gx_nostart_data_ll)
    LinearLayout mGxNostartDataLl;
    @Bind(R.id.gx_nostart_hint)
    TextView mGxNostartHint;
    @Bind(R.id.gx_start)
    TextView mGxStart;
    @Bind(R.id.gx_temp)
    TextView mGxTemp;
    @Bind(R.id.gx_temp_num)
    TextView mGxTempNum;
    @Bind(R.id.gx_temp_total)
    TextView mGxTempTotal;
    @Bind(R.id.gx_temp_total_num)
    TextView mGxTempTotalNum;
    @Bind(R.id.gx_target)
    TextView mGxTarget;
    @Bind(R.id.gx_target_num)
    TextView mGxTargetNum;
    @Bind(R.id.gx_target_total)
    TextView mGxTargetTotal;
    @Bind(R.id.gx_target_total_num)
    TextView mGxTargetTotalNum;
    @Bind(R.id.gx_start_data_ll)
    LinearLayout mGxStartDataLl;
    /**
     * Left bead view. setPearlAnim and startPearlStateAnim put their animations on its background
     * for location 0.
     */
    @Bind(R.id.gx_pearl)
    ImageView mGxPearlLeft;
    /**
     * Right bead view. Locations 1 and 2 both animate this view, each with its own drawable.
     */
    @Bind(R.id.gx_pearl2)
    ImageView mGxPearlRight;
    @Bind(R.id.gx_zuochan_count)
    TextView mGxZuochanCount;
    @Bind(R.id.gx_zuochan_music)
    ImageView mGxZuochanMusic;
    @Bind(R.id.gx_zuochan_ll)
    LinearLayout mGxZuochanLl;
    @Bind(R.id.gx_more)
    ImageView mGxMore;
    /**
     * Three NianFoView slots that showTopUsers checks in order for one that is not animating.
     */
    @Bind(R.id.animation_view1)
    NianFoView mAnimationView1;
    @Bind(R.id.animation_view2)
    NianFoView mAnimationView2;
    @Bind(R.id.animation_view3)
    NianFoView mAnimationView3;
    @Bind(R.id.ranking)
    TextView mRanking;
    /**
     * Floating text view that showBuddhaMantra animates with the mantra after a tap.
     */
    @Bind(R.id.animation_view6)
    NianFoView mAnimationView6;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout foTangTributeLayout;
    /**
     * Left tap area. updatePearlLocation shows it for saved location 0 and hides it for 1 and 2,
     * and resetState hides it.
     */
    @Bind(R.id.left_trans)
    LinearLayout leftTrans;
    @Bind(R.id.right_trans)
    FrameLayout rightTrans;
    /**
     * Sound toggle. refreshStarted makes it visible and resetState hides it, and its background
     * reflects vibratorOn.
     */
    @Bind(R.id.muyu_control)
    ImageView muyuControl;

    /**
     * Makes the last-data request and hint reveal in refreshBeforeStart happen once per fragment
     * instance. The rest of that method reruns on every status message.
     */
    private boolean dataRequested = false;
    /**
     * Set by the first refreshStarted call. The switch to the running-session layout and the
     * creation of zuochanPlayer happen once; later calls only update figures.
     */
    private boolean sadhanaStarted = false;

    /**
     * Set directly by newInstance, or read back from the arguments in initData when the system
     * recreated the fragment. Most methods dereference it without a null check, so it must be
     * present by the time initData runs.
     */
    private GxData gxData;
    /**
     * Current session amount. For the counting type it is the number of taps since this view was
     * created. For the sitting type it is the elapsed time copied from gxData.getCountTime on
     * every type 44 message.
     */
    private int chantCount = 0;
    /**
     * Value of chantCount at the last report. The upload tasks work from chantCount minus this, so
     * the same amount is not sent twice.
     */
    private int postedCount = 0;
    /**
     * Created by setPearlAnim on the first tap and reused for every later tap.
     */
    private AnimationDrawable pearlAnimation;// 播放的帧动画
    /**
     * Non-null once a finish dialog has been shown. This keeps repeated status updates past the
     * target from opening it again.
     */
    private GCDialog hintDialog;
    private String startHintText;
    /**
     * Tap sound, created in initData for each new view and started from playMuyuSound.
     */
    private MediaPlayer muyuPlayer;
    /**
     * Created and set to loop on the first refreshStarted of a sitting session, and released and
     * cleared in onDestroyView. It is null before that first call.
     */
    private MediaPlayer zuochanPlayer; // 坐禅时播放的铃声
    /**
     * Read from the gongxiu_is_vibrator preference in initView, defaulting to true. It is written
     * back on every muyu_control tap, so the choice carries over to later sessions.
     */
    private boolean vibratorOn; // 木鱼声/背景音是否开启
    /**
     * Counts type 44 messages whose content is 1 for the counting type; every fifth one starts an
     * upload.
     */
    private int chantStep = 0;
    /**
     * Counts type 44 messages for the sitting type. refreshStarted starts an upload whenever this
     * is a multiple of 10 at that moment, including 0.
     */
    private int sitTick = 0;
    /**
     * Handles to started tasks, kept so onDestroyView can cancel them. Each handle is overwritten
     * when a new request of its kind starts.
     */
    private AsyncTask startStatusTask;
    private AsyncTask closeTask;
    /**
     * Makes the status 4 and 5 branch of the type 94 handler run once.
     */
    private boolean statusRefreshed = false;
    /**
     * Indexes into the parsed top-user list, set by showTopUsers: both 0 for a one-entry list, 0
     * and 1 otherwise.
     */
    private int topIndex = 0;
    private int secondIndex = 0;
    private AsyncTask lastDataTask;

    /**
     * Highest accumulated total shown so far. refreshStarted only rewrites the total text when
     * gxData reports more, so a smaller figure never lowers the display. Example: 120 is shown,
     * then 118 arrives, and the text stays at 120.
     */
    private int maxHdTotal = 0;

    private AsyncTask chantTask;
    private AsyncTask sitTask;


    /**
     * Forwards results to the sharing library so a share started from the finish dialog can
     * deliver its callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the view is returned unattached for the fragment manager to add.
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_gx, null);
        // Binding comes before registering with EventBus, so the handlers, which touch the views,
        // never run against unbound fields.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs first because it needs only the views. initData also needs gxData, which
        // it may first have to restore from the arguments.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

    }

    private void initData() {
        // After the system recreates the fragment, this field is null and the arguments written by
        // newInstance supply it. A fragment created without newInstance has no arguments to fall
        // back on.
        if (gxData == null) {
            gxData = (GxData) getArguments().getSerializable("gxData");
        }
        // The sitting type shows elapsed time as a duration and in minutes; other types show a tap
        // count with the times suffix. All of them start at zero until the first status message.
        if (gxData.getTypeId() == 2) {//禅修
            mGxTempNum.setText(Utils.formatDuration(0));
            mGxZuochanCount.setText(Utils.formatDuration(0));
            mGxTempTotalNum.setText("0" + getResources().getString(R.string.minute));
        } else {
            mGxTempNum.setText(Utils.formatWanCount(getContext(), 0) + getResources().getString(R.string.gx_ci));
            mGxTempTotalNum.setText("0" + getResources().getString(R.string.gx_ci));
        }

        // One player is reused for every tap. The sound goes through the music stream, so media
        // volume controls it.
        muyuPlayer = MediaPlayer.create(getContext(), R.raw.muyusheng);
        muyuPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // A buddhaId of 0 loads image 2 instead. refreshStarted and refreshBeforeStart repeat the
        // same fallback, so a change must be made in all three places.
        if (gxData.getBuddhaId() == 0) {
            Utils.loadFoxiangImage(getContext(), 2, 0, mLifoBuddha);
        } else {
            Utils.loadFoxiangImage(getContext(), gxData.getBuddhaId(), 0, mLifoBuddha);
        }
    }

    /**
     * Sets the fixed shrine pictures, which showTributes may later replace per tribute type. It
     * also starts the lamp and incense loops and loads the sound preference.
     */
    private void initView() {
        //初始灯
        startLightAnim(mLifoLightleftanimation, mLifoLightrightanimation);
        //香
        mLifoXiang.setImageResource(R.drawable.xiuxing_xiang_haoyun);
        //花
        mLifoFlowerleft.setImageResource(R.drawable.xiuxing_huaping_hehua);
        mLifoFlowerright.setImageResource(R.drawable.xiuxing_huaping_hehua);
        //果子
        mLifoFruitleft.setImageResource(R.drawable.xiuxing_fruit_putao);
        mLifoFruitright.setImageResource(R.drawable.xiuxing_fruit_putao);
        //点香动画
        startIncenseAnim(mLifoXianganimation);

        // Raises the start button above overlapping siblings in its parent so it stays clickable
        // over the scene.
        mGxStart.bringToFront();
        vibratorOn = SpUtil.getBooleanOrDefault(getContext(), "gongxiu_is_vibrator", true);
    }

    /**
     * Both images must resolve to an AnimationDrawable. If a cast or start fails, the exception is
     * uploaded and every later step is skipped, such as making the right lamp visible.
     */
    private void startLightAnim(ImageView leftLighImage, ImageView rightLighImage) {
        try {
            //灯
            leftLighImage.setImageResource(R.drawable.animation_fotang_light);
            AnimationDrawable animationDrawableLeft = (AnimationDrawable) leftLighImage.getDrawable();
            animationDrawableLeft.start();
            leftLighImage.setVisibility(View.VISIBLE);
            rightLighImage.setImageResource(R.drawable.animation_fotang_light);
            AnimationDrawable animationDrawableRight = (AnimationDrawable) rightLighImage.getDrawable();
            animationDrawableRight.start();
            rightLighImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Also called from showTributes after the incense picture changes, so the smoke loop starts
     * again over the new incense.
     */
    private void startIncenseAnim(ImageView xiangAnimation) {
        try {//香
            xiangAnimation.setImageResource(R.drawable.animation_fotang_xiang);
            AnimationDrawable animationDrawableFz = (AnimationDrawable) xiangAnimation.getDrawable();
            animationDrawableFz.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The GxData is kept as given and also goes in the arguments, which a fragment recreated by
     * the system gets back; initData reads it from there.
     */
    public static GxFragment newInstance(GxData gxData) {
        GxFragment fragment = new GxFragment();
        fragment.gxData = gxData;
        Bundle args = new Bundle();
        args.putSerializable("gxData", gxData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches summary data for the session id in the background, then shows the participant count
     * and the ranking entry on the main thread. It is started from refreshBeforeStart, resetState,
     * the status 4 or 5 branch and type 99 messages.
     */
    private class GetLastMeditationDataPost extends AsyncTask<Void, Void, DtoMeditationLastData> {
        @Override
        protected DtoMeditationLastData doInBackground(Void... voids) {
            try {
                // DataHandle posts the request and parses the reply into DtoMeditationLastData
                // using the TypeToken; the raw reply is only logged.
                DataHandle<DtoMeditationLastData> dataHandle = new DataHandle<>(new DtoMeditationLastData())
                        .appCallPost(AppCallPost.GetLastMeditationData(gxData.getId()), new TypeToken<DtoMeditationLastData>() {
                        }.getType());
                String json = dataHandle.getAppcall();
                DtoMeditationLastData dtoMeditationLastData = dataHandle.getResult();
                LogUtil.getInstance().logDebug(TAG, "DtoMeditationLastData: " + json);
                return dtoMeditationLastData;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Returns null on any failure, which makes onPostExecute leave the views unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeditationLastData dto) {
            super.onPostExecute(dto);
            if (dto != null) {
                try {
                    // Each view update is gated by isAdded because the fragment may have been
                    // detached while the request ran.
                    if (isAdded())
                        mGxPersonNum.setText(Utils.formatWanCount(getContext(), dto.getMaxUsers()) + getString(R.string.dynamics_push_dian_peopel));

                    // Only types 1 and 2 set the ranking label. For any other type the ranking
                    // entry still becomes visible, with whatever text it already had.
                    switch (gxData.getTypeId()) {
                        case 1:
                            if (isAdded())
                                mRanking.setText(R.string.nianfo_ranking);
                            break;
                        case 2:
                            if (isAdded())
                                mRanking.setText(R.string.zuochang_ranking);
                            break;
                    }
                    if (isAdded())
                        mRanking.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Undoes what onCreateView and the session started: it unbinds the views, unregisters from
     * EventBus, releases the sitting music and cancels the stored tasks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // After this no more bus messages reach the fragment, so no status update runs against the
        // cleared fields.
        EventBus.getDefault().unregister(this);
        if (zuochanPlayer != null) {
            zuochanPlayer.release();
            zuochanPlayer = null;
        }

        if (mAnimationView1 != null) {
            mAnimationView1.cancelAnimator();
        }
        if (mAnimationView2 != null) {
            mAnimationView2.cancelAnimator();
        }
        if (mAnimationView3 != null) {
            mAnimationView3.cancelAnimator();
        }
        // cancel(true) interrupts a task still in doInBackground. A cancelled task does not get
        // onPostExecute, so no result is applied to the destroyed views.
        if (startStatusTask != null) {
            startStatusTask.cancel(true);
            startStatusTask = null;
        }
        if (closeTask != null) {
            closeTask.cancel(true);
            closeTask = null;
        }
        if (lastDataTask != null) {
            lastDataTask.cancel(true);
            lastDataTask = null;
        }
        if (chantTask != null) {
            chantTask.cancel(true);
            chantTask = null;
        }
        if (sitTask != null) {
            sitTask.cancel(true);
            sitTask = null;
        }

        if (muyuPlayer != null && muyuPlayer.isPlaying()) {
            muyuPlayer.stop();
            muyuPlayer.release();
        }
    }

    /**
     * Dispatches every wired click by view id. An exception in any branch is uploaded instead of
     * reaching the caller.
     */
    @OnClick({R.id.gx_gongfo, R.id.gx_qifu, R.id.gx_start, R.id.gx_pearl, R.id.gx_pearl2, R.id.gx_zuochan_music,
            R.id.gx_more, R.id.ranking, R.id.left_trans, R.id.right_trans, R.id.muyu_control})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.gx_gongfo:// 供佛
                    // gx_gongfo opens the offering activity with no extra. gx_qifu below opens the
                    // same activity, with gxData under gx_gongfo_qifu.
                    startActivity(new Intent(getContext(), GxGForQFActivity.class));
                    break;
                case R.id.gx_start:// 开愿
                    // This fragment's own handler has no case for type 98, so the post only
                    // affects other subscribers.
                    EventBus.getDefault().post(new EventBusMessage(98));
                    break;
                case R.id.left_trans:// 念佛
                    // Taps for which Utils.isRapidClick returns true are ignored, on top of the
                    // binder's debouncing.
                    if (!Utils.isRapidClick()) {
                        LogUtil.getInstance().logDebug(TAG, "initView: " + gxData);
                        // The left areas use bead location 0 and the right ones location 2. The
                        // animation is only created when none exists yet, so the first side tapped
                        // decides which view animates for the rest of the view's life.
                        if (pearlAnimation == null)
                            setPearlAnim(0);
                        tapPearl(0);
                    }
                    break;
                case R.id.right_trans:
                    if (!Utils.isRapidClick()) {
                        LogUtil.getInstance().logDebug(TAG, "initView: " + gxData);
                        if (pearlAnimation == null)
                            setPearlAnim(2);
                        tapPearl(2);
                    }
                    break;
                case R.id.gx_pearl://珠子
                    if (!Utils.isRapidClick()) {
                        LogUtil.getInstance().logDebug(TAG, "initView: " + gxData);
                        if (pearlAnimation == null)
                            setPearlAnim(0);
                        tapPearl(0);
                    }
                    break;
                case R.id.gx_pearl2://珠子
                    if (!Utils.isRapidClick()) {
                        LogUtil.getInstance().logDebug(TAG, "initView: " + gxData);
                        if (pearlAnimation == null)
                            setPearlAnim(2);
                        tapPearl(2);
                    }
                    break;
                case R.id.gx_qifu:// 祈福
                    startActivity(new Intent(getContext(), GxGForQFActivity.class).putExtra("gx_gongfo_qifu", gxData));
                    break;
                case R.id.gx_zuochan_music: // 音乐
                    // Toggles the sitting music. If it is playing, it pauses and shows the closed
                    // icon; otherwise it shows the open icon and starts.
                    if (zuochanPlayer != null && zuochanPlayer.isPlaying()) {
                        mGxZuochanMusic.setImageResource(R.drawable.muyu_close);
                        zuochanPlayer.pause();
                    } else {
                        mGxZuochanMusic.setImageResource(R.drawable.muyu_open);
                        zuochanPlayer.start();
                    }
                    break;
                case R.id.gx_more: // 更多
                    // The dialog reports a button code. 10 opens settings with gxData, 11 reports
                    // status 3 to the server, 12 closes the session and 15 shows a help dialog;
                    // other codes do nothing.
                    new DialogManage().showGxPlaySetDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int type) {
                            switch (type) {
                                case 10: // 设置
                                    startActivity(new Intent(getContext(), GxNewSetActvity.class)
                                            .putExtra("GxData", gxData)
                                            .putExtra("GxNewSet_type", 2));
                                    break;
                                case 11:
                                    // Each task here gets its own new cached thread pool, so it
                                    // starts at once rather than waiting behind another task.
                                    startStatusTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                                    break;
                                case 12: { // 关闭修行
                                    // On success, CloseMeditationPost posts type 95 and finishes
                                    // the hosting activity. On failure it shows the server's
                                    // message.
                                    closeTask = new CloseMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                                }
                                break;
                                case 15: { // 提示
                                    new GCDialog(getActivity()).loadLayout(R.layout.dialog_gxplay_tishi).setGCCanceledOnTouchOutside(true).show();
                                }
                            }
                        }
                    });
                    break;
                case R.id.ranking: //排行
                    startActivity(new Intent(getContext(), RankingActivity.class).putExtra("GxData", gxData));
                    break;
                case R.id.muyu_control://木鱼、音乐控制
                    // Flips vibratorOn, stores it in the preference and swaps the icon. For the
                    // sitting type it also pauses or resumes the music. Types other than 1 and 2
                    // ignore the tap.
                    switch (gxData.getTypeId()) {
                        case 1: // 念佛
                            if (vibratorOn) {
                                SpUtil.putBoolean(getContext(), "gongxiu_is_vibrator", false);
                                muyuControl.setBackgroundResource(R.drawable.muyu_close);
                                vibratorOn = false;
                            } else {
                                SpUtil.putBoolean(getContext(), "gongxiu_is_vibrator", true);
                                muyuControl.setBackgroundResource(R.drawable.muyu_open);
                                vibratorOn = true;
                            }
                            break;
                        case 2: // 禅修
                            if (vibratorOn) {
                                SpUtil.putBoolean(getContext(), "gongxiu_is_vibrator", false);
                                muyuControl.setBackgroundResource(R.drawable.muyu_close);
                                vibratorOn = false;
                                if (zuochanPlayer != null && zuochanPlayer.isPlaying()) {
                                    zuochanPlayer.pause();
                                }
                            } else {
                                SpUtil.putBoolean(getContext(), "gongxiu_is_vibrator", true);
                                muyuControl.setBackgroundResource(R.drawable.muyu_open);
                                vibratorOn = true;
                                if (zuochanPlayer != null)
                                    zuochanPlayer.start();
                            }
                            break;
                    }

                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 点念珠
     */
    private void tapPearl(int location) {
        // Handles one counted tap: it increments chantCount, replays the bead animation, shows the
        // mantra, updates the session counter and plays the tap sound if enabled. The count stays
        // local until a later PostChantBuddhaPost reports it.
        try {
            chantCount++;
            try {
                if (pearlAnimation != null) {
                    // AnimationDrawable.start does nothing while the animation is already running.
                    // Stopping it first makes every tap replay from the first frame.
                    if (pearlAnimation.isRunning()) {
                        pearlAnimation.stop();
                    }
                    pearlAnimation.start();
                } else {
                    // If location is not 0, 1 or 2, setPearlAnim leaves pearlAnimation null and
                    // the start call throws. The inner catch only prints that, so the count and
                    // sound still update.
                    setPearlAnim(location);
                    pearlAnimation.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 显示佛的心咒
            showBuddhaMantra();

            mGxTempNum.setText(Utils.formatWanCount(getContext(), chantCount) + getResources().getString(R.string.gx_ci));

            // 木鱼声
            if (vibratorOn) {
                playMuyuSound();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * MediaPlayer.start has no effect on a sound that is still playing, so taps during the sound
     * do not retrigger it. Once the sound has completed, start plays it again from the beginning.
     */
    private void playMuyuSound() {
        try {
            if (muyuPlayer != null) {
                muyuPlayer.start();
                muyuPlayer.setVolume(1.0f, 1.0f);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Chooses the tap animation for a side. 0 animates the left view, and 1 and 2 animate the
     * right view with different drawables; pearlAnimation becomes that view's background. Any
     * other value leaves pearlAnimation as it was.
     */
    private void setPearlAnim(int location) {
        switch (location) {
            case 0:
                mGxPearlLeft.setBackgroundResource(R.drawable.anim_pearl_motion_left);
                pearlAnimation = (AnimationDrawable) mGxPearlLeft.getBackground();
                break;
            case 1:
                mGxPearlRight.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                pearlAnimation = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
            case 2:
                mGxPearlRight.setBackgroundResource(R.drawable.anim_pearl_motion_right);
                pearlAnimation = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 44: // 修行计数/计时
                    // Progress is only handled while gxData's status is 1 or 2, the same statuses
                    // that route to refreshStarted.
                    if (gxData.getSadhanaStatus() == 1 || gxData.getSadhanaStatus() == 2) {
                        // The content is unboxed to an int, so a message of this type must carry
                        // an Integer.
                        int result = (int) message.getContent();
                        if (gxData.getTypeId() == 2) { // 禅修
                            sitTick++;
                            mGxTempNum.setText(Utils.formatDuration(gxData.getCountTime())); // “已坐禅：...”==已用时间
                            mGxZuochanCount.setText(Utils.formatDuration(gxData.getCountTime())); // 大数字==已用时间
                            // For the sitting type, chantCount mirrors gxData's elapsed time,
                            // which PostSitInMeditationDataPost turns into whole minutes.
                            chantCount = gxData.getCountTime();
                        }
                        if (result == 1 && gxData.getTypeId() == 1) { // 念佛
                            // 每5次上报一次念佛数
                            chantStep++;
                            // Example: messages 1 to 4 only raise chantStep, and the fifth starts
                            // an upload of chantCount minus postedCount. Every tap since the last
                            // accepted report goes out in one request.
                            if (chantStep % 5 == 0) {
                                chantTask = new PostChantBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                            }
                        }
                    }
                    break;
                case 94: // 修法状态
                    LogUtil.getInstance().logDebug(TAG, "getTypeId: " + gxData);
                    // The status picks the layout: 0 the not-started view, 1 and 2 the running
                    // session, 3 the reset view, and 4 and 5 a one-time fetch of last data plus
                    // the total target. Other values change nothing.
                    switch (gxData.getSadhanaStatus()) {
                        case 0:
                            refreshBeforeStart();
                            break;
                        case 1:
                        case 2:
                            refreshStarted();
                            break;
                        case 3:
                            resetState();
                            break;
                        case 4:
                        case 5:
                            if (!statusRefreshed) {
                                statusRefreshed = true;
                                lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                                switch (gxData.getTypeId()) {
                                    case 1: // 念佛
                                        mGxTotalNum.setText(Utils.formatWanCount(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                                        break;
                                    case 2: // 禅修
                                        mGxTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));
                                        break;
                                }
                            }
                            break;
                    }
                    break;
                case 99: // 刷新上次修行数据
                    // Type 99 refetches last-session data at any time, without the one-shot
                    // guards.
                    lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                    break;
                case 97: // 供品列表
                    // Type 97 carries a tribute list. The unchecked cast assumes the poster sent a
                    // List of TributeBean.
                    @SuppressWarnings("unchecked")
                    List<TributeBean> list = (List<TributeBean>) message.getContent();
                    showTributes(list);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 显示供品
     *
     * @param list 供品列表
     */
    private void showTributes(List<TributeBean> list) {
        try {
            // Replaces shrine pictures per tribute. Type 1 sets the incense and restarts its
            // smoke, 3 sets both fruit plates and 4 both vases; other types are skipped. If the
            // list holds several items of one type, the last one wins.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TributeBean item = list.get(i);
                    switch (item.getTributeTypeId()) {
                        case 1:
                            // setLevelImage picks the picture from the tribute's id.
                            Utils.setLevelImage(item.getId(), mLifoXiang);
                            startIncenseAnim(mLifoXianganimation);
                            break;
                        case 3:
                            Utils.setLevelImage(item.getId(), mLifoFruitleft);
                            Utils.setLevelImage(item.getId(), mLifoFruitright);
                            break;
                        case 4:
                            Utils.setLevelImage(item.getId(), mLifoFlowerleft);
                            Utils.setLevelImage(item.getId(), mLifoFlowerright);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Reports new taps for the counting type, started on every fifth type 44 message.
     */
    private class PostChantBuddhaPost extends AsyncTask<Void, Void, Boolean> {

        private String errorToast;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // chantCount is read once here. Taps that land while the request runs stay above
                // postedCount and go out next time. Example: count 12 against posted 7 sends 5,
                // and posted becomes 12.
                int count = chantCount;
                int dif = count - postedCount;
                if (dif == 0) {
                    // Returns null when nothing is new, so no request is made.
                    return null;
                }
                DataHandle<Boolean> dataHandle = new DataHandle<>(false)
                        .appCallPost(AppCallPost.PostChantBuddha(gxData.getId(), dif), new TypeToken<Boolean>() {
                        }.getType());
                Boolean result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                String json = dataHandle.getAppcall();

                // postedCount only advances when the server accepts the report, so a failed
                // difference is included again in the next one.
                if (result) {
                    postedCount = count;
                }
                LogUtil.getInstance().logDebug(TAG, "PostChantBuddhaPost: " + json);
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }
    }

    /**
     * Reports elapsed sitting time in whole minutes, started from refreshStarted.
     */
    private class PostSitInMeditationDataPost extends AsyncTask<Void, Void, Boolean> {

        private String errorToast;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                int count = chantCount;
                // Minutes are compared, not seconds. Example: chantCount 185 against postedCount
                // 110 gives 3 minus 1, so 2 minutes are sent. 110 against 100 gives 0, and no
                // request is made.
                int dif = count / 60 - postedCount / 60;
                if (dif == 0) {
                    return null;
                }
                DataHandle<Boolean> dataHandle = new DataHandle<>(false)
                        .appCallPost(AppCallPost.PostSitInMeditationData(gxData.getId(), dif), new TypeToken<Boolean>() {
                        }.getType());
                Boolean result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                String json = dataHandle.getAppcallJson();
                // Unlike the counting task, postedCount is set to the read value whether or not
                // the server accepted the report.
                postedCount = count;
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }
    }

    /**
     * Sends a status code for the session. The status comes from the first execute argument, and
     * every call in this class passes 3.
     */
    private class PostStartSadhanaStatusPost extends AsyncTask<Integer, Void, Boolean> {

        private int status;

        @Override
        protected Boolean doInBackground(Integer... count) {
            try {
                // Kept in the field so onPostExecute can log the status it was sent with.
                status = count[0];
                DataHandle<Boolean> dataHandle = new DataHandle<>(false)
                        .appCallPost(AppCallPost.PostStartSadhanaStatus(gxData.getId(), status), new TypeToken<Boolean>() {
                        }.getType());
                Boolean result = dataHandle.getResult();
                String json = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + json);
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                LogUtil.getInstance().logDebug(TAG, "onPostExecute: " + status);
                if (result && status == 3) {
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Ends the session on the server, started from the more dialog's code 12.
     */
    private class CloseMeditationPost extends AsyncTask<Void, Void, Boolean> {

        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false)
                        .appCallPost(AppCallPost.CloseMeditation(gxData.getId()), new TypeToken<Boolean>() {
                        }.getType());
                Boolean result = dataHandle.getResult();
                String json = dataHandle.getAppcall();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // On failure, the toast shows the server's error text. On success, type 95 is
                // posted first and then the hosting activity is finished.
                if (!result) {
                    Toast.makeText(getContext(), errorToast, Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new EventBusMessage(95));
                    getActivity().finish();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 刷新已开始状态
     */
    private void refreshStarted() {
        // Runs for status 1 and 2 on every type 94 message. The first call switches the screen to
        // the running session and sets labels, the sound icon and, for sitting, the looping music.
        // Every call then refreshes totals and target, may report progress, and switches to the
        // reset view once the accumulated total reaches the target.
        try {
            if (!sadhanaStarted) {
                sadhanaStarted = true;
                mGxStart.setVisibility(View.GONE);
                mGxNostartHint.setVisibility(View.GONE);
                mRanking.setVisibility(View.GONE);
                muyuControl.setVisibility(View.VISIBLE);
                mGxGongfo.setVisibility(View.GONE);
                mGxQifu.setVisibility(View.GONE);

                mGxTarget.setText(getResources().getString(R.string.gx_target)); // 修行目标
                mGxTargetTotal.setText(getResources().getString(R.string.create_time));
                switch (gxData.getTypeId()) {
                    case 1: // 念佛
                        mGxTemp.setText(getResources().getString(R.string.gx_yinianfo));
                        mGxTempTotal.setText(getResources().getString(R.string.gx_total_nianfo));
                        // Shows the tap area for the saved bead side before the idle animation
                        // starts.
                        updatePearlLocation();
                        if (vibratorOn) {
                            muyuControl.setBackgroundResource(R.drawable.muyu_open);
                        } else {
                            muyuControl.setBackgroundResource(R.drawable.muyu_close);
                        }

                        // Starts the idle bead animation for the saved side, reading the
                        // preference with a default of 0 here.
                        startPearlStateAnim(SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0));
                        break;
                    case 2: // 禅修
                        mGxTemp.setText(getResources().getString(R.string.gx_yizuochan));// “已坐禅：”
                        mGxTempTotal.setText(getResources().getString(R.string.gx_total_zuochan));// “累计禅修"
                        // Uses the second entry of the shared music list and loops it. It only
                        // starts now if sound is on; otherwise muyu_control or gx_zuochan_music
                        // starts it later.
                        zuochanPlayer = MediaPlayer.create(getActivity(), FoTangConstants.BUDDHA_MUSIC_RES[1]);
                        zuochanPlayer.setLooping(true);
                        if (vibratorOn) {
                            muyuControl.setBackgroundResource(R.drawable.muyu_open);
                            zuochanPlayer.start();
                        } else {
                            muyuControl.setBackgroundResource(R.drawable.muyu_close);
                        }

                        break;
                }
                mGxStartDataLl.setVisibility(View.VISIBLE);
            }
            switch (gxData.getTypeId()) { // 下部统计
                case 1: // 念佛
                    if (maxHdTotal < gxData.getHdTotalNums()) {
                        mGxTempTotalNum.setText(Utils.formatWanCount(getContext(), gxData.getHdTotalNums()) + getResources().getString(R.string.gx_ci));// 累计念佛
                        maxHdTotal = gxData.getHdTotalNums();
                    }
                    if (gxData.getBuddhaId() == 0)
                        Utils.loadFoxiangImage(getContext(), 2, 0, mLifoBuddha);
                    else
                        Utils.loadFoxiangImage(getContext(), gxData.getBuddhaId(), 0, mLifoBuddha);
                    mGxTargetNum.setText(Utils.formatWanCount(getContext(), gxData.getTargetNums()) + getResources().getString(R.string.gx_ci));
                    // Shows the start date in the dotted form produced by TimeUtil.
                    mGxTargetTotalNum.setText(TimeUtil.toDotDate(gxData.getStartTime()));

                    // Reaching the target, for example 10000 of 10000, reports status 3 and
                    // switches to the reset view, which also refetches last data. It then shows
                    // the finish dialog once, whose figures are this view's taps, the accumulated
                    // total and the target.
                    if (gxData.getHdTotalNums() >= gxData.getTargetNums()) {
                        startStatusTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                        resetState();
                        if (hintDialog == null) {
                            hintDialog = new DialogManage().showGxFinishDialog(getActivity(), getResources().getString(R.string.gx_yinianfo_m) + Utils.formatWanCount(getContext(), chantCount) +
                                    getResources().getString(R.string.gx_ci) +
                                    getResources().getString(R.string.gx_total_nianfo_m) + Utils.formatWanCount(getContext(), gxData.getHdTotalNums()) + getResources().getString(R.string.gx_ci) +
                                    getResources().getString(R.string.gx_target_m) + Utils.formatWanCount(getContext(), gxData.getTargetNums()) + getResources().getString(R.string.gx_ci), new DialogManage.OnBtnTypeListener() {
                                @Override
                                public void onClick(int type) {
                                    // Button code 10 starts a quick share with an empty callback;
                                    // other codes do nothing here.
                                    if (type == 10) {
                                        ShareManage shareManage = new ShareManage();
                                        shareManage.shareQuick(getActivity(), new ShareManageAbstr() {
                                        });
                                    }
                                }
                            });
                        }
                    }
                    //显示其它信息
                    showTopUsers();
                    break;
                case 2: // 禅修
                    mGxTempTotalNum.setText(gxData.getHdTotalNums() + getResources().getString(R.string.minute));// 累计禅修
                    mGxTargetNum.setText(gxData.getTargetNums() + getResources().getString(R.string.minute));
                    mGxTargetTotalNum.setText(TimeUtil.toDotDate(gxData.getStartTime()));
                    // sitTick grows on each type 44 message, so an upload starts whenever a status
                    // refresh finds it at 0, 10, 20 and so on. The minute difference inside the
                    // task then decides whether a request is sent.
                    if (sitTick % 10 == 0) {// 每10次计时上报一次
                        sitTask = new PostSitInMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    // Same finish handling as the counting type, with minutes in place of counts.
                    if (gxData.getHdTotalNums() >= gxData.getTargetNums()) {
                        startStatusTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                        resetState();
                        if (hintDialog == null) {
                            // getCountTime is divided by 60 and labelled in minutes, so 1830 shows
                            // as 30.
                            hintDialog = new DialogManage().showGxFinishDialog(getActivity(), getResources().getString(R.string.gx_yizuochan_m) +
                                    Utils.formatWanCount(getContext(), gxData.getCountTime() / 60) +
                                    getResources().getString(R.string.minute) +
                                    getResources().getString(R.string.gx_total_zuochan_m) + Utils.formatWanCount(getContext(), gxData.getHdTotalNums()) + getResources().getString(R.string.minute) +
                                    getResources().getString(R.string.gx_target_m) + Utils.formatWanCount(getContext(), gxData.getTargetNums()) + getResources().getString(R.string.minute) +
                                    getResources().getString(R.string.gx_total_target_m) + Utils.formatWanCount(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.minute), new DialogManage.OnBtnTypeListener() {
                                @Override
                                public void onClick(int type) {
                                    if (type == 10) {
                                        ShareManage shareManage = new ShareManage();
                                        shareManage.shareQuick(getActivity(), new ShareManageAbstr() {
                                        });
                                    }
                                }
                            });
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 更新顶部信息
     */
    private void showTopUsers() {
        // Parses the top-user JSON held in gxData and chooses the first and second entries. It
        // then finds the first of the three name views that is not animating and shortens the
        // chosen entry's name. It returns early when the JSON string or the parsed list is empty.
        try {
            if (TextUtils.isEmpty(gxData.getListTopUser()))
                return;

            Gson gs = new Gson();
            List<DtoNameNums> nameNums = gs.fromJson(gxData.getListTopUser(), new TypeToken<List<DtoNameNums>>() {
            }.getType());
            if (nameNums == null || nameNums.size() == 0)
                return;
            else if (nameNums.size() == 1) {
                topIndex = 0;
                secondIndex = 0;
            } else {
                topIndex = 0;
                secondIndex = 1;
            }
            if (!mAnimationView1.isAnimating()) {
                String userName = nameNums.get(topIndex).getName();
                // Example: a six-character name keeps its first four characters and gains an
                // asterisk, while names of four characters or fewer are kept whole.
                if (!TextUtils.isEmpty(userName) && userName.length() > 4) {
                    userName = userName.substring(0, 4) + "*";
                }
            } else {
                if (!mAnimationView2.isAnimating()) {
                    String userName = nameNums.get(secondIndex).getName();
                    if (!TextUtils.isEmpty(userName) && userName.length() > 4) {
                        userName = userName.substring(0, 4) + "*";
                    }
                } else {
                    if (!mAnimationView3.isAnimating()) {
                        String userName = nameNums.get(topIndex).getName();
                        if (!TextUtils.isEmpty(userName) && userName.length() > 4) {
                            userName = userName.substring(0, 4) + "*";
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 显示佛的心咒
     */
    private void showBuddhaMantra() {
        // Does nothing without a user in MainApplication.userInfo. While the mantra view is still
        // animating, further taps do not restart it, so a burst of taps shows one mantra.
        try {
            if (MainApplication.userInfo == null) {
                return;
            }
            if (!mAnimationView6.isAnimating()) {

                String userName = MainApplication.userInfo.getName();
                if (!TextUtils.isEmpty(userName) && userName.length() > 4) {
                    userName = userName.substring(0, 4) + "*";
                }

                // The text comes from gxData's mantra, not from the user's name.
                mAnimationView6.setText(gxData.getBuddhaMantra());
                mAnimationView6.startAnimator();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 念珠静止状态动画
     */
    private void startPearlStateAnim(int pearlLocation) {
        // Idle animation for the bead at a saved side: 0 uses the left idle drawable, 2 the right
        // idle drawable and 1 the right view's bottom motion drawable. Any other value starts
        // nothing.
        AnimationDrawable locationAnim = null;
        switch (pearlLocation) {
            case 0:
                mGxPearlLeft.setBackgroundResource(R.drawable.animation_fotang_pearl_state_left);
                locationAnim = (AnimationDrawable) mGxPearlLeft.getBackground();
                break;
            case 1:
                mGxPearlRight.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                locationAnim = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
            case 2:
                mGxPearlRight.setBackgroundResource(R.drawable.animation_fotang_pearl_state_right);
                locationAnim = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
        }
        if (locationAnim != null)
            locationAnim.start();
    }

    /**
     * 更新念珠位置
     */
    private void updatePearlLocation() {
        // Reads the saved side with a default of 2, then shows the left tap area for 0 and the
        // right one for 1 and 2. Other values leave both areas as they were.
        try {
            int location = SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 2);
            switch (location) {
                case 0:
                    leftTrans.setVisibility(View.VISIBLE);
                    rightTrans.setVisibility(View.GONE);
                    break;
                case 1:
                    leftTrans.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    leftTrans.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 状态之前
     */
    private void refreshBeforeStart() {
        // Runs for status 0 on every type 94 message. It fetches last data once, then refreshes
        // the total target, the start button, the hint text based on server time, and the Buddha
        // image.
        try {
            if (!dataRequested) {
                dataRequested = true;
                lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                mGxNostartHint.setVisibility(View.VISIBLE);
            }
            switch (gxData.getTypeId()) { // 下方区域文字，区分 念佛/禅修
                case 1:
                    mGxTotalNum.setText(Utils.formatWanCount(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                    break;
                case 2:
                    mGxTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));

                    break;
            }


            // Here only userClassId 1 sees the start button.
            if (gxData.getUserClassId() == 1) {
                mGxStart.setVisibility(View.VISIBLE);
            } else {
                mGxStart.setVisibility(View.GONE);
            }

            // 时间显示
            String sysTime = gxData.getSysCurrentTime();
            // Takes midnight of the server's current day. days counts from the start time to that
            // midnight, and getDayLabelWithTime turns it into the label used in the hint.
            long todayStartTime = DateUtil.getDayStartMillis(DateUtil.parseDateTime(sysTime));
            int days = DateUtil.getDaysBetween(gxData.getStartTime(), DateUtil.formatMillis(todayStartTime, DateUtil.FORMAT_DATE_TIME_SECONDS), DateUtil.FORMAT_DATE_TIME_SECONDS);
            startHintText = Utils.getDayLabelWithTime(getContext(), gxData.getStartTime(), days);
            long startTime = DateUtil.parseDateTime(gxData.getStartTime());
            long sysTimeLong = DateUtil.parseDateTime(gxData.getSysCurrentTime());
            // Compares whole seconds against server time, not device time. Example: a start one
            // hour after server time gives 3600 > 0, so the future-start hint appears. A start
            // already past shows gx_time_go to class 1 users and an empty hint to everyone else.
            if (startTime / 1000 - sysTimeLong / 1000 > 0) {
                mGxNostartHint.setText(getResources().getString(R.string.gx_start_hint) + startHintText + getResources().getString(R.string.gx_start_hint1));
            } else if (gxData.getUserClassId() == 1) {
                mGxNostartHint.setText(getString(R.string.gx_time_go));
            } else {
                mGxNostartHint.setText("");

            }

            //  佛像
            if (gxData.getBuddhaId() == 0)
                Utils.loadFoxiangImage(getContext(), 2, 0, mLifoBuddha);
            else
                Utils.loadFoxiangImage(getContext(), gxData.getBuddhaId(), 0, mLifoBuddha);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 恢复状态
     */
    private void resetState() {
        // Shows the idle layout after a session. It hides the tap areas, sound and offering
        // controls and session figures, clears the hint but keeps it visible, shows the total
        // target and refetches last data. It is called for status 3 and when a target is reached.
        try {
            mGxZuochanLl.setVisibility(View.GONE);
            leftTrans.setVisibility(View.GONE);
            muyuControl.setVisibility(View.GONE);
            rightTrans.setVisibility(View.GONE);
            mGxGongfo.setVisibility(View.GONE);
            mGxQifu.setVisibility(View.GONE);
            mGxStartDataLl.setVisibility(View.GONE);
            mGxNostartHint.setText("");
            mGxNostartHint.setVisibility(View.VISIBLE);
            switch (gxData.getTypeId()) { // 修行目标
                case 1:
                    mGxTotalNum.setText(Utils.formatWanCount(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                    break;
                case 2:
                    mGxTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));
                    break;
            }

            lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
