/*
 * Robolectric tests for lyrics. The server serves .lrc files, and the player page or
 * MusicDownLoadManage downloads them to a local path that the editor later reads. Saving in the
 * editor with changed text uploads the new lyrics and calls Sound.UpdateSoundLyric with the
 * sound's id, title and a lyrics address. With nothing changed, saving sends nothing and shows a
 * toast. With only a new title, the call keeps the original lyrics URL. Each test binds the player
 * service and registers the one playable Url, and the lyric timer is cancelled afterwards.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicEditActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.manage.MusicDownLoadManage;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;

/**
 * Lyrics: the player page fetches a sound's lyrics and offers to edit them; the editor shows
 * them, uploads the edited lyrics and sends them with the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLyricsTest {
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
        // Gives ShadowMediaPlayer a 180000 ms duration and no preparation delay for the only Url
        // that is played, so the player page can start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/1.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    @After
    public void stopProgressTimer() {
        service.cancelLrcTimer();
    }

    @Test
    public void thePlayerShowsTheLyricsAndTheirEditorSendsTheChange() {
        // Two timed lines. The editor is expected to show them without their time tags, joined by
        // a newline.
        server.file("lrc/dabei.lrc", "[00:01.00]南无喝啰怛那哆啰夜耶\n[00:05.00]南无阿唎耶\n".getBytes(StandardCharsets.UTF_8));
        server.answer("Sound.UpdateSoundLyric", "1");
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(1);
        sound.setTitle("大悲咒");
        sound.setSinger("黄慧音");
        sound.setUrl("http://127.0.0.1/1.mp3");
        // The lyrics address points at the file just registered on this server.
        sound.setSongWordsUrl(server.url() + "/lrc/dabei.lrc");
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound)).setup().get();
        // The lyrics page is the player pager's second child.
        View lrcPage = ((ViewPager) player.findViewById(R.id.music_player_pager)).getChildAt(1);
        MusicDownLoadManage downloads = MusicDownLoadManage.getInstance(player);

        // The lyrics must be downloaded to a local path before the page decides whether to offer
        // editing.
        MusicTestUtil.waitFor(() -> downloads.getLrcPath(sound) != null);
        MusicTestUtil.waitFor(service::isPlaying);
        assertEquals(View.VISIBLE, lrcPage.findViewById(R.id.eidt_lrc).getVisibility());
        // With lyrics present, the edit control shows and the no-lyrics tip is hidden.
        assertEquals(View.GONE, lrcPage.findViewById(R.id.no_lrc_tip).getVisibility());

        MusicTestUtil.click(lrcPage.findViewById(R.id.eidt_lrc));
        Intent edit = shadowOf(player).getNextStartedActivity();
        assertEquals(MusicEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the intent the player started, so it receives exactly the
        // extras the player passed.
        MusicEditActivity editor = Robolectric.buildActivity(MusicEditActivity.class, edit).setup().get();
        EditText text = (EditText) editor.findViewById(R.id.eidt_lrc);
        assertEquals("南无喝啰怛那哆啰夜耶\n南无阿唎耶", text.getText().toString());

        text.setText("南无喝啰怛那哆啰夜耶\n南无阿唎耶\n婆卢羯帝烁钵啰耶");
        // title_text1 saves the edited text.
        MusicTestUtil.click(editor.findViewById(R.id.title_text1));

        MusicTestUtil.waitFor(editor::isFinishing);
        // The newest upload holds the edited text exactly, with no time tags added back.
        assertEquals("南无喝啰怛那哆啰夜耶\n南无阿唎耶\n婆卢羯帝烁钵啰耶", new String(server.uploads().get(server.uploads().size() - 1).content, StandardCharsets.UTF_8));
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.UpdateSoundLyric");
        assertEquals(1, call.params.get(0).getAsInt());
        assertEquals("大悲咒", call.params.get(1).getAsString());
        // Parameter 0 carries the sound id, parameter 1 the title, and parameter 3 an address
        // ending in .lrc. Parameter 2 is not checked.
        assertTrue(call.params.get(3).getAsString(), call.params.get(3).getAsString().endsWith(".lrc"));
    }

    @Test
    public void unchangedLyricsWithNoOtherChangeAreNotSent() {
        server.file("lrc/xinjing.lrc", "[00:01.00]观自在菩萨\n".getBytes(StandardCharsets.UTF_8));
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(2);
        sound.setTitle("心经");
        sound.setSongWordsUrl(server.url() + "/lrc/xinjing.lrc");
        // The lyrics are downloaded without a player page, so the editor finds them on disk when
        // it opens.
        MusicDownLoadManage.getInstance(RuntimeEnvironment.getApplication()).downloadLrc(sound);
        MusicTestUtil.waitFor(() -> MusicDownLoadManage.getInstance(RuntimeEnvironment.getApplication()).getLrcPath(sound) != null);
        // The current number of UpdateSoundLyric calls. After the save below, the count must still
        // be the same.
        int sent = server.calls("Sound.UpdateSoundLyric").size();
        MusicEditActivity editor = Robolectric.buildActivity(MusicEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicEditActivity.class).putExtra("sanskrit_sound", sound)).setup().get();
        assertEquals("观自在菩萨", ((EditText) editor.findViewById(R.id.eidt_lrc)).getText().toString());

        MusicTestUtil.click(editor.findViewById(R.id.title_text1));

        // Saving unchanged lyrics with no other change only shows this toast.
        assertEquals(editor.getString(R.string.music_input_music_content), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.calls("Sound.UpdateSoundLyric").size());
        // Back then closes the editor without sending anything.
        MusicTestUtil.click(editor.findViewById(R.id.title_back));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNewTitleKeepsTheUnchangedLyrics() {
        server.file("lrc/wangsheng.lrc", "[00:01.00]南无阿弥多婆夜\n".getBytes(StandardCharsets.UTF_8));
        server.answer("Sound.UpdateSoundLyric", "1");
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(3);
        sound.setTitle("往生咒");
        sound.setSongWordsUrl(server.url() + "/lrc/wangsheng.lrc");
        MusicDownLoadManage.getInstance(RuntimeEnvironment.getApplication()).downloadLrc(sound);
        MusicTestUtil.waitFor(() -> MusicDownLoadManage.getInstance(RuntimeEnvironment.getApplication()).getLrcPath(sound) != null);
        MusicEditActivity editor = Robolectric.buildActivity(MusicEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicEditActivity.class).putExtra("sanskrit_sound", sound)).setup().get();

        ((EditText) editor.findViewById(R.id.edit_music_name)).setText("拔一切业障根本得生净土陀罗尼");
        MusicTestUtil.click(editor.findViewById(R.id.title_text1));

        MusicTestUtil.waitFor(editor::isFinishing);
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.UpdateSoundLyric");
        assertEquals("拔一切业障根本得生净土陀罗尼", call.params.get(1).getAsString());
        // With unchanged lyrics, parameter 3 stays the original lyrics URL.
        assertEquals(server.url() + "/lrc/wangsheng.lrc", call.params.get(3).getAsString());
    }
}
