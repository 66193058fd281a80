package britenex.buddha.xiyou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.WestwardRemindDao;
import britenex.buddha.entity.DtoPeifuBroadCastBean;
import britenex.buddha.entity.DtoQujingAreaGroupBean;
import britenex.buddha.entity.DtoQujingCountBean;
import britenex.buddha.entity.DtoQujingLogWithUserInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WestwardRemindBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.xiyou.adapter.GroupArriveAdapter;
import britenex.buddha.xiyou.adapter.WestwardGroupAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GroupWestwardActivity extends BaseActivity {
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Filled by GetQujingGroupInfo with the reached stop index and the number of stops still
     * ahead.
     */
    @Bind(R.id.current_city)
    TextView currentCity;
    @Bind(R.id.history_steps)
    TextView historySteps;
    @Bind(R.id.next_city)
    TextView nextCity;
    /**
     * Horizontal bar whose maximum is the base step count of the current stage and whose progress
     * is the steps walked in that stage, both taken from the group-info reply.
     */
    @Bind(R.id.progress_bar_h)
    ProgressBar progressBarH;
    /**
     * Percentage text beside the bar, computed from the same two numbers as the bar and rounded to
     * two decimals.
     */
    @Bind(R.id.progress_bar_per)
    TextView progressBarPer;

    @Bind(R.id.total_steps)
    TextView totalSteps;
    @Bind(R.id.push_tv)
    TextView pushTv;
    @Bind(R.id.today_steps)
    TextView todaySteps;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_name_1)
    TextView titleName1;

    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_view)
    View titleView;
    /**
     * Rolling text banner fed by ListQujingGroupBroadCast through setBannerData.
     */
    @Bind(R.id.banner_view)
    TextBannerView mBannerView;
    /**
     * Anchor for the "more" popup; its width and height set the popup's offsets in showMorePopup.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /**
     * First of the 23 stop frames, which run in route order down to naLanTuoSi. highlightAreas
     * raises a frame's alpha to 1 once its stop is reached, and a tap on a frame opens the arrive
     * dialog for its 1-based route index.
     */
    @Bind(R.id.chang_an)
    FrameLayout changAn;
    @Bind(R.id.qin_zhou)
    FrameLayout qinZhou;
    @Bind(R.id.liang_zhou)
    FrameLayout liangZhou;
    @Bind(R.id.gan_zhou)
    FrameLayout ganZhou;
    @Bind(R.id.dun_huag)
    FrameLayout dunHuag;
    @Bind(R.id.yu_men_guan)
    FrameLayout yuMenGuan;
    @Bind(R.id.yi_wu)
    FrameLayout yiWu;
    @Bind(R.id.gao_chang)
    FrameLayout gaoChang;
    @Bind(R.id.a_qi_ni_guo)
    FrameLayout aQiNiGuo;
    @Bind(R.id.qu_zhi_guo)
    FrameLayout quZhiGuo;
    @Bind(R.id.ba_lu_jia_guo)
    FrameLayout baLuJiaGuo;
    @Bind(R.id.ling_shan)
    FrameLayout lingShan;
    @Bind(R.id.da_qing_chi)
    FrameLayout daQingChi;
    @Bind(R.id.su_ye_cheng)
    FrameLayout suYeCheng;
    @Bind(R.id.zhao_wu)
    FrameLayout zhaoWu;
    @Bind(R.id.tie_men)
    FrameLayout tieMen;
    @Bind(R.id.a_fu_han)
    FrameLayout aFuHan;
    @Bind(R.id.da_xue_shan)
    FrameLayout daXueShan;
    @Bind(R.id.bei_ge_la_mu)
    FrameLayout beiGeLaMu;
    @Bind(R.id.ba_ji_si_tan)
    FrameLayout baJiSiTan;
    @Bind(R.id.pang_zhe_pu)
    FrameLayout pangZhePu;
    @Bind(R.id.qu_nv_cheng)
    FrameLayout quNvCheng;
    @Bind(R.id.na_lan_tuo_si)
    FrameLayout naLanTuoSi;
    /**
     * First of the 23 stop images, in the same order as the frames; highlightAreas swaps each
     * reached stop's background to that stop's drawable.
     */
    @Bind(R.id.chang_an_image)
    ImageView changAnImage;
    @Bind(R.id.qin_zhou_image)
    ImageView qinZhouImage;
    @Bind(R.id.liang_zhou_image)
    ImageView liangZhouImage;
    @Bind(R.id.gan_zhou_image)
    ImageView ganZhouImage;
    @Bind(R.id.dun_huag_image)
    ImageView dunHuagImage;
    @Bind(R.id.yu_men_guan_image)
    ImageView yuMenGuanImage;
    @Bind(R.id.yi_wu_image)
    ImageView yiWuImage;
    @Bind(R.id.gao_chang_image)
    ImageView gaoChangImage;
    @Bind(R.id.a_qi_ni_guo_image)
    ImageView aQiNiGuoImage;
    @Bind(R.id.qu_zhi_guo_image)
    ImageView quZhiGuoImage;
    @Bind(R.id.ba_lu_jia_guo_image)
    ImageView baLuJiaGuoImage;
    @Bind(R.id.ling_shan_image)
    ImageView lingShanImage;
    @Bind(R.id.da_qing_chi_image)
    ImageView daQingChiImage;
    @Bind(R.id.su_ye_cheng_image)
    ImageView suYeChengImage;
    @Bind(R.id.zhao_wu_image)
    ImageView zhaoWuImage;
    @Bind(R.id.tie_men_image)
    ImageView tieMenImage;
    @Bind(R.id.a_fu_han_image)
    ImageView aFuHanImage;
    @Bind(R.id.da_xue_shan_image)
    ImageView daXueShanImage;
    @Bind(R.id.bei_ge_la_mu_image)
    ImageView beiGeLaMuImage;
    @Bind(R.id.ba_ji_si_tan_image)
    ImageView baJiSiTanImage;
    @Bind(R.id.pang_zhe_pu_image)
    ImageView pangZhePuImage;
    @Bind(R.id.qu_nv_cheng_image)
    ImageView quNvChengImage;
    @Bind(R.id.na_lan_tuo_si_image)
    ImageView naLanTuoSiImage;
    /**
     * pull and pullTv both expand the member panel; push and pushTv both collapse it again (see
     * onViewClicked).
     */
    @Bind(R.id.pull)
    ImageView pull;
    @Bind(R.id.pull_tv)
    TextView pullTv;
    @Bind(R.id.push)
    ImageView push;
    @Bind(R.id.westward_group_layout)
    LinearLayout westWardGroupLayout;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.westward_group_steps)
    TextView westwardGroupSteps;
    @Bind(R.id.exit_group)
    TextView exitGroup;
    @Bind(R.id.dismiss_group)
    TextView dismissGroup;
    /**
     * Dismiss control shown with the collapsed panel, and only for a group whose classId is 100.
     */
    @Bind(R.id.dismiss_group_angle)
    TextView dismissGroupAngle;
    /**
     * Invitation row; it is hidden once the group has more than four members and while removal
     * mode is active.
     */
    @Bind(R.id.westward_invitation_layout)
    LinearLayout westwardInvitationLayout;
    @Bind(R.id.edit_group)
    TextView editGroup;
    @Bind(R.id.group_name)
    TextView groupName;
    /**
     * editGroupLayout holds the "edit" entry and removeGroupLayout holds the removal controls; the
     * edit and cancel cases swap the two.
     */
    @Bind(R.id.edit_group_layout)
    LinearLayout editGroupLayout;
    @Bind(R.id.remove_group_layout)
    LinearLayout removeGroupLayout;
    /**
     * infoLayout is shown in normal list mode and infoLayout1 in select mode; the panel toggles
     * keep exactly one of them visible, or hide both when the panel is collapsed.
     */
    @Bind(R.id.info_layout)
    RelativeLayout infoLayout;
    @Bind(R.id.info_layout1)
    RelativeLayout infoLayout1;
    @Bind(R.id.edit_group_img)
    ImageView editGroupImg;

    /**
     * Member list adapter created in initData; its select mode 0 or 1 is switched by the cancel
     * and edit taps.
     */
    private WestwardGroupAdapter groupAdapter;
    /**
     * Built once in initView; showArriveDialog replaces its content view on each stop tap, so one
     * dialog window serves all stops.
     */
    private Dialog arriveDialog;
    private GroupArriveAdapter arriveAdapter;
    /**
     * arriveNumberView, noDataView and refreshLayout point into the newest arrive dialog content
     * and are re-bound on each showArriveDialog call. ListQujingByAreaId.onPostExecute writes to
     * them, so they must be set before loadAreaGroups runs.
     */
    private TextView arriveNumberView;
    private TextView noDataView;
    /**
     * Created anew on each showMorePopup call; the three open* handlers dismiss it before starting
     * another screen.
     */
    private PopupWindow morePopup;
    private SmartRefreshLayout refreshLayout;
    /**
     * Single bean reused for every reminder save in the member click handler; its fields are
     * overwritten before each remindDao.save.
     */
    private WestwardRemindBean remindBean;
    private WestwardRemindDao remindDao;
    /**
     * Every locally stored reminder record, read by ListQujingGroupUserCurInfo on its background
     * thread and merged into the member list by groupId and code.
     */
    private List<WestwardRemindBean> remindRecords;
    /**
     * This group's local reminder records, loaded once in initData to reset flags dated on an
     * earlier day.
     */
    private List<WestwardRemindBean> groupReminds;
    /**
     * Copy of the last non-empty member list. It holds the same bean objects that the adapter
     * shows, in the same order, so positions from adapter callbacks index it directly.
     * removeSelectedUsers reads the select flags from it.
     */
    private List<DtoQujingLogWithUserInfoBean> groupUsers;
    /**
     * Last member list from the server, replaced even when that list is empty; its size decides
     * whether the invitation row shows when the panel is expanded.
     */
    private List<DtoQujingLogWithUserInfoBean> allGroupUsers;
    /**
     * Group being shown; it stays 0 when the intent carries no group_id extra, and that 0 is then
     * sent with every request.
     */
    private int groupId = 0;
    /**
     * Route index, 1 to 23, of the last tapped stop.
     */
    private int selectedArea = 0;
    /**
     * One-based page for the arrive dialog's list. showArriveDialog resets it to 1, load-more adds
     * 1, and an empty or failed later page subtracts it again.
     */
    private int page = 1;
    /**
     * Rows requested per page of the arrive list; showArriveDialog sets it back to 20 each time.
     */
    private int pageSize = 20;
    /**
     * Place name for the arrive dialog title, set by setAreaName from the stop index.
     */
    private String areaName = "";
    /**
     * Rows gathered over every loaded page for the stop shown in the arrive dialog;
     * showArriveDialog replaces it with a fresh empty list.
     */
    private List<DtoQujingAreaGroupBean> areaGroups;
    private List<String> bannerTexts;
    /**
     * Group-info reply, null until GetQujingGroupInfo succeeds. The panel toggles and the share
     * action check it for null before reading its classId or group name.
     */
    private DtoQujingCountBean groupCount;
    /**
     * Link sent by the share action; it is rebuilt from the logged-in user's code on every share.
     */
    String shareUrl = "";
    /**
     * Codes of the selected members joined by commas, such as "a,b"; rebuilt on each
     * removeSelectedUsers call and read when the confirm button is pressed.
     */
    private String selectedUserCodes = "";
    //显示解散弹窗
    private void showDismissGroupDialog() {
        // The second button starts DismissGroup for the current groupId and then closes the
        // dialog; the first button only closes it. The outcome is shown in
        // DismissGroup.onPostExecute.
        new DialogUtil(this, getString(R.string.dismiss_group_tip), getString(R.string.cancel), getString(R.string.confirm),
                new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        //解散分组
                        dismissTask = new DismissGroup().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                        dialog.dismiss();
                    }
                });
    }

    //显示退出弹窗
    private void showExitGroupDialog() {
        // Same two-button confirmation as the dismiss dialog, except that confirming starts
        // QuitGroupUser for the current groupId.
        new DialogUtil(this, getString(R.string.exit_westward_group_tip), getString(R.string.cancel), getString(R.string.confirm),
                new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        //退出分组
                        quitTask = new QuitGroupUser().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Handles kept so that onDestroy can cancel a dismiss or quit request that is still running.
     */
    private AsyncTask<Integer, Void, Integer> dismissTask;
    private AsyncTask<Integer, Void, Integer> quitTask;

    /**
     * Sends the dismiss request for the id in params[0] and returns the server's Integer result,
     * or null when the call threw.
     */
    private class DismissGroup extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                // The handle starts with 0 as its default; appCallPost returns a handle whose
                // getResult holds the Integer parsed with the given TypeToken.
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.DismissGroup(params[0]), new TypeToken<Integer>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            // Reached only after an exception has been passed to ExCatch.
            return null;
        }

        @Override
        protected void onPostExecute(Integer returnData) {
            super.onPostExecute(returnData);
            try {
                // A positive result counts as success. The screen posts an EventBusMessage with
                // code 408 on the default bus, then finishes; any other result shows the failure
                // toast and keeps the screen open.
                if (returnData > 0) {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.success_dismiss_group), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(408));
                    finish();
                } else {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.fail_dismiss_group), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    //分享
    private void showInvitationShare() {
        try {
            //分享
            new DialogManage().showShareSimpleNewDialog(this, new ShareDialogInterf() {
                @Override
                public void shareMedia(int type) {
                    // Type 5 opens InvitationFriendWestwardActivity with group_id; every other
                    // type shares a link through ShareManage.
                    if (type == 5) {
                        startActivity(new Intent(GroupWestwardActivity.this, InvitationFriendWestwardActivity.class)
                        .putExtra("group_id", groupId));
                    } else {
                        // The link is shared only when a user is logged in and the group info has
                        // loaded; otherwise the tap does nothing.
                        if (UserInfo.isLogin()&&groupCount!=null&&groupCount.getGroupInfo()!=null) {
                            // The link is the XYFX_URL prefix followed by the logged-in user's
                            // code.
                            shareUrl = HttpConstant.XYFX_URL + MainApplication.userInfo.getCode();
                                // The title is the group name plus a fixed suffix, and the message
                                // names the current user and the group. The numeric arguments are
                                // passed through unchanged.
                                new ShareManage().shareWithThumbNoOffset(GroupWestwardActivity.this, type, 43, shareUrl,
                                        groupCount.getGroupInfo().getGroupName()+ "西游团",
                                        MainApplication.userInfo.getName()+"邀请您加入"+groupCount.getGroupInfo().getGroupName()+"西游团，与同修一起共赴西游之路！",35,0);
                        }
                    }
                }

                // A cancelled share needs no handling.
                @Override
                public void shareCancel() {
                }
            }, true);
        } catch (Exception ex) {
            // A failure while building the dialog is reported through ExCatch and the screen
            // carries on.
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Closes the popup first so it is not left over the screen, then opens CommonHtmlActivity with
     * the rules URL and a localized title passed as the url and title_name extras.
     */
    private void openRules(View view) {
        morePopup.dismiss();
        startActivity(new Intent(GroupWestwardActivity.this, CommonHtmlActivity.class)
                .putExtra("url", HttpConstant.QUJING_SM_URL).putExtra("title_name", getString(R.string.rules)));
    }

    /**
     * Opens the record screen with index 1 and the current group_id, after closing the popup.
     */
    private void openXiyouRecord(View view) {
        morePopup.dismiss();
        startActivity(new Intent(GroupWestwardActivity.this, XiyouRecordActivity.class).putExtra("index", 1).putExtra("group_id",groupId));
    }

    /**
     * Opens the story record screen with index 1 and the current group_id, after closing the
     * popup.
     */
    private void openStoryRecord(View view) {
        morePopup.dismiss();
        startActivity(new Intent(GroupWestwardActivity.this, MyStoryRecordActivity.class).putExtra("index", 1).putExtra("group_id",groupId));
    }

    //标题部分
    private void showMorePopup() {
        try {
            // The popup layout is inflated with no parent, so its size comes from the PopupWindow
            // arguments below.
            View contentView = View.inflate(this, R.layout.xixing_more_pop, null);
            // Fixed width of 160dp converted to pixels, height wrapping the content, and focusable
            // so that Back closes the popup.
            morePopup = new PopupWindow(contentView, Utils.dpToPx(GroupWestwardActivity.this, 160f), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // Giving the popup a background drawable, together with setOutsideTouchable, lets taps
            // outside the popup dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // The popup is anchored to templeTopCloud and shifted right by the anchor's width; its
            // y offset lifts it by the anchor's height minus 35dp. At density 3 with a 200px
            // anchor the offset is -200 + 105 = -95, so the popup top sits 105px below the
            // anchor's top.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dpToPx(GroupWestwardActivity.this, 35f));

            LinearLayout xixingRuleLayout = contentView.findViewById(R.id.xixing_rule_layout);
            LinearLayout peifuRecordLayout = contentView.findViewById(R.id.peifu_record_layout);
            LinearLayout xiyouStoryLayout = contentView.findViewById(R.id.xiyou_story_layout);
            TextView recordTv = contentView.findViewById(R.id.peifu_record_introduce);
            // The layout is shared with another screen, so here the record label is replaced with
            // xiyou_record and the story row, hidden by default, is made visible.
            recordTv.setText(getString(R.string.xiyou_record));
            xiyouStoryLayout.setVisibility(View.VISIBLE);
            // Each row calls its open* method, which closes the popup before starting the next
            // screen.
            xixingRuleLayout.setOnClickListener(v -> {
                openRules(v);
            });
            peifuRecordLayout.setOnClickListener(v -> {
                openXiyouRecord(v);
            });
            xiyouStoryLayout.setOnClickListener(v -> {
                openStoryRecord(v);
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void showEditNameDialog() {
        // A bare Dialog with the app's Dialog style, holding the rename layout with an input field
        // and cancel and save buttons.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_group_name, null);
        dialog.setContentView(view);
        EditText input = view.findViewById(R.id.input_group_name);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView save = view.findViewById(R.id.save);

        //调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double screenWidth = metrics.widthPixels;
        // The dialog is made 80% of the screen width; on a 1080px wide screen that is 864px.
        int w = (int) (screenWidth * 0.8);

        // getWindow can return null, and in that case the dialog keeps its default width.
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = w;
            dialogWindow.setAttributes(layoutParams);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Save hands the field and the dialog to submitGroupName, which validates the text and
        // closes the dialog.
        save.setOnClickListener(v -> {
            submitGroupName(input, dialog,v);
        });
        dialog.show();
    }

    /**
     * Only a zero-length name is rejected: a toast appears and the dialog stays open. Any other
     * text, spaces included, is sent as params[1] of UpdateGroupInfo with groupId as params[0],
     * and the dialog is then closed without waiting for the reply.
     */
    private void submitGroupName(EditText input, Dialog dialog, View view) {
        if (TextUtils.isEmpty(input.getText().toString())) {
            Toast.makeText(GroupWestwardActivity.this, getString(R.string.please_input_update_group_name), Toast.LENGTH_SHORT).show();
            return;
        }
        updateGroupTask = new UpdateGroupInfo().executeOnExecutor(Executors.newCachedThreadPool(), groupId,input.getText().toString());
        dialog.dismiss();
    }

    /**
     * Held so that onDestroy can cancel a rename still in flight.
     */
    private AsyncTask<Object, Void, Integer> updateGroupTask;

    //更新分组信息
    private class UpdateGroupInfo extends AsyncTask<Object, Void, Integer> {
        /**
         * The requested name is stored on the task so that onPostExecute can put it on the screen
         * once the server accepts it.
         */
        String newGroupName = "";

        @Override
        protected Integer doInBackground(Object... params) {
            // Starts at 0, so a reply handle that carries its default returns 0, which
            // onPostExecute treats as neither a duplicate name nor a success.
            Integer responseFlag = 0;
            try {
                // Parameter order: params[0] is the Integer group id and params[1] is the new name
                // as a String.
                newGroupName = (String) params[1];
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.UpdateGroupInfo((Integer) params[0], (String) params[1]), new TypeToken<Integer>() {
                }.getType());
                responseFlag = dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // A thrown call returns null instead of a flag.
                return null;
            }
            return responseFlag;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Integer isExist) {
            super.onPostExecute(isExist);
            try {
                // -2 shows the "group exists" toast; a positive value shows the new name and the
                // success toast; any other value changes nothing on screen.
                if (isExist == -2) {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.westward_group_exist), Toast.LENGTH_SHORT).show();
                } else if (isExist > 0) {
                    groupName.setText(newGroupName);
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.success_update_group_name), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private void initData() {
        // The reminder bean, the DAO and the working lists are created before any click or task
        // can use them.
        remindBean = new WestwardRemindBean();
        remindDao = new WestwardRemindDao(this);
        remindRecords = new ArrayList<>();
        groupUsers = new ArrayList<>();
        allGroupUsers = new ArrayList<>();

        // Loads this group's locally saved reminder records.
        groupReminds = remindDao.getByGroupId(groupId);
        if (groupReminds.size() > 0) {
            for (int i = 0; i < groupReminds.size(); i++) {
                // A record whose createTime is not today has isRemind set back to 0, so a reminder
                // flag only counts on the day it was set. The whole list is written back each time
                // such a record is found.
                if (!DateUtil.isSameDay(groupReminds.get(i).getCreateTime(), TimeUtil.getCurrentDateString())) {
                    groupReminds.get(i).setIsRemind(0);
                    remindDao.updateAll(groupReminds);
                }
            }
        }
        groupAdapter = new WestwardGroupAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object data) {
                // A tap on a member records a reminder locally and then asks the server to send
                // one. The record holds the member's id, code and group, today's date, and the
                // status the adapter passed in as isRemind.
                DtoQujingLogWithUserInfoBean groupUserBean = (DtoQujingLogWithUserInfoBean) data;
                remindBean.setId(groupUserBean.getId_());
                remindBean.setCode(groupUserBean.getCode());
                remindBean.setGroupId(groupUserBean.getGroupId());
                remindBean.setIsRemind(groupUserBean.getStatus());
                remindBean.setCreateTime(TimeUtil.getCurrentDateString());
                // Saved with the shared remindBean, whose fields were all just overwritten for
                // this member.
                remindDao.save(remindBean);
                // The server reminder request takes groupId and the member's code; RemindGroupUser
                // shows a toast with the result.
                remindTask = new RemindGroupUser().executeOnExecutor(Executors.newCachedThreadPool(), groupId, groupUserBean.getCode());
            }

            @Override
            public void onItemChildClicked(int position, Object data) {
                //选择移除用户
                DtoQujingLogWithUserInfoBean groupUser = (DtoQujingLogWithUserInfoBean) data;
                groupUsers.get(position).setIsSelect(groupUser.getIsSelect());
            }

            // Long presses are ignored.
            @Override
            public void onItemLongPressed(int position, Object data) {

            }
        });
        // A vertical LinearLayoutManager is set before the adapter so that rows can be laid out
        // when data arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(groupAdapter);

        // The three loads run in parallel on separate pools, so their replies can arrive in any
        // order. Each onPostExecute touches only its own views, and groupCount stays null until
        // the group-info reply lands.
        groupInfoTask = new GetQujingGroupInfo().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
        broadCastTask = new ListQujingGroupBroadCast().executeOnExecutor(Executors.newCachedThreadPool());
        groupUserTask = new ListQujingGroupUserCurInfo().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
    }

    /**
     * Handles for each kind of background task, kept so that onDestroy can cancel the ones still
     * running; a new task of the same kind overwrites its handle.
     */
    private AsyncTask<Integer, Void, DtoQujingCountBean> groupInfoTask;
    private AsyncTask<Void, Void, List<DtoPeifuBroadCastBean>> broadCastTask;
    private AsyncTask<Integer, Void, List<DtoQujingLogWithUserInfoBean>> groupUserTask;
    private AsyncTask<Object, Void, Boolean> remindTask;
    private AsyncTask<Object, Void, Integer> removeUserTask;
    private AsyncTask<Object, Void, Integer> removeUsersTask;
    /**
     * Turns the shared title bar into a white-on-transparent style, with a back label, a centered
     * screen title and a white "more" icon.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.back));
        titleName.setTextColor(Color.parseColor("#FFFFFF"));
        titleName1.setTextColor(Color.parseColor("#FFFFFF"));
        titleBack.setImageResource(R.drawable.return_white);
        titleName1.setText(getString(R.string.group_westward));
        titleImg2.setImageResource(R.drawable.more_white);
        // The fully transparent colour lets the map behind show through the title bar.
        appTitleLayout.setBackgroundColor(Color.parseColor("#00000000"));

        Intent intent = getIntent();
        if (intent != null) {
            // group_id defaults to 0 when the extra is absent; initData reads this value, so
            // initView must run first.
            groupId = intent.getIntExtra("group_id", 0);
        }
        // Made clickable so that touches landing on the member panel are consumed by it.
        westWardGroupLayout.setClickable(true);
        // The arrive dialog is built once here and reused by every showArriveDialog call.
        arriveDialog = new Dialog(this, R.style.Dialog);
    }

    /**
     * Order matters here: the content view must exist before ButterKnife.bind, bound views must
     * exist before initView, and groupId from initView must be set before initData starts requests
     * with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_westward);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * cancel(true) stops each held task, and a cancelled AsyncTask skips onPostExecute, so no
     * reply updates the views of a destroyed screen. Each handle is then set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }

        // Closes a popup that is still showing, together with the screen.
        if (morePopup != null) {
            morePopup.dismiss();
        }

        if (areaGroupTask != null) {
            areaGroupTask.cancel(true);
            areaGroupTask = null;
        }

        if (broadCastTask != null) {
            broadCastTask.cancel(true);
            broadCastTask = null;
        }

        if (groupUserTask != null) {
            groupUserTask.cancel(true);
            groupUserTask = null;
        }

        if (updateGroupTask != null) {
            updateGroupTask.cancel(true);
            updateGroupTask = null;
        }

        if (dismissTask != null) {
            dismissTask.cancel(true);
            dismissTask = null;
        }

        if (quitTask != null) {
            quitTask.cancel(true);
            quitTask = null;
        }

        if (remindTask != null) {
            remindTask.cancel(true);
            remindTask = null;
        }

        if (removeUserTask != null) {
            removeUserTask.cancel(true);
            removeUserTask = null;
        }

        if (removeUsersTask != null) {
            removeUsersTask.cancel(true);
            removeUsersTask = null;
        }
    }

    /**
     * One handler serves every listed id, including cancel and remove_group in the activity
     * layout; ids not handled by a case fall to default and do nothing.
     */
    @OnClick({R.id.push_tv, R.id.title_name, R.id.edit_group_layout,R.id.exit_group, R.id.dismiss_group, R.id.dismiss_group_angle,
            R.id.cancel, R.id.westward_invitation_layout, R.id.edit_group, R.id.chang_an, R.id.title_img2, R.id.title_back,
            R.id.push, R.id.qin_zhou, R.id.liang_zhou, R.id.gan_zhou, R.id.dun_huag, R.id.yu_men_guan, R.id.yi_wu, R.id.gao_chang,
            R.id.a_qi_ni_guo, R.id.qu_zhi_guo, R.id.ba_lu_jia_guo, R.id.ling_shan, R.id.da_qing_chi, R.id.su_ye_cheng,R.id.pull_tv,
            R.id.zhao_wu, R.id.tie_men, R.id.a_fu_han, R.id.da_xue_shan, R.id.bei_ge_la_mu, R.id.ba_ji_si_tan, R.id.pang_zhe_pu,R.id.edit_group_img,
            R.id.qu_nv_cheng, R.id.na_lan_tuo_si, R.id.pull, R.id.remove_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // title_name has no break, so it falls through and also finishes the screen.
            case R.id.title_name:
                //返回
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showMorePopup();
                break;
            // Expands the member panel. The list and the collapse control appear, infoLayout
            // replaces infoLayout1, the invitation row depends on member count, and the edit or
            // exit controls depend on the group's classId.
            case R.id.pull:
            case R.id.pull_tv:
                mRecyclerView.setVisibility(View.VISIBLE);
                push.setVisibility(View.GONE);
                pushTv.setVisibility(View.VISIBLE);
                pull.setVisibility(View.GONE);
                pullTv.setVisibility(View.GONE);
                westwardGroupSteps.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                infoLayout1.setVisibility(View.GONE);
                // With 5 members the invitation row is hidden; with 4 or fewer it is shown.
                if (allGroupUsers.size() > 4) {
                    westwardInvitationLayout.setVisibility(View.GONE);
                } else {
                    westwardInvitationLayout.setVisibility(View.VISIBLE);
                }
                // Before group info has loaded these three views keep whatever visibility they
                // already had.
                if(groupCount!=null&&groupCount.getGroupInfo()!=null){
                    // classId 100 gets the edit entry; any other classId gets the exit button. The
                    // dismiss control is hidden in both cases while the panel is open.
                    if(groupCount.getGroupInfo().getClassId()==100){
                        dismissGroupAngle.setVisibility(View.GONE);
                        editGroupLayout.setVisibility(View.VISIBLE);
                        exitGroup.setVisibility(View.GONE);
                    }else{
                        dismissGroupAngle.setVisibility(View.GONE);
                        editGroupLayout.setVisibility(View.GONE);
                        exitGroup.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Collapses the panel: the list, the info rows and the invitation row are hidden, and
            // only the expand text stays visible.
            case R.id.push_tv:
            case R.id.push:
                mRecyclerView.setVisibility(View.GONE);
                push.setVisibility(View.GONE);
                pushTv.setVisibility(View.GONE);
                pull.setVisibility(View.GONE);
                pullTv.setVisibility(View.VISIBLE);
                westwardGroupSteps.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                infoLayout1.setVisibility(View.GONE);
                westwardInvitationLayout.setVisibility(View.GONE);
                // With the panel collapsed, classId 100 shows the dismiss control and other
                // classIds show the exit button.
                if(groupCount!=null&&groupCount.getGroupInfo()!=null){
                    if(groupCount.getGroupInfo().getClassId()==100){
                        dismissGroupAngle.setVisibility(View.VISIBLE);
                        editGroupLayout.setVisibility(View.GONE);
                        exitGroup.setVisibility(View.GONE);
                    }else {
                        dismissGroupAngle.setVisibility(View.GONE);
                        editGroupLayout.setVisibility(View.GONE);
                        exitGroup.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Each of the 23 stop cases stores its 1-based route index and opens the arrive dialog
            // for it, using the same numbering as setAreaName and highlightAreas.
            case R.id.chang_an:
                selectedArea = 1;
                showArriveDialog(1);
                break;
            case R.id.qin_zhou:
                selectedArea = 2;
                showArriveDialog(2);
                break;
            case R.id.liang_zhou:
                selectedArea = 3;
                showArriveDialog(3);
                break;
            case R.id.gan_zhou:
                selectedArea = 4;
                showArriveDialog(4);
                break;
            case R.id.dun_huag:
                selectedArea = 5;
                showArriveDialog(5);
                break;
            case R.id.yu_men_guan:
                selectedArea = 6;
                showArriveDialog(6);
                break;
            case R.id.yi_wu:
                selectedArea = 7;
                showArriveDialog(7);
                break;
            case R.id.gao_chang:
                selectedArea = 8;
                showArriveDialog(8);
                break;
            case R.id.a_qi_ni_guo:
                selectedArea = 9;
                showArriveDialog(9);
                break;
            case R.id.qu_zhi_guo:
                selectedArea = 10;
                showArriveDialog(10);
                break;
            case R.id.ba_lu_jia_guo:
                selectedArea = 11;
                showArriveDialog(11);
                break;
            case R.id.ling_shan:
                selectedArea = 12;
                showArriveDialog(12);
                break;
            case R.id.da_qing_chi:
                selectedArea = 13;
                showArriveDialog(13);
                break;
            case R.id.su_ye_cheng:
                selectedArea = 14;
                showArriveDialog(14);
                break;
            case R.id.zhao_wu:
                selectedArea = 15;
                showArriveDialog(15);
                break;
            case R.id.tie_men:
                selectedArea = 16;
                showArriveDialog(16);
                break;
            case R.id.a_fu_han:
                selectedArea = 17;
                showArriveDialog(17);
                break;
            case R.id.da_xue_shan:
                selectedArea = 18;
                showArriveDialog(18);
                break;
            case R.id.bei_ge_la_mu:
                selectedArea = 19;
                showArriveDialog(19);
                break;
            case R.id.ba_ji_si_tan:
                selectedArea = 20;
                showArriveDialog(20);
                break;
            case R.id.pang_zhe_pu:
                selectedArea = 21;
                showArriveDialog(21);
                break;
            case R.id.qu_nv_cheng:
                selectedArea = 22;
                showArriveDialog(22);
                break;
            case R.id.na_lan_tuo_si:
                selectedArea = 23;
                showArriveDialog(23);
                break;
            // Leaves removal mode: the adapter goes back to select mode 0, and the edit entry, the
            // invitation row, infoLayout and the collapse text are restored.
            case R.id.cancel:
                editGroupLayout.setVisibility(View.VISIBLE);
                removeGroupLayout.setVisibility(View.GONE);
                westwardInvitationLayout.setVisibility(View.VISIBLE);
                groupAdapter.setSelectMode(0);
                infoLayout.setVisibility(View.VISIBLE);
                infoLayout1.setVisibility(View.GONE);
                pushTv.setVisibility(View.VISIBLE);
                break;
            // The pencil icon opens the rename dialog; GetQujingGroupInfo shows the icon only for
            // classId 100.
            case R.id.edit_group_img:
                showEditNameDialog();
                break;
            // Collects the selected members and asks for confirmation before anything is sent.
            case R.id.remove_group:
                removeSelectedUsers();
                break;
            // Enters removal mode: the adapter switches to select mode 1, the removal controls and
            // infoLayout1 appear, and the invitation row, the edit entry and the collapse text are
            // hidden.
            case R.id.edit_group:
                westwardInvitationLayout.setVisibility(View.GONE);
                editGroupLayout.setVisibility(View.GONE);
                removeGroupLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                infoLayout1.setVisibility(View.VISIBLE);
                pushTv.setVisibility(View.GONE);
                groupAdapter.setSelectMode(1);
                break;
            // Both dismiss controls open the same confirmation dialog.
            case R.id.dismiss_group_angle:
            case R.id.dismiss_group:
                showDismissGroupDialog();
                break;
            case R.id.exit_group:
                showExitGroupDialog();
                break;
            //分享
            case R.id.westward_invitation_layout:
                // Opens the share sheet; the chosen target decides between the invite screen and
                // an external link share.
                showInvitationShare();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the comma-joined list of member codes whose isSelect is 1, in list order, and then
     * asks for confirmation. For example, selecting the members with codes "a" and "c" gives
     * "a,c".
     */
    private void removeSelectedUsers() {
        //弹框提示，再去查询移除
        selectedUserCodes = "";
        for (int i = 0; i < groupUsers.size(); i++) {
            if (groupUsers.get(i).getIsSelect() == 1) {
                if (TextUtils.isEmpty(selectedUserCodes)) {
                    selectedUserCodes = groupUsers.get(i).getCode();
                } else {
                    selectedUserCodes = selectedUserCodes + "," + groupUsers.get(i).getCode();
                }
            }
        }

        //显示移除弹窗
        new DialogUtil(this, getString(R.string.remove_group_tip), getString(R.string.cancel),
                getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                // A comma in the string means more than one member, so the batch call
                // RemoveGroupUsers is used; otherwise RemoveGroupUser is used. With nothing
                // selected, the empty string goes to the single-member call.
                if (selectedUserCodes.contains(",")) {
                    removeUsersTask = new RemoveGroupUsers().executeOnExecutor(Executors.newCachedThreadPool(), groupId, selectedUserCodes);
                } else {
                    removeUserTask = new RemoveGroupUser().executeOnExecutor(Executors.newCachedThreadPool(), groupId, selectedUserCodes);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Maps route index 1 to 23 to the place name shown in the arrive dialog title, in the same
     * order as the stop frames. Any other index sets areaName to the empty string.
     */
    public void setAreaName(int currentAreaId) {
        switch (currentAreaId) {
            case 1:
                areaName = "长安";
                break;
            case 2:
                areaName = "秦州";
                break;
            case 3:
                areaName = "凉州";
                break;
            case 4:
                areaName = "甘州";
                break;
            case 5:
                areaName = "敦煌";
                break;
            case 6:
                areaName = "玉门关";
                break;
            case 7:
                areaName = "伊吾";
                break;
            case 8:
                areaName = "高昌";
                break;
            case 9:
                areaName = "阿耆尼国";
                break;
            case 10:
                areaName = "屈支国";
                break;
            case 11:
                areaName = "跋逯迦国";
                break;
            case 12:
                areaName = "凌山";
                break;
            case 13:
                areaName = "大清池";
                break;
            case 14:
                areaName = "素叶城";
                break;
            case 15:
                areaName = "昭武九姓七国";
                break;
            case 16:
                areaName = "铁门";
                break;
            case 17:
                areaName = "今阿富汗北境";
                break;
            case 18:
                areaName = "大雪山";
                break;
            case 19:
                areaName = "今阿富汗贝格拉姆";
                break;
            case 20:
                areaName = "巴基斯坦白沙瓦城";
                break;
            case 21:
                areaName = "旁遮普";
                break;
            case 22:
                areaName = "曲女城";
                break;
            case 23:
                areaName = "那烂陀寺";
                break;
            default:
                areaName = "";
                break;
        }
    }

    /**
     * Uses the current page and pageSize fields, so callers set page before calling; the new task
     * replaces areaGroupTask.
     */
    public void loadAreaGroups(int areaId) {
        areaGroupTask = new ListQujingByAreaId().executeOnExecutor(Executors.newCachedThreadPool(), areaId, page, pageSize);
    }

    private AsyncTask<Integer, Void, List<DtoQujingAreaGroupBean>> areaGroupTask;
    /**
     * Loads one page of groups at a stop. The params are the stop id, the page and the page size,
     * in that order; the total row count comes from the raw reply.
     */
    private class ListQujingByAreaId extends AsyncTask<Integer, Void, List<DtoQujingAreaGroupBean>> {
        /**
         * Total number of rows for the stop, read from the reply's RowCount; it stays 0 if the
         * call fails before that field is read.
         */
        private int rowCount;

        @Override
        protected List<DtoQujingAreaGroupBean> doInBackground(Integer... params) {
            List<DtoQujingAreaGroupBean> resultBean = null;
            try {
                DataHandle<List<DtoQujingAreaGroupBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListQujingGroupByAreaId(params[0], params[1], params[2]),
                        new TypeToken<List<DtoQujingAreaGroupBean>>() {
                        }.getType());
                resultBean = dataHandle.getResult();

                // The total count is not part of the typed list, so it is taken from the raw JSON
                // that the handle keeps.
                String appCallJson = dataHandle.getAppcallJson();
                JSONObject jsonDto = new JSONObject(appCallJson);
                // If RowCount is missing, getInt throws, and the whole page is treated as failed
                // and returns null.
                rowCount = jsonDto.getInt("RowCount");
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
            return resultBean;
        }

        @Override
        protected void onPostExecute(List<DtoQujingAreaGroupBean> groupBeans) {
            super.onPostExecute(groupBeans);
            if (groupBeans != null && groupBeans.size() > 0) {
                // Rows are appended, so the dialog list grows page by page, and the full list is
                // passed to the adapter again.
                areaGroups.addAll(groupBeans);
                arriveAdapter.refreshData(areaGroups);
                if (areaGroups.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty or failed page still shows the list if earlier pages loaded rows. The
                // no-data view appears only when nothing has been loaded for this area. A later
                // page is given back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
                if (areaGroups.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
            // The arrive count shows the server's total, not the rows loaded so far. With RowCount
            // 57 and a page size of 20, pages 1 to 3 bring 20, 20 and 17 rows, and an empty page 4
            // sets page back to 3.
            arriveNumberView.setText(String.format(getString(R.string.arrive_number), rowCount));
        }
    }

    //设置banner滚动
    public void setBannerData(List<String> data) {
        // The texts must be set before startViewAnimator, which begins scrolling through them.
        mBannerView.setDatas(data);
        mBannerView.startViewAnimator();
    }

    /**
     * The argument is a pixel distance: it is used first as the fling velocity and then as the
     * vertical smooth-scroll offset. GetQujingGroupInfo passes 150dp for every full five stops
     * reached.
     */
    public void scrollNestedView(int currentAreaId) {
        nestedScrollView.fling(currentAreaId);
        nestedScrollView.smoothScrollBy(0, currentAreaId);
    }

    /**
     * 显示到达
     */
    public void showArriveDialog(int areaId) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_arrive, null);
        arriveDialog.setContentView(view1);
        arriveDialog.setCanceledOnTouchOutside(true);
        // A new empty list and page 1 make sure rows from a stop opened earlier never mix with
        // this stop's rows.
        areaGroups = new ArrayList<>();
        page = 1;
        pageSize = 20;

        TextView cityName = view1.findViewById(R.id.city_name);
        arriveNumberView = view1.findViewById(R.id.arrive_number);
        noDataView = view1.findViewById(R.id.no_data);
        noDataView.setText(getString(R.string.no_westward_group_record));
        RecyclerView recyclerView = view1.findViewById(R.id.recycler_view);
        refreshLayout = view1.findViewById(R.id.smart_refresh);
        //调整dialog背景大小
        Window dialogWindow = arriveDialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double screenWidth = metrics.widthPixels;
        double screenHeight = metrics.heightPixels;
        int w = (int) (screenWidth * 0.8);
        // The dialog is sized to 80% of the screen width and 70% of its height; a 1080x1920 screen
        // gives 864x1344.
        int h = (int) (screenHeight * 0.7);

        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = w;
            layoutParams.height = h;
            dialogWindow.setAttributes(layoutParams);
        }
        arriveAdapter = new GroupArriveAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(arriveAdapter);
        // areaName must be set before cityName.setText reads it.
        setAreaName(areaId);
        // The first page is requested only after the adapter, the no-data view and the refresh
        // layout are bound, because the task's onPostExecute writes to them.
        loadAreaGroups(areaId);
        cityName.setText(areaName);
        // Pull-to-refresh is off, so only the load-more footer fetches more rows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before loading; if that page comes back empty or fails,
                // onPostExecute moves page back.
                page++;
                loadAreaGroups(areaId);
                // The listener parameter shadows the field, so the field is named through the
                // outer instance. The footer is closed 1000 ms later, whatever the load returns.
                GroupWestwardActivity.this.refreshLayout.finishLoadMore(1000);
            }
        });
        // Shown after all content and listeners are in place; the same dialog can be reopened for
        // any stop.
        arriveDialog.show();
    }

    //已到达城市图标高亮显示
    public void highlightAreas(int currentAreaId) {
        switch (currentAreaId) {
            // Index 1 lights only the starting stop.
            case 1:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                changAn.setAlpha(1f);
                break;
            case 2:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                break;
            // Index 3 lights the first three stops, from changAn through liangZhou, showing the
            // pattern every later case repeats with one more stop.
            case 3:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                break;
            case 4:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                break;
            case 5:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                break;
            case 6:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                break;
            case 7:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                break;
            case 8:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                break;
            case 9:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                break;
            case 10:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                break;
            case 11:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                break;
            case 12:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                break;
            case 13:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                break;
            case 14:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                break;
            case 15:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                break;
            case 16:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                break;
            case 17:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                break;
            case 18:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                break;
            case 19:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                break;
            case 20:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                break;
            case 21:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                pangZhePu.setAlpha(1f);
                break;
            case 22:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                quNvChengImage.setBackgroundResource(R.drawable.qu_nv_cheng);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                pangZhePu.setAlpha(1f);
                quNvCheng.setAlpha(1f);
                break;
            // Index 23 is the last stop on the route and lights all 23 frames and images.
            case 23:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                quNvChengImage.setBackgroundResource(R.drawable.qu_nv_cheng);
                naLanTuoSiImage.setBackgroundResource(R.drawable.na_lan_tuo_si);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                pangZhePu.setAlpha(1f);
                quNvCheng.setAlpha(1f);
                naLanTuoSi.setAlpha(1f);
                break;
            // An index of 0 or above 23 leaves the map as it is.
            default:
                break;
        }
    }

    //移除成员
    private class RemoveGroupUsers extends AsyncTask<Object, Void, Integer> {
        /**
         * Batch removal: params[0] is the group id and params[1] is a comma-joined code string. It
         * returns the server's Integer result, or null when the call threw.
         */
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.RemoveGroupUsers((Integer) params[0], (String) params[1]),
                        new TypeToken<Integer>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer returnData) {
            super.onPostExecute(returnData);
            try {
                // A positive result reloads the member list with a new ListQujingGroupUserCurInfo,
                // replacing the groupUserTask handle, and shows the success toast; any other
                // result shows the failure toast.
                if (returnData > 0) {
                    groupUserTask = new ListQujingGroupUserCurInfo().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.success_remove), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.fail_remove), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Single removal, with the same params and result rules as the batch task but a separate
     * server call.
     */
    private class RemoveGroupUser extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.RemoveGroupUser((Integer) params[0], (String) params[1]),
                        new TypeToken<Integer>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer returnData) {
            super.onPostExecute(returnData);
            try {
                if (returnData > 0) {
                    // Success refreshes the member list from the server instead of editing the
                    // local list, so the removed member's row disappears only when that reload
                    // lands.
                    groupUserTask = new ListQujingGroupUserCurInfo().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.success_remove), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.fail_remove), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    //请求服务器
    private class RemindGroupUser extends AsyncTask<Object, Void, Boolean> {
        /**
         * Asks the server to remind one member: params[0] is the group id and params[1] is the
         * member code. It returns the server's Boolean, or null when the call threw.
         */
        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                // The handle defaults to false, so a reply without a usable value shows the
                // failure toast.
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                dataHandle = dataHandle.appCallPost(AppCallPost.RemindGroupUser((Integer) params[0], (String) params[1]), new TypeToken<Boolean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean returnData) {
            super.onPostExecute(returnData);
            try {
                // true shows the success toast and false the failure toast; nothing on the list
                // changes here, because the local record was already saved before the request.
                if (returnData) {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.success_remind), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.fail_remind), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Quits the current group for the id in params[0]; a positive result posts EventBusMessage 408
     * and finishes the screen, the same as a dismiss.
     */
    private class QuitGroupUser extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.QuitGroupUser(params[0]), new TypeToken<Integer>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer returnData) {
            super.onPostExecute(returnData);
            try {
                if (returnData > 0) {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.success_exit_group), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(408));
                    finish();
                } else {
                    Toast.makeText(GroupWestwardActivity.this, getString(R.string.fail_exit_group), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    //获取当前修行信息
    private class ListQujingGroupUserCurInfo extends AsyncTask<Integer, Void, List<DtoQujingLogWithUserInfoBean>> {
        /**
         * Loads the member list for the id in params[0] and reads every local reminder record on
         * the same background thread.
         */
        @Override
        protected List<DtoQujingLogWithUserInfoBean> doInBackground(Integer... params) {
            List<DtoQujingLogWithUserInfoBean> returnData = null;
            try {
                DataHandle<List<DtoQujingLogWithUserInfoBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListQujingGroupUserCurInfo(params[0]), new TypeToken<List<DtoQujingLogWithUserInfoBean>>() {
                }.getType());
                returnData = dataHandle.getResult();
                // remindRecords is read here rather than on the main thread, so the merge in
                // onPostExecute uses records as they were when this reply arrived.
                remindRecords = remindDao.queryAll();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }

            return returnData;
        }

        @Override
        protected void onPostExecute(List<DtoQujingLogWithUserInfoBean> returnData) {
            super.onPostExecute(returnData);
            try {
                // allGroupUsers is replaced even when the reply is empty. groupUsers and the
                // adapter change only for a non-empty reply, so an empty reply leaves the previous
                // rows on screen.
                allGroupUsers = new ArrayList<>(returnData);
                if (returnData.size() > 0) {
                    // The copy holds the same bean objects as returnData, so the status and id set
                    // in the merge below also show through groupUsers.
                    groupUsers = new ArrayList<>(returnData);
                    //同步本地保存的提醒状态
                    if (remindRecords.size() > 0) {
                        for (int i = 0; i < returnData.size(); i++) {
                            for (int j = 0; j < remindRecords.size(); j++) {
                                // Members and local records are matched on groupId and code; a
                                // match copies the local isRemind into status and the local id
                                // into id_. If several records match, the last one in
                                // remindRecords wins.
                                if (returnData.get(i).getGroupId() == remindRecords.get(j).getGroupId() &&
                                        returnData.get(i).getCode().equals(remindRecords.get(j).getCode())) {
                                    returnData.get(i).setStatus(remindRecords.get(j).getIsRemind());
                                    returnData.get(i).setId_(remindRecords.get(j).getId());
                                }
                            }
                        }
                    }
                    // The adapter receives the merged beans, so reminder state saved today appears
                    // on the rows.
                    groupAdapter.refreshData(returnData);

                    // More than four members hides the invitation row; a smaller list does not
                    // show it again here, and the panel toggles decide that.
                    if (returnData.size() > 4) {
                        westwardInvitationLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    //获取西游群信息
    private class GetQujingGroupInfo extends AsyncTask<Integer, Void, DtoQujingCountBean> {
        /**
         * Loads the group summary for the id in params[0]; a thrown call returns null and leaves
         * the screen unchanged.
         */
        @Override
        protected DtoQujingCountBean doInBackground(Integer... params) {
            DtoQujingCountBean returnData = null;
            try {
                // The handle defaults to an empty bean before the call replaces it with the parsed
                // reply.
                DataHandle<DtoQujingCountBean> dataHandle = new DataHandle<>(new DtoQujingCountBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetQujingGroupInfo(params[0]), new TypeToken<DtoQujingCountBean>() {
                }.getType());
                returnData = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return returnData;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoQujingCountBean returnData) {
            super.onPostExecute(returnData);
            try {
                if (returnData != null) {
                    // Stored for the panel toggles and the share action, which read its classId
                    // and group name.
                    groupCount = returnData;
                    // Lights every stop up to the current one on the map.
                    highlightAreas(returnData.getCurrentAreaId());
                    // Scrolls 150dp for each full five stops, using integer division: stop 4 gives
                    // 0 and no scroll, stop 7 gives 150dp, stop 23 gives 600dp.
                    scrollNestedView(Utils.dpToPx(GroupWestwardActivity.this, 150f) * (returnData.getCurrentAreaId() / 5));
                    if (returnData.getGroupInfo() != null) {
                        groupName.setText(returnData.getGroupInfo().getGroupName());
                    }
                    // The empty-string concatenation turns the int into text; passing an int alone
                    // to setText would be read as a resource id.
                    totalSteps.setText(returnData.getCurrentAreaTotalSteps() + "");
                    if (returnData.getQujingLogInfo() != null) {
                        // Today's steps come from the log info when present; without it the text
                        // shows 0.
                        todaySteps.setText(returnData.getQujingLogInfo().getSteps() + "");
                    } else {
                        todaySteps.setText("0");
                    }
                    // Shows the reached index and the stops left out of 23; at stop 7 the two
                    // numbers are 7 and 16.
                    currentCity.setText(String.format(getString(R.string.remaining_city), returnData.getCurrentAreaId(), 23 - returnData.getCurrentAreaId()));
                    historySteps.setText(String.format(getString(R.string.history_step), returnData.getTotalSteps()));
                    nextCity.setText(String.format(getString(R.string.next_city), returnData.getToNextAreaSteps()));
                    // The bar's maximum is the base step count of the current stage and its
                    // progress is the steps made in that stage.
                    progressBarH.setMax(returnData.getQujingResult().getCurrentAreaBaseSteps());
                    progressBarH.setProgress(returnData.getCurrentAreaTotalSteps());
                    // A base of 0 skips the division and shows "0%".
                    if (returnData.getQujingResult().getCurrentAreaBaseSteps() > 0) {
                        DecimalFormat df = new DecimalFormat("#.00");
                        // The percentage is formatted with "#.00" and parsed back to a double,
                        // which rounds to two decimals and drops trailing zeros. 1234 of 5000
                        // gives "24.68%"; 2500 of 5000 gives "50.00", then 50.0, then "50.0%".
                        double d = Double.parseDouble(df.format(((double) (returnData.getCurrentAreaTotalSteps() * 100)) / ((double) returnData.getQujingResult().getCurrentAreaBaseSteps())));
                        progressBarPer.setText(d + "%");
                    } else {
                        progressBarPer.setText("0%");
                    }
                    if (returnData.getGroupInfo() != null) {
                        // classId 100 shows the dismiss control and the rename icon and hides
                        // exit; any other classId shows exit and hides the other two.
                        if (returnData.getGroupInfo().getClassId() == 100) {
                            exitGroup.setVisibility(View.GONE);
                            dismissGroupAngle.setVisibility(View.VISIBLE);
                            editGroupImg.setVisibility(View.VISIBLE);
                        } else {
                            exitGroup.setVisibility(View.VISIBLE);
                            dismissGroupAngle.setVisibility(View.GONE);
                            editGroupImg.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    //获取滚动广播
    private class ListQujingGroupBroadCast extends AsyncTask<Void, Void, List<DtoPeifuBroadCastBean>> {
        /**
         * Loads the broadcast messages; a thrown call returns null.
         */
        @Override
        protected List<DtoPeifuBroadCastBean> doInBackground(Void... params) {
            List<DtoPeifuBroadCastBean> returnData = null;
            try {
                DataHandle<List<DtoPeifuBroadCastBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListQujingGroupBroadCast(), new TypeToken<List<DtoPeifuBroadCastBean>>() {
                }.getType());
                returnData = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return returnData;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuBroadCastBean> returnData) {
            super.onPostExecute(returnData);
            // A null or empty reply leaves the banner as it was.
            if (returnData != null && returnData.size() > 0) {
                bannerTexts = new ArrayList<>();
                for (int i = 0; i < returnData.size(); i++) {
                    // Only the contents text of each message goes to the banner, kept in reply
                    // order.
                    bannerTexts.add(returnData.get(i).getContents());
                }
                setBannerData(bannerTexts);
            }
        }
    }
}
