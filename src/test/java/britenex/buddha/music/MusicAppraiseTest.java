/*
 * Each test first plays a one-sound list through the player service, then opens the appraisal
 * screen, which pauses it. Sharing posts the unlock, reads the unlock info into the MusicAppraise
 * singleton and resumes playback. Closing leaves the music paused and the singleton locked. @After
 * cancels the lyric timer and resets the singleton's flags, since the singleton outlives each
 * test.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.appraise.MusicAppraiseActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The appraisal page the player service opens (no extras) when a sound is held back: it pauses
 * the music, and sharing unlocks the sounds and plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicAppraiseTest {
    private static StandInServer server;
    /**
     * The service from MusicTestUtil, whose playing state the tests read.
     */
    private MusicPlayerService service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void playASound() throws Exception {
        service = MusicTestUtil.playerService();
        // Robolectric's media player only prepares a source it has been told about, so this gives
        // the sound 180000 ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/1.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicPlayerManage manage = MusicPlayerManage.getInstance(RuntimeEnvironment.getApplication());
        manage.bindService();
        // Lets the bind complete before playList uses the service.
        ShadowLooper.idleMainLooper();
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(1);
        sound.setTitle("大悲咒");
        sound.setUrl("http://127.0.0.1/1.mp3");
        List<DtoSanskritSound> list = new ArrayList<>();
        list.add(sound);
        manage.playList(list);
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
    }

    @After
    public void forgetTheUnlock() {
        service.cancelLrcTimer();
        // The singleton keeps its values between tests, so these restore the locked state the next
        // test expects.
        MusicAppraise.getInstance().setMusicAppraise(false);
        MusicAppraise.getInstance().setUnLockStatus(0);
    }

    @Test
    public void sharingUnlocksTheSoundsAndPlaysOn() {
        server.answer("ModuleUnlock.Post", "true");
        // The unlock info the screen reads after sharing; its Nums and UnLockStatus are checked
        // below.
        server.answer("Sound.GetUnlockInfo", "{\"Nums\":5,\"TotayDownNums\":2,\"UnLockStatus\":1,\"UnLockModuleId\":3}");
        MusicAppraiseActivity activity = Robolectric.buildActivity(MusicAppraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicAppraiseActivity.class)).setup().get();
        // Opening the screen alone pauses the music.
        assertFalse(service.isPlaying());

        MusicTestUtil.click(activity.findViewById(R.id.share));

        // Checked before waiting because playback resumes within the click, before the screen
        // finishes.
        assertTrue(service.isPlaying());
        MusicTestUtil.waitFor(activity::isFinishing);
        // The unlock post's third parameter is 1.
        assertEquals(1, MusicTestUtil.lastCall(server, "ModuleUnlock.Post").params.get(2).getAsInt());
        assertEquals(1, MusicAppraise.getInstance().getUnLockStatus());
        assertEquals(5, MusicAppraise.getInstance().getNums());
        assertTrue(MusicAppraise.getInstance().canPlayWithAppraise());
    }

    @Test
    public void closingLeavesTheMusicPausedAndLocked() {
        MusicAppraiseActivity activity = Robolectric.buildActivity(MusicAppraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicAppraiseActivity.class)).setup().get();

        MusicTestUtil.click(activity.findViewById(R.id.close));

        // The screen finishes within the click, so no wait is needed.
        assertTrue(activity.isFinishing());
        assertFalse(service.isPlaying());
        // Closing does not unlock, so the status stays 0.
        assertEquals(0, MusicAppraise.getInstance().getUnLockStatus());
    }
}
