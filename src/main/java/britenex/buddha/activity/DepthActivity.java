/*
 * Shows one daily push item (title, HTML content, round image and an audio track) and plays its
 * audio through a Player tied to the seek bar. onCreate takes the item from an intent extra
 * (shown, marked read and played at once), from a dynamics extra (shown only), or from the first
 * cached DayPushDao row, followed by a network fetch whose result replaces the cache and starts
 * playback. playState moves between idle, playing and paused; the click handler, togglePlay, the
 * call-state handlers and the completion listener all share it, and each switches the play button
 * image and the frequency animation with it. A broadcast receiver and a PhoneStateListener pause
 * playback for calls, while the more dialog offers collecting, for logged-in users, and sharing.
 */
package britenex.buddha.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.LifeRecord;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.view.LifeMoreDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.news.interf.IDepthDetailV;
import britenex.buddha.news.presenter.DepthDetailPresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PlayerUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.view.CollectionBgDialog;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullScrollView;
import britenex.buddha.view.PullToRefreshLayout;
import britenex.buddha.widget.Player;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 佛教深度
 */

public class DepthActivity extends BaseActivity implements IDepthDetailV {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_name)
    TextView titleName;

    @Bind(R.id.life_title)
    TextView textTitle;
    @Bind(R.id.life_content)
    TextView textContent;
    @Bind(R.id.life_image)
    ImageView lifeImage;
    @Bind(R.id.ll_life_music)
    LinearLayout layout_music;
    @Bind(R.id.layout_life)
    LinearLayout layout_life;
    @Bind(R.id.music_frequency)
    ImageView musicFrequency;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.life_music_state)
    ImageView lifeMusicState;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullScrollView mScrollView;

    @Bind(R.id.title_img1)
    ImageView titleImg1;

    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyView;//空白层
    @Bind(R.id.life_content_layout)
    LinearLayout mContentLayout;//内容层

    /**
     * Holds statePlaying, statePaused or stateIdle. Until onCreate assigns stateIdle, its default
     * 0 equals statePlaying.
     */
    private int playState;//播放状态
    /**
     * The state codes are plain ints compared with ==, so their values only need to be distinct.
     */
    private static int statePlaying = 0;
    private static int statePaused = 1;
    private static int stateIdle = 2;
    private Player player;
    private AnimationDrawable frequencyAnimation;
    private int dayPushId;
    //每日推送
    DayPush dayPush = new DayPush();
    private DayPushDao dayPushDao;
    //是否外部跳转
    private boolean fromDynamics = false;
    //用于收藏
    private CollectionBgDialog collectionBgDialog;
    private LifeMoreDialog moreDialog;
    /**
     * Kept so onDestroy can cancel them. Each task is started on a new cached thread pool rather
     * than AsyncTask's default serial executor.
     */
    private AsyncTask<String, String, String> insertTask;
    private AsyncTask<String, String, String> dayPushTask;
    private AsyncTask<String, String, String> collectTask;

    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Set only when a ringing or off-hook call pauses audio that was playing. On return to idle,
     * only playback the call interrupted is resumed, not playback the user paused.
     */
    private boolean pausedByCall;
    private DepthDetailPresenter presenter;

    //进入页面时音乐播放器的状态，退出时据此恢复
    private boolean musicWasPlaying = false;
    /**
     * A pull-down refresh starts a new getDayPush task and replaces the reference in dayPushTask.
     * Load-more does nothing.
     */
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            dayPushTask = new getDayPush()
                    .executeOnExecutor(Executors.newCachedThreadPool(), "");
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };


    /**
     * Callback from DepthDetailPresenter after markRead; both r and err are ignored.
     */
    @Override
    public void showReadResult(boolean r, String err) {
        //只仅仅用于添加阅读记录
    }

    /**
     * 注册电话状态接收者，暂停播放中的音乐
     */
    private void registerPhoneStateReceiver() {
        // Listens for both the phone-state and the outgoing-call broadcasts. A failure is reported
        // through ExCatch, and onDestroy unregisters only when phoneStateReceiver is non-null.
        try {
            phoneStateReceiver = new PhoneStateReceiver();
            IntentFilter intent = new IntentFilter();
            intent.addAction("android.intent.action.PHONE_STATE");
            intent.addAction("android.intent.action.NEW_OUTGOING_CALL");
            registerReceiver(phoneStateReceiver, intent);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //电话响铃接受者
    public class PhoneStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LogUtil.getInstance().logDebug("PhoneStateReceiver:", intent.getAction());
                // Outgoing calls pause at once through pauseForOutgoingCall. Any other broadcast
                // registers phoneStateListener with the TelephonyManager so later state changes
                // reach it, then handles the current call state immediately.
                if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                    //用户拨打电话
                    pauseForOutgoingCall();
                } else {

                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    int callState = tm.getCallState();
                    handleCallState(callState);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Once registered in onReceive, it routes every call-state change through the same
     * handleCallState logic as the broadcast.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // int state值共有CALL_STATE_IDLE，CALL_STATE_RINGING和CALL_STATE_OFFHOOK三种
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            handleCallState(state);
        }
    };

    /**
     * 根据响铃状态来分别处理播放状态
     *
     * @param state 来电状态
     */
    private void handleCallState(int state) {
        try {
            // Example: audio is playing and a call rings, so playState becomes statePaused and
            // pausedByCall becomes true. When CALL_STATE_IDLE arrives, playState goes back to
            // statePlaying and player.resume runs. If the user had paused before the call,
            // playState was already statePaused, so pausedByCall stays false and idle does
            // nothing.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                //来电中
                if (playState == statePlaying) {
                    playState = statePaused;
                    if (player != null) {
                        player.pause();
                        resetPlayState();
                    }
                    pausedByCall = true;
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                //来电接通
                if (playState == statePlaying) {
                    playState = statePaused;
                    if (player != null) {
                        player.pause();
                        resetPlayState();
                    }
                    pausedByCall = true;
                }

            } else if (state == TelephonyManager.CALL_STATE_IDLE) {

                //通话结束或无响铃状态
                if (pausedByCall) {
                    playState = statePlaying;
                    if (player != null) {
                        player.resume();
                        startFrequencyAnimation();
                    }
                    pausedByCall = false;
                }

            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 重设暂停状态
     */
    private void resetPlayState() {
        // Only shows the play image and stops the animation. It touches neither player nor
        // playState, so callers pause the player and set the state themselves. frequencyAnimation
        // must already be assigned in onCreate, and onPause wraps this call in a catch.
        lifeMusicState.setImageResource(R.drawable.btn_notification_player_next_normal01);
        frequencyAnimation.stop();
    }

    /**
     * 播放
     */
    private void togglePlay() {
        // Advances playState one step. Idle starts playing the item's audio URLs on a new thread,
        // so play runs off the calling thread; playing pauses; paused resumes from the current
        // position. The button and animation switch immediately on the calling thread, before play
        // has finished starting.
        if (playState == stateIdle) {
            playState = statePlaying;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.play(dayPush.getAudioUrls());
                }
            }).start();
            startFrequencyAnimation();

        } else if (playState == statePlaying) {
            playState = statePaused;
            player.pause();
            resetPlayState();

        } else if (playState == stateIdle) {
            playState = statePlaying;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.play(dayPush.getAudioUrls());
                }
            }).start();
            startFrequencyAnimation();

        } else if (playState == statePaused) {
            playState = statePlaying;
            //回复播放的进度
            player.resume();
            startFrequencyAnimation();
        }
    }

    /**
     * 显示每日推送
     */
    private void showDayPush() {
        try {
            // Fills the views from dayPush, parsing the content as HTML. An empty audio title
            // leaves the previous music name in place. A null dayPush throws here and is only
            // reported through ExCatch.
            layout_music.setVisibility(View.VISIBLE);
            ImageLoadingManage.setRoundFaceImage(dayPush.getPicUrls(), lifeImage);
            textContent.setText(Html.fromHtml(dayPush.getContents()));
            textTitle.setText(dayPush.getTitle());
            //显示音乐
            if (!"".equals(dayPush.getAudioTitle())) {
                textMusicName.setText(dayPush.getAudioTitle());
            }
            // Only one collected id is stored, under CollectionLifoId, so the collect entry shows
            // "already collected" only for the most recently collected item.
            if (SpUtil.getInt2(this, "CollectionLifoId") == dayPush.getId()) {
                moreDialog.textCollection.setText(getString(R.string.collection_already));
                moreDialog.textCollection.setTextColor(getResources().getColor(R.color.color_BE));
            } else {
                moreDialog.textCollection.setText(getString(R.string.collection));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 开启闪烁的频率
     */
    private void startFrequencyAnimation() {
        // Counterpart of resetPlayState: starts the frequency bars and shows the stop image while
        // audio plays.
        frequencyAnimation.start();
        lifeMusicState.setImageResource(R.drawable.btn_notification_player_stop_normal);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before anything that touches
        // view fields. initDialogs runs before setListeners, which attaches to moreDialog.
        // readIntentExtras runs before the extras check below so that fromDynamics is already
        // known.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_depth);
        ButterKnife.bind(this);
        try {
            initView();
            readIntentExtras();
            initDialogs();
            setListeners();
            //注册监听电话状态接收者
            registerPhoneStateReceiver();
            dayPushDao = new DayPushDao(this);
            // Player drives musicProgress. It is registered with PlayerUtil, and then the other
            // registered players are told to stop.
            player = new Player(musicProgress);
            //注册播放者
            PlayerUtil.registerPlayer(player);
            //通知其他播放者停止播放
            PlayerUtil.stopOtherPlayers(player);
            // 播放动画
            playState = stateIdle;
            musicFrequency.setImageResource(R.drawable.music_paly_anim);
            // The drawable set just above is cast to AnimationDrawable so that start and stop can
            // drive the frequency bars.
            frequencyAnimation = (AnimationDrawable) musicFrequency.getDrawable();

            musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
            // 播放完成处理
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    playState = statePaused;
                    resetPlayState();
                    musicProgress.setProgress(100);
                }
            });
            //更新深度阅读状态的presenter
            presenter = new DepthDetailPresenter(this, this);

            // The depth_day_push extra wins over the other sources. Its item is marked read, shown
            // and played at once, because playState was just set to idle.
            if (getIntent().getSerializableExtra("depth_day_push") != null) {
                //传入了每日推送，直接显示
                dayPush = (DayPush) getIntent().getSerializableExtra("depth_day_push");
                presenter.markRead(dayPush.getId());
                showDayPush();
                togglePlay();

            } else {
                // Without that extra and not from dynamics, the first cached row is shown as a
                // placeholder while getDayPush fetches the current item. showLoading is dismissed
                // in getDayPush.onPostExecute. From dynamics, the item read in readIntentExtras is
                // shown and nothing is fetched or played.
                if (!fromDynamics) {
                    //查已存在的
                    List<DayPush> list = dayPushDao.getAll();
                    if (list.size() > 0) {
                        dayPush = list.get(0);
                        showDayPush();
                    }

                    //查询每日推送
                    dayPushTask = new getDayPush()
                            .executeOnExecutor(Executors.newCachedThreadPool(), "");
                    showLoading();
                } else {
                    showDayPush();
                }
            }

            pullToRefreshLayout.setOnRefreshListener(refreshListener);
            // getDayPush.onPostExecute is the only place that enables pull-down again. In the two
            // paths that do not fetch, nothing in this class enables it.
            mScrollView.setCanPullDown(false);
            //停止播放
            new TelephonyUtils(this).setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    if (player != null && player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                        player.pause();
                        resetPlayState();
                    }
                }
            });

            initEvent();

            //停掉播放器
            musicWasPlaying = MusicPlayerManage.getInstance(this).isLooping();
            if (musicWasPlaying) {
                MusicPlayerManage.getInstance(this).playNext();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 相关对话框的弹出
     */
    private void initDialogs() {
        // moreDialog is shown and dismissed at once, before showDayPush, onStart and onResume
        // write to its textCollection.
        collectionBgDialog = new CollectionBgDialog(this);
        moreDialog = new LifeMoreDialog(this);
        moreDialog.show();
        moreDialog.dismiss();

    }

    private void initEvent() {
        collectionBgDialog.setOnListener(new CollectionBgDialog.onListener() {
            @Override
            public void onYesClick() {
                collectionBgDialog.dismiss();
            }
        });
    }

    /**
     * 对话框事件监听
     */
    private void setListeners() {
        moreDialog.setMenuListener(new LifeMoreDialog.onMenuListener() {
            @Override
            public void onCollectionClick() {
                moreDialog.dismiss();
                // Collecting requires a logged-in user; otherwise LoginActivity opens. The
                // collection_bg flag limits the hint dialog to the first collect attempt, and it
                // is shown before the task's result is known.
                if (UserInfo.isLogin()) {
                    //收藏
                    collectTask = new CollectLifeRecord()
                            .executeOnExecutor(Executors.newCachedThreadPool(), "");
                    //收藏提示
                    if (!SpUtil.getBoolean2(DepthActivity.this, "collection_bg")) {
                        collectionBgDialog.show();
                        SpUtil.putBoolean(DepthActivity.this, "collection_bg", true);
                    }
                } else {
                    startActivity(new Intent(DepthActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onShareClick() {
                moreDialog.dismiss();
                try {
                    ShareManage manage = new ShareManage();
                    // Builds a dynamics item from dayPush and opens the share dialog with an empty
                    // ShareManageAbstr callback. Any exception is only reported.
                    ShareToDynamicItem dynamicItem = DynamicsConstant.fromDayPush(DepthActivity.this, dayPush);
                    manage.showShareDialogWithPublish(DepthActivity.this, dynamicItem, dayPush.getId(),
                            dayPush == null ? "" : dayPush.getTitle(), new ShareManageAbstr() {
                            });
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });

        mEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the empty tip goes to pullToRefreshLayout.autoRefresh;
                // refreshListener is what starts a fetch when that layout refreshes.
                pullToRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 读取意图进来的额外信息
     */
    private void readIntentExtras() {
        //用于动态
        dayPush = (DayPush) getIntent().getSerializableExtra("depth_from_dynamics");
        // Overwrites the default dayPush with the extra, which is null when the extra is absent.
        // fromDynamics becomes true only for a non-null item with a positive id, so an id of 0
        // leaves it false.
        if (dayPush != null && dayPush.getId() > 0)
            fromDynamics = true;

    }

    public void pauseForOutgoingCall() {
        // Pauses regardless of the current state and does not set pausedByCall, so playback
        // stopped for an outgoing call is not resumed when the call ends. A null player throws
        // here and the exception is caught.
        try {
            playState = statePaused;
            player.pause();
            resetPlayState();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 初始化视图
     */
    private void initView() {
        titleImg2.setImageResource(R.drawable.more_black);
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.life));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share dialogs started from onShareClick receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @OnClick({R.id.title_back, R.id.title_img2, R.id.life_image, R.id.life_music_state})
    void onClick(View v) {
        // title_back closes the screen and title_img2 opens the more dialog. life_image opens the
        // image pager on the single picture URL at index 0. life_music_state repeats togglePlay's
        // transitions inline inside a try, so any change to playback stepping has to be made in
        // both places.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                moreDialog.show();
                break;
            case R.id.life_image:
                //查看图片
                ArrayList<String> listURLs = new ArrayList<>();
                listURLs.add(dayPush.getPicUrls());
                Common.openImagePager(DepthActivity.this, 0, listURLs, false);
                break;
            case R.id.life_music_state://播放音乐
                try {
                    if (playState == stateIdle) {
                        playState = statePlaying;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.play(dayPush.getAudioUrls());
                            }
                        }).start();
                        startFrequencyAnimation();

                    } else if (playState == statePlaying) {
                        playState = statePaused;
                        player.pause();
                        resetPlayState();

                    } else if (playState == stateIdle) {
                        playState = statePlaying;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.play(dayPush.getAudioUrls());
                            }
                        }).start();
                        startFrequencyAnimation();

                    } else if (playState == statePaused) {
                        playState = statePlaying;
                        //回复播放的进度
                        player.resume();
                        startFrequencyAnimation();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // ButterKnife.unbind nulls the view fields. Each task is cancelled with interruption and
        // its reference dropped; a cancelled AsyncTask calls onCancelled instead of onPostExecute.
        // MusicPlayerManage is released only when it was looping on entry.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            if (player != null) {
                player.release();
                player = null;
            }
            if (insertTask != null) {
                insertTask.cancel(true);
                insertTask = null;
            }
            if (dayPushTask != null) {
                dayPushTask.cancel(true);
                dayPushTask = null;
            }
            if (collectTask != null) {
                collectTask.cancel(true);
                collectTask = null;
            }
            if (phoneStateReceiver != null) {
                unregisterReceiver(phoneStateReceiver);
            }
            if (musicWasPlaying) {
                MusicPlayerManage.getInstance(this).release();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the button and animation are reset. The player is not paused here, and
            // playState keeps its value.
            resetPlayState();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the collected case is applied here. onStart, which runs before onResume, already
        // sets the uncollected text.
        int collectinoId = SpUtil.getInt2(this, "CollectionLifoId");

        if (dayPush != null && collectinoId == dayPush.getId()) {
            moreDialog.textCollection.setText(getString(R.string.collection_already));
            moreDialog.textCollection.setTextColor(getResources().getColor(R.color.color_BE));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Syncs the collect entry with the stored CollectionLifoId each time the screen becomes
        // visible, for example after returning from LoginActivity.
        int collectinoId = SpUtil.getInt2(this, "CollectionLifoId");

        if (dayPush != null && collectinoId == dayPush.getId()) {
            moreDialog.textCollection.setText(getString(R.string.collection_already));
            moreDialog.textCollection.setTextColor(getResources().getColor(R.color.color_BE));
        } else {
            moreDialog.textCollection.setText(getString(R.string.collection));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 收藏生活智慧
     */
    class CollectLifeRecord extends AsyncTask<String, String, String> {
        /**
         * doInBackground returns "10001" when Error is empty, "10002" for a server error (message
         * kept in errorMessage), "10003" for a null result, and "" on an exception. errorMessage
         * is written on the worker thread and read in onPostExecute, which AsyncTask orders after
         * it.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall result = MyCollection.collectLifeRecord(dayPush.getId(), "");
                if (result != null) {
                    if ("".equals(result.Error)) {
                        return "10001";
                    } else {
                        errorMessage = result.Error;
                        return "10002";
                    }
                } else {
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if ("10001".equals(s)) {
                    Toast.makeText(DepthActivity.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                    SpUtil.putInt2(DepthActivity.this, "CollectionLifoId", dayPush.getId());
                    moreDialog.textCollection.setText(getString(R.string.collection_already));
                    moreDialog.textCollection.setTextColor(getResources().getColor(R.color.color_BE));
                } else {
                    // Server messages are matched against localized string resources, so these
                    // branches fire only when the server text equals the resource text. "Already
                    // collected" is stored like a success but without a toast. Any other error is
                    // silent.
                    if (getString(R.string.net_collection_already_this).equals(errorMessage)) {
                        SpUtil.putInt2(DepthActivity.this, "CollectionLifoId", dayPush.getId());
                        moreDialog.textCollection.setText(getString(R.string.collection_already));
                        moreDialog.textCollection.setTextColor(getResources().getColor(R.color.color_BE));
                    } else if (getString(R.string.net_user_no_login).equals(errorMessage)) {
                        Toast.makeText(DepthActivity.this, getString(R.string.no_login_tip), Toast.LENGTH_SHORT).show();
                        Intent login = new Intent(DepthActivity.this, LoginActivity.class);
                        startActivity(login);
                    }
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    // 更新seekbar
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Records the target position for every progress change, including changes made by the
         * player, because fromUser is not checked. Example: duration 200000 ms and progress 25 of
         * max 100 give 200000*25/100 = 50000 ms.
         */
        int seekPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {


                // 按进度比例换算出要跳转到的播放位置
                seekPosition = player.mediaPlayer.getDuration() * progress / seekBar.getMax();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            try {
                // The seek happens only when the finger lifts. Playback is then resumed and the
                // animation started if the player was not already playing.
                player.mediaPlayer.seekTo(seekPosition);

                if (player.mediaPlayer.isPlaying()) {

                } else {
                    startFrequencyAnimation();
                    player.resume();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }


    }

    // 缓存每日推送到本地数据库
    class InsertDayPush extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {


            try {
                // Replaces the cache with the current dayPush, read when the task runs. onCreate
                // later shows list.get(0) from this table.
                dayPushDao.deleteAll();
                dayPushDao.add(dayPush);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return "";
        }
    }

    // 获取每日推送
    class getDayPush extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // Sequence on success: Result is serialized with Gson, passed through JSONObject
                // and parsed into DayPush. picUrlList is then stored as a JSON string in
                // picUrlStr, and the response sign is saved. An empty Error with a null or "null"
                // Result returns "10002" with an empty errorMessage.
                PreferencesUtils.getResponseSign(DepthActivity.this, "DayPush");
                AppCall result = LifeRecord.getDayPush();
                if (result != null) {
                    if ("".equals(result.Error)) {
                        if (result.Result == null || "null".equals(result.Result)) {
                            errorMessage = result.Error;
                            return "10002";
                        } else {
                            String json = new Gson().toJson(result.Result);
                            JSONObject jsonObject = new JSONObject(json);
                            dayPush = new Gson().fromJson(jsonObject.toString(), DayPush.class);
                            dayPush.setPicUrlStr(new Gson().toJson(dayPush.getPicUrlList()));
                            PreferencesUtils.setResponseSign(DepthActivity.this, "DayPush", result.ResponseSign);
                            dayPushId = dayPush.getId();
                            return "10001";
                        }
                    } else {
                        errorMessage = result.Error;
                        return "10002";
                    }
                }
                return "10003";
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            try {

                // Loading and the refresh indicator are dismissed for every outcome. The early
                // return covers views nulled by unbind.
                dismissLoading();
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(0);
                }

                if (pullToRefreshLayout == null || mScrollView == null) {
                    return;
                }
                mScrollView.setCanPullDown(true);


                // On success the new item is shown, cached, and played from the start, because
                // playState is forced to idle before togglePlay.
                if ("10001".equals(s)) {
                    mEmptyView.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    showDayPush();
                    insertTask = new InsertDayPush()
                            .executeOnExecutor(Executors.newCachedThreadPool(), "");
                    playState = stateIdle;
                    togglePlay();
                } else {
                    // On failure, the bad-network tip appears only when there is no item with
                    // content. For example, offline with a cached row that has contents, the
                    // cached content stays visible.
                    if (dayPush == null || TextUtils.isEmpty(dayPush.getContents())) {
                        mEmptyView.showBadNetwork();
                        mContentLayout.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mContentLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Syncs the collect entry with the item now held, which may have just been
                // replaced by the fetch.
                if (dayPush != null && SpUtil.getInt2(DepthActivity.this, "CollectionLifoId") == dayPush.getId()) {
                    moreDialog.textCollection.setText(getString(R.string.collection_already));
                    moreDialog.textCollection.setTextColor(getResources().getColor(R.color.color_BE));
                } else {
                    moreDialog.textCollection.setText(getString(R.string.collection));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
