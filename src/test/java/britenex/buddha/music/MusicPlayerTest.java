package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.service.MediaSessionManager;
import britenex.buddha.music.service.MusicPlayerService;
import britenex.buddha.music.service.StatusBarReceiver;
import britenex.buddha.regular.TimeoutService;
import britenex.buddha.utils.SpUtil;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The player: a sound tapped on the music home is played by the player service from its URL, and
 * the player page shows it and drives the service (play/pause, next, queue, play mode, sleep timer).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    private static StandInServer server;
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
    public void setUp() throws Exception {
        service = MusicTestUtil.playerService();
        for (String url : new String[]{"http://127.0.0.1/1.mp3", "http://127.0.0.1/2.mp3"}) {
            // Gives the shadow player 180000 ms of duration for both URLs; that length shows as
            // 03:00 on the page.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        // The list MusicHomeTest uses; the tests rely on its first row being 大悲咒 and the second
        // 心经.
        server.answer("Sound.NewSoundList", MusicHomeTest.SOUNDS);
    }

    @After
    public void stopProgressTimer() {
        // Cancels the service's Lrc timer so it does not keep running after the test.
        service.cancelLrcTimer();
    }

    /**
     * Opens the music home, taps its first new sound and opens the player page that the tap starts.
     */
    private MusicPlayerActivity playFirstSound() {
        MusicHomeNewActivity home = MusicTestUtil.next(MusicTestUtil.group(MusicTestUtil.groupIntent(0)), MusicHomeNewActivity.class);
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        MusicTestUtil.text(sounds, 0, R.id.item_music_name);
        // Tapping the row itself plays the sound and records a start of the player page.
        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(0).itemView);

        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The intent carries the sound as the serializable extra sanskrit_sound.
        assertEquals("大悲咒", ((DtoSanskritSound) player.getSerializableExtra("sanskrit_sound")).getTitle());
        // Robolectric only records startActivity intents, so the page is built here from the
        // recorded one.
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, player).setup().get();
        // Runs work posted to the main thread, so the page shows the playing state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aTappedSoundPlaysAndThePageShowsIt() {
        MusicPlayerActivity player = playFirstSound();

        assertTrue(service.isPlaying());
        assertEquals("大悲咒", service.getCurrentMusic().getTitle());
        assertEquals("大悲咒", ((TextView) player.findViewById(R.id.music_player_title)).getText().toString());
        // While playing, the button shows index_music_stop.
        assertEquals(R.drawable.index_music_stop, shadowOf(((ImageView) player.findViewById(R.id.music_player_play)).getDrawable()).getCreatedFromResId());
        // 180000 ms is 3 minutes, shown as 03:00.
        assertEquals("03:00", ((TextView) player.findViewById(R.id.music_player_total_time)).getText().toString());
    }

    @Test
    public void playPausesAndResumesAndNextPlaysTheFollowingSound() {
        MusicPlayerActivity player = playFirstSound();
        ImageView play = (ImageView) player.findViewById(R.id.music_player_play);

        MusicTestUtil.click(play);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.index_music_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        MusicTestUtil.click(play);
        assertTrue(service.isPlaying());

        MusicTestUtil.click(player.findViewById(R.id.music_player_next));
        // Lets the posted switch to the next sound run before its title is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("心经", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());
        assertEquals("心经", ((TextView) player.findViewById(R.id.music_player_title)).getText().toString());
    }

    @Test
    public void theQueuePlaysTheSoundTappedAndDropsTheOneRemoved() {
        MusicPlayerActivity player = playFirstSound();
        MusicTestUtil.click(player.findViewById(R.id.music_player_queue));
        Dialog queueDialog = ShadowDialog.getLatestDialog();
        RecyclerView queue = (RecyclerView) queueDialog.findViewById(R.id.play_queue_List_view);
        // Queue row 1 is the second sound.
        assertEquals("心经", MusicTestUtil.text(queue, 1, R.id.item_play_queue_music_name));

        MusicTestUtil.click(queue.findViewHolderForAdapterPosition(1).itemView);
        ShadowLooper.idleMainLooper();
        assertEquals("心经", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());

        // Removing row 0 (大悲咒) leaves 心经 as the only playable sound.
        MusicTestUtil.click(queue.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_play_queue_music_delete));
        assertEquals(1, service.getPlayableMusics().size());
        assertEquals("心经", service.getPlayableMusics().get(0).getTitle());
    }

    @Test
    public void theMediaSessionShowsWhereTheSoundPaused() throws Exception {
        MusicPlayerActivity player = playFirstSound();
        // Plays for 30 simulated seconds, so the pause happens at a later position.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        MusicTestUtil.click(player.findViewById(R.id.music_player_play));
        assertFalse(service.isPlaying());

        // The state the session holds for the system's media controls.
        Object session = service;
        // Walks service, then mediaSessionManager, then session, then mPlaybackState, each one
        // read from the object before it.
        for (Field field : new Field[]{MusicPlayerService.class.getDeclaredField("mediaSessionManager"),
                MediaSessionManager.class.getDeclaredField("session"), MediaSessionCompat.class.getDeclaredField("mPlaybackState")}) {
            field.setAccessible(true);
            session = field.get(session);
        }
        PlaybackStateCompat state = (PlaybackStateCompat) session;
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state.getState());
        // The session's position equals the service's position at the pause.
        assertEquals(service.getCurrentPosition(), state.getPosition());
    }

    @Test
    public void theModeButtonSwitchesBetweenRepeatOneAndTheList() {
        MusicPlayerActivity player = playFirstSound();
        ImageView mode = (ImageView) player.findViewById(R.id.music_player_mode);

        // From the mode set at start, the first click gives mode 0 with the repeat-one icon and
        // the second gives mode 2 with the random icon.
        MusicTestUtil.click(mode);
        assertEquals(0, service.getPlayMode());
        assertEquals(R.drawable.player_yellow_repeat_one, shadowOf(mode.getDrawable()).getCreatedFromResId());
        MusicTestUtil.click(mode);
        assertEquals(2, service.getPlayMode());
        assertEquals(R.drawable.player_yellow_random, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSleepTimerCountsDownAndPauses() {
        MusicPlayerActivity player = playFirstSound();
        MusicTestUtil.click(player.findViewById(R.id.music_player_timer));
        Intent timer = shadowOf(player).getNextStartedActivity();
        assertEquals(MusicTimeActivity.class.getName(), timer.getComponent().getClassName());
        MusicTimeActivity time = Robolectric.buildActivity(MusicTimeActivity.class, timer).setup().get();
        RecyclerView rows = (RecyclerView) time.findViewById(R.id.music_time_recyclerview);
        MusicTestUtil.text(rows, 1, R.id.item_music_time);

        // Row 1 stores 1 under music_time_task. After 30 seconds of a one-minute countdown about
        // 30 seconds are left, and the pattern accepts 00:20 to 00:39.
        MusicTestUtil.click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, SpUtil.getIntOrDefault(time, "music_time_task", 0));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        TextView left = (TextView) player.findViewById(R.id.music_player_timer_text);
        assertTrue(left.getText().toString(), left.getText().toString().matches(".*00:[23]\\d.*"));
        assertTrue(service.isPlaying());

        // At 61 seconds in total the minute has run out: playback pauses and the stored task goes
        // back to 0.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertFalse(service.isPlaying());
        assertEquals(0, SpUtil.getIntOrDefault(time, "music_time_task", -1));
    }

    @Test
    public void aNewSleepTimeReplacesTheRunningOne() {
        MusicPlayerActivity player = playFirstSound();
        MusicTestUtil.click(player.findViewById(R.id.music_player_timer));
        MusicTimeActivity time = Robolectric.buildActivity(MusicTimeActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) time.findViewById(R.id.music_time_recyclerview);
        MusicTestUtil.text(rows, 2, R.id.item_music_time);

        MusicTestUtil.click(rows.findViewHolderForAdapterPosition(1).itemView);
        // Row 2 stores 20, which replaces row 1's value, so the one-minute countdown does not
        // pause playback at 61 seconds.
        MusicTestUtil.click(rows.findViewHolderForAdapterPosition(2).itemView);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(service.isPlaying());
        assertEquals(20, SpUtil.getIntOrDefault(time, "music_time_task", 0));
    }

    @Test
    public void theSleepAlarmPausesTheSoundPlaying() {
        playFirstSound();
        // Starts TimeoutService with action timeout; the sound pauses but stays the current one.
        Robolectric.buildService(TimeoutService.class, new Intent().putExtra("action", "timeout")).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(service.isPlaying());
        assertEquals("大悲咒", service.getCurrentMusic().getTitle());
    }

    /**
     * The notification shows the sound, and its buttons send the service what drives it (play /
     * pause, next, close). The media-button and status-bar receivers, as their code says, act on
     * nothing.
     */
    @Test
    public void theNotificationButtonsDriveThePlayer() {
        playFirstSound();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Applies the content view of notification id 0 to a real view tree so its buttons can be
        // found.
        View notification = shadowOf(manager).getNotification(0).contentView.apply(service, new FrameLayout(service));
        // Shown in a window as the notification shade shows it, so its buttons are laid out.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(notification);
        assertEquals("大悲咒", ((TextView) notification.findViewById(R.id.tv_custom_song_name)).getText().toString());

        notificationButton(notification, R.id.btn_custom_play);
        assertFalse(service.isPlaying());
        notificationButton(notification, R.id.btn_custom_play);
        assertTrue(service.isPlaying());
        notificationButton(notification, R.id.btn_custom_next);
        assertEquals("心经", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());

        // A media-button pause and a status-bar play/pause are both sent; playback is still on
        // afterwards.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(StatusBarReceiver.ACTION_STATUS_BAR)
                .putExtra(StatusBarReceiver.EXTRA, StatusBarReceiver.ACTION_PLAY_PAUSE));
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());

        // Close stops playback and leaves no notification posted.
        notificationButton(notification, R.id.btn_custom_close);
        assertFalse(service.isPlaying());
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * Taps a notification button: the service gets the intent its PendingIntent holds.
     */
    private void notificationButton(View notification, int id) {
        // Cleared so the next started service read is the one this click sends.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Screens.click(notification.findViewById(id));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicPlayerService.class.getName(), sent.getComponent().getClassName());
        // Robolectric records the started service without running it, so the intent is delivered
        // to the service here.
        service.onStartCommand(sent, 0, 1);
        ShadowLooper.idleMainLooper();
    }
}
