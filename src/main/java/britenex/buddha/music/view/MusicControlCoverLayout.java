/*
 * One page of the compact player: a circular cover that spins slowly, with the song title and a
 * second text line under it. The spin starts as soon as the view is built and is paused or resumed
 * from outside; below 4.4 a pause is emulated by saving the play time, cancelling, and later
 * restarting at that time. Filling in data sets the text from a sound and reloads the cover.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

public class MusicControlCoverLayout extends RelativeLayout {
    private ImageView coverImage;
    private TextView songName;
    private TextView singerName;
    private ObjectAnimator rotateAnimator;

    /**
     * Play time of the spin saved at the last pause below 4.4; unused on 4.4 and above.
     */
    private long savedPlayTime = 0;

    public MusicControlCoverLayout(Context context) {
        this(context, null);
    }

    /**
     * The two-argument constructor passes attrs on, so XML attributes are applied.
     */
    public MusicControlCoverLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicControlCoverLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        afterInit();
    }

    private void afterInit() {

    }

    private void initView() {
        // A failure while inflating or building the animator is reported through ExCatch, and any
        // field after the failing step stays null.
        try{
        LayoutInflater.from(getContext()).inflate(R.layout.view_music_control_data, this,
                true);
        coverImage = (ImageView) findViewById(R.id.music_cover);
        songName = (TextView) findViewById(R.id.song_name);
        singerName = (TextView) findViewById(R.id.singer_name);
        rotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // One full turn of 360 degrees takes 30,000 ms at constant speed, so 12 degrees per
        // second, repeating forever.
        rotateAnimator.setDuration(30 * 1000);
        rotateAnimator.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void resumeAnimation() {
        // Animator pause and resume exist only from API 19, so older systems take the
        // start-then-seek path using savedPlayTime from pauseAnimation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rotateAnimator != null) {
                // Use on 4.4 or above
                rotateAnimator.resume();
            }
        } else {
            // method below 4.4
            rotateAnimator.start();
            // The seek has to come after start; for example a spin paused at 7,500 ms restarts a
            // quarter turn in, at 90 degrees.
            rotateAnimator.setCurrentPlayTime(savedPlayTime);
        }
    }

    public void pauseAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rotateAnimator != null && !rotateAnimator.isPaused()) {
                // Use on 4.4 or above
                rotateAnimator.pause();
            }
        } else {
            // method below 4.4
            savedPlayTime = rotateAnimator.getCurrentPlayTime();
            rotateAnimator.cancel();
        }
    }

    public void setMusicData(DtoSanskritSound dto, boolean isCurrentData) {
        try {
            if (dto != null) {
                songName.setText(dto.getTitle());
                String singer;
                // The slide hint replaces the singer only while the stored flag is still true
                // (true when never stored) and this page is the current one; otherwise a missing
                // singer becomes an empty string.
                if (SpUtil.getBooleanOrDefault(getContext(), "sp_slide_music_control", true) &&
                        isCurrentData) {
                    singer = getContext().getString(R.string.music_show_slide_tip);
                } else {
                    singer = TextUtils.isEmpty(dto.getSinger()) ? "" : dto.getSinger();
                }
                singerName.setText(singer);
            }
            // The cover is loaded from the player manager's current title value rather than from
            // dto, and this runs even when dto is null.
            setPlayerBg(MusicPlayerManage.getInstance(getContext()).getCurrentTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads imgUrl into the cover cropped to a circle, with music_sheet_bg1 shown if loading
     * fails.
     */
    public void setPlayerBg(String imgUrl) {
        ImageLoadingManage.loadTransformedWithError(getContext(),
            imgUrl,
            coverImage, new GlideCircleTransform(getContext()),
            R.drawable.music_sheet_bg1);
    }
}
