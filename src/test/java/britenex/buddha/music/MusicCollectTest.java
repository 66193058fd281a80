package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.music.activity.MyMusicCollectActivity;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Collecting a sound from its menu, and my collection (group message 375, no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicCollectTest {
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
    public void bindPlayer() throws Exception {
        MusicTestUtil.playerService();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    private static RecyclerView homeSounds() {
        server.answer("Sound.NewSoundList", MusicHomeTest.SOUNDS);
        MusicActivityGroupNew group = Robolectric.buildActivity(MusicActivityGroupNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivityGroupNew.class)).setup().get();
        MusicHomeNewActivity home = Robolectric.buildActivity(MusicHomeNewActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        MusicTestUtil.text(sounds, 1, R.id.item_music_name);
        return sounds;
    }

    @Test
    public void aSoundIsCollectedFromItsMenu() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.SoundCollection", "true");
        RecyclerView sounds = homeSounds();

        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_music_menu));
        MusicTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_collection));

        MusicTestUtil.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.SoundCollection");
        assertEquals("2", call.params.get(0).getAsString());
        assertEquals(1, call.params.get(1).getAsInt());
    }

    @Test
    public void collectingNeedsALogin() {
        int sent = server.calls("Sound.SoundCollection").size();
        RecyclerView sounds = homeSounds();

        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_music_menu));
        MusicTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_collection));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(sent, server.calls("Sound.SoundCollection").size());
    }

    @Test
    public void myCollectionListsTheSoundsAndClearsThem() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.SoundCollectionList", MusicHomeTest.SOUNDS);
        server.answer("Sound.SoundCollectionClear", "true");
        MyMusicCollectActivity activity = Robolectric.buildActivity(MyMusicCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMusicCollectActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        assertEquals("大悲咒", MusicTestUtil.text(sounds, 0, R.id.item_music_name));

        server.answer("Sound.SoundCollectionList", "{\"Rows\":[]}");
        MusicTestUtil.click(activity.findViewById(R.id.title_text1));

        MusicTestUtil.waitFor(() -> "清空歌曲成功".equals(ShadowToast.getTextOfLatestToast()));
        MusicTestUtil.waitFor(() -> activity.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }
}
