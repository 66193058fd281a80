package britenex.buddha.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.DownloadMusicActivity;
import britenex.buddha.music.activity.DownloadSuccessActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.utils.PathUtil;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Downloading a sound from its menu on the music home, and the downloads page (group page 14).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDownloadTest {
    private static StandInServer server;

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
        MusicTestUtil.playerService();
        MainApplication.userInfo = new UserInfo();
        // the database helper outlives each test's application: start with no sounds stored
        new DtoSanskritSoundDao(RuntimeEnvironment.getApplication()).deleteAll();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    private static MusicActivityGroupNew group(int page) {
        return MusicTestUtil.group(MusicTestUtil.groupIntent(page));
    }

    @Test
    public void aSoundDownloadedFromItsMenuIsListedInTheDownloads() throws Exception {
        byte[] audio = "ID3 sound".getBytes(StandardCharsets.UTF_8);
        String url = server.url() + "/music/dabei.mp3";
        server.file("music/dabei.mp3", audio);
        server.answer("Sound.NewSoundList", "{\"Rows\":[{\"Id\":1,\"Title\":\"大悲咒\",\"Url\":\"" + url + "\"}]}");
        MusicActivityGroupNew group = group(0);
        MusicHomeNewActivity home = MusicTestUtil.next(group, MusicHomeNewActivity.class);
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 1);
        MusicTestUtil.text(sounds, 0, R.id.item_music_name);

        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_music_menu));
        MusicTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_download));
        // not on Wi-Fi: the app asks first
        Dialog noWifi = ShadowDialog.getLatestDialog();
        MusicTestUtil.click(MusicTestUtil.findText(noWifi.getWindow().getDecorView(), home.getString(R.string.sure)));

        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        MusicTestUtil.waitFor(() -> dao.isDownloadCompleteByUrl(url));
        DtoSanskritSound stored = dao.queryByUrl(url);
        assertArrayEquals(audio, Files.readAllBytes(Paths.get(stored.getSavePath())));

        DownloadSuccessActivity downloads = MusicTestUtil.next(group(14), DownloadSuccessActivity.class);
        RecyclerView list = (RecyclerView) downloads.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("大悲咒", MusicTestUtil.text(list, 0, R.id.item_music_name));
        assertEquals(downloads.getString(R.string.total_music, 1), ((TextView) downloads.findViewById(R.id.type_text1)).getText().toString());
    }

    /**
     * The downloading list (from "downloading" on the new home's mine page) shows the unfinished
     * sounds; "start all" downloads them from their URL, and a finished one leaves the list.
     */
    @Test
    public void theDownloadingListStartsAllAndEmptiesAsTheyFinish() throws Exception {
        byte[] audio = "ID3 heart sutra".getBytes(StandardCharsets.UTF_8);
        String url = server.url() + "/music/xinjing.mp3";
        server.file("music/xinjing.mp3", audio);
        DtoSanskritSound pending = new DtoSanskritSound();
        pending.setId(2);
        pending.setTitle("心经");
        pending.setUrl(url);
        // queued before, as the menu's download does: its row keeps the path the file goes to
        pending.setSavePath(PathUtil.getMusicDir() + "xinjing.mp3");
        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        dao.insertIfAbsent(url, pending);
        MusicActivityGroupNew group = group(0);
        shadowOf(group).getNextStartedActivity();
        MusicTestUtil.click(MusicTestUtil.newHome().findViewById(R.id.download_layout));
        DownloadMusicActivity downloading = MusicTestUtil.next(group, DownloadMusicActivity.class);
        RecyclerView list = (RecyclerView) downloading.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("心经", MusicTestUtil.text(list, 0, R.id.item_music_name));
        assertEquals(downloading.getString(R.string.start_all), ((TextView) downloading.findViewById(R.id.type_text)).getText().toString());

        MusicTestUtil.click(downloading.findViewById(R.id.download_play_layout));
        View noData = downloading.findViewById(R.id.no_data_layout);
        MusicTestUtil.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(dao.isDownloadCompleteByUrl(url));
        assertArrayEquals(audio, Files.readAllBytes(Paths.get(pending.getSavePath())));
    }
}
