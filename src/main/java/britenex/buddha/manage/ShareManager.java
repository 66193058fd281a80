/*
 * Builds social shares of web links with the share SDK's ShareAction and reports their outcome to
 * a caller-supplied ShareManageAbstr. Public entry points either show a DialogManage platform
 * picker, whose chosen index drives shareContent or shareSettingMedia, or share directly. Most
 * paths load a ShareSettingBean by a position code, take its URL, text, name and logo, fill an
 * empty p= parameter with the channel code, and pass a UMWeb to the SDK. One shareListener serves
 * every share and forwards events to whichever callback was stored last. Sheet collection and
 * dynamic posts run as AsyncTasks that report through toasts and EventBus.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.constant.SpConstant;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ShareManager {

    private static final String TAG = "ShareManage";
    /**
     * The position codes below are passed as ids to ShareSettingDao.getById, and in shareContent
     * they also pick the title and content rules.
     */
    public static final int SHARE_TYPE_SHEET = 19;   //歌单
    public static final int SHARE_TYPE_ARTICLE = 20;    //文章
    public static final int SHARE_TYPE_MUSIC = 21;   //音乐
    public static final int SHARE_TYPE_WEIBO_DYNAMIC = 22;   //圈子微博动态
    public static final int SHARE_TYPE_SETTING = 24;    //分享设置
    public static final int SHARE_TYPE_QUESTION = 26;    //提问
    public static final int SHARE_TYPE_VIDEO = 27;    //视频
    public static final int SHARE_TYPE_TOPIC = 39;  //话题
    public static final int SHARE_TYPE_COLLECTION = 40;

    /**
     * Each platform index is the position of its SHARE_MEDIA in platforms, and dialog callbacks
     * pass these indices straight into platforms[index], so the two orders must stay in step.
     */
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_WEIXIN_CIRCLE = 2;
    public static final int PLATFORM_QZONE = 3;
    public static final int SHARE_TYPE_DEFAULT = 18;
    public static final int MEDIA_TYPE_TEXT = 1;
    public static final int MEDIA_TYPE_IMAGE = 2;
    public static final int MEDIA_TYPE_LINK = 3;
    public static final int MEDIA_TYPE_MUSIC = 4;
    public static final int MEDIA_TYPE_VIDEO = 5;
    public static final int SHARE_TYPE_TITLE_LIMIT = 6;
    public static final int SHARE_TYPE_CONTENT_A = 7;
    public static final int SHARE_TYPE_CONTENT_B = 8;
    public static final int SHARE_TYPE_CONTENT_C = 9;
    public static final int SHARE_TYPE_CONTENT_D = 10;
    public static final int SHARE_TYPE_CONTENT_E = 11;
    public static final int SHARE_TYPE_CONTENT_F = 12;
    public static final int SHARE_TYPE_CONTENT_G = 13;
    public static final int SHARE_TYPE_CONTENT_H = 15;
    public static final int SHARE_TYPE_CONTENT_I = 16;
    public static final int SHARE_TYPE_CONTENT_J = 17;
    private static final SHARE_MEDIA[] platforms = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QZONE};

    /**
     * Every public entry point overwrites this field, and shareListener reads it only when an
     * event arrives, so overlapping shares all report to the callback stored last.
     */
    private ShareManageAbstr callback; //回调
    /**
     * Only shareContent sets this; onStart dismisses whatever dialog it last held.
     */
    private GCDialog loadingDialog;

    /**
     * Every handler checks callback for null before calling it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onStart: " + platform + " 分享开始啦");
            if (callback != null) {
                callback.onStart();
            }
            if (loadingDialog != null)
                loadingDialog.dismissCancel();
            // WeChat friends starts the merit task as soon as sharing starts, while QQ, WeChat
            // circle and QZone start it in onResult; the integer passed is the platform index, and
            // each task gets a newly created cached thread pool.
            if (platform.equals(platforms[PLATFORM_WEIXIN])) { //微信分享,index为1
                new GetMeritByShare().executeOnExecutor(Executors.newCachedThreadPool(), 1);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onResult: " + platform + " 分享成功啦");

            if (callback != null) {
                callback.onResult();
            }
            // Index 0, 2 and 3 here plus index 1 in onStart cover all four dialog platforms; SINA,
            // reachable through shareToPlatform, matches none of them and starts no task.
            if (platform.equals(platforms[PLATFORM_QQ])) { //分享到QQ
                new GetMeritByShare().executeOnExecutor(Executors.newCachedThreadPool(), 0);
            } else if (platform.equals(platforms[PLATFORM_WEIXIN_CIRCLE])) { //分享到微信朋友圈
                new GetMeritByShare().executeOnExecutor(Executors.newCachedThreadPool(), 2);
            } else if (platform.equals(platforms[PLATFORM_QZONE])) { //分享到QQ空间
                new GetMeritByShare().executeOnExecutor(Executors.newCachedThreadPool(), 3);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.getInstance().logDebug(TAG, "onError: " + platform + " 分享失败啦");
            // Starts empty so the callback gets an empty string when no Throwable is supplied;
            // with one, it gets getMessage(), which may itself be null.
            String message = "";
            if (t != null) {
                LogUtil.getInstance().logDebug(TAG, "Throwable: "
                        + t.getMessage());
                message = t.getMessage();
            }
            if (callback != null) {
                callback.onError(message);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onCancel: " + platform + " 分享取消了");
            if (callback != null) {
                callback.onCancel();
            }
        }
    };


    //分享设置，根据位置平台索引分享
    private void shareByPosition(Activity activity, int index, int postion, int id) {
        // With null title and content, shareContent relies only on the setting stored for postion,
        // or on its built-in defaults when there is none.
        shareContent(activity, index, postion, id, null, null);
    }


    //title为空时用默认标题 gdrs
    private void shareWebLink(Activity activity, int index, int postion, String url, String title, String desc) {
        // Always uses the bundled ic_share image as thumbnail and the caller's desc as both share
        // text and description.
        ShareAction shareAction = new ShareAction(activity).setPlatform(platforms[index]).setCallback(shareListener);

        shareAction.withText(desc);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share);

        UMImage thumb = new UMImage(activity, bitmap);
        // The channel code is filled in only when p has no value, either mid-query (p=&) or at the
        // end. Example: ...?p=&id=7 becomes ...?p=<code>&id=7. String.replace rewrites every
        // occurrence of p=, not only the empty one.
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(activity));
        }
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(title))
            web.setTitle(title);
        else
            web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));

        shareAction.withMedia(web).share();

    }

    //分享名称为空时用默认标题 gdrs
    private void shareSettingMedia(Activity activity, SHARE_MEDIA media, int postion, String suffix, String path) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(media).setCallback(shareListener);
        // Precondition: a share setting must exist for postion, because the bean's fields are read
        // directly.
        ShareSettingBean shareSettingBean = new ShareSettingDao(activity).getById(postion);

        shareAction.withText(shareSettingBean.getContents());

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share);
        UMImage thumb = new UMImage(activity, bitmap);
        String url = shareSettingBean.getUrl();
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(activity));
        }
        // suffix is added after the channel code is filled in. Example: a setting URL .../s?p=
        // with suffix &id=3 gives .../s?p=<code>&id=3.
        url = url + suffix;
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb);
        web.setDescription(shareSettingBean.getContents());
        if (!TextUtils.isEmpty(shareSettingBean.getShareName()))
            web.setTitle(shareSettingBean.getShareName());
        else
            web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));

        shareAction.withMedia(web).share();
    }

    /**
     * 第一个参数  android.app.Activity
     * 第二个参数  分享成功，失败，取消回调接口
     */
    public void showShareDialog(Activity activity, ShareManageAbstr callback) {
        // Because shareCancel calls it without a null check, callback must be non-null whenever
        // the user can cancel.
        this.callback = callback;
        DialogManage manager = new DialogManage();
        manager.showDefaultShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareMedia(int index) {
                // The dialog index picks the platform; the content comes from the
                // SHARE_TYPE_CONTENT_C setting, with id 0 appended to its URL.
                shareByPosition(activity, index, ShareManager.SHARE_TYPE_CONTENT_C, 0);
            }

            @Override
            public void shareCancel() {
                ShareManager.this.callback.onCancel();
            }
        });
    }

    public void shareToPlatform(Activity activity, int index, String path, ShareManageAbstr callback) {
        this.callback = callback;

        // Uses its own index scheme rather than the platforms array: 2 maps to WEIXIN, 3 to SINA,
        // and any other value, including 1, stays QQ.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        switch (index) {
            case 2:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                media = SHARE_MEDIA.SINA;
                break;
        }
        // path is passed as the suffix, so it is appended to the URL configured for
        // SHARE_TYPE_SETTING.
        shareSettingMedia(activity, media, ShareManager.SHARE_TYPE_SETTING, path, "");
    }

    /**
     * 第一个参数  android.app.Activity
     * 第二个参数   分享网址
     * 第三个参数  分享成功，失败，取消回调接口
     */
    public void showShareDialogForUrl(Activity activity, String url, ShareManageAbstr callback) {
        this.callback = callback;
        DialogManage manager = new DialogManage();
        manager.showDefaultShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareMedia(int index) {
                // url is not shared as given: it is appended as a suffix to the URL stored for
                // SHARE_TYPE_SETTING, so a full address here yields the setting URL followed by
                // that address.
                shareSettingMedia(activity, platforms[index], ShareManager.SHARE_TYPE_SETTING, url, "");
            }

            @Override
            public void shareCancel() {
                ShareManager.this.callback.onCancel();
            }
        });
    }

    /**
     * 第一个参数  android.app.Activity
     * 第二个参数  分享成功，失败，取消回调接口
     */
    public void showShareDialogWithContent(Activity activity, ShareManageAbstr callback, int postion, int id, String c, String t) {
        this.callback = callback;
        DialogManage manager = new DialogManage();
        manager.showDefaultShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareMedia(int index) {
                // shareContent takes the title before the content, so t becomes the title and c
                // the content.
                shareContent(activity, index, postion, id, t, c);
            }

            @Override
            public void shareCancel() {
                ShareManager.this.callback.onCancel();
            }
        });
    }

    /**
     * 第一个参数  android.app.Activity
     * 第二个参数    Index
     * 第三个参数    postion
     * 第四个参数    Id
     * 第五个参数   分享标题
     * 第六个参数   分享内容
     */
    public void shareContent(Activity activity, int index, int postion, int id, String title, String c) {
        // The dialog is stored so that onStart can dismiss it once the SDK begins sharing.
        loadingDialog = new DialogManage().showLoadingDialog(activity);

        if (index < 0)
            return;
        ShareSettingBean shareSettingBean = new ShareSettingDao(activity).getById(postion);

        String contents;
        String url;
        UMImage image;
        // With no setting for postion, the share uses SpConstant.SHARE_URL, the bundled icon and a
        // fixed text, and id is not used.
        if (null == shareSettingBean) {
            url = SpConstant.SHARE_URL;
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
            contents = "分享";
        } else {
            contents = shareSettingBean.getContents();
            // id is appended as text before the channel check. Example: .../detail?id= with id 42
            // gives .../detail?id=42. A setting URL ending in p= no longer ends that way once the
            // id is added, so it gets the channel code only if p=& also appears.
            url = shareSettingBean.getUrl() + id + "";
            if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p=")))
                url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(activity));
            // A configured logo URL is loaded by the SDK; otherwise the bundled icon is used.
            if (!TextUtils.isEmpty(shareSettingBean.getLogoUrl())) {  //配置了图片地址
                image = new UMImage(activity, shareSettingBean.getLogoUrl());
            } else {
                image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
            }
        }
        //这些类型使用传入的标题，其它类型使用分享设置里的名称
        if (postion != ShareManager.MEDIA_TYPE_MUSIC && postion != SHARE_TYPE_MUSIC &&
                postion != ShareManager.SHARE_TYPE_CONTENT_E && postion != ShareManager.SHARE_TYPE_CONTENT_D && postion != ShareManager.MEDIA_TYPE_TEXT &&
                postion != ShareManager.SHARE_TYPE_QUESTION) {
            // Example: postion 9 (SHARE_TYPE_CONTENT_C) is not in the list, so the caller's title
            // is replaced by the setting's share name, or by the default share title when that
            // name is empty or no setting exists.
            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getShareName()))
                title = shareSettingBean.getShareName();
            else
                title = MainApplication.instance.getString(R.string.share_title_gdrs);
        }
        // Caller content is used only when the setting's contents are empty. Any title still empty
        // then takes contents.
        if (TextUtils.isEmpty(contents) && !TextUtils.isEmpty(c)) {
            contents = c;
        }
        if (TextUtils.isEmpty(title)) {
            title = contents;
        }
        // Positions 6 and 18 always use the caller's text, cut to at most 30 characters: a
        // 45-character c keeps its first 30, and a 12-character c stays whole. This runs after the
        // title fallback, so a title copied from contents keeps the untrimmed text.
        if (postion == ShareManager.SHARE_TYPE_TITLE_LIMIT && !TextUtils.isEmpty(c)) {
            int length = 30;
            if (c.length() >= 30) {
                length = 30;
            } else {
                length = c.length();
            }
            contents = c.substring(0, length);
        }
        if (postion == ShareManager.SHARE_TYPE_DEFAULT && !TextUtils.isEmpty(c)) {
            int length = 30;
            if (c.length() >= 30) {
                length = 30;
            } else {
                length = c.length();
            }
            contents = c.substring(0, length);
        }


        // Precondition: index must be at most 3, because only negative values return early above.
        ShareAction shareAction = new ShareAction(activity).setPlatform(platforms[index]).setCallback(shareListener);
        shareAction.withText(contents);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);
        web.setDescription(contents);
        web.setTitle(title);
        shareAction.withMedia(web).share();
    }

    //分享网页，url为链接，desc为描述
    public void shareWebPage(Activity activity, int index, int postion, String url, String desc) {
        // Works like shareWebLink, except that the title comes from the setting for postion, which
        // must exist because its share name is read without a null check.
        ShareAction shareAction = new ShareAction(activity).setPlatform(platforms[index]).setCallback(shareListener);
        ShareSettingBean shareSettingBean = new ShareSettingDao(activity).getById(postion);

        shareAction.withText(desc);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share);
        UMImage thumb = new UMImage(activity, bitmap);
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(activity));
        }
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(shareSettingBean.getShareName()))
            web.setTitle(shareSettingBean.getShareName());
        else
            web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));

        shareAction.withMedia(web).share();
    }

    //分享后的功德值提示
    private static class GetMeritByShare extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            String retStr = null;
            //目前不向服务器请求功德值，结果始终为空
            if (params[0] != PLATFORM_QQ && params[0] != PLATFORM_WEIXIN) {
                params[0].intValue();
            }
            return retStr;
        }

        @Override
        protected void onPostExecute(String msgStr) {
            super.onPostExecute(msgStr);
            if (!TextUtils.isEmpty(msgStr) && MainApplication.instance != null) {
                if (!"0".equals(msgStr)) {
                    Toast.makeText(MainApplication.instance,
                            String.format(MainApplication.instance.getString(R.string.get_gongdezhis), Integer.valueOf(msgStr)), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shares with position SHARE_TYPE_MUSIC, which is in shareContent's keep-title list, so
     * shareTitle serves as both title and content.
     */
    public void showCollectionShareDialog(Activity activity, int shareId, String shareTitle, ShareManageAbstr callback) {
        this.callback = callback;
        DialogManage manager = new DialogManage();
        manager.showShareDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareMedia(int index) {
                shareContent(activity, index, ShareManager.SHARE_TYPE_MUSIC, shareId, shareTitle, shareTitle);
            }

            @Override
            public void shareCancel() {
                // Unlike the other dialogs, this cancel handler accepts a null callback.
                if (ShareManager.this.callback != null)
                    ShareManager.this.callback.onCancel();
            }

            @Override
            public void onShareDismiss() {
                // If the user is logged in, starts collecting sheet shareId; otherwise shows a
                // prompt and opens LoginActivity. Any exception is reported through ExCatch
                // instead of reaching the dialog.
                try {
                    if (UserInfo.isLogin()) {//已经登录，收藏歌单
                        new CollectionMusicSheet().executeOnExecutor(Executors.newCachedThreadPool(), shareId);
                    } else {
                        //未登录，跳转到登录页面
                        Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(activity, LoginActivity.class);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onShareStart() {

            }
        }, true);
    }

    //收藏的歌单
    private static class CollectionMusicSheet extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Sends the collection request for the sheet id and returns the server's Boolean;
                // any exception is reported and becomes false.
                return new DataHandle<Boolean>(new Boolean(false)).
                        appCallPost(AppCallPost.getMusicSheetCollection(params[0]), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isCollection) {
            super.onPostExecute(isCollection);
            try {
                // A true result posts EventBusMessage(234) and toasts success; false toasts
                // failure. Both toasts are skipped when MainApplication.instance is null.
                if (isCollection) {
                    //发送收藏成功事件
                    EventBus.getDefault().post(new EventBusMessage(234));

                    if (MainApplication.instance != null)
                        Toast.makeText(MainApplication.instance,
                                MainApplication.instance.getString(R.string.collection_sheet_success), Toast.LENGTH_SHORT).show();
                } else {
                    if (MainApplication.instance != null)
                        Toast.makeText(MainApplication.instance,
                                MainApplication.instance.getString(R.string.collection_sheet_fail), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * 圈子动态分享
     */
    private static class PostShareDyanmic extends AsyncTask<Integer, Void, DtoMeritResult> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the main thread.
         */
        private int shareType = 0;
        @Override
        protected DtoMeritResult doInBackground(Integer... params) {
            try {
                // params[0] is the share type and params[1] is the second argument to
                // postShareDynamic; the type is saved first, so it is still set if the request
                // throws.
                shareType = params[0];
                DtoMeritResult result;
                result = new DataHandle<DtoMeritResult>(new DtoMeritResult())
                        .appCallPost(AppCallPost.postShareDynamic(params[0], params[1]),
                                new TypeToken<DtoMeritResult>() {
                                }.getType()).getResult();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // The event carrying shareType is posted whether the request returned a result,
                // returned null, or failed.
                EventBus.getDefault().post(new EventBusMessage(275, Integer.valueOf(shareType)));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
