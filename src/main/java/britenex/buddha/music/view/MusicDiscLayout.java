/*
 * Full player disc: a background and a disc that both spin one turn per 30 seconds, plus a pointer
 * arm that swings away on pause and back on resume. Both spins start at construction, stop when
 * the view leaves its window and start again from 0 degrees when it is attached again. Pause and
 * resume use the animators' own pause on 4.4 and above and saved play times below that.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.lrcview.LrcView;

public class MusicDiscLayout extends LinearLayout {

    public ImageView bgImage;
    public ImageView discImage;
    public ImageView discPointImage;
    public LrcView lrcView;
    private ObjectAnimator bgAnimator;
    private ObjectAnimator discAnimator;
    private ObjectAnimator pointAnimator;
    private RotateAnimation pointRotateOut;
    private RotateAnimation pointRotateIn;

    /**
     * Play times saved at the last pause below 4.4, read back by resumeAnimation.
     */
    private long discPlayTime = 0;
    private long bgPlayTime = 0;
    private DtoSanskritSound sanskritSound;

    public MusicDiscLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs is passed on, so XML attributes are applied.
     */
    public MusicDiscLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDiscLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        afterInit();
    }

    private void afterInit() {

    }

    private void initView() {
        // A failure during inflation or animator setup goes to ExCatch, and any field after the
        // failing step stays null.
        try{
            LayoutInflater.from(getContext()).inflate(R.layout.view_disc_layout, this,
                    true);
            this.setOrientation(VERTICAL);
            lrcView = (LrcView) findViewById(R.id.player_disc_lrc);
            bgImage = (ImageView) findViewById(R.id.player_bg);
            discImage = (ImageView) findViewById(R.id.player_disc);
            discPointImage = (ImageView) findViewById(R.id.player_disc_point);

            discAnimator = ObjectAnimator.ofFloat(discImage, "rotation", 0f, 360f);
            discAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            discAnimator.setInterpolator(new LinearInterpolator());
            // 30,000 ms per 360 degrees, so disc and background both turn 12 degrees a second, in
            // step.
            discAnimator.setDuration(30 * 1000);
            discAnimator.start();

            bgAnimator = ObjectAnimator.ofFloat(bgImage, "rotation", 0f, 360f);
            bgAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            bgAnimator.setInterpolator(new LinearInterpolator());
            bgAnimator.setDuration(30 * 1000);
            bgAnimator.start();

            // Turns the pointer from 0 to -30 degrees around a pivot at half its width and
            // 0.1224489 of its height, over 200 ms.
            pointRotateOut = new RotateAnimation(0, -30, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.1224489f);
            pointRotateOut.setInterpolator(new LinearInterpolator());
            pointRotateOut.setDuration(200);
            // fillAfter holds the pointer at -30 degrees after the swing instead of letting it
            // snap back.
            pointRotateOut.setFillAfter(true);

            // The reverse swing, from -30 back to 0 around the same pivot, also held at its end.
            pointRotateIn = new RotateAnimation(-30, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.1224489f);
            pointRotateIn.setInterpolator(new LinearInterpolator());
            pointRotateIn.setFillAfter(true);
            pointRotateIn.setDuration(200);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    public void resumeAnimation() {
        // Below API 19 there is no animator pause or resume, so both animators restart and seek to
        // the saved times; for example a disc saved at 15,000 ms resumes at 180 degrees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Use on 4.4 or above
            if (bgAnimator != null) {
                bgAnimator.resume();
            }

            if (discAnimator != null) {
                discAnimator.resume();
            }
        } else {
            // method below 4.4
            bgAnimator.start();
            bgAnimator.setCurrentPlayTime(bgPlayTime);
            discAnimator.start();
            discAnimator.setCurrentPlayTime(discPlayTime);
        }
        // The pointer swings in on every call, whatever its current angle.
        discPointImage.startAnimation(pointRotateIn);
    }

    public void pauseAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Use on 4.4 or above
            if (bgAnimator != null && !bgAnimator.isPaused()) {
                bgAnimator.pause();
            }
            if (discAnimator != null && !discAnimator.isPaused()) {
                discAnimator.pause();
            }
        } else {
            // method below 4.4
            discPlayTime = discAnimator.getCurrentPlayTime();
            discAnimator.cancel();
            bgPlayTime = bgAnimator.getCurrentPlayTime();
            bgAnimator.cancel();
        }
        // The pointer swings out on every pause call, below 4.4 as well.
        discPointImage.startAnimation(pointRotateOut);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bgAnimator != null && !bgAnimator.isStarted()) {
            bgAnimator.start();
        }
        if (discAnimator != null && !discAnimator.isStarted()) {
            discAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endlessly repeating spins once the view leaves its window;
        // each is null-checked because setup may have failed.
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        if (discAnimator != null) {
            discAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Loads the given image into the rotating background, cropped to a circle, with
     * music_sheet_bg1 shown if loading fails.
     */
    public void setPlayerBg(String mCoverPicture1) {

            ImageLoadingManage.loadTransformedWithError(getContext(),
                    mCoverPicture1,
                    bgImage, new GlideCircleTransform(getContext()),
                    R.drawable.music_sheet_bg1);
    }
}
