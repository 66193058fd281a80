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
 * plain host shows it): it plays at once, a tap pauses and resumes, closing hides the player.
 */
@RunWith(RobolectricTestRunner.class)
public class GXAudioCatFragmentTest {

    @Test
    public void theClipPlaysPausesAndCloses() {
        String clip = "/sdcard/gongxiu/audio/a1.amr";
        // The clip is registered with ShadowMediaPlayer as 5000 ms long; otherwise the shadow
        // player has no media for the path and cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoveFrameLayout frame = new MoveFrameLayout(host);
        // The fragment is added into the frame by id, so the frame needs one. The same frame is
        // what closing hides.
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        GXAudioCatFragment player = GXAudioCatFragment.newInstance(frame, clip);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), player, "player").commit();
        ShadowLooper.idleMainLooper();

        ImageView play = (ImageView) player.getView().findViewById(R.id.gxaudiocat_image);
        // The clip plays at once, so the first icon is auto_playing. A tap switches it to ut, and
        // a second tap switches it back.
        assertEquals(R.drawable.auto_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
        Screens.click(play);
        // The looper is idled so the work the click posts runs before the icon is read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ut, shadowOf(play.getDrawable()).getCreatedFromResId());
        Screens.click(play);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.auto_playing, shadowOf(play.getDrawable()).getCreatedFromResId());

        Screens.click(player.getView().findViewById(R.id.gxaudiocat_lt));
        assertEquals(View.GONE, frame.getVisibility());
    }
}
