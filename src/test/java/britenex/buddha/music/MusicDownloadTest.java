package britenex.buddha.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.DownloadSuccessActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;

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
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    private static MusicActivityGroupNew group(int page) {
        return Robolectric.buildActivity(MusicActivityGroupNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivityGroupNew.class).putExtra("music_activity_group", page)).setup().get();
    }

    @Test
    public void aSoundDownloadedFromItsMenuIsListedInTheDownloads() throws Exception {
        byte[] audio = "ID3 sound".getBytes(StandardCharsets.UTF_8);
        String url = server.url() + "/music/dabei.mp3";
        server.file("music/dabei.mp3", audio);
        server.answer("Sound.NewSoundList", "{\"Rows\":[{\"Id\":1,\"Title\":\"大悲咒\",\"Url\":\"" + url + "\"}]}");
        MusicActivityGroupNew group = group(0);
        MusicHomeNewActivity home = Robolectric.buildActivity(MusicHomeNewActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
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

        DownloadSuccessActivity downloads = Robolectric.buildActivity(DownloadSuccessActivity.class,
                shadowOf(group(14)).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) downloads.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("大悲咒", MusicTestUtil.text(list, 0, R.id.item_music_name));
        assertEquals(downloads.getString(R.string.total_music, 1), ((TextView) downloads.findViewById(R.id.type_text1)).getText().toString());
    }
}
