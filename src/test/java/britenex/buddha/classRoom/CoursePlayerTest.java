/*
 * Runs the course player with the real music player service bound in and the audio served by the
 * local server. openPlayer rebuilds the app's singletons, binds the service, opens the player at
 * episode 0 and waits for playback. Each test therefore begins with the first episode playing. The
 * tests drive next, last, play and download through clicks, then read the outcome from the
 * service, the views and the download database.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The course player plays the episode opened through the music player service: next and last
 * move through the course's episodes (an unbought one is refused), the button pauses and
 * resumes, and the episode is downloaded.
 */
public class CoursePlayerTest extends ServerScreenTest {
    /**
     * Three episodes under an unbought course: 81 is bought, 82 costs 0, and 83 costs 100 and is
     * not bought. From 81 this gives a free next episode and, by wrapping backwards, an unbought
     * last one.
     */
    private static final String COURSE = "{\"Id\":8,\"Title\":\"心经讲解\",\"SubTitle\":\"十讲\",\"UpdateCourseNums\":3,"
            + "\"IsBuy\":0,\"BestPrice\":1000,\"ListCourseSubInfo\":["
            + "{\"Id\":81,\"Title\":\"第一讲\",\"ResUrl\":\"http://127.0.0.1/c1.mp3\",\"Duration\":60,\"IsBuy\":1,\"BestPrice\":100},"
            + "{\"Id\":82,\"Title\":\"第二讲\",\"ResUrl\":\"http://127.0.0.1/c2.mp3\",\"Duration\":60,\"BestPrice\":0},"
            + "{\"Id\":83,\"Title\":\"第三讲\",\"ResUrl\":\"http://127.0.0.1/c3.mp3\",\"Duration\":60,\"BestPrice\":100}]}";
    /**
     * Built once per test in openPlayer; the tests read playback state from it directly.
     */
    private MusicPlayerService service;
    private CoursePlayDetailActivity activity;

    /**
     * The bytes served as c1.mp3, compared byte for byte with the downloaded file.
     */
    private static final byte[] AUDIO = "ID3 first lesson".getBytes(StandardCharsets.UTF_8);

    /**
     * The player service bound as the app binds it (the manages keep the first application they
     * were given, so they are made again for this test's application, which starts again as the
     * app starts), then the player opened at the first episode, served by the server.
     */
    @Before
    public void openPlayer() throws Exception {
        // Clears each manage's static instance by reflection, so getInstance below builds it again
        // with this test's application.
        for (Class<?> manage : new Class<?>[]{MusicPlayerManage.class, MusicDownLoadManage.class}) {
            Field instance = manage.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        ((MainApplication) app).onCreate();
        // Only the first episode's file is registered, and the download test fetches that one.
        server.file("c1.mp3", AUDIO);
        service = Robolectric.buildService(MusicPlayerService.class).create().get();
        // Registers the built service's binder, so a bindService for MusicPlayerService receives
        // this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.getBinder());
        // Until the service has its playable list, the call may throw a NullPointerException,
        // which is taken as not ready yet.
        waitFor(() -> {
            try {
                return service.getPlayableMusics() != null;
            } catch (NullPointerException notYetRead) {
                return false;
            }
        });
        // Every media source is reported as 60000 ms long with no preparation delay, matching the
        // 60-second Duration of each episode.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicPlayerManage.getInstance(app).bindService();
        // Idles the main looper so the work the bind posted has run before the activity is built.
        ShadowLooper.idleMainLooper();

        // Points every ResUrl at the running server before parsing.
        DtoCoursesInfoBean course = new Gson().fromJson(COURSE.replace("http://127.0.0.1", server.url()), DtoCoursesInfoBean.class);
        Intent intent = new Intent(app, CoursePlayDetailActivity.class)
                .putExtra("listCourseSubInfoBean", course.getListCourseSubInfo().get(0))
                .putExtra("dtoCoursesInfoBean", course)
                .putExtra("position", 0);
        activity = Robolectric.buildActivity(CoursePlayDetailActivity.class, intent).setup().get();
        waitFor(() -> service.isPlaying());
    }

    @After
    public void stopProgressTimer() {
        // The service's timer is cancelled after each test, so none is left scheduled when the
        // next test starts.
        service.cancelLrcTimer();
    }

    @Test
    public void nextAndLastPlayTheNeighbouringEpisodes() {
        assertEquals("第一讲", service.getCurrentMusic().getTitle());

        click(activity.findViewById(R.id.course_next));
        // Waits for both conditions, so the check covers a finished switch and not one that has
        // only begun.
        waitFor(() -> service.isPlaying() && "第二讲".equals(service.getCurrentMusic().getTitle()));
        assertEquals("第二讲", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        click(activity.findViewById(R.id.course_last));
        waitFor(() -> service.isPlaying() && "第一讲".equals(service.getCurrentMusic().getTitle()));
        assertEquals("第一讲", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anUnboughtEpisodeIsNotPlayedAndOffersItsPurchase() {
        // Going back from the first episode wraps to the third, which is not bought.
        click(activity.findViewById(R.id.course_last));
        assertEquals("第三讲", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertFalse(service.isPlaying());
        assertEquals("您还未购买该节小课,请购买后收听", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audition).getVisibility());
    }

    /**
     * From a fresh start (the music screens never opened): the episode is stored and fetched.
     */
    @Test
    public void theEpisodeIsDownloadedAndStored() throws Exception {
        String url = server.url() + "/c1.mp3";
        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(activity);
        // the database helper outlives each test's application: start with no sounds stored
        dao.deleteAll();
        MainApplication.userInfo = new UserInfo();
        click(activity.findViewById(R.id.download_layout));
        // not on Wi-Fi: the player asks first
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));

        // Waits until the database marks the download of that URL complete, then reads the saved
        // file from its stored path.
        waitFor(() -> dao.isDownloadCompleteByUrl(url));
        assertArrayEquals(AUDIO, Files.readAllBytes(Paths.get(dao.queryByUrl(url).getSavePath())));
        assertEquals(activity.getString(R.string.already_download), ((TextView) activity.findViewById(R.id.download_tv)).getText().toString());
    }

    @Test
    public void thePlayButtonPausesAndResumes() {
        ImageView play = (ImageView) activity.findViewById(R.id.play_or_stop);
        click(play);
        assertFalse(service.isPlaying());
        // While paused the button shows stop_course_play, and while playing it shows
        // start_course_play.
        assertEquals(R.drawable.stop_course_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        click(play);
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.start_course_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Resuming keeps the same first episode and does not move on.
        assertEquals("第一讲", service.getCurrentMusic().getTitle());
    }
}
