/*
 * Runs KeepAliveService through Robolectric's ServiceController, sends start and stop actions as
 * start commands and inspects the service's player field. Start must leave a looping player at
 * volume 0.01, and stop must null the player. A start command with a null intent must neither
 * crash nor create a player.
 */
package britenex.buddha.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The keep-alive service, started and stopped by action: start loops near-silent playback, stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void startLoopsQuietPlaybackAndStopEndsIt() {
        // Gives every data source a 1000 ms duration and no preparation delay, so the shadow
        // player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceController<KeepAliveService> controller = Robolectric.buildService(KeepAliveService.class,
                new Intent(KeepAliveService.startAction)).create().startCommand(0, 1);
        KeepAliveService service = controller.get();

        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
        assertEquals(0.01f, shadowOf(service.player).getLeftVolume(), 0.0001f);

        // withIntent swaps in the stop intent for the next command, whose startId 2 follows the
        // first command's 1.
        controller.withIntent(new Intent(KeepAliveService.stopAction)).startCommand(0, 2);
        assertNull(service.player);
    }

    @Test
    public void aStickyRestartWithNoIntentDoesNotCrash() {
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class).create().get();

        // Calls onStartCommand directly with a null intent, as the system does when it restarts a
        // sticky service.
        service.onStartCommand(null, 0, 1);
        assertNull(service.player);
    }
}
