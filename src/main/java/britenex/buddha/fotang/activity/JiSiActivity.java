/*
 * Runs the ancestor-worship screen: a pager with one page per memorial tablet fetched from the
 * server, a horizontal strip of tributes, and dialogs to add or edit a tablet, pick its photo,
 * share a screenshot and offer a tribute with an animation. Every onResume starts
 * GetAncestorWorship, whose result replaces excessItems and rebuilds the pages through initData;
 * the add and update tasks start the same fetch on success. onCreate binds the views before
 * initView and initTributeList touch them. The photo upload leaves its server path in uploadImage
 * for the add/edit dialog to submit, and the share task passes screenshot and screenshotPath
 * between its stages and onDestroy.
 */
package britenex.buddha.fotang.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.DtoAncestorWorshipResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessCommitBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.JiSiPagerAdapter;
import britenex.buddha.fotang.fragment.JiSiFragment;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.fragment.adpter.ExcessTributeAdapter;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EditTextWithDel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JiSiActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.jisi_top_cloud)
    FrameLayout jisiTopCloud;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.add_sacrifice)
    TextView addSacrifice;
    @Bind(R.id.frame_layout_top)
    FrameLayout frameLayoutTop;
    @Bind(R.id.excess_animation_iv)
    ImageView excessAnimationIv;
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    @Bind(R.id.left_slide_img)
    ImageView leftSlideImg;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;

    /**
     * Holds one JiSiFragment per entry of excessItems, in the same order, so a pager position is
     * also an index into excessItems.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private JiSiPagerAdapter pagerAdapter;

    /**
     * Stays null until the first fetch finishes; each fetch result replaces it with a new list,
     * and initData may then append a trailing placeholder entry, so the last index can be that
     * placeholder rather than a real tablet.
     */
    private List<ExcessItemBean> excessItems;

    private PopupWindow menuPopup;

    /**
     * Copy of frameLayout's drawing, taken by SetWallPaperTask before it saves or shares, and
     * recycled after a failed save or in onDestroy.
     */
    private Bitmap screenshot;

    private ImageView add_photo_view;

    private String uploadImage = "";   //上传头像返回的图片路径

    private TributeBeanDao tributeDao;

    /**
     * These four lists are static, so they belong to the class and each call of initTributeList on
     * any instance replaces them.
     */
    public static List<TributeBean> paperTributes;

    public static List<TributeBean> goldTributes;

    public static List<TributeBean> moneyTributes;

    public static List<TributeBean> ancestorTributes;
    private ExcessTributeDialog tributeDialog;

    private ExcessTributeAdapter tributeAdapter;

    private GuideDialog guideDialog;

    /**
     * pageIndex is never changed here, so every fetch asks for the first page; pageSize 20 is both
     * the request size and the count below which the add placeholder is appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Task handles are kept so onDestroy can cancel work still running when the screen closes.
     */
    private AsyncTask getTask;
    private AsyncTask addTask;
    private AsyncTask updateTask;
    private AsyncTask<String, String, String> upImageTask;
    private MasterImageDialog masterImageDialog;
    private int initialPosition = 0;
    private List<ExcessItemBean> excessItemCache;
    private String screenshotPath;

    /**
     * Builds a fresh popup on each call, shows it under the cloud header and wires its four rows;
     * any exception is reported through ExCatch instead of propagating into the click handler.
     */
    private void showMoreMenu() {
        try {
            final View menuView = View.inflate(this, R.layout.gcdialog_excess_menu, null);
            // Width is fixed at 160 dp, height wraps the content, and the last argument makes the
            // popup focusable so it takes touches first.
            menuPopup = new PopupWindow(menuView, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            menuPopup.setContentView(menuView);
            menuPopup.setOutsideTouchable(true);
            menuPopup.setFocusable(true);
            // A background drawable is set because on older platform levels a PopupWindow only
            // dismisses on outside touches when it has one.
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            TextView btn1 = menuView.findViewById(R.id.gcdialog_btn1);
            TextView btn2 = menuView.findViewById(R.id.gcdialog_btn2);
            TextView btn3 = menuView.findViewById(R.id.gcdialog_btn3);
            TextView btn4 = menuView.findViewById(R.id.gcdialog_btn4);
            btn1.setText(this.getString(R.string.sacrifice_introce));
            btn2.setText(this.getString(R.string.sacrifice_record));
            btn3.setText(this.getString(R.string.sacrifice_share));
            btn4.setText(this.getString(R.string.add_sacrifice));

                LinearLayout btn1Layout = menuView.findViewById(R.id.gcdialog_btn1_layout);
                LinearLayout btn2Layout = menuView.findViewById(R.id.gcdialog_btn2_layout);
                LinearLayout btn3Layout = menuView.findViewById(R.id.gcdialog_btn3_layout);
                LinearLayout btn4Layout = menuView.findViewById(R.id.gcdialog_btn4_layout);
                // The popup is shown before its row listeners are attached, which is fine because
                // no row can be clicked until this method returns.
                menuPopup.showAsDropDown(jisiTopCloud, jisiTopCloud.getWidth(), jisiTopCloud.getHeight());
                //祭祀记录
                btn2Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a login the popup stays open while the login screen starts; with
                        // one, the menu is hidden and dismissed before opening the records screen.
                        if (UserInfo.isLogin()) {
                            menuView.setVisibility(View.GONE);
                            menuPopup.dismiss();
                            startActivity(new Intent(
                                    JiSiActivity.this, JiSiRecord.class));
                        } else {
                            startActivity(new Intent(
                                    JiSiActivity.this, LoginActivity.class));
                            Toast.makeText(
                                    JiSiActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                //祭祀介绍
                btn1Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuView.setVisibility(View.GONE);
                        menuPopup.dismiss();
                        // The introduction page is a generic HTML screen, told which URL to load
                        // and which title to show through the two extras.
                        startActivity(new Intent(
                                JiSiActivity.this, CommonHtmlActivity.class)
                                .putExtra("url", HttpConstant.JISI_SM_URL)
                                .putExtra("title_name", getString(R.string.sacrifice_introce)));
                    }
                });
                //分享祭祀
                btn3Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuView.setVisibility(View.GONE);
                        menuPopup.dismiss();
                        showShareDialog();
                    }
                });
                //添加祭祀
                btn4Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserInfo.isLogin()) {
                            menuView.setVisibility(View.GONE);
                            menuPopup.dismiss();
                            // Passes true, but showAddSacrificeDialog may still choose add or edit
                            // by itself from the current page.
                            showAddSacrificeDialog(true);
                        } else {
                            startActivity(new Intent(
                                    JiSiActivity.this, LoginActivity.class));
                            Toast.makeText(
                                    JiSiActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Offers share targets; the chosen target reaches shareMedia, which takes one of two routes
     * depending on whether a share setting exists for item 30.
     */
    private void showShareDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int shareMedia) {
                if (ShareManage.hasShareSetting(JiSiActivity.this, 30)) {
                    // With the setting present, the screen content is captured and shared as an
                    // image; the shareMedia value and 30 become integers[0] and integers[1] in
                    // doInBackground.
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), shareMedia, 30);
                } else {
                    ShareManage shareManage = new ShareManage();
                    // Without the setting, the share goes through the default configured content
                    // and no screenshot is taken.
                    shareManage.shareConfiguredDefault(JiSiActivity.this, shareMedia, 30, -1, 32, 0);
                }
            }

            @Override
            public void shareCancel() {
            }
        }, true);
    }

    /**
     * Captures frameLayout in onPreExecute on the UI thread, saves it as a JPEG and registers it
     * with the gallery in the background, then in onPostExecute either opens the publish screen or
     * shares the bitmap.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * onPostExecute decides from this field and ignores its Boolean argument, so every path in
         * doInBackground keeps the two in step.
         */
        private boolean saveSucceeded = true;
        private int shareMedia = 0;
        private int itemId = 30;
        @Override
        protected Boolean doInBackground(Integer... integers) {
            Boolean flag;
            try {
                shareMedia = integers[0];
                itemId = integers[1];
                // A null screenshot means the capture in onPreExecute failed, so nothing is saved
                // and onPostExecute shares nothing.
                if(screenshot==null){
                    saveSucceeded = false;
                    return false;
                }
                // Saves at JPEG quality 80 into the download image folder under "excess" plus the
                // current millisecond count, so repeated shares do not overwrite each other.
                screenshotPath = BitmapUtil.saveJpeg(screenshot,PathUtil.getDownloadImageDir(),"excess"+System.currentTimeMillis()+".jpg",80);
                saveSucceeded = true;
                // An empty path skips the gallery insert and scan broadcast but still counts as a
                // successful save.
                if(!TextUtils.isEmpty(screenshotPath)){
                    // Registers the bitmap with the system image store, using the saved path as
                    // its title.
                    MediaStore.Images.Media.insertImage(JiSiActivity.this.getContentResolver(), screenshot, screenshotPath, null);
                    //发送广播通知更新相册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(screenshotPath));
                    intent.setData(uri);
                    JiSiActivity.this.sendBroadcast(intent);
                }
                flag = saveSucceeded;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // On failure the bitmap is recycled here, after which onDestroy recycles it again
                // inside its own try block.
                if(screenshot!=null){
                    screenshot.recycle();
                }
                saveSucceeded = false;
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean isSetWallaper) {
            try {
                dismissLoading();
                if(saveSucceeded){
                    // A negative share target means posting to the app's own feed: the saved file
                    // is wrapped as a single image item and passed to the publish screen under
                    // "media_result", with a null "publish_dynamic_for_theme".
                    if(shareMedia < 0){
                        List<MediasItem> mediaList = new ArrayList<MediasItem>();
                        MediasItem mediasItem = new MediasItem();
                        mediasItem.setItemId("certificate");
                        mediasItem.setMediaType(1);
                        mediasItem.setMediaPath(screenshotPath);
                        mediasItem.setThumbnailPath(screenshotPath);
                        mediasItem.size = String.valueOf(FileUtil.getFileSize(screenshotPath));
                        mediaList.add(mediasItem);

                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("media_result", mediasItem);
                        mBundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivityWithBundle(JiSiActivity.this, DynamicPulishActivity.class, mBundle);
                    }else{
                        ShareManage shareManage = new ShareManage();
                        // Any other target shares the in-memory screenshot directly, not the saved
                        // file.
                        shareManage.shareBitmap(JiSiActivity.this, shareMedia, itemId, screenshot, 32, 0);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

        @Override
        protected void onPreExecute() {
            // The loading indicator appears before the capture and is hidden at the start of
            // onPostExecute whatever the outcome.
            super.onPreExecute();
            showLoading();
            try {
                // The drawing cache is switched on only long enough to build it and take a bitmap
                // from it, then switched off again.
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                Bitmap btt = frameLayout.getDrawingCache();
                screenshot = Bitmap.createBitmap(btt);
                frameLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /***
     * 播放祭祀动画
     */
    private void showOfferingAnimation(int typeId) {
        try {
            //隐藏供品列表
            recyclerView.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(315));
            //根据供品id来替换动画图片
            if (typeId == 33) { //黄纸
                excessAnimationIv.setImageResource(R.drawable.yellow_paper);
            } else if (typeId == 34) {//金币
                excessAnimationIv.setImageResource(R.drawable.money);
            } else if (typeId == 35) {//元宝
                excessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (typeId == 36) {//轿车
                excessAnimationIv.setImageResource(R.drawable.excess_car);
            } else {//豪宅
                excessAnimationIv.setImageResource(R.drawable.excess_house);
            }
            //播放动画
            new AnimationManage().riseAndFadeFar(JiSiActivity.this, excessAnimationIv);
            //动画播放结束后恢复
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        //4700毫秒之后恢复RecycleView
                        recyclerView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventBusMessage(316));
                    }
                }
            }, 4700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 初始化供品列表
     */
    public void initTributeList() {
        if (tributeDao == null)
            tributeDao = new TributeBeanDao(JiSiActivity.this);
        // Each list is read by a numeric type (1, 3, 4, 8) with no extra filter; only
        // ancestorTributes is used in this class.
        paperTributes = tributeDao.getSortedByType(1, null);
        moneyTributes = tributeDao.getSortedByType(3, null);
        goldTributes = tributeDao.getSortedByType(4, null);
        ancestorTributes = tributeDao.getSortedByType(8,null);
        //供品列表适配器
        tributeAdapter = new ExcessTributeAdapter(JiSiActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The strip was filled from ancestorTributes, so the clicked position is also an
                // index into that list and opens the dialog on that tribute.
                final TributeBean tributeBean = (TributeBean) o;
                tributeDialog = new ExcessTributeDialog(JiSiActivity.this,ancestorTributes, "",position, "");
                tributeDialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
                    @Override
                    public void onReleaseConfirmed(int index, int totalCounter, int totalMerit, String toInHeaven) {
                        dismissLoading();
                        // The dialog reports its own selected index, which may differ from the
                        // clicked position, so the animation id is looked up again from
                        // ancestorTributes.
                        showOfferingAnimation(ancestorTributes.get(index).getId());
                    }

                    @Override
                    public void onPayFinished() {
                        dismissLoading();
                    }

                    @Override
                    public void onPayStart() {
                        // Loading shows when payment starts and hides when it finishes or when
                        // release is confirmed.
                        showLoading();
                    }
                });
                tributeDialog.show();
            }
        });
        final LinearLayoutManager manager = new LinearLayoutManager(JiSiActivity.this);
        // Horizontal, so the tributes scroll as a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(tributeAdapter);
        tributeAdapter.refreshData(ancestorTributes);
    }

    /***
     * 创建或编辑祭祀牌位对话框
     * @param isAdd true：创建牌位，false：编辑牌位
     */
    public void showAddSacrificeDialog(Boolean isAdd) {
        // On the last page the dialog always creates a new tablet, whatever the caller passed:
        // with 3 tablets plus the placeholder there are 4 pages, and page index 3 always opens in
        // add mode.
        if (viewPager.getCurrentItem() == excessItems.size() - 1) {
            isAdd = true;
        }
        final Dialog dialog = new Dialog(JiSiActivity.this, R.style.Dialog);
        View contentView = LayoutInflater.from(JiSiActivity.this).inflate(R.layout.dialog_add_sacrifice, null);
        dialog.setContentView(contentView);
        ImageView close_btn = contentView.findViewById(R.id.excess_close_btn);
        final EditText excesserName_edit = contentView.findViewById(R.id.excesser_edit);//供养人
        final EditText excess_person_edit = contentView.findViewById(R.id.excess_person_edit);//被供养人
        final EditText releationship_edit = contentView.findViewById(R.id.excesser_releationship);//供养人关系
        final EditTextWithDel excess_huixiang = contentView.findViewById(R.id.excesser_huixiang);//回向内容
        add_photo_view = contentView.findViewById(R.id.excess_add_photo_btn);//供奉头像
        TextView start_btn = contentView.findViewById(R.id.excess_start_btn);//开始供养
        // Cleared for every dialog, so a photo uploaded for an earlier dialog is not reused.
        uploadImage = "";
        // In edit mode the fields are pre-filled from the tablet on the current page, and its
        // picture is loaded only when picUrl is not empty.
        if (!isAdd) {
            excesserName_edit.setText(excessItems.get(viewPager.getCurrentItem()).getFromUserName());
            excess_person_edit.setText(excessItems.get(viewPager.getCurrentItem()).getToUserName());
            releationship_edit.setText(excessItems.get(viewPager.getCurrentItem()).getRelationMemo());
            if (!"".equals(excessItems.get(viewPager.getCurrentItem()).getPicUrl())) {
                Glide.with(JiSiActivity.this)
                        .load(RefererManage.buildRefererUrl(excessItems.get(viewPager.getCurrentItem()).getPicUrl()))
                        .into(add_photo_view);
            }
            excess_huixiang.setText(excessItems.get(viewPager.getCurrentItem()).getMeritToContents());
        }
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog spans 90% of screen width: a 1080-pixel-wide screen gives (int)(1080 × 0.9) =
        // 972 pixels.
        int dialogPersent = (int) (dm.widthPixels * 0.9);
        WindowManager.LayoutParams lp;

        // getWindow can return null, in which case the dialog keeps its default width.
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
            lp.width = dialogPersent;
            dialogWindow.setAttributes(lp);
        }
        // isAdd may have been changed above and the listener needs a final value, so the decision
        // is frozen here.
        final boolean finalIsAdd = isAdd;
        close_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //开始祭祀（调接口保存祭祀牌位、刷新页面）
        start_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String excessName = excesserName_edit.getText().toString().trim();
                String excessPerson = excess_person_edit.getText().toString().trim();
                String excessHuixiang = excess_huixiang.getText().toString().trim();
                String excessStrong = releationship_edit.getText().toString().trim();
                // Both names are required; if either is blank the click does nothing and the
                // dialog stays open, while blank dedication or relationship text is sent as "".
                if (!TextUtils.isEmpty(excessName) && !TextUtils.isEmpty(excessPerson)) {
                    if (TextUtils.isEmpty(excessHuixiang)) {
                        excessHuixiang = "";
                    }
                    if (TextUtils.isEmpty(excessStrong)) {
                        excessStrong = "";
                    }
                    // Address, mobile, city, sex and id are always sent as empty or zero from this
                    // dialog; only the names, dedication, relationship and picture come from the
                    // user.
                    final ExcessCommitBean excessCommitBean = new ExcessCommitBean();
                    excessCommitBean.setAddress("");
                    excessCommitBean.setCityId(0);
                    excessCommitBean.setFromUserName(excessName);
                    excessCommitBean.setMeritToContents(excessHuixiang);
                    excessCommitBean.setMobile("");
                    excessCommitBean.setToUserSex(0);
                    excessCommitBean.setId(0);
                    // uploadImage is reset each time the dialog opens. An edit without a new
                    // photo keeps the tablet's existing picUrl.
                    excessCommitBean.setPicUrl(TextUtils.isEmpty(uploadImage) && !finalIsAdd
                            ? excessItems.get(viewPager.getCurrentItem()).getPicUrl() : uploadImage);
                    excessCommitBean.setRelationMemo(excessStrong);
                    excessCommitBean.setToUserName(excessPerson);
                    // A new tablet is sent with id 0; an edit sends the current page's tablet id
                    // so the server updates that record.
                    if (finalIsAdd) {//添加祭祀
                        excessCommitBean.setId(0);
                        final String excessJson = new Gson().toJson(excessCommitBean);
                        addTask = new AddAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), excessJson);
                    } else {
                        excessCommitBean.setId(excessItems.get(viewPager.getCurrentItem()).getId());
                        final String excessJson = new Gson().toJson(excessCommitBean);
                        updateTask = new UpdateAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), excessJson);
                    }
                    // The dialog closes as soon as the request starts; the success or failure
                    // toast comes later from the task's onPostExecute.
                    dialog.dismiss();
                }
            }
        });
        //选取祭祀资源的头像（照相/从相册选取）
        add_photo_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPicker();
            }
        });
        dialog.show();
    }

    /***
     * 更换头像时打开拍照/相册对话框
     */
    public void showPhotoPicker() {
        try {
            masterImageDialog = new MasterImageDialog(this);
            masterImageDialog.setOnClickListener(new MasterImageDialog.OnClickListener() {
                @Override
                public void onPhotoClick() {
                    final GCPermission gcPermission = GCPermission.getInstance();
                    // Taking a photo first needs both camera and storage read permission; if
                    // either is refused only a toast is shown.
                    gcPermission.checkPermissions(JiSiActivity.this, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean isAllow) {
                            if (isAllow) {
                                GCMedia.getInstance().takeCropPhotoDefault(JiSiActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onPathSelected(String paths) {
                                        uploadImage(paths);
                                    }
                                });
                            }else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }

                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The picker closes as soon as the permission request starts, without waiting
                    // for its result.
                    masterImageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    masterImageDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {
                    // The album route opens straight away with no permission check of its own.
                    GCMedia.getInstance().openAlbumForCropDefault(JiSiActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String paths) {
                            uploadImage(paths);
                        }
                    });
                    masterImageDialog.dismiss();
                }
            });
            masterImageDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Local path of the last picked image; UpImage displays it in the dialog after a successful
     * upload, while uploadImage holds the server path returned for it.
     */
    private String selectedImagePath = "";

    /**
     * Records the local path before the upload starts so onPostExecute can show the same picture
     * that was sent.
     */
    public void uploadImage(String path) {
        selectedImagePath = path;
        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), path);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initData() {
        // The guide shows only while the stored flag is still true and then clears it; the 100 ms
        // delay lets frameLayout be laid out so its height, plus the status bar height, is known.
        if (SpUtil.getBooleanOrDefault(this, "ji_si_tribute_guide", true)) {
            frameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideDialog = new GuideDialog(JiSiActivity.this, (frameLayout.getHeight() + Common.getStatusBarHeight(JiSiActivity.this)));
                    guideDialog.showJisiTributeGuide();
                    SpUtil.putBoolean(JiSiActivity.this, "ji_si_tribute_guide", false);
                }
            }, 100);
        }
        // Old fragments are dropped and the old adapter told before the rebuild, so stale pages do
        // not linger between fetches.
        if (fragments != null) {
            fragments.clear();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // The add placeholder is appended only when the server returned fewer than pageSize
        // tablets: 5 tablets give 6 pages, while a full 20 gives 20 pages and no placeholder.
        if (excessItems.size() < pageSize) {
            ExcessItemBean addBean = new ExcessItemBean();
            addBean.setBuddhaId(10);
            addBean.setFromUserName("");
            addBean.setToUserName("");
            addBean.setCityId(-1);
            addBean.setAddress("");
            addBean.setPicUrl("");
            excessItems.add(addBean);
        }
        for (int i = 0; i < excessItems.size(); i++) {
            fragments.add(JiSiFragment.newInstance(excessItems.get(i)));
        }
        // A new adapter replaces the old one on every rebuild instead of being updated in place.
        pagerAdapter = new JiSiPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // On the last page the bottom shows the tribute strip only when the list is full
                // (no placeholder), and otherwise the add button; every other page shows the
                // strip.
                if (i == excessItems.size() - 1) {
                    if (excessItems.size() == pageSize) {
                        recyclerView.setVisibility(View.VISIBLE);
                        addSacrifice.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        addSacrifice.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    addSacrifice.setVisibility(View.GONE);
                }
                // This local recyclerView shadows the activity field and belongs to the adapter's
                // current fragment, so the hide acts on that fragment's list; it needs
                // currentFragment and its view to be non-null.
                RefreshRecyclerView recyclerView = ((JiSiFragment) ((JiSiPagerAdapter) viewPager.getAdapter()).currentFragment).getView().findViewById(R.id.recycler_view);
                recyclerView.setVisibility(View.GONE);
                // On the first page only leftSlideImg shows, since right_slide moves back one
                // page; on the last page only rightSlide shows; pages in between show both.
                if (i == 0) {
                    rightSlide.setVisibility(View.GONE);
                    leftSlideImg.setVisibility(View.VISIBLE);
                } else if (i == excessItems.size() - 1) {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlideImg.setVisibility(View.GONE);
                } else {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlideImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The page to open comes from the intent's "position" extra, default 0; onNewIntent swaps
        // in the newest intent so a relaunch can pick a different page.
        initialPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(initialPosition);
        // ViewPager does not call onPageSelected when the requested item is already 0, so the
        // first-page arrows are set here directly.
        if (viewPager.getCurrentItem() == 0) {
            rightSlide.setVisibility(View.GONE);
            leftSlideImg.setVisibility(View.VISIBLE);
        }
        // A size of 1 means the server returned no tablets and only the placeholder page exists,
        // so the add button replaces the strip.
        if (excessItems.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            addSacrifice.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            addSacrifice.setVisibility(View.GONE);
        }
    }

    public void initView() {
        titleName.setText(this.getString(R.string.sacrifice));
        //初始化状态栏
        llMore.setVisibility(View.VISIBLE);
        // Sizes the spacer to the status bar height so content starts below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this));
        mStatusBarView.setLayoutParams(params);
        frameLayoutTop.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jisi,false);
        ButterKnife.bind(this);
        initView();
        initTributeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed only if still showing, so a closed popup is left as it is.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        try {
            if (screenshot != null) {
                screenshot.recycle();
                screenshot = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The screenshot file saved for sharing is removed when the screen closes.
            if(!TextUtils.isEmpty(screenshotPath)) {
                if (new File(screenshotPath).exists()) {
                    new File(screenshotPath).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cancel(true) also interrupts a running background call; a task already in onPostExecute
        // is not affected.
        if (addTask != null) {
            addTask.cancel(true);
            addTask = null;
        }
        if (getTask != null) {
            getTask.cancel(true);
            getTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize);
    }

    @OnClick({R.id.return_image, R.id.ll_more, R.id.add_sacrifice, R.id.right_slide, R.id.left_slide_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.ll_more:
                showMoreMenu();
                break;
            case R.id.add_sacrifice:
                if (UserInfo.isLogin()) {
                    showAddSacrificeDialog(true);
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.right_slide:
                // right_slide moves back one page and left_slide_img forward one; ViewPager clamps
                // the index, so pressing at either end stays on that end page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.left_slide_img:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    /**
     * Fetches the first page of tablets in the background and rebuilds the pager on the UI thread.
     */
    private class GetAncestorWorship extends AsyncTask<Integer, Void, List<ExcessItemBean>> {

        @Override
        protected List<ExcessItemBean> doInBackground(Integer... integers) {
            try {
                // integers[0] is pageIndex and integers[1] is pageSize, in the order onResume and
                // the add/update tasks pass them.
                Object[] appPost = AppCallPost.GetAncestorWorship(integers[0], integers[1]);
                DataHandle<List<ExcessItemBean>> dataHandle = new DataHandle<>(new ArrayList<ExcessItemBean>());
                dataHandle = dataHandle.appCallPost(appPost, new TypeToken<List<ExcessItemBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Any failure is reported and turned into null, which onPostExecute treats like an
                // empty result.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> excessItemBeans) {
            super.onPostExecute(excessItemBeans);
            // A new list on every result, so the placeholder appended by the previous initData is
            // discarded before the next one is added.
            excessItems = new ArrayList<>();
            // Both branches call initData; a null or empty result leaves only the placeholder
            // page.
            if (excessItemBeans != null && excessItemBeans.size() > 0) {
                excessItems.addAll(excessItemBeans);
                initData();
            } else {
                initData();
            }
        }
    }

    /**
     * Uploads the picked image in the background and reports one of four codes: "10001" success,
     * "10002" server refusal with its message, "10003" empty response, "10004" exception.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String msg = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A file that cannot be read gives an empty array, which is still sent.
                byte[] imageByte = FileUtil.readFileOrEmpty(strings[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + strings[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + imageByte.length);
                // The image bytes are posted to the app domain with t=18, the process name as id
                // and a .jpg suffix.
                String requestWho = Http.httpImgUrlConnection(Config.APP_DOMAIN
                        + "?t=18&id=" + MainApplication.processName + "&f=.jpg", imageByte, false);
                LogUtil.getInstance().logDebug("doInBackground", ": " + strings[0]);
                if (!TextUtils.isEmpty(requestWho)) {
                    JSONObject object = new JSONObject(requestWho);
                    // The reply must be JSON with "succeed" and "msg"; on success "msg" is the
                    // stored image path, otherwise the error text shown to the user.
                    boolean success = object.getBoolean("succeed");
                    String path = object.getString("msg");
                    if (success) {
                        // Written on the background thread and read later by the dialog's start
                        // button on the UI thread.
                        uploadImage = path;
                        return "10001";
                    } else {
                        msg = path;
                        return "10002";
                    }
                } else {
                    msg = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                msg = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + s);
            super.onPostExecute(s);
            try {
                if ("10001".equals(s)) {
                    // The local file is shown, not the uploaded URL, with a default image while it
                    // loads.
                    ImageLoadingManage.loadUrlWithPlaceholder(JiSiActivity.this, selectedImagePath, add_photo_view, R.drawable.default_image);
                } else {
                    Toast.makeText(JiSiActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /***
     * 更新祭祀牌位
     */
    private class UpdateAncestorWorship extends AsyncTask<String, Void, DtoAncestorWorshipResultBean> {

        @Override
        protected DtoAncestorWorshipResultBean doInBackground(String... strings) {
            try {
                Object[] appPost = AppCallPost.UpdateAncestorWorship(strings[0]);
                DataHandle<DtoAncestorWorshipResultBean> dataHandle = new DataHandle<>(new DtoAncestorWorshipResultBean());
                dataHandle = dataHandle.appCallPost(appPost, new TypeToken<DtoAncestorWorshipResultBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoAncestorWorshipResultBean dtoAncestorWorshipResultBean) {
            super.onPostExecute(dtoAncestorWorshipResultBean);
            try {
                // A null result (network or parse failure) shows no message; only a resultMsg
                // exactly equal to "Success" counts as success and triggers a refetch.
                if (null != dtoAncestorWorshipResultBean) {
                    if (dtoAncestorWorshipResultBean.getResultMsg().equals("Success")) {
                        Toast.makeText(JiSiActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                        getTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize);
                    } else {
                        Toast.makeText(JiSiActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /***
     * 添加祭祀牌位
     */
    private class AddAncestorWorship extends AsyncTask<String, Void, DtoAncestorWorshipResultBean> {

        @Override
        protected DtoAncestorWorshipResultBean doInBackground(String... strings) {
            try {
                Object[] appPost = AppCallPost.AddAncestorWorship(strings[0]);
                DataHandle<DtoAncestorWorshipResultBean> dataHandle = new DataHandle<>(new DtoAncestorWorshipResultBean());
                dataHandle = dataHandle.appCallPost(appPost, new TypeToken<DtoAncestorWorshipResultBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoAncestorWorshipResultBean dtoAncestorWorshipResultBean) {
            super.onPostExecute(dtoAncestorWorshipResultBean);
            // Same outcome handling as the update task: silent on null, refetch only on exactly
            // "Success".
            if (null != dtoAncestorWorshipResultBean) {
                if (dtoAncestorWorshipResultBean.getResultMsg().equals("Success")) {
                    Toast.makeText(JiSiActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    getTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize);
                } else {
                    Toast.makeText(JiSiActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
