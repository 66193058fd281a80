/*
 * Shows GXAudioCatFragment inside a MoveFrameLayout in a bare FragmentActivity under Robolectric,
 * with no server involved. ShadowMediaPlayer is given a 5 s duration for each clip path so that
 * the player can prepare and play it. The play image's drawable resource shows the state,
 * auto_playing while playing and ut while paused. Closing is read from the frame's visibility. The
 * second test rebuilds the fragment from copied arguments in a second activity whose frame has the
 * first frame's id.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.fragment.GXAudioCatFragment;
import britenex.buddha.gongxiu.view.MoveFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A practice's voice clip in its floating player (no screen of this build opens the player, so a
 * plain host shows it): it plays at once, a tap pauses and resumes, closing hides the player; one
 * the system makes anew after a turn of the phone plays the same.
 */
@RunWith(RobolectricTestRunner.class)
public class GXAudioCatFragmentTest {

    @Test
    public void theClipPlaysPausesAndCloses() {
        String clip = "/sdcard/gongxiu/audio/a1.amr";
        // Registers a 5000 ms duration for this exact path, which is the data source the player
        // sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoveFrameLayout frame = new MoveFrameLayout(host);
        // A generated id lets the frame serve as the fragment's container.
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        // The player is given the frame it sits in and the clip's path.
        GXAudioCatFragment player = GXAudioCatFragment.newInstance(frame, clip);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), player, "player").commit();
        ShadowLooper.idleMainLooper();

        ImageView play = (ImageView) player.getView().findViewById(R.id.gxaudiocat_image);
        // Playback starts by itself once the player is created, so the image is auto_playing
        // before any tap.
        assertEquals(R.drawable.auto_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
        Screens.click(play);
        ShadowLooper.idleMainLooper();
        // One tap pauses the clip, and a second tap resumes it.
        assertEquals(R.drawable.ut, shadowOf(play.getDrawable()).getCreatedFromResId());
        Screens.click(play);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.auto_playing, shadowOf(play.getDrawable()).getCreatedFromResId());

        Screens.click(player.getView().findViewById(R.id.gxaudiocat_lt));
        // Closing hides the frame the player was given, with no looper run needed.
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void aPlayerTheSystemMakesAnewStillPlays() {
        String clip = "/sdcard/gongxiu/audio/a2.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoveFrameLayout frame = new MoveFrameLayout(host);
        frame.setId(View.generateViewId());
        // Made only for its arguments; this player is never added.
        GXAudioCatFragment player = GXAudioCatFragment.newInstance(frame, clip);

        // the turned activity has its layout again, and the system makes the fragment with its arguments
        FragmentActivity turned = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoveFrameLayout frameAgain = new MoveFrameLayout(turned);
        // Uses the same id as the first frame, as a recreated layout would.
        frameAgain.setId(frame.getId());
        turned.setContentView(frameAgain);
        GXAudioCatFragment again = new GXAudioCatFragment();
        // The copied arguments are all the new player gets, so the frame and path must both come
        // back from them.
        again.setArguments(player.getArguments());
        turned.getSupportFragmentManager().beginTransaction().add(frameAgain.getId(), again, "player").commit();
        ShadowLooper.idleMainLooper();

        ImageView play = (ImageView) again.getView().findViewById(R.id.gxaudiocat_image);
        assertEquals(R.drawable.auto_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
        Screens.click(again.getView().findViewById(R.id.gxaudiocat_lt));
        // Closing hides frameAgain, the frame in the turned activity.
        assertEquals(View.GONE, frameAgain.getVisibility());
    }
}
