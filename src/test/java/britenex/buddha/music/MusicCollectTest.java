/*
 * Runs the music screens' collection paths against a shared server, with the player service bound
 * before every test. Sounds are collected from a row's menu on the music home, which is opened
 * through MusicActivityGroupNew. MyMusicCollectActivity lists, opens and clears collected sounds
 * and sheets. One test posts two reload events back to back and checks the sounds are listed only
 * once. Toasts and recorded server calls are polled through MusicTestUtil.waitFor, and the static
 * user is cleared after every test.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.music.activity.MyMusicCollectActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.adapter.MyMusicCollectPagerAdapter;
import britenex.buddha.music.fragment.MyMusicCollectFragment;

import buddha.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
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

import java.lang.reflect.Field;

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
        // Binds the player service before each test; the screens below are opened only after it.
        MusicTestUtil.playerService();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    /**
     * Opens the group with intent 0, takes the MusicHomeNewActivity it starts, and waits until the
     * home list shows two sounds.
     */
    private static RecyclerView homeSounds() {
        server.answer("Sound.NewSoundList", MusicHomeTest.SOUNDS);
        MusicHomeNewActivity home = MusicTestUtil.next(MusicTestUtil.group(MusicTestUtil.groupIntent(0)), MusicHomeNewActivity.class);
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
        // The first param arrives as a string, not a number; the second is 1.
        assertEquals("2", call.params.get(0).getAsString());
        assertEquals(1, call.params.get(1).getAsInt());
    }

    @Test
    public void collectingNeedsALogin() {
        // The server is shared, so the count from earlier tests is kept; the check at the end
        // confirms that no new call was made.
        int sent = server.calls("Sound.SoundCollection").size();
        RecyclerView sounds = homeSounds();

        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_music_menu));
        MusicTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_collection));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        // Without a login, the login screen is started from the application context, so the start
        // is read from the application's shadow.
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
        // Runs the work queued on the main looper during setup, so the collection's load can
        // start.
        ShadowLooper.idleMainLooper();
        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        assertEquals("大悲咒", MusicTestUtil.text(sounds, 0, R.id.item_music_name));

        // The list is set to empty before clearing, so the reload after the clear shows the
        // no-data layout.
        server.answer("Sound.SoundCollectionList", "{\"Rows\":[]}");
        // title_text1 clears whichever tab is showing; tab 0 holds the sounds.
        MusicTestUtil.click(activity.findViewById(R.id.title_text1));

        MusicTestUtil.waitFor(() -> "清空歌曲成功".equals(ShadowToast.getTextOfLatestToast()));
        MusicTestUtil.waitFor(() -> activity.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * My collection opened from "collected" on the new home's mine page: its sheets tab lists the
     * collected sheets, a tapped one opens in the group, and clearing empties the tab.
     */
    @Test
    public void theCollectedSheetsTabListsOpensAndClears() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.SoundSheetCollectionList", "{\"Rows\":[{\"Id\":7,\"Title\":\"晚课\",\"TotalAudition\":37}]}");
        MusicActivityGroupNew group = MusicTestUtil.group(MusicTestUtil.groupIntent(0));
        // Takes the activity the group starts on launch off the queue, so the start read next
        // comes from the "collected" tap.
        shadowOf(group).getNextStartedActivity();
        MusicTestUtil.click(MusicTestUtil.newHome().findViewById(R.id.collection_layout));
        MyMusicCollectActivity activity = MusicTestUtil.next(group, MyMusicCollectActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Tab 1 of the pager holds the sheets; its fragment's view is read directly.
        View tab = ((MyMusicCollectPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView sheets = (RecyclerView) tab.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sheets.getAdapter().getItemCount() == 1);
        // SoundSheetCollectionList's first param is 1.
        assertEquals(1, MusicTestUtil.lastCall(server, "Sound.SoundSheetCollectionList").params.get(0).getAsInt());
        assertNotNull(MusicTestUtil.findText(sheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout), "晚课"));
        // item_music_type shows the sheet's TotalAudition, 37.
        assertEquals("37", MusicTestUtil.text(sheets, 0, R.id.item_music_type));

        MusicTestUtil.click(sheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        // A tapped sheet is started from the group, not from the collection screen, so the group's
        // queue is read.
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // SheetDetailActivity gets the sheet in "music_sheet_model", with the Id 7 from the reply.
        assertEquals(7, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());

        server.answer("Sound.ClearCollectionSoundSheet", "true");
        server.answer("Sound.SoundSheetCollectionList", "{\"Rows\":[]}");
        // Moves to the sheets tab so the clear below acts on sheets and calls
        // ClearCollectionSoundSheet.
        pager.setCurrentItem(1);
        MusicTestUtil.click(activity.findViewById(R.id.title_text1));
        MusicTestUtil.waitFor(() -> "清空歌单成功".equals(ShadowToast.getTextOfLatestToast()));
        MusicTestUtil.waitFor(() -> tab.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        // Once cleared, the adapter holds no rows as well as showing the no-data layout.
        assertEquals(0, sheets.getAdapter().getItemCount());
    }

    /**
     * A reload that comes while the last one is still loading (two sounds taken out of the
     * collection one after the other) lists the sounds once.
     */
    @Test
    public void aReloadWhileOneRunsListsTheSoundsOnce() throws Exception {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.SoundCollectionList", MusicHomeTest.SOUNDS);
        MyMusicCollectActivity activity = Robolectric.buildActivity(MyMusicCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMusicCollectActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        // Tab 0 is the sounds fragment whose private loadTask field is read below.
        Object fragment = ((MyMusicCollectPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        Field task = MyMusicCollectFragment.class.getDeclaredField("loadTask");
        task.setAccessible(true);

        EventBus.getDefault().post(new EventBusMessage(376));
        // Captures the task the first event started, before the second event is posted while it
        // may still be running.
        AsyncTask<?, ?, ?> first = (AsyncTask<?, ?, ?>) task.get(fragment);
        EventBus.getDefault().post(new EventBusMessage(376));

        // Waits both for the first task and for Screens.ended to report the fragment's loadTask
        // done, so any load the second event started has also settled.
        MusicTestUtil.waitFor(() -> first.getStatus() == AsyncTask.Status.FINISHED && Screens.ended(fragment, "loadTask"));
        // Still two rows, not four: the overlapping reload did not add the same sounds again.
        assertEquals(2, sounds.getAdapter().getItemCount());
    }
}
