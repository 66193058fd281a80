/*
 * Hosts a camera view that takes a photo or records a video, then hands the result on and closes
 * the host activity. onCreateView binds the views, and onViewCreated reads the arguments written
 * by newInstance, configures the camera view, registers with EventBus and checks camera, audio and
 * storage permissions, showing a tip view when the check fails. The camera view calls back into
 * captureSuccess, recordSuccess, editImage and quit. The two success callbacks save a JPEG and
 * build a MediasItem, and they and quit reach handleMediaResult, which either opens the publish
 * screen or posts the item over EventBus, depending on the fromHome flag. editImage sends a saved
 * copy to an image editor, and an edited picture comes back through onActivityResult to be shown
 * in the camera view.
 */
package britenex.buddha.dynamics.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gc.interf.GCPermissionClick;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.yjing.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The JCameraLisenter callbacks arrive here once initView registers this fragment with the camera
 * view.
 */
public class DynamicCameraFragment extends BaseFragment implements JCameraLisenter {

    /**
     * Argument keys, written by newInstance and read back by initData.
     */
    private static final String FROM_HOME_KEY = "from_dy_home";
    private static final String FROM_THEME_KEY = "from_dy_theme";

    @Bind(R.id.camera_jcameraview)
    JCameraView mJcameraview;

    @Bind(R.id.camera_no_permission_tip)
    TextView mNotPersissionTv;

    private final int requestCode = 100;
    /**
     * Request code for the editor started in editImage; onActivityResult acts only on this code.
     */
    public static final int EDIT_IMAGE_REQUEST_CODE = 9;
    private boolean cameraRestartNeeded = false;

    //图片文件名
    private String fileName = "image.JPEG";
    //视频输出地址
    private String saveVideoPath = "";
    /**
     * Output path handed to the editor, reassigned on each editImage call.
     */
    private String editOutputPath;

    //是否来自于 动态圈
    private boolean fromHome = false;
    /**
     * Read from the arguments; it is only used when fromHome is true, where it is passed on to the
     * publish screen and may be null.
     */
    private ThemeModel theme;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_dynamic_camera, null);
        // Binding has to happen here, because onViewCreated's initView and permission check both
        // use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, which passes the save path that initData fills in to
        // the camera view.
        initData();
        initView();
        // Paired with the unregister call in onDestroyView, so events are only delivered while the
        // view exists.
        EventBus.getDefault().register(this);
        checkCameraPermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both view fields are null after this, so nothing may use them once the view is
        // destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera together with the fragment and marks that the next onResume has to
        // restart it.
        mJcameraview.onPause();
        cameraRestartNeeded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraRestartNeeded is set true in onPause, so this call is skipped only on the first
        // resume.
        if (cameraRestartNeeded)
            mJcameraview.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {

    }

    private void initData() {
        saveVideoPath = PathUtil.getTempDir();

        // Without arguments, as when the fragment is not made through newInstance, fromHome stays
        // false and theme stays null.
        if (getArguments() != null) {
            fromHome = getArguments().getBoolean(FROM_HOME_KEY, false);
            theme = (ThemeModel) getArguments().getSerializable(FROM_THEME_KEY);
        }
    }

    private void initView() {
        //设置视频保存路径
        mJcameraview.setSaveVideoPath(saveVideoPath);
        //设置只能录像或只能拍照或两种都可以
        mJcameraview.setFeatures(259);
        //设置视频质量
        mJcameraview.setMediaQuality(1600000);

        // A camera-open error and an audio-permission error both lead to showPermissionTip, each
        // with its own message.
        mJcameraview.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {

                //错误监听
                LogUtil.getInstance().logDebug("CJT", "open camera error");
                showPermissionTip(getString(R.string.permission_error_camera_grant));
            }

            @Override
            public void AudioPermissionError() {
                showPermissionTip(getString(R.string.permission_error_audio_grant));
            }
        });

        mJcameraview.setJCameraLisenter(this);

        mNotPersissionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void checkCameraPermission() {
        String camera = Manifest.permission.CAMERA;
        String record = Manifest.permission.RECORD_AUDIO;
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // When the check reports true the tip is hidden; otherwise it stays visible over the
        // camera.
        GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean result) {

                if (result) {
                    mNotPersissionTv.setVisibility(View.GONE);

                } else {
                    mNotPersissionTv.setVisibility(View.VISIBLE);

                }

            }
        }, camera, record, read);

    }

    @Override
    public void captureSuccess(Bitmap bitmap) {
        try {
            LogUtil.getInstance().logDebug("JCameraView", "bitmap = " + bitmap.getWidth());
            // A timestamp name keeps each capture from overwriting the last, e.g. 12345.JPEG.
            fileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";

            // Saved at quality 100; an empty returned path counts as a failure below and is handed
            // on as a null result.
            String url = BitmapUtil.saveJpeg(bitmap, PathUtil.getDownloadImageDir(), fileName, 100);

            MediasItem result = new MediasItem();
            result.mediaPath = url;
            result.thumbnailPath = url;
            // Type 1 is set for a captured photo and 2 for a recording; handleMediaResult branches
            // on 2.
            result.mediaType = 1;

            if (TextUtils.isEmpty(url)) {
                handleMediaResult(null);
            } else {
                handleMediaResult(result);
            }


        } catch (Exception e) {
            // A failure here goes to ExCatch and leaves the activity open, since handleMediaResult
            // is not reached.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void recordSuccess(String url, Bitmap bitmap) {

        try {
            LogUtil.getInstance().logDebug("CJT", "url = " + url);
            // The recorded frame is saved as a thumbnail at quality 50, half that of a captured
            // photo, while the video itself stays at url.
            fileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";

            //保存视频缩略图
            String thumPath = BitmapUtil.saveJpeg(bitmap, PathUtil.getDownloadImageDir(), fileName, 50);

            MediasItem result = new MediasItem();
            result.mediaPath = url;
            result.mediaType = 2;
            result.thumbnailPath = thumPath;
            // The size is stored as text, taken from the video file rather than the thumbnail.
            result.size = String.valueOf(FileUtil.getFileSize(url));

            // Only the thumbnail save decides success; the video path is not checked.
            if (TextUtils.isEmpty(thumPath)) {
                handleMediaResult(null);
            } else {
                handleMediaResult(result);
            }


        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * A null result stands for quit or a failed save. With fromHome the publish screen still
     * opens, carrying a null media item; otherwise nothing is posted. Either way the host activity
     * finishes.
     */
    private void handleMediaResult(MediasItem result) {

        try {
            if (fromHome) {

                Bundle bundle = new Bundle();

                bundle.putSerializable("media_result", result);
                bundle.putSerializable("publish_dynamic_for_theme", theme);
                ActivityUtil.startActivityWithBundle(getContext(), DynamicPulishActivity.class, bundle);


            } else {
                if (result != null) {
                    // A video goes out as a single item under code 105, and a photo is wrapped in
                    // a one-item list under code 104, so receivers must expect these two payload
                    // shapes.
                    if (result.mediaType == 2) {
                        EventBus.getDefault().post(new EventBusMessage(105, result));
                    } else {
                        List<MediasItem> medias = new ArrayList<>();
                        medias.add(result);
                        EventBus.getDefault().post(new EventBusMessage(104, medias));
                    }
                }

            }
            // Reached on both branches, including a null result, so the camera screen closes after
            // each result or quit.
            getActivity().finish();

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    @Override
    public void quit() {

        // Quitting reuses the result path with null, so it finishes the activity and, when
        // fromHome, still opens the publish screen.
        handleMediaResult(null);
    }


    @Override
    public void editImage(Bitmap bitmap) {
        try {
            // The bitmap is saved first because the editor is given a file path, not a bitmap.
            fileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";

            //先重新保存下bitmap
            String url = BitmapUtil.saveJpeg(bitmap, PathUtil.getDownloadImageDir(), fileName, 100);


            // The output is named from a second timestamp call in the same directory as the saved
            // input.
            editOutputPath = PathUtil.getDownloadImageDir() + System.currentTimeMillis() + ".JPEG";
            Intent cropIntent = new Intent(getContext(), EditImageActivity.class);
            cropIntent.putExtra("file_path", url);
            cropIntent.putExtra("extra_output", editOutputPath);
            // The editor's answer comes back through onActivityResult under
            // EDIT_IMAGE_REQUEST_CODE.
            startActivityForResult(cropIntent, EDIT_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled or failed edit is ignored, and the camera view keeps showing the unedited
        // picture.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case EDIT_IMAGE_REQUEST_CODE:
                    //修图请求
                    handleEditResult(data);
                    break;
            }
        }

    }

    private void handleEditResult(Intent data) {

        // The edited path is read from the result extra, not from editOutputPath; if the editor
        // reports no change, it is not used.
        String editPath = data.getStringExtra("save_file_path");

        boolean isEdit = data.getBooleanExtra("image_is_edit", false);
        if (isEdit) {
            Bitmap bitmap = BitmapFactory.decodeFile(editPath);
            // The decoded edited picture replaces the one shown in the camera view.
            mJcameraview.showPicture(bitmap);
        }
    }

    /**
     * Creates the fragment with fromHome and theme stored in its arguments, where initData looks
     * for them.
     */
    public static DynamicCameraFragment newInstance(boolean fromHome, ThemeModel theme) {

        DynamicCameraFragment fragment = new DynamicCameraFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_HOME_KEY, fromHome);
        bundle.putSerializable(FROM_THEME_KEY, theme);
        fragment.setArguments(bundle);

        return fragment;
    }


    private void addToGallery(MediasItem result) {

        try {
            // 把文件插入到系统图库
            if (result.mediaType == 2) {

                // Videos are passed to MediaStore.Video.query with a file URI, while images are
                // copied in through insertImage, titled with the current time.
                MediaStore.Video.query(getContext().getContentResolver(), Uri.parse("file://" + result.getMediaPath()), null);
            } else {
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), result.getMediaPath(), String.valueOf(System.currentTimeMillis()), getString(R.string.app_name));
            }


            // A media-mounted broadcast for the file's URI follows either branch.
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + result.getMediaPath())));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    /**
     * 请求 权限 （针对申请拒绝后）
     *
     * @param s 提示文字
     */
    private void showPermissionTip(final String s) {

        try {
            // Posted through the tip view, so the dialog is built on the UI thread after a 100 ms
            // delay.
            mNotPersissionTv.postDelayed(new Runnable() {
                @Override
                public void run() {

                    GCPermission.getInstance().showSettingsDialog(getContext(), s, new GCPermissionClick() {
                        @Override
                        public void onRefuse() {
                            //打开应用设置页
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Refusing opens this app's system details page, where permissions can
                            // be granted; request code 102 goes to the activity, not to this
                            // fragment's onActivityResult.
                            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                            intent.setData(uri);
                            getActivity().startActivityForResult(intent, 102);
                        }

                        @Override
                        public void onAgree() {
                        }
                    });
                }
            }, 100);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
