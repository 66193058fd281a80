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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.abstr.DownLoadAbstr;
import britenex.buddha.music.activity.DownloadMusicActivity;
import britenex.buddha.music.activity.DownloadSuccessActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.music.fragment.DownLoadingFragment;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import buddha.server.StandInServer;

import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloading a sound from its menu on the music home, and the downloads page (group page 14).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDownloadTest {
    /**
     * One server for the whole class: tests register files and canned answers on it and build
     * every sound URL from its url().
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test, so url() is known when the tests build their sound URLs.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Same player-service setup that MusicPlayerTest uses; its result is not needed here.
        MusicTestUtil.playerService();
        // A fresh, empty UserInfo on the application's static field, put back to null in logOut so
        // no test sees another's.
        MainApplication.userInfo = new UserInfo();
        // the database helper outlives each test's application: start with no sounds stored
        new DtoSanskritSoundDao(RuntimeEnvironment.getApplication()).deleteAll();
        // as on a phone, a screen the manifest does not declare does not start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    /**
     * Page 0 opens the music home, and page 14 the downloads page whose DownloadSuccessActivity
     * the tests take next.
     */
    private static MusicActivityGroupNew group(int page) {
        return MusicTestUtil.group(MusicTestUtil.groupIntent(page));
    }

    @Test
    public void aSoundDownloadedFromItsMenuIsListedInTheDownloads() throws Exception {
        // The bytes the server serves, compared byte for byte with the saved file at the end.
        byte[] audio = "ID3 sound".getBytes(StandardCharsets.UTF_8);
        String url = server.url() + "/music/dabei.mp3";
        server.file("music/dabei.mp3", audio);
        // Canned list answer with a single row whose Url points at the file registered just above,
        // so the download fetches exactly those bytes.
        server.answer("Sound.NewSoundList", "{\"Rows\":[{\"Id\":1,\"Title\":\"大悲咒\",\"Url\":\"" + url + "\"}]}");
        MusicActivityGroupNew group = group(0);
        MusicHomeNewActivity home = MusicTestUtil.next(group, MusicHomeNewActivity.class);
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        // The list loads from the server in the background; waitFor polls until its one row is
        // there.
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 1);
        MusicTestUtil.text(sounds, 0, R.id.item_music_name);

        // The row's menu button opens a dialog, and the next click taps download inside that
        // latest dialog.
        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_music_menu));
        MusicTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_download));
        // not on Wi-Fi: the app asks first
        Dialog noWifi = ShadowDialog.getLatestDialog();
        // Confirms with the button whose text is the sure string.
        MusicTestUtil.click(MusicTestUtil.findText(noWifi.getWindow().getDecorView(), home.getString(R.string.sure)));

        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        // The download finishes asynchronously, so this waits until the DAO marks the URL complete
        // rather than checking at once.
        MusicTestUtil.waitFor(() -> dao.isDownloadCompleteByUrl(url));
        DtoSanskritSound stored = dao.queryByUrl(url);
        // The stored row's save path must hold exactly the served bytes.
        assertArrayEquals(audio, Files.readAllBytes(Paths.get(stored.getSavePath())));

        DownloadSuccessActivity downloads = MusicTestUtil.next(group(14), DownloadSuccessActivity.class);
        RecyclerView list = (RecyclerView) downloads.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("大悲咒", MusicTestUtil.text(list, 0, R.id.item_music_name));
        // The header formats total_music with the count of downloaded sounds, here 1.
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
        // Inserted straight into the table with no complete flag set, so it counts as unfinished
        // and shows on the downloading list.
        DtoSanskritSound pending = new DtoSanskritSound();
        pending.setId(2);
        pending.setTitle("心经");
        pending.setUrl(url);
        // queued before, as the menu's download does: its row keeps the path the file goes to
        pending.setSavePath(PathUtil.getMusicDir() + "xinjing.mp3");
        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        // Keyed by URL, so the row is added only if no row has this URL.
        dao.insertIfAbsent(url, pending);
        MusicActivityGroupNew group = group(0);
        // Pops the activity the group started first, so the next one read is the page the download
        // click opens.
        shadowOf(group).getNextStartedActivity();
        MusicTestUtil.click(MusicTestUtil.newHome().findViewById(R.id.download_layout));
        DownloadMusicActivity downloading = MusicTestUtil.next(group, DownloadMusicActivity.class);
        RecyclerView list = (RecyclerView) downloading.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("心经", MusicTestUtil.text(list, 0, R.id.item_music_name));
        // The action label reads start_all while a sound is pending.
        assertEquals(downloading.getString(R.string.start_all), ((TextView) downloading.findViewById(R.id.type_text)).getText().toString());

        // This layout is the start-all control; the pending row then downloads from its URL.
        MusicTestUtil.click(downloading.findViewById(R.id.download_play_layout));
        View noData = downloading.findViewById(R.id.no_data_layout);
        // The empty view shows only once the finished row has left the list.
        MusicTestUtil.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(dao.isDownloadCompleteByUrl(url));
        // The file lands at the path the row was queued with.
        assertArrayEquals(audio, Files.readAllBytes(Paths.get(pending.getSavePath())));
    }

    /**
     * URL of the sound aDeletedDownloadLeavesTheDownloads deletes; onEvent looks it up.
     */
    private String deleting;
    /**
     * One entry per type-50 message heard while this instance is registered: true if the row still
     * existed at that moment.
     */
    private final List<Boolean> storedAtReload = new ArrayList<>();

    /**
     * Event 50 has the download lists read again: whether the deleted sound's row was still
     * stored then.
     */
    @Subscribe
    public void onEvent(EventBusMessage message) {
        if (message.getType() == 50) {
            // Checks the table when the reload is asked for, not after it has run.
            storedAtReload.add(new DtoSanskritSoundDao(RuntimeEnvironment.getApplication()).existsByUrl(deleting));
        }
    }

    /**
     * Stores a sound row with its save path under the music dir, named by its title (for example
     * 心经.mp3), and no file behind it. Keyed by URL through insertIfAbsent, so callers use distinct
     * URLs.
     */
    private static DtoSanskritSound stored(String title, String url, boolean complete) {
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setTitle(title);
        sound.setUrl(url);
        sound.setSavePath(PathUtil.getMusicDir() + title + ".mp3");
        sound.setDownloadComplete(complete);
        new DtoSanskritSoundDao(RuntimeEnvironment.getApplication()).insertIfAbsent(url, sound);
        return sound;
    }

    /**
     * "Clear all" on the downloading list deletes the unfinished sounds, once confirmed, and the
     * list shows none; the downloaded ones stay.
     */
    @Test
    public void clearAllDeletesTheUnfinishedDownloads() {
        stored("心经", server.url() + "/music/xinjing.mp3", false);
        stored("金刚经", server.url() + "/music/jingang.mp3", false);
        // Two unfinished rows and one complete row: the downloading list must show 2.
        stored("大悲咒", server.url() + "/music/dabei.mp3", true);
        MusicActivityGroupNew group = group(0);
        shadowOf(group).getNextStartedActivity();
        MusicTestUtil.click(MusicTestUtil.newHome().findViewById(R.id.download_layout));
        DownloadMusicActivity downloading = MusicTestUtil.next(group, DownloadMusicActivity.class);
        RecyclerView list = (RecyclerView) downloading.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // title_text1 is the clear-all button; its label is checked before the click.
        TextView clearAll = (TextView) downloading.findViewById(R.id.title_text1);
        assertEquals(downloading.getString(R.string.clear_all), clearAll.getText().toString());
        MusicTestUtil.click(clearAll);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's button carries the submit_create_group string.
        MusicTestUtil.click(MusicTestUtil.findText(confirm.getWindow().getDecorView(), downloading.getString(R.string.submit_create_group)));

        View noData = downloading.findViewById(R.id.no_data_layout);
        MusicTestUtil.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        DtoSanskritSoundDao dao = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        // Both unfinished rows are gone, while the one complete row stays.
        assertTrue(dao.queryByDownloadComplete(false).isEmpty());
        assertEquals(1, dao.queryByDownloadComplete(true).size());
    }

    /**
     * A downloaded sound deleted from its menu leaves the downloads; the list is read again only
     * once its row is gone.
     */
    @Test
    public void aDeletedDownloadLeavesTheDownloads() {
        deleting = server.url() + "/music/dabei.mp3";
        stored("大悲咒", deleting, true);
        DownloadSuccessActivity downloads = MusicTestUtil.next(group(14), DownloadSuccessActivity.class);
        RecyclerView list = (RecyclerView) downloads.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Registered only after the first load, so only reloads caused by the delete are recorded.
        EventBus.getDefault().register(this);
        try {
            // Lays the list out at a fixed size so row 0 has a bound view holder to click.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            // download_more opens the row's menu; delete is then tapped, then the confirm dialog's
            // sure button.
            MusicTestUtil.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_more));
            MusicTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_delete));
            Dialog confirm = ShadowDialog.getLatestDialog();
            MusicTestUtil.click(MusicTestUtil.findText(confirm.getWindow().getDecorView(), downloads.getString(R.string.sure)));

            View noData = downloads.findViewById(R.id.no_data_layout);
            MusicTestUtil.waitFor(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(0, list.getAdapter().getItemCount());
            // Exactly one reload happened, and the row was already gone by then. A [true] would
            // mean the list was read before the delete; two entries would mean two reloads.
            assertEquals(Collections.singletonList(false), storedAtReload);
        } finally {
            // Unregistered in finally, so a failed assertion does not leave this instance
            // subscribed to the default bus.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The downloading tab made by its factory lists the unfinished sounds.
     */
    @Test
    public void theDownloadingTabFromItsFactoryListsTheUnfinishedSounds() {
        stored("心经", server.url() + "/music/xinjing.mp3", false);
        DownloadSuccessActivity host = MusicTestUtil.next(group(14), DownloadSuccessActivity.class);
        // commitNow attaches the fragment at once, so its list is there to find on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.layout, DownLoadingFragment.newInstance(0)).commitNow();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("心经", MusicTestUtil.text(list, 0, R.id.item_music_name));
    }

    /**
     * A download that finishes leaves the downloading list; the progress of one running below it
     * then shows on that one's row, which moved up.
     */
    @Test
    public void progressBelowAFinishedDownloadShowsOnItsOwnRow() throws Exception {
        // Title to URL: stored() uses the name as the title, so a row's shown name maps back to
        // its URL.
        Map<String, String> urls = new HashMap<>();
        for (String name : new String[]{"xinjing", "jingang", "dabei"}) {
            urls.put(name, stored(name, server.url() + "/music/" + name + ".mp3", false).getUrl());
        }
        MusicActivityGroupNew group = group(0);
        shadowOf(group).getNextStartedActivity();
        MusicTestUtil.click(MusicTestUtil.newHome().findViewById(R.id.download_layout));
        DownloadMusicActivity downloading = MusicTestUtil.next(group, DownloadMusicActivity.class);
        RecyclerView list = (RecyclerView) downloading.findViewById(R.id.recyclerview);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row order comes from the list, not from insertion, so the URLs are read from rows 0 and
        // 1.
        String finished = urls.get(MusicTestUtil.text(list, 0, R.id.item_music_name));
        String running = urls.get(MusicTestUtil.text(list, 1, R.id.item_music_name));

        // the downloader's events, as the list hears them
        Field callback = MusicDownLoadManage.class.getDeclaredField("downLoadCallback");
        callback.setAccessible(true);
        DownLoadAbstr events = (DownLoadAbstr) callback.get(MusicDownLoadManage.getInstance(downloading));
        // Row 0 completes and leaves the list; progress of 500 out of 1000 then arrives for the
        // sound that was on row 1.
        events.onCompleted(FileDownloader.getImpl().create(finished));
        events.onProgress(FileDownloader.getImpl().create(running), 500, 1000);

        // The running sound moved up to row 0.
        assertEquals(running, urls.get(MusicTestUtil.text(list, 0, R.id.item_music_name)));
        // Its bottom line shows the text Utils.formatSpeed gives for 0.
        assertEquals(Utils.formatSpeed(0), MusicTestUtil.text(list, 0, R.id.tv_download_list_item_bottom));
        // The row now at 1 shows a single space, so no progress text landed on the old position.
        assertEquals(" ", MusicTestUtil.text(list, 1, R.id.tv_download_list_item_bottom));
    }
}
