/*
 * Plays one video passed in through the intent, using a SurfaceVideoViewCreator placed in the
 * video_play_containt layout, and in choose mode lets the user confirm the video as a selection.
 * onCreate reads the MediasItem, the choose flag and the tip from the extras, sets up the title
 * bar, and then asks for permission to read external storage. The player is built only inside the
 * permission callback, so key dispatch and the lifecycle methods check it for null first.
 * Confirming posts the item on EventBus, first making a thumbnail file if the item has none of its
 * own, and then closes the screen.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity extends BaseActivity {
    @Bind(R.id.video_play_title_layout)
    RelativeLayout mTitleLayout;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text1)
    StrokeTextView titleText1;
    /**
     * Intent extra keys: the serialized MediasItem, the choose-mode flag, and the text shown on
     * the confirm title text.
     */
    public static final String EXTRA_VIDEO_DATA = "video_data";
    public static final String EXTRA_VIDEO_CHOOSE = "video_choose";
    public static final String EXTRA_VIDEO_CHOOSE_TIP = "video_choose_tip";
    private SurfaceVideoViewCreator videoViewCreator;
    private MediasItem mediasItem;
    private boolean isIPgrade;
    private boolean isChooseMode = false;
    private String chooseTip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // With no extras at all, a toast is shown and finishing is requested. The fields keep
        // their defaults: no item, choose mode off and an empty tip.
        if (getIntent().getExtras() != null) {
            mediasItem = (MediasItem) getIntent().getExtras().getSerializable(
                    EXTRA_VIDEO_DATA);
            isChooseMode = getIntent().getExtras().getBoolean(
                    EXTRA_VIDEO_CHOOSE, false);
            chooseTip = getIntent().getExtras().getString(
                    EXTRA_VIDEO_CHOOSE_TIP, "");
        } else {
            showToast(getResources().getString(R.string.video_play_no_resource),
                    0);
            finish();
        }
        // initView reads isChooseMode and chooseTip, so it has to run after the extras are read.
        initView();
        initData();
       // The callback does not look at isGranted, so the player is built whether or not the
       // permission was given.
       GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                VideoPlayActivity.this.initVideoPlayer();
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE);

    }


    /**
     * Grabs a frame of the requested size kind with ThumbnailUtils and saves it as a quality-50
     * JPEG in the temp directory, named after the current time in milliseconds (for example
     * <millis>.JPEG). It returns whatever path BitmapUtil.saveJpeg gives back.
     */
    private String createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap;
        String thumbFilepath = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        thumbFilepath = BitmapUtil.saveJpeg(bitmap, PathUtil
                .getTempDir(), System.currentTimeMillis() + ".JPEG", 50);
        return thumbFilepath;
    }

    private void initVideoPlayer() {
        try{
            // The anonymous subclass supplies the player's inputs: the host activity, the
            // download-video folder as the cache root, the media path, the surface size, the
            // thumbnail and autoplay.
            videoViewCreator = new SurfaceVideoViewCreator(this, (RelativeLayout) findViewById(R.id.video_play_containt)) {
                @Override
                protected Activity getActivity() {
                    return VideoPlayActivity.this;
                }

                @Override
                protected String getCacheRootPath() {
                    return PathUtil.getDownloadVideoPath();
                }

                @Override
                protected String getSecondVideoCachePath() {
                    // A path containing "http" is taken as a remote URL, so no second cache path
                    // is given. A local path is returned as its own cached copy.
                    if (!TextUtils.isEmpty(mediasItem.mediaPath)&& mediasItem.mediaPath.contains("http"))//判断是否是URL
                       return null;
                   return mediasItem.mediaPath;
                }

                @Override
                protected String getVideoPath() {
                    return mediasItem.mediaPath;
                }

                @Override
                protected int getSurfaceWidth() {
                        return 0;
                }

                @Override
                protected int getSurfaceHeight() {
                    // Two thirds of the screen height, with the division done first in integers: a
                    // height of 1920 gives 640*2 = 1280, and 1000 gives 333*2 = 666.
                    return Utils.getScreenSize(VideoPlayActivity.this).y/3*2;
                }

                @Override
                protected void setThumbImage(ImageView imageView) {
                    // Shows the item's thumbnail cropped to fill the view, with the dark
                    // background drawable until it loads. The ALL strategy keeps both the source
                    // and the transformed image in Glide's disk cache.
                    Glide.with(VideoPlayActivity.this)
                            .load(mediasItem.thumbnailPath)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.all_darkbackground)
                            .into(imageView);
                }
                @Override
                protected boolean setAutoPlay() {
                    return true;
                }
                @Override
                protected void onVideoCompletion() {

                }

            };

            videoViewCreator.debugModel=false;
            // Caching stays on unless the intent carries a useCache extra set to false.
            videoViewCreator.setUseCache(getIntent().getBooleanExtra("useCache",true));
        }catch (Exception e){
            // If the constructor throws, the error is reported through ExCatch and
            // videoViewCreator stays null, so the null checks elsewhere skip the player.
            ExCatch.catchUpLoad(e);
        }


    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is handed to the player, once it exists, before normal dispatch.
        if (videoViewCreator != null)
            videoViewCreator.onKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    protected void initData() {

       // True only when the network page size is exactly 50.
       isIPgrade = Common.getNetworkPageSize(this) == 50 ? true : false;
    }

    /**
     * Outside choose mode the title text is hidden. In choose mode it turns white. A non-empty tip
     * replaces its text in either case.
     */
    protected void initView() {
        if (!isChooseMode)
            titleText1.setVisibility(View.GONE);
        else
            titleText1.setTextColor(ContextCompat.getColor(
                    this, R.color.white));
        if (!TextUtils.isEmpty(chooseTip))
            titleText1.setText(chooseTip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lifecycle calls are forwarded only once the player exists, since it is created later,
        // from the permission callback.
        if (videoViewCreator != null)
            videoViewCreator.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewCreator != null)
            videoViewCreator.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoViewCreator != null)
            videoViewCreator.onResume();
    }


    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        // The back button just closes the screen. The title text confirms the video when in choose
        // mode and closes the screen either way.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (isChooseMode) {
                    try {
                        // A thumbnail path equal to the media path means no separate image exists,
                        // so a micro-size frame is extracted and saved instead. A failure here,
                        // including a null thumbnail path, is reported and the message is still
                        // posted.
                        if (mediasItem.thumbnailPath
                                .equals(mediasItem.getMediaPath())) {
                            mediasItem.thumbnailPath = createVideoThumbnail(
                                    mediasItem.getMediaPath(),
                                    MediaStore.Video.Thumbnails.MICRO_KIND);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    // Code 110 carries the chosen item to EventBus subscribers.
                    EventBus.getDefault().post(
                            new EventBusMessage(110, mediasItem));
                }
                finish();
                break;
        }
    }
}
