/*
 * A fragment that shows a daily-sign poster built from the NewsBean passed to newInstance:
 * picture, text, author, date, lunar date with weekday, and the yi/ji lines looked up by date in
 * YJDao. The save and share buttons run SetWallPaperTask, which snapshots frameLayout into the
 * bitmap field on the UI thread, then writes it as a JPEG and adds it to the gallery in the
 * background. When the task finishes, it either sets the wallpaper, reports the save, shares the
 * bitmap or opens the publish screen. Its three Integer parameters are platform, shareType and
 * action: action 0 saves and sets the wallpaper, 1 only saves, and 2 shares. bitmap and
 * savedImagePath are fragment fields read by every stage of the task.
 */
package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.YJDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.CalendarUtils;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LunarBuddha;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

public class DayToSignFragment extends BaseFragment {

    private String tag = "DayToSignFragment";
    private YJDao yjDao = new YJDao();

    /**
     * Holds the last snapshot of frameLayout. It is written in onPreExecute and then read by
     * doInBackground and by the share branch of onPostExecute.
     */
    private Bitmap bitmap;
    /**
     * The path returned by saveJpeg, reused as the media and thumbnail path when the publish
     * screen is opened.
     */
    private String savedImagePath;
    @Bind(R.id.logo_day_sign)
    ImageView logoDaySign;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.alrealy_sign)
    TextView alrealySign;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;
    @Bind(R.id.save_pic)
    TextView savePic;
    @Bind(R.id.share_pic)
    TextView sharePic;
    @Bind(R.id.ji)
    TextView ji;
    @Bind(R.id.yi)
    TextView yi;
    @Bind(R.id.nongli)
    TextView nongli;
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static DayToSignFragment newInstance(NewsBean newsBean) {
        DayToSignFragment fragment = new DayToSignFragment();
        Bundle bundle = new Bundle();
        // Stored under the key that initView reads back.
        bundle.putSerializable("newsBean", newsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 下载保存海报
     *
     * @param isSetWallpaper 是否设为壁纸
     */
    private void startWallpaperTask(boolean isSetWallpaper) {
        try {
            // The parameters are platform 0, shareType 0 and action 0 or 1; the save button passes
            // false, so its action is 1 (save to the gallery only).
            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), 0, 0, isSetWallpaper ? 0 : 1);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 显示设置壁纸异常
     */
    private void showWallpaperError() {
        String title = "";
        // An empty title, so the tip dialog shows only the message and the acknowledge button.
        String message = getString(R.string.set_wallpaper_error_tip);
        TipDialog tipDialog = new TipDialog(getActivity(), title, message, getString(R.string.know));
        tipDialog.show();
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        new DialogManage().showShareDialogNew(getActivity(), new ShareDialogInterf() {
            @Override
            public void shareCancel() {

            }

            @Override
            public void shareMedia(int platform) {
                // shareType 40 and action 2 send the task to the share branch of onPostExecute;
                // there a negative platform opens the publish screen and any other value shares
                // the bitmap.
                if (ShareManage.hasShareSetting(getActivity(), 40)) {
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), platform, 40, 2);
                }
            }
        }, true);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        try {
            if (getArguments() != null) {
                NewsBean mNewBean = (NewsBean) getArguments().getSerializable("newsBean");
                if (mNewBean != null) {
                    Calendar mCalendar = Calendar.getInstance();
                    // If parsing fails, everything after this line is skipped, including the save
                    // and share click listeners, so those buttons do nothing.
                    mCalendar.setTime(dateFormat.parse(mNewBean.getPubTime()));
                    String week = CalendarUtils.getWeekday(getContext(), mCalendar);
                    LunarBuddha lunarBuddha = new LunarBuddha(mCalendar);
                    // Shows the lunar date text from LunarBuddha, followed by two spaces and the
                    // localized weekday.
                    nongli.setText("农历" + lunarBuddha.toString() + "  " + week);
                    ImageLoadingManage.loadCenterCrop(getContext(), mNewBean.getLogoUrl(), logoDaySign, new GlideRoundTransform(getContext(), 10));
                    // When no row exists for the date, yi and ji keep whatever text the layout
                    // gives them.
                    YJData yjData = yjDao.queryByDate(TimeUtil.toDateString(mNewBean.getPubTime()));
                    if (yjData != null) {
                        yi.setText("宜:" + yjData.getYi());
                        ji.setText("忌:" + yjData.getJi());
                    }
                    content.setText(mNewBean.getContents());
                    title.setText(mNewBean.getTitle());
                    name.setText(mNewBean.getAuthor());
                    time.setText(TimeUtil.toChineseDate(mNewBean.getPubTime()));
                    if (TimeUtil.isToday(mNewBean.getPubTime())) {
                        alrealySign.setVisibility(View.GONE);
                    } else {
                        alrealySign.setVisibility(View.GONE);
                    }
                    savePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startWallpaperTask(false);
                        }
                    });
                    sharePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareDialog();
                        }
                    });
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the UMeng share SDK so its share callbacks complete.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_to_sign, null);
        // Must come before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 下载保存海报
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Starts true, and onPostExecute reads this field rather than its result argument, so each
         * path in doInBackground sets it before returning.
         */
        private boolean success = true;
        private int action = 0;//0为保存到系统相册并设置壁纸，1仅保存到系统相册
        private int platform = 0; //分享平台
        private int shareType = 40;//分享类型


        @Override
        protected Boolean doInBackground(Integer... Params) {
            try {
                platform = Params[0];
                shareType = Params[1];
                action = Params[2];
                // bitmap is null when the snapshot in onPreExecute failed on the first run; the
                // task then reports failure for the given action.
                if (bitmap == null) {
                    success = false;
                    return false;
                }
                // On API 29 and later the file goes to PathUtil.getTempApkPath, otherwise to the
                // download image directory. Both use the name fotang.jpg at JPEG quality 80, so
                // each save replaces the previous file.
                if (Build.VERSION.SDK_INT >= 29) {
                    savedImagePath = BitmapUtil.saveJpeg(bitmap, PathUtil.getTempApkPath(getContext()), "fotang.jpg", 80);
                } else {
                    String fileDir = PathUtil.getDownloadImageDir();
                    savedImagePath = BitmapUtil.saveJpeg(bitmap, fileDir, "fotang.jpg", 80);
                }

                // If saveJpeg returns an empty path, the gallery steps are skipped and success
                // keeps its earlier value.
                if (!TextUtils.isEmpty(savedImagePath)) {
                    // insertImage adds a copy of the bitmap to MediaStore, and the scan broadcast
                    // asks the media scanner to index the saved file.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, savedImagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(savedImagePath);
                    Uri contentUri = Uri.fromFile(f);
                    intent.setData(contentUri);
                    getActivity().sendBroadcast(intent);
                    success = true;
                }

                // Only action 0 touches the wallpaper; by this point the image is already saved,
                // so a wallpaper failure leaves the gallery copy in place.
                if (action == 0) {
                    if (bitmap != null) {
                        try {
                            WallpaperManager ins = WallpaperManager.getInstance(getActivity());
                            int finalHeight = ins.getDesiredMinimumHeight();
                            int finalWidth = ins.getDesiredMinimumWidth();
                            // Suggests the bitmap's own size as the desired wallpaper size before
                            // applying it.
                            ins.suggestDesiredDimensions(bitmap.getWidth(), bitmap.getHeight());
                            ins.setBitmap(bitmap);
                            finalHeight = ins.getDesiredMinimumHeight();
                            finalWidth = ins.getDesiredMinimumWidth();
                            success = true;
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                            success = false;
                        }
                    }
                }
                return success;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Any failure above ends here; the bitmap is recycled and success is set to false
                // below, so onPostExecute takes its failure branch.
                if (bitmap != null) bitmap.recycle();
            }
            success = false;
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                dismissLoading();
                if (success) {
                    if (action == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (action == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        // A negative platform opens DynamicPulishActivity with the saved JPEG as
                        // one MediasItem of media type 1, carried under "media_result" together
                        // with a null theme.
                        if (platform < 0) {
                            List<MediasItem> mediaList = new ArrayList<>();
                            MediasItem m = new MediasItem();
                            m.setItemId("certificate");
                            m.setMediaType(1);
                            m.setMediaPath(savedImagePath);
                            m.setThumbnailPath(savedImagePath);
                            m.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
                            mediaList.add(m);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("media_result", m);
                            bundle.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivityWithBundle(getActivity(), DynamicPulishActivity.class, bundle);
                        } else {
                            ShareManage shareManage = new ShareManage();
                            // Shares the in-memory bitmap rather than the saved file.
                            shareManage.shareBitmap(getActivity(), platform, shareType, bitmap, 27, 0);
                        }
                    }
                } else {
                    // For action 2, a failure shows no message.
                    if (action == 0) {
                        //保存到系统相册并设置壁纸
                        showWallpaperError();
                    } else if (action == 1) {
                        //保存到系统相册
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading indicator shown here is dismissed in onPostExecute.
            showLoading();
            try {
                // The drawing cache is enabled only for this capture. createBitmap copies the
                // cache so the copy survives disabling it on the next line. If anything here
                // throws, bitmap keeps its previous value.
                frameLayout.setClipToPadding(true);
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
                frameLayout.setDrawingCacheEnabled(false);
                frameLayout.setClipToPadding(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
