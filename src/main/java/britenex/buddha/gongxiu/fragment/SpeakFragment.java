/*
 * Runs a live chat panel: it lists incoming messages, sends text, voice, image and file messages,
 * plays received gift animations, and shows a notice bar and a detail card. Work enters from two
 * directions. Taps reach onViewClicked, and EventBus messages reach onEventMainThread, where an
 * integer type selects a list append, a gift lookup, a notice or a layout refresh. Each network
 * action runs as an AsyncTask on its own new cached thread pool and applies its result in
 * onPostExecute. Setup runs in onViewCreated, and onDestroyView unregisters from the bus and
 * cancels the stored tasks.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.config.Config;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gongxiu.adapter.ChatList2Adapter;
import britenex.buddha.gongxiu.sendgift.entity.GiftModel;
import britenex.buddha.gongxiu.sendgift.view.GiftControl;
import britenex.buddha.gongxiu.sendgift.view.GiftFrameLayout;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName :SpeakFragment
 * @Description : 发言
 */
public class SpeakFragment extends BaseFragment {

    /**
     * Used only as the tag for the debug log written when a voice recording finishes.
     */
    private static final String logTag = "SpeakFragment";

    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.speak_main_text7audio)
    ImageView mSpeakMainText7audio;
    @Bind(R.id.speak_main_text_et)
    EditText mSpeakMainTextEt;
    @Bind(R.id.speak_main_input_ll)
    LinearLayout mSpeakMainInputLl;
    @Bind(R.id.speak_main_audio)
    GXAudioText mSpeakMainAudio;
    @Bind(R.id.speak_main_add)
    ImageView mSpeakMainAdd;
    @Bind(R.id.speak_main2common)
    ImageView mSpeakMain2common;
    @Bind(R.id.speak_main_ll)
    LinearLayout mSpeakMainLl;
    @Bind(R.id.speak_common_text_et)
    EditText mSpeakCommonTextEt;
    @Bind(R.id.speak_common_gift)
    ImageView mSpeakCommonGift;
    @Bind(R.id.speak_common2main)
    ImageView mSpeakCommon2main;
    @Bind(R.id.speak_common_ll)
    LinearLayout mSpeakCommonLl;
    @Bind(R.id.photo)
    ImageView mPhoto;
    @Bind(R.id.camera)
    ImageView mCamera;
    @Bind(R.id.file)
    ImageView mFile;
    @Bind(R.id.more_menu_ll)
    LinearLayout mMoreMenuLl;
    @Bind(R.id.gift_layout1)
    GiftFrameLayout mGiftLayout1;
    @Bind(R.id.gift_layout2)
    GiftFrameLayout mGiftLayout2;
    @Bind(R.id.speak_notice_tv)
    TextView mSpeakNoticeTv;
    @Bind(R.id.speak_notice_close)
    ImageView mSpeakNoticeClose;
    @Bind(R.id.speak_notice)
    LinearLayout mSpeakNotice;
    @Bind(R.id.speak_main_image)
    ImageView mSpeakMainImage;
    @Bind(R.id.speak_main_name)
    TextView mSpeakMainName;
    @Bind(R.id.speak_main_onlineusers)
    TextView mSpeakMainOnlineusers;
    @Bind(R.id.speak_main_followusers)
    TextView mSpeakMainFollowusers;
    @Bind(R.id.speak_main_follow)
    ImageView mSpeakMainFollow;
    @Bind(R.id.speak_main_close)
    ImageView mSpeakMainClose;
    @Bind(R.id.speak_main_detail)
    RelativeLayout mSpeakMainDetail;

    /**
     * Set through newInstance, or read back from the arguments by a fragment the system recreates,
     * and read by every send task and layout decision.
     */
    private GxData gxData;
    private AnimationManage animationManage;
    /**
     * Backing list shared with chatAdapter; event type 45 appends to it in place, so it has to
     * stay the same instance the adapter was built with.
     */
    private ArrayList<DtoGetLiveMsg> liveMsgs;
    /**
     * Guards the one-time part of showDetailPanel: true until that part first runs with a live
     * activity, false afterwards. onDestroyView does not reset it.
     */
    private boolean viewNotInitialized = true;
    private RecyclerViewManage recyclerViewManage;
    private ChatList2Adapter chatAdapter;
    /**
     * Filled from the local database in initGiftDialog; ShowGiftMake matches incoming gift ids
     * against it and returns nothing while it is null.
     */
    private List<DtoGetGifts> gifts;
    private GiftControl giftControl;
    /**
     * Set in onPreExecute and cleared in onPostExecute of SendLiveMsg and SendLiveChat, or in
     * onDestroyView, which cancels them. While it is true, a further tap does not start a second
     * text send. Both input boxes share this one flag.
     */
    private boolean sending = false;
    /**
     * Cleared by the notice close tap; from then on, type 39 messages for this fragment instance
     * no longer show the notice bar.
     */
    private boolean noticeEnabled = true;
    /**
     * Set by the close tap on the detail card, after which showDetailPanel no longer changes the
     * card's visibility in its every-call part.
     */
    private boolean detailClosed = false;
    private GCDialog giftDialog;
    /**
     * Holds the most recently started task of each kind so onDestroyView can cancel it. Starting
     * another task of the same kind overwrites the handle, so only the latest of each kind gets
     * cancelled.
     */
    private AsyncTask fileTask, giftTask, msgTask, chatTask, giftShowTask, followTask;


    /**
     * Factory that stores gxData on the instance and in the arguments, which a fragment recreated
     * by the system gets back; initData reads it from there. Every other method in this class
     * reads gxData without a null check.
     */
    public static SpeakFragment newInstance(GxData gxData) {
        SpeakFragment fragment = new SpeakFragment();
        fragment.gxData = gxData;
        Bundle args = new Bundle();
        args.putSerializable("gxData", gxData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // during inflation.
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_speak, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so bus events reach this fragment only while
        // the bound view fields are set.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {

    }

    /**
     * Called from onViewCreated before initEvent. It builds the adapter over liveMsgs and the gift
     * controller over the two gift layouts, which the bus handler and ShowGiftMake use later.
     */
    private void initData() {
        if (gxData == null) {
            // Covers a fragment recreated by the system, whose gxData field starts null but whose
            // arguments still hold the value stored by newInstance.
            gxData = (GxData) getArguments().getSerializable("gxData");
        }
        initGiftDialog();//初始化礼物弹窗
        animationManage = new AnimationManage();
        liveMsgs = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        chatAdapter = new ChatList2Adapter(getActivity(), liveMsgs);

        recyclerViewManage.setupPlainList(mRecyclerview, chatAdapter,
                recyclerViewManage.createLinearLayoutManager(1));
        giftControl = new GiftControl(getContext());
        giftControl.setGiftLayout(mGiftLayout1, mGiftLayout2);
    }

    /**
     * Wires the recording callbacks and the two text watchers. It relies on initData having
     * already run, since the common watcher reads gxData.
     */
    private void initEvent() {
        mSpeakMainAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
            @Override
            public void onRecorded(String path, int time) {
                //发送语音
                LogUtil.getInstance().logDebug(logTag, "setOnPathCallBack: " + time);
                // A voice clip goes as file type 3 with the path and the recording time as
                // strings. SendLiveMsgFile reads the third string only for type 3, using it in
                // place of the file size.
                fileTask = new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                        Integer.toString(3), path, Integer.toString(time));
            }
        });
        mSpeakMainAudio.setOnTouchListener(new GXAudioText.OnTouchListener() {
            @Override
            public void onStart() {
                // Posts type 13 with false when recording starts and true when it ends. This
                // class's own handler has no case for 13, so the message only matters to other
                // subscribers.
                EventBus.getDefault().post(new EventBusMessage(13, false));
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new EventBusMessage(13, true));
            }

            @Override
            public void onMove() {

            }
        });
        mSpeakMainTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text decides the icon, so whitespace-only input counts as empty and
                // keeps the add icon. That matches sendMainInput, which toggles the menu instead
                // of sending when the trimmed text is empty.
                String s = editable.toString().trim();
                if (s.length() == 0) {
                    mSpeakMainAdd.setImageResource(R.drawable.gongxiu_add);
                } else {
                    mSpeakMainAdd.setImageResource(R.drawable.gx_send);
                }
            }
        });
        mSpeakCommonTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                // For user class 1 the send button shows only while the common box holds non-blank
                // text; for any other class it keeps the send image whether or not text is
                // present.
                if (gxData.getUserClassId() == 1) {
                    if (s.length() == 0) {
                        mSpeakCommonGift.setVisibility(View.GONE);
                    } else {
                        mSpeakCommonGift.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (s.length() == 0) {
                        mSpeakCommonGift.setImageResource(R.drawable.gx_send);
                    } else {
                        mSpeakCommonGift.setImageResource(R.drawable.gx_send);
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initGiftDialog() {
        // Reads the gift list and the stored gift_count once, when the fragment's data is set up.
        // If the database read or the dialog construction throws, the error is reported and
        // giftDialog stays null, which toggleGiftDialog checks for. The dialog's remaining-count
        // text is later refreshed by SendLiveChatGift.
        try {
            gifts = new DtoGetGiftsDao(getContext()).queryAll();//从数据库查询礼物列表
            int gift_count = SpUtil.getInt2(getContext(), "gift_count");//可赠送的礼物数量
            giftDialog = new DialogManage().showGivingGiftDialog("", gift_count, gifts, getActivity(), new DialogManage.OnGiftListener() {
                @Override
                public void onGiftSelected(DtoGetGifts gift, int count) {
                    // Only the chosen gift's id reaches the task; SendLiveChatGift builds its
                    // request with a quantity of 1.
                    giftTask = new SendLiveChatGift().executeOnExecutor(Executors.newCachedThreadPool(),
                            new Integer[]{gift.getId()});
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * One handler serves every clickable view and dispatches on the id. Any exception in a branch
     * is reported, and the tap otherwise does nothing.
     */
    @OnClick({R.id.photo, R.id.camera, R.id.file,//图片、拍照、文件
            R.id.speak_common_gift, R.id.speak_main_text_et, R.id.speak_main_add,
            R.id.speak_notice_close, R.id.speak_main_close, R.id.speak_main_follow,
            R.id.speak_main2common, R.id.speak_common2main, R.id.speak_main_text7audio})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.photo:
                    //选择图片，并发送
                    GCMedia.getInstance().openAlbum(getActivity(), new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            // Images from the album go as type 2 with no third argument, so
                            // SendLiveMsgFile sends the real file size.
                            fileTask = new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                                    Integer.toString(2), path);
                        }
                    });
                    break;
                case R.id.camera:
                    //打开相机，并发送
                    GCMedia.getInstance().takePhoto(getActivity(), new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            // A camera photo takes the same path as an album image, type 2 with
                            // the file size.
                            fileTask = new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                                    Integer.toString(2), path);
                        }
                    });
                    break;
                case R.id.file:
                    //打开文件管理器，并发送
                    GCMedia.getInstance().openFileManager(getActivity(), new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            // Files chosen from the file manager go as type 5, again with the file
                            // size.
                            fileTask = new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                                    Integer.toString(5), path);
                        }
                    });
                    break;
                case R.id.speak_common_gift:
                    sendCommonChat();
                    break;
                case R.id.speak_main_add:
                    sendMainInput();
                    break;
                case R.id.speak_main_text7audio:
                    // Switches between the text row and the voice button. When the text row is
                    // hidden it is shown and the icon becomes the mic; otherwise voice is shown
                    // and the icon becomes the keyboard, so the icon always names the mode a tap
                    // would switch to.
                    if (mSpeakMainInputLl.getVisibility() == View.GONE) {
                        mSpeakMainInputLl.setVisibility(View.VISIBLE);
                        mSpeakMainAudio.setVisibility(View.GONE);
                        mSpeakMainText7audio.setImageResource(R.drawable.gongxiu_mic);
                    } else {
                        mSpeakMainInputLl.setVisibility(View.GONE);
                        mSpeakMainAudio.setVisibility(View.VISIBLE);
                        mSpeakMainText7audio.setImageResource(R.drawable.gongxiu_keyboard);
                    }
                    // Runs in both directions, so the keyboard never stays open over the voice
                    // button.
                    Utils.hideKeyboard(getContext(), mSpeakMainTextEt);
                    break;
                case R.id.speak_main_text_et:
                    //隐藏菜单
                    mMoreMenuLl.setVisibility(View.GONE);
                    break;
                case R.id.speak_notice_close:
                    //通知关闭
                    mSpeakNotice.setVisibility(View.GONE);
                    noticeEnabled = false;
                    break;
                case R.id.speak_main2common:
                case R.id.speak_common2main:
                    // Both switch buttons share this case; the id chooses the direction, sliding
                    // the main row out to reveal the common row or bringing it back.
                    if (view.getId() == R.id.speak_main2common) {
                        animationManage.slideApart(mSpeakMainLl, mSpeakCommonLl);
                    } else {
                        animationManage.slideTogether(mSpeakCommonLl, mSpeakMainLl);
                    }
                    break;
                case R.id.speak_main_follow:
                    //关注禅修

                    if (!UserInfo.isLogin()) {//未登录
                        // A logged-out user goes to the login screen with a toast, and the break
                        // skips the follow request.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                    // The card hides right away without waiting for the result;
                    // FollowMeditationPost only shows a toast if the server returns 0.
                    mSpeakMainDetail.setVisibility(View.GONE);
                    break;
                case R.id.speak_main_close:
                    //关闭详细信息
                    mSpeakMainDetail.setVisibility(View.GONE);
                    detailClosed = true;
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            int type = busMessage.getType();
            switch (type) {
                case 36:
                    //解析数据
                    DtoGetLiveMsg liveMsg = (DtoGetLiveMsg) busMessage.getContent();
                    //查找礼物图片，并展示
                    giftShowTask = new ShowGiftMake().executeOnExecutor(Executors.newCachedThreadPool(), liveMsg);
                    break;
                case 45://聊天信息流消息
                    // Type 45 must carry a List<DtoGetLiveMsg>; any other content makes the
                    // unchecked cast fail here, and the exception is reported.
                    List<DtoGetLiveMsg> msgList = (List<DtoGetLiveMsg>) busMessage.getContent();
                    //刷新适配器
                    recyclerViewManage.appendDataAndRefresh(msgList, liveMsgs, mRecyclerview, chatAdapter);
                    // Scrolls to liveMsgs.size() after the append so the newest message stays in
                    // view.
                    mRecyclerview.scrollToPosition(liveMsgs.size());
                    break;
                case 39:
                    //显示通知
                    if (noticeEnabled) {
                        // The notice content is cast and shown only while the user has not closed
                        // the bar.
                        DtoGroupNoticeSimple notice = (DtoGroupNoticeSimple) busMessage.getContent();
                        mSpeakNotice.setVisibility(View.VISIBLE);
                        mSpeakNoticeTv.setText(notice.getContents());
                    }
                    break;
                case 80:
                    // Type 80 reapplies the row layout for the current gxData user class.
                    updateChatLayout();
                    break;
                case 94:
                    showDetailPanel();
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Parses a gift message as comma-separated fields: the gift id, a name passed on as photoName,
     * and a count. For example, a message "7,abc,3" matches the stored gift with id 7 and returns
     * its picture URL; onPostExecute then queues a GiftModel with count 3. An empty result means
     * nothing is shown.
     */
    private class ShowGiftMake extends AsyncTask<DtoGetLiveMsg, Void, String> {
        private String[] giftMsg;
        private DtoGetLiveMsg liveMsg;

        @Override
        protected String doInBackground(DtoGetLiveMsg... dtoGetLiveMsgs) {
            try {
                // With no gift list loaded, the task returns empty and no animation is queued.
                if (gifts == null) return "";
                liveMsg = dtoGetLiveMsgs[0];
                giftMsg = liveMsg.getMsg().split(",");
                for (DtoGetGifts gift : gifts) {
                    // The id is parsed on each comparison, so a non-numeric first field throws on
                    // the first gift; the error is reported and the task returns empty.
                    if (gift.getId() == Integer.parseInt(giftMsg[0])) {
                        return gift.getPicUrl();
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // giftMsg and liveMsg were set in doInBackground; AsyncTask makes them visible
                // here. A message with fewer than three fields throws on the index, which is
                // caught and reported.
                if (!TextUtils.isEmpty(s)) {
                    //弹出或者加入礼物展示列表
                    showGiftAnimation(giftMsg[0], giftMsg[1],
                            s, Integer.parseInt(giftMsg[2]),
                            liveMsg.getSendCode(), liveMsg.getSendName(), liveMsg.getSendFaceImageCode());
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 显示详细信息
     */
    private void showDetailPanel() {

        // Runs on event 94. Unless the user closed the card, every call shows it for user class -1
        // and hides it for other classes. The remainder runs once per instance. It returns early
        // without clearing viewNotInitialized while the activity is missing or finishing, so a
        // later event retries.
        try {
            if (!detailClosed) {
                if (gxData.getUserClassId() == -1)
                    mSpeakMainDetail.setVisibility(View.VISIBLE);
                else mSpeakMainDetail.setVisibility(View.GONE);
            }
            if (!viewNotInitialized) return;
            if (getActivity() == null || getActivity().isFinishing()) return;
            // Lays out the input rows before the one-time fill of the card, so the first detail
            // event also sets up the chat rows.
            updateChatLayout();
            viewNotInitialized = false;
            if (gxData.getUserClassId() == -1) {
                ImageLoadingManage.setRoundFaceImage(gxData.getFaceImageCode(), mSpeakMainImage);
                mSpeakMainName.setText(gxData.getName());
                // Each count is appended to its resource label, for example the online-users label
                // followed by the number from gxData.
                mSpeakMainOnlineusers.setText(getResources().getString(R.string.speak_onlineusers) + gxData.getOnlineUsers());
                mSpeakMainFollowusers.setText(getResources().getString(R.string.speak_followusers) + gxData.getFollowUsers());
                mSpeakMainDetail.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                mSpeakMainDetail.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view is already bound by the time this runs, so initData and initEvent can use the
        // fields. initEvent has to follow initData because its callbacks rely on state that
        // initData creates.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields first. Each task cancelled below with cancel(true) then
        // skips onPostExecute, so it won't touch those fields after this point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (animationManage != null) animationManage.cancelAll();
        if (giftControl != null) giftControl.release();
        if (fileTask != null) {
            fileTask.cancel(true);
            fileTask = null;
        }
        if (giftTask != null) {
            giftTask.cancel(true);
            giftTask = null;
        }
        if (msgTask != null) {
            msgTask.cancel(true);
            msgTask = null;
        }
        if (chatTask != null) {
            chatTask.cancel(true);
            chatTask = null;
        }
        // Reset here because a cancelled send never reaches the onPostExecute that would clear it,
        // and the flag would otherwise block sends in a recreated view.
        sending = false;
        if (giftShowTask != null) {
            giftShowTask.cancel(true);
            giftShowTask = null;
        }
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
    }


    /**
     * Returns the server's integer result, or 0 if the call throws. A 0 shows errorMsg as a toast;
     * that text stays empty when the exception came before it was read.
     */
    private class FollowMeditationPost extends AsyncTask<Void, Void, Integer> {
        private String errorMsg = "";

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.FollowMeditation(gxData.getId()),
                                new TypeToken<Integer>() {
                                }.getType());
                Integer ret = dataHandle.getResult();
                errorMsg = dataHandle.getErrorToast();
                dataHandle.getAppcall();
                return ret;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            try {
                if (code == 0) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * On success, takes one from the stored gift_count and shows the new value in the dialog. For
     * example, a stored 3 becomes 2, and the dialog text reads the gift_send_times label followed
     * by 2. A stored 0 stays 0 and the text is left unchanged. On failure, it shows a toast and
     * the used-up text.
     */
    private class SendLiveChatGift extends AsyncTask<Integer, Void, Boolean> {
        private String errorMsg = "";

        @Override
        protected Boolean doInBackground(Integer... ints) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appChatCallPost(AppCallPost.SendLiveChatGift(gxData.getId(), ints[0], 1),
                                new TypeToken<Boolean>() {
                                }.getType());
                Boolean ret = dataHandle.getResult();
                errorMsg = dataHandle.getErrorToast();
                return ret;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean returnS) {
            super.onPostExecute(returnS);
            try {
                // The exception path in doInBackground returns false, so a failed call lands in
                // the toast branch.
                if (returnS) {
                    //扣除一份剩余赠送数量
                    int gift_count = SpUtil.getInt2(getContext(), "gift_count");//可赠送数量
                    if (gift_count == 0) return;//已没有可赠送数量
                    SpUtil.putInt2(getContext(), "gift_count", --gift_count);
                    giftDialog.setText(R.id.gcdialog_text2,
                            getString(R.string.gift_send_times) + gift_count);
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    giftDialog.setText(R.id.gcdialog_text2,
                            getString(R.string.gift_send_times_enghou));
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Sends text from the common box. A non-empty result counts as success and clears the box; an
     * empty one shows a toast with the error text appended. The shared sending flag is set in
     * onPreExecute and cleared in onPostExecute, blocking other text sends until it finishes.
     */
    private class SendLiveChat extends AsyncTask<String, Void, String> {
        private String errorMsg = "";

        @Override
        protected String doInBackground(String... content) {
            try {
                DataHandle<String> dataHandle = new DataHandle<>(new String(""))
                        .appChatCallPost(AppCallPost.SendLiveChat(gxData.getId(), content[0]),
                                new TypeToken<String>() {
                                }.getType());
                dataHandle.getAppcall();
                errorMsg = dataHandle.getErrorToast();//用于获取错误提示
                return dataHandle.getResult();//用于获取结果
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String returnS) {
            super.onPostExecute(returnS);
            try {
                if (!TextUtils.isEmpty(returnS)) {
                    //清除内容
                    mSpeakCommonTextEt.setText("");
                } else {
                    Toast.makeText(MainApplication.instance,
                            getString(R.string.chat_send_error) + errorMsg, Toast.LENGTH_SHORT).show();
                }
                sending = false;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                sending = true;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


    /**
     * Sends text from the main box the same way: a non-empty result clears the box, and an empty
     * result shows a toast. It holds the same sending flag as SendLiveChat.
     */
    private class SendLiveMsg extends AsyncTask<String, Void, String> {
        private String errorMsg;

        @Override
        protected String doInBackground(String... content) {
            try {
                DataHandle<String> dataHandle = new DataHandle<>(new String(""))
                        .appChatCallPost(AppCallPost.SendLiveMsg(gxData.getId(), content[0]),
                                new TypeToken<String>() {
                                }.getType());
                dataHandle.getAppcall();
                errorMsg = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String returnS) {
            super.onPostExecute(returnS);
            try {
                if (!TextUtils.isEmpty(returnS)) {
                    //清除内容
                    mSpeakMainTextEt.setText("");
                } else {
                    Toast.makeText(MainApplication.instance,
                            getString(R.string.chat_send_error) + errorMsg, Toast.LENGTH_SHORT).show();
                }
                sending = false;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                sending = true;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Takes the file type, a path, and for type 3 a duration. It first uploads the file's bytes to
     * APP_DOMAIN with t=13. If the JSON reply has succeed true, its msg is sent as a file message
     * with that type and a size. The size is the file size, or the duration for type 3; for
     * example, a 5-unit recording is sent with size 5. Every failure returns an empty string.
     */
    private class SendLiveMsgFile extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                String path = strings[1];
                String ext = FileUtil.getFileExtension(path);
                String fn = FileUtil.getFileName(path, true);
                int size = FileUtil.getFileSize(path);
                byte[] bytes = FileUtil.readFileOrEmpty(path);
                //语音消息使用录音时长
                if (Integer.parseInt(strings[0]) == 3) {
                    // A non-numeric duration throws here, so the upload is skipped and the task
                    // returns empty.
                    size = Integer.parseInt(strings[2]);
                }
                // The extension and file name are URL-encoded and appended to the query string.
                String urlString = Config.APP_DOMAIN + "?t=13&id=" + MainApplication.processName + "&f=" + URLEncoder.encode(ext, "UTF-8") + "&fn=" + URLEncoder.encode(fn, "UTF-8");
                String responseMsg = Http.httpImgUrlConnection(urlString, bytes, false);
                // A null response skips the second call; a reply with succeed false does too, and
                // both fall through to the empty return.
                if (responseMsg != null) {
                    try {
                        JSONObject rs = new JSONObject(responseMsg);
                        if (rs.getBoolean("succeed")) {
                            String msg = rs.getString("msg");
                            DataHandle<String> dataHandle = new DataHandle<>(new String(""))
                                    .appChatCallPost(AppCallPost.SendLiveMsgFile(gxData.getId(),
                                            Integer.parseInt(strings[0]), msg, size),
                                            new TypeToken<String>() {
                                            }.getType());
                            return dataHandle.getResult();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String returnS) {
            super.onPostExecute(returnS);
            TextUtils.isEmpty(returnS);
        }
    }


    /**
     * Classes -1, 0 and 2 show only the common row, without the switch buttons, and with the send
     * button visible. Class 1 shows the main row with both switch buttons, and the common send
     * stays hidden until the watcher sees text. Any other class value leaves the current layout
     * unchanged.
     */
    private void updateChatLayout() {
        try {
            switch (gxData.getUserClassId()) {
                case -1:
                case 0:
                    mSpeakMainLl.setVisibility(View.GONE);
                    mSpeakCommonLl.setVisibility(View.VISIBLE);

                    mSpeakMain2common.setVisibility(View.GONE);
                    mSpeakCommon2main.setVisibility(View.GONE);

                    mSpeakCommonGift.setVisibility(View.VISIBLE);
                    mSpeakCommonGift.setImageResource(R.drawable.gx_send);
                    break;
                case 1:
                    mSpeakMainLl.setVisibility(View.VISIBLE);
                    mSpeakCommonLl.setVisibility(View.GONE);

                    mSpeakMain2common.setVisibility(View.VISIBLE);
                    mSpeakCommon2main.setVisibility(View.VISIBLE);

                    mSpeakCommonGift.setVisibility(View.GONE);
                    mSpeakCommonGift.setImageResource(R.drawable.gx_send);

                    break;
                case 2:
                    mSpeakMainLl.setVisibility(View.GONE);
                    mSpeakCommonLl.setVisibility(View.VISIBLE);

                    mSpeakMain2common.setVisibility(View.GONE);
                    mSpeakCommon2main.setVisibility(View.GONE);

                    mSpeakCommonGift.setVisibility(View.VISIBLE);
                    mSpeakCommonGift.setImageResource(R.drawable.gx_send);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * One button serves as both menu toggle and send. Empty trimmed text opens or closes the more
     * menu, class -4 gets a toast, and otherwise a send starts unless one is already running. The
     * keyboard is hidden in all three cases, but not when the login check returns early.
     */
    private void sendMainInput() {
        try {
            if (!UserInfo.isLogin()) {//未登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            String content = mSpeakMainTextEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                //弹出菜单
                if (mMoreMenuLl.getVisibility() == View.GONE)
                    mMoreMenuLl.setVisibility(View.VISIBLE);
                else mMoreMenuLl.setVisibility(View.GONE);
            } else if (gxData.getUserClassId() == -4) {//已被禁言
                Toast.makeText(getContext(), getString(R.string.you_already_forbid), Toast.LENGTH_SHORT).show();
            } else if (!sending) {
                msgTask = new SendLiveMsg().executeOnExecutor(Executors.newCachedThreadPool(), content);
            }
            Utils.hideKeyboard(getContext(), mSpeakMainTextEt);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Unlike the main input, empty text shows a hint and returns before the keyboard is hidden.
     * Class -4 and the sending flag are handled the same way as in sendMainInput.
     */
    private void sendCommonChat() {
        try {
            if (!UserInfo.isLogin()) {//未登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            String content = mSpeakCommonTextEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                //弹出提示
                showToast(getString(R.string.gx_input_content_tip));
                return;
            }
            if (gxData.getUserClassId() == -4) {//已被禁言
                Toast.makeText(getContext(), getString(R.string.you_already_forbid), Toast.LENGTH_SHORT).show();
            } else if (!sending) {
                chatTask = new SendLiveChat().executeOnExecutor(Executors.newCachedThreadPool(), content);
            }
            Utils.hideKeyboard(getContext(), mSpeakMainTextEt);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 显示或者加入礼物列表
     */
    private void showGiftAnimation(String giftId, String photoName, String picUrl, int giftCount, String sendCode, String sendName, String sendFaceImageCode) {
        // The gift is stamped with the current time when queued, not when the message was sent.
        GiftModel giftModel = new GiftModel(giftId, photoName, picUrl, giftCount, sendCode, sendName, sendFaceImageCode, System.currentTimeMillis());
        giftControl.addGift(giftModel);
    }

    /**
     * After a login check, shows the gift dialog if hidden and dismisses it if showing. It does
     * nothing when initGiftDialog failed and left the dialog null.
     */
    private void toggleGiftDialog() {
        try {
            if (!UserInfo.isLogin()) {//未登录
                startActivity(new Intent(getContext(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            if (giftDialog != null) {
                if (giftDialog.isShowing()) {
                    giftDialog.dismiss();
                } else {
                    giftDialog.show();
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

}
