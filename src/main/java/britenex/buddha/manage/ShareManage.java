/*
 * Launches link, image and settings-driven shares through the UMeng ShareAction API and reports
 * the outcome to a caller-supplied ShareManageAbstr. The show* entry points store that callback,
 * open a DialogManage dialog and turn the tapped position into a call on one of the share helpers.
 * Most of those helpers end in shareConfigured or a near copy of it. There, a ShareSettingBean
 * loaded by share type from ShareSettingDao may replace the caller's URL, thumbnail, title and
 * description before a UMWeb card is shared. One umShareListener serves every share and reads the
 * callback, gcDialog, mSourceId and mTargetId fields when the SDK calls back, so these must be set
 * before share() runs, and each new share overwrites them. Small static AsyncTasks do the server
 * calls for merit, sheet collection and dynamic posting off the main thread, then report through
 * Toast or EventBus.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Share;
import britenex.buddha.constant.SpConstant;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareManage {
    /**
     * Order matters here. Dialog positions index this array (0 QQ, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3
     * QZONE), and umShareListener also indexes it with the KGetMeritByShare* constants. Reordering
     * it changes both the platform a position opens and which merit branch a platform triggers.
     * Any index outside 0..3 throws ArrayIndexOutOfBoundsException where a ShareAction is built.
     */
    private static final SHARE_MEDIA dialogShareWays[] = {SHARE_MEDIA.QQ,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QZONE};
    private static final String TAG = "ShareManage";

    /**
     * These are the values of args[0] for GetMeritByShare, which maps 0, 1 and 2 to three Share
     * calls and sends anything else to Share.shareToZone. Inside umShareListener the same numbers
     * are used as indices into dialogShareWays.
     */
    public static final int KGetMeritByShareShareTypeImage = 0;
    public static final int KGetMeritByShareShareTypeMusic = 1;
    public static final int KGetMeritByShareShareTypeText = 2;
    public static final int KGetMeritByShareShareTypeTheDay = 3;
    /**
     * Share types are the keys passed to ShareSettingDao.getById, so each one selects a stored
     * settings row. A few also switch branches: 20 in the title, description and URL helpers, 23
     * in getShareUrl, 38 for the id= fill, 41 for the user-name prefix, and 43 to keep the
     * caller's title and description.
     */
    private static final int KShareTypeVideo = 1;
    private static final int KShareTypeNews = 2;
    private static final int KShareTypeAroundNews = 3;
    private static final int KShareTypeFoNews = 4;
    private static final int KShareTypeTempleNews = 5;
    private static final int KShareType6 = 6;
    private static final int KShareTypeBlessingCard = 7;
    private static final int KShareTypeFlashLight = 8;
    private static final int KShareTypeYuleAnimal = 9;
    private static final int KShareTypeYuleShouCai = 10;
    private static final int KShareTypeYuleHuiCai = 11;
    private static final int KShareTypeVideoSeries = 12;
    private static final int KShareThirteen = 13;
    private static final int KShareFifteen = 15;
    private static final int KShareTypeZS = 16;
    private static final int KShareTypeMusic = 17;
    public static final int KShareTypeShareDynamic = 18;
    /**
     * Holds 19, the same value as KShareNineteen further down, so both names read the same
     * settings row.
     */
    public static final int KShareTypeShareDynamic1 = 19;
    private static final int KShareTypeShareDynamic2 = 20;
    private static final int KShareTypeShareDynamic3 = 21;
    private static final int KShareTypeShareTodaySentence = 22;
    private static final int KShareUrl = 23;
    private static final int KShareMediaSetting = 24;
    private static final int KShareTwentyFive = 25;
    private static final int KShareTwentySix = 26;
    private static final int KShareTwentySeven = 27;
    public static final int KShareTwentyEight = 28;
    public static final int KShareTwentyNine = 29;
    public static final int KShareMessage = 30;
    public static final int KShareHalloween = 31;
    public static final int KShareThirtyTwo = 32;
    public static final int KShareImageWithText = 33;
    private static final int KShareNineteen = 19;
    public static final int KShareShare2Dynamic = 39;
    public static final int KShareDynamic = 40;
    public static final int KShareDynamic2 = 41;
    public static final int KShareDongZhi = 43;
    public static final int KShareTypeFlashZS = 0;
    /**
     * The value is 38, not 35. getShareUrl inserts mTargetId after id= for this type.
     */
    public static final int KShareThirtyFive = 38;
    public static final int INPUT_FIVE = 5;



    /**
     * One listener instance serves every share started by this object, and all of its callbacks
     * read instance fields at call time. A share begun by an earlier call therefore reports to
     * whatever callback and ids the latest call stored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onStart: " + platform + " 分享开始啦");
            if (callback != null) {
                callback.onStart();
            }
            // Only shareConfiguredImage assigns gcDialog, so on other paths this stays null and
            // the loading dialog step is skipped.
            if (gcDialog != null) {
                gcDialog.dismissCancel();
            }
            // dialogShareWays[1] is WEIXIN, so a WeChat friend share requests merit as soon as it
            // starts, not on success. Example: platform WEIXIN sends {1, mSourceId, mTargetId},
            // which GetMeritByShare routes to Share.shareToFriend.
            if (platform.equals(dialogShareWays[KGetMeritByShareShareTypeMusic])) {
                // A new cached thread pool is created for this single task on each call.
                new GetMeritByShare()
                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{KGetMeritByShareShareTypeMusic, mSourceId, mTargetId});
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onResult: " + platform + " 分享成功啦");
            if (callback != null) {
                callback.onResult();
            }
            // The platform chooses the merit type: QQ sends 0, WEIXIN_CIRCLE sends 2 and QZONE
            // sends 3. WEIXIN matches none of these because onStart already handled it. SINA,
            // which shareByPlatform can select, matches no branch in either method, so it never
            // requests merit.
            if (platform.equals(dialogShareWays[KGetMeritByShareShareTypeImage])) {
                new GetMeritByShare()
                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[] {KGetMeritByShareShareTypeImage, mSourceId, mTargetId});
            } else if (platform.equals(dialogShareWays[KGetMeritByShareShareTypeText])) {
                new GetMeritByShare()
                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[] {KGetMeritByShareShareTypeText, mSourceId, mTargetId});
            } else if (platform.equals(dialogShareWays[KGetMeritByShareShareTypeTheDay])) {
                new GetMeritByShare()
                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[] {KGetMeritByShareShareTypeTheDay, mSourceId, mTargetId});
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.getInstance().logDebug(TAG, "onError: " + platform + " 分享失败啦");
            // Starts as an empty string, so callback.onError receives "" when no Throwable
            // arrives. It can still receive null when getMessage returns null.
            String msg = "";
            if (t != null) {
                LogUtil.getInstance().logDebug(TAG, "Throwable: " + t.getMessage());
                msg = t.getMessage();
            }
            if (callback != null) {
                callback.onError(msg);
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onCancel: " + platform + " 分享取消了");
            if (callback != null) {
                callback.onCancel();
            }
        }

    };

    /**
     * Assigned by each entry point before its dialog opens. Most shareCancel handlers call it
     * without a null check, so those callers must pass a non-null callback. showShareDialogFull
     * and showShareDialogWithPost do not assign it, so their shares report to whatever an earlier
     * call left here.
     */
    private ShareManageAbstr callback;
    /**
     * Loading dialog created by shareConfiguredImage and closed by umShareListener.onStart.
     */
    private GCDialog gcDialog;
    /**
     * These two values are copied into the GetMeritByShare arguments when the listener fires.
     * getShareUrl also reads mTargetId for exam links and type 38, so each share method assigns
     * both before building its URL.
     */
    private int mSourceId = 0;
    private int mTargetId = 0;

    /**
     * 0是QQ,1是微信好友,2是朋友圈,3是QQ空间
     */
    public void shareConfigured(Activity activity, int shareWaysType, int shareType,
                          int sourceId, String shareUrl, String title, String description, int merit, int target) {
        // Note the naming shift: merit, not sourceId, becomes mSourceId. sourceId is only used as
        // the URL suffix. Both fields are set here first because getShareUrl below reads
        // mTargetId.
        mSourceId = merit;
        mTargetId = target;
        // Throws before any setting is read if shareWaysType is outside 0..3.
        final ShareAction shareAction = new ShareAction(activity)
                .setPlatform(dialogShareWays[shareWaysType])
                .setCallback(umShareListener);
        ShareSettingDao dao = new ShareSettingDao(activity);
        // May be null when no row exists for this type; every helper called below checks for null
        // and falls back to the caller's values or defaults.
        ShareSettingBean shareSettingBean = dao.getById(shareType);
        new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        // The four helpers each catch their own exceptions, so one failing part never stops the
        // share. A null thumbnail from getShareThumbImage is passed to setThumb unchanged.
        UMImage shareThumImage = getShareThumbImage(activity, shareType, shareSettingBean);
        String finalShareUrl = getShareUrl(activity, shareType, shareSettingBean, shareUrl, sourceId);
        String shareTitle = resultProcessingShare(shareType, shareSettingBean, title);
        String shareDescription = getShareDescription(shareType, shareSettingBean, description);
        UMWeb web = new UMWeb(finalShareUrl);
        web.setThumb(shareThumImage);
        web.setDescription(shareDescription);
        web.setTitle(shareTitle);
        shareAction.withMedia(web).share();
    }

    /**
     * Picks the title. The caller's defaultTitle stays unless the bean has a non-empty title that
     * its titleType allows. For type 20 the bean title is used when titleType is not 1; for every
     * other type only when titleType is 1, so the rule is inverted for 20. Example: type 5 with
     * bean title "A" and titleType 1 gives "A"; type 20 with the same bean gives defaultTitle.
     */
    private String resultProcessingShare(int shareType, ShareSettingBean shareSettingBean, String defaultTitle) {
        String shareTitle = defaultTitle;
        try {
            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getTitle())) {
                if (shareType == KShareTypeShareDynamic2){
                    if (shareSettingBean.getTitleType() != 1) {
                        shareTitle = shareSettingBean.getTitle();
                    }
                } else{
                    if (null != shareSettingBean && shareSettingBean.getTitleType() == 1  && !TextUtils.isEmpty(shareSettingBean.getTitle())) {
                        shareTitle = shareSettingBean.getTitle();
                    }
                }
            }
            // Comes after the bean check, so both a missing bean and an empty caller title end on
            // the share_title_gdrs string.
            if (TextUtils.isEmpty(shareTitle)){
                shareTitle = MainApplication.instance.getString(R.string.share_title_gdrs);
            }
            // Overrides the fallback as well. Type 43 returns defaultTitle exactly as passed, even
            // when it is empty or null.
            if (shareType == KShareDongZhi){
                shareTitle = defaultTitle;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return shareTitle;
    }

    /**
     * Uses the same selection as resultProcessingShare, applied to the description and
     * descriptionType. Type 20 takes the bean text when descriptionType is not 1; other types take
     * it when descriptionType is 1. Empty text falls back to share_title_gdrs, and type 43 returns
     * desOfSign as passed.
     */
    private String getShareDescription(int shareType, ShareSettingBean shareSettingBean, String desOfSign) {
        String shareDescription = desOfSign;
        try {

            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getDescription())) {
                if (shareType == KShareTypeShareDynamic2) {
                    if (shareSettingBean.getDescriptionType() != 1) {
                        shareDescription =shareSettingBean.getDescription();
                    }
                } else if (shareSettingBean != null && shareSettingBean.getDescriptionType() == 1 && !TextUtils.isEmpty(shareSettingBean.getDescription())) {
                    // Type 41 prefixes the current user's name to the bean description. Example:
                    // name "X" and description " shared" give "X shared". If
                    // MainApplication.userInfo is null, the exception is caught and desOfSign
                    // comes back; a null name is concatenated as the text "null".
                    if (shareType == KShareDynamic2) {
                        shareDescription = MainApplication.userInfo.getName() + shareSettingBean.getDescription();
                    } else {
                        shareDescription = shareSettingBean.getDescription();
                    }
                }
            }
            if (TextUtils.isEmpty(shareDescription)) {
                shareDescription = MainApplication.instance.getString(R.string.share_title_gdrs);
            }

            if (shareType == KShareDongZhi) {
                shareDescription = desOfSign;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareDescription;
    }

    /**
     * shareType is not consulted. The bean's image URL becomes a remote thumbnail; otherwise
     * R.mipmap.ic_share is decoded into a bitmap thumbnail. Any exception is reported through
     * ExCatch and null is returned, so callers may set a null thumb.
     */
    private UMImage getShareThumbImage(Activity activity, int shareType, ShareSettingBean shareSettingBean) {
        UMImage shareThumImage;
        try {
            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getImageUrl())) {
                shareThumImage = new UMImage(activity, shareSettingBean.getImageUrl());
            } else {
                shareThumImage =
                        new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            shareThumImage = null;
        }
        return shareThumImage;
    }

    /**
     * Builds the link in a fixed order: choose the base URL, append sourceId, then fill empty
     * query parameters. The order matters because the fill checks look at the end of the string,
     * so appending an id first changes whether p=, uc= or uid= still count as empty.
     */
    private String getShareUrl(Activity activity, int shareType, ShareSettingBean shareSettingBean,
                               String shareUrl, int sourceId) {
        try {
            // 分享 url 只有类型 20 和 23 可以由调用方指定
            if ((shareType != KShareTypeShareDynamic2 && shareType != KShareUrl || TextUtils.isEmpty(shareUrl))
                    && shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getUrl())) {
                // Java precedence reads the test as (neither 20 nor 23, or caller URL empty), plus
                // a non-empty bean URL. For types 20 and 23 an empty shareUrl therefore still
                // takes the bean URL.
                shareUrl = shareSettingBean.getUrl();
            }
            // Null becomes empty here, so the contains and endsWith calls below cannot throw on a
            // null caller URL with no bean URL.
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = "";
            }
            // A negative sourceId, such as the -22 passed by several wrappers, appends nothing; 0
            // and above is appended as text. Example: base "x?id=" with sourceId 7 gives "x?id=7".
            if (sourceId >= 0) {
                shareUrl = shareUrl + sourceId;
            }
            // p= counts as empty when it is followed directly by & or ends the string.
            // String.replace then inserts the value from PackageJudgeUtil.getChannelCode after
            // every occurrence of p=. Example: "a?p=&q=1" gives "a?p=CODE&q=1".
            if ((shareUrl.contains("p=&")) || ((shareUrl.contains("p=")) && shareUrl.endsWith("p="))) {
                String pcode = PackageJudgeUtil.getChannelCode(activity);
                shareUrl = shareUrl.replace("p=", "p=" + pcode);
            }
            // uc and uid are filled only for a logged-in user with a non-empty code. The
            // one-argument URLEncoder.encode encodes with the platform default charset.
            if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.userInfo.getCode())
                    && ((shareUrl.contains("uc=&")) || ((shareUrl.contains("uc=")) && shareUrl.endsWith("uc=")))) {
                shareUrl = shareUrl.replace("uc=", "uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
            }
            if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.userInfo.getCode())
                    && ((shareUrl.contains("uid=&")) || ((shareUrl.contains("uid=")) && shareUrl.endsWith("uid=")))) {
                shareUrl = shareUrl.replace("uid=", "uid=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
            }
            // For links ending in examPaperId= or examReportId=, the user code goes after
            // userCode= and mTargetId is appended to the end. Example: "...userCode=&examPaperId="
            // with target 12 gives "...userCode=CODE&examPaperId=12".
            if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.userInfo.getCode()) && shareUrl.contains("userCode=")
                    && (shareUrl.endsWith("examPaperId=") || shareUrl.endsWith("examReportId="))) {
                shareUrl = shareUrl.replace("userCode=", "userCode=" + URLEncoder.encode(MainApplication.userInfo.getCode())) + mTargetId;
            }
            // Inserts mTargetId after every occurrence of the substring id=, wherever it appears
            // in the URL.
            if (shareType == KShareThirtyFive) {
                shareUrl = shareUrl.replace("id=", "id=" + mTargetId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareUrl;
    }

    /**
     * Type 8 share from the default dialog. sourceId is fixed at 0, so getShareUrl appends "0".
     * merit and target become mSourceId and mTargetId for the merit request.
     */
    public void showShareDialog(Activity context, int merit, int target, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(context, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();

            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareConfiguredDefault(context,position,
                        ShareManage.KShareTypeFlashLight,0,merit,target);
            }
        });
    }

    /**
     * Runs exactly the same steps as shareConfigured and differs only in parameter names.
     */
    public void shareWithThumb(Activity paramActivity, int shareWay, int shareType, int sourceId,
                               String shareUrl, String title, String description, int merit, int target) {
        mSourceId = merit;
        mTargetId = target;
        final ShareAction shareAction = new ShareAction(paramActivity)
                .setPlatform(dialogShareWays[shareWay])
                .setCallback(umShareListener);
        ShareSettingDao dao = new ShareSettingDao(paramActivity);
        ShareSettingBean shareSettingBean = dao.getById(shareType);
        new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        UMImage shareThumImage = getShareThumbImage(paramActivity, shareType, shareSettingBean);
        String finalShareUrl = getShareUrl(paramActivity, shareType, shareSettingBean, shareUrl, sourceId);
        String shareTitle = resultProcessingShare(shareType, shareSettingBean, title);
        String shareDescription = getShareDescription(shareType, shareSettingBean, description);
        UMWeb web = new UMWeb(finalShareUrl);
        web.setThumb(shareThumImage);
        web.setDescription(shareDescription);
        web.setTitle(shareTitle);
        shareAction.withMedia(web).share();
    }

    /**
     * The arguments shift on the way to shareConfiguredDefault: merit is appended to the URL as
     * the id, target becomes mSourceId and fenxym becomes mTargetId. onShareStart and
     * onShareDismiss forward to onShareCallback, which must be non-null.
     */
    public void showShareDialogWithOnclick(Activity context, int merit, int target, int fenxym, ShareManageAbstr callback,
                                           ShareOnclickCallback onShareCallback) {
        this.callback = callback;
        new DialogManage().showShareDynamicDetailDialog(context,new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();

            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareConfiguredDefault(context,position,
                        ShareManage.KShareTypeNews,merit,target,fenxym);
            }

            @Override
            public void onShareStart() {
                onShareCallback.onShareConfirm();
            }

            @Override
            public void onShareDismiss() {
                onShareCallback.onShareCancel();
            }
        });
    }

    /**
     * Like shareConfigured, except the thumbnail always comes from imageUrl and the bean's image
     * is ignored. The bean's URL, title and description rules still apply.
     */
    public void shareWithImageUrl(Activity paramActivity, int shareWay, int shareType,
                                  int sourceId, String shareUrl, String title, String description,
                                  String imageUrl, int merit, int target) {
        mSourceId = merit;
        mTargetId = target;
        final ShareAction shareAction = new ShareAction(paramActivity)
                .setPlatform(dialogShareWays[shareWay])
                .setCallback(umShareListener);
        ShareSettingDao dao = new ShareSettingDao(paramActivity);
        ShareSettingBean shareSettingBean = dao.getById(shareType);
        new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        UMImage shareThumImage = new UMImage(paramActivity, imageUrl);
        String finalShareUrl = getShareUrl(paramActivity, shareType, shareSettingBean, shareUrl, sourceId);
        String shareTitle = resultProcessingShare(shareType, shareSettingBean, title);
        String shareDescription = getShareDescription(shareType, shareSettingBean, description);
        UMWeb web = new UMWeb(finalShareUrl);
        web.setThumb(shareThumImage);
        web.setDescription(shareDescription);
        web.setTitle(shareTitle);
        shareAction.withMedia(web).share();
    }

    /**
     * Type 20 share through shareWithTextAndTitle. sourceId -22 means no id is appended, and a
     * non-empty shareUrl is kept over the bean URL. target and targetId become mSourceId and
     * mTargetId.
     */
    public void showShareDialogStrings(Activity context, String shareUrl, String title, String description,
                                       int target,int targetId, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(context, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTextAndTitle(context,position,
                        KShareTypeShareDynamic2,
                        shareUrl,title,description,target,targetId);
            }
        });
    }

    /**
     * Type 20 share with the caller's image as thumbnail. No id is appended and both merit ids are
     * 0.
     */
    public void showShareDialogFourStrings(Activity context,
     String shareUrl, String title, String description, String shareImageUrl, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(context, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithImageAndTitle(context,position,
                        KShareTypeShareDynamic2,
                        shareUrl,title,description,shareImageUrl,0,0);
            }
        });
    }

    /**
     * A standalone link share that applies the bean directly instead of using the helpers. Only p
     * and uc are filled, no id is appended, and mSourceId and mTargetId are left unchanged.
     * shareUrl must be non-null, because contains is called on it before any check.
     */
    private void shareWebPage(Activity paramActivity, int adviceIndex, int shareType,
                                      String shareUrl, String description) {
        final ShareAction shareAction = new ShareAction(paramActivity)
                .setPlatform(dialogShareWays[adviceIndex])
                .setCallback(umShareListener);
        ShareSettingDao dao = new ShareSettingDao(paramActivity);
        ShareSettingBean shareSettingBean = dao.getById(shareType);
        new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        UMImage finalShareThumImage;
        if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getImageUrl())) {
            finalShareThumImage = new UMImage(paramActivity, shareSettingBean.getImageUrl());
        } else {
            finalShareThumImage =
                    new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        }

        if ((shareUrl.contains("p=&")) || ((shareUrl.contains("p=")) && shareUrl.endsWith("p="))) {
            String pcode = PackageJudgeUtil.getChannelCode(paramActivity);
            shareUrl = shareUrl.replace("p=", "p=" + pcode);
        }

        if (UserInfo.isLogin()
                && (((shareUrl.contains("uc=&")) || ((shareUrl.contains("uc=")) && shareUrl.endsWith("uc=")))) ) {
            shareUrl = shareUrl.replace("uc=", "uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(finalShareThumImage);
        // When present, the bean description replaces the caller's text both on the card and as
        // the ShareAction text.
        if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getDescription())) {
            web.setDescription(shareSettingBean.getDescription());
            shareAction.withText(shareSettingBean.getDescription());
        } else {
            web.setDescription(description);
            shareAction.withText(description);
        }
        if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getTitle())) {
            web.setTitle(shareSettingBean.getTitle());
        } else {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));
        }
        shareAction.withMedia(web).share();
    }

    /**
     * Type 21 share. value1 is the URL suffix, text is both title and description, and source and
     * target become the merit ids. Dismissing the dialog sends the collection request for value1
     * when logged in; otherwise it shows the no_login toast and opens LoginActivity.
     */
    public void showShareDialogWithSheet(final Activity content, final int value1, final String text,
                                         final int source, final int target, final ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareDialog(content, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                if (ShareManage.this.callback != null)
                    ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(content, position, KShareTypeShareDynamic3,
                        value1, text, text, source, target);
            }

            @Override
            public void onShareDismiss() {
                try {
                    if (UserInfo.isLogin()) {
                        new CollectionMusicSheet().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{value1});
                    } else {
                        Toast.makeText(content, content.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(content, LoginActivity.class);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onShareStart() {

            }
        }, false);
    }

    /**
     * Stores the callback, which showShareDialogWithCallback stores again. Opens the new-style
     * dialog for a type 17 share with sourceId appended to the URL, and merit and target as the
     * merit ids.
     */
    public void shareFromDialog(Activity content, int sourceId, int merit, int target,
                                ShareManageAbstr callback) {
        this.callback = callback;
        showShareDialogWithCallback(content, KShareTypeMusic, sourceId, merit, target, true, callback);
    }

    /**
     * Type 4 share. merit is the URL suffix, shareTitle is both title and description, and fenxym
     * and target are the merit ids. The start button opens DynamicPulishActivity with the item
     * under "share_to_dynamic", or sends a logged-out user to LoginActivity. Dismiss opens
     * MusicTimeActivity.
     */
    public void showShareDialogWithDynamic(Activity activity, final ShareToDynamicItem shareToDynamicItem,
                                           int merit, String shareTitle, int fenxym,int target, ShareManageAbstr callback){
        this.callback = callback;
        new DialogManage().showShareDynamicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(activity, position, KShareTypeFoNews, merit, shareTitle, shareTitle, fenxym,target);
            }

            @Override
            public void onShareStart() {
                if (UserInfo.isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                }else{
                    Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity,LoginActivity.class);
                }
            }

            @Override
            public void onShareDismiss() {
                ActivityUtil.startActivity(activity, MusicTimeActivity.class);
            }
        },true);
    }
    /**
     * Type 1 share with merit as the URL suffix and both merit ids at 0. The start button opens
     * the publish screen without a login check, and does nothing when shareToDynamicItem is null.
     */
    public void showShareDialogWithPublish(Activity activity, final ShareToDynamicItem shareToDynamicItem,
                                           int merit, String title, ShareManageAbstr callback){
        this.callback = callback;
        new DialogManage().showShareDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(activity, position, KShareTypeVideo,
                        merit,title,title,0,0);
            }

            @Override
            public void onShareStart() {
                if (shareToDynamicItem == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
            }

            @Override
            public void onShareDismiss() {
            }
        },false);
    }

    /**
     * Type 10 share: longText becomes the title and shortText the description. source and target
     * are the merit ids. The start button opens the publish screen, which requires login.
     */
    public void showShareToDynamicDialogWithTitle(final Activity activity, final ShareToDynamicItem shareToDynamicItem,
                                                  int merit, String longText, String shortText, int source,int target, ShareManageAbstr callback){
        this.callback = callback;
        new DialogManage().showShareDynamicStretchedDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(activity,position, KShareTypeYuleShouCai,
                        merit,longText,shortText,source,target);
            }

            @Override
            public void onShareStart() {
                if (UserInfo.isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                }else{
                    Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity,LoginActivity.class);
                }
            }

            @Override
            public void onShareDismiss() {

            }
        },true);
    }

    /**
     * Parameter names do not match their roles here: merit is the share type, fenxym the URL
     * suffix, and target and target1 become mSourceId and mTargetId. isNewDialog is passed through
     * to showShareDialogNew.
     */
    public void showShareDialogWithCallback(Activity activity, int merit, int fenxym,int target,
                                            int target1, boolean isNewDialog, ShareManageAbstr callback){
        this.callback = callback;
        new DialogManage().showShareDialogNew(activity, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareConfiguredDefault(activity, position, merit, fenxym,target,target1);
            }
        },isNewDialog);
    }

    /**
     * Type 16 share with value1 as the URL suffix and zero merit ids, using the older dialog
     * because isNewDialog is false.
     */
    public void showShareDialogSixteen(Activity content, int value1, ShareManageAbstr callback) {
        this.callback = callback;
        showShareDialogWithCallback(content, KShareTypeZS, value1, 0, 0, false, callback);
    }

    /**
     * Type 9 share. The id -1 is negative, so nothing is appended, and the title, description and
     * URL come from the bean or the defaults.
     */
    public void shareQuick(Activity context, ShareManageAbstr callback){
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(context, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareConfiguredDefault(context, position, KShareTypeYuleAnimal  ,-1,0,0);
            }
        });
    }

    /**
     * Type 23 share, so a non-empty caller URL is kept over the bean URL. -22 appends no id, and
     * target and target1 become the merit ids.
     */
    public void showShareDialogWithStrings(Activity context,String shareUrl, String title,
                                           String description, int target,int target1, ShareManageAbstr callback){
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(context, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareConfiguredNoOffset(context, position, KShareUrl,
                        shareUrl, title, description, target, target1);
            }
        });
    }

    /**
     * No dialog is shown; the caller supplies the platform position directly. shareLocation serves
     * as both title and description, and both merit ids are 0.
     */
    public void shareMessage(Activity context,int position, int shareType, int sourceId, String shareLocation,
                              ShareManageAbstr callback){
        this.callback = callback;
        shareWithTitle(context, position, shareType, sourceId, shareLocation,
                shareLocation, 0, 0);
    }

    /**
     * Type 22 share with sourceId 0, so "0" is appended to the bean URL. The empty title and
     * description resolve to the bean text or share_title_gdrs.
     */
    public void showShareDialogTwentyTwo(Activity context,String url, final int source, final int target, ShareManageAbstr callback) {
        this.callback = callback;
                new DialogManage().showDefaultShareDialog(context, new ShareDialogInterf() {
                    @Override
                    public void shareCancel() {
                        ShareManage.this.callback.onCancel();
                    }

                    @Override
                    public void shareMedia(int position) {
                        ShareManage.this.shareWithTitle(context, position,  KShareTypeShareTodaySentence,  0,"",
                                "", source, target);
                    }
                });
    }

    /**
     * Type 15 share with merit as the URL suffix and zero merit ids, using the older dialog.
     */
    public void showShareDialogFifteen(Activity context, int merit, ShareManageAbstr callback) {
        this.callback = callback;
        showShareDialogWithCallback(context, KShareFifteen, merit, 0, 0, false, callback);
    }

    /**
     * Type 32 share with source as the URL suffix and zero merit ids. The start button opens the
     * publish screen for a logged-in user, or LoginActivity otherwise.
     */
    public void showShareDialogThirtyTwo(Activity context,final ShareToDynamicItem shareToDynamicItem,  final int source, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareDynamicStretchedDialog(context,
                new ShareDialogInterNew(){
                    @Override
                    public void shareCancel() {
                        ShareManage.this.callback.onCancel();
                    }

                    @Override
                    public void shareMedia(int position) {
                        ShareManage.this.shareConfiguredDefault(context, position, KShareThirtyTwo,
                                source,0,0);
                    }

                    @Override
                    public void onShareStart() {
                        if (UserInfo.isLogin()){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                            ActivityUtil.startActivityWithBundle(context, DynamicPulishActivity.class, bundle);
                        }else{
                            Toast.makeText(context,context.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context,LoginActivity.class);
                        }
                    }

                    @Override
                    public void onShareDismiss() {
                    }
                }
        ,true);
    }

    /**
     * Type 21 share: sheetId is the URL suffix, sheetName is both title and description, and
     * shareSource and shareId are the merit ids. Start opens the publish screen; dismiss sends the
     * collection request for sheetId. Both need login, and a logged-out user is sent to
     * LoginActivity.
     */
    public void showShareDialogWithMusicSheet(Activity activity, final ShareToDynamicItem shareToDynamicItem,
                                              int sheetId, String sheetName, int shareSource, int shareId, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareCollectionDialog(activity,
                new ShareDialogInterNew() {
                    @Override
                    public void shareCancel() {
                        if (ShareManage.this.callback != null)
                            ShareManage.this.callback.onCancel();
                    }

                    @Override
                    public void shareMedia(int position) {
                        ShareManage.this.shareWithTitle(activity,position, KShareTypeShareDynamic3, sheetId,sheetName,sheetName,shareSource,shareId);
                    }

                    @Override
                    public void onShareStart() {
                        if (UserInfo.isLogin()){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                            ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                        }else{
                            Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(activity,LoginActivity.class);
                        }
                    }

                    @Override
                    public void onShareDismiss() {
                        try {
                            if (UserInfo.isLogin()) {
                                new CollectionMusicSheet().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{sheetId});
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                ActivityUtil.startActivity(activity, LoginActivity.class);
                            }
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                }
        ,true,true);
    }

    /**
     * Type 18 share with merit as the URL suffix. The callback field is not assigned here, so
     * listener events go to whatever callback an earlier call stored. onShareStart and
     * onShareDismiss forward to onShareClick, which must be non-null.
     */
    public void showShareDialogFull(Activity context, int merit, String shareLocation, boolean isNewDialog, boolean isSign,
                                    int target,int target1, final ShareOnclickCallback onShareClick) {
        new DialogManage().showShareDynamicOptionsDialog(context, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(context, position, KShareTypeShareDynamic,
                        merit, shareLocation, shareLocation,target,target1);
                // The position maps to a platform code: 0 gives 1103, 1 gives 1101, 2 gives 1102,
                // and anything else gives 1104. The post starts right after share() is called, not
                // after the share succeeds.
                int platformCode = position == 0 ? 1103 : position == 1 ? 1101 : position == 2 ? 1102 : 1104;
                new PostShareDyanmic().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{merit, platformCode});
            }

            @Override
            public void onShareDismiss() {
                onShareClick.onShareCancel();
            }

            @Override
            public void onShareStart() {
                onShareClick.onShareConfirm();
            }
        }, isNewDialog, isSign);
    }

    /**
     * Type 6 share with an empty title, which resolves to the bean title or share_title_gdrs. text
     * is the description. mSourceId is fixed at 4 and mTargetId at 0.
     */
    public void showShareDialogType6(Activity content, int sourceId, String text,ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(content, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(content,position, KShareType6,sourceId,"",
                        text, 4, 0);
            }
        });
    }

    /**
     * Type 3 share with an empty title and text as the description. sourceId is the URL suffix and
     * both merit ids are 0.
     */
    public void showShareDialogType3(Activity content, int sourceId, String text, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(content, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(content, position, KShareTypeAroundNews, sourceId, "",
                        text, 0, 0);
            }
        });
    }

    /**
     * Type 19 share with text as both title and description, sourceId as the URL suffix and zero
     * merit ids.
     */
    public void showShareDialogType19(Activity content, int sourceId, String text, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(content, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(content, position, KShareTypeShareDynamic1, sourceId, text,
                        text, 0, 0);
            }
        });
    }

    /**
     * Type 12 share with an empty title, text as the description, sourceId as the URL suffix, and
     * merit and target as the merit ids.
     */
    public void showShareVideoSeriesDialog(Activity content, int sourceId, String text, int merit, int target,
                                           ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(content, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(content, position, KShareTypeVideoSeries, sourceId, "",
                        text, merit, target);
            }
        });
    }

    /**
     * Type 26 share with text as both title and description. Unlike most handlers, this one
     * null-checks the callback before reporting a cancel.
     */
    public void showShareDialogType26(Activity activity, int sourceId, String text, int merit, int target,
                                      ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                if (ShareManage.this.callback != null)
                    ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(activity, position, KShareTwentySix,
                        sourceId, text, text, merit, target);
            }

            @Override
            public void onShareStart() {
            }

            @Override
            public void onShareDismiss() {
            }
        }, false);
    }

    /**
     * Type 11 share with text as both title and description. The start button opens the publish
     * screen for a logged-in user, or LoginActivity otherwise.
     */
    public void showShareToDynamicDialog(final Activity activity, final ShareToDynamicItem shareToDynamicItem,
                                         int sourceId, String text, int merit, int target, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareDynamicSimpleDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(activity, position, KShareTypeYuleHuiCai,
                        sourceId, text, text, merit, target);
            }

            @Override
            public void onShareStart() {
                if (UserInfo.isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                }else{
                    Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity,LoginActivity.class);
                }
            }

            @Override
            public void onShareDismiss() {
            }
        }, true);
    }

    /**
     * Type 18 share followed by the same platform-code post as showShareDialogFull. It assigns no
     * callback, and its cancel handler does nothing.
     */
    public void showShareDialogWithPost(Activity activity, int sourceId, String text, int merit, int target) {
        new DialogManage().showDefaultShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithTitle(activity, position, KShareTypeShareDynamic,
                        sourceId, text, text, merit, target);
                int platformCode = position == 0 ? 1103 : position == 1 ? 1101 : position == 2 ? 1102 : 1104;
                new PostShareDyanmic().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{sourceId, platformCode});
            }

            @Override
            public void shareCancel() {
            }
        });
    }

    public void showShareWebDialog(Activity activity, String shareUrl, String title, ShareManageAbstr callback,
                                   ShareOnclickCallback onShareClick) {
        this.callback = callback;
        new DialogManage().showShareMusicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                // Chooses the type from the URL: 28 when it contains "zs.html?", otherwise 29.
                // Neither type is 20 or 23, so a bean URL for that type replaces shareUrl, and
                // shareUrl is used only when no bean URL exists.
                int shareType = shareUrl.contains("zs.html?") ? KShareTwentyEight : KShareTwentyNine;
                ShareManage.this.shareWebPageWithType(activity, position, shareType, shareUrl, title, 0, 0);
            }

            @Override
            public void onShareStart() {
                if (onShareClick != null) {
                    onShareClick.onShareConfirm();
                }
            }

            @Override
            public void onShareDismiss() {
            }
        }, true);
    }

    /**
     * Shows the loading dialog first; umShareListener.onStart dismisses it once the SDK begins. A
     * negative adviceIndex returns right after that and starts no share. The method does not
     * assign mSourceId or mTargetId, so merit requests use the previous values.
     */
    public void shareConfiguredImage(Activity paramActivity, int adviceIndex, int shareType,
                                      int fenxym, String title, String description) {
        gcDialog = new DialogManage().showLoadingDialog(paramActivity);
        if(adviceIndex<0){
           return;
        }
        ShareSettingDao dao = new ShareSettingDao(paramActivity);
        ShareSettingBean shareSettingBean = dao.getById(shareType);

        UMImage finalShareThumImage;
        String shareUrl;
        String shareTitle = title;
        String shareDescription;
        // Without a bean, it falls back to SpConstant.SHARE_URL, the bundled icon and a fixed
        // description literal, and fenxym is not appended.
        if (shareSettingBean == null) {
            shareUrl = SpConstant.SHARE_URL;
            finalShareThumImage =
                    new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
            shareDescription =  "分享";
        } else {
            shareDescription = shareSettingBean.getDescription();
            // fenxym is appended before the p and uc checks, so a bean URL ending in p= no longer
            // counts as empty once an id follows it.
            shareUrl = shareSettingBean.getUrl() + fenxym;

            if ((shareUrl.contains("p=&"))
                    || ((shareUrl.contains("p=")) && shareUrl.endsWith("p="))) {
                String pcode = PackageJudgeUtil.getChannelCode(paramActivity);
                shareUrl = shareUrl.replace("p=", "p=" + pcode);
            }

            if (UserInfo.isLogin()
                    && (((shareUrl.contains("uc=&")) || ((shareUrl.contains("uc=")) && shareUrl
                    .endsWith("uc=")))) ) {
               shareUrl = shareUrl.replace("uc=", "uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
            }
            if (!TextUtils.isEmpty(shareSettingBean.getImageUrl())) {
                finalShareThumImage = new UMImage(paramActivity, shareSettingBean.getImageUrl());
            } else {
                finalShareThumImage =
                        new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(),
                                R.mipmap.ic_share));
            }
        }

        // For types 4, 21, 11, 10, 1 and 26 the caller's title is kept. Every other type takes the
        // bean title or, without one, share_title_gdrs.
        if (shareType != KShareTypeFoNews && shareType != KShareTypeShareDynamic3
                && shareType != KShareTypeYuleHuiCai && shareType != KShareTypeYuleShouCai
                && shareType != KShareTypeVideo && shareType != KShareTwentySix) {
            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getTitle())) {
                shareTitle = shareSettingBean.getTitle();
            } else {
                shareTitle = MainApplication.instance.getString(R.string.share_title_gdrs);
            }
        }

        // The caller's description only fills a missing bean description. After that, an empty
        // title takes the description, so a card never shows an empty title while text exists.
        if (TextUtils.isEmpty(shareDescription) && !TextUtils.isEmpty(description)) {
            shareDescription = description;
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = shareDescription;
        }

        // These three checks override even a bean description. Types 6 and 18 keep the first 30
        // characters of the caller's text, and type 10 the first 100. Example: a 45-character
        // description with type 18 becomes its first 30 characters; a 12-character one is kept
        // whole.
        if (shareType == KShareType6 && !TextUtils.isEmpty(description)) {
            shareDescription = description.substring(0, description.length() >= 30 ? 30 : description.length());
        }
        if (shareType == KShareTypeShareDynamic && !TextUtils.isEmpty(description)) {
            shareDescription = description.substring(0, description.length() < 30 ? description.length() : 30);
        }
        if (shareType == KShareTypeYuleShouCai && !TextUtils.isEmpty(description)) {
            shareDescription = description.substring(0, description.length() < 100 ? description.length() : 100);
        }

        ShareAction shareAction = new ShareAction(paramActivity)
                .setPlatform(dialogShareWays[adviceIndex])
                .setCallback(umShareListener);
        // The same description is set both as the ShareAction text and on the web card.
        shareAction.withText(shareDescription);
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(finalShareThumImage);
        web.setDescription(shareDescription);
        web.setTitle(shareTitle);
        shareAction.withMedia(web).share();
    }

    /**
     * Sends args[0] as the sheet id through AppCallPost.getMusicSheetCollection. The outcome is
     * converted by DataHandle into a Boolean, with false as the default instance. Any exception is
     * reported through ExCatch and gives false.
     */
    private static class CollectionMusicSheet extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... args) {
            try {
                return new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.getMusicSheetCollection(args[0]), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // true posts EventBusMessage 234 and shows the success toast; false shows the
                // failure toast. A null result throws on unboxing, and the catch below reports it,
                // so neither toast appears.
                if (result) {
                    EventBus.getDefault().post(new EventBusMessage(234));

                    if (MainApplication.instance != null) {
                        Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.collection_sheet_success), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (MainApplication.instance != null) {
                        Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.collection_sheet_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * args[0] is the id and args[1] the platform code from the dialog mapping. The id is stored in
     * a field so that onPostExecute can put it on the EventBus message.
     */
    private static class PostShareDyanmic extends AsyncTask<Integer, Void, DtoMeritResult> {
        private int sourceId = 0;

        @Override
        protected DtoMeritResult doInBackground(Integer... args) {
            try {
                // Stored before the request, so the id is known in onPostExecute even when the
                // call throws.
                sourceId = args[0];
                return new DataHandle<>(new DtoMeritResult())
                        .appCallPost(AppCallPost.postShareDynamic(args[0], args[1]), new TypeToken<DtoMeritResult>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // Posted whether the request succeeded or returned null, so subscribers to 275 get
                // the id in both cases.
                EventBus.getDefault().post(new EventBusMessage(275, Integer.valueOf(sourceId)));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private void shareWithoutText(Activity paramActivity, int adviceIndex, int shareType, int sourceId) {
        // With null title and description, the bean text or share_title_gdrs is used, except for
        // type 43, which returns null.
        shareWithTitle(paramActivity, adviceIndex, shareType, sourceId, null, null, 0, 0);
    }

    public void shareWithTitle(Activity paramActivity, int adviceIndex, int merit,
                               int merit1, String shareTitle, String description,int target,int targetId) {
        // Parameter names do not match their roles: merit is the share type, merit1 the URL
        // suffix, and target and targetId become mSourceId and mTargetId. The caller URL is always
        // empty, so the bean URL, if any, is the base.
        shareConfigured(paramActivity, adviceIndex, merit, merit1,"",shareTitle,description,target,targetId);
    }

    /**
     * adviceIndex 分享媒体位置
     * */
    public void shareConfiguredDefault(Activity paramActivity,
                                     int adviceIndex, int shareType, int fenxym, int merit, int target) {
        // Passes empty URL, title and description, so all three come from the bean or the
        // share_title_gdrs fallback. fenxym is appended to the URL when it is 0 or more.
        shareConfigured(paramActivity,adviceIndex,shareType,fenxym,"","","",merit,target);
    }

    /**
     * shareContext 分享url
     * generalTitle 分享title
     * musicDes 描述
     * */
    public void shareWithTextAndTitle(Activity paramActivity, int adviceIndex, int shareType,
                                    String shareContext,String generalTitle,String musicDes, int merit, int target) {
        // -22 is negative, so no id is appended. shareContext is the caller URL, which survives
        // over a bean URL only for types 20 and 23 or when the bean has none.
        shareConfigured(paramActivity, adviceIndex, shareType, -22, shareContext,
                generalTitle, musicDes, merit, target);
    }

    public void shareWithImageAndTitle(Activity paramActivity, int adviceIndex, int shareType, String shareUrl,
                                       String title, String description, String imageUrl, int merit, int target) {
        // Same URL handling with -22 as shareWithTextAndTitle, but the thumbnail comes from
        // imageUrl.
        shareWithImageUrl(paramActivity, adviceIndex, shareType, -22, shareUrl, title, description,
                imageUrl, merit, target);
    }

    public void shareWithThumbNoOffset(Activity paramActivity, int adviceIndex, int shareType, String shareUrl,
                                       String title, String description, int merit, int target) {
        // Forwards to shareWithThumb with -22, so the caller's URL gets no id suffix.
        shareWithThumb(paramActivity, adviceIndex, shareType, -22, shareUrl, title, description, merit, target);
    }

    public void shareBitmap(Activity activity, int position, int fenxym, Bitmap shareBitmap, int value1, int target) {
        // Shares the bitmap itself as an image, using the same bitmap as its thumbnail, and reads
        // no settings row. An out-of-range position throws inside the try and is reported through
        // ExCatch.
        try {
            mSourceId = value1;
            mTargetId = target;
            UMImage image = new UMImage(activity, shareBitmap);
            image.setThumb(new UMImage(activity, shareBitmap));
            new ShareAction(activity).setPlatform(dialogShareWays[position])
                    .setCallback(umShareListener)
                    .withMedia(image).share();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Type 24 share. The SHARE_MEDIA value from dialogShareWays is passed straight to
     * shareWithSetting, and source and target become the merit ids.
     */
    public void showShareDialogByMedia(Activity activity, final String id, final ShareManageAbstr callback, int source, int target) {
        this.callback = callback;
        new DialogManage().showDefaultShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
                ShareManage.this.callback.onCancel();
            }

            @Override
            public void shareMedia(int position) {
                ShareManage.this.shareWithSetting(activity, dialogShareWays[position], KShareMediaSetting, id, source, target);
            }
        });
    }

    public void shareByPlatform(Activity context, int platForm, final String id, ShareManageAbstr callback, int source, int target) {
        this.callback = callback;
        SHARE_MEDIA sharePlatform = SHARE_MEDIA.QQ;
        // 1 maps to QQ, 2 to WEIXIN and 3 to SINA. Any other value keeps the initial QQ. SINA is
        // not in dialogShareWays, so the listener's merit branches never fire for it.
        switch (platForm) {
            case 1:{
                sharePlatform = SHARE_MEDIA.QQ;
                break;
            }
            case 2:{
                sharePlatform = SHARE_MEDIA.WEIXIN;
                break;
            }
            case 3:{
                sharePlatform = SHARE_MEDIA.SINA;
                break;
            }
        }
        shareWithSetting(context, sharePlatform, KShareMediaSetting, id, source, target);
    }

    /**
     * Takes the platform as a SHARE_MEDIA value instead of an index. Empty caller URL, title and
     * description plus sourceId -22 mean the link, title and description all come from the bean or
     * the fallbacks, and no id is appended.
     */
    public void shareWithSetting(final Activity paramActivity, SHARE_MEDIA media, int shareType,
                                 String fenxym, int source, int target) {
        mSourceId = source;
        mTargetId = target;
        final ShareAction shareAction = new ShareAction(paramActivity)
                .setPlatform(media)
                .setCallback(umShareListener);

        ShareSettingDao dao = new ShareSettingDao(paramActivity);
        ShareSettingBean shareSettingBean = dao.getById(shareType);
        new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        UMImage finalShareThumImage = getShareThumbImage(paramActivity, shareType, shareSettingBean);
        String shareUrl = getShareUrl(paramActivity, shareType, shareSettingBean, "", -22);
        String shareTitle = resultProcessingShare(shareType, shareSettingBean, "");
        String shareDescription = getShareDescription(shareType, shareSettingBean, "");
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(finalShareThumImage);
        web.setDescription(shareDescription);
        web.setTitle(shareTitle);
        shareAction.withMedia(web).share();
    }

    /**
     * Requires a stored row with a non-null URL, because the bean and its URL are used without
     * null checks. suffix is appended after the p and uc fills, so an ending p= or uc= in the bean
     * URL is filled before the suffix follows it.
     */
    private void shareWithSettingSuffix(Activity paramActivity, SHARE_MEDIA media, int shareType, String suffix) {
        final ShareAction shareAction = new ShareAction(paramActivity)
                .setPlatform(media)
                .setCallback(umShareListener);
        ShareSettingDao dao = new ShareSettingDao(paramActivity);
        ShareSettingBean shareSettingBean = dao.getById(shareType);
        shareAction.withText(shareSettingBean.getDescription());
        UMImage finalShareThumImage =
                new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        String shareUrl = shareSettingBean.getUrl();
        if ((shareUrl.contains("p=&")) || ((shareUrl.contains("p=")) && shareUrl.endsWith("p="))) {
            String pcode = PackageJudgeUtil.getChannelCode(paramActivity);
            shareUrl = shareUrl.replace("p=", "p=" + pcode);
        }
        if (UserInfo.isLogin()
                && (((shareUrl.contains("uc=&")) || ((shareUrl.contains("uc=")) && shareUrl.endsWith("uc=")))) ) {
            shareUrl = shareUrl.replace("uc=", "uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }
        shareUrl = shareUrl + suffix;
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(finalShareThumImage);
        web.setDescription(shareSettingBean.getDescription());
        if (!TextUtils.isEmpty(shareSettingBean.getTitle())) {
            web.setTitle(shareSettingBean.getTitle());
        } else {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));
        }
        shareAction.withMedia(web).share();
    }

    /**
     * args arrive as {type, mSourceId, mTargetId}. Type 0 calls Share.shareToQQ, 1 shareToFriend,
     * 2 shareToFriendsCircle, and any other value shareToZone.
     */
    private static class GetMeritByShare extends AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... args) {
            AppCall appCall = null;
            if (args[0] == KGetMeritByShareShareTypeImage) {
                appCall =
                        Share.shareToQQ(args[1], args[2]);
            } else if (args[0] == KGetMeritByShareShareTypeMusic) {
                appCall =
                        Share.shareToFriend(args[1], args[2]);
            } else if (args[0] == KGetMeritByShareShareTypeText) {
                appCall =
                        Share.shareToFriendsCircle(args[1], args[2]);
            } else {
                appCall =
                        Share.shareToZone(args[1], args[2]);
            }
            // The call counts as successful only when Error equals "" exactly (a null Error fails
            // the test) and Result is non-null.
            if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                try {
                    JSONObject jo = new JSONObject(appCall.Result.toString());
                    // getInt throws JSONException when MeritValue is missing or not numeric; that
                    // case is printed and the task returns null.
                    return "" + jo.getInt("MeritValue");// 获得功德值
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String meritValue) {
            super.onPostExecute(meritValue);
            // Skips null, empty and "0", so only a nonzero value gets a toast. Example: "5" is
            // parsed back to 5 and formatted into get_gongdezhis.
            if (!TextUtils.isEmpty(meritValue)
                    && MainApplication.instance != null && !"0".equals(meritValue)) {
                Toast.makeText(
                        MainApplication.instance,
                        String.format(MainApplication.instance.getString(R.string.get_gongdezhis),
                                Integer.valueOf(meritValue)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onShareResume() {

    }

    public void onSharePause() {

    }

    public void shareConfiguredNoOffset(Activity paramActivity, int adviceIndex,
                                        int shareType, String shareContext, String generalTitle, String musicDes, int merit, int target) {
        // Same call as shareWithTextAndTitle: -22 adds no suffix, and shareContext is the caller
        // URL.
        shareConfigured(paramActivity,adviceIndex,shareType,-22,shareContext,generalTitle,musicDes,merit,target);
    }

    public void shareWebPageWithType(Activity paramActivity, int adviceIndex, final int shareType,
                                    final String shareContext,final  String generalTitle, final int merit, final int target) {
        // The description is passed empty, so it comes from the bean or falls back to
        // share_title_gdrs.
        shareConfigured(paramActivity,adviceIndex, shareType, -22, shareContext,
                generalTitle, "", merit, target);
    }

    /**
     * Returns true only when a row exists for shareType and its status is 200. If the lookup
     * throws, the error is reported and true is returned.
     */
    public static boolean hasShareSetting(Activity paramActivity, int shareType) {
        try {
            ShareSettingDao dao = new ShareSettingDao(paramActivity);
            ShareSettingBean shareSettingBean = dao.getById(shareType);
            return shareSettingBean != null && shareSettingBean.getStatus() == 200;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return true;
        }
    }

    public  void shareFromDialogNoDialog(Activity context, int share, int source, int target,ShareManageAbstr callback) {
        this.callback = callback;
        // Type 7 share using the older dialog, with share as the URL suffix and source and target
        // as the merit ids.
        showShareDialogWithCallback(context, KShareTypeBlessingCard, share, source, target, false, callback);
    }

    /**
     * No settings row is read. The caller's URL is used with only the p and uc fills, the bundled
     * icon is the thumbnail, and musicDes is both the ShareAction text and the card description.
     * shareContext must be non-null.
     */
    private void shareWebLinkWithText(Activity paramActivity, int adviceIndex, int shareType,
                                     String shareContext,String generalTitle,String musicDes) {
        final ShareAction shareAction =
                new ShareAction(paramActivity).setPlatform(dialogShareWays[adviceIndex])
                        .setCallback(umShareListener);
        shareAction.withText(musicDes);
        UMImage finalShareThumImage =
                new UMImage(paramActivity, BitmapFactory.decodeResource(paramActivity.getResources(), R.mipmap.ic_share));
        if ((shareContext.contains("p=&")) || ((shareContext.contains("p=")) && shareContext.endsWith("p="))) {
            String pcode = PackageJudgeUtil.getChannelCode(paramActivity);
            shareContext = shareContext.replace("p=", "p=" + pcode);
        }

        if (UserInfo.isLogin()
                && (((shareContext.contains("uc=&")) || ((shareContext.contains("uc="))
                && shareContext.endsWith("uc="))))) {
            shareContext = shareContext.replace("uc=", "uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }

        UMWeb web = new UMWeb(shareContext);
        web.setThumb(finalShareThumImage);
        web.setDescription(musicDes);// 分享描述

        // An empty generalTitle falls back to share_title_gdrs, so the card always gets a
        // non-empty title.
        if (!TextUtils.isEmpty(generalTitle)){
            web.setTitle(generalTitle);
        }else {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));
        }
        shareAction.withMedia(web).share();
    }

}
