/*
 * Starts or stops a frame-by-frame playback animation that is drawn as the background of a given
 * ImageView.
 */
package britenex.buddha.music.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import britenex.buddha.R;

public class MusicUtil {

    public static void startPlayAnimation(ImageView image) {
        // The background is set before it is read, so the cast below gets the animation even if
        // the view had some other background.
        image.setBackgroundResource(R.drawable.music_paly_anim);
        // Get the background, which has been compiled to an AnimationDrawable object.    
        AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();
        frameAnimation.start();

    }

    public static void stopPlayAnimation(ImageView image) {
        image.setBackgroundResource(R.drawable.music_paly_anim);
        AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();

        frameAnimation.stop();
    }
}
