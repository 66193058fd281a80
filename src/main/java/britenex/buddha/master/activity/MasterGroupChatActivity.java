/*
 * Runs one group chat screen whose group is taken from a ChatMessageBean in the "item" bundle of
 * the launching intent. Past messages are read from ChatMessageDao in pages of PAGE_SIZE, and new
 * text, photo and voice messages are shown at once, then sent by background tasks. Text goes
 * through SendMessageAsy. Photos (type 2) and voice clips (type 3) go through SendFile, which
 * uploads the bytes first and then posts the returned reference, and both tasks set state 2 or 3
 * and store the message. Message lists, album picks and group renames arrive as EventBus messages
 * on the main thread, and a notice banner comes from MasterNoticeRequest. pendingFilePath is
 * shared by the camera, album, recorder and send paths, so each must set it before sendFileMessage
 * reads it.
 */
package britenex.buddha.master.activity;

import android.Manifest;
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
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import britenex.buddha.adapter.MasterGroupChatAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Chat;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.config.Config;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.bean.NoticeBean;
import britenex.buddha.master.db.NoticeDao;
import britenex.buddha.master.view.IsSpackDialog;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MasterGroupChatActivity extends BaseActivity {
    /**
     * Number of rows per history page. loadHistory divides the stored count by it, and
     * GetDataFromDbByPager uses it both as the page length and as the offset step.
     */
    public static int PAGE_SIZE = 10;
    /**
     * Request code of the microphone permission; the camera asks with REQUEST_CAMERA_CODE, so
     * onRequestPermissionsResult can tell them apart.
     */
    private static final int REQUEST_PERMISSION_CODE = 1;
    private static final int REQUEST_CAMERA_CODE = 2;

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.listView)
    XCPullToLoadMoreListView mPTLListView;
    @Bind(R.id.arrow)
    View arrow;
    @Bind(R.id.faceRelativeLayout2)
    FaceRelativeLayout2 faceRelativeLayout2;
    @Bind(R.id.send_message)
    TextView mSendMessage;
    @Bind(R.id.talk_detail_reply_edit)
    EditText mEtContent;
    @Bind(R.id.no_chat_record)
    View noChatRecord;
    @Bind(R.id.photo)
    ImageView mPhoto;
    @Bind(R.id.camera)
    ImageView mCamera;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.show_audio)
    ImageView mShowAudio;
    @Bind(R.id.edit_text)
    LinearLayout mEditText;
    @Bind(R.id.audio)
    GXAudioText mAudio;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.more_menu)
    LinearLayout mMoreMenu;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.ll_tv_content)
    LinearLayout mLlTvContent;
    @Bind(R.id.master_team_chat_notice)
    LinearLayout mMasterTeamChatNotice;
    @Bind(R.id.master_team_chat_notice_img)
    ImageView mMasterTeamChatNoticeImg;
    @Bind(R.id.master_team_chat_notice_txt)
    TextView mMasterTeamChatNoticeTxt;
    @Bind(R.id.master_team_chat_notice_time)
    TextView mMasterTeamChatNoticeTime;
    @Bind(R.id.talk_detail_expression)
    ImageView mTalkDetailExpression;

    /**
     * Handles of the background tasks, kept so onDestroy can cancel them. Each new start
     * overwrites its handle, so onDestroy reaches only the latest task of each kind.
     */
    private AsyncTask<Intent, Void, List<ChatMessageBean>> loadMessagesTask;
    private AsyncTask<Void, Void, List<NoticeBean>> noticeTask;
    private AsyncTask<Void, Void, Integer> groupClassIdTask;
    private AsyncTask<ChatMessageBean, Void, Boolean> sendFileTask;
    private AsyncTask<ChatMessageBean, Void, Boolean> sendMessageTask;
    /**
     * Holds the messages on screen. Send tasks add to its list and remove from it, and its count
     * decides whether noChatRecord shows.
     */
    MasterGroupChatAdapter chatAdapter;
    /**
     * Built by showSpackDialog in onCreate and reused by both send tasks to show an error for
     * three seconds.
     */
    private IsSpackDialog spackDialog;
    private MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    /**
     * Bubble icon of the clip last passed to playAudio. playingSide records which idle image
     * belongs on it.
     */
    private ImageView playingImageView;
    private NoticeDao noticeDao;
    @Bind(R.id.vp_contains)
    ViewPager mVpContains;
    @Bind(R.id.iv_image)
    LinearLayout mIvImage;
    @Bind(R.id.ll_faceChoose)
    RelativeLayout mLlFaceChoose;

    /**
     * 群ID
     */
    private String groupId;
    /**
     * Stays 0 until GetGroupClassIdRequest returns, and is passed to GroupDetailActivity as
     * group_class_id.
     */
    private int groupClassId;
    private int pageIndex = 1;
    /**
     * Number of stored pages, rounded up, set by loadHistory.
     */
    public int pageCount;
    /**
     * 当前加载到的页码
     */
    private int pagesToLoad = pageCount;
    /**
     * Inner ListView of mPTLListView; the adapter and the scroll position are set on it, not on
     * the wrapper.
     */
    private ListView messageListView;

    private String userCode;
    private String groupFaceCode;
    private String groupName;
    /**
     * Path of the file that sendFileMessage sends next. The camera, album, recorder and item click
     * paths each set it before sending.
     */
    private String pendingFilePath;
    /**
     * Path of the clip now playing, or "" when none. playAudio compares it to tell a second tap on
     * the same clip (stop) from a tap on a new clip (play).
     */
    private String playingPath = "";
    private boolean isAudioInputMode;
    /**
     * Set when the first page arrives, so the extra chained load in GetDataFromDbByPager runs
     * once.
     */
    private boolean isHistoryLoaded;
    private boolean isMoreMenuShown;
    private int playingSide;
    /**
     * Clip length from the recorder callback; sendFileMessage copies it into the message with
     * setAmrSecond.
     */
    private int audioSeconds;
    private String chatFaceImageCode;
    /**
     * Notice shown in the banner. Closing the banner marks it closed and stores it through
     * noticeDao.
     */
    private NoticeBean currentNotice;
    ChatMessageDao chatMessageDao;
    UdpSocketClient udpSocketClient;
    UdpHeartBeat udpHeartBeat;
    /**
     * 上拉查看更多监听器
     */
    XCPullToLoadMoreListView.OnRefreshListener refreshListener = new XCPullToLoadMoreListView.OnRefreshListener() {
        // A pull loads one more page by lowering pagesToLoad first. At -1 a previous offset has
        // already gone below zero, so pulling is switched off instead of starting a task.
        @Override
        public void onRefresh() {
            if (pagesToLoad == -1) {
                mPTLListView.setCanPullDown(false);
                mPTLListView.completeLoading();
            } else {
                pagesToLoad--;
                loadMessagesTask = new GetDataFromDbByPager().executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
    };

    /**
     * 后台线程,分页加载
     **/
    private class GetDataFromDbByPager extends AsyncTask<Intent, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Intent... data) {
            // Reads the page named by pagesToLoad, which callers set before starting the task.
            // Example with 25 stored rows: loadHistory sets 3, so start is (3-1)*10 = 20. The next
            // loads use 10, then 0, then -10, and -10 returns null.
            try {
                // Local copy that shadows the field. It stays empty when no user is logged in and
                // is passed to queryPage as it is.
                String userCode = "";
                if (UserInfo.isLogin())
                    userCode = MainApplication.userInfo.getCode();
                //计算本页的起始位置
                int start = (pagesToLoad - 1) * PAGE_SIZE;
                if (start < 0)
                    //没有更多页可加载
                    return null;
                else
                    return chatMessageDao.queryPage(start, PAGE_SIZE, userCode, groupId);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> dataList) {
            super.onPostExecute(dataList);
            try {
                mPTLListView.setCanPullDown(true);
                if (dataList != null) {
                    chatAdapter.prependMessages(dataList);
                } else {
                    mPTLListView.setCanPullDown(false);
                }
                mPTLListView.completeLoading();
                // The first page to arrive starts one more load at once, so opening the chat fills
                // two pages. Later pages come only from pulls.
                if (!isHistoryLoaded) {
                    isHistoryLoaded = true;
                    loadNextPage();
                }
                // The empty placeholder follows the adapter count after every page.
                if (chatAdapter != null && chatAdapter.getCount() != 0) {
                    noChatRecord.setVisibility(View.INVISIBLE);
                } else {
                    noChatRecord.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * 判断是否存在内存卡
     *
     * @return true 存在，否则false
     */
    public static boolean isSdcardMounted() {
        // Only MEDIA_MOUNTED counts, so read-only or absent external storage returns false.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 顯示自制對話框
     */
    private void showSpackDialog() {
        // Shows and hides the dialog straight away. What remains is a built dialog in spackDialog
        // for the send tasks' onPostExecute, so this must run before any send finishes.
        spackDialog = new IsSpackDialog(this);
        spackDialog.show();
        spackDialog.dismiss();
    }

    /**
     * 初始化UDPSocket
     */
    private void initUdp() {
        try {
            // Both are fetched as singletons bound to this activity. A failure is only printed and
            // leaves the fields null.
            udpSocketClient = UdpSocketClient.getInstance(this);
            udpHeartBeat = UdpHeartBeat.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        // Only the group-detail image stays visible in the title bar, and it gets the group chat
        // icon.
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.group_chat_black_bold);
        messageListView = mPTLListView.getListView();
        // The intent must carry a bundle extra "item" holding a ChatMessageBean under key "item".
        // Without it this throws before the adapter exists.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("item");
        ChatMessageBean chatMessageBean = (ChatMessageBean) bundle.getSerializable("item");
        groupFaceCode = chatMessageBean.getFaceImageCode();
        groupName = chatMessageBean.GroupName;
        // Kept as a string, but every parseInt and server call below converts it back, so it must
        // be numeric.
        groupId = chatMessageBean.GroupId + "";
        chatFaceImageCode = chatMessageBean.FaceImageCode;
        mTitleName.setText(groupName);
        UserInfo userInfo = MainApplication.userInfo;
        if (userInfo != null) {
            userCode = userInfo.getCode();
        }
        // A new adapter on each call, so onNewIntent starts from an empty list before loadHistory
        // fills it.
        chatAdapter = new MasterGroupChatAdapter(this, chatMessageBean, null);
        chatAdapter.setOnItemClickListener(new MasterGroupChatAdapter.OnItemClick() {
            @Override
            public void onItemClick(ChatMessageBean msg) {

                // A tapped message goes to a send task. Types 2 and 3 carry a file, so its bytes
                // are reread from the local path into fileContent, which SendFile uploads.
                int msgtype = msg.MsgTypeId;
                if (msgtype == 2 || msgtype == 3) {
                    pendingFilePath = msg.getLocalPath();
                    msg.fileContent = Utils.readFileBytes(pendingFilePath);
                    sendFileTask = new SendFile().execute(msg);
                } else {
                    sendMessageTask = new SendMessageAsy().execute(msg);
                }

            }
        });
        messageListView.setAdapter(chatAdapter);
        messageListView.setSelection(messageListView.getBottom());
        mPTLListView.setOnRefreshListener(refreshListener);
        //点击后弹出输入法
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing and then hiding the keyboard, together with SOFT_INPUT_STATE_ALWAYS_HIDDEN,
        // leaves the input focused but the keyboard closed on entry.
        inputMethodManager.showSoftInput(mEtContent, 2);
        inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        // 隐藏键盘或显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mEtContent.requestFocus();
        chatAdapter.setOnAudioClickListener(new MasterGroupChatAdapter.OnAudioClick() {
            @Override
            public void onAudioClick(int side, ChatMessageBean msg, ImageView imageView) {
                // Tapping a clip marks it read and stores that before playback starts.
                msg.isRead = true;
                chatMessageDao.updateMessage(msg);
                playAudio(side, msg.getLocalPath(), imageView);
            }
        });
        // The class id is requested only when a network is present; otherwise groupClassId stays
        // 0.
        if (Common.isNetworkAvailable(MasterGroupChatActivity.this)) {
            groupClassIdTask = new GetGroupClassIdRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * 加载数据
     */
    private void loadNextPage() {
        // Same step as the pull listener, but on the shared THREAD_POOL_EXECUTOR.
        // GetDataFromDbByPager calls it once, after the first page.
        if (pagesToLoad == -1) {
            mPTLListView.completeLoading();
            mPTLListView.setCanPullDown(false);
        } else {
            pagesToLoad--;
            loadMessagesTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 播放音频
     *
     * @param side  左右消息，左：0，右，1
     * @param path  音频路径
     * @param imageView ImageView
     */
    private void playAudio(int side, String path, ImageView imageView) {
        try {
            // A tap on a different bubble first stops the old bubble's animation and restores its
            // idle image, chosen by playingSide (0 left, otherwise right).
            if (playingImageView != imageView && playingImageView != null) {
                //正在播放的动画停止播放
                Utils.stopFrameAnimation(playingImageView);
                playingImageView.setImageResource(playingSide == 0 ? R.drawable.v_anim3 : R.drawable.ut);
            }
            // Whatever is still playing is stopped and released, and the tapped bubble gets its
            // idle image. A new start below replaces that image with the animation.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                //原先动画停止播放
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Utils.stopFrameAnimation(playingImageView);
                imageView.setImageResource(side == 0 ? R.drawable.v_anim3 : R.drawable.ut);
            }
            // The same path as the clip last started means the tap was a stop: playingPath is
            // cleared and nothing starts. Example: tap A plays A, and tap A again stops it.
            // Tapping A after it finished plays it again, because onCompletion cleared
            // playingPath.
            if (!playingPath.equals(path)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    // An IOException from the data source or from prepare() is only printed, and
                    // playingPath keeps its earlier value.
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playingPath = path;
                    Utils.startFrameAnimation(imageView, side == 0 ? R.drawable.auto_playing_left : R.drawable.auto_playing);
                    // When a clip ends by itself, the player is released and the bubble goes back
                    // to its idle image.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            playingPath = "";
                            Utils.stopFrameAnimation(imageView);
                            imageView.setImageResource(side == 0 ? R.drawable.v_anim3 : R.drawable.ut);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                playingPath = "";
            }
            // Recorded even after a stop, so the next call knows which bubble to reset.
            playingImageView = imageView;
            playingSide = side;
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 切换到语音输入模式
     */
    private void enterAudioMode() {
        try {
            // Called once RECORD_AUDIO is granted or not needed. It closes the more menu, the
            // emoji panel and the keyboard, so only the record control shows.
            setAudioInputMode(true);
            mMoreMenu.setVisibility(View.GONE);
            isMoreMenuShown = false;
            faceRelativeLayout2.hideFaceChoose();
            KeyBoardUtils.hideKeyboard(mEtContent, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Bitmap saveImageFromUri(Uri uri) {
        try {
            // The file name is an MD5 of the current time in milliseconds, in the chat photo
            // directory.
            String imgName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // pendingFilePath is set before writing, so case 1 of onActivityResult then sends this
            // file.
            pendingFilePath = PathUtil.getChatPhotoDir() + imgName + ".jpg";
            //Write file
            String filePath = pendingFilePath;
            FileOutputStream stream = new FileOutputStream(filePath);
            //压缩图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
            //Cleanup
            stream.flush();
            stream.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查相机权限
     */
    private void checkCameraPermission() {
        // Runtime permissions exist from API 23 (M). Below that, or when already granted, the
        // camera opens at once; otherwise the answer returns to onRequestPermissionsResult under
        // REQUEST_CAMERA_CODE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            //否则继续申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * 发送图片、音频文件
     *
     * @param fileData byte[]
     * @param msgTypeId int
     */
    private void sendFileMessage(byte[] fileData, int msgTypeId) {
        try {
            // Builds an outgoing file message from pendingFilePath, so callers must set that path
            // first. The message is shown at once with state 1 and msgId -1, and SendFile later
            // sets state 2 or 3 on the same object.
            ChatMessageBean msg = new ChatMessageBean();
            msg.setMyUserCode(userCode);
            msg.fileContent = fileData;
            msg.setSendCode(groupId);
            // parseInt throws for a non-numeric groupId. The catch below reports it through
            // ExCatch, and nothing is shown or sent.
            msg.GroupId = Integer.parseInt(groupId);
            msg.GroupName = groupName;
            msg.setAmrSecond(audioSeconds);
            msg.setIsFromMe(true);
            msg.setMsgId(-1);
            msg.setIsRead(true);
            msg.MsgTypeId = msgTypeId;
            msg.setState(1);
            // The group's face code and name are copied so the bubble and the stored row carry
            // them; empty values leave the bean's own values.
            if (!TextUtils.isEmpty(groupFaceCode)) {
                msg.setFaceImageCode(groupFaceCode);
            }

            if (!TextUtils.isEmpty(groupName)) {
                msg.setName(groupName);
                msg.setSendName(groupName);
            }
            // Local send time, used until the server returns its own.
            msg.setSendTime(DateUtil.dateTimeFormat.format(new Date()));
            msg.setSendTimeLong(new Date().getTime());
            String fileName = new File(pendingFilePath).getName();
            // Content is just the file name; the bytes travel in fileContent.
            msg.setContent(fileName);
            msg.setLocalPath(pendingFilePath);
            chatAdapter.addMessage(msg);
            sendFileTask = new SendFile().execute(msg);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 调用相册
     */
    private void openAlbum() {
        try {
            // Bimp is cleared first so the album starts with no picks, and a limit of one picture
            // is passed under photo_tatol_number. The chosen path is read from Bimp.paths when a
            // type 67 event arrives.
            Bimp.reset();
            Intent allbum_Intent = new Intent(this, AlbumActivity.class).putExtra("photo_tatol_number", 1);
            startActivity(allbum_Intent);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 开始语音录制
     */
    private void startRecording() {
        // Records AMR narrowband from the microphone into a new .amr file in the chat audio
        // directory and puts its path in pendingFilePath. Errors from prepare or start are only
        // printed, and mediaRecorder stays set.
        String imgName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
        pendingFilePath = PathUtil.getChatAudioDir() + imgName + ".amr";
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(pendingFilePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止语音录制
     */
    private void stopRecording() {
        // Needs a recording begun by startRecording: mediaRecorder must be non-null, and
        // MediaRecorder.stop throws IllegalStateException on a recorder that never started.
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * 调用相机
     */
    private void openCamera() {
        // pendingFilePath gets a fresh .jpg path here. The photo callback later replaces it with
        // the path GCMedia reports.
        String imgName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
        pendingFilePath = PathUtil.getChatPhotoDir() + imgName + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean sdcardExistEd = isSdcardMounted(); //检测sd是否可用
        // Without mounted external storage, only a toast appears.
        if (sdcardExistEd) {
        // GCPermission asks for CAMERA and READ_EXTERNAL_STORAGE together, and its callback
        // receives a single boolean.
        GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean b) {
                if (b){
                    GCMedia.getInstance().takePhoto(MasterGroupChatActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String s) {
                            LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "GCMedia: " + s);
                            pendingFilePath = s;
                            //保存图片到本地
                            ChatUtil.saveBitmap(BitmapFactory.decodeFile(pendingFilePath),pendingFilePath);
                            byte[] fileData = Utils.readFileBytes(pendingFilePath);
                            sendFileMessage(fileData, 2);
                        }
                    });
                }else {
                    showToast(getString(R.string.user_forbid_camera_permission));
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            return;
        }
    }

    private void initEvent() {
        // A finished recording arrives with its path and its length in seconds, and is sent as
        // type 3.
        mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
            @Override
            public void onRecorded(String paths, int second) {
                pendingFilePath = paths;
                audioSeconds = second;
                byte[] fileData = Utils.readFileBytes(pendingFilePath);
                sendFileMessage(fileData, 3);
            }
        });
        //添加监听，实现不同的气泡输入效果
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button shows only while the box has text; otherwise the more button
                // takes its place.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    mSendMessage.setVisibility(View.GONE);
                    mMore.setVisibility(View.VISIBLE);
                } else {
                    mMore.setVisibility(View.GONE);
                    mSendMessage.setVisibility(View.VISIBLE);
                }
            }
        });
        faceRelativeLayout2.setOnClick(new FaceRelativeLayout2.OnClick() {
            @Override
            public void onClick(int position) {
                //点击对象
                if (position == 0) {
                    if (isAudioInputMode)
                        setAudioInputMode(false);
                    mMoreMenu.setVisibility(View.GONE);
                    isMoreMenuShown = false;
                }
            }

            @Override
            public void onEditClicked() {
                mMoreMenu.setVisibility(View.GONE);
                isMoreMenuShown = false;
            }
        });
    }

    /**
     * 加载历史消息数据
     */
    public void loadHistory() {
        // The page count is the row count divided by PAGE_SIZE, rounded up. 25 rows give 2 with
        // remainder 5, so 3 pages, while 20 rows give exactly 2. With no rows pageCount is 0, the
        // first offset is -10, the query returns null and the placeholder shows.
        long chatHistoryCount = chatMessageDao.countByGroupId(groupId);

        if (chatHistoryCount % PAGE_SIZE == 0)
            pageCount = (int) (chatHistoryCount / PAGE_SIZE);
        else
            pageCount = (int) (chatHistoryCount / PAGE_SIZE) + 1;

        // pagesToLoad starts at the last page, whose offset (pageCount-1)*PAGE_SIZE is read first.
        // Each later load lowers it by one, and -1 marks that the offset has gone below zero.
        pagesToLoad = pageCount;
        loadMessagesTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //清除历史消息列表中的未读数量
        chatMessageDao.markGroupRead(userCode, groupId);
    }

    /**
     * 初始化数据库
     */
    public void initDao() {
        // Must run before loadHistory, which queries chatMessageDao at once.
        chatMessageDao = new ChatMessageDao(this);
        noticeDao = new NoticeDao(this);
    }

    public boolean isOutsideEditText(View v, MotionEvent ev) {
        // True only when the focused view is an EditText and the touch lies outside its rectangle
        // in the window. The tests are strict, so the border counts as outside: a field at left 0
        // with width 200 treats x 0 and x 200 as outside and x 100 as inside. A null or
        // non-EditText view gives false.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    public void setAudioInputMode(boolean enable) {
        // Swaps the text row for the GXAudioText record control and changes the toggle icon.
        // isAudioInputMode records which one is showing, for the show_audio click.
        mShowAudio.setImageResource(enable ? R.drawable.gongxiu_mic : R.drawable.gongxiu_keyboard);
        mAudio.setVisibility(enable ? View.VISIBLE : View.GONE);
        mEditText.setVisibility(enable ? View.GONE : View.VISIBLE);
        isAudioInputMode = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused EditText hides the keyboard, and the press is then
        // dispatched normally. Every other action goes to the window and, if the window does not
        // consume it, to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 returns early without data. Otherwise the picked image is saved to
        // pendingFilePath and, with no break, falls into case 1 and is sent. Case 1 alone sends a
        // file already at pendingFilePath, and resultCode is not checked.
        switch (requestCode) {
            case 0:
                if (null == data) {
                    return;
                }
                Uri uri = data.getData();
                saveImageFromUri(uri);
            case 1:
                // Nothing is sent when no file exists at pendingFilePath.
                if (new File(pendingFilePath).exists()) {
                    //保存图片到本地
                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(pendingFilePath),pendingFilePath);
                    sendFileMessage(Utils.readFileBytes(pendingFilePath), 2);
                }

        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.camera,

            R.id.show_audio, R.id.send_message, R.id.ll_tv_content, R.id.photo, R.id.more})
    public void onClick(View v) {
        // Clicks arrive here from the binder's debouncing listeners, and the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.title_back:
                // Back in the title bar posts the same type 74 event as the hardware back key,
                // then finishes.
                EventBus.getDefault().post(new EventBusMessage(74));
                finish();
                break;
            case R.id.title_img1:
                // groupClassId is still 0 if GetGroupClassIdRequest has not finished.
                startActivity(new Intent(this, GroupDetailActivity.class).putExtra("group_id", Integer.valueOf(groupId))
                        .putExtra("group_name", groupName)
                        .putExtra("group_class_id", groupClassId)
                        .putExtra("group_IS_GROUPER", 1));
                break;
            case R.id.photo:
                // Album, camera and text sending all require UserTypeUtil.checkRealNameVerified;
                // otherwise a toast shows and CelebrityActivity opens.
                if (UserTypeUtil.checkRealNameVerified()) {
                    openAlbum();

                } else {
                    showToast(getString(R.string.no_celebrity));
                    startActivity(new Intent(this, CelebrityActivity.class));
                }
                break;
            case R.id.camera:
                if (UserTypeUtil.checkRealNameVerified()) {
                    checkCameraPermission();
                } else {
                    showToast(getString(R.string.no_celebrity));
                    startActivity(new Intent(this, CelebrityActivity.class));
                }
                break;

            case R.id.show_audio:
                // The toggle works both ways. Leaving audio mode brings back the keyboard with the
                // cursor at the end. Entering it first needs RECORD_AUDIO on API 23 and above, and
                // the answer comes back under REQUEST_PERMISSION_CODE.
                if (isAudioInputMode) {
                    //如果是语音输入模式，点击后弹出输入法
                    setAudioInputMode(false);
                    KeyBoardUtils.showKeyboard(mEtContent, this);
                    mEtContent.requestFocus();
                    mEtContent.setSelection(mEtContent.getText().length());
                } else {
                    //如果不是语音输入模式
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                    == PackageManager.PERMISSION_GRANTED) {
                        enterAudioMode();
                    } else {
                        //否则继续申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_CODE);
                    }
                }
                break;
            case R.id.send_message:
                try {
                    if (UserTypeUtil.checkRealNameVerified()) {
                        // The text is trimmed, so input of only whitespace is refused with a
                        // toast.
                        String content = mEtContent.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ChatMessageBean msg = new ChatMessageBean();
                        msg.setMyUserCode(userCode);
                        msg.setContent(content);
                        // Text messages carry an empty sendCode, while file messages carry groupId
                        // there.
                        msg.setSendCode("");
                        msg.GroupId = Integer.parseInt(groupId);
                        msg.GroupName = groupName;
                        msg.setIsFromMe(true);
                        msg.setMsgId(-1);
                        msg.setIsRead(true);
                        msg.setState(1);
                        if (!TextUtils.isEmpty(groupFaceCode)) {
                            msg.setFaceImageCode(groupFaceCode);
                        }
                        if (!TextUtils.isEmpty(groupName)) {
                            msg.setName(groupName);
                            msg.setSendName(groupName);
                        }
                        msg.setSendTime(DateUtil.dateTimeFormat.format(new Date()));
                        msg.setSendTimeLong(new Date().getTime());
                        // The bubble is added before sending so it shows at state 1 at once.
                        // SendMessageAsy changes the same object and then refreshes the adapter.
                        chatAdapter.addMessage(msg);
                        sendMessageTask = new SendMessageAsy().execute(msg);
                        //点击后弹出输入法
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(v, 2);
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // Clearing the text also brings back the more button in place of the send
                        // button, through the TextWatcher.
                        mEtContent.setText("");
                        messageListView.setSelection(messageListView.getBottom());
                    } else {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
            case R.id.more:
                // Opening the menu also leaves audio mode and closes the emoji panel and the
                // keyboard, so only one input panel shows at a time.
                if (isMoreMenuShown) {
                    mMoreMenu.setVisibility(View.GONE);
                    isMoreMenuShown = false;
                } else {
                    mEtContent.requestFocus();
                    mMoreMenu.setVisibility(View.VISIBLE);
                    isMoreMenuShown = true;
                    setAudioInputMode(false);
                    faceRelativeLayout2.hideFaceChoose();
                    KeyBoardUtils.hideKeyboard(mEtContent, this);
                }
                break;
            case R.id.ll_tv_content:
                try {
                    // Closing the banner stores the notice as closed. MasterNoticeRequest copies
                    // that flag onto the fetched notice with the same id, so the banner stays
                    // hidden on the next start.
                    mMasterTeamChatNotice.setVisibility(View.GONE);
                    currentNotice.setClosed(true);
                    noticeDao.update(currentNotice);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before initView touches them, the DAOs exist before
        // loadHistory queries them, and showSpackDialog builds the dialog before any send can
        // finish.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_group_chat);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initUdp();
        initDao();
        loadHistory();
        // cancelNotice stays true while this screen exists; onDestroy sets it back to false.
        SpUtil.putBoolean(this, "cancelNotice", true);
        RingUtils.cancelNotification();
        showSpackDialog();
        initEvent();
        EventBus.getDefault().post(new EventBusMessage(83));
    }

    @Override
    protected void onDestroy() {
        // ButterKnife and EventBus are released first. Then each stored task is cancelled with
        // interruption and the media player is released. An exception is reported through ExCatch
        // and skips the rest of the cleanup.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);

            SpUtil.putBoolean(this, "cancelNotice", false);
            if (loadMessagesTask != null) {
                loadMessagesTask.cancel(true);
                loadMessagesTask = null;
            }
            if (noticeTask != null) {
                noticeTask.cancel(true);
                noticeTask = null;
            }
            if (groupClassIdTask != null) {
                groupClassIdTask.cancel(true);
                groupClassIdTask = null;
            }
            if (sendFileTask != null) {
                sendFileTask.cancel(true);
                sendFileTask = null;
            }
            if (sendMessageTask != null) {
                sendMessageTask.cancel(true);
                sendMessageTask = null;
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // Runs on the main thread for each EventBusMessage. The type picks the action, and other
        // types are ignored.
        try {
            if (93 == message.getType()) {
                // Type 93 brings a list of messages. Only those whose GroupId matches this group
                // are appended; then the group is marked read and the placeholder hidden. Example:
                // in chat 5, a list with groups 5 and 7 appends only the group 5 entries.
                List<ChatMessageBean> updateList = (List<ChatMessageBean>) message.getContent();
                LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "updateLis: " + updateList);
                if (updateList != null && updateList.size() > 0) {
                    List<ChatMessageBean> list = new ArrayList<>();
                    for (ChatMessageBean chatMessageBean : updateList) {
                        if (!TextUtils.isEmpty(groupId) && groupId.equals(chatMessageBean.GroupId + "")) {
                            list.add(chatMessageBean);
                        }
                    }
                    if (list.size() > 0) {
                        chatAdapter.appendMessages(list);
                        chatMessageDao.markGroupRead(userCode, groupId);
                        noChatRecord.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Type 71 closes the screen.
            if (71 == message.getType()) {
                finish();
            }
            if (67 == message.getType()) {
                // Type 67 takes the first path in Bimp.paths, decodes it and saves a copy under a
                // fresh .jpg name. Bimp is then reset and the copy is sent as type 2. An empty
                // path list throws on get(0), which is reported through ExCatch.
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < Bimp.paths.size(); i++) {

                    String path = Bimp.paths.get(i);
                    pathList.add(Bimp.paths.get(i));

                }
                String imgName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
                pendingFilePath = PathUtil.getChatPhotoDir() + imgName + ".jpg";

                //保存图片到本地
                ChatUtil.saveBitmap(BitmapFactory.decodeFile(pathList.get(0)),pendingFilePath);

                Bimp.reset();
                sendFileMessage(Utils.readFileBytes(pendingFilePath), 2);

            }
            // Type 287 carries a group id followed by a name. When the id matches, the title shows
            // the name, and an empty name clears it.
            if (287 == message.getType()) {
                List<String> list = (List<String>) message.getContent();
                if (list.get(0).equals(groupId)) {
                    groupName = list.get(1);
                    if (!TextUtils.isEmpty(groupName))
                        mTitleName.setText(groupName);
                    else
                        mTitleName.setText("");
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it posts type 74 and finishes instead of running the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventBusMessage(74));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so initView reads the new group. The rest repeats onCreate's
        // setup for that group, replacing the adapter and reloading history.
        setIntent(intent);
        initView();
        initUdp();
        initDao();
        loadHistory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, since each request made here asks for one permission. A
        // denial does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted camera request opens the camera; a granted microphone request enters audio
        // mode.
        if (grantResults != null) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_CAMERA_CODE) {
                        openCamera();
                    } else if (requestCode == REQUEST_PERMISSION_CODE) {
                        enterAudioMode();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        // While started, MainApplication.currentUrl holds this groupId and isDebugFlagB is true,
        // and onStop clears both. The notice banner is fetched again on each start.
        super.onStart();
        MainApplication.isDebugFlagB = true;
        MainApplication.currentUrl = groupId;
        noticeTask = new MasterNoticeRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainApplication.isDebugFlagB = false;
        MainApplication.currentUrl = "";
    }

    // 发送消息
    private class SendMessageAsy extends AsyncTask<ChatMessageBean, Void, Boolean> {

        /**
         * The message being sent and the text to show afterwards. doInBackground writes both and
         * onPostExecute reads them.
         */
        private ChatMessageBean message;
        private String errorText;

        @Override
        protected Boolean doInBackground(ChatMessageBean... objMessage) {
            try {
                // Without a network the task waits five seconds and then tries anyway.
                if (!Common.isNetworkAvailable(MasterGroupChatActivity.this)) {
                    SystemClock.sleep(5000);
                }
                message = objMessage[0];
                // The server address comes from the HTTP preference. Without it, the message fails
                // with the 404 text.
                String ip = SpUtil.getString2(MasterGroupChatActivity.this, "HTTP");
                if (!TextUtils.isEmpty(ip)) {
                    CustomParameterAppCall call = Chat.sendMessage(ip, Integer.parseInt(groupId), message.getContent());
                    // An empty Error means success, and Result then holds the server's send time,
                    // which replaces the local one. If that time does not parse, sendTimeLong
                    // keeps the current time while sendTime still takes the server string.
                    if (call != null && "".equals(call.Error)) {
                        Object resObject = call.Result;
                        if (resObject != null) {
                            String sendTime = resObject.toString();
                            long sendTimeLong = new Date().getTime();
                            try {
                                sendTimeLong = DateUtil.dateTimeFormat.parse(sendTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //发送成功
                            message.setSendTime(sendTime);
                            message.setSendTimeLong(sendTimeLong);
                            // State 2 marks a successful send and 3 a failed one, replacing the 1
                            // set when the bubble was added.
                            message.setState(2);
                        } else {
                            //发送失败
                            message.setState(3);
                            errorText = getString(R.string.recevier_error_from_service);
                        }
                    } else {
                        // The failure text is the server's Error, or a connection message when the
                        // call itself came back null.
                        message.setState(3);
                        if (call != null)
                            errorText = call.Error;
                        else
                            errorText = getString(R.string.connect_service_error);
                    }
                } else {
                    errorText = getString(R.string.connect_service_error_404);
                    message.setState(3);
                }
                LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "onPostExecute: " + errorText);
                //如果消息被禁言，则不保持到数据库
                if (errorText != null && errorText.contains(getString(R.string.gx_say))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.getMessages().remove(message);
                            chatAdapter.notifyDataSetChanged();
                        }
                    });
                    return false;
                } else {
                    chatMessageDao.saveUserMessage(message);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // The adapter is refreshed because doInBackground changed the shown bean in place.
                chatAdapter.notifyDataSetChanged();
                if (chatAdapter != null && chatAdapter.getCount() != 0) {
                    noChatRecord.setVisibility(View.INVISIBLE);
                } else {
                    noChatRecord.setVisibility(View.VISIBLE);
                }
                // Errors appear in spackDialog, which a Handler closes after 3000 ms unless the
                // activity is finishing.
                if (!TextUtils.isEmpty(errorText)) {
                    spackDialog.setText(errorText);
                    spackDialog.show();
                    //3s后自动消失自定义对话框
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (MasterGroupChatActivity.this != null && !MasterGroupChatActivity.this.isFinishing()) {
                                spackDialog.dismiss();
                            }

                        }
                    }, 3000);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

    }


    /**
     * Fetches the group's notices, keeps the closed flag the user set on this device, and shows
     * the first notice in the banner unless it is closed.
     */
    private class MasterNoticeRequest extends AsyncTask<Void, Void, List<NoticeBean>> {

        @Override
        protected List<NoticeBean> doInBackground(Void... params) {
            try {
                List<NoticeBean> currentNoticeList;
                // When the call reports no error, Result is turned back into JSON and parsed with
                // a TypeToken to get typed NoticeBean objects.
                AppCall call = Group.listNotice(Integer.parseInt(groupId), 1, 1);
                if (call != null && "".equals(call.Error)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<NoticeBean>>() {
                    }.getType();
                    currentNoticeList = gson.fromJson(gson.toJson(call.Result), type);
                } else {
                    currentNoticeList = null;
                }
                List<NoticeBean> databaseNoticeList = noticeDao.getByGroupId(Integer.valueOf(groupId));
                if (currentNoticeList != null) {
                    // Matching by id copies isClosed from the stored rows onto the fetched ones.
                    // Notices not stored yet keep the value parsed from the response.
                    for (int i = 0; i < currentNoticeList.size(); i++) {
                        for (int j = 0; j < databaseNoticeList.size(); j++) {
                            if (currentNoticeList.get(i).getId() == databaseNoticeList.get(j).getId()) {
                                currentNoticeList.get(i).setClosed(databaseNoticeList.get(j).isClosed);
                            }
                        }
                    }
                }
                //先删除再存入
                noticeDao.deleteByGroupId(Integer.valueOf(groupId));
                // Stored rows are replaced rather than merged, so notices the server no longer
                // returns disappear locally too.
                noticeDao.addAll(currentNoticeList);
                return currentNoticeList;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<NoticeBean> beanList) {
            super.onPostExecute(beanList);
            try {
                // Only the first notice is considered; a closed notice or an empty result hides
                // the banner.
                if (beanList != null && beanList.size() > 0 && !beanList.get(0).isClosed) {
                    currentNotice = beanList.get(0);
                    ImageLoadingManage.setRoundFaceImage(currentNotice.getFaceImageCode(), mMasterTeamChatNoticeImg);
                    mMasterTeamChatNoticeTxt.setText(currentNotice.Contents);
                    mMasterTeamChatNotice.setVisibility(View.VISIBLE);
                } else {
                    mMasterTeamChatNotice.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Uploads the message's bytes, then posts the reference returned by the upload to the group,
     * with the same state and error steps as SendMessageAsy.
     */
    private class SendFile extends AsyncTask<ChatMessageBean, Void, Boolean> {
        private ChatMessageBean message;
        private String errorText;
        private String fileType;

        @Override
        protected Boolean doInBackground(ChatMessageBean... objects) {
            try {
                if (!Common.isNetworkAvailable(MasterGroupChatActivity.this)) {
                    SystemClock.sleep(5000);
                }
                message = objects[0];
                LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "doInBackground: " + message);
                int messageType = message.MsgTypeId;
                // Type 2 uploads as .jpg and type 3 as .amr; any other type leaves fileType null
                // in the URL.
                if (messageType == 2) {
                    fileType = ".jpg";
                } else if (messageType == 3) {
                    fileType = ".amr";
                }
                // The file extension and MainApplication.processName go into the upload query.
                String url = Config.uploadUrl + "?t=9&id=" + MainApplication.processName + "&f=" + fileType;
                String responseFromPost = Http.httpImgUrlConnection(url, message.fileContent, false);
                if (responseFromPost != null) {
                    LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "SendFile: " + responseFromPost);
                    JSONObject responseFromPostObject;
                    try {
                        responseFromPostObject = new JSONObject(responseFromPost);
                        // The upload reply is JSON with a boolean succeed and a string msg. On
                        // success msg is the reference passed to Chat.SendFile; otherwise it
                        // becomes the error text.
                        boolean isSuccess = responseFromPostObject.getBoolean("succeed");
                        String msg = responseFromPostObject.getString("msg");
                        if (isSuccess) {
                            String ip = SpUtil.getString2(MasterGroupChatActivity.this, "HTTP");
                            if (!TextUtils.isEmpty(ip)) {
                                CustomParameterAppCall call = Chat.SendFile(ip, Integer.parseInt(groupId), message.MsgTypeId, msg, message.getAmrSecond());
                                LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "SendFile: " + call.Result);
                                LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "SendFile: " + call.Error);
                                if (call != null && "".equals(call.Error)) {
                                    Object resObject = call.Result;
                                    String sendTime = "";
                                    long sendTimeLong;
                                    if (resObject != null) {
                                        //发送成功
                                        sendTime = resObject.toString();
                                        sendTimeLong = new Date().getTime();
                                        try {
                                            sendTimeLong = DateUtil.dateTimeFormat.parse(sendTime).getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        message.setSendTime(sendTime);
                                        message.setSendTimeLong(sendTimeLong);
                                        message.setState(2);
                                    } else {
                                        //发送失败
                                        message.setState(3);
                                        errorText = getString(R.string.recevier_error_from_service);
                                    }
                                } else {
                                    message.setState(3);
                                    if (call != null)
                                        errorText = call.Error;
                                    else
                                        errorText = getString(R.string.connect_service_error);
                                }
                            } else {
                                errorText = getString(R.string.connect_service_error_404);
                                message.setState(3);
                            }
                            LogUtil.getInstance().logDebug("MasterGroupChatSActivity", "onPostExecute: " + errorText);
                            // A gx_say error is replaced by the you_are_forbid text and the bubble
                            // is removed, while the message is still stored below.
                            if (errorText != null && errorText.contains(getString(R.string.gx_say))) {
                                errorText = getString(R.string.you_are_forbid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatAdapter.getMessages().remove(message);
                                        chatAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            message.setState(3);
                            errorText = msg;
                        }
                    } catch (Exception ex) {
                        // A reply that is not the expected JSON marks the message failed, with no
                        // error text.
                        message.setState(3);
                        ex.printStackTrace();
                    }
                }
                // Stored whatever happened, including a null upload reply, which leaves state at 1
                // and no error text.
                chatMessageDao.saveUserMessage(message);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Same result step as in SendMessageAsy, except the error also appears as a toast.
                chatAdapter.notifyDataSetChanged();
                if (chatAdapter != null && chatAdapter.getCount() != 0)
                    noChatRecord.setVisibility(View.INVISIBLE);
                else
                    noChatRecord.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(errorText)) {
                    spackDialog.setText(errorText);
                    spackDialog.show();
                    Toast.makeText(MasterGroupChatActivity.this, errorText, Toast.LENGTH_SHORT).show();
                    //3s后自动消失自定义对话框
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!MasterGroupChatActivity.this.isFinishing()) {
                                spackDialog.dismiss();
                            }
                        }
                    }, 3000);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Asks the server for the group's class id. Any failure returns null, and onPostExecute then
     * keeps groupClassId as it was.
     */
    private class GetGroupClassIdRequest extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                AppCall call = Group.getGroupClassId(Integer.parseInt(groupId));
                if (null != call && "".equals(call.Error)) {
                    String classId = call.Result.toString();
                    // The last two characters are cut before parsing, so a result written as 5.0
                    // becomes 5. A string shorter than two characters throws, and null is
                    // returned.
                    classId = classId.substring(0, classId.length() - 2);
                    return Integer.valueOf(classId);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer Id) {
            super.onPostExecute(Id);
            try {
                if (null != Id) {
                    groupClassId = Id;
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


}
