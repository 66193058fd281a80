/*
 * Shows the host panel of a session described by a GxData object and carries out the taps on it.
 * newInstance stores the GxData both in a field and in the arguments. onCreateView inflates and
 * binds the views and registers with EventBus, and onViewCreated fills them through refreshView.
 * gxData.getUserClassId() drives both the labels and what the close button does. onViewClicked
 * either opens an activity or starts one of four AsyncTask subclasses, which post to the server
 * through DataHandle and report back in onPostExecute. Their handles are kept in fields so that
 * onDestroyView can cancel them after unbinding and unregistering.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.GxGiftActivity;
import britenex.buddha.gongxiu.activity.GxNoticeActivity;
import britenex.buddha.gongxiu.activity.ReportUserActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompereFragment extends BaseFragment {


    /**
     * Created in initData and used only by handleCloseAction for its confirmation dialogs. Each
     * task builds its own DialogManage for its loading dialog.
     */
    private DialogManage dialogManage;


    /**
     * Each handle is set when its task starts and is cancelled and cleared in onDestroyView.
     * Starting the same kind of task again replaces the stored handle.
     */
    private AsyncTask groupInfoTask;
    private AsyncTask closeTask;
    private AsyncTask notFollowTask;
    private AsyncTask followTask;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by unbind in
     * onDestroyView, so they are only valid between those two calls.
     */
    @Bind(R.id.compere_image)
    ImageView mCompereImage;
    @Bind(R.id.compere_name)
    TextView mCompereName;
    @Bind(R.id.compere_report)
    TextView mCompereReport;
    @Bind(R.id.compere_onlineusers)
    TextView mCompereOnlineusers;
    @Bind(R.id.compere_followusers)
    TextView mCompereFollowusers;
    @Bind(R.id.compere_close)
    TextView mCompereClose;
    @Bind(R.id.compere_gifts)
    TextView mCompereGifts;
    @Bind(R.id.compere_quanzi)
    TextView mCompereQuanzi;
    @Bind(R.id.compere_chat)
    TextView mCompereChat;
    @Bind(R.id.compere_notice_one)
    TextView mCompereNoticeOne;
    @Bind(R.id.compere_notice_rl)
    RelativeLayout mCompereNoticeRl;
    /**
     * Set by newInstance, or read from the arguments in initView. refreshView, the click handlers
     * and every task read it. The tasks call getId() on it from their worker threads.
     */
    private GxData gxData;

    /**
     * Fills the panel from gxData. Any exception, such as a null gxData, goes to
     * ExCatch.catchUpLoad, and the views not yet reached keep their previous text.
     */
    private void refreshView() {
        try {
            ImageLoadingManage.setRoundFaceImage(gxData.getFaceImageCode(), mCompereImage);
            mCompereName.setText(gxData.getName());
            // The label resource and the count are joined with no separator; for example, a label
            // plus 12 online users shows the label followed directly by 12.
            mCompereOnlineusers.setText(getResources().getString(R.string.speak_onlineusers) + gxData.getOnlineUsers());
            mCompereFollowusers.setText(getResources().getString(R.string.speak_followusers) + gxData.getFollowUsers());
            //设置关闭和关注
            switch (gxData.getUserClassId()) {
                // The class id picks the close button's text: -1 shows the follow text, 0 and 2
                // show the following text, and 1 shows the close text. Any other value leaves the
                // text unchanged.
                case -1:
                    mCompereClose.setText(getResources().getString(R.string.gx_follow_add));
                    break;
                case 0:
                    mCompereClose.setText(getResources().getString(R.string.gx_follow_yi));
                    break;
                case 1:
                    // The chat button is only ever hidden, never shown again in this class, so
                    // after one refresh with class 1 it stays hidden for the life of this view.
                    mCompereChat.setVisibility(View.GONE);
                    mCompereClose.setText(getResources().getString(R.string.gx_close));
                    break;
                case 2:
                    mCompereClose.setText(getResources().getString(R.string.gx_follow_yi));
                    break;
                default:
                    break;
            }
            //自己是否是管理员
            if (gxData.getUserClassId() != 1) {
                // For class 1 the report label keeps its layout text, and onViewClicked ignores
                // report taps in that case as well.
                mCompereReport.setText(getResources().getString(R.string.gx_report));
                mCompereQuanzi.setText(getResources().getString(R.string.gx_quanzi_other));
            } else {
                mCompereQuanzi.setText(getResources().getString(R.string.gx_quanzi_me));
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initData() {
        dialogManage = new DialogManage();
    }


    private void initEvent() {
    }

    /**
     * gxData is still null when the system has recreated the fragment through its no-argument
     * constructor. The arguments bundle, which newInstance filled, is read in that case.
     */
    private void initView() {
        if (gxData == null) {
            gxData = (GxData) getArguments().getSerializable("gxData");
        }
        refreshView();
    }

    /**
     * gxData is kept as given and also goes in the arguments, which a fragment recreated by the
     * system gets back; initView reads it from there.
     */
    public static CompereFragment newInstance(GxData gxData) {
        CompereFragment compereFragment = new CompereFragment();
        compereFragment.gxData = gxData;
        Bundle args = new Bundle();
        // The key must match the one initView reads.
        args.putSerializable("gxData", gxData);
        compereFragment.setArguments(args);
        return compereFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so it takes no layout params from container and
        // is not attached here. The fragment attaches the returned view.
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_compere, null);
        // Binding happens before registering, so an event delivered right away finds the fields
        // already set.
        ButterKnife.bind(this, view);
        // Registering again without first unregistering makes EventBus throw, so every
        // onCreateView relies on the matching unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) interrupts the worker thread, and AsyncTask then calls onCancelled instead
        // of onPostExecute. The post-execute code therefore never runs against the views that were
        // just unbound.
        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }
        if (closeTask != null) {
            closeTask.cancel(true);
            closeTask = null;
        }
        if (notFollowTask != null) {
            notFollowTask.cancel(true);
            notFollowTask = null;
        }
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
    }


    /**
     * No threadMode is given, so EventBus delivers on the thread that posted. The view updates
     * here rely on messages 39 and 94 being posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 39: {
                    // Message 39 carries a DtoGroupNoticeSimple. A content of any other type fails
                    // the cast and goes to the catch below, leaving the notice line unchanged.
                    DtoGroupNoticeSimple notice = (DtoGroupNoticeSimple) message.getContent();
                    mCompereNoticeOne.setText(notice.getContents());
                    break;
                }
                case 94:
                    // refreshView reads the same gxData object again. Message 94 therefore shows
                    // new values only if that object has been changed elsewhere.
                    refreshView();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * The ids listed here are the seven that get click listeners in bind, and the switch below has
     * a case for each of them.
     */
    @OnClick({R.id.compere_image, R.id.compere_report, R.id.compere_close, R.id.compere_gifts, R.id.compere_notice_rl, R.id.compere_quanzi, R.id.compere_chat})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.compere_image:
                    Utils.openUserCenter(getContext(), gxData.getCode());
                    break;
                case R.id.compere_report:
                    // The report screen only opens for users whose class id is not 1; for class 1
                    // the tap is ignored.
                    if (gxData.getUserClassId() != 1) {
                        startActivity(new Intent(getContext(), ReportUserActivity.class).putExtra("user_code", gxData.getCode()));
                    }
                    break;
                case R.id.compere_close:
                    this.handleCloseAction();
                    break;
                case R.id.compere_gifts:
                    // The gift and notice screens receive gxData under the extra key "GxData",
                    // which differs in case from the "gxData" arguments key.
                    startActivity(new Intent(getContext(), GxGiftActivity.class).putExtra("GxData", gxData));
                    break;
                case R.id.compere_quanzi:
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The task runs on a newly created cached thread pool rather than AsyncTask's
                    // shared serial executor, so it does not wait behind other tasks. It looks up
                    // the group first and then either joins it or opens its chat.
                    groupInfoTask = new GetMeditationGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
                    break;
                case R.id.compere_chat:
                    openP2pChat();
                    break;
                case R.id.compere_notice_rl:
                    //查看公告
                    startActivity(new Intent(getContext(), GxNoticeActivity.class).putExtra("GxData", gxData));
                    break;
                default:
                    break;

            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so dialogManage is still null during the first
        // refreshView. refreshView does not use it.
        this.initView();
        this.initData();
        this.initEvent();
    }

    /**
     * Requires login, then acts on the class id. -1 follows at once, without a confirmation
     * dialog. 0 and 2 ask before unfollowing, each with its own message, and 1 asks before
     * closing. For example, a class 0 user who confirms starts NotFollowMeditationPost. Nothing
     * here updates gxData after a task succeeds, so the label and the next tap's branch stay the
     * same unless gxData changes and message 94 arrives.
     */
    private void handleCloseAction() {
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                Toast.makeText(getContext(), getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (gxData.getUserClassId()) {
                case -1:
                    // The task starts with no parameter, so its groupSimpleInfo stays null and a
                    // successful follow opens no chat.
                    this.followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                    break;
                case 0:
                    dialogManage.showTwoButtonDialog(getActivity(), getResources().getString(R.string.gx_nofollow), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {
                            // The task starts only from onFirstClick; onSecondClick does nothing
                            // in all three dialogs.
                            notFollowTask = new NotFollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                        }

                        @Override
                        public void onSecondClick() {

                        }
                    });

                    break;
                case 1:
                    dialogManage.showTwoButtonDialog(getActivity(), getResources().getString(R.string.gx_close_dialog), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {
                            closeTask = new CloseMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                        }

                        @Override
                        public void onSecondClick() {

                        }
                    });

                    break;
                case 2:
                    dialogManage.showTwoButtonDialog(getActivity(), getResources().getString(R.string.gx_nofollow_admin), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {
                            notFollowTask = new NotFollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                        }

                        @Override
                        public void onSecondClick() {

                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Opens a one-to-one chat with the user in gxData. The ChatMessageBean has its unread count
     * set to 0 and gets the signed-in user's code from MainApplication.userInfo. It is placed in a
     * Bundle under "item", and that Bundle is put in the intent under "item" as well.
     */
    private void openP2pChat() {
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent p2pchatIntent = new Intent(getContext(), ChatP2PActivity.class);
            Bundle bundle = new Bundle();
            ChatMessageBean temp = new ChatMessageBean();
            temp.setFaceImageCode(gxData.getFaceImageCode());
            temp.setName(gxData.getName());
            temp.setUnReadNums(0L);
            temp.setMyUserCode(MainApplication.userInfo.getCode());
            temp.setSendCode(gxData.getCode());
            bundle.putSerializable("item", temp);
            p2pchatIntent.putExtra("item", bundle);
            startActivity(p2pchatIntent);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    /**
     * Opens a group chat with the same nested "item" layout, setting the group name and id fields
     * directly. It checks login again because FollowMeditationPost can also call it once its
     * request finishes.
     */
    private void openGroupChat(DtoGroupSimpleInfo groupSimpleInfo) {
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent p2pchatIntent = new Intent(getContext(), MasterGroupChatActivity.class);
            Bundle bundle = new Bundle();
            ChatMessageBean temp = new ChatMessageBean();
            temp.setFaceImageCode(groupSimpleInfo.getFaceImageCode());
            temp.GroupName = groupSimpleInfo.getGroupName();
            temp.setUnReadNums(0L);
            temp.setMyUserCode(MainApplication.userInfo.getCode());
            temp.GroupId = groupSimpleInfo.getGroupId();
            bundle.putSerializable("item", temp);
            p2pchatIntent.putExtra("item", bundle);
            startActivity(p2pchatIntent);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }


    /**
     * 关注
     */
    private class FollowMeditationPost extends AsyncTask<DtoGroupSimpleInfo, Void, Integer> {
        /**
         * The loading dialog shown in onPreExecute and dismissed at the end of onPostExecute.
         */
        private GCDialog dialog;
        private String errorMessage = "";
        /**
         * Set when GetMeditationGroupInfoPost passes its result, so that a successful follow goes
         * on to that group's chat. It stays null when handleCloseAction starts the task.
         */
        private DtoGroupSimpleInfo groupSimpleInfo = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage dialogManage = new DialogManage();
                dialog = dialogManage.showLoadingDialog(getActivity());
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected Integer doInBackground(DtoGroupSimpleInfo... params) {
            // A result of 0 means failure. An exception also leaves 0, and in that case
            // errorMessage keeps its empty default.
            Integer returnValue = 0;
            try {
                if(params.length!=0){
                    groupSimpleInfo = params[0];
                }
                DataHandle<Integer> dataHandle = new DataHandle<>(returnValue);
                // appCallPost returns the handle that holds the parsed Integer result and the
                // server's error text; the value passed to the constructor is only the starting
                // result.
                dataHandle = dataHandle.appCallPost(AppCallPost.FollowMeditation(gxData.getId()), new TypeToken<Integer>() {
                }.getType());
                returnValue = dataHandle.getResult();
                this.errorMessage = dataHandle.getErrorToast();
                dataHandle.getAppcall();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                returnValue = 0;
            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Any nonzero result counts as success. For example, a result of 1 with
                // groupSimpleInfo set opens the group chat before the dialog is dismissed.
                if (result == 0) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    if(groupSimpleInfo!=null){
                        openGroupChat(groupSimpleInfo);
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 取消关注
     */
    private class NotFollowMeditationPost extends AsyncTask<Void, Void, Integer> {
        /**
         * Like the follow task, this shows a loading dialog from onPreExecute until onPostExecute.
         */
        private GCDialog dialog;
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage dialogManage = new DialogManage();
                dialog = dialogManage.showLoadingDialog(getActivity());
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // 0 means failure here too, and an exception also gives 0.
            Integer returnValue = 0;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(returnValue);
                dataHandle = dataHandle.appCallPost(AppCallPost.NotFollowMeditation(gxData.getId()), new TypeToken<Integer>() {
                }.getType());
                returnValue = dataHandle.getResult();
                this.errorMessage = dataHandle.getErrorToast();
                dataHandle.getAppcall();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                returnValue = 0;
            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Only a failure is shown, as a toast with the server's text. A success just
                // dismisses the dialog and leaves the panel as it was.
                if (result == 0) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 关闭
     */
    private class CloseMeditationPost extends AsyncTask<Void, Void, Boolean> {
        /**
         * This task shows no loading dialog; only a failure toast uses this text.
         */
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(Void... params) {
            // false is returned both on a false reply and on any exception thrown during the
            // request.
            Boolean returnValue = false;
            try {
                DataHandle<Boolean> result = new DataHandle<>(returnValue);
                result = result.appCallPost(AppCallPost.CloseMeditation(gxData.getId()), new TypeToken<Boolean>() {
                }.getType());
                returnValue = result.getResult();
                result.getAppcall();
                this.errorMessage = result.getErrorToast();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                returnValue = false;
            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (!result) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new EventBusMessage(95));
                    getActivity().finish();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 获取供修的团队内容
     */
    private class GetMeditationGroupInfoPost extends AsyncTask<Integer, Void, DtoGroupSimpleInfo> {
        /**
         * This loading dialog is dismissed with dismissCancel, unlike the other tasks, which call
         * dismiss.
         */
        private GCDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage dialogManage = new DialogManage();
                dialog = dialogManage.showLoadingDialog(getActivity());
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected DtoGroupSimpleInfo doInBackground(Integer... params) {
            // Stays null if the request throws. onPostExecute then does nothing, with no toast.
            DtoGroupSimpleInfo returnValue = null;
            DtoGroupSimpleInfo temp = new DtoGroupSimpleInfo();
            try {
                DataHandle<DtoGroupSimpleInfo> dataHandle = new DataHandle<DtoGroupSimpleInfo>(temp);
                dataHandle = dataHandle.appCallPost(AppCallPost.GetMeditationGroupInfo(gxData.getId()), new TypeToken<DtoGroupSimpleInfo>() {
                }.getType());
                returnValue = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(DtoGroupSimpleInfo result) {
            super.onPostExecute(result);
            try {
                if (dialog != null) {
                    dialog.dismissCancel();
                }
                if (result != null) {
                    // An isGroupUser of 0 starts a follow that carries this result, so the chat
                    // opens only after the follow succeeds. Any other value opens the group chat
                    // directly.
                    if (result.getIsGroupUser() == 0) {
                        //没有加入团队
                        followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), result);
                    } else {
                        //已经加入了
                        openGroupChat(result);
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


}
