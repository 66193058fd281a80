package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MuiscRankActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.music.activity.MusicHomeNewV2Activity;
import britenex.buddha.music.activity.MusicSearchActivity;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.activity.SheetManagerActivity;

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

import java.util.List;

/**
 * The music home as the app's tabs open it: the music group (no extras) with the home on top.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicHomeTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static final String SOUNDS = "{\"Rows\":["
            + "{\"Id\":1,\"Title\":\"大悲咒\",\"Singer\":\"黄慧音\",\"Url\":\"http://127.0.0.1/1.mp3\"},"
            + "{\"Id\":2,\"Title\":\"心经\",\"Singer\":\"齐豫\",\"Url\":\"http://127.0.0.1/2.mp3\"}]}";

    private MusicActivityGroupNew group;

    @Before
    public void bindPlayer() throws Exception {
        MusicTestUtil.playerService();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    private MusicHomeNewActivity openHome() {
        group = Robolectric.buildActivity(MusicActivityGroupNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivityGroupNew.class)).setup().get();
        Intent home = shadowOf(group).getNextStartedActivity();
        assertEquals(MusicHomeNewActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MusicHomeNewActivity.class, home).setup().get();
    }

    @Test
    public void showsTheNewSoundsAndTheRecommendedSheets() {
        server.answer("Sound.NewSoundList", SOUNDS);
        server.answer("Sound.IndexSountSheetRecommand", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\",\"TotalSongs\":3}]}");
        MusicHomeNewActivity home = openHome();
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        RecyclerView sheets = (RecyclerView) home.findViewById(R.id.head_recycleview);

        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2 && sheets.getAdapter().getItemCount() == 1);
        assertEquals(10, MusicTestUtil.lastCall(server, "Sound.NewSoundList").params.get(1).getAsInt());
        assertEquals("大悲咒", MusicTestUtil.text(sounds, 0, R.id.item_music_name));
        assertEquals("齐豫", MusicTestUtil.text(sounds, 1, R.id.item_music_type));
        assertEquals("早课", MusicTestUtil.text(sheets, 0, R.id.item_sheet_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.song_sheet).getVisibility());
    }

    @Test
    public void theShortcutsOpenTheirPagesInTheGroup() {
        MusicHomeNewActivity home = openHome();

        MusicTestUtil.click(home.findViewById(R.id.head_song_rank));
        assertEquals(MuiscRankActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        MusicTestUtil.click(home.findViewById(R.id.head_song_sheet));
        Intent sheets = shadowOf(group).getNextStartedActivity();
        assertEquals(MusicSheetActivity.class.getName(), sheets.getComponent().getClassName());
        assertEquals(0, sheets.getIntExtra("music_sheet_type", -1));
        MusicTestUtil.click(home.findViewById(R.id.song_news));
        assertEquals(NewMusicsActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        MusicTestUtil.click(home.findViewById(R.id.title_img1));
        assertEquals(MusicSearchActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());

        MusicTestUtil.click(home.findViewById(R.id.title_back));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMinePageListsMySheetsAndLeadsToThem() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"早课\",\"TotalSongs\":4}]}");
        MusicHomeNewActivity home = openHome();
        View mine = ((ViewPager) home.findViewById(R.id.view_pager)).getChildAt(1);
        RecyclerView sheets = (RecyclerView) mine.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> {
            sheets.measure(0, 0);
            sheets.layout(0, 0, 1080, 5000);
            return MusicTestUtil.findText(sheets, "早课") != null;
        });

        View row = MusicTestUtil.findText(sheets, "早课");
        while (row.getParent() != sheets) {
            row = (View) row.getParent();
        }
        MusicTestUtil.click(row);
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());
        assertTrue(detail.getBooleanExtra("isMySheet", false));

        MusicTestUtil.click(mine.findViewById(R.id.song_sheet_add));
        assertEquals(CreateSheetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MusicTestUtil.click(mine.findViewById(R.id.head_sheet_manager));
        Intent manager = shadowOf(home).getNextStartedActivity();
        assertEquals(SheetManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(1, ((List<?>) manager.getSerializableExtra("music_my_sheet_list")).size());
    }

    /**
     * The second home (registered, started by nothing in the app): recommended sheets over tabs of
     * sounds by kind, the second tab first.
     */
    @Test
    public void theNewHomeShowsSheetsAndTheSoundsOfEachKind() {
        server.answer("Sound.IndexSountSheetRecommand", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\"}]}");
        server.answer("Sound.ListAllByType", SOUNDS);
        openHome();
        MusicHomeNewV2Activity home = Robolectric.buildActivity(MusicHomeNewV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicHomeNewV2Activity.class)).setup().get();
        RecyclerView sheets = (RecyclerView) home.findViewById(R.id.head_recycleview);
        View kinds = home.findViewById(R.id.music_type_layout).getRootView();
        MusicTestUtil.waitFor(() -> sheets.getAdapter().getItemCount() == 1 && MusicTestUtil.findText(kinds, "心经") != null);
        assertTrue(server.calls("Sound.ListAllByType").stream().anyMatch(call -> call.params.get(0).getAsInt() == 1));
        assertEquals("早课", MusicTestUtil.text(sheets, 0, R.id.item_sheet_title));

        MusicTestUtil.click(sheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());
    }
}
