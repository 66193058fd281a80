/*
 * Runs a one-to-one consultation chat between the signed-in user and one master, whose identity
 * comes from the launching intent. History is paged out of ChatMessageDao from the newest page
 * backwards. Outgoing text goes through SendMessageAsy and photos or voice clips through SendFile;
 * each message is first added to the adapter and later saved with its final state. Incoming
 * messages arrive as EventBus events and are appended only if they belong to this partner. A
 * consultation record from MasterConsultDao and the answer-log calls drive the remaining-time
 * countdown and the evaluation dialog shown on leaving; a donation dialog pays through
 * CapitalPayPresenter.
 */
package britenex.buddha.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.ChatDetailAdapter;
import britenex.buddha.answeringQuestions.adapter.MasterRejoiceAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.Chat;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.config.Config;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoAnswerLogForChatBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MasterConsultBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtils;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 法师一对一聊天
 */
public class ChatMasterActivity extends BaseActivity implements ISystemSwitchSetV {

    private static final String LOG_TAG = "test";

    @Bind(R.id.talk_user)
    ImageView roundImage;
    @Bind(R.id.talk_detail_reply_edit)
    EditText et_content;
    @Bind(R.id.chat_to_object)
    TextView tv_chatToObject;
    @Bind(R.id.listView)
    XCPullToLoadMoreListView mPTLListView;
    @Bind(R.id.no_chat_record)
    View no_chat_record;
    @Bind(R.id.audio)
    GXAudioText mAudio;
    @Bind(R.id.send_message)
    TextView mSendMessage;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.more_menu)
    LinearLayout mMoreMenu;
    @Bind(R.id.show_audio)
    ImageView mShowAudio;
    @Bind(R.id.edit_text)
    LinearLayout mEditText;
    /**
     * Handles of running background tasks, kept so that onDestroy can cancel them. Each field is
     * overwritten whenever a new task of that kind starts, so only the most recent one of each
     * kind gets cancelled.
     */
    private AsyncTask getDataTask, sendMessageTask, sendFileTask;

    /**
     * Filled by initChatFromIntent. myUserCode comes from the signed-in user; otherUserCode,
     * faceImageCode and sendName come from the partner's message bean. Every outgoing message
     * copies the partner's face code and name from these fields.
     */
    private String myUserCode;
    private String otherUserCode;
    private String faceImageCode;
    private String sendName;
    UdpSocketClient udpSocketClient;
    UdpHeartBeat udpHeartBeat;
    ChatMessageDao chatMessageDao;
    /**
     * audioMode mirrors whatever setAudioMode last applied. moreMenuShown tracks whether mMoreMenu
     * is visible, so the more button can toggle it.
     */
    private boolean audioMode, moreMenuShown;
    ChatDetailAdapter chatDetailAdapter;
    /**
     * historyLoaded lets the first finished page load start exactly one more load, so the screen
     * opens with two pages of history when there are that many.
     */
    private boolean fromNotify, historyLoaded;
    @Bind(R.id.faceRelativeLayout2)
    FaceRelativeLayout2 faceRelativeLayout2;
    /**
     * Path of the photo or voice file being sent. It is shared by the camera, album, recorder,
     * retry and activity-result paths, and sendFileMessage reads it to name the message, so it
     * must point at the right file just before each send.
     */
    private String localPath;
    private MediaRecorder mediaRecorder;
    private MasterConsultDao masterConsultDao;
    /**
     * Number of messages per page of history; pageCount and currentPage are counted in these
     * pages.
     */
    public static int PAGE_SIZE = 10;
    public int pageCount;
    /**
     * lastAudioView and lastAudioType remember the bubble tapped last, so its idle icon can be
     * restored when a different bubble is tapped.
     */
    private ImageView lastAudioView;
    private int lastAudioType;
    private MediaPlayer mediaPlayer;
    /**
     * File now playing, or empty when nothing plays. playAudio compares the tapped path with this
     * value to decide between starting a clip and stopping one.
     */
    private String currentAudioPath = "";
    /**
     * Bubble type passed in by the adapter. 0 marks left-side bubbles and 1 right-side ones; the
     * value picks both the playing animation and the idle icon.
     */
    private static final int VIEW_TYPE_LEFT = 0;
    private static final int VIEW_TYPE_RIGHT = 1;
    private ListView listView;
    /**
     * Set by the recorder callback and copied by sendFileMessage into the message's AMR seconds.
     */
    private int audioSeconds = 0;
    private AsyncTask addAnswerLogTask, getAnswerLogTask;
    /**
     * answerLogId stays 0 until AddAnswerLog returns a positive id. score stays 0 until a star is
     * tapped. countdownSeconds is the time left in the consultation and stays 0 until GetAnswerLog
     * computes it.
     */
    private int answerLogId = 0, score = 0, countdownSeconds;
    /**
     * Local consultation record for this pair of users, or null when none exists. It is re-read
     * after GetAnswerLog updates it.
     */
    private MasterConsultBean masterConsult;
    private boolean countdownClicked = false;
    @Bind(R.id.countdown)
    LinearLayout countdown;
    @Bind(R.id.again_consult)
    TextView againConsult;
    @Bind(R.id.countdown_tv)
    TextView countdownTv;
    /**
     * isOnline only picks the status badge. consumeId comes from the intent extra consume_id, is 0
     * when that extra is absent, and is sent with each message, each file and the answer-log call.
     */
    private int isOnline, consumeId;
    private AsyncTask scoringTask;
    /**
     * Stays empty unless the evaluation text box holds text at submit time.
     */
    private String evaluateContent = "";
    private DialogUtils dialogUtils;
    private SystemSwitchSetPresenter systemSwitchSetPresenter;

    /**
     * True only for MEDIA_MOUNTED. A read-only or missing card returns false, and openCamera then
     * shows the no-SD-card toast instead of taking a photo.
     */
    public static boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_master);
        // Views must be bound before any init step runs, since every one of those steps uses the
        // bound fields.
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // initChatFromIntent sets the user codes and the adapter. initConsultData then uses those
        // codes and creates chatMessageDao, which loadChatHistory needs, so these calls must keep
        // this order.
        initData();
        initChatFromIntent();
        initUdpClients();
        initConsultData();
        loadChatHistory();

        // cancelNotice stays true while this screen exists and is set back to false in onDestroy.
        SpUtil.putBoolean(this, "cancelNotice", true);
        RingUtils.cancelNotification();
        initEvent();
        //刷新消息
        EventBus.getDefault().post(new EventBusMessage(83));
    }

    private void initData() {
    }

    /**
     * A failure here is only reported through ExCatch; the rest of the screen still loads without
     * the UDP clients.
     */
    private void initUdpClients() {
        try {
            udpSocketClient = UdpSocketClient.getInstance(this);
            udpHeartBeat = UdpHeartBeat.getInstance(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Reads the partner from the intent's item bundle and wires up the list adapter. A missing
     * bundle or bean throws inside the try, so the rest of the method is skipped, the adapter is
     * not created, and the error goes to ExCatch.
     */
    private void initChatFromIntent() {
        try {
            listView = mPTLListView.getListView();
            Intent intent = getIntent();
            fromNotify = intent.getBooleanExtra("fromNotify", false);
            Bundle bundle = intent.getBundleExtra("item");
            ChatMessageBean chatMessageBean = (ChatMessageBean) bundle.getSerializable("item");
            consumeId = intent.getIntExtra("consume_id", 0);
            isOnline = intent.getIntExtra("isOnline", 0);
            // isOnline 0 shows the offline badge; any other value shows the online badge.
            if (isOnline == 0) {
                mIsOnline.setBackgroundResource(R.drawable.master_offline);
                mIsOnline.setText(R.string.offline_state);
            } else {
                mIsOnline.setBackgroundResource(R.drawable.master_online);
                mIsOnline.setText(R.string.online_state);
            }
            LogUtil.getInstance().logDebug(LOG_TAG, ": " + chatMessageBean);
            faceImageCode = chatMessageBean.getFaceImageCode();
            sendName = chatMessageBean.getSendName();
            tv_chatToObject.setText(chatMessageBean.getSendName());
            otherUserCode = chatMessageBean.getSendCode();
            // Without a signed-in user, myUserCode keeps its previous value, which is null on
            // first launch.
            if (MainApplication.userInfo != null) {
                myUserCode = MainApplication.userInfo.getCode();
            }
            chatDetailAdapter = new ChatDetailAdapter(this, chatMessageBean, null);
            // Called by the adapter with a message to send again. Types 2 and 3 are the photo and
            // voice types that sendFileMessage builds, so their file is read again from LocalPath
            // and uploaded through SendFile. Any other type is resent as text. Setting localPath
            // here keeps the shared field matching the file in flight.
            chatDetailAdapter.setOnItemClickListener(new ChatDetailAdapter.OnItemClick() {
                @Override
                public void onItemClick(ChatMessageBean msg) {
                    if (msg.MsgTypeId == 2 || msg.MsgTypeId == 3) {
                        localPath = msg.LocalPath;
                        msg.fileContent = Utils.readFileBytes(localPath);
                        sendFileTask = new SendFile().execute(msg);
                    } else {
                        sendMessageTask = new SendMessageAsy().execute(msg);
                    }
                }
            });
            listView.setAdapter(chatDetailAdapter);
            listView.setSelection(listView.getBottom());
            // Pulling the list down loads the next older page through refreshListener.
            mPTLListView.setOnRefreshListener(refreshListener);

            // Taken together, these calls and the soft input mode leave et_content focused with
            // the keyboard hidden.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
            et_content.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            ImageLoadingManage.setRoundFaceImage(faceImageCode, roundImage);
            // Playing a voice bubble also marks it read and stores that flag. chatMessageDao is
            // created in initConsultData, which runs later in onCreate but before any tap can
            // arrive.
            chatDetailAdapter.setOnAudioClickListener(new ChatDetailAdapter.OnAudioClick() {
                @Override
                public void onAudioClick(int type, ChatMessageBean bean, ImageView image) {
                    playAudio(type, bean.getLocalPath(), image);
                    bean.isRead = true;
                    chatMessageDao.updateMessage(bean);
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Loads one older page per pull. currentPage counts down from the last page; once it reaches
     * -1, pulling is switched off and no query runs. Each pull runs its task on a newly created
     * cached thread pool.
     */
    XCPullToLoadMoreListView.OnRefreshListener refreshListener = new XCPullToLoadMoreListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                if (currentPage == -1) {
                    mPTLListView.setCanPullDown(false);
                    mPTLListView.completeLoading();
                } else {
                    currentPage -= 1;
                    getDataTask = new GetDataFromDbByPager().executeOnExecutor(Executors.newCachedThreadPool(), (new Intent[0]));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    };


    private CapitalPayPresenter capitalPayPresenter;

    /**
     * Builds a new presenter whose callbacks carry out the donation: onUserResult checks the
     * balance against payMoney and either submits the payment or redirects to recharge, and
     * onPayResult reports the outcome. Each call replaces the previous presenter.
     */
    private void initPayPresenter() {
        capitalPayPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {
            @Override
            public void onUserResult(boolean success, String toast, CapitalUserBean model) {
                // availableMoney is divided by 100 with integer division, and payMoney is
                // multiplied by 100 on submit, so payMoney counts whole units while the presenter
                // works in hundredths. For example, 5000 gives 50, which covers 36, submitted as
                // 3600; 3599 gives only 35, which does not.
                if (model.getAvailableMoney() / 100 >= payMoney) {
                    if (payMoney >= 0) {
                        capitalPayPresenter.submitPayment(160, payMoney * 100, 1, "", 1, 1, "");
                    }
                } else {
                    // canRecharge is false when this presenter was built for event 419, so a
                    // shortfall then stays silent instead of showing the toast and opening the
                    // recharge screen.
                    if (canRecharge) {
                        Toast.makeText(ChatMasterActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ChatMasterActivity.this, RechargeHomeActivity.class).putExtra("from", 9));
                    }
                }
            }

            @Override
            public void onMeritOwnerResult(boolean success, String toast, MeritOwnerBean model) {

            }

            // On success a fixed confirmation is shown. On failure the presenter's message is
            // shown only when it is non-empty.
            @Override
            public void onPayResult(boolean success, String toast, CapitalPayResultBean model) {
                try {
                    if (success) {
                        Toast.makeText(ChatMasterActivity.this, "随喜供奉成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.isEmpty(toast))
                            showToast(toast);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onPayError(boolean success, String toast) {
            }

        });
        capitalPayPresenter.cancelPayment();
    }

    /**
     * Switches the donation dialog to a typed amount. The grid selection is cleared with -1, and
     * payMoney drops to 0 until the text watcher parses what gets typed.
     */
    private void focusInputText(EditText moneyEdit, View view) {
        moneyEdit.setFocusable(true);
        moneyEdit.setFocusableInTouchMode(true);
        moneyEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(moneyEdit, 0);
        masterRejoiceAdapter.setSelectedPosition(-1);
        payMoney = 0;
    }

    private MasterRejoiceAdapter masterRejoiceAdapter;
    private MenuArrayUtils menuArrayUtils;
    /**
     * Amount chosen in the donation dialog, in the whole units that onUserResult compares. It is
     * set to 36 when the dialog opens and replaced by a grid tap or by typed text.
     */
    private int payMoney = 0;
    /**
     * False only after event 419; confirmRecharge sets it back to true.
     */
    private boolean canRecharge = true;

    /**
     * Runs when the dialog's confirm view is tapped. Payments started from here may open the
     * recharge screen when the balance falls short.
     */
    private void confirmRecharge(Dialog dialog, View view) {
        canRecharge = true;
        initPayPresenter();
        dialog.dismiss();
    }

    private void initEvent() {
        try {
            // A finished recording is sent right away as message type 3, with its length kept in
            // audioSeconds.
            mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
                @Override
                public void onRecorded(String filePath, int second) {
                    localPath = filePath;
                    audioSeconds = second;
                    byte[] bytes = Utils.readFileBytes(filePath);
                    sendFileMessage(bytes, 3);
                }
            });
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Swaps the send and more buttons: empty text shows more, and any text shows send.
                // Clearing the box after a send brings the more button back.
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        mSendMessage.setVisibility(View.GONE);
                        mMore.setVisibility(View.VISIBLE);
                    } else {
                        mMore.setVisibility(View.GONE);
                        mSendMessage.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Tapping the edit box closes the more menu. Index 0 from the face layout also leaves
            // voice mode if it is on, then closes the menu.
            faceRelativeLayout2.setOnClick(new FaceRelativeLayout2.OnClick() {
                @Override
                public void onEditClicked() {
                    mMoreMenu.setVisibility(View.GONE);
                    moreMenuShown = false;
                }

                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        if (audioMode) {
                            setAudioMode(false);

                        }
                        mMoreMenu.setVisibility(View.GONE);
                        moreMenuShown = false;


                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Same step as refreshListener, but run on the shared AsyncTask pool; GetDataFromDbByPager
     * calls it once, after the first page has loaded.
     */
    private void loadNextPage() {
        try {
            if (currentPage == -1) {
                mPTLListView.completeLoading();
                mPTLListView.setCanPullDown(false);
            } else {
                currentPage -= 1;
                getDataTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Intent[0]);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Toggles voice playback for a tapped bubble. Example: tapping A plays A; tapping A again
     * stops it and clears currentAudioPath; a third tap plays A again. Tapping B while A plays
     * restores A's icon, stops A and starts B.
     */
    private void playAudio(int type, String localPath, ImageView audio) {
        try {
            // A different bubble tapped earlier gets its idle icon back: v_anim3 for type 0, ut
            // otherwise.
            if (lastAudioView != audio && lastAudioView != null) {
                Utils.stopFrameAnimation(lastAudioView);
                if (lastAudioType == 0) {
                    lastAudioView.setImageResource(R.drawable.v_anim3);
                } else {
                    lastAudioView.setImageResource(R.drawable.ut);
                }
            }
            // Any clip still playing is stopped and released first, so at most one clip plays at a
            // time. The tapped bubble gets its idle icon back.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Utils.stopFrameAnimation(lastAudioView);
                if (type == 0) {
                    audio.setImageResource(R.drawable.v_anim3);
                } else {
                    audio.setImageResource(R.drawable.ut);
                }
            }
            // Playback starts only for a path other than the current one. A tap on the clip that
            // is already playing has just stopped it above, and the else branch clears the path.
            if (!currentAudioPath.equals(localPath)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    File file1 = new File(localPath);
                    FileInputStream fs = new FileInputStream(file1);
                    // 文件提供者传给了MediaPlayer。
                    mediaPlayer.setDataSource(fs.getFD());
                    // 准备工作完成，播放器进入Prepared状态
                    mediaPlayer.prepare();
                    // start播放，播放器进入Started状态
                    mediaPlayer.start();
                    currentAudioPath = localPath;
                    if (type == VIEW_TYPE_LEFT) {
                        Utils.startFrameAnimation(audio, R.drawable.auto_playing_left);
                    } else {
                        Utils.startFrameAnimation(audio, R.drawable.auto_playing);
                    }

                    // On natural completion the player is released and currentAudioPath is
                    // cleared, so the next tap on any bubble starts playback.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            currentAudioPath = "";
                            Utils.stopFrameAnimation(audio);
                            if (type == VIEW_TYPE_LEFT) {
                                audio.setImageResource(R.drawable.v_anim3);
                            } else {
                                audio.setImageResource(R.drawable.ut);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                currentAudioPath = "";
            }
            // Remembered even when this tap only stopped playback, so a later tap on another
            // bubble resets this one's icon.
            lastAudioView = audio;
            lastAudioType = type;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Opens the donation dialog: a three-column grid of preset amounts from MenuArrayUtils, a free
     * amount field, and a confirm view that starts the payment through confirmRecharge.
     */
    private void showRejoiceDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_master_worship, null);
        dialog.setContentView(dialogView);
        ImageView delete = (ImageView) dialogView.findViewById(R.id.delete);
        RecyclerView mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        TextView masterRejoice = (TextView) dialogView.findViewById(R.id.master_rejoice);
        final EditText moneyEdit = (EditText) dialogView.findViewById(R.id.money_et);

        Window window = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog is 85% of the screen width; for example, 1080 px gives 918.
        int width = (int) (((double) metrics.widthPixels) * 0.85d);
        if (window != null) {
            // 一切的设置操作都会体现在params变量中
            WindowManager.LayoutParams params = window.getAttributes();
            //设置布局参数
            params.width = width;
            window.setAttributes(params);
        }


        delete.setOnClickListener(view -> dialog.dismiss());

        // Default amount before the user picks anything.
        payMoney = 36;
        masterRejoiceAdapter = new MasterRejoiceAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // setText("") fires the text watcher, which first sets payMoney to 0. The bean's
                // amount is assigned afterwards and wins, so the grid choice replaces any typed
                // amount and the keyboard closes.
                MoneyBean bean = (MoneyBean) o;
                moneyEdit.setText("");
                moneyEdit.setFocusable(false);
                InputMethodManager imm =
                        (InputMethodManager) moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(moneyEdit.getWindowToken(), 0);
                payMoney = bean.getMoney();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(masterRejoiceAdapter);
        menuArrayUtils = new MenuArrayUtils(this);
        masterRejoiceAdapter.refreshData(menuArrayUtils.getMoneyList2());
        moneyEdit.setOnClickListener(view -> focusInputText(moneyEdit, view));
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sets payMoney from the whole text. For example, typing 1 and then 8
                // gives 1 and then 18, and deleting everything gives 0.
                if (moneyEdit.getText().toString().equals("")) {
                    payMoney = 0;
                } else {
                    // Text that is not an integer, such as a value beyond int range, means 0.
                    try {
                        payMoney = Integer.parseInt(moneyEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        payMoney = 0;
                    }
                }
            }
        });
        // Confirm builds the pay presenter with recharge allowed and closes the dialog; payMoney
        // is used as it stands at that moment.
        masterRejoice.setOnClickListener(view -> confirmRecharge(dialog, view));
        dialog.show();
    }

    /**
     * Switches the input bar to the recorder and closes every other input panel: the face picker,
     * the keyboard and the more menu.
     */
    private void showVoiceInput() {
        try {
            setAudioMode(true);
            faceRelativeLayout2.hideFaceChoose();
            KeyBoardUtils.hideKeyboard(et_content, this);
            mMoreMenu.setVisibility(View.GONE);
            moreMenuShown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked image into the chat photo folder as a JPEG at quality 30, named by the MD5
     * of the current time, and points localPath at the copy. It returns the decoded bitmap, or
     * null after any failure.
     */
    private Bitmap saveBitmapFromUri(Uri uri) {
        Bitmap bmOriginal = null;

        try {
            String name = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
            bmOriginal = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), uri);

            localPath = PathUtil.getChatPhotoDir() + name + ".jpg";
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(localPath);


            bmOriginal.compress(Bitmap.CompressFormat.JPEG, 30, fOut);

            fOut.flush();
            fOut.close();
            return bmOriginal;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * On Android M and later the camera permission is requested first. When it is granted later,
     * the permission result handler opens the camera.
     */
    private void requestCameraPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // This uses request code 2. The record audio request uses code 1.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
                } else {
                    openCamera();
                }
            } else {
                openCamera();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Builds an outgoing file message, shows it at once and uploads it with SendFile. The content
     * is the file name taken from localPath, so localPath must point at the file whose bytes are
     * passed. The callers here use msgType 2 for photos and 3 for recordings. State 1 holds until
     * SendFile sets 2 on success or 3 on failure.
     */
    private void sendFileMessage(byte[] fileContent, int msgType) {
        try {
            ChatMessageBean chatMessageBean = new ChatMessageBean();
            chatMessageBean.setMyUserCode(myUserCode);
            chatMessageBean.fileContent = fileContent;
            chatMessageBean.setSendCode(otherUserCode);
            chatMessageBean.setIsFromMe(true);
            chatMessageBean.setMsgId(-1);
            chatMessageBean.setIsRead(true);
            chatMessageBean.setAmrSecond(audioSeconds);
            chatMessageBean.MsgTypeId = msgType;
            chatMessageBean.setState(1);
            if (!TextUtils.isEmpty(faceImageCode)) {
                chatMessageBean.setFaceImageCode(faceImageCode);
            }
            if (!TextUtils.isEmpty(sendName)) {
                chatMessageBean.setName(sendName);
                chatMessageBean.setSendName(sendName);
            }
            chatMessageBean.setSendTime(DateUtil.dateTimeFormat.format(new Date()));
            chatMessageBean.setSendTimeLong(new Date().getTime());
            chatMessageBean.setContent(new File(localPath).getName());
            chatMessageBean.setLocalPath(localPath);
            chatDetailAdapter.addMessage(chatMessageBean);
            //发送
            sendFileTask = new SendFile().execute(chatMessageBean);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Bimp is cleared before the album opens. The handler for event 67 later reads the chosen path
     * from Bimp.paths.
     */
    private void openAlbum() {
        try {
            Bimp.reset();

            Intent intent = new Intent(ChatMasterActivity.this, AlbumActivity.class);
            intent.putExtra("photo_tatol_number", 1);
            startActivity(intent);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * localPath first gets a fresh name, but the GCMedia callback replaces it with the path it
     * returns. That file is written back through ChatUtil.saveBitmap and sent as type 2. Denied
     * permissions show a toast; a card that is not mounted shows a different one.
     */
    private void openCamera() {
        try {
            String name = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
            localPath = PathUtil.getChatPhotoDir() + name + ".jpg";
            Intent imageCaptureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
                    @Override
                    public void onPermissionResult(boolean isOpen) {
                        if (isOpen) {
                            GCMedia.getInstance().takePhoto(ChatMasterActivity.this, new GCMediaCall() {
                                @Override
                                public void onPathSelected(String path) {
                                    LogUtil.getInstance().logDebug(LOG_TAG, "GCMedia: " + path);
                                    localPath = path;
                                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(localPath), localPath);
                                    byte[] bytes = Utils.readFileBytes(localPath);
                                    sendFileMessage(bytes, 2);
                                }
                            });
                        } else {
                            showToast(getString(R.string.user_forbid_camera_permission));
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shows the five-star evaluation dialog. Submitting marks the local record evaluated and sends
     * the score, while cancelling just leaves the screen.
     */
    public void showEvaluateDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_evaluate, null);
            dialog.setContentView(dialogView);
            final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
            final TextView submit = (TextView) dialogView.findViewById(R.id.submit);
            final ImageView score1 = (ImageView) dialogView.findViewById(R.id.score1);
            final ImageView score2 = (ImageView) dialogView.findViewById(R.id.score2);
            final ImageView score3 = (ImageView) dialogView.findViewById(R.id.score3);
            final ImageView score4 = (ImageView) dialogView.findViewById(R.id.score4);
            final ImageView score5 = (ImageView) dialogView.findViewById(R.id.score5);
            final EditText evaluateText = (EditText) dialogView.findViewById(R.id.evaluate_content_et);

            // Every star starts unselected, but score keeps its current value until a star is
            // tapped.
            score1.setSelected(false);
            score2.setSelected(false);
            score3.setSelected(false);
            score4.setSelected(false);
            score5.setSelected(false);

            Window window = dialog.getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The dialog is 80% of the screen width; for example, 1080 px gives 864.
            int width = (int) (((double) metrics.widthPixels) * 0.8d);
            if (window != null) {
                // 一切的设置操作都会体现在params变量中
                WindowManager.LayoutParams params = window.getAttributes();
                //设置布局参数
                params.width = width;
                window.setAttributes(params);
            }
            // Star n sets score to 10 * n and selects stars 1 to n. For example, star 3 gives 30
            // with the first three stars lit.
            score1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = 10;
                    score1.setSelected(true);
                    score2.setSelected(false);
                    score3.setSelected(false);
                    score4.setSelected(false);
                    score5.setSelected(false);
                }
            });
            score2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = 20;
                    score1.setSelected(true);
                    score2.setSelected(true);
                    score3.setSelected(false);
                    score4.setSelected(false);
                    score5.setSelected(false);
                }
            });
            score3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = 30;
                    score1.setSelected(true);
                    score2.setSelected(true);
                    score3.setSelected(true);
                    score4.setSelected(false);
                    score5.setSelected(false);
                }
            });
            score4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = 40;
                    score1.setSelected(true);
                    score2.setSelected(true);
                    score3.setSelected(true);
                    score4.setSelected(true);
                    score5.setSelected(false);
                }
            });
            score5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = 50;
                    score1.setSelected(true);
                    score2.setSelected(true);
                    score3.setSelected(true);
                    score4.setSelected(true);
                    score5.setSelected(true);
                }
            });
            // Cancel closes the dialog and leaves the screen without evaluating.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank text keeps the previous evaluateContent.
                    if (!"".equals(evaluateText.getText().toString())) {
                        evaluateContent = evaluateText.getText().toString();
                    }
                    // Submitting needs a star: with score 0 only a toast is shown and the dialog
                    // stays open.
                    if (score == 0) {
                        Toast.makeText(ChatMasterActivity.this, "综合评分不能为0", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // Marks the local record as evaluated before sending, so leaving this
                            // screen later will not ask again. The other fields are copied from
                            // masterConsult.
                            if (masterConsult != null) {
                                MasterConsultBean masterConsultBean = new MasterConsultBean();
                                masterConsultBean.setCode(masterConsult.getCode());
                                masterConsultBean.setConsumeId(masterConsult.getConsumeId());
                                masterConsultBean.setCreateTime(masterConsult.getCreateTime());
                                masterConsultBean.set_Id(masterConsult.get_Id());
                                masterConsultBean.setEndTime(masterConsult.getEndTime());
                                masterConsultBean.setIsReply(masterConsult.getIsReply());
                                masterConsultBean.setIsEvaluate(1);
                                masterConsultDao.update(masterConsultBean);
                            }
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                        // Scoring finishes the activity whether the call succeeds or fails.
                        scoringTask = new Scoring().executeOnExecutor(Executors.newCachedThreadPool(), answerLogId, score, evaluateContent);
                        dialog.dismiss();
                    }

                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Starts at the newest page. pageCount is total / PAGE_SIZE rounded up; for example, 23
     * messages give 2 + 1 = 3 pages, so currentPage 3 reads from skip 20, the last 3 messages.
     * With 0 messages pageCount is 0. It also marks this partner's messages as read.
     */
    public void loadChatHistory() {
        try {
            long total = chatMessageDao.countBySendCode(otherUserCode);
            int temp = PAGE_SIZE;
            pageCount = (int) (total / temp);
            if (total % PAGE_SIZE != 0)
                pageCount++;
            currentPage = pageCount;
            getDataTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Intent[0]);
            chatMessageDao.markSendCodeRead(myUserCode, otherUserCode);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Takes pageCount at construction, which is still 0 then; loadChatHistory sets the real
     * starting page.
     */
    private int currentPage = pageCount;

    /**
     * Reads the page at currentPage, with skip = (currentPage - 1) * PAGE_SIZE. A page number of 0
     * or less gives a negative skip and a null result, which onPostExecute treats as the end of
     * history.
     */
    private class GetDataFromDbByPager extends AsyncTask<Intent, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Intent... params) {
            try {

                String userCode = "";
                // When no one is signed in, the query runs with an empty user code.
                if (UserInfo.isLogin())
                    userCode = MainApplication.userInfo.getCode();
                int skip = (currentPage - 1) * PAGE_SIZE;
                if (skip >= 0)
                    return chatMessageDao.listPageBySendCode(skip, PAGE_SIZE, userCode, otherUserCode);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> dataLists) {
            super.onPostExecute(dataLists);

            try {
                // Pulling is turned on again after each load and switched off when the query
                // returned null.
                mPTLListView.setCanPullDown(true);
                if (dataLists != null) {
                    // Each later page is older than what is shown, so it goes in front of the
                    // messages already in the adapter.
                    chatDetailAdapter.prependMessages(dataLists);
                } else {
                    mPTLListView.setCanPullDown(false);
                }
                mPTLListView.completeLoading();
                // Continuing the 23-message example: the first load reads page 3, then this starts
                // page 2 at skip 10. After that, pages load only when the user pulls.
                if (!historyLoaded) {
                    historyLoaded = true;
                    loadNextPage();
                }
                // The empty-chat placeholder shows only when the adapter holds no messages.
                if (chatDetailAdapter != null && chatDetailAdapter.getCount() != 0)
                    no_chat_record.setVisibility(View.INVISIBLE);
                else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * Sends a text message and records the outcome on the same bean the adapter shows, then stores
     * it. The result lives in the bean's state and in errorMessage, which onPostExecute turns into
     * a toast.
     */
    private class SendMessageAsy extends AsyncTask<ChatMessageBean, Void, Boolean> {
        private ChatMessageBean message;

        private String errorMessage;

        @Override
        protected Boolean doInBackground(ChatMessageBean... cms) {
            try {
                message = cms[0];
                // The server base address comes from the HTTP preference. With none set, the
                // message fails with the 404 error string and no network call is made.
                String httpUrl = SpUtil.getString2(ChatMasterActivity.this, "HTTP");
                if (!TextUtils.isEmpty(httpUrl)) {
                    CustomParameterAppCall result = TempleHttp.sendMessageForAnswer(httpUrl, otherUserCode, message.getContent(), consumeId);

                    LogUtil.getInstance().logDebug(LOG_TAG, "SendMessageAsy: " + result);
                    // An empty Error together with a non-null Result counts as success, and the
                    // Result text becomes the message's send time.
                    if (result != null && "".equals(result.Error)) {
                        Object val = result.Result;
                        if (val != null) {

                            String downloadPath = val.toString();
                            long seconds = new Date().getTime();
                            try {
                                // Parsed with the same format used for local send times. If the
                                // text does not parse, sendTimeLong keeps the device time.
                                seconds = DateUtil.dateTimeFormat.parse(downloadPath).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            message.setSendTime(downloadPath);
                            message.setSendTimeLong(seconds);
                            message.setState(2);//成功
                        } else {
                            message.setState(3);
                            errorMessage = getString(R.string.recevier_error_from_service);
                        }
                    } else {
                        message.setState(3);
                        if (result != null) {
                            errorMessage = result.Error;
                        } else {
                            errorMessage = getString(R.string.connect_service_error);
                        }
                    }
                } else {
                    errorMessage = getString(R.string.connect_service_error_404);
                    message.setState(3);
                }

                // Saved in every outcome, so failed messages are stored with state 3, and the
                // adapter's item click can resend them.
                chatMessageDao.saveUserMessage(message);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            try {
                // The bean is already in the adapter, so a refresh is enough to show its new
                // state.
                chatDetailAdapter.notifyDataSetChanged();
                if (chatDetailAdapter != null && chatDetailAdapter.getCount() != 0)
                    no_chat_record.setVisibility(View.INVISIBLE);
                else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(ChatMasterActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }


    /**
     * Uploads a photo or voice file in two steps: the bytes go to the upload endpoint, and the msg
     * it returns is passed to Chat.sendFileForAnswer for this partner. Any failed step sets state
     * 3, but only the second step sets errorMessage, so an upload failure shows no toast.
     */
    private class SendFile extends AsyncTask<ChatMessageBean, Void, Boolean> {
        private ChatMessageBean message;

        private String errorMessage;
        private String fileExName;

        @Override
        protected Boolean doInBackground(ChatMessageBean... cms) {
            try {
                message = cms[0];
                // MsgTypeId picks the extension sent as the f parameter: 2 gives .jpg and 3 gives
                // .amr.
                if (message.MsgTypeId == 2) {
                    fileExName = ".jpg";

                } else if (message.MsgTypeId == 3) {
                    // 表示声音
                    fileExName = ".amr";

                }
                String downloadPath = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=9&id=" + MainApplication.processName + "&f=" + fileExName, message.fileContent, false);
                if (downloadPath != null) {
                    LogUtil.getInstance().logDebug(LOG_TAG, "SendFile: " + downloadPath);
                    try {
                        // The upload reply is JSON with succeed and msg. A reply that does not
                        // parse lands in the catch below and marks the message failed.
                        JSONObject jsObj = new JSONObject(downloadPath);
                        boolean succeed = jsObj.getBoolean("succeed");
                        String msg = jsObj.getString("msg");
                        if (succeed) {
                            String httpUrl = SpUtil.getString2(ChatMasterActivity.this, "HTTP");
                            if (!TextUtils.isEmpty(httpUrl)) {
                                CustomParameterAppCall result = Chat.sendFileForAnswer(httpUrl, otherUserCode, message.MsgTypeId, msg, message.getAmrSecond(), consumeId);
                                if (result != null && "".equals(result.Error)) {
                                    Object val = result.Result;
                                    if (val != null) {

                                        downloadPath = val.toString();
                                        long seconds = new Date().getTime();
                                        try {
                                            seconds = DateUtil.dateTimeFormat.parse(downloadPath).getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        message.setSendTime(downloadPath);
                                        message.setSendTimeLong(seconds);
                                        message.setState(2);//成功
                                    } else {
                                        message.setState(3);
                                        errorMessage = getString(R.string.recevier_error_from_service);
                                    }
                                } else {
                                    message.setState(3);
                                    if (result != null) {
                                        errorMessage = result.Error;
                                    } else {
                                        errorMessage = getString(R.string.connect_service_error);
                                    }
                                }

                            } else {
                                errorMessage = getString(R.string.connect_service_error_404);
                                message.setState(3);
                            }

                        } else {
                            message.setState(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.setState(3);
                    }
                } else {
                    message.setState(3);
                }

                // Saved in every outcome, the same as in SendMessageAsy.
                chatMessageDao.saveUserMessage(message);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            try {
                chatDetailAdapter.notifyDataSetChanged();
                // Scrolls back to the bottom after the list refresh.
                listView.setSelection(listView.getBottom());
                if (chatDetailAdapter != null && chatDetailAdapter.getCount() != 0)
                    no_chat_record.setVisibility(View.INVISIBLE);
                else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(ChatMasterActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }

    /**
     * Back posts event 74 and leaves the screen. The exception is when fewer than 300 seconds
     * remain, the master has replied and the consultation is not yet evaluated: then the
     * evaluation dialog opens instead, and the key is consumed either way. countdownSeconds is 0
     * until GetAnswerLog sets it, so before that it counts as under 300.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventBusMessage(74));
            if (countdownSeconds < 300) {
                if (masterConsult != null) {
                    if (masterConsult.getIsReply() == 1) {
                        if (masterConsult.getIsEvaluate() != 0) {
                            finish();
                        } else {
                            showEvaluateDialog();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every clickable view routes here and is told apart by id; the ButterKnife binder wires the
     * same list of ids.
     */
    @OnClick({R.id.camera, R.id.chat_to_object, R.id.ll_back, R.id.photo, R.id.rejoice, R.id.send_message, R.id.show_audio, R.id.countdown, R.id.more, R.id.talk_user, R.id.again_consult})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.countdown:
                    countdownClicked = true;

                    break;
                case R.id.more:
                    // Opening the menu also closes the recorder, the face picker and the keyboard,
                    // so only one input panel shows at a time.
                    if (moreMenuShown) {
                        mMoreMenu.setVisibility(View.GONE);
                        moreMenuShown = false;
                    } else {
                        et_content.requestFocus();
                        mMoreMenu.setVisibility(View.VISIBLE);
                        moreMenuShown = true;
                        setAudioMode(false);
                        faceRelativeLayout2.hideFaceChoose();
                        KeyBoardUtils.hideKeyboard(et_content, this);
                    }
                    break;
                case R.id.show_audio:
                    // In voice mode the button returns to the keyboard with the caret at the end
                    // of the text. Otherwise voice input needs RECORD_AUDIO on Android M and
                    // later, and opens at once below M.
                    if (audioMode) {
                        setAudioMode(false);
                        KeyBoardUtils.showKeyboard(et_content, this);
                        et_content.requestFocus();
                        et_content.setSelection(et_content.getText().length());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Uses request code 1. The camera uses code 2.
                            // onRequestPermissionsResult opens voice input for this grant.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                        } else {
                            showVoiceInput();
                        }
                    } else {
                        showVoiceInput();
                    }

                    break;
                case R.id.chat_to_object:
                // Same leave rule as the back key in onKeyDown.
                case R.id.ll_back:
                    EventBus.getDefault().post(new EventBusMessage(74));
                    if (countdownSeconds < 300) {
                        if (masterConsult != null) {
                            if (masterConsult.getIsReply() == 1) {
                                if (masterConsult.getIsEvaluate() != 0) {
                                    finish();
                                } else {
                                    showEvaluateDialog();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.camera:
                    // Camera, album and text sending each require a verified real name. Without
                    // one, the user is sent to CelebrityActivity and nothing else happens.
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        //跳转法名
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        return;
                    }
                    requestCameraPermission();
                    break;
                case R.id.photo:
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        //跳转法名
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        return;
                    }
                    openAlbum();
                    break;
                case R.id.rejoice:
                    showRejoiceDialog();
                    break;
                case R.id.talk_user:
                    // Opens the partner's profile, keyed by otherUserCode.
                    startActivity(new Intent(this, OtherUserCenterActivity.class).putExtra("user_code", otherUserCode));
                    break;

                case R.id.send_message:
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        //跳转法名
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        return;
                    }
                    String content = et_content.getText().toString().trim();
                    // Input that is only whitespace is rejected after trimming.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ChatMessageBean chatMessageBean_send = new ChatMessageBean();
                    chatMessageBean_send.setMyUserCode(myUserCode);
                    chatMessageBean_send.setContent(content);
                    chatMessageBean_send.setSendCode(otherUserCode);
                    chatMessageBean_send.setIsFromMe(true);
                    chatMessageBean_send.setMsgId(-1);
                    chatMessageBean_send.setIsRead(true);
                    chatMessageBean_send.setState(1);
                    if (!TextUtils.isEmpty(faceImageCode)) {
                        chatMessageBean_send.setFaceImageCode(faceImageCode);
                    }
                    if (!TextUtils.isEmpty(sendName)) {
                        chatMessageBean_send.setName(sendName);
                        chatMessageBean_send.setSendName(sendName);
                    }
                    chatMessageBean_send.setSendTime(DateUtil.dateTimeFormat.format(new Date()));
                    chatMessageBean_send.setSendTimeLong(new Date().getTime());
                    // Added before the send so the message appears at once; SendMessageAsy later
                    // updates the same bean.
                    chatDetailAdapter.addMessage(chatMessageBean_send);
                    sendMessageTask = new SendMessageAsy().execute(chatMessageBean_send);
                    //软键盘自动收起
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(v, 2);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Clearing the box fires the text watcher, which puts the more button back in
                    // place of send.
                    et_content.setText("");
                    listView.setSelection(listView.getBottom());

                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            mMoreMenu.setVisibility(View.GONE);
            switch (requestCode) {
                // Request code 0 has no break, so after saving the picked image it continues into
                // case 1, which sends the file that saveBitmapFromUri left at localPath.
                case 0:
                    //选择图片
                    if (data == null) {
                        return;
                    }
                    Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                    saveBitmapFromUri(selectedImage);
                case 1:
                    //拍完照返回图片路径
                    if (!new File(localPath).exists()) {
                        return;
                    }
                    // The file is decoded and written back through ChatUtil.saveBitmap before its
                    // bytes are read for upload.
                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(localPath), localPath);
                    byte[] bytes1 = Utils.readFileBytes(localPath);

                    sendFileMessage(bytes1, 2);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding nulls the view fields, which is why the timer tasks check each view for
            // null.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            SpUtil.putBoolean(this, "cancelNotice", false);
            // A cancelled AsyncTask skips onPostExecute, so these tasks do not touch the unbound
            // views.
            if (getDataTask != null) {
                getDataTask.cancel(true);
                getDataTask = null;
            }
            if (sendMessageTask != null) {
                sendMessageTask.cancel(true);
                sendMessageTask = null;
            }
            if (sendFileTask != null) {
                sendFileTask.cancel(true);
                sendFileTask = null;
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (addAnswerLogTask != null) {
                addAnswerLogTask.cancel(true);
                addAnswerLogTask = null;
            }

            // TimerTask.cancel stops any later runs of that task; only the tasks are cancelled
            // here.
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }

            if (answerLogTask != null) {
                answerLogTask.cancel();
                answerLogTask = null;
            }

            if (scoringTask != null) {
                scoringTask.cancel(true);
                scoringTask = null;
            }

            if (getAnswerLogTask != null) {
                getAnswerLogTask.cancel(true);
                getAnswerLogTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Type 93 carries a list of new messages. Only those from otherUserCode with GroupId 0
            // are appended, and this partner's messages are then marked read.
            if (93 == message.getType()) {
                List<ChatMessageBean> tempBeanList = (List<ChatMessageBean>) message.getContent();
                if (tempBeanList != null && tempBeanList.size() > 0) {
                    List<ChatMessageBean> list = new ArrayList<>();
                    LogUtil.getInstance().logDebug(LOG_TAG, "updateP2P: " + list);
                    for (ChatMessageBean item : tempBeanList) {
                        if (!TextUtils.isEmpty(otherUserCode)) {
                            LogUtil.getInstance().logDebug(LOG_TAG, "updateP2P: " + otherUserCode + "@@@" + item.getSendCode() + "@@@" + item.GroupId);
                            if (otherUserCode.equals(item.getSendCode()) && item.GroupId == 0) {
                                list.add(item);
                            }
                        }
                    }
                    if (list.size() > 0)
                        chatDetailAdapter.appendMessages(list);
                    chatMessageDao.markSendCodeRead(myUserCode, otherUserCode);
                }
            } else if (67 == message.getType()) {
                // Type 67 uses only the first path in Bimp.paths. An empty list throws, and the
                // error is reported through ExCatch.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < Bimp.paths.size(); i++) {
                    list.add(Bimp.paths.get(i));
                }

                // The MD5 of the current time in milliseconds gives each picked photo its own
                // file name.
                String name = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
                localPath = PathUtil.getChatPhotoDir() + name + ".jpg";
                // The chosen image is written to a new file in the chat photo folder, and that
                // copy is what gets sent.
                ChatUtil.saveBitmap(BitmapFactory.decodeFile(list.get(0)), localPath);
                Bimp.reset();
                byte[] bytes1 = Utils.readFileBytes(localPath);
                sendFileMessage(bytes1, 2);
            } else if (419 == message.getType()) {
                // Type 419 builds the pay presenter with the recharge redirect turned off.
                canRecharge = false;
                initPayPresenter();
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because initChatFromIntent reads getIntent. The setup from
        // onCreate then runs again for the new partner.
        setIntent(intent);
        initChatFromIntent();
        initUdpClients();
        initConsultData();
        loadChatHistory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array throws on index 0, and the exception is caught and printed.
        if (grantResults != null) {
            try {
                // Only the first result is checked. A grant for request code 2 opens the camera,
                // and a grant for request code 1 leads to voice input.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 2) {
                        openCamera();
                    } else if (requestCode == 1) {
                        showVoiceInput();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the screen is visible, MainApplication.currentUrl holds the partner's code and
        // isDebugFlagB is true; onStop resets both.
        MainApplication.isDebugFlagB = true;
        MainApplication.currentUrl = otherUserCode;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainApplication.isDebugFlagB = false;
        MainApplication.currentUrl = "";
    }

    /**
     * Voice mode shows the recorder and the mic icon and hides the text bar; otherwise the reverse
     * happens, with the keyboard icon.
     */
    public void setAudioMode(boolean audioMode) {
        try {
            mShowAudio.setImageResource(audioMode ? R.drawable.gongxiu_mic : R.drawable.gongxiu_keyboard);
            mAudio.setVisibility(audioMode ? View.VISIBLE : View.GONE);
            mEditText.setVisibility(audioMode ? View.GONE : View.VISIBLE);
            this.audioMode = audioMode;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Loads the switch settings, creates both DAOs and reads the consultation record for this
     * pair. An answer log is added only when the intent carried a positive consume_id.
     */
    public void initConsultData() {
        try {
            systemSwitchSetPresenter = new SystemSwitchSetPresenter(this, this);
            systemSwitchSetPresenter.loadData();
            chatMessageDao = new ChatMessageDao(this);
            masterConsultDao = new MasterConsultDao(this);
            // The key is the two codes joined as strings; for example, codes a and b give ab.
            masterConsult = masterConsultDao.queryByCode(myUserCode + otherUserCode);

            if (consumeId > 0) {
                addAnswerLogTask = new AddAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), otherUserCode, consumeId);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void showSwitchSet(boolean result, SystemSwitchSetBean bean, String msg) {
        // A null bean leaves answerPrice at its previous value, which starts at -1.
        if (bean != null) {
            try {
                answerPrice = bean.getAnswerPrice();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    private int answerPrice = -1;
    private Timer countdownTimer = new Timer();
    /**
     * One tick of the consultation clock. While time remains, it counts down by one, keeps the
     * input bar shown and, once under 5 minutes, shows the remaining time only if the master has
     * replied. At 0, the input bar gives way to the again-consult button unless a record exists
     * whose master has not replied. Most view changes are posted to the views themselves.
     */
    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            try {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    // View fields are null after unbind, hence the null checks before each use.
                    if (faceRelativeLayout2 != null && againConsult != null) {
                        faceRelativeLayout2.setVisibility(View.VISIBLE);
                        againConsult.setVisibility(View.GONE);
                    }
                    if (countdown != null && countdownTv != null) {

                        // After the decrement, 299 shows the distance_end text followed by
                        // TimeUtil.formatSeconds(299); 300 or more hides the countdown.
                        if (countdownSeconds < 5 * 60) {
                            if (masterConsult != null) {
                                if (masterConsult.getIsReply() == 1) {
                                    countdown.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            countdown.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    countdownTv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            countdownTv.setText(getString(R.string.distance_end) + TimeUtil.formatSeconds(countdownSeconds));
                                        }
                                    });

                                } else {
                                    countdown.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            countdown.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        } else {
                            countdown.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Out of time: with a replied master, or with no record at all, typing is
                    // replaced by again-consult; with a record but no reply yet, the input stays.
                    if (masterConsult != null) {
                        if (masterConsult.getIsReply() == 1) {
                            if (faceRelativeLayout2 != null && againConsult != null && countdown != null) {
                                faceRelativeLayout2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        faceRelativeLayout2.setVisibility(View.GONE);
                                    }
                                });
                                againConsult.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        againConsult.setVisibility(View.VISIBLE);
                                    }
                                });
                                countdown.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        countdown.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } else {
                            if (faceRelativeLayout2 != null && againConsult != null && countdown != null) {
                                faceRelativeLayout2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        faceRelativeLayout2.setVisibility(View.VISIBLE);
                                    }
                                });
                                againConsult.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        againConsult.setVisibility(View.GONE);
                                    }
                                });
                                countdown.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        countdown.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    } else {

                        if (faceRelativeLayout2 != null && againConsult != null && countdown != null) {
                            faceRelativeLayout2.post(new Runnable() {
                                @Override
                                public void run() {
                                    faceRelativeLayout2.setVisibility(View.GONE);
                                }
                            });
                            againConsult.post(new Runnable() {
                                @Override
                                public void run() {
                                    againConsult.setVisibility(View.VISIBLE);
                                }
                            });
                            countdown.post(new Runnable() {
                                @Override
                                public void run() {
                                    countdown.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    };
    private Timer answerLogTimer = new Timer();
    /**
     * When run, fetches the answer log for this consultation if a local record exists; a replied
     * log resets countdownSeconds.
     */
    private TimerTask answerLogTask = new TimerTask() {
        @Override
        public void run() {
            try {
                if (masterConsult != null) {
                    getAnswerLogTask = new GetAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), myUserCode, otherUserCode, masterConsult.getConsumeId());
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    };

    /**
     * Registers an answer log for otherUserCode and consumeId, taken from objects[0] and
     * objects[1]. Any exception returns null.
     */
    private class AddAnswerLog extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {

            try {
                DataHandle<Integer> handler = new DataHandle<Integer>(Integer.MAX_VALUE);
                handler = handler.appCallPost(AppCallPost.AddAnswerLog(((String) objects[0]), ((int) objects[1])), new TypeToken<Integer>() {
                }.getType());
                return handler.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Only a positive id replaces answerLogId, which Scoring later sends; otherwise it
            // stays 0.
            if (result != null && result > 0) {
                answerLogId = result;
            }

        }
    }

    /**
     * Reads the answer log for this consultation and, when the master has replied, rewrites the
     * local record and recomputes the time left.
     */
    private class GetAnswerLog extends AsyncTask<Object, Void, DtoAnswerLogForChatBean> {
        @Override
        protected DtoAnswerLogForChatBean doInBackground(Object... objects) {

            try {
                DataHandle<DtoAnswerLogForChatBean> handler = new DataHandle<DtoAnswerLogForChatBean>(new DtoAnswerLogForChatBean());
                // The call uses objects[1] and objects[2], the partner code and the consume id.
                handler = handler.appCallPost(AppCallPost.GetAnswerLog(((String) objects[1]), ((int) objects[2])), new TypeToken<DtoAnswerLogForChatBean>() {
                }.getType());
                return handler.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoAnswerLogForChatBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Only a replied log updates the record. isEvaluate is copied from the current
                    // record, so an evaluation already given is kept.
                    if (result.getIsReply() == 1) {
                        if (masterConsult != null) {
                            MasterConsultBean masterConsultBean = new MasterConsultBean();
                            masterConsultBean.setCode(masterConsult.getCode());
                            masterConsultBean.setConsumeId(masterConsult.getConsumeId());
                            // createTime is set to the server end time minus 30 minutes, so the
                            // window is always 30 minutes long.
                            masterConsultBean.setCreateTime(TimeUtil.parseDateTimeMillis(result.getEndTime()) - 30 * 60 * 1000);
                            masterConsultBean.set_Id(masterConsult.get_Id());
                            masterConsultBean.setEndTime(TimeUtil.parseDateTimeMillis(result.getEndTime()));
                            masterConsultBean.setIsReply(result.getIsReply());
                            masterConsultBean.setIsEvaluate(masterConsult.getIsEvaluate());
                            masterConsultDao.update(masterConsultBean);
                            // Re-read so masterConsult matches what was just stored.
                            masterConsult = masterConsultDao.queryByCode(myUserCode + otherUserCode);

                            // 1800 minus the seconds since createTime gives the seconds left until
                            // the end time. For example, an end time 10 minutes away puts
                            // createTime 20 minutes back, so 1800 - 1200 = 600.
                            countdownSeconds = (int) (30 * 60 - (System.currentTimeMillis() - masterConsult.getCreateTime()) / 1000);
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            }
        }
    }

    /**
     * Sends answerLogId, score and evaluateContent, in that order, to the scoring call; an
     * exception returns null.
     */
    private class Scoring extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {

            try {
                DataHandle<Integer> handler = new DataHandle<Integer>(Integer.MAX_VALUE);
                handler = handler.appCallPost(AppCallPost.Scoring(((int) objects[0]), ((int) objects[1]), ((String) objects[2])), new TypeToken<Integer>() {
                }.getType());
                return handler.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A positive result shows the success toast and anything else the failure toast;
            // either way the activity finishes.
            if (result != null && result > 0) {
                Toast.makeText(ChatMasterActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ChatMasterActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Online badge, set once from the intent's isOnline value in initChatFromIntent.
     */
    @Bind(R.id.is_online)
    TextView mIsOnline;
}
