/*
 * Runs a one-to-one chat screen. It reads the peer from the launching intent and shows stored
 * messages from a local database a page at a time, newest page first. Text is sent in one server
 * call; photos and voice clips are uploaded as bytes first, and the server's returned value is
 * then sent. New outgoing messages go into the adapter at once with state 1, and a background task
 * later sets state 2 or 3 and saves them. localFilePath hands each captured file from the camera,
 * album, recorder or retry to sendFileMessage. onCreate and onNewIntent need initDao to run before
 * loadMessageCount, because paging reads chatMessageDao.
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
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.ChatDetailAdapter;
import britenex.buddha.appCenter.Chat;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 两人相互聊天
 */
public class ChatP2PActivity extends BaseActivity {


    /**
     * Whether this box is empty decides, in the text watcher, whether the send button or the more
     * button is visible.
     */
    @Bind(R.id.talk_detail_reply_edit)
    EditText et_content;
    /**
     * Holds the rows shown in the list. Outgoing messages are added before any network call, so
     * the send tasks update the same bean objects in place.
     */
    ChatDetailAdapter chatAdapter;
    @Bind(R.id.no_chat_record)
    View no_chat_record;
    @Bind(R.id.talk_user)
    ImageView roundImage;
    ChatMessageDao chatMessageDao;
    @Bind(R.id.chat_to_object)
    TextView tv_chatToObject;
    @Bind(R.id.listView)
    XCPullToLoadMoreListView mPTLListView;
    UdpSocketClient udpClient;
    private static final String logTag = "test";
    UdpHeartBeat udpHeartBeat;
    /**
     * myCode and targetCode scope every database query, send call and incoming-event filter.
     * sendName and faceImageCode are copied into each outgoing message.
     */
    private String myCode, targetCode, sendName, faceImageCode;
    /**
     * Set in loadMessageCount to the message count divided by pageSize, rounded up.
     */
    public int totalPages;
    public static int pageSize = 10;
    /**
     * Becomes true after the first page arrives. That first completion triggers exactly one extra
     * loadNextPage, so the screen opens with up to two pages.
     */
    private boolean historyLoaded;
    /**
     * The inner ListView of the pull-to-load view, taken from it in initData.
     */
    private ListView messageListView;
    @Bind(R.id.faceRelativeLayout2)
    FaceRelativeLayout2 faceRelativeLayout2;
    @Bind(R.id.talk_detail_expression)
    ImageView talkDetailExpression;
    @Bind(R.id.chat_bg)
    ImageView chatBg;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.vp_contains)
    ViewPager vpContains;
    @Bind(R.id.iv_image)
    LinearLayout ivImage;
    @Bind(R.id.ll_faceChoose)
    RelativeLayout llFaceChoose;
    private MediaRecorder mediaRecorder;
    /**
     * Shared hand-off for the file being sent. takePhoto, the album paths, the recorder callback,
     * saveBitmapFromUri and the retry handler each overwrite it before sendFileMessage reads its
     * name and path.
     */
    private String localFilePath;

    /**
     * onActivityResult request codes: 0 is the album branch and 1 the camera branch. Any other
     * code returns without sending.
     */
    private static final int requestAlbum = 0;
    private static final int requestCamera = 1;
    @Bind(R.id.ll_back)
    ImageView llBack;
    @Bind(R.id.show_audio)
    ImageView mShowAudio;
    @Bind(R.id.edit_text)
    LinearLayout mEditText;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.more_menu)
    LinearLayout mMoreMenu;
    @Bind(R.id.send_message)
    TextView mSendMessage;
    @Bind(R.id.audio)
    GXAudioText mAudio;
    @Bind(R.id.official_weixin)
    TextView officialWeixin;

    private MediaPlayer mediaPlayer;
    private AsyncTask pagerTask;
    private AsyncTask sendMessageTask;
    private AsyncTask sendFileTask;
    /**
     * Set by the recorder callback and copied into every file message through setAmrSecond.
     */
    private int audioSeconds = 0;
    private boolean fromNotify;
    /**
     * Mirrors the visibility of mMoreMenu. Every place that hides or shows the menu updates this
     * flag too, and the more button reads it to toggle.
     */
    private boolean moreMenuShown;
    /**
     * True while the recorder is shown instead of the text row. It changes only through
     * setAudioMode.
     */
    private boolean audioMode;
    /**
     * Path of the clip now playing, or an empty string when none is. playAudio compares against it
     * to tell a stop tap from a play tap.
     */
    private String playingPath = "";
    /**
     * The bubble last animated, and its side. A side of 0 selects the left-hand playing and idle
     * drawables; any other value selects the right-hand ones.
     */
    private ImageView playingView;
    private int playingSide;
    /**
     * Page index of the oldest page loaded so far. It is reset to totalPages in loadMessageCount
     * and decremented before each older page is fetched. A value of -1 means no older page
     * remains.
     */
    private int currentPage = totalPages;
    private MasterConsultDao masterConsultDao;


    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED. A read-only mount
     * reports a different state and gives false, which stops takePhoto.
     */
    public static boolean isSdcardMounted() {
        // 判断是否挂载了SD卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 申请权限的requestCode
     */
    private static final int REQUEST_CAMERA = 1;

    /* 连接UDP服务器 */
    private void initUdp() {
        // Both are fetched as shared instances bound to this activity. A failure is only reported,
        // so the screen still opens.
        try {
            udpClient = UdpSocketClient.getInstance(this);
            udpHeartBeat = UdpHeartBeat.getInstance(this);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 初始化参数
     */
    private void initData() {
        // Everything here depends on the "item" bundle extra. If it is missing, reading it throws,
        // ExCatch reports it, and the rest of this method is skipped, leaving the adapter unset.
        try {
            messageListView = mPTLListView.getListView();
            Intent intent = getIntent();
            //是否来自通知
            fromNotify = intent.getBooleanExtra("fromNotify", false);
            Bundle bundle = intent.getBundleExtra("item");

            final ChatMessageBean item = (ChatMessageBean) bundle.getSerializable("item");
            LogUtil.getInstance().logDebug(logTag, ": " + item);
            faceImageCode = item.getFaceImageCode();
            sendName = item.getSendName();
            tv_chatToObject.setText(item.getSendName());
            targetCode = item.getSendCode();
            //用户类
            UserInfo userInfo = MainApplication.userInfo;

            // The official label is shown only when a user is logged in and the peer code equals
            // one fixed code. With no user, myCode stays unset and the label's visibility is left
            // as the layout has it.
            if (userInfo != null) {
                myCode = userInfo.getCode();
                if (targetCode.equals("ZnZyZnp6WkN6R0xX")) officialWeixin.setVisibility(View.VISIBLE);
                else officialWeixin.setVisibility(View.GONE);
            }
            // The label text is filled whenever the switch set exists, even while the label is
            // hidden.
            if (MainApplication.systemSwitchSet != null) {
                officialWeixin.setText("微信号:" + MainApplication.systemSwitchSet.getWxCode());
            }
            chatAdapter = new ChatDetailAdapter(this, item, null);

            // Retry handler for a tapped message. Picture (2) and voice (3) messages reread their
            // bytes from LocalPath and go through SendFile again; anything else goes through
            // SendMessageAsy. The existing bean is reused, so its row updates in place.
            chatAdapter.setOnItemClickListener(new ChatDetailAdapter.OnItemClick() {
                @Override
                public void onItemClick(ChatMessageBean msg) {
                    if (msg.MsgTypeId == 2 || msg.MsgTypeId == 3) {//图片或语音
                        localFilePath = msg.LocalPath;
                        msg.fileContent = Utils.readFileBytes(localFilePath);
                        sendFileTask = new SendFile().execute(msg);
                    } else {//文字
                        sendMessageTask = new SendMessageAsy().execute(msg);
                    }
                }
            });
            // setSelection is passed the list's pixel bottom as an index, to scroll toward the
            // end.
            messageListView.setAdapter(chatAdapter);
            messageListView.setSelection(messageListView.getBottom());
            mPTLListView.setOnRefreshListener(refreshListener);

            // The soft input is shown and then hidden, and the window's soft input state is forced
            // hidden. The edit box keeps focus, but the keyboard does not open when the screen
            // appears.
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
            //输入法隐藏焦点
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
            et_content.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //显示头像
            ImageLoadingManage.setRoundFaceImage(faceImageCode, roundImage);
            // Tapping a voice bubble plays or stops it and marks the message read in the database.
            // This uses chatMessageDao, which initDao sets before any tap can arrive.
            chatAdapter.setOnAudioClickListener(new ChatDetailAdapter.OnAudioClick() {
                @Override
                public void onAudioClick(int position, ChatMessageBean msg, ImageView view) {
                    playAudio(position, msg.getLocalPath(), view);
                    //设置已读
                    msg.isRead = true;
                    chatMessageDao.updateMessage(msg);

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    /**
     * Loads the next older page. At -1 it only stops the spinner and disables pulling. For
     * example, with totalPages 3 the first load shows page 3 at offset 20, this call fetches page
     * 2 at offset 10, and a later pull fetches page 1 at offset 0. The pull after that asks for
     * page 0, whose offset of -10 yields null and disables pulling.
     */
    private void loadNextPage() {
        try {

            if (currentPage == -1) {
                mPTLListView.completeLoading();
                mPTLListView.setCanPullDown(false);
            } else {
                currentPage--;
                pagerTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Toggles playback. If clip A is playing and A is tapped again, the player is released, and
     * because playingPath equals A it is cleared and nothing restarts. If B is tapped instead, A
     * is released and B starts. from picks the left or right drawables, as in playingSide.
     */
    private void playAudio(int from, String localPath, final ImageView view) {
        try {
            //如果正在播放的page != view 停止动画
            if (playingView != view && playingView != null) {
                Utils.stopFrameAnimation(playingView);
                playingView.setImageResource(playingSide == 0 ? R.drawable.v_anim3 : R.drawable.ut);
            }
            int defaultImg = R.drawable.v_anim3;
            // Only a player that is still playing is released here. After completion the listener
            // has already released it and set it to null.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Utils.stopFrameAnimation(playingView);
                view.setImageResource(from == 0 ? defaultImg : R.drawable.ut);
            }
            // An equal path means the same clip was tapped while playing, which counts as a stop.
            // Clearing playingPath at the else branch lets the next tap play it again.
            if (!playingPath.equals(localPath)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    File file = new File(localPath);
                    FileInputStream fis = new FileInputStream(file);
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playingPath = localPath;
                    Utils.startFrameAnimation(view, from == 0 ? R.drawable.auto_playing_left : R.drawable.auto_playing);
                    // On completion the player is released and playingPath is cleared, so a later
                    // tap on the same bubble replays it. The tapped bubble then returns to its
                    // idle icon.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            playingPath = "";
                            Utils.stopFrameAnimation(view);
                            view.setImageResource(from == 0 ? R.drawable.v_anim3 : R.drawable.ut);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                playingPath = "";
            }
            // Remembered even when the tap only stopped playback, so the next tap on another
            // bubble resets this one.
            playingView = view;
            playingSide = from;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Switches to voice input by showing the recorder and hiding the face picker, the keyboard and
     * the more menu. It runs directly when RECORD_AUDIO is already held, or from
     * onRequestPermissionsResult after a grant.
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


    //保存bitmap到本地路径下 localFilePath  返回Bitmap
    private Bitmap saveBitmapFromUri(Uri uri) {
        // Decodes the picked image and writes it as a JPEG at quality 30 into the chat photo
        // directory. The file is named by the MD5 of the current millisecond time, and
        // localFilePath is pointed at it. On any failure it returns null, and onActivityResult
        // then relies on its own file-exists check.
        try {
            String fileName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
            Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            localFilePath = PathUtil.getChatPhotoDir() + fileName + ".jpg";
            FileOutputStream fos = new FileOutputStream(localFilePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
            return bmp;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;

    }


    /**
     * On API 23 and later, a missing CAMERA grant triggers a request, and the flow continues in
     * onRequestPermissionsResult. Otherwise it goes straight to takePhoto, which checks camera and
     * storage permissions again through GCPermission.
     */
    private void requestCameraPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    takePhoto();
                }
            } else {
                takePhoto();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Builds an outgoing file message with msgId -1, state 1 and read set. Its content is the
     * file's name and its local path is localFilePath. The message is shown at once through the
     * adapter, and then SendFile uploads it. Callers must set localFilePath to the file whose
     * bytes they pass, because the name and path come from the field, not from fileContent.
     */
    private void sendFileMessage(byte[] fileContent, int msgType) {
        try {
            ChatMessageBean msg = new ChatMessageBean();

            msg.setMyUserCode(myCode);
            msg.fileContent = fileContent;
            msg.setSendCode(targetCode);
            msg.setIsFromMe(true);
            msg.setMsgId(-1);
            msg.setIsRead(true);
            msg.setAmrSecond(audioSeconds);
            msg.MsgTypeId = msgType;
            msg.setState(1);
            if (!TextUtils.isEmpty(faceImageCode)) msg.setFaceImageCode(faceImageCode);
            if (!TextUtils.isEmpty(sendName)) {
                msg.setName(sendName);
                msg.setSendName(sendName);
            }
            msg.setSendTime(DateUtil.dateTimeFormat.format(new Date()));
            msg.setSendTimeLong(new Date().getTime());
            msg.setContent(new File(localFilePath).getName());
            msg.setLocalPath(localFilePath);
            chatAdapter.addMessage(msg);
            sendFileTask = new SendFile().execute(msg);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Opens the album with a limit of one picture. The chosen path comes back later through event
     * type 67, whose handler reads Bimp.paths, not through onActivityResult.
     */
    private void openAlbum() {
        try {
            Bimp.reset();
            Intent intent = new Intent(this, AlbumActivity.class);
            startActivity(intent.putExtra("photo_tatol_number", 1));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The path set here is replaced by the one GCMedia reports once the photo is taken. That file
     * is re-saved in place through ChatUtil.saveBitmap, read back and sent as a picture (type 2).
     * Without mounted external storage, only a toast is shown.
     */
    private void takePhoto() {
        try {
            String fileName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
            localFilePath = PathUtil.getChatPhotoDir() + fileName + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdcardMounted()) {
                GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
                    @Override
                    public void onPermissionResult(boolean permission) {
                        if (permission) {
                            GCMedia.getInstance().takePhoto(ChatP2PActivity.this, new GCMediaCall() {
                                @Override
                                public void onPathSelected(String path) {
                                    LogUtil.getInstance().logDebug(logTag, "GCMedia: " + path);
                                    localFilePath = path;
                                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(localFilePath), localFilePath);
                                    byte[] fileContent = Utils.readFileBytes(localFilePath);
                                    sendFileMessage(fileContent, 2);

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
     * The recorder callback supplies the clip path and its length in seconds. Both are stored and
     * the clip is sent as a voice message (type 3).
     */
    private void initEvent() {
        try {
            mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
                @Override
                public void onRecorded(String path, int second) {
                    localFilePath = path;
                    audioSeconds = second;
                    byte[] fileContent = Utils.readFileBytes(localFilePath);
                    sendFileMessage(fileContent, 3);
                }
            });

            // Only afterTextChanged acts. An empty box shows the more button and a non-empty one
            // shows the send button, so exactly one of the two is visible.
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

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

            // Tapping the edit area hides the more menu. Position 0 also leaves audio mode; other
            // positions are ignored here.
            faceRelativeLayout2.setOnClick(new FaceRelativeLayout2.OnClick() {
                @Override
                public void onEditClicked() {
                    mMoreMenu.setVisibility(View.GONE);
                    moreMenuShown = false;
                }

                @Override
                public void onClick(int position) {
                    if (position == 0) {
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
     * Pull-down handler with the same paging rules as loadNextPage, except each load runs on a
     * newly created cached thread pool.
     */
    XCPullToLoadMoreListView.OnRefreshListener refreshListener = new XCPullToLoadMoreListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                if (currentPage == -1) {
                    mPTLListView.setCanPullDown(false);
                    mPTLListView.completeLoading();
                } else {
                    currentPage--;
                    pagerTask = new GetDataFromDbByPager().executeOnExecutor(Executors.newCachedThreadPool());
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }


    };

    /**
     * Counts this peer's stored messages and rounds up to pages. For example, 25 messages with
     * pageSize 10 give 25 / 10 = 2 with remainder 5, so totalPages is 3 and the first load reads
     * offset 20, the last 5 messages. With 0 messages, currentPage is 0, the offset is -10, the
     * task returns null and the empty label is shown. Marking as read runs on this thread right
     * after the task starts.
     */
    public void loadMessageCount() {
        try {
            //获取数据库 缓存的信息 然后显示 滚动
            //记录私信数量
            long allCount = chatMessageDao.countBySendCode(targetCode);

            totalPages = (int) (allCount / pageSize);
            if (allCount % pageSize != 0) {
                totalPages++;
            }
            //倒数第一页
            currentPage = totalPages;
            pagerTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // 修改状态为已读
            chatMessageDao.markSendCodeRead(myCode, targetCode);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    //初始化数据库
    public void initDao() {
        // Must run before loadMessageCount, which reads chatMessageDao at once.
        chatMessageDao = new ChatMessageDao(this);
    }


    /**
     * Swaps the recorder and the text row and sets the toggle icon to match, then records the mode
     * in the field.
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

    //图片返回
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // The album branch needs data and saves the picked image to localFilePath. The camera
        // branch does nothing itself and relies on the path takePhoto set. Either way, a missing
        // file stops here; otherwise the image is re-saved, read and sent as type 2.
        super.onActivityResult(reqCode, resultCode, data);
        try {
            mMoreMenu.setVisibility(View.GONE);
            switch (reqCode) {
                case requestAlbum:
                    if (data == null) {
                        return;
                    }
                    saveBitmapFromUri(data.getData());
                    break;
                case requestCamera:
                    break;
                default:
                    return;
            }
            if (!new File(localFilePath).exists()) {
                return;
            }
            ChatUtil.saveBitmap(BitmapFactory.decodeFile(localFilePath), localFilePath);
            byte[] fileContent = Utils.readFileBytes(localFilePath);
            sendFileMessage(fileContent, 2);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * The chat_to_object case has no break, so tapping the peer name falls through into the back
     * case, posting event 74 and finishing.
     */
    @OnClick({R.id.send_message, R.id.ll_back, R.id.more, R.id.photo, R.id.camera, R.id.show_audio, R.id.talk_user, R.id.chat_to_object})
    public void onClick(final View v) {
        try {
            switch (v.getId()) {

                case R.id.chat_to_object:

                case R.id.ll_back://返回
                    EventBus.getDefault().post(new EventBusMessage(74));
                    finish();
                    break;
                case R.id.send_message://发送消息

                    // Sending text, picking a photo and taking one all require real-name
                    // verification. Without it, the user gets a toast and is taken to
                    // CelebrityActivity.
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        return;
                    }

                    // Trimmed first, so input made only of whitespace is rejected as empty.
                    final String str_content = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(str_content)) {
                        Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shown at once with msgId -1 and state 1. SendMessageAsy later sets state 2
                    // or 3 on this same bean and saves it.
                    ChatMessageBean msg = new ChatMessageBean();
                    msg.setMyUserCode(myCode);
                    msg.setContent(str_content);
                    msg.setSendCode(targetCode);
                    msg.setIsFromMe(true);
                    msg.setMsgId(-1);
                    msg.setIsRead(true);
                    msg.setState(1);
                    if (!TextUtils.isEmpty(faceImageCode)) msg.setFaceImageCode(faceImageCode);
                    if (!TextUtils.isEmpty(sendName)) {
                        msg.setName(sendName);
                        msg.setSendName(sendName);
                    }
                    msg.setSendTime(DateUtil.dateTimeFormat.format(new Date()));
                    msg.setSendTimeLong(new Date().getTime());

                    chatAdapter.addMessage(msg);
                    sendMessageTask = new SendMessageAsy().execute(msg);
                    // The keyboard is shown and then hidden, which dismisses it after sending.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Clearing the box fires the text watcher, which swaps the send button back to
                    // the more button.
                    et_content.setText("");//点击发送，输入框置空
                    messageListView.setSelection(messageListView.getBottom());//滚动到底部

                    break;
                case R.id.more://更多按钮
                    // Toggles the more menu. Opening it also leaves audio mode and hides the face
                    // picker and the keyboard, so only one input panel is visible.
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
                case R.id.photo:
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        return;
                    }
                    openAlbum();
                    break;
                case R.id.camera:
                    if (!UserTypeUtil.checkRealNameVerified()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        return;
                    }
                    requestCameraPermission();
                    break;
                case R.id.show_audio://切换输入模式
                    if (audioMode) {
                        setAudioMode(false);
                        KeyBoardUtils.showKeyboard(et_content, this);
                        et_content.requestFocus();
                        et_content.setSelection(et_content.getText().length());
                    } else {
                        // On API 23 and later without RECORD_AUDIO, permission is requested under
                        // REQUEST_CAMERA. onRequestPermissionsResult tells the two requests apart
                        // by permission name, not by code.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CAMERA);
                            } else {
                                showVoiceInput();
                            }
                        } else {
                            showVoiceInput();
                        }
                    }
                    break;
                // Opens the peer's profile, passing targetCode as user_code.
                case R.id.talk_user://详情
                    startActivity(new Intent(this, OtherUserCenterActivity.class).putExtra("user_code", targetCode));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData reads them. The bus is registered before loading, so
        // incoming message events are handled from the start. initDao precedes loadMessageCount.
        // The cancelNotice flag stays true while this screen exists, and onDestroy sets it back to
        // false.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_p2p);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        //初始化数据
        initData();
        // 连接UDP服务器
        initUdp();
        // 初始化数据库
        initDao();

        //加载数据，更新已读
        loadMessageCount();

        // 取消 通知栏显示
        SpUtil.putBoolean(this, "cancelNotice", true);
        RingUtils.cancelNotification();

        initEvent();
        EventBus.getDefault().post(new EventBusMessage(83));


    }

    @Override
    protected void onDestroy() {
        // Cancelled AsyncTasks skip onPostExecute, so no pending task touches views after they are
        // unbound here.
        super.onDestroy();

        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);

            SpUtil.putBoolean(this, "cancelNotice", false);
            //取消异步任务
            if (pagerTask != null) {
                pagerTask.cancel(true);
                pagerTask = null;
            }
            if (sendMessageTask != null) {
                sendMessageTask.cancel(true);
                sendMessageTask = null;
            }
            if (sendFileTask != null) {
                sendFileTask.cancel(true);
                sendFileTask = null;
            }
            // Releases a player left over from playAudio. It is guarded separately so a player
            // error does not skip the reporting in the outer catch.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (93 == event.getType()) {
                List<ChatMessageBean> messages = (List<ChatMessageBean>) event.getContent();
                if (messages != null && messages.size() > 0) {

                    List<ChatMessageBean> updateP2P = new ArrayList<>();
                    LogUtil.getInstance().logDebug(logTag, "updateP2P: " + updateP2P);
                    for (ChatMessageBean msg : messages) {
                        //是两人聊天 并且是同一个用户
                        if (!TextUtils.isEmpty(targetCode)) {
                            LogUtil.getInstance().logDebug(logTag, "updateP2P: " + targetCode + "@@@" + msg.getSendCode() + "@@@" + msg.GroupId);
                            if (targetCode.equals(msg.getSendCode()) && msg.GroupId == 0) {
                                updateP2P.add(msg);
                            }
                        }
                    }
                    if (updateP2P.size() > 0) {
                        chatAdapter.appendMessages(updateP2P);
                    }

                    chatMessageDao.markSendCodeRead(myCode, targetCode);

                }

            } else if (67 == event.getType()) {
                ArrayList<String> paths = new ArrayList<>();
                // Copies the picked paths before Bimp.reset clears them below.
                for (int i = 0; i < Bimp.paths.size(); i++) {
                    String path = Bimp.paths.get(i);
                    paths.add(Bimp.paths.get(i));
                }
                String fileName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
                localFilePath = PathUtil.getChatPhotoDir() + fileName + ".jpg";
                // Only the first picked path is used. It is compressed into a new file in the chat
                // photo directory and sent as type 2. An empty pick makes get(0) throw, which the
                // catch reports.
                ChatUtil.saveBitmap(BitmapFactory.decodeFile(paths.get(0)), localFilePath);
                //回收图片
                Bimp.reset();
                byte[] fileContent = Utils.readFileBytes(localFilePath);
                sendFileMessage(fileContent, 2);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back button: it posts event 74, finishes, and returns true
        // so the default handling does not run too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventBusMessage(74));
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent replaces the stored intent so that initData reads the new extras. The same
        // setup sequence as onCreate then reloads the screen, minus view binding and bus
        // registration, which are already in place.
        super.onNewIntent(intent);
        // 需要 setIntent   不然取不到新的参数
        setIntent(intent);
        //初始化数据
        initData();
        // 连接UDP服务器
        initUdp();
        // 初始化数据库
        initDao();

        //加载数据，更新已读
        loadMessageCount();
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限名称数组
     * @param grantResults 申请结果数组，里面都是int类型的整数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result and permission are read. A CAMERA grant continues to takePhoto,
        // any other grant opens voice input, and a denial does nothing. An empty result array
        // makes the index throw, which the catch absorbs.
        if (grantResults != null)
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.CAMERA.equals(permissions[0])) {
                        takePhoto();
                    } else {
                        showVoiceInput();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }


    /**
     * Reads one page from the database off the main thread. The offset is (currentPage - 1) *
     * pageSize, so page 3 with size 10 starts at row 20. A negative offset, for page 0 or below,
     * returns null.
     */
    private class GetDataFromDbByPager extends AsyncTask<Intent, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Intent... intent) {
            try {
                String myUserCode = "";
                // When nobody is logged in, an empty user code is passed to the query.
                if (UserInfo.isLogin()) {
                    myUserCode = MainApplication.userInfo.getCode();
                }

                int offset = (currentPage - 1) * pageSize;
                if (offset >= 0) {
                    return chatMessageDao.listPageBySendCode(offset, pageSize, myUserCode, targetCode);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                // Pulling is re-enabled first and then disabled again when the page came back
                // null, so the list stops offering older pages.
                mPTLListView.setCanPullDown(true);
                if (result != null) {
                    // Older rows go in front of the ones already shown.
                    chatAdapter.prependMessages(result);
                } else {
                    mPTLListView.setCanPullDown(false);
                }
                mPTLListView.completeLoading();
                // On the first completion only, one more older page is loaded.
                if (!historyLoaded) {
                    historyLoaded = true;
                    loadNextPage();
                }
                // The empty label tracks the adapter's row count after each load.
                if (chatAdapter == null || chatAdapter.getCount() == 0) {
                    no_chat_record.setVisibility(View.VISIBLE);
                } else {
                    no_chat_record.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }

    private DialogUtil dialogUtil;

    /**
     * Sends one text message and records the outcome on the same bean. Success needs a non-null
     * reply with Error exactly "" and a non-null Result; the server time then replaces the local
     * time and state becomes 2. Every other outcome sets state 3 with errMsg. The bean is saved in
     * both cases, and the Boolean result is always false.
     */
    private class SendMessageAsy extends AsyncTask<ChatMessageBean, Void, Boolean> {
        private ChatMessageBean msg;
        private String errMsg;

        @Override
        protected Boolean doInBackground(ChatMessageBean... msgs) {
            try {
                msg = msgs[0];
                // The server host comes from the "HTTP" preference. An empty value skips the call
                // and marks the message failed.
                String hostName = SpUtil.getString2(ChatP2PActivity.this, "HTTP");
                if (!TextUtils.isEmpty(hostName)) {
                    //如果获取得到服务器地址，则发送文字
                    CustomParameterAppCall ret = TempleHttp.sendMessage(hostName, targetCode, msg.getContent());
                    LogUtil.getInstance().logDebug(logTag, "SendMessageAsy: " + ret);
                    if (ret != null && "".equals(ret.Error)) {
                        if (ret.Result != null) {
                            String sendTime = ret.Result.toString();
                            // Device time is the fallback when the server's time string does not
                            // parse with dateTimeFormat.
                            long sendTimeLong = new Date().getTime();
                            try {
                                sendTimeLong = DateUtil.dateTimeFormat.parse(sendTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            msg.setSendTime(sendTime);
                            msg.setSendTimeLong(sendTimeLong);
                            msg.setState(2);
                        } else {
                            msg.setState(3);
                            errMsg = getString(R.string.recevier_error_from_service);
                        }
                    } else {
                        msg.setState(3);
                        if (ret != null) {
                            errMsg = ret.Error;
                        } else {
                            errMsg = getString(R.string.connect_service_error);
                        }

                    }

                } else {
                    errMsg = getString(R.string.connect_service_error_404);
                    msg.setState(3);
                }
                chatMessageDao.saveUserMessage(msg);

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // The bean's state changed in place, so a refresh is enough to redraw its row.
                chatAdapter.notifyDataSetChanged();

                if (chatAdapter == null || chatAdapter.getCount() == 0) {
                    no_chat_record.setVisibility(View.VISIBLE);
                } else {
                    no_chat_record.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    // An error containing this marker text is split on commas, and its third field
                    // is parsed as the isOnline extra. Confirming the dialog opens
                    // ChatMasterActivity for the same peer. Any other error is shown as a toast.
                    if (errMsg.contains("轮值法师")) {
                        final String[] s = errMsg.split(",");

                        dialogUtil = new DialogUtil(ChatP2PActivity.this
                                , getString(R.string.master_chat_error)
                                , getString(R.string.cancel)
                                , getString(R.string.confirm)
                                , new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                dialog.dismiss();

                                String hourMinute = TimeUtil.getCurrentHourMinute();
                                Random r = new Random();
                                // nextInt(900) + 100 gives 100 to 999, always three digits. If
                                // getCurrentHourMinute returned "1425" and the draw were 317,
                                // consume_id would be 1425317.
                                int currentTime = r.nextInt(900) + 100;

                                masterConsultDao = new MasterConsultDao(ChatP2PActivity.this);
                                Intent chatIntent = new Intent(ChatP2PActivity.this, ChatMasterActivity.class);
                                Bundle bundle = new Bundle();
                                ChatMessageBean item = new ChatMessageBean();
                                item.setFaceImageCode(faceImageCode);
                                item.setSendName(sendName);
                                item.setUnReadNums(0L);
                                item.setMyUserCode(myCode);
                                item.setSendCode(targetCode);

                                bundle.putSerializable("item", item);
                                chatIntent.putExtra("item", bundle);
                                chatIntent.putExtra("consume_id", Integer.parseInt(hourMinute + currentTime));
                                chatIntent.putExtra("isOnline", Integer.parseInt(s[2]));
                                startActivity(chatIntent);

                            }
                        });

                    } else {
                        Toast.makeText(ChatP2PActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sends a picture or voice clip in two steps. First the bytes are uploaded, and the JSON reply
     * gives succeed and msg. On success the msg value is sent to the peer with the type and the
     * clip length. State and errMsg then follow the same rules as SendMessageAsy, and the bean is
     * saved either way.
     */
    private class SendFile extends AsyncTask<ChatMessageBean, Void, Boolean> {
        private ChatMessageBean msg;
        private String errMsg;
        private String ext;

        @Override
        protected Boolean doInBackground(ChatMessageBean... msgs) {
            try {
                msg = msgs[0];

                // Type 2 uploads as .jpg and type 3 as .amr; the extension goes into the upload
                // URL.
                if (msg.MsgTypeId == 2) { //jpg
                    ext = ".jpg";
                } else if (msg.MsgTypeId == 3) {
                    ext = ".amr";
                }

                String fileUrl = Config.APP_DOMAIN + "?t=9&id=" + MainApplication.processName + "&f=" + ext;
                String url = Http.httpImgUrlConnection(fileUrl, msg.fileContent, false);
                if (url != null) {

                    LogUtil.getInstance().logDebug(logTag, "SendFile: " + url);
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        boolean succeed = jsonObject.getBoolean("succeed");//上传状态
                        // This local String shadows the msg field, so inside this block the bean
                        // has to be reached as this.msg.
                        String msg = jsonObject.getString("msg");
                        if (succeed) { //上传成功
                            String hostName = SpUtil.getString2(ChatP2PActivity.this, "HTTP");
                            if (!TextUtils.isEmpty(hostName)) {//如果获取得到服务器地址，则发送文件
                                CustomParameterAppCall ret = Chat.SendFile(hostName, targetCode, this.msg.MsgTypeId, msg, this.msg.getAmrSecond());
                                if (ret != null && "".equals(ret.Error)) {
                                    if (ret.Result != null) {
                                        String sendTime = ret.Result.toString();
                                        long sendTimeLong = new Date().getTime();
                                        try {
                                            sendTimeLong = DateUtil.dateTimeFormat.parse(sendTime).getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        this.msg.setSendTime(sendTime);
                                        this.msg.setSendTimeLong(sendTimeLong);
                                        this.msg.setState(2);
                                    } else {
                                        this.msg.setState(3);
                                        errMsg = getString(R.string.recevier_error_from_service);
                                    }
                                } else {
                                    this.msg.setState(3);
                                    if (ret != null) {
                                        errMsg = ret.Error;
                                    } else {
                                        errMsg = getString(R.string.connect_service_error);
                                    }

                                }

                            } else {
                                errMsg = getString(R.string.connect_service_error_404);
                                this.msg.setState(3);
                            }
                        } else {
                            this.msg.setState(3);
                            errMsg = msg;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg.setState(3);
                    }

                } else {
                    // A null upload reply marks the message failed, again without an errMsg.
                    msg.setState(3);
                }
                chatMessageDao.saveUserMessage(msg);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // Unlike text sends, a file send also scrolls the list toward the end once the
                // result is in.
                chatAdapter.notifyDataSetChanged();
                messageListView.setSelection(messageListView.getBottom());
                if (chatAdapter == null || chatAdapter.getCount() == 0) {
                    no_chat_record.setVisibility(View.VISIBLE);
                } else {
                    no_chat_record.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    if (errMsg.contains("轮值法师")) {
                        final String[] s = errMsg.split(",");

                        dialogUtil = new DialogUtil(ChatP2PActivity.this
                                , getString(R.string.master_chat_error)
                                , getString(R.string.cancel)
                                , getString(R.string.confirm)
                                , new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                dialog.dismiss();

                                String hourMinute = TimeUtil.getCurrentHourMinute();
                                Random r = new Random();
                                int currentTime = r.nextInt(900) + 100;

                                masterConsultDao = new MasterConsultDao(ChatP2PActivity.this);
                                Intent chatIntent = new Intent(ChatP2PActivity.this, ChatMasterActivity.class);
                                Bundle bundle = new Bundle();
                                ChatMessageBean item = new ChatMessageBean();
                                item.setFaceImageCode(faceImageCode);
                                item.setSendName(sendName);
                                item.setUnReadNums(0L);
                                item.setMyUserCode(myCode);
                                item.setSendCode(targetCode);

                                bundle.putSerializable("item", item);
                                chatIntent.putExtra("item", bundle);
                                chatIntent.putExtra("consume_id", Integer.parseInt(hourMinute + currentTime));
                                chatIntent.putExtra("isOnline", Integer.parseInt(s[2]));
                                startActivity(chatIntent);

                            }
                        });

                    } else {
                        Toast.makeText(ChatP2PActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChatP2PActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // While this screen is in the foreground, the global flag is set and currentUrl holds the
        // peer's code. onStop clears both.
        MainApplication.isDebugFlagB = true;
        MainApplication.currentUrl = targetCode;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainApplication.isDebugFlagB = false;
        MainApplication.currentUrl = "";
    }
}
