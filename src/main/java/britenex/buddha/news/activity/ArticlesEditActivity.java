/*
 * Lets a user write an article with a title, an author and an optional cover image, then submit it
 * to the server. Picking a cover goes through a chooser dialog, the camera or album crop helpers,
 * and an UpImage task that uploads the file and keeps the returned URL in uploadedImageUrl.
 * CommitArticlePost later reads that URL and the three text fields to build the ArticleBean it
 * posts. Both tasks run off the main thread and report back in onPostExecute, which hides the
 * loading indicator shown when the task started. Leaving through the back icon asks for
 * confirmation when hasChanges finds input, and a successful submit closes the screen.
 */
package britenex.buddha.news.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.ArticleBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ArticlesEditActivity extends BaseActivity {
    @Bind(R.id.title_back) ImageView mTitleBack;
    @Bind(R.id.title_name) TextView mTitleName;
    @Bind(R.id.title_img1) ImageView mTitleImg1;
    @Bind(R.id.title_img2) ImageView mTitleImg2;
    @Bind(R.id.title_text1) TextView mTitleText1;
    @Bind(R.id.title_view) View mTitleView;
    @Bind(R.id.app_title_layout) RelativeLayout mAppTitleLayout;
    @Bind(R.id.article_name) EditText mArticleName;
    @Bind(R.id.article_writer) EditText mArticleWriter;
    @Bind(R.id.article_add_photo_btn) ImageView mArticleAddPhotoBtn;
    @Bind(R.id.article_add_photo_txt) TextView mArticleAddPhotoTxt;
    @Bind(R.id.article_add_photo_des) ImageView mArticleAddPhotoDes;
    @Bind(R.id.article_content) EditText mArticleConEt;
    @Bind(R.id.face_image)  ImageView faceImage;

    private String originalContent = ""; // 原始内容，用于判断是否有修改

    // 声明变量来存储上传后的图片URL和本地路径
    private String uploadedImageUrl = ""; // 用于存储上传后的图片URL
    /**
     * Path of the most recently chosen image. It is set before that image's upload starts, and
     * afterwards it is used to show the preview from the local file rather than from
     * uploadedImageUrl.
     */
    private String localImagePath = "";   // 用于存储本地图片路径

    /**
     * Kept so onDestroy can cancel a submit that is still running; each new submit replaces it,
     * and upImageTask below plays the same role for the cover upload.
     */
    private AsyncTask<Void, Void, Boolean> commitTask;

    private AsyncTask<String, String, String> upImageTask;

    /**
     * Sets up the title bar so that only the back icon and the title show. For a logged-in user it
     * prefills the author with the account name and loads a round avatar, using the default face
     * drawable when the account has no image code. Errors while reading the user info are only
     * printed, so the screen still opens, and focus then moves to the content box.
     */
    private void initView(){
        mTitleName.setText(getString(R.string.contribute_articles));
        mTitleText1.setText(getString(R.string.master_auth_commit));
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);

        try {
            if(UserInfo.isLogin()) {
                String name = MainApplication.userInfo.getName();
                if (!TextUtils.isEmpty(name)){
                    mArticleWriter.setText(MainApplication.userInfo.getName());
                }
                //获取用户头像
                if (!TextUtils.isEmpty(MainApplication.userInfo.getFaceImageCode())) {
                    ImageLoadingManage.loadCenterCrop(ArticlesEditActivity.this, MainApplication.userInfo.getFaceImageCode(), faceImage, new GlideCircleTransform(ArticlesEditActivity.this));
                } else {
                    ImageLoadingManage.loadResourceWithTransform(ArticlesEditActivity.this, R.drawable.default_face_image, faceImage, new GlideCircleTransform(ArticlesEditActivity.this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 页面加载完成后，将输入焦点设置为文章内容输入框
        mArticleConEt.requestFocus();
    }

    // 确认是否退出编辑
    private void confirmExit() {
        // Exits at once when hasChanges finds nothing. Otherwise the dialog asks first, and only a
        // non-cancel result finishes the activity, so cancelling keeps the user editing.
        if (hasChanges()) {
            ComfirmTipDialog comfirmTipDialog = new ComfirmTipDialog(this,
                    getString(R.string.music_input_content),
                    getString(R.string.music_input_exit),
                    getString(R.string.music_input_continue));
            comfirmTipDialog.show();
            comfirmTipDialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean isCancel) {
                    if (!isCancel) { // 用户确认退出
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    // 判断文章内容是否有变化
    private boolean hasChanges() {
        // A non-blank author or title counts as a change on its own, and the content is not
        // checked in that case. Content is compared untrimmed: with originalContent "" any
        // non-empty text, even "  ", returns true, and only an empty box with a blank author and
        // title returns false.
        String currentContent = mArticleConEt.getText().toString();

        // 检查文章作者和标题是否为空
        if (!TextUtils.isEmpty(mArticleWriter.getText().toString().trim()) ||
                !TextUtils.isEmpty(mArticleName.getText().toString().trim())) {
            return true;
        }

        // 检查当前内容与原始内容是否不同
        if (!TextUtils.isEmpty(currentContent)) {
            if (TextUtils.isEmpty(originalContent)) {
                return true;  // 如果原始内容为空且当前内容不为空，认为有更改
            }
            return !originalContent.equals(currentContent);  // 如果原始内容和当前内容不同，认为有更改
        }

        return false;
    }

    /**
     * Validates the trimmed values in a fixed order and stops at the first failure with its own
     * toast. Content must be non-empty and 50 to 50000 characters long; then the title must be
     * non-empty and at most 50 characters. For example, 49 characters of content shows the minimum
     * toast before the title is checked. The author is not validated.
     */
    private void submitArticle() {
        // 获取用户输入的文章信息
        String articleContent = mArticleConEt.getText().toString().trim();
        String articleWriter = mArticleWriter.getText().toString().trim();
        String articleName = mArticleName.getText().toString().trim();

        if (TextUtils.isEmpty(articleContent)) {
            showToast(getString(R.string.input_article_content_tip));
            return;
        }

        if(articleContent.length()>50000){
            showToast(getString(R.string.input_article_content_max));
            return;
        }

        if(articleContent.length()<50){
            showToast(getString(R.string.input_article_content_min));
            return;
        }

        if (TextUtils.isEmpty(articleName)) {
            showToast(getString(R.string.input_article_title_tip));
            return;
        }

        if(articleName.length() > 50){
            showToast(getString(R.string.input_article_title_max));
            return;
        }

        // 提交文章
        commitTask = new CommitArticlePost().executeOnExecutor(Executors.newCachedThreadPool());
        showLoading();
    }

    /**
     * Reads the three fields again at run time, packs them into an ArticleBean, serializes it with
     * Gson and posts it. It returns the server's Boolean, or null when the call throws;
     * onPostExecute treats both false and null as failure.
     */
    private class CommitArticlePost extends AsyncTask<Void, Void, Boolean> {
        String errorMsg = "";
        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean success = null;
            String authorName = mArticleWriter.getText().toString().trim();
            String titleString = mArticleName.getText().toString().trim();
            String contentsString = mArticleConEt.getText().toString().trim();

            ArticleBean articleBean = new ArticleBean();
            articleBean.setAuthor(authorName);
            articleBean.setContents(contentsString);
            articleBean.setTitle(titleString);
            // An empty uploadedImageUrl means no cover, or no successful upload yet, and is sent
            // as an empty logo URL.
            articleBean.setLogoUrl(TextUtils.isEmpty(uploadedImageUrl) ? "" : uploadedImageUrl);
            articleBean.setNewsTypeId(0);

            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false))
                        .appCallPost(AppCallPost.commitArticle(new Gson().toJson(articleBean)), new TypeToken<Boolean>() {
                        }.getType());
                success = dataHandle.getResult();
                // errorMsg stays "" when the call throws, so the exception path ends in the
                // generic articles_edit_error toast.
                errorMsg = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
            return success;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                if (result != null && result) {
                    // Posts an EventBusMessage with code 348 to subscribers before the success
                    // toast and finish.
                    EventBus.getDefault().post(new EventBusMessage(348));
                    showToast(getString(R.string.music_input_music_success));
                    finish();
                } else if (!"".equals(errorMsg)) {
                    showToast(errorMsg);
                } else {
                    showToast(getString(R.string.articles_edit_error));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    private MasterImageDialog imageDialog;
    // 显示图片选择弹窗
    public void showImagePicker(Context context) {
        try {
            imageDialog = new MasterImageDialog(this);
            imageDialog.setOnClickListener(new MasterImageDialog.OnClickListener() {
                @Override
                public void onPhotoClick() {
                    GCPermission.getInstance().checkPermissions(ArticlesEditActivity.this, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            if (granted) {
                                GCMedia.getInstance().takeCropPhotoDefault(ArticlesEditActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onPathSelected(String path) {
                                        uploadImage(path);
                                    }
                                });
                            } else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
                    imageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    imageDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {
                    GCMedia.getInstance().openAlbumForCropDefault(ArticlesEditActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            uploadImage(path);
                        }
                    });
                    imageDialog.dismiss();
                }
            });
            imageDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Records the path for the preview, shows the loading indicator that UpImage.onPostExecute
     * hides, and starts the upload on a new cached thread pool with the path as its only
     * parameter.
     */
    private void uploadImage(String path) {
        localImagePath = path; // 保存本地路径
        showLoading();
        // 启动 UpImage 任务，传递本地文件路径
        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), path);
    }

    /**
     * Uploads the image bytes and returns a status string that onPostExecute branches on. 10001
     * means the server's JSON had succeed true, and msg is taken as the image URL. 10002 means
     * succeed was false, with msg as the error. 10003 means the response was empty, and 10004
     * means reading, sending or parsing threw. For every code except 10001, errorMsg holds the
     * text to show.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                byte[] data = FileUtil.readFileOrEmpty(params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": "
                        + params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": "
                        + data.length);

                // Request parameters go in the query string: t=6, the app's processName as id, and
                // f=.jpg.
                String path = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=6&id="
                        + MainApplication.processName + "&f=.jpg", data, false);

                LogUtil.getInstance().logDebug("doInBackground", ": "
                        + params[0]);
                if (!TextUtils.isEmpty(path)) {
                    JSONObject jsonObject = new JSONObject(path);
                    boolean success = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (success) {
                        // Written on the background thread and read later by CommitArticlePost.
                        // Only a successful upload replaces it, so a later upload that fails
                        // leaves the earlier URL in place.
                        uploadedImageUrl = msg; // 保存上传后的图片URL
                        return "10001";
                    }
                    errorMsg = msg;
                    return "10002";
                }
                errorMsg = getString(R.string.no_data_error);
                return "10003";

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMsg = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            LogUtil.getInstance().logDebug("onPostExecute", ": "
                    + s);
            super.onPostExecute(s);
            try {
                dismissLoading();
                // Only success updates the preview; every other code shows errorMsg and leaves the
                // image view untouched.
                if ("10001".equals(s)) {
                    // 使用本地路径加载图片
                    ImageLoadingManage.loadPlainUrl(ArticlesEditActivity.this, localImagePath, mArticleAddPhotoDes, R.drawable.default_image);
                } else {
                    showToast(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, because initView
     * writes to the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_edit);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
    }

    private void initEvent() {

    }

    /**
     * Unbinds the views first, then cancels both tasks with interruption. A cancelled AsyncTask
     * gets onCancelled instead of onPostExecute, so a late result does not reach views whose
     * fields were just cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (commitTask != null) {
                commitTask.cancel(true);
                commitTask = null;
            }
            if (upImageTask != null) {
                upImageTask.cancel(true);
                upImageTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Single dispatcher for every click wired in the binder. Both cover controls open the picker,
     * and title_text1 and submit both submit, even though initView hides title_text1. title_img1
     * and title_img2 reach default and do nothing.
     */
    @OnClick({
            R.id.article_add_photo_btn,
            R.id.article_add_photo_txt,
            R.id.title_back,
            R.id.title_name,
            R.id.title_img1,
            R.id.title_img2,
            R.id.title_text1,
            R.id.submit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_add_photo_btn: // 选择封面图片
            case R.id.article_add_photo_txt:
                showImagePicker(this);
                break;
            case R.id.title_back: // 返回按钮点击
                confirmExit();
                break;
            // Title taps close without the hasChanges confirmation, so edits are dropped
            // silently.
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1: // 提交文章
            case R.id.submit:
                submitArticle();
                break;
            default:
                break;
        }
    }
}
