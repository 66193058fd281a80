/*
 * Plays one video from the intent in a JzvdStd player and, in choose mode, lets the user confirm
 * it as a selection. onCreate reads the MediasItem, the choose flag and the tip from the extras,
 * finishes at once when no item arrived, sets up the title bar, and then asks for permission to
 * read storage. The player is set up and started inside the permission callback. Pausing and the
 * back key go through Jzvd's static methods. Confirming posts the item on EventBus, making a
 * thumbnail first if needed. getVideoRotation reads a video's rotation from its metadata.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity2 extends BaseActivity {
    @Bind(R.id.video_play_title_layout)
    RelativeLayout mTitleLayout;
    @Bind(R.id.videoplayer)
    JzvdStd mVideoplayer;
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
    private MediasItem mediasItem;
    private boolean isIPgrade;
    private boolean isChooseMode = false;
    private String chooseTip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play2, false);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            mediasItem = (MediasItem) getIntent().getExtras().getSerializable(
                    EXTRA_VIDEO_DATA);
            isChooseMode = getIntent().getExtras().getBoolean(
                    EXTRA_VIDEO_CHOOSE, false);
            chooseTip = getIntent().getExtras().getString(
                    EXTRA_VIDEO_CHOOSE_TIP, "");
        }
        // This covers both missing extras and extras without the item, so every later method can
        // read mediasItem without a null check.
        if (mediasItem == null) {
            showToast(getResources().getString(R.string.video_play_no_resource),
                    0);
            // Without a media item there is nothing to play, so onCreate stops here.
            finish();
            return;
        }
        initView();
        initData();
        // isGranted is not checked, so initVideoPlayer runs whether or not the permission was
        // given.
        GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                VideoPlayActivity2.this.initVideoPlayer();
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE);

    }


    /**
     * Saves one frame of the requested size kind as a quality-50 JPEG in the temp directory, named
     * after the current time in milliseconds, and returns the path that BitmapUtil.saveJpeg
     * reports.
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

        // The data source wraps the media path, whether local or remote. A Referer entry is added
        // to its header map, which goes with network requests for the video.
        JZDataSource jzDataSource=new JZDataSource(mediasItem.mediaPath);
        jzDataSource.headerMap.put("Referer", "media-host.example");
        mVideoplayer.setUp(jzDataSource, 0);
        // The thumbnail is loaded into the player's own thumbImageView, cropped to fill, with the
        // dark background drawable until it arrives.
        Glide.with(this)
                .load( mediasItem.thumbnailPath)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.all_darkbackground)
                .into(mVideoplayer.thumbImageView);

        // Playback starts right away, without waiting for a tap on the player.
        mVideoplayer.startVideo();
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd's static pause call acts on the player that is currently playing when the activity
        // leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the rotation in degrees from the video's metadata, for example 90 for a file tagged
     * 90. It returns 0 when the path is null, the source cannot be opened, or any of the parsed
     * values is missing or not a number.
     */
    public int getVideoRotation(String videoAbsolutePath) {
        int rotation = 0;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent",
                "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
        try {
            if(videoAbsolutePath!=null) {
                // A path starting with "http" goes through the overload that takes request
                // headers, sending a fixed User-Agent. Other paths use the plain overload.
                if(videoAbsolutePath.startsWith("http")) {
                    retr.setDataSource(videoAbsolutePath, headers);
                }else
                    retr.setDataSource(videoAbsolutePath);
            }

            String timeString = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            //时长
            String widthString = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            //宽度
            String heightString = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            //高度
            String rotationString = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            //角度
            int width = Integer.valueOf(widthString);
            //宽度
            int height = Integer.valueOf(heightString);
            rotation = Integer.parseInt(rotationString);
            Log.e("TAG", "rotation" + rotationString);

        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
            ex.printStackTrace();
        } finally {
            // release runs on every path, and the inner catch handles the IOException it is
            // declared to throw here.
            try {
                retr.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return rotation;

    }


    @Override
    public void onBackPressed() {
        // The player's back check runs first, so leaving fullscreen does not exit the screen.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        // The back button just closes the screen. The title text confirms the video in choose mode
        // and closes the screen either way.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (isChooseMode) {
                    try {
                        // A thumbnail path equal to the media path means no separate image exists,
                        // so a micro-size frame is saved instead. Any failure, including a null
                        // thumbnail path, is reported and the item is still posted.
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
