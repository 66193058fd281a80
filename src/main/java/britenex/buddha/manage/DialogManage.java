/*
 * Builds and shows the app's pop-up dialogs from one lazily created instance. Most public show
 * methods first check that the host activity exists and is not finishing, then inflate a layout
 * into a GCDialog, GCDialogNew, GCCityDialog or platform AlertDialog, wire its click handlers, and
 * usually show and return it. Results go back through the small callback interfaces declared here,
 * either as integer button codes such as ACTION_FIRST or as strings read from wheel pickers. The
 * instance holds shared state: the latest dialog in dialog, dialogNew or cityDialog, the latest
 * listener of each type, and the selected* strings that wheel callbacks write and confirm buttons
 * read. Click handlers read these fields when tapped, not when built, so a later show call changes
 * what an already open dialog acts on. Share dialogs build their icon grid from private helpers
 * that add entries only for installed share apps, then route each tap by the item's share tag.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.adapter.ShareItemAdapter;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.ShareItem;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.gongxiu.activity.GongXiuMyEventActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.gongxiu.activity.GxRecordNewActivity;
import britenex.buddha.gongxiu.activity.GxRequestActivity;
import britenex.buddha.gongxiu.adapter.GiftAdapter;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.pool.activity.ReleaseNotesActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.loading.ChasingDots;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.work.activity.DiyWorkActivity;
import britenex.buddha.work.activity.EditWorkActivity;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers reach the shared instance through getInstance; a separate instance is also created
 * directly inside showGxShareDialog, and it keeps its own copies of every field below.
 */
public class DialogManage {
    private static final String TAG = "DialogManage";
    /**
     * Button codes handed to OnBtnTypeListener.onClick. The values run 10, 11, 12, 13 and then 15,
     * so ACTION_FIFTH is not ACTION_FOURTH plus one. Some handlers pass the literals 10 or 11, or
     * the plain codes 1, 2 and 3, so a listener must match on the exact numbers the dialog it
     * opened sends.
     */
    public static final int ACTION_FIRST = 10;
    public static final int ACTION_SECOND = 11;
    public static final int ACTION_THIRD = 12;
    public static final int ACTION_FOURTH = 13;
    public static final int ACTION_FIFTH = 15;
    /**
     * Status codes that only showAddDataDialog sends: its status listener forwards
     * GCDialogInterf.onCancel as ACTION_SHOWN (20) and onDismiss as ACTION_DISMISSED (21), on top
     * of the item codes 10, 11 and 12.
     */
    public static final int ACTION_SHOWN = 20;
    public static final int ACTION_DISMISSED = 21;

    /**
     * Latest GCDialog built by a show method. Handlers dereference this field at click time
     * instead of a captured local, so they act on whichever dialog was stored last; the share
     * dialogs set it to null after dismissing, which is why many handlers null-check it.
     */
    private GCDialog dialog;
    /**
     * Latest GCDialogNew, used by the full-screen, appraise, loading and share-grid dialogs. The
     * share handlers set it to null after dismissCancel, so a second tap on the same dialog skips
     * the dismiss.
     */
    private GCDialogNew dialogNew;
    /**
     * Held in a static field, so the shared dialogs, listeners and selections outlive any one
     * activity and are seen by every caller of getInstance.
     */
    private static DialogManage instance;
    /**
     * Shared by showRelationshipDialog and showTempleCityDialog; each call replaces it, and those
     * methods return it even when building fails inside their try block.
     */
    private GCCityDialog cityDialog;
    private OnCickTouthlistener touchListener;
    private OnBtnListener btnListener;
    private OnBtn2Listener btn2Listener;
    private OnRelationshipClickListener relationshipClickListener;
    /**
     * Hour and minute picked on a wheel, stored as the item text minus its last character (the
     * unit suffix). Only wheel item-selected callbacks write them; they start empty, are not
     * cleared when a picker is built, and confirm buttons read whatever they hold when tapped.
     */
    private String selectedHour = "";
    private String selectedMinute = "";
    /**
     * Receives hour and minute from the confirm buttons of showTimeWheelSelectDialog and
     * showWorkDateDialog; the latest of the two calls wins.
     */
    private OnClickListener clickListener;

    /**
     * Year, month and day strings written by the date wheels and read by the date confirm buttons.
     * selectedDay is also reused by showWorkDateTimeDialog for a day count and by
     * showReportTypeDialog for the chosen report type text.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    /**
     * Confirm target of showDateWheelDialog.
     */
    private OnTimeClickListener timeClickListener;
    /**
     * Confirm target shared by showGxDateDialog and showGxDateHourMinuteDialog; both report all
     * five selected* fields.
     */
    private OnTime1ClickListener time1ClickListener;
    /**
     * Confirm target of showWorkDateTimeDialog, which reports day, hour and minute.
     */
    private OnTime2ClickListener time2ClickListener;
    /**
     * Tick state of the check row in showExitAppraiseDialog; reset to false on every call of that
     * method before anything is shown.
     */
    private boolean appraiseChecked;
    /**
     * Receives the gift chosen in showGivingGiftDialog when the send text is tapped.
     */
    private OnGiftListener giftListener;
    /**
     * Gift and grid position last tapped in the gift grid; showGivingGiftDialog resets them to
     * null and 0 each time it builds, so a send tap without a new pick shows the choose-gift
     * toast.
     */
    private DtoGetGifts selectedGift;
    private int selectedGiftPosition;
    /**
     * Single listener shared by every dialog that reports integer codes; assigning it in one show
     * method redirects the handlers of any dialog still open from an earlier call.
     */
    private OnBtnTypeListener btnTypeListener;
    /**
     * Set by showNoticeEditDialog and showReportTypeDialog; only the edit dialog's confirm reads
     * the field, while the report dialog calls its own parameter directly.
     */
    private OnNoticeEditListener noticeEditListener;
    private OnCityClickListener cityClickListener;
    private OnTempleCityClickListener templeCityClickListener;


    /**
     * Two-choice callback: onFirstClick fires for the first button (gcdialog_btn1 or the first
     * option) and onSecondClick for the second, each after the dialog has been dismissed, except
     * in showPublishChooseDialog where the callback fires first.
     */
    public interface OnBtn2Listener {
        void onSecondClick();

        void onFirstClick();
    }

    /**
     * Single-button callback fired after the dialog's own button dismisses it.
     */
    public interface OnBtnListener {
        void onConfirm();
    }

    /**
     * Integer-code callback with the same shape as OnBtnTypeListener.
     */
    public interface OnBtn3Listener {
        void onClick(int type);
    }

    /**
     * Receives the hour and minute strings from the selected* fields, each without its unit
     * suffix, for example "07" and "45".
     */
    public interface OnClickListener {
        void onWorkDateConfirmed(String hour, String minute);
    }

    /**
     * Receives year, month and day strings taken from the three independent wheels of
     * showDateWheelDialog.
     */
    public interface OnTimeClickListener {
        void onDateConfirmed(String year, String month, String day);
    }

    /**
     * Receives all five selected* strings; year, month and day come from the day wheel of
     * showGxDateDialog.
     */
    public interface OnTime1ClickListener {
        void onTime1Confirmed(String year, String month, String day, String hour, String minute);
    }

    /**
     * Receives a day count, hour and minute from showWorkDateTimeDialog, unpadded, for example
     * "3", "7" and "5".
     */
    public interface OnTime2ClickListener {
        void onTime2Confirmed(String day, String hour, String minute);
    }

    /**
     * Integer-code callback used by most menu dialogs; the code identifies which entry was tapped,
     * as listed for each dialog.
     */
    public interface OnBtnTypeListener {
        void onClick(int type);
    }

    /**
     * Receives a string: the edited text in showNoticeEditDialog, or the report type text in
     * showReportTypeDialog.
     */
    public interface OnNoticeEditListener {
        void onNoticeEdited(String data);
    }

    /**
     * Receives the province name, city name and the id that CityDao.getIdByName returns for the
     * city.
     */
    public interface OnCityClickListener {
        void onCitySelected(String provinceName, String city, int cityId);
    }

    /**
     * Receives the province wheel label, city label, a lookup id (0 and -1 for the two fixed
     * labels, otherwise a CityDao id) and the province wheel position so the caller can restore it
     * through the select argument.
     */
    public interface OnTempleCityClickListener {
        void onClick(String addressProvinceText, String cityName, int identify, int provincePosition);
    }

    /**
     * Callback taking a GCDialog and an isObstruct flag; the field that holds it is never assigned
     * in these methods.
     */
    public interface OnCickTouthlistener {
        void onTouch(GCDialog dialog, boolean isObstruct);
    }

    /**
     * Receives only the second-wheel relationship label chosen in showRelationshipDialog.
     */
    public interface OnRelationshipClickListener {
        void onRelationshipSelected(String relationship);
    }
    /**
     * Receives the tapped gift and its grid position; fired on each send tap after the
     * click-interval check, and the gift dialog stays open.
     */
    public interface OnGiftListener {
        void onGiftSelected(DtoGetGifts gift, int position);
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. There is no
     * locking, so the lazy creation relies on being called from one thread, as UI code on the main
     * thread is.
     */
    public static DialogManage getInstance() {
        if (instance == null) {
            instance = new DialogManage();
        }
        return instance;
    }

    /**
     * Shows a one-button notice with the shared tip title and the given content; used by
     * showMasterAuthDialog to explain why verification is not yet allowed. It uses a local dialog,
     * so the shared dialog field is left untouched.
     */
    private void showTipDialog(Activity activity, String content) {
        if (activity != null && !activity.isFinishing()) {
            final GCDialog tipDialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_normal)
                    .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                    .setText(R.id.gcdialog_text2, content)
                    .setText(R.id.gcdialog_btn, activity.getString(R.string.know));
            // The handler closes over the local tipDialog, so it dismisses this exact notice even
            // if the shared field changes meanwhile.
            tipDialog.setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipDialog != null) {
                        tipDialog.dismissCancel();
                    }
                }
            });
            if (tipDialog != null) {
                tipDialog.show();
            }
        }
    }

    /**
     * 微信、朋友圈
     */
    private List<ShareItem> getWeixinShareItems(Activity activity, Context context) {
        // Builds the two-entry grid for showShareSimpleNewDialog: when the SHARE_MEDIA.WEIXIN app
        // is installed it adds a chat entry with share tag 1 and a moments entry with tag 2.
        // Without that app, or if the check throws, it returns an empty list rather than null.
        List<ShareItem> shareItems = new ArrayList<>();
        try {
            // Both entries depend on one install check, so the list always has either zero or two
            // items.
            if (Utils.isShareAppInstalled(context, activity, SHARE_MEDIA.WEIXIN)) {
                ShareItem weixin = new ShareItem();
                weixin.setImgRes(R.drawable.weixin);
                weixin.setTitle(context.getString(R.string.we_chat));
                weixin.setShareTag(1);
                shareItems.add(weixin);
                ShareItem circle = new ShareItem();
                circle.setImgRes(R.drawable.peng_you_quan_press);
                circle.setTitle(context.getString(R.string.circle_of_friends));
                circle.setShareTag(2);
                shareItems.add(circle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareItems;
    }

    /**
     * 微信、朋友圈、QQ、QQ空间
     */
    private List<ShareItem> getWeixinQqShareItems(Activity activity, Context context) {
        // Builds the common four-entry list used by most share dialogs: tags 1 and 2 when the
        // SHARE_MEDIA.WEIXIN app is installed, then tags 0 and 3 when the SHARE_MEDIA.QQ app is
        // installed. The list therefore holds 0, 2 or 4 items, and callers may append their own
        // entries with tags of 10 or more.
        List<ShareItem> shareItems = new ArrayList<>();
        try {
            if (Utils.isShareAppInstalled(context, activity, SHARE_MEDIA.WEIXIN)) {
                ShareItem weixin = new ShareItem();
                weixin.setImgRes(R.drawable.weixin);
                weixin.setTitle(context.getString(R.string.we_chat));
                weixin.setShareTag(1);
                shareItems.add(weixin);
                ShareItem circle = new ShareItem();
                circle.setImgRes(R.drawable.peng_you_quan_press);
                circle.setTitle(context.getString(R.string.circle_of_friends));
                circle.setShareTag(2);
                shareItems.add(circle);
            }
            // The second install check runs independently, so the QQ entries still appear when the
            // first app is missing; in that case their tags 0 and 3 lead the list.
            if (Utils.isShareAppInstalled(context, activity, SHARE_MEDIA.QQ)) {
                ShareItem qq = new ShareItem();
                qq.setImgRes(R.drawable.qq);
                qq.setTitle(context.getString(R.string.qq));
                qq.setShareTag(0);
                shareItems.add(qq);
                ShareItem qzone = new ShareItem();
                qzone.setImgRes(R.drawable.kongjian);
                qzone.setTitle(context.getString(R.string.qq_zon));
                qzone.setShareTag(3);
                shareItems.add(qzone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareItems;
    }

    /**
     * 微信、朋友圈、好友
     */
    private List<ShareItem> getWeixinFriendShareItems(Activity activity, Context context) {
        // Builds the three-entry list for showShareSimpleDialog: tags 1 and 2 plus a friend entry
        // with tag 5, all gated on the single SHARE_MEDIA.WEIXIN install check, so the list has
        // zero or three items.
        List<ShareItem> shareItems = new ArrayList<>();
        try {
            if (Utils.isShareAppInstalled(context, activity, SHARE_MEDIA.WEIXIN)) {
                ShareItem weixin = new ShareItem();
                weixin.setImgRes(R.drawable.weixin);
                weixin.setTitle(context.getString(R.string.we_chat));
                weixin.setShareTag(1);
                shareItems.add(weixin);
                ShareItem circle = new ShareItem();
                circle.setImgRes(R.drawable.peng_you_quan_press);
                circle.setTitle(context.getString(R.string.circle_of_friends));
                circle.setShareTag(2);
                shareItems.add(circle);
                // Tag 5 is below 10, so the share dialogs pass it to shareMedia like the platform
                // tags rather than treating it as an in-app action.
                ShareItem friend = new ShareItem();
                friend.setImgRes(R.drawable.friend_icon);
                friend.setTitle(context.getString(R.string.friend));
                friend.setShareTag(5);
                shareItems.add(friend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareItems;
    }

    /**
     * Three-option picker that reports ACTION_FIRST, ACTION_SECOND or ACTION_THIRD for the audio,
     * photo and file entries, plus the two status codes from the dialog's status listener. Returns
     * null without showing anything when the activity is missing or finishing.
     */
    public GCDialog showAddDataDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        // In this dialog the listener fires before the dismiss; in showPhotoUpdateDialog the order
        // is reversed, so a listener that opens another dialog sees a different shared dialog
        // field in each case.
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_add_data_selected)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.data_audio, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                    }
                }).setOnClickListener(R.id.data_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                    }
                }).setOnClickListener(R.id.data_file, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                    }
                });
        // The status listener lets the caller track visibility; onCancel is forwarded as
        // ACTION_SHOWN and onDismiss as ACTION_DISMISSED, so a listener may receive an item code
        // and then a status code for the same tap.
        dialog.setStatusListener(new GCDialogInterf() {
            @Override
            public void onCancel() {
                if (btnTypeListener != null) {
                    btnTypeListener.onClick(ACTION_SHOWN);
                }
            }

            @Override
            public void onDismiss() {
                if (btnTypeListener != null) {
                    btnTypeListener.onClick(ACTION_DISMISSED);
                }
            }
        });
        dialog.show();
        return dialog;

    }

    /**
     * Camera, album and cancel sheet reporting ACTION_FIRST, ACTION_SECOND and ACTION_THIRD;
     * tapping outside closes it with no code at all.
     */
    public GCDialog showPhotoUpdateDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        // Each handler dismisses first and calls the listener second, so the listener may safely
        // show a new dialog that replaces the shared dialog field.
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_photoupdate)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.text_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                }).setOnClickListener(R.id.text_albums, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                }).setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Two-choice picker that reports ACTION_FIRST for gcdialog_btn1 and ACTION_SECOND for
     * gcdialog_btn2; outside taps close it without a code.
     */
    public GCDialog showSexDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_sex)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No null check here; the handler relies on the shared dialog field not
                        // having been cleared by a share dialog shown in between.
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Confirmation with cancel on the left (ACTION_FIRST) and sure on the right (ACTION_SECOND);
     * both buttons dismiss before reporting.
     */
    public GCDialog showGongXiuCloseDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        // The prompt text comes from the confirm_login_out string resource, and the button labels
        // are set in code rather than in the layout.
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gongxiuclose)
                .setText(R.id.gcdialog_text1, activity.getString(R.string.confirm_login_out))
                .setText(R.id.gcdialog_btn1, activity.getString(R.string.cancel))
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.sure))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Three-entry menu that cannot be closed by an outside tap, and passes an empty back-key
     * callback, so this code takes no action on back. Only the three entries close it, reporting
     * ACTION_FIRST, ACTION_SECOND and ACTION_THIRD.
     */
    public GCDialog showGxStartMainDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gxstartmain)
                .setGCCanceledOnTouchOutside(false)
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onKeyCodeBack(Activity activity) {

                    }
                })
                .setOnClickListener(R.id.gcdialog_text1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_text2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_text3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Playback settings sheet with four tappable views; they report ACTION_FIRST, ACTION_SECOND,
     * ACTION_THIRD and ACTION_FIFTH, and no entry sends ACTION_FOURTH.
     */
    public GCDialog showGxPlaySetDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.dialog_gxplay_set)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gx_dialog_item1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                }).setOnClickListener(R.id.gx_plty_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                }).setOnClickListener(R.id.gx_dialog_item3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                }).setOnClickListener(R.id.gx_plty_wenhao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help icon sends ACTION_FIFTH (15), the only use of that constant in
                        // these methods.
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIFTH);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Completion dialog that shows the given date text, cannot be closed by an outside tap, and
     * has an empty back-key callback, so the share or confirm button is the way out.
     */
    public GCDialog showGxFinishDialog(Activity context, String date, OnBtnTypeListener listener) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(context).loadLayout(R.layout.gcdialog_gxfinish)
                .setGCCanceledOnTouchOutside(false)
                .setText(R.id.lifo_notes, date)
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onKeyCodeBack(Activity activity) {

                    }
                })
                .setOnClickListener(R.id.lifo_saranashare, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            // The literal 10 equals ACTION_FIRST, so listeners see the same code
                            // as from the named constant.
                            btnTypeListener.onClick(10);
                        }
                    }
                })
                .setOnClickListener(R.id.lifo_saranabtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                });
        dialog.show();
        return dialog;

    }

    /**
     * Full-screen calendar hint that closes on any tap of its root layout. Returns null when the
     * activity is missing or finishing, otherwise the shown dialog.
     */
    public GCDialogNew showCalendarPromptDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialogNew = new GCDialogNew(activity, R.style.Main_Theme_dialog)
                    .loadLayout(R.layout.gcdialog_prompt_calendar)
                    .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogNew.dismissCancel();
                        }
                    });
            dialogNew.show();
            // Sizing happens after show so that the window and its attributes exist.
            Window dialogWindow = dialogNew.getWindow();
            DisplayMetrics d = new DisplayMetrics();
            dialogNew.getWindow().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽度
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = d.widthPixels;
            // Height is the screen height minus the status bar, for example 1920 - 72 = 1848
            // pixels on a 1080×1920 screen.
            p.height = d.heightPixels - dialogNew.getStatusBarHeight();
            dialogWindow.setAttributes(p);
            // This later setLayout sets both width and height to MATCH_PARENT, replacing the pixel
            // sizes just written through setAttributes.
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialogNew;
        }
        return null;
    }

    /**
     * Convenience form that always uses the non-full-screen theme.
     */
    public GCDialog showPromptDialog(Activity activity, int resId, String SpName) {
        return showPromptDialogWithStyle(activity, resId, SpName, false);
    }

    /**
     * One-time hint overlay: shows the image resId only while the preference SpName has not yet
     * been set true, then sets it. isStyle picks the full-screen theme and stretches the window to
     * MATCH_PARENT after show.
     */
    public GCDialog showPromptDialogWithStyle(Activity activity, int resId, String SpName, boolean isStyle) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // getBoolean2 reads the stored flag; once a hint with this key has been shown, later calls
        // skip all of the building below.
        if (!SpUtil.getBoolean2(activity, SpName)) {
            if (isStyle) {
                dialog = new GCDialog(activity, R.style.GCDialog_Full);
            } else {
                dialog = new GCDialog(activity, R.style.Main_Theme_dialog);
            }
            dialog.loadLayout(R.layout.gcdialog_prompt)
                    .setBackgroundResource(R.id.prompt_relativelayout, resId)
                    .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            // Dismissing also posts an EventBusMessage with code 82 to the default
                            // bus, so subscribers learn that a hint overlay was closed.
                            EventBus.getDefault().post(new EventBusMessage(82));
                        }
                    });
            dialog.show();
            // The stretch must follow show, because the window layout is only applied once the
            // dialog is attached.
            if (isStyle) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // The flag is written right after show, not on tap, so the hint counts as seen even if
            // the user leaves without touching it.
            SpUtil.putBoolean(activity, SpName, true);
        }
        // When the hint was already seen, this returns whatever the shared dialog field holds from
        // an earlier call, which may be null or a different dialog.
        return dialog;
    }

    /**
     * Full-screen one-time tribute hint keyed by "prompt_buddha_tribute_dialog_new". Dismissing it
     * chains into the temple slide hint, which is itself one-time under its own key.
     */
    public GCDialog showTributePromptDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The chain only starts when this first hint is shown; if it was already seen, the slide
        // hint is not offered here.
        if (!SpUtil.getBoolean2(activity, "prompt_buddha_tribute_dialog_new")) {
            dialog = new GCDialog(activity, R.style.GCDialog_Full);
            dialog.loadLayout(R.layout.gcdialog_prompt)
                    .setBackgroundResource(R.id.prompt_relativelayout, R.drawable.prompt_tribute)
                    .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            // The dismiss listener runs for any dismissal path, so the slide hint follows whether
            // the user tapped the overlay or the dialog closed another way.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    // The chained call assigns a new dialog to the shared field, so by the time
                    // this returns the field holds the slide hint, not the tribute hint.
                    showPromptDialogWithStyle(activity, R.drawable.prompt_buddha_slide, "prompt_temple_slide_dialog", true);
                }
            });
            dialog.show();
            // Fills the screen after show, since this dialog always uses the full-screen theme.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            SpUtil.putBoolean(activity, "prompt_buddha_tribute_dialog_new", true);
        }
        return dialog;
    }

    /**
     * Same one-time pattern as showPromptDialogWithStyle, with the non-full theme PoolDialog2 and
     * no event posted; dismissing chains into the one-time meditation background hint shown
     * full-screen.
     */
    public GCDialog showMeditationPromptDialog(Activity activity, int resId, String SpName, boolean isStyle) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (!SpUtil.getBoolean2(activity, SpName)) {
            if (isStyle) {
                dialog = new GCDialog(activity, R.style.GCDialog_Full);
            } else {
                // Only the isStyle case is stretched after show; the PoolDialog2 case keeps the
                // size its theme gives.
                dialog = new GCDialog(activity, R.style.PoolDialog2);
            }
            dialog.loadLayout(R.layout.gcdialog_prompt)
                    .setBackgroundResource(R.id.prompt_relativelayout, resId)
                    .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            // The chained hint runs under its own preference key, so it appears at most once even
            // if this method is called with several SpName values.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    showPromptDialogWithStyle(activity, R.drawable.prompt_meditation_sliding_bg, "prompt_meditation_bg_dialog", true);
                }
            });
            dialog.show();
            if (isStyle) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            SpUtil.putBoolean(activity, SpName, true);
        }
        return dialog;
    }


    /**
     * Single-button message dialog; the button label and text are caller supplied, and onConfirm
     * fires after dismissal.
     */
    public GCDialog showConfirmDialog(Activity activity, String text, String button, OnBtnListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btnListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_cb)
                .setText(R.id.gcdialog_content, text)
                .setText(R.id.gcdialog_btn, button)
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnListener != null) {
                            btnListener.onConfirm();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Like showConfirmDialog with an added title line, using the gcdialog_layout_tcb layout.
     */
    public GCDialog showTitleConfirmDialog(Activity activity, String title, String content, String button,
                                           OnBtnListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btnListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_tcb)
                .setText(R.id.gcdialog_title, title)
                .setText(R.id.gcdialog_content, content)
                .setText(R.id.gcdialog_btn, button)
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnListener != null) {
                            btnListener.onConfirm();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Message with two caller-labelled buttons mapped to onFirstClick and onSecondClick. The
     * listener is stored in the shared btn2Listener field, so a newer two-button dialog redirects
     * this one's callbacks.
     */
    public GCDialog showTwoButtonDialog(Activity activity, String text, String button1, String button2,
                                        OnBtn2Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btn2Listener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_cb2)
                .setText(R.id.gcdialog_content, text)
                .setText(R.id.gcdialog_btn1, button1)
                .setText(R.id.gcdialog_btn2, button2)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onFirstClick();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onSecondClick();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Cancel-confirmation with an extra tip line; unlike showTwoButtonDialog it closes on an
     * outside tap without calling either callback.
     */
    public GCDialog showNianFoCancelDialog(Activity activity, String content, String tip, String button1, String button2,
                                           OnBtn2Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btn2Listener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_nianfo_cancel)
                .setGCCanceledOnTouchOutside(true)
                .setText(R.id.gcdialog_content, content)
                .setText(R.id.gcdialog_btn1, button1)
                .setText(R.id.gcdialog_btn2, button2)
                .setText(R.id.gcdialog_content_tip, tip)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onFirstClick();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onSecondClick();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Result dialog whose single button dismisses it, calls the shared btnListener and finishes
     * the activity. The appraise flag picks the tick image, text colour and message.
     */
    public GCDialog showNewEventDialog(Activity activity, boolean appraise, boolean all,boolean isRandal) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_newevent)
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onKeyCodeBack(Activity activity) {

                    }
                })
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // btnListener is not set by this method; it holds whatever listener the
                        // most recent showConfirmDialog or showTitleConfirmDialog stored, or null.
                        if (btnListener != null) {
                            btnListener.onConfirm();
                        }
                        // Finishing the host activity is part of the confirm action, so callers
                        // should not expect to stay on the screen after this dialog.
                        activity.finish();
                    }
                });

        // When appraise is true the checked image gx_add_gou2 and the accent colour are used,
        // otherwise the unchecked image and black text with the error message.
        if (appraise) {
            dialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou2);
            dialog.setTextColorRes(R.id.gcdialog_tv1, R.color.color_ffccad52);
            dialog.setText(R.id.gcdialog_tv1, activity.getString(R.string.gongde_zhi_shaoyu200));
        } else {
            dialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou1);
            dialog.setTextColorRes(R.id.gcdialog_tv1, R.color.black);
            dialog.setText(R.id.gcdialog_tv1, activity.getString(R.string.gongde_zhi_shaoyu200_error));
        }
        dialog.show();
        return dialog;
    }


    /**
     * Four-entry menu: the first three open screens only for a logged-in user and otherwise open
     * login with a toast; the fourth opens the help page without a login check.
     */
    public GCDialog showGxListMoreDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gxlistmore)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        // UserInfo.isLogin is checked at tap time, so logging in while the menu is
                        // open affects the result.
                        if (!UserInfo.isLogin()) {
                            Intent gxlogin = new Intent(activity, LoginActivity.class);
                            activity.startActivity(gxlogin);
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.startActivity(new Intent(activity, GxNewSetActvity.class));
                        }

                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (!UserInfo.isLogin()) {
                            Intent gxlogin = new Intent(activity, LoginActivity.class);
                            activity.startActivity(gxlogin);
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.startActivity(new Intent(activity, GxRecordNewActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (!UserInfo.isLogin()) {
                            Intent gxlogin = new Intent(activity, LoginActivity.class);
                            activity.startActivity(gxlogin);
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.startActivity(new Intent(activity, GongXiuMyEventActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        // The help page receives its address and title as the "url" and
                        // "title_name" extras of CommonHtmlActivity.
                        activity.startActivity(new Intent(activity, CommonHtmlActivity.class)
                                .putExtra("url", HttpConstant.GX_SM_URL)
                                .putExtra("title_name", activity.getString(R.string.title_gongxiu_shuom)));

                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Item menu for one group event: manage screen with the GxData, request list with the id, and
     * an edit entry whose target depends on the event's status code.
     */
    public GCDialog showGongXiuMoreDialog(Activity activity, int gongxiuId, int type, GxData gxData) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gongxiumore)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        activity.startActivity(new Intent(activity, GongXiuManageActivity.class)
                                .putExtra("GxData", gxData));
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        activity.startActivity(new Intent(activity, GxRequestActivity.class)
                                .putExtra("gongxiu_id", gongxiuId));

                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (!UserInfo.isLogin()) {
                                Intent gxlogin = new Intent(activity, LoginActivity.class);
                                activity.startActivity(gxlogin);
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                // Status codes 0, 4 and 5 open the editor plainly; 1 and 2 open it
                                // with GxNewSet_type 2; 3 shows the cannot-edit toast; any other
                                // value does nothing. For example status 2 reaches the second
                                // branch.
                                switch (gxData.getSadhanaStatus()) {
                                    case 0:
                                    case 4:
                                    case 5:
                                        activity.startActivity(new Intent(activity, GxNewSetActvity.class)
                                                .putExtra("GxData", gxData));
                                        break;
                                    case 1:
                                    case 2:
                                        activity.startActivity(new Intent(activity, GxNewSetActvity.class)
                                                .putExtra("GxData", gxData)
                                                .putExtra("GxNewSet_type", 2));
                                        break;
                                    // Status 3 closes the menu but only shows a toast, so no
                                    // screen opens.
                                    case 3:
                                        Toast.makeText(activity, activity.getString(R.string.gx_end_not_edit), Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        break;
                                }

                            }

                        } catch (Exception e) {

                            // A failure such as a null gxData is reported through ExCatch instead
                            // of crashing, after the menu may already have closed.
                            ExCatch.catchUpLoad(e);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Management menu with two live entries: gcdialog_btn2 only closes and shows a not-open toast,
     * gcdialog_btn3 opens the fans screen with the "gongxiuid" extra.
     */
    public GCDialog showGxManageMoreDialog(Activity activity, int gongxiuId) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gxmanagemore)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // This entry performs no navigation; it only explains that the feature is
                        // unavailable.
                        Toast.makeText(activity, activity.getString(R.string.city_not_open), Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        activity.startActivity(new Intent(activity, GongXiuFocusFansActivity.class)
                                .putExtra("gongxiuid", gongxiuId));

                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Three-entry menu: the first only shows a waiting toast, the others open MasterNewActivity
     * with "type" 0 or 1.
     */
    public GCDialog showXueFoMoreDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_xuefomore)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        Toast.makeText(activity, activity.getString(R.string.wait_temple), Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // The "type" extra selects which list MasterNewActivity shows; 0 and 1 are
                        // the only values passed from here.
                        activity.startActivity(new Intent(activity, MasterNewActivity.class).putExtra("type", 0));
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        activity.startActivity(new Intent(activity, MasterNewActivity.class).putExtra("type", 1));
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Day, hour and minute picker built from dateList, whose entries are dash-separated
     * year-month-day strings. The day wheel shows only days, while a header above it shows the
     * month of the highlighted day, switched at the first index where the month changes. The
     * dialog is returned unshown, so the caller must show it.
     */
    public GCDialog showGxDateDialog(Activity activity, List<String> dateList, OnTime1ClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.time1ClickListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gxdate)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel uses dismiss while confirm paths elsewhere use dismissCancel;
                        // confirm here also uses dismiss and then reports the five shared fields.
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (time1ClickListener != null) {
                            // The year, month and day come from the day wheel callback below; hour
                            // and minute from their wheels, so all five reflect the last wheel
                            // events, not the initial selections.
                            time1ClickListener.onTime1Confirmed(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                        }
                    }
                });

        // These views come from the gcdialog_gxdate layout; the casts require those ids to be
        // WheelView and TextView there.
        WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
        WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
        WheelView wheelViewC3 = (WheelView) dialog.getView(R.id.gcdialog_wv3);
        TextView gcdialog_text = (TextView) dialog.getView(R.id.gcdialog_text);

        // All pickers share this styling: selected text 20 and others 15, with colours from
        // resources; the same block is repeated in each picker.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        // listC1 holds day labels, listC2 the 24 hours and listC3 the 60 minutes, each with a unit
        // suffix from resources.
        List<String> listC1 = new ArrayList<>();
        List<String> listC2 = new ArrayList<>();
        List<String> listC3 = new ArrayList<>();
        String monthFirst = "";
        String month = "";
        // -1 means no month change was found; the day callback then always shows the first month.
        int monthIndex = -1;
        // Each entry must split into at least three dash parts, or the index access throws; an
        // empty dateList leaves the day wheel empty.
        for (int i = 0; i < dateList.size(); i++) {
            String[] split = dateList.get(i).split("-");
            if (i > 0) {
                String[] split1 = dateList.get(i - 1).split("-");
                // A month change is detected when the month part does not contain the previous
                // month part. For months 11, 11, 12 across three entries, monthFirst is "11",
                // month becomes "12" and monthIndex 2. If the list spans more than one change,
                // only the last is kept.
                if (!split[1].contains(split1[1])) {
                    month = split[1];
                    monthIndex = i;
                }
            } else {
                monthFirst = split[1];
            }
            // Only the day part is shown, followed by the day unit string.
            listC1.add(split[2] + activity.getString(R.string.day));
        }
        // Copies into effectively final locals so the anonymous listener can read them.
        int finalMonthIndex = monthIndex;
        // One pass fills both lists: hours 0 to 23 and minutes 0 to 59, zero-padded to two digits
        // so they match the HH and mm text parsed below.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                if (i < 10) {
                    listC2.add("0" + i + activity.getString(R.string.hour));
                } else {
                    listC2.add(i + activity.getString(R.string.hour));
                }
            }
            if (i < 10) {
                listC3.add("0" + i + activity.getString(R.string.minutes));
            } else {
                listC3.add(i + activity.getString(R.string.minutes));
            }

        }

        wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC1.setSkin(WheelView.Skin.Holo);
        wheelViewC1.setWheelSize(5);
        wheelViewC1.setWheelData(listC1);
        wheelViewC1.setStyle(style);
        wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC2.setSkin(WheelView.Skin.Holo);
        wheelViewC2.setWheelSize(5);
        wheelViewC2.setWheelData(listC2);
        wheelViewC2.setStyle(style);
        wheelViewC3.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC3.setSkin(WheelView.Skin.Holo);
        wheelViewC3.setWheelSize(5);
        wheelViewC3.setWheelData(listC3);
        wheelViewC3.setStyle(style);


        // DateUtil.FORMAT_TIME is expected to give colon-separated text starting with zero-padded
        // hour and minute, matching the padded labels, so indexOf can find them.
        String currentTimeFormat = DateUtil.formatNow(DateUtil.FORMAT_TIME);
        String[] split = currentTimeFormat.split(":");
        // indexOf returns -1 when the formatted hour text has no matching label.
        int hourIndex = listC2.indexOf(split[0] + activity.getString(R.string.hour));
        int minuteIndex = listC3.indexOf(split[1] + activity.getString(R.string.minutes));

        // The day wheel starts on the first date in dateList.
        wheelViewC1.setSelection(0);
        wheelViewC2.setSelection(hourIndex);
        // The minute wheel starts ten entries past the current minute, capped at the last index.
        // For example, at 14:52 the index 52 + 10 = 62 is capped to 59.
        wheelViewC3.setSelection(Math.min(minuteIndex + 10, listC3.size() - 1));


        // The month header is only visible when dateList crosses a month boundary.
        if (TextUtils.isEmpty(month)) {
            gcdialog_text.setVisibility(View.GONE);
        } else {
            gcdialog_text.setVisibility(View.VISIBLE);
        }

        String finalMonth = month;
        String finalMonthFirst = monthFirst;
        // Runs on each day selection: stores the day, picks the month shown in the header, and
        // derives selectedMonth and selectedYear from it.
        wheelViewC1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                // Drops the last character, which assumes the day unit string is one character
                // long; a label built as "30" plus that unit gives "30".
                selectedDay = d.substring(0, d.length() - 1);
                gcdialog_text.setText(finalMonthFirst + activity.getString(R.string.month));
                // With the example above, positions 0 and 1 show month 11 and position 2 onward
                // shows month 12.
                if (finalMonthIndex != -1) {
                    if (finalMonthIndex <= position) {
                        gcdialog_text.setText(finalMonth + activity.getString(R.string.month));
                    } else {
                        gcdialog_text.setText(finalMonthFirst + activity.getString(R.string.month));
                    }
                } else {
                    gcdialog_text.setText(finalMonthFirst + activity.getString(R.string.month));
                }
                // The month is read back from the header text and trimmed by one character, again
                // assuming a one-character unit string.
                selectedMonth = gcdialog_text.getText().toString();
                selectedMonth = selectedMonth.substring(0, selectedMonth.length() - 1);
                // The year is taken from the dateList entry at the same position, so this relies
                // on the day wheel holding exactly one label per entry in order.
                selectedYear = dateList.get(position).split("-")[0];
            }
        });
        wheelViewC2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                // Hour labels are trimmed by one character, so "07" plus a one-character unit
                // becomes "07".
                selectedHour = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedMinute = d.substring(0, d.length() - 1);
            }
        });
        return dialog;
    }

    /**
     * Hour and minute picker for a work time, with the third wheel hidden. oratime is either the
     * setting_your_work_time placeholder text, which starts the wheels at the current time, or a
     * previously chosen hour-and-minute label to restore. Returned unshown.
     */
    public GCDialog showTimeWheelSelectDialog(Activity activity, String oratime, OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.clickListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_workdate)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (clickListener != null) {
                            clickListener.onWorkDateConfirmed(selectedHour, selectedMinute);
                        }
                    }
                });

        WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
        WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
        WheelView wheelViewC3 = (WheelView) dialog.getView(R.id.gcdialog_wv3);
        // gcdialog_workdate has three wheels; this picker needs two, so the third is hidden.
        wheelViewC3.setVisibility(View.GONE);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        List<String> listC1 = new ArrayList<>();
        List<String> listC2 = new ArrayList<>();
        // Wheel index equals the numeric value: index 7 is "07" hours, index 45 is "45" minutes,
        // which is what lets the selections below pass plain numbers.
        for (int i = 0; i <= 59; i++) {
            String str = i + "";
            if (str.length() == 1) {
                str = "0" + i;
            }
            if (i <= 23) {
                listC1.add(str + activity.getString(R.string.hour));
            }
            listC2.add(str + activity.getString(R.string.minutes));
        }
        wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC1.setSkin(WheelView.Skin.Holo);
        wheelViewC1.setWheelSize(5);
        wheelViewC1.setWheelData(listC1);
        wheelViewC1.setStyle(style);

        wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC2.setSkin(WheelView.Skin.Holo);
        wheelViewC2.setWheelSize(5);
        wheelViewC2.setWheelData(listC2);
        wheelViewC2.setStyle(style);

        // Matching the placeholder text means no time was chosen yet, so the wheels start at the
        // device's current hour and minute.
        if (activity.getString(R.string.setting_your_work_time).equals(oratime)) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            wheelViewC1.setSelection(hour);
            wheelViewC2.setSelection(minute);
        } else {
            // Parsing expects the hour digits, then the hour unit, then the minute digits, then
            // the minute unit. For instance with one-character units h and m, "07h45m" gives
            // hour_index 2 and minute_index 5.
            int hour_index = oratime.indexOf(activity.getString(R.string.hour));
            int minute_index = oratime.indexOf(activity.getString(R.string.minutes));

            int showHour = Integer.parseInt(oratime.substring(0, hour_index));
            // The minute digits start one character after the hour unit, so this needs a
            // one-character hour unit; text that is not numeric here throws NumberFormatException,
            // which this method does not catch.
            int showMinute = Integer.parseInt(oratime.substring(hour_index + 1, minute_index));

            wheelViewC1.setSelection(showHour);
            wheelViewC2.setSelection(showMinute);
        }


        // Listeners are attached after the initial selections, and the confirm button reports only
        // what these callbacks stored.
        wheelViewC1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {

                selectedHour = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedMinute = d.substring(0, d.length() - 1);
            }
        });
        return dialog;
    }


    /**
     * Same two-wheel work time picker as showTimeWheelSelectDialog, but the caller passes the
     * initial positions directly: oratime1 must be 0 to 23 and oratime2 0 to 59, since each index
     * equals its value.
     */
    public GCDialog showWorkDateDialog(Activity activity, int oratime1, int oratime2, OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.clickListener = listener;

        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_workdate)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (clickListener != null) {
                            clickListener.onWorkDateConfirmed(selectedHour, selectedMinute);
                        }
                    }
                });

        WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
        WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
        WheelView wheelViewC3 = (WheelView) dialog.getView(R.id.gcdialog_wv3);
        wheelViewC3.setVisibility(View.GONE);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        List<String> listC1 = new ArrayList<>();
        List<String> listC2 = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            String str = i + "";
            if (str.length() == 1) {
                str = "0" + i;
            }
            if (i <= 23) {
                listC1.add(str + activity.getString(R.string.hour));
            }
            listC2.add(str + activity.getString(R.string.minutes));
        }
        wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC1.setSkin(WheelView.Skin.Holo);
        wheelViewC1.setWheelSize(5);
        wheelViewC1.setWheelData(listC1);
        wheelViewC1.setStyle(style);

        wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC2.setSkin(WheelView.Skin.Holo);
        wheelViewC2.setWheelSize(5);
        wheelViewC2.setWheelData(listC2);
        wheelViewC2.setStyle(style);

        // For example 9 and 30 select "09" and "30" labels.
        wheelViewC1.setSelection(oratime1);
        wheelViewC2.setSelection(oratime2);


        wheelViewC1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {

                selectedHour = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedMinute = d.substring(0, d.length() - 1);
            }
        });
        return dialog;
    }


    /**
     * Three-wheel countdown picker: 0 to 7 days, 0 to 23 hours and 0 to 59 minutes, starting at 0
     * days, 0 hours and 10 minutes. Returned unshown; confirm reports selectedDay, selectedHour
     * and selectedMinute.
     */
    public GCDialog showWorkDateTimeDialog(Activity activity, OnTime2ClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.time2ClickListener = listener;

        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_workdate)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (time2ClickListener != null) {
                            time2ClickListener.onTime2Confirmed(selectedDay, selectedHour, selectedMinute);
                        }
                    }
                });

        WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
        WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
        WheelView wheelViewC3 = (WheelView) dialog.getView(R.id.gcdialog_wv3);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        List<String> listC1 = new ArrayList<>();
        List<String> listC2 = new ArrayList<>();
        List<String> listC3 = new ArrayList<>();
        // Unlike the other pickers these labels are not zero-padded, so the reported strings are
        // for example "3", "7" and "5".
        for (int i = 0; i < 60; i++) {
            if (i <= 7) {
                listC1.add(i + activity.getString(R.string.tian));
            }
            if (i < 24) {
                listC2.add(i + activity.getString(R.string.hour));
            }
            listC3.add(i + activity.getString(R.string.minutes));

        }

        wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC1.setSkin(WheelView.Skin.Holo);
        wheelViewC1.setWheelSize(5);
        wheelViewC1.setWheelData(listC1);
        wheelViewC1.setStyle(style);
        wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC2.setSkin(WheelView.Skin.Holo);
        wheelViewC2.setWheelSize(5);
        wheelViewC2.setWheelData(listC2);
        wheelViewC2.setStyle(style);
        wheelViewC3.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC3.setSkin(WheelView.Skin.Holo);
        wheelViewC3.setWheelSize(5);
        wheelViewC3.setWheelData(listC3);
        wheelViewC3.setStyle(style);

        // The minute wheel starts at index 10, which here is the value 10.
        wheelViewC1.setSelection(0);
        wheelViewC2.setSelection(0);
        wheelViewC3.setSelection(10);


        wheelViewC1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {

                // The day count is written into the shared selectedDay field, the same field the
                // date pickers use for a calendar day.
                selectedDay = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedHour = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedMinute = d.substring(0, d.length() - 1);
            }
        });
        return dialog;
    }

    /**
     * Year, month and day picker whose wheels list the distinct years, months and days found in
     * dateList, each in first-seen order. The wheels are independent, so the confirmed combination
     * need not be one of the entries. Returned unshown.
     */
    public GCDialog showDateWheelDialog(Activity activity, List<String> dateList, OnTimeClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.timeClickListener = listener;

        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_workdate)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (timeClickListener != null) {
                            timeClickListener.onDateConfirmed(selectedYear, selectedMonth, selectedDay);
                        }
                    }
                });

        WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
        WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
        WheelView wheelViewC3 = (WheelView) dialog.getView(R.id.gcdialog_wv3);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        List<String> listC1 = new ArrayList<>();
        List<String> listC2 = new ArrayList<>();
        List<String> listC3 = new ArrayList<>();
        // Each entry must split on dashes into at least three parts. Duplicates are skipped with
        // contains, so entries with months 11, 11, 12 give a month wheel of 11 and 12.
        for (int i = 0; i < dateList.size(); i++) {
            String[] split = dateList.get(i).split("-");
            if (!listC1.contains(split[0] + activity.getString(R.string.year))) {
                listC1.add(split[0] + activity.getString(R.string.year));
            }
            if (!listC2.contains(split[1] + activity.getString(R.string.month))) {
                listC2.add(split[1] + activity.getString(R.string.month));
            }
            if (!listC3.contains(split[2] + activity.getString(R.string.day))) {
                listC3.add(split[2] + activity.getString(R.string.day));
            }
        }

        wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC1.setSkin(WheelView.Skin.Holo);
        wheelViewC1.setWheelSize(5);
        wheelViewC1.setWheelData(listC1);
        wheelViewC1.setStyle(style);
        wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC2.setSkin(WheelView.Skin.Holo);
        wheelViewC2.setWheelSize(5);
        wheelViewC2.setWheelData(listC2);
        wheelViewC2.setStyle(style);
        wheelViewC3.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC3.setSkin(WheelView.Skin.Holo);
        wheelViewC3.setWheelSize(5);
        wheelViewC3.setWheelData(listC3);
        wheelViewC3.setStyle(style);

        // Each wheel starts on its last distinct value, which for an ascending list is the latest
        // year, month and day seen.
        wheelViewC1.setSelection(listC1.size() - 1);
        wheelViewC2.setSelection(listC2.size() - 1);
        wheelViewC3.setSelection(listC3.size() - 1);

        // Labels are trimmed by one character, so the year, month and day units must each be one
        // character long.
        wheelViewC1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedYear = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedMonth = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedDay = d.substring(0, d.length() - 1);
            }
        });
        return dialog;
    }

    /**
     * Single-wheel picker of seven report types from string resources, starting on the first. The
     * confirm button passes the chosen label to the listener parameter; the dialog is returned
     * unshown.
     */
    public GCDialog showReportTypeDialog(Activity activity, OnNoticeEditListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        noticeEditListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_reportuserplate)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The parameter is used, not the noticeEditListener field, so a later
                        // dialog that replaces the field does not redirect this one.
                        if (listener != null) {
                            listener.onNoticeEdited(selectedDay);
                        }
                    }
                });

        WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        // The order of these seven entries is the order shown on the wheel.
        List<String> reportTypes = new ArrayList<>();
        reportTypes.add(activity.getString(R.string.work_talk));
        reportTypes.add(activity.getString(R.string.chat));
        reportTypes.add(activity.getString(R.string.dynamics_push_title));
        reportTypes.add(activity.getString(R.string.book));
        reportTypes.add(activity.getString(R.string.xuefo_music));
        reportTypes.add(activity.getString(R.string.gong_xiu));
        reportTypes.add(activity.getString(R.string.other));
        wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC1.setSkin(WheelView.Skin.Holo);
        wheelViewC1.setWheelSize(5);
        wheelViewC1.setWheelData(reportTypes);
        wheelViewC1.setStyle(style);
        wheelViewC1.setSelection(0);
        wheelViewC1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                // The full label is stored, without trimming, in the shared selectedDay field that
                // the date pickers also use.
                selectedDay = d;
            }
        });
        return dialog;
    }

    /**
     * Add, update and delete menu for a work; each entry opens EditWorkActivity with the work
     * list, the current name and id, and an editwork_type code, without a transition animation.
     */
    public GCDialog showWorkOperationDialog(Activity activity, List<Work> works, String workName, int workId) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setText(R.id.gcdialog_btn1, activity.getString(R.string.add_work))
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.update_work))
                .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete_work))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // The list is cast to Serializable for putExtra, so callers must pass a
                        // serializable List such as ArrayList. Adding also sends add_work
                        // ACTION_FOURTH on top of editwork_type ACTION_FIRST.
                        activity.startActivity(new Intent(activity, EditWorkActivity.class)
                                .putExtra("EditWorkType", (Serializable) works)
                                .putExtra("EditWorkNAME", workName)
                                .putExtra("EditWorkId", workId)
                                .putExtra("editwork_type", ACTION_FIRST)
                                .putExtra("add_work", ACTION_FOURTH));
                        // Passing 0 for both animations makes the switch to the editor instant.
                        activity.overridePendingTransition(0, 0);
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // The literal 11 equals ACTION_SECOND, so EditWorkActivity receives codes
                        // 10, 11 and 12 for add, update and delete.
                        activity.startActivity(new Intent(activity, EditWorkActivity.class)
                                .putExtra("EditWorkType", (Serializable) works)
                                .putExtra("EditWorkNAME", workName)
                                .putExtra("EditWorkId", workId)
                                .putExtra("editwork_type", 11));
                        activity.overridePendingTransition(0, 0);
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        activity.startActivity(new Intent(activity, EditWorkActivity.class)
                                .putExtra("EditWorkType", (Serializable) works)
                                .putExtra("EditWorkNAME", workName)
                                .putExtra("EditWorkId", workId)
                                .putExtra("editwork_type", ACTION_THIRD));
                        activity.overridePendingTransition(0, 0);
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Two linked wheels of provinces and their cities loaded from CityDao. Confirm looks up the
     * city id and reports province, city and id. Any failure is reported through ExCatch; the
     * dialog is not shown here, so the caller must show it.
     */
    public GCDialog showCityWheelDialog(Activity activity, CityDao cdao, OnCityClickListener listener) {
        try {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            this.cityClickListener = listener;
            // Assigned first so that the method can return the field even if later steps throw.
            dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_city);
            WheelView wheelViewC1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectedText = activity.getResources().getColor(R.color.color_42);
            int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = unselectedColor;
            style.backgroundColor = unSelectedBackground;
            style.selectedTextColor = selectedText;
            style.holoBorderColor = selectedColor;
            // 省
            List<String> provinces = new ArrayList<>();
            // Maps each province name to its city list; the second wheel reads from this map.
            HashMap<String, List<String>> cities = new HashMap<>();
            provinces.addAll(cdao.getProvinceNames());

            // One getIdByName and one getNamesByParentId query per province, all done before the
            // dialog appears.
            for (String provinc : provinces) {
                List<String> citie = cdao.getNamesByParentId(cdao.getIdByName(provinc));
                cities.put(provinc, citie);
            }

            wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
            wheelViewC1.setSkin(WheelView.Skin.Holo);
            wheelViewC1.setWheelSize(5);
            wheelViewC1.setWheelData(provinces);
            wheelViewC1.setStyle(style);

            wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
            wheelViewC2.setSkin(WheelView.Skin.Holo);
            wheelViewC2.setWheelSize(5);
            // The city wheel starts with the list of the province currently selected on the first
            // wheel.
            wheelViewC2.setWheelData(cities.get(provinces.get(wheelViewC1.getSelection())));
            wheelViewC2.setStyle(style);
            // join and joinDatas link the wheels so that changing the province swaps in that
            // province's city list from the map.
            wheelViewC1.join(wheelViewC2);
            wheelViewC1.joinDatas(cities);

            dialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Both names are read from the wheels' current positions at confirm
                            // time.
                            String addressProvinceText = provinces.get(wheelViewC1.getCurrentPosition());
                            String cityName = cities.get(provinces.get(wheelViewC1.getCurrentPosition())).get(wheelViewC2.getCurrentPosition());
                            // The reported id is that of the city name, looked up again in
                            // CityDao.
                            int identify = cdao.getIdByName(cityName);

                            if (cityClickListener != null) {
                                cityClickListener.onCitySelected(addressProvinceText, cityName, identify);
                            }
                        }
                    });

        } catch (Exception e) {
            // Exceptions from the DAO or the views are reported instead of propagated, and the
            // caller receives the dialog field as it stood.
            ExCatch.catchUpLoad(e);
        }

        // On failure this may be a partly built dialog or one left by an earlier call.
        return dialog;
    }

    /**
     * Two linked wheels of relationship groups and their members, built from eight string arrays.
     * Confirm reports only the member label. Any failure is reported through ExCatch; the dialog
     * is returned unshown.
     */
    public GCCityDialog showRelationshipDialog(Activity activity, int theme, OnRelationshipClickListener listener) {
        try {
            if (activity == null || activity.isFinishing())
                return null;
            this.relationshipClickListener = listener;
            // Assigned first so the method can return the field even if a later step throws.
            cityDialog = new GCCityDialog(activity, theme, 0).loadLayout(R.layout.temple_city);

            WheelView wheelViewC1 = (WheelView) cityDialog.getView(R.id.gcdialog_wv1);
            WheelView wheelViewC2 = (WheelView) cityDialog.getView(R.id.gcdialog_wv2);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectedText = activity.getResources().getColor(R.color.color_42);
            int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = unselectedColor;
            style.backgroundColor = unSelectedBackground;
            style.selectedTextColor = selectedText;
            style.holoBorderColor = selectedColor;

            List<String> relationships = new ArrayList<>();
            HashMap<String, List<String>> childRelationship = new HashMap<>();

            // The relationship array must have at least seven entries, because groups 0 to 6 are
            // each mapped to a member array below; a shorter array throws and ends up in the
            // catch.
            String[] relationship = activity.getResources().getStringArray(R.array.relationship);
            for (int i = 0; i < relationship.length; i++) {
                relationships.add(relationship[i]);
            }

            List<String> grandparents = new ArrayList<>();
            String[] grandparentsStr = activity.getResources().getStringArray(R.array.grandparents);
            for (int i = 0; i < grandparentsStr.length; i++) {
                grandparents.add(grandparentsStr[i]);
            }
            // Each group label keys its member list, in this fixed order: grandparents, elder
            // generation, peer, children, relatives and friends, offspring, other.
            childRelationship.put(relationships.get(0), grandparents);

            List<String> elderGeneration = new ArrayList<>();
            String[] elderGenerationStr = activity.getResources().getStringArray(R.array.elder_generation);
            for (int i = 0; i < elderGenerationStr.length; i++) {
                elderGeneration.add(elderGenerationStr[i]);
            }
            childRelationship.put(relationships.get(1), elderGeneration);

            List<String> peer = new ArrayList<>();
            String[] peerStr = activity.getResources().getStringArray(R.array.peer);
            for (int i = 0; i < peerStr.length; i++) {
                peer.add(peerStr[i]);
            }
            childRelationship.put(relationships.get(2), peer);

            List<String> children = new ArrayList<>();
            String[] childrenStr = activity.getResources().getStringArray(R.array.children);
            for (int i = 0; i < childrenStr.length; i++) {
                children.add(childrenStr[i]);
            }
            childRelationship.put(relationships.get(3), children);

            List<String> relativesFriends = new ArrayList<>();
            String[] relativesFriendsStr = activity.getResources().getStringArray(R.array.relatives_friends);
            for (int i = 0; i < relativesFriendsStr.length; i++) {
                relativesFriends.add(relativesFriendsStr[i]);
            }
            childRelationship.put(relationships.get(4), relativesFriends);

            List<String> offspring = new ArrayList<>();
            String[] offspringStr = activity.getResources().getStringArray(R.array.offspring);
            for (int i = 0; i < offspringStr.length; i++) {
                offspring.add(offspringStr[i]);
            }
            childRelationship.put(relationships.get(5), offspring);

            List<String> other = new ArrayList<>();
            String[] otherStr = activity.getResources().getStringArray(R.array.other);
            for (int i = 0; i < otherStr.length; i++) {
                other.add(otherStr[i]);
            }
            childRelationship.put(relationships.get(6), other);

            wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
            wheelViewC1.setSkin(WheelView.Skin.Holo);
            // Three visible rows per wheel, fewer than the five used by the other pickers.
            wheelViewC1.setWheelSize(3);
            wheelViewC1.setWheelData(relationships);
            wheelViewC1.setStyle(style);

            wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
            wheelViewC2.setSkin(WheelView.Skin.Holo);
            wheelViewC2.setWheelSize(3);
            // The member wheel starts with the list of whatever group the first wheel selects
            // initially.
            wheelViewC2.setWheelData(childRelationship.get(relationships.get(wheelViewC1.getSelection())));
            wheelViewC2.setStyle(style);
            // Linking the wheels makes the member wheel follow the selected group through the map.
            wheelViewC1.join(wheelViewC2);
            wheelViewC1.joinDatas(childRelationship);

            cityDialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityDialog.dismiss();
                            // The group label is looked up but not passed on; the listener
                            // receives only the member label.
                            String addressProvinceText = relationships.get(wheelViewC1.getCurrentPosition());
                            String cityName = childRelationship.get(relationships.get(wheelViewC1.getCurrentPosition())).get(wheelViewC2.getCurrentPosition());

                            if (relationshipClickListener != null) {
                                // The label is the chosen member entry, for example the second
                                // entry of the peer array when group 2 and position 1 are
                                // selected.
                                relationshipClickListener.onRelationshipSelected(cityName);
                            }
                        }
                    });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        // Returns the shared cityDialog, which may be partly built or from an earlier call if
        // building failed.
        return cityDialog;
    }

    /**
     * Province and city filter for temples. The province wheel starts with two fixed labels, the
     * recommend label and an all label, followed by the CityDao provinces; each real province's
     * city list starts with the all label. Confirm reports names, a lookup id and the province
     * position. select restores the province position; failures go to ExCatch.
     */
    public GCCityDialog showTempleCityDialog(Activity activity, int select, int theme, CityDao cdao, OnTempleCityClickListener listener) {
        try {
            if (activity == null || activity.isFinishing())
                return null;
            this.templeCityClickListener = listener;
            cityDialog = new GCCityDialog(activity, theme, 0).loadLayout(R.layout.temple_city);

            WheelView wheelViewC1 = (WheelView) cityDialog.getView(R.id.gcdialog_wv1);
            WheelView wheelViewC2 = (WheelView) cityDialog.getView(R.id.gcdialog_wv2);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectedText = activity.getResources().getColor(R.color.color_42);
            int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = unselectedColor;
            style.backgroundColor = unSelectedBackground;
            style.selectedTextColor = selectedText;
            style.holoBorderColor = selectedColor;

            // 省
            List<String> provinces = new ArrayList<>();
            // Maps each province wheel label to its city wheel list.
            HashMap<String, List<String>> cities = new HashMap<>();
            // The confirm handler compares against this same string to detect the first fixed
            // entry.
            String recommend = "推荐";
            provinces.add(recommend);
            provinces.add("全部");
            provinces.addAll(cdao.getProvinceNames());

            // The two fixed labels each map to a one-item list holding an empty string, so the
            // city wheel shows a single blank row for them.
            List<String> listC1 = new ArrayList<>();
            listC1.add("");
            List<String> listC2 = new ArrayList<>();
            listC2.add("全部");
            List<String> listC3 = new ArrayList<>();
            listC3.add("");
            // Fixed labels are matched by text, so a CityDao province with the same text would be
            // treated as fixed.
            for (String provinc : provinces) {
                if (provinc.equals(recommend)) {
                    cities.put(provinc, listC3);
                    continue;
                }
                if (provinc.equals("全部")) {
                    cities.put(provinc, listC1);
                    continue;
                }
                // Real provinces get the all label first, so city position 0 means the whole
                // province.
                int identify = cdao.getIdByName(provinc);
                List<String> citie = new ArrayList<>();
                citie.add("全部");
                citie.addAll(cdao.getNamesByParentId(identify));
                cities.put(provinc, citie);
            }

            wheelViewC1.setWheelAdapter(new ArrayWheelAdapter(activity));
            wheelViewC1.setSkin(WheelView.Skin.Holo);
            wheelViewC1.setWheelSize(5);
            wheelViewC1.setWheelData(provinces);
            wheelViewC1.setStyle(style);

            wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
            wheelViewC2.setSkin(WheelView.Skin.Holo);
            wheelViewC2.setWheelSize(5);
            // The city wheel starts with the list for the province at the first wheel's initial
            // position.
            wheelViewC2.setWheelData(cities.get(provinces.get(wheelViewC1.getSelection())));
            wheelViewC2.setStyle(style);
            wheelViewC1.join(wheelViewC2);
            wheelViewC1.joinDatas(cities);
            // Applied after join so that the city wheel follows the restored province position;
            // select must be a valid index into the province list.
            wheelViewC1.setSelection(select);


            cityDialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityDialog.dismiss();
                            // Names are read from the current wheel positions at tap time.
                            String addressProvinceText = provinces.get(wheelViewC1.getCurrentPosition());
                            String cityName = cities.get(provinces.get(wheelViewC1.getCurrentPosition())).get(wheelViewC2.getCurrentPosition());
                            // 查询的标识
                            int identify = cdao.getIdByName(addressProvinceText);
                            // Id rules: recommend gives 0, the all label gives -1, a named city
                            // gives its own id, and a province with city position 0 keeps the
                            // province id from the first lookup. For example province position 2
                            // with city position 0 reports the id of the province at position 2.
                            if (addressProvinceText.equals(recommend)) {
                                identify = 0;
                            } else if (addressProvinceText.equals("全部")) {
                                identify = -1;
                            } else if (!cityName.equals("全部")) {
                                identify = cdao.getIdByName(cityName);
                            }
                            if (templeCityClickListener != null) {
                                // The province position is passed back so the caller can reopen
                                // the dialog on the same province through select.
                                templeCityClickListener.onClick(addressProvinceText, cityName, identify, wheelViewC1.getCurrentPosition());
                            }
                        }
                    });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return cityDialog;
    }

    /**
     * Full-screen menu of five entries, each dismissing and then opening its screen; only the wish
     * entry requires login, otherwise it opens login with a toast.
     */
    public GCDialogNew showMainAddDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Uses the full-screen theme and closes on an outside tap without opening anything.
        dialogNew = new GCDialogNew(activity, R.style.GCDialog_Full).loadLayout(R.layout.gcdialog_mainadd)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.pool, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        activity.startActivity(new Intent(activity, ReleasePoolActivity.class));
                    }
                }).setOnClickListener(R.id.zuochan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        activity.startActivity(new Intent(activity, ZenCenterActivity.class));
                    }
                }).setOnClickListener(R.id.wish, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        // Login is checked at tap time, after the menu has been dismissed.
                        if (!UserInfo.isLogin()) {
                            Intent gxlogin = new Intent(activity, LoginActivity.class);
                            activity.startActivity(gxlogin);
                            Toast.makeText(activity, activity.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            activity.startActivity(new Intent(activity, TempleActiveActivity.class));
                        }

                    }
                }).setOnClickListener(R.id.nianfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        // FoTangActivity and TempleActivity both receive a "fotang_type" extra, 1
                        // and 2 respectively.
                        activity.startActivity(new Intent(activity, FoTangActivity.class)
                                .putExtra("fotang_type", 1));
                    }
                }).setOnClickListener(R.id.lifo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        activity.startActivity(new Intent(activity, TempleActivity.class)
                                .putExtra("fotang_type", 2));
                    }
                });
        dialogNew.show();
        // Fills the screen after show, since the window layout only applies once attached.
        dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialogNew;
    }

    /**
     * Verification chooser in a plain Dialog anchored at the bottom at 90 percent of screen width.
     * The first entry checks the user's fan count and merit before opening verification; the other
     * two open their screens directly. Nothing is returned.
     */
    public void showMasterAuthDialog(Activity activity) {
        if (activity == null || activity.isFinishing())
            return;
        // A local Dialog, so the shared dialog field is untouched and every handler here closes
        // over this exact instance.
        final Dialog dialog = new Dialog(activity, R.style.Dialog);//建立对象
        dialog.setContentView(R.layout.dialog_user_center_master);
        TextView shanzhishi = (TextView) dialog.findViewById(R.id.text_shanzhishi);
        TextView master = (TextView) dialog.findViewById(R.id.text_master);
        TextView temple = (TextView) dialog.findViewById(R.id.text_temple);
        TextView cancel = (TextView) dialog.findViewById(R.id.text_cancel);
        shanzhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads MainApplication.userInfo at tap time, so it must be set by then.
                int fans = MainApplication.userInfo.getFansCount();
                int gongde = MainApplication.userInfo.getMerit();
                // Fans are checked before merit. With 7 fans the tip reports 10 - 7 = 3 more
                // needed; with 12 fans and 150 merit it reports 200 - 150 = 50 more.
                if (fans < 10) {
                    showTipDialog(activity, String.format(activity.getString(R.string.shanzhishi_author), 10 - fans));
                } else if (gongde < 200) {
                    showTipDialog(activity, String.format(activity.getString(R.string.shanzhishi_author_gongde), 200 - gongde));
                } else {
                    ActivityUtil.startActivity(activity, MasterAuthActivity.class);
                }
                // The chooser closes after every outcome, including the tip, which opens as a
                // separate notice.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The authentication screen receives userType "1" in its bundle.
                bundle.putString("userType",
                        "1");
                ActivityUtil.startActivityWithBundle(activity, AuthenticationActivity.class, bundle);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        temple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(activity, TempleAuthActivity.class);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        // Width is set through the window attributes before show; height keeps whatever the layout
        // and theme give.
        Window window = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽度
        // For example a 1080-pixel-wide screen gives 972 pixels after the int cast.
        double result = d.widthPixels * 0.9;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) result;
        window.setAttributes(params);
        // Gravity BOTTOM makes the chooser sit at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Three-entry menu taking any Context, so there is no finishing check. The first and third
     * entries open WebViewActivity with protocolType 5 and 6; the second opens release notes only
     * when logged in, otherwise login with a toast.
     */
    public GCDialogNew showPoolMoreDialog(Context context) {
        dialogNew = new GCDialogNew(context).loadLayout(R.layout.gcdialog_poolmore).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        // Starting an activity from a non-activity Context may require a new-task
                        // flag, which this intent does not add, so callers normally pass an
                        // Activity.
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("protocolType", 5));
                    }
                }).setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        // Login is checked at tap time.
                        if (!UserInfo.isLogin()) {
                            Intent gxlogin = new Intent(context, LoginActivity.class);
                            context.startActivity(gxlogin);
                            Toast.makeText(context, context.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            context.startActivity(new Intent(context, ReleaseNotesActivity.class));
                        }


                    }
                }).setOnClickListener(R.id.gcdialog_btn3_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("protocolType", 6));
                    }
                });
        dialogNew.show();
        return dialogNew;
    }

    /**
     * One-button notice showing the given text, with the button labelled from the sure resource;
     * the button only dismisses.
     */
    public GCDialog showGongXiuJinanDialog(Activity context, String text) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(context).loadLayout(R.layout.gcdialog_gongxiujinan)
                .setText(R.id.gcdialog_text1, text)
                .setText(R.id.gcdialog_btn2, context.getString(R.string.sure))
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Row menu reporting the plain codes 1, 2 and 3 for pin, edit and delete, not the ACTION_*
     * constants. Tapping gcdialog_veiw closes it with no code.
     */
    public GCDialog showNoticeTopDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        // gcdialog_notice is shared by several menus; each sets its own labels and hides rows it
        // does not need.
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setText(R.id.gcdialog_btn1, activity.getString(R.string.zhi_ding))
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.edit))
                .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(1);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(2);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(3);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The background view closes the menu without calling the listener, so
                        // callers get no code for this path.
                        dialog.dismissCancel();
                    }
                });

        dialog.show();
        return dialog;
    }

    /**
     * Same notice layout with the pin row and its divider hidden; edit and delete still report the
     * plain codes 2 and 3.
     */
    public GCDialog showNoticeEditDeleteDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        // The hidden pin button gets no click handler, and its text is set only so the layout
        // stays consistent.
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setVisible(R.id.gcdialog_veiw1, false)
                .setVisible(R.id.gcdialog_btn1, false)
                .setText(R.id.gcdialog_btn1, activity.getString(R.string.zhi_ding))
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.edit))
                .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(2);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(3);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Share and delete menu on the notice layout; unlike the previous menus it reports
     * ACTION_SECOND and ACTION_THIRD (11 and 12) instead of 2 and 3.
     */
    public GCDialog showNoticeShareDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setVisible(R.id.gcdialog_veiw1, false)
                .setVisible(R.id.gcdialog_btn1, false)
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.share))
                .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * 心愿的更多操作：删除回调 ACTION_SECOND，取消回调 ACTION_THIRD
     */
    public GCDialog showWishMoreDialog(Activity activity, OnBtnTypeListener listener) {
        // Returns null when the activity is missing or finishing; the background view closes the
        // menu without a code.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setVisible(R.id.gcdialog_veiw1, false)
                .setVisible(R.id.gcdialog_btn1, false)
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.delete))
                .setText(R.id.gcdialog_btn3, activity.getString(R.string.cancel))
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Prompt with appraise and share actions reporting ACTION_FIRST and ACTION_SECOND; an outside
     * tap closes it with no code.
     */
    public GCDialogNew showAppraiseDialog(Activity activity, String content, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialogNew = new GCDialogNew(activity).loadLayout(R.layout.gcdialog_appraise)
                .setGCCanceledOnTouchOutside(true)
                .setText(R.id.content, content)
                .setOnClickListener(R.id.appraise, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                }).setOnClickListener(R.id.share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogNew != null) {
                            dialogNew.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                });
        dialogNew.show();
        return dialogNew;
    }

    /**
     * Single-field editor prefilled with name. The first button dismisses and passes the typed
     * text to the stored listener; the second only dismisses.
     */
    public GCDialog showNoticeEditDialog(Activity activity, String name, OnNoticeEditListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        noticeEditListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_noticeedit)
                .setText(R.id.gcdialog_et1, name)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // The text is read after dismissCancel; the view reference from getView
                        // still holds its content at that point.
                        String data = ((EditText) dialog.getView(R.id.gcdialog_et1)).getText().toString();
                        if (noticeEditListener != null) {
                            noticeEditListener.onNoticeEdited(data);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });

        dialog.show();
        // Clearing these two flags after show lets the dialog window take focus and receive the
        // soft keyboard for its EditText.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden and the window resizes to make room once it opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        return dialog;
    }

    /**
     * Loading indicator with a ChasingDots drawable in the accent colour; the status listener
     * starts the animation on onCancel and stops it on onDismiss.
     */
    public GCDialog showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_loading);
        ImageView img = (ImageView) dialog.getView(R.id.gcdialog_loading_image);
        ChasingDots chasingDots = new ChasingDots();
        chasingDots.setColor(activity.getResources().getColor(R.color.color_ffccad52));
        img.setImageDrawable(chasingDots);
        // The drawable's start and stop are tied to the dialog's status callbacks, so it does not
        // animate unless GCDialogInterf.onCancel is delivered.
        dialog.setStatusListener(new GCDialogInterf() {

            @Override
            public void onCancel() {
                chasingDots.start();
            }

            @Override
            public void onDismiss() {
                chasingDots.stop();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Builds the same loading indicator on a GCDialogNew from any Context, with no finishing
     * check, and returns it without showing it; the caller decides when to show.
     */
    public GCDialogNew showLoadingDialogNew(Context mContext) {
        dialogNew = new GCDialogNew(mContext).loadLayout(R.layout.gcdialog_loading);
        ImageView img = (ImageView) dialogNew.getView(R.id.gcdialog_loading_image);
        ChasingDots chasingDots = new ChasingDots();
        chasingDots.setColor(mContext.getResources().getColor(R.color.color_ffccad52));
        img.setImageDrawable(chasingDots);
        dialogNew.setStatusListener(new GCDialogInterf() {
            @Override
            public void onCancel() {
                chasingDots.start();
            }

            @Override
            public void onDismiss() {
                chasingDots.stop();
            }
        });
        // Because show is not called here, the animation starts only when the caller shows the
        // dialog and the status callback fires.
        return dialogNew;
    }

    /**
     * Two-image chooser reporting the plain codes 1 and 2; the background view closes it with no
     * code.
     */
    public GCDialog showMediaPhotoDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_mediophoto)
                .setOnClickListener(R.id.gcdialog_image1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(1);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_image2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(2);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Delete confirmation on the notice layout with the third row and its divider hidden: delete
     * is the first row in the accent colour and reports 1, cancel reports 2.
     */
    public GCDialog showNoticeDeleteDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        // Row roles differ from showNoticeTopDialog, where code 1 means pin, so listeners must
        // know which menu they opened.
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setVisible(R.id.gcdialog_btn3, false)
                .setVisible(R.id.gcdialog_veiw2, false)
                .setText(R.id.gcdialog_btn1, activity.getString(R.string.delete))
                .setTextColorRes(R.id.gcdialog_btn1, R.color.color_ffccad52)
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.cancel))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(1);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(2);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });


        dialog.show();
        return dialog;
    }

    /**
     * Hour and minute picker starting at the current time. The confirm button reports all five
     * shared selected* fields, but only hour and minute are written here; year, month and day
     * carry whatever an earlier picker stored. Returned unshown.
     */
    public GCDialog showGxDateHourMinuteDialog(Activity activity, Date queryDate, OnTime1ClickListener
            listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.time1ClickListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_gxdate_yhm)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirm uses dismiss, then reports to the shared time1ClickListener.
                        if (time1ClickListener != null) {
                            time1ClickListener.onTime1Confirmed(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                        }
                    }
                });

        // gcdialog_gxdate_yhm provides wheels under the wv2 and wv3 ids; no first wheel is read
        // here.
        WheelView wheelViewC2 = (WheelView) dialog.getView(R.id.gcdialog_wv2);
        WheelView wheelViewC3 = (WheelView) dialog.getView(R.id.gcdialog_wv3);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int unselectedColor = activity.getResources().getColor(R.color.color_ffc4c2be);
        int unSelectedBackground = activity.getResources().getColor(R.color.color_fffcfbf7);
        int selectedText = activity.getResources().getColor(R.color.color_42);
        int selectedColor = activity.getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = unselectedColor;
        style.backgroundColor = unSelectedBackground;
        style.selectedTextColor = selectedText;
        style.holoBorderColor = selectedColor;
        List<String> listC2 = new ArrayList<>();
        List<String> listC3 = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                if (i < 10) {
                    listC2.add("0" + i + activity.getString(R.string.hour));
                } else {
                    listC2.add(i + activity.getString(R.string.hour));
                }
            }
            if (i < 10) {
                listC3.add("0" + i + activity.getString(R.string.minutes));
            } else {
                listC3.add(i + activity.getString(R.string.minutes));
            }

        }

        wheelViewC2.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC2.setSkin(WheelView.Skin.Holo);
        wheelViewC2.setWheelSize(5);
        wheelViewC2.setWheelData(listC2);
        wheelViewC2.setStyle(style);
        wheelViewC3.setWheelAdapter(new ArrayWheelAdapter(activity));
        wheelViewC3.setSkin(WheelView.Skin.Holo);
        wheelViewC3.setWheelSize(5);
        wheelViewC3.setWheelData(listC3);
        wheelViewC3.setStyle(style);


        // Same padded-label lookup as showGxDateDialog: the formatted hour and minute must match a
        // label, otherwise indexOf gives -1.
        String currentTimeFormat = DateUtil.formatNow(DateUtil.FORMAT_TIME);
        String[] split = currentTimeFormat.split(":");
        int hourIndex = listC2.indexOf(split[0] + activity.getString(R.string.hour));
        int minuteIndex = listC3.indexOf(split[1] + activity.getString(R.string.minutes));

        // Unlike showGxDateDialog, the minute wheel starts at the current minute with no offset.
        wheelViewC2.setSelection(hourIndex);
        wheelViewC3.setSelection(minuteIndex);

        wheelViewC2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedHour = d.substring(0, d.length() - 1);
            }
        });
        wheelViewC3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String d) {
                selectedMinute = d.substring(0, d.length() - 1);
            }
        });
        return dialog;
    }

    /**
     * Two-choice publish chooser with no activity check and no return value. Each choice calls the
     * listener first and dismisses second.
     */
    public void showPublishChooseDialog(Activity mContext, final OnBtn2Listener listener) {
        // A local final dialog, so the shared field is untouched and both handlers close over this
        // exact instance.
        final GCDialog dialog = new GCDialog(mContext).loadLayout(R.layout.gcdialog_publish_choose);

        dialog.setOnClickListener(R.id.publish_dynamic_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so a listener that starts another screen does
                // so while this chooser is still showing.
                if (dialog != null && listener != null) {
                    listener.onFirstClick();
                }
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.publish_dynamic_take, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSecondClick();
                        }
                        dialog.dismiss();
                    }
                }
        );
        // Outside taps close the chooser without calling either callback.
        dialog.setGCCanceledOnTouchOutside(true);
        if (dialog != null)
            dialog.show();
    }

    /**
     * Share sheet with three columns for the chat, moments and friend entries. status picks the
     * full-screen share theme and stretches the window after show. Every platform tap calls
     * shareMedia with the item tag, then dismisses and clears dialogNew.
     */
    public GCDialogNew showShareSimpleDialog(Activity activity, final ShareDialogInterf listener, boolean status) {
        // No activity check is made; an Activity that is finishing would still be used to build
        // the dialog.
        if (status) {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        dialogNew.loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareCancel is called before the dismiss, so the listener runs while the sheet
                // is still visible.
                listener.shareCancel();
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    // Clearing the field makes a repeated tap skip the dismiss instead of acting
                    // on a stale dialog.
                    dialogNew = null;
                }

            }
        });
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialogNew.getView(R.id.super_recyclerview);
        // If none of the apps is installed the grid is empty and only the cancel view remains.
        List<ShareItem> shareItems = getWeixinFriendShareItems(activity, activity);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        // createGridLayoutManager(1, 3) sets up a grid of three columns for the three entries.
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 3));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // Tags below 10 are platform codes: 1, 2 and 5 in this list.
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                }
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }
            }
        });
        dialogNew.show();
        // The stretch is applied after show, when the window exists.
        if (status) {
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialogNew;
    }

    /**
     * Same as showShareSimpleDialog but with only the chat and moments entries in two columns.
     */
    public GCDialogNew showShareSimpleNewDialog(Activity activity, final ShareDialogInterf listener, boolean status) {
        if (status) {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        dialogNew.loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareCancel();
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }

            }
        });
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialogNew.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinShareItems(activity, activity);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        // Two columns match the two entries getWeixinShareItems can return.
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 2));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                }
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }
            }
        });
        dialogNew.show();
        if (status) {
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialogNew;
    }

    /**
     * Non-full-screen form of showShareDialogNew.
     */
    public GCDialogNew showDefaultShareDialog(Activity activity, ShareDialogInterf listener) {
        return showShareDialogNew(activity, listener, false);
    }

    /**
     * 微信++qq+
     *
     * @param activity
     */
    public GCDialogNew showShareDialogNew(Activity activity, final ShareDialogInterf listener, boolean status) {
        // status picks the full-screen theme, which is then stretched to MATCH_PARENT after show.
        if (status) {

            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        dialogNew.loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareCancel();
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }

            }
        });
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialogNew.getView(R.id.super_recyclerview);
        // Up to four platform entries, laid out in four columns; taps with tags 0 to 3 go to
        // shareMedia.
        List<ShareItem> shareItems = getWeixinQqShareItems(activity, activity);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                }
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }
            }
        });
        dialogNew.show();
        if (status) {
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialogNew;
    }

    /**
     * Four-column share sheet built from a plain Context with the non-full theme and no activity
     * check; otherwise it behaves like showShareDialogNew.
     */
    public GCDialogNew showContextShareDialog(Context context, final ShareDialogInterf listener) {

        dialogNew = new GCDialogNew(context, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareCancel();
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }

            }
        });
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialogNew.getView(R.id.super_recyclerview);
        // No activity is available here, so null is passed to the install check along with the
        // Context.
        List<ShareItem> shareItems = getWeixinQqShareItems(null, context);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(context, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(context);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                }
                if (dialogNew != null) {
                    dialogNew.dismissCancel();
                    dialogNew = null;
                }
            }
        });
        dialogNew.show();
        return dialogNew;
    }

    /**
     * Choice between a local book and local music work, opening DiyWorkActivity with the matching
     * WorkConstant name as the "DiyWorkType" extra; the third button only closes.
     */
    public GCDialog showLocalWorkDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_localwork)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        activity.startActivity(new Intent(activity, DiyWorkActivity.class)
                                .putExtra("DiyWorkType", WorkConstant.WORK_BOOK_NAME));
                    }
                }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        activity.startActivity(new Intent(activity, DiyWorkActivity.class)
                                .putExtra("DiyWorkType", WorkConstant.WORK_MUSIC_NAME));
                    }
                }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Notice telling the user the item changed; both the button and the back key finish the host
     * activity.
     */
    public GCDialog showAlreadyChangedDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_nowork)
                .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, activity.getString(R.string.alread_change))
                .setText(R.id.gcdialog_btn, activity.getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        activity.finish();
                    }
                }).setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onKeyCodeBack(Activity backActivity) {
                        // The callback finishes the activity captured from the method parameter,
                        // not the one the callback receives.
                        activity.finish();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Notice whose button dismisses and opens AddWorkActivity.
     */
    public GCDialog showGoToAddWorkDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_nowork)
                .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, activity.getString(R.string.go_to_add_work))
                .setText(R.id.gcdialog_btn, activity.getString(R.string.go_to_add))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        activity.startActivity(new Intent(activity, AddWorkActivity.class));
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Two-button dialog with a title above the message, using the gcdialog_layout_tcb2 layout and
     * the shared btn2Listener.
     */
    public GCDialog showTitleTwoButtonDialog(Activity activity, String title, String text, String button1, String button2,
                                             OnBtn2Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btn2Listener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_tcb2)
                .setText(R.id.gcdialog_title, title)
                .setText(R.id.gcdialog_content, text)
                .setText(R.id.gcdialog_btn1, button1)
                .setText(R.id.gcdialog_btn2, button2)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btn2Listener != null) {
                            btn2Listener.onFirstClick();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btn2Listener != null) {
                            btn2Listener.onSecondClick();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Exit prompt with a tickable row and two buttons. Either button saves the exit_appraise
     * preference as the opposite of the tick state, dismisses, and calls the matching
     * OnBtn2Listener method.
     */
    public GCDialog showExitAppraiseDialog(Activity activity, OnBtn2Listener listener) {
        // Reset before the activity check, so even a call that shows nothing clears any tick left
        // from a previous prompt.
        appraiseChecked = false;
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btn2Listener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_exitappraise)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is a TextView whose left compound drawable shows the tick state.
                        TextView select = (TextView) dialog.getView(R.id.gcdialog_select);
                        if (appraiseChecked) {
                            Drawable drawable1 = activity.getResources().getDrawable(R.drawable.gx_add_gou1);
                            // setCompoundDrawables needs explicit bounds, so the image is drawn at
                            // 64 by 64 pixels.
                            drawable1.setBounds(0, 0, 64, 64);
                            select.setCompoundDrawables(drawable1, null, null, null);
                        } else {
                            Drawable drawable2 = activity.getResources().getDrawable(R.drawable.gx_add_gou2);
                            drawable2.setBounds(0, 0, 64, 64);
                            select.setCompoundDrawables(drawable2, null, null, null);
                        }
                        // The flag flips after the image change, so the image shown always matches
                        // the new state: unticked shows gx_add_gou1, ticked shows gx_add_gou2.
                        appraiseChecked = !appraiseChecked;
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unticked stores true and ticked stores false, so ticking the row makes
                        // the stored value false.
                        if (!appraiseChecked) {
                            SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), true);
                        } else {
                            SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), false);
                        }
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onFirstClick();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!appraiseChecked) {
                            SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), true);
                        } else {
                            SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), false);
                        }
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onSecondClick();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Reading-time notice whose text is filled from the stored totals, and whose button finishes
     * the host activity.
     */
    public GCDialog showBookTimeDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Both totals default to 0 when never stored, so the formatted text then shows 0 and 0.
        int readTime = SpUtil.getIntOrDefault(activity, "total_book_time", 0);
        int meritvalue = SpUtil.getIntOrDefault(activity, "total_book_meritvalue", 0);
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_normal4)
                .setGCCanceledOnTouchOutside(true)
                .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, activity.getString(R.string.read_book_5))
                .setText(R.id.gcdialog_text3, activity.getString(R.string.read_book_5_tip))
                .setText(R.id.gcdialog_text4, String.format(activity.getString(R.string.read_book_5_content),readTime,meritvalue))
                .setText(R.id.gcdialog_btn, activity.getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        // Closing the notice also leaves the reading screen.
                        activity.finish();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * One-time style hint that stays on while the "prompt_please_nian_fo" preference is true, its
     * default, and turns it off when tapped. It uses a local dialog and leaves the shared field
     * untouched.
     */
    public void showPleaseNianFoPrompt(Activity activity) {
        // Unlike showPromptDialogWithStyle, the flag is cleared only on tap, so the hint keeps
        // appearing until the user touches it.
        if (activity != null && !activity.isFinishing()
                && SpUtil.getBooleanOrDefault(activity, "prompt_please_nian_fo", true)) {
            final GCDialog promptDialog = new GCDialog(activity);
            promptDialog.loadLayout(R.layout.gcdialog_prompt)
                    .setBackgroundResource(R.id.prompt_relativelayout, R.drawable.prompt_please_nian_fo)
                    .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptDialog.dismissCancel();
                            // Writing false stops this hint from showing again.
                            SpUtil.putBoolean(activity, "prompt_please_nian_fo", false);
                        }
                    }).show();
        }
    }

    /**
     * Share sheet with up to four platform entries and, when isTempe is true, a collection entry
     * with tag 11. Taps below tag 10 call shareMedia, tag 11 calls onShareDismiss and any other
     * tag calls onShareStart. The layout's cancel, dynamic and save views call shareCancel,
     * onShareStart and onShareDismiss.
     */
    public GCDialog showShareDialog(Activity mContext, final ShareDialogInterNew shareDialogInter, boolean isTempe) {

        dialog = new GCDialog(mContext, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Callbacks run before dismissCancel; the field is then cleared, so the
                        // handlers depend on the field still holding this sheet when tapped.
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.save_music_sheet, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareDismiss();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });

        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        // The platform list comes first and the optional entry is appended, so it always takes the
        // last grid cell.
        List<ShareItem> shareItems = getWeixinQqShareItems(mContext, mContext);
        // Tag 11 is above the platform range, so it reaches the in-app branch of the tap handler.
        if (isTempe) {
            ShareItem shareItem1 = new ShareItem();
            shareItem1.setTitle(mContext.getString(R.string.collection_sheet));
            shareItem1.setShareTag(11);
            shareItem1.setImgRes(R.drawable.collection_menu_icon);
            shareItems.add(shareItem1);
        }
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(mContext, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(mContext);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // No tag other than those below 10 and 11 is added here, so the final branch is
                // not reached from this grid.
                if (shareItem.getShareTag() < 10) {
                    shareDialogInter.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 11) {
                    shareDialogInter.onShareDismiss();
                } else {
                    shareDialogInter.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Full-screen share sheet that always appends a dynamic-circle entry with tag 11; that entry
     * and the layout's dynamic view both call onShareStart, and the window is stretched after
     * show.
     */
    public GCDialog showShareDynamicDialog(Activity mContext, final ShareDialogInterNew shareDialogInter, boolean isTempe) {

        dialog = new GCDialog(mContext, R.style.GCDialog_Share_Full).loadLayout(R.layout.gcdialog_share_dynamic).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });

        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(mContext, mContext);
        // The appended entry follows the zero to four platform entries, so it sits in the last
        // cell.
        ShareItem shareItem1 = new ShareItem();
        shareItem1.setTitle(mContext.getString(R.string.share_dynamic_circle));
        shareItem1.setShareTag(11);
        shareItem1.setImgRes(R.drawable.dynamic_circle);
        shareItems.add(shareItem1);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(mContext, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(mContext);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // Tags 11 and above all call onShareStart here.
                if (shareItem.getShareTag() < 10) {
                    shareDialogInter.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 11) {
                    shareDialogInter.onShareStart();
                } else {
                    shareDialogInter.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        // The stretch must follow show, when the window exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Same as showShareDynamicDialog but built with the non-full share theme before the window is
     * stretched to MATCH_PARENT.
     */
    public GCDialog showShareDynamicStretchedDialog(Activity mContext, final ShareDialogInterNew shareDialogInter, boolean isTempe) {

        dialog = new GCDialog(mContext, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share_dynamic).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });

        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(mContext, mContext);
        ShareItem shareItem1 = new ShareItem();
        shareItem1.setTitle(mContext.getString(R.string.share_dynamic_circle));
        shareItem1.setShareTag(11);
        shareItem1.setImgRes(R.drawable.dynamic_circle);
        shareItems.add(shareItem1);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(mContext, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(mContext);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                if (shareItem.getShareTag() < 10) {
                    shareDialogInter.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 11) {
                    shareDialogInter.onShareStart();
                } else {
                    shareDialogInter.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Share sheet for a dynamic post with an appended action entry of tag 13 that is either delete
     * or report. Tap routing: below 10 calls shareMedia, 12 calls onShareDismiss, 13 calls
     * onShareStart. The layout's operation and collection views call onShareStart and
     * onShareDismiss.
     */
    public GCDialog showShareDynamicOptionsDialog(Activity mContext, final ShareDialogInterNew shareDialogInter, boolean isTempe, boolean isvisiable) {

        dialog = new GCDialog(mContext, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share_dynamic_detail).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_operation_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_collection_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareDismiss();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });

        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(mContext, mContext);
        // 第一个开关决定显示删除还是举报
        if (isTempe) {
            // Both branches use tag 13, so the listener's onShareStart handles delete and report
            // alike and must know which the caller asked for.
            ShareItem shareItem1 = new ShareItem();
            shareItem1.setTitle(mContext.getString(R.string.delete));
            shareItem1.setShareTag(13);
            shareItem1.setImgRes(R.drawable.music_delete);
            shareItems.add(shareItem1);
        } else {
            ShareItem shareItem1 = new ShareItem();
            shareItem1.setTitle(mContext.getString(R.string.gx_report));
            shareItem1.setShareTag(13);
            shareItem1.setImgRes(R.drawable.report_icon);
            shareItems.add(shareItem1);
        }
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(mContext, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(mContext);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // No entry with tag 12 is added in this method, so taps reach onShareDismiss only
                // through the collection view.
                if (shareItem.getShareTag() < 10) {
                    shareDialogInter.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 12) {
                    shareDialogInter.onShareDismiss();
                } else if (shareItem.getShareTag() == 13) {
                    shareDialogInter.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Share sheet with optional entries: a collection entry (tag 11) when isVisible and a
     * dynamic-circle entry (tag 12) when isDynamic. Tag 11 calls onShareDismiss and tag 12 calls
     * onShareStart.
     */
    public GCDialog showShareCollectionDialog(
            Activity mContext, final ShareDialogInterNew shareDialogInter, boolean isVisible, boolean isDynamic) {

        dialog = new GCDialog(mContext, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.save_music_sheet, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.onShareDismiss();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });

        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(mContext, mContext);
        // When both flags are true the collection entry comes before the dynamic entry, after the
        // platform entries.
        if (isVisible) {
            ShareItem shareItem1 = new ShareItem();
            shareItem1.setTitle(mContext.getString(R.string.collection_sheet));
            shareItem1.setShareTag(11);
            shareItem1.setImgRes(R.drawable.collection_menu_icon);
            shareItems.add(shareItem1);
        }
        // Tag 12 is handled by the final branch of the tap handler.
        if (isDynamic) {
            ShareItem shareItem1 = new ShareItem();
            shareItem1.setTitle(mContext.getString(R.string.share_dynamic_circle));
            shareItem1.setShareTag(12);
            shareItem1.setImgRes(R.drawable.dynamic_circle);
            shareItems.add(shareItem1);
        }

        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(mContext, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(mContext);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // Tags below 10 are the platform codes from getWeixinQqShareItems.
                if (shareItem.getShareTag() < 10) {
                    shareDialogInter.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 11) {
                    shareDialogInter.onShareDismiss();
                } else {
                    shareDialogInter.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Music share sheet that appends a dynamic-circle entry with tag 12 only when isShareCircle is
     * true, stretches to full screen after show, and maps the layout's dynamic and timer views to
     * onShareStart and onShareDismiss.
     */
    public GCDialog showShareMusicDialog(Activity activity, final ShareDialogInterNew listener, boolean isShareCircle) {

        dialog = new GCDialog(activity, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share_music)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }

                }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.music_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShareDismiss();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });
        //RecyclerView的实现
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(activity, activity);
        // Tag 12 is the only in-app entry here and calls onShareStart.
        if (isShareCircle) {
            ShareItem shareItem1 = new ShareItem();
            shareItem1.setTitle(activity.getString(R.string.share_dynamic_circle));
            shareItem1.setShareTag(12);
            shareItem1.setImgRes(R.drawable.dynamic_circle);
            shareItems.add(shareItem1);
        }
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // Any tag above 12 would only close the sheet, and none is added here.
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 12) {
                    listener.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        // Applied after show so the window exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Non-full share sheet that always appends a dynamic-circle entry with tag 11; the status
     * parameter does not affect building here.
     */
    public GCDialog showShareDynamicSimpleDialog(Activity activity, final ShareDialogInterNew listener, boolean status) {
        dialog = new GCDialog(activity, R.style.GCDialog_Share).loadLayout(R.layout.gcdialog_share_dynamic)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShareStart();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });
        //RecyclerView的实现
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(activity, activity);

        ShareItem shareItem1 = new ShareItem();
        shareItem1.setTitle(activity.getString(R.string.share_dynamic_circle));
        shareItem1.setShareTag(11);
        shareItem1.setImgRes(R.drawable.dynamic_circle);
        shareItems.add(shareItem1);


        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                // Tags 11 and above all call onShareStart.
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 11) {
                    listener.onShareStart();
                } else {
                    listener.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Two-button confirmation with a title, body and caller-coloured first button, mapped to
     * onFirstClick and onSecondClick.
     */
    public GCDialog showDeleteDialog(Activity activity, String title, String defaultContent, String titleContent, String content, int defaultContentColor, OnBtn2Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btn2Listener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_delete_show)
                .setText(R.id.gcdialog_title, title)
                .setText(R.id.gcdialog_content, defaultContent)
                .setText(R.id.gcdialog_btn1, titleContent)
                .setText(R.id.gcdialog_btn2, content)
                // 颜色为 0 时使用默认灰色
                .setTextColor(R.id.gcdialog_btn1, defaultContentColor == 0 ? ContextCompat.getColor(activity, R.color.color_99) : defaultContentColor)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btn2Listener != null) {
                            btn2Listener.onFirstClick();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btn2Listener != null) {
                            btn2Listener.onSecondClick();
                        }
                    }
                });
        // An empty or null title is hidden with INVISIBLE, which keeps its space in the layout
        // instead of collapsing it.
        if (TextUtils.isEmpty(title)) {
            dialog.findViewById(R.id.gcdialog_title).setVisibility(View.INVISIBLE);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Two-button dialog with two text lines, using gcdialog_layout_cb3 and the shared
     * btn2Listener.
     */
    public GCDialog showThreeLineDialog(Activity activity, String title, String lineTwo, String button1, String button2,
                                        OnBtn2Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btn2Listener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_cb3)
                .setText(R.id.gcdialog_content, title)
                .setText(R.id.gcdialog_content_1, lineTwo)
                .setText(R.id.gcdialog_btn1, button1)
                .setText(R.id.gcdialog_btn2, button2)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onFirstClick();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btn2Listener != null) {
                            btn2Listener.onSecondClick();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Full-screen share sheet for post details with an appended dynamic-circle entry of tag 11.
     * The operation and collection views dismiss first and then call onShareStart and
     * onShareDismiss.
     */
    public GCDialog showShareDynamicDetailDialog(Activity activity, final ShareDialogInterNew listener) {
        dialog = new GCDialog(activity, R.style.GCDialog_Share_Full).loadLayout(R.layout.gcdialog_share_dynamic_detail)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_operation_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This dismisses before calling the listener, the reverse of the other
                        // share dialogs, so the listener runs after the sheet has closed.
                        dialog.dismissCancel();
                        listener.onShareStart();
                        dialog = null;
                    }
                }).setOnClickListener(R.id.share_collection_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        listener.onShareDismiss();
                        dialog = null;
                    }
                });
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItems = getWeixinQqShareItems(activity, activity);
        ShareItem shareItem1 = new ShareItem();
        shareItem1.setTitle(activity.getString(R.string.share_dynamic_circle));
        shareItem1.setShareTag(11);
        shareItem1.setImgRes(R.drawable.dynamic_circle);
        shareItems.add(shareItem1);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, shareItems);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupPlainList(superRecyclerView, shareItemAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        shareItemAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ShareItem shareItem = (ShareItem) item;
                if (shareItem.getShareTag() < 10) {
                    listener.shareMedia(shareItem.getShareTag());
                } else if (shareItem.getShareTag() == 11) {
                    listener.onShareStart();
                } else {
                    listener.onShareStart();
                }
                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Tribute confirmation whose confirm button shows the tributeWealth text and reports
     * ACTION_FIRST; the close button reports ACTION_SECOND. The back-key callback is empty.
     */
    public GCDialog showTemplePagerTributeDialog(Activity activity, String tributeWealth, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btnTypeListener = listener;
        // Built with an outside-tap close, which reports no code to the listener.
        dialog = new GCDialog(activity).loadLayout(R.layout.dialog_temp_pager_tribute)
                .setGCCanceledOnTouchOutside(true)
                .setText(R.id.pager_confirm_btn, tributeWealth)
                .setKeyCodeBack(new GCDialog.OnclickListener() {
                    @Override
                    public void onKeyCodeBack(Activity activity) {

                    }
                })
                .setOnClickListener(R.id.pager_confirm_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }
                    }
                }).setOnClickListener(R.id.pager_close_ad_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Reply and delete menu on the notice layout reporting ACTION_SECOND and ACTION_THIRD; the
     * background view closes it without a code.
     */
    public GCDialog showNoticeReplyDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        btnTypeListener = listener;
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice)
                .setVisible(R.id.gcdialog_veiw1, false)
                .setVisible(R.id.gcdialog_btn1, false)
                .setText(R.id.gcdialog_btn2, activity.getString(R.string.reply))
                .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_SECOND);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Gift grid dialog that shows the sender text and remaining times, lets the user pick a gift
     * and send it; sending does not close the dialog. It is returned unshown, so the caller must
     * show it.
     */
    public GCDialog showGivingGiftDialog(String text, int giftTimes, List<DtoGetGifts> allGift,
                                         Activity wdyActivity, OnGiftListener listener) {
        if (wdyActivity == null || wdyActivity.isFinishing()) {
            return null;
        }
        this.giftListener = listener;
        // Clears the selection on each build so the send tap cannot reuse a gift picked in an
        // earlier dialog.
        selectedGift = null;
        selectedGiftPosition = 0;
        dialog = new GCDialog(wdyActivity, R.style.PoolDialog2).loadLayout(R.layout.gcdialog_givinggift)
                .setText(R.id.gcdialog_text1, text);

        // A giftTimes of 0 shows the separate enough-times message; any other count is appended to
        // the times label, for example 3 gives that label followed by "3".
        if (giftTimes == 0) {
            dialog.setText(R.id.gcdialog_text2, wdyActivity.getString(R.string.gift_send_times_enghou));
        } else {
            dialog.setText(R.id.gcdialog_text2, wdyActivity.getString(R.string.gift_send_times) + giftTimes);
        }

        SuperRecyclerView recyclerView = (SuperRecyclerView) dialog.getView(R.id.gcdialog_recyclerview);
        //RecyclerView的实现
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(wdyActivity);
        // Four columns of gifts from allGift, in list order.
        GiftAdapter giftAdapter = new GiftAdapter(wdyActivity, allGift);
        recyclerViewManage.setupPlainList(recyclerView, giftAdapter, recyclerViewManage.createGridLayoutManager(1, 4));
        giftAdapter.setListener(new GiftAdapter.onClickListener() {
            @Override
            public void onItemClick(DtoGetGifts presenter, int position) {
                // The tap only records the choice in the shared fields; nothing is sent until the
                // send text is tapped.
                selectedGiftPosition = position;
                selectedGift = presenter;
            }
        });
        dialog.setOnClickListener(R.id.gcdialog_text3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored. Sending requires a gift to have been selected; the
                // shared selection fields are cleared each time the dialog is built.
                if (Utils.isClickIntervalPassed()) {
                    if (giftListener == null || selectedGift == null) {
                        Toast.makeText(wdyActivity, wdyActivity.getString(R.string.please_choose_gift), Toast.LENGTH_SHORT).show();
                    } else {
                        giftListener.onGiftSelected(selectedGift, selectedGiftPosition);
                    }
                }
            }
        })
                .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The background view closes the dialog with no callback.
                        dialog.dismiss();
                    }
                });
        // The caller shows the dialog and can keep it open across several sends.
        return dialog;
    }

    /**
     * Certificate-error prompt for a web view: the positive button calls proceed on the
     * SslErrorHandler and the negative button calls cancel. Building and showing are wrapped so
     * failures go to ExCatch.
     */
    public void showSslInstallTipDialog(Context context, SslErrorHandler handler) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_entry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The handler is held by the listener, so the web view's load stays pending
                    // until the user picks a button.
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancel tells the web view to stop the load that raised the error.
                    handler.cancel();
                }
            });
            // The builder is shown with the given Context, which must be able to host a dialog
            // window.
            builder.create().show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Same prompt and button mapping as showSslInstallTipDialog for the platform SslErrorHandler.
     */
    public void showSslErrorDialog(Context context, SslErrorHandler handler) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_entry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Same prompt for the X5 web view's own SslErrorHandler type, which has the same proceed and
     * cancel calls.
     */
    public void showX5SslErrorDialog(Context context, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_entry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Prepares a GCDialogNew with the chosen theme, then shows a full-screen dynamic share sheet
     * from a separate DialogManage instance and returns the prepared dialog without showing it.
     * Using a separate instance leaves this instance's dialog field and listeners as they were.
     */
    public GCDialogNew showGxShareDialog(Activity activity, ShareToDynamicItem shareToDynamicItem, String shareUrl,
                                         String sharePageUrl, int contentType, int contentId, boolean status) {
        if (status) {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        // 实际弹出的是另一个实例的动态分享框
        new DialogManage().showShareDynamicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareMedia(int type) {
                // Platform taps share the page through ShareManage with fixed promotional text and
                // zero offsets.
                new ShareManage().shareWithThumbNoOffset(activity, type, 0, shareUrl, sharePageUrl,
                        "\u9605\u8bfb\u4f5b\u7ecf\uff0c\u660e\u5fc3\u89c1\u6027\uff0c\u5b66\u4e60\u4f5b\u5bb6\u7684\u667a\u6167\u548c\u5927\u7231\u3002\u6211\u53d1\u73b0\u4e00\u672c\u4e0d\u9519\u7684\u7ecf\u4e66\uff0c\u4e00\u8d77\u6765\u8bfb\u8bfb\u5427\uff01",
                        0, 0);
            }

            @Override
            public void onShareStart() {
                // Posting to the dynamic feed requires login; without it the user sees the
                // no-login toast and goes to login.
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onShareDismiss() {

            }

            @Override
            public void shareCancel() {

            }
        }, true);

        // The sheet the user sees is owned by the other instance, so dismissing the returned
        // dialog does not close it.
        return dialogNew;
    }

    /**
     * Two-entry sheet reporting ACTION_FIRST for the album entry and ACTION_THIRD for cancel; an
     * outside tap closes it with no code.
     */
    public GCDialog showNoAddGxDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        this.btnTypeListener = listener;

        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_noaddgx).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.text_albums, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_FIRST);
                        }

                    }
                }).setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                        }
                        if (btnTypeListener != null) {
                            btnTypeListener.onClick(ACTION_THIRD);
                        }
                    }
                });
        dialog.show();
        return dialog;
    }

}
