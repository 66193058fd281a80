/*
 * Robolectric tests open the music home pages against a local server and check what the screens
 * show and what each tap starts. Before opening a screen, a test registers the JSON reply for each
 * server method that screen calls. It then polls until the asynchronously filled lists reach the
 * expected size, and reads the intents started on the group or on the page itself. One server is
 * shared by the whole class, and each test binds the player service first. Tests that need a login
 * set the static MainApplication.userInfo before opening a page, and logOut clears it afterwards.
 * The sutra fragments are not placed by any app screen, so host() puts them into an activity's
 * layout slot.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.DownloadSuccessActivity;
import britenex.buddha.music.activity.MuiscRankActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewActivity;
import britenex.buddha.music.activity.MusicHomeNewV2Activity;
import britenex.buddha.music.activity.MusicSearchActivity;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.activity.SheetManagerActivity;
import britenex.buddha.music.adapter.MusicHomeNewV2PagerAdapter;
import britenex.buddha.music.dialog.MusicMebuNewDialog;
import britenex.buddha.music.fragment.MusicHomeFJYYFragment;
import britenex.buddha.music.fragment.MusicMineFJYYFragment;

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

import java.util.List;

/**
 * The music home as the app's tabs open it: the music group (no extras) with the home on top.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicHomeTest {
    /**
     * The whole class shares one server. A later answer for the same method name replaces what the
     * next requests receive, and the load-more test relies on this to serve a second page.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any activity, so the first request of the first test already finds
        // it listening.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Two sound rows shared with MusicListsTest. Their Url values are the same two sources that
     * MusicListsTest registers with ShadowMediaPlayer, so those sounds can actually be prepared
     * and played.
     */
    static final String SOUNDS = "{\"Rows\":["
            + "{\"Id\":1,\"Title\":\"大悲咒\",\"Singer\":\"黄慧音\",\"Url\":\"http://127.0.0.1/1.mp3\"},"
            + "{\"Id\":2,\"Title\":\"心经\",\"Singer\":\"齐豫\",\"Url\":\"http://127.0.0.1/2.mp3\"}]}";

    /**
     * Set by openHome. Taps on the home's own views start activities that are recorded on this
     * group, so the asserts read shadowOf(group) rather than the home.
     */
    private MusicActivityGroupNew group;

    @Before
    public void bindPlayer() throws Exception {
        // Binds the player service before any page opens, so pages that play or list sounds find
        // it already there.
        MusicTestUtil.playerService();
        // as on a phone, a screen the manifest does not declare does not start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void logOut() {
        // userInfo is static, so a test that logs in would otherwise leave the next test logged
        // in.
        MainApplication.userInfo = null;
    }

    private MusicHomeNewActivity openHome() {
        // The group is kept in the field before the home is fetched, so later asserts and
        // newHome() can find it.
        group = MusicTestUtil.group(MusicTestUtil.groupIntent(0));
        // Takes the activity that the group started next and requires it to be
        // MusicHomeNewActivity.
        return MusicTestUtil.next(group, MusicHomeNewActivity.class);
    }

    @Test
    public void showsTheNewSoundsAndTheRecommendedSheets() {
        // Only new sounds and recommended sheets are answered, because these are the two lists the
        // home asks for on opening.
        server.answer("Sound.NewSoundList", SOUNDS);
        server.answer("Sound.IndexSountSheetRecommand", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\",\"TotalSongs\":3}]}");
        MusicHomeNewActivity home = openHome();
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        RecyclerView sheets = (RecyclerView) home.findViewById(R.id.head_recycleview);

        // Both lists load off the main thread. Asserting before their adapters reach 2 and 1 items
        // would read empty lists.
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2 && sheets.getAdapter().getItemCount() == 1);
        // The home's NewSoundList request must carry 10 as its second parameter.
        assertEquals(10, MusicTestUtil.lastCall(server, "Sound.NewSoundList").params.get(1).getAsInt());
        assertEquals("大悲咒", MusicTestUtil.text(sounds, 0, R.id.item_music_name));
        // item_music_type of row 1 shows the second sound's Singer value, not its title.
        assertEquals("齐豫", MusicTestUtil.text(sounds, 1, R.id.item_music_type));
        assertEquals("早课", MusicTestUtil.text(sheets, 0, R.id.item_sheet_title));
        // The sheet header becomes visible only once the one recommended sheet has arrived.
        assertEquals(View.VISIBLE, home.findViewById(R.id.song_sheet).getVisibility());
    }

    @Test
    public void theShortcutsOpenTheirPagesInTheGroup() {
        // No sheet reply is registered here. Only the new-sounds list has to fill so that its
        // header exists to be clicked.
        server.answer("Sound.NewSoundList", SOUNDS);
        MusicHomeNewActivity home = openHome();
        RecyclerView sounds = (RecyclerView) home.findViewById(R.id.recycler_view);
        // The new sounds' header (song_news) shows once there are new sounds.
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);

        // getNextStartedActivity consumes the intent it returns. Each click must therefore be
        // followed by its own check, in the same order as the clicks.
        MusicTestUtil.click(home.findViewById(R.id.head_song_rank));
        assertEquals(MuiscRankActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        MusicTestUtil.click(home.findViewById(R.id.head_song_sheet));
        Intent sheets = shadowOf(group).getNextStartedActivity();
        assertEquals(MusicSheetActivity.class.getName(), sheets.getComponent().getClassName());
        // The sheet list must receive type 0. The default of -1 makes a missing extra fail the
        // assert instead of passing as 0.
        assertEquals(0, sheets.getIntExtra("music_sheet_type", -1));
        MusicTestUtil.click(home.findViewById(R.id.song_news));
        assertEquals(NewMusicsActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        MusicTestUtil.click(home.findViewById(R.id.title_img1));
        assertEquals(MusicSearchActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());

        // Back on the home finishes it, rather than starting another page through the group.
        MusicTestUtil.click(home.findViewById(R.id.title_back));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMinePageListsMySheetsAndLeadsToThem() {
        // An empty UserInfo is enough for the mine page to treat the user as logged in and request
        // MySoundSheet.
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"早课\",\"TotalSongs\":4}]}");
        MusicHomeNewActivity home = openHome();
        // The mine page is the pager's second child.
        View mine = ((ViewPager) home.findViewById(R.id.view_pager)).getChildAt(1);
        RecyclerView sheets = (RecyclerView) mine.findViewById(R.id.recycler_view);
        // Robolectric does not lay views out by itself, so the list has no bound rows to search.
        // Each poll measures the list and lays it out in a 1080 by 5000 pixel box, which binds the
        // rows.
        MusicTestUtil.waitFor(() -> {
            sheets.measure(0, 0);
            sheets.layout(0, 0, 1080, 5000);
            return MusicTestUtil.findText(sheets, "早课") != null;
        });

        View row = MusicTestUtil.findText(sheets, "早课");
        // The search finds the title TextView. The loop climbs to the view that is a direct child
        // of the list, which is the row holding the click listener.
        while (row.getParent() != sheets) {
            row = (View) row.getParent();
        }
        MusicTestUtil.click(row);
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The sheet model passed on is the answered row, so its id is 3.
        assertEquals(3, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());
        // A sheet from my own list is opened with isMySheet true. The default of false makes a
        // missing extra fail.
        assertTrue(detail.getBooleanExtra("isMySheet", false));

        MusicTestUtil.click(mine.findViewById(R.id.song_sheet_add));
        // Unlike the row taps, the add and manager buttons start their pages on the home itself,
        // so these intents are read from shadowOf(home).
        assertEquals(CreateSheetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MusicTestUtil.click(mine.findViewById(R.id.head_sheet_manager));
        Intent manager = shadowOf(home).getNextStartedActivity();
        assertEquals(SheetManagerActivity.class.getName(), manager.getComponent().getClassName());
        // The manager receives the list of my sheets, which here holds the one answered row.
        assertEquals(1, ((List<?>) manager.getSerializableExtra("music_my_sheet_list")).size());
    }

    /**
     * The second home (registered, started by nothing in the app): recommended sheets over tabs of
     * sounds by kind, the second tab first.
     */
    @Test
    public void theNewHomeShowsSheetsAndTheSoundsOfEachKind() {
        // The new home requests recommended sheets and the sounds of each kind through
        // ListAllByType. Both answers are needed before its lists fill.
        server.answer("Sound.IndexSountSheetRecommand", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\"}]}");
        server.answer("Sound.ListAllByType", SOUNDS);
        openHome();
        // Opened after openHome, so the group field is set. The sheet tap below is then checked on
        // that group.
        MusicHomeNewV2Activity home = MusicTestUtil.newHome();
        RecyclerView sheets = (RecyclerView) home.findViewById(R.id.head_recycleview);
        // The search starts from the root view, so the sound rows are found in whichever tab page
        // holds them.
        View kinds = home.findViewById(R.id.music_type_layout).getRootView();
        MusicTestUtil.waitFor(() -> sheets.getAdapter().getItemCount() == 1 && MusicTestUtil.findText(kinds, "心经") != null);
        // Several kinds may be requested, so it is enough that one ListAllByType call carries 1 as
        // its first parameter.
        assertTrue(server.calls("Sound.ListAllByType").stream().anyMatch(call -> call.params.get(0).getAsInt() == 1));
        assertNotNull(MusicTestUtil.findText(sheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout), "早课"));

        // Here the listener sits on the row's inner layout view, not on the item view itself.
        MusicTestUtil.click(sheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());
    }

    /**
     * The sutra-and-mantra home and mine pages are placed by no screen of the app: each is put
     * into a music page's fragment slot the way the pages place theirs.
     */
    private static DownloadSuccessActivity host(BaseFragment fragment) {
        // setup() takes the host activity through create, start and resume, so its fragment slot
        // exists before the replace.
        DownloadSuccessActivity host = Robolectric.buildActivity(DownloadSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadSuccessActivity.class)).setup().get();
        host.switchFragmentForReplace(R.id.layout, fragment);
        // Runs the pending main-looper work so the fragment is attached and its views can be found
        // by the host's findViewById.
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void theSutraHomeShowsNewSoundsAndSheetsAndOpensTheirPages() {
        server.answer("Sound.NewSoundList", SOUNDS);
        server.answer("Sound.IndexSountSheetRecommand", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\",\"TotalSongs\":3}]}");
        // The fragment shows the same two lists as the home, so it gets the same two answers.
        DownloadSuccessActivity host = host(MusicHomeFJYYFragment.newInstance());
        RecyclerView sounds = (RecyclerView) host.findViewById(R.id.recycler_view);
        RecyclerView sheets = (RecyclerView) host.findViewById(R.id.head_recycleview);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2 && sheets.getAdapter().getItemCount() == 1);
        assertEquals("心经", MusicTestUtil.text(sounds, 1, R.id.item_music_name));
        assertEquals("早课", MusicTestUtil.text(sheets, 0, R.id.item_sheet_title));
        assertEquals(View.VISIBLE, host.findViewById(R.id.song_sheet).getVisibility());

        MusicTestUtil.click(host.findViewById(R.id.head_song_rank));
        // The rank shortcut opens a music group with group page 16, the value MusicListsTest uses
        // for the rankings.
        assertEquals(16, shadowOf(host).getNextStartedActivity().getIntExtra("music_activity_group", -1));
        // In this fragment the sheet row's item view itself takes the click.
        MusicTestUtil.click(sheets.findViewHolderForAdapterPosition(0).itemView);
        Intent sheet = shadowOf(host).getNextStartedActivity();
        assertEquals(MusicActivityGroupNew.class.getName(), sheet.getComponent().getClassName());
        // A sheet opens a new music group with 12 as its group page and carries the tapped sheet
        // model.
        assertEquals(12, sheet.getIntExtra("music_activity_group", -1));
        assertEquals(5, ((SoundSheetModel) sheet.getSerializableExtra("music_sheet_model")).getId());
    }

    @Test
    public void theSutraMinePageShowsMyAndCollectedSheetsWithTheirCounts() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"早课\",\"TotalSongs\":4}]}");
        server.answer("Sound.SoundSheetCollectionList", "{\"Rows\":[{\"Id\":7,\"Title\":\"晚课\",\"TotalSongs\":2}]}");
        // The counts answered here feed the create and collection labels. The wait below ends only
        // when the collection label reads "(1)".
        server.answer("Sound.GetSoundMyInfo", "{\"TotalSoundSheetCreate\":1,\"TotalSoundSheetCollection\":1}");
        DownloadSuccessActivity host = host(MusicMineFJYYFragment.newInstance());
        RecyclerView sheets = (RecyclerView) host.findViewById(R.id.recycler_view);
        TextView collected = (TextView) host.findViewById(R.id.music_minne_collection_sheet);
        MusicTestUtil.waitFor(() -> {
            sheets.measure(0, 0);
            sheets.layout(0, 0, 1080, 5000);
            return MusicTestUtil.findText(sheets, "早课") != null && collected.getText().toString().endsWith("(1)");
        });
        // The create label is the string resource followed by the TotalSoundSheetCreate count in
        // parentheses. With a count of 1 it ends in "(1)".
        assertEquals(host.getString(R.string.music_sheet_mine_create) + "(1)",
                ((TextView) host.findViewById(R.id.music_minne_create_sheet)).getText().toString());

        // Switching to collected sheets changes the adapter's rows. The list has to be laid out
        // again before it is searched.
        MusicTestUtil.click(collected);
        sheets.measure(0, 0);
        sheets.layout(0, 0, 1080, 5000);
        assertNotNull(MusicTestUtil.findText(sheets, "晚课"));
        // The add button is hidden while the collected sheets are shown.
        assertEquals(View.GONE, host.findViewById(R.id.song_sheet_add).getVisibility());

        MusicTestUtil.click(host.findViewById(R.id.head_song_download));
        Intent downloads = shadowOf(host).getNextStartedActivity();
        assertEquals(MusicActivityGroupNew.class.getName(), downloads.getComponent().getClassName());
        // Downloads open a music group with 14 as its group page.
        assertEquals(14, downloads.getIntExtra("music_activity_group", -1));
    }

    @Test
    public void loadingMoreOnTheSutraMinePageAddsTheNextPages() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"早课\"}]}");
        server.answer("Sound.SoundSheetCollectionList", "{\"Rows\":[{\"Id\":7,\"Title\":\"晚课\"}]}");
        MusicMineFJYYFragment mine = MusicMineFJYYFragment.newInstance();
        DownloadSuccessActivity host = host(mine);
        RecyclerView sheets = (RecyclerView) host.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> shows(sheets, "早课"));
        MusicTestUtil.click(host.findViewById(R.id.music_minne_collection_sheet));
        MusicTestUtil.waitFor(() -> shows(sheets, "晚课"));

        // New replies for both methods, so the next page of each list brings different rows than
        // the first.
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":4,\"Title\":\"日课\"}]}");
        server.answer("Sound.SoundSheetCollectionList", "{\"Rows\":[{\"Id\":8,\"Title\":\"午课\"}]}");
        // Called directly while the collected tab is showing, instead of scrolling to the end of
        // the list.
        mine.onLoadMore();
        MusicTestUtil.waitFor(() -> shows(sheets, "午课"));
        // The first collected row is still shown, so the new page was appended rather than swapped
        // in.
        assertTrue(shows(sheets, "晚课"));
        // After switching back, the created tab also shows its next row next to its first one.
        MusicTestUtil.click(host.findViewById(R.id.music_minne_create_sheet));
        MusicTestUtil.waitFor(() -> shows(sheets, "日课"));
        assertTrue(shows(sheets, "早课"));
    }

    /**
     * Measures the list and lays it out before each search, because rows are only bound after
     * layout. It returns whether any bound row shows the text.
     */
    private static boolean shows(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return MusicTestUtil.findText(list, text) != null;
    }

    /**
     * The new home's mine page lists my sheets and the recommended ones; a tapped sheet opens in
     * the group, a sheet's menu offers edit and delete, and "delete" opens the manager on my sheets.
     */
    @Test
    public void theNewMinePageListsMyAndRecommendedSheets() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"早课\",\"TotalSongs\":4}]}");
        server.answer("Sound.IndexSountSheetRecommand", "{\"Rows\":[{\"Id\":5,\"Title\":\"晚课\"}]}");
        openHome();
        MusicHomeNewV2Activity home = MusicTestUtil.newHome();
        // The mine fragment's view is taken through the pager adapter's item 1, not through the
        // pager's children as in the older home.
        View mine = ((MusicHomeNewV2PagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getView();
        RecyclerView mySheets = (RecyclerView) mine.findViewById(R.id.recycler_view);
        RecyclerView recommended = (RecyclerView) mine.findViewById(R.id.recommend_recycler_view);
        // My sheets and the recommended sheets load separately, so the test waits for both.
        MusicTestUtil.waitFor(() -> mySheets.getAdapter().getItemCount() == 1 && recommended.getAdapter().getItemCount() == 1);
        assertEquals("早课", MusicTestUtil.text(mySheets, 0, R.id.item_sheet_title));
        assertEquals("晚课", MusicTestUtil.text(recommended, 0, R.id.item_sheet_title));

        MusicTestUtil.click(recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(5, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());
        // A recommended sheet is opened with isMySheet false, and one of my sheets with true.
        assertFalse(detail.getBooleanExtra("isMySheet", false));
        MusicTestUtil.click(mySheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        assertTrue(shadowOf(group).getNextStartedActivity().getBooleanExtra("isMySheet", false));
        // The row's menu button opens a MusicMebuNewDialog, which is found as the latest dialog
        // shown.
        MusicTestUtil.click(mySheets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_music_menu));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MusicMebuNewDialog && menu.isShowing());
        assertTrue(menu.findViewById(R.id.music_menu_edit).isShown() && menu.findViewById(R.id.music_menu_delete).isShown());

        MusicTestUtil.click(mine.findViewById(R.id.delete_myself_create_sheet));
        // The manager starts only after some asynchronous work. peekNextStartedActivity waits for
        // the intent without consuming it, so the next line can still take it.
        MusicTestUtil.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent manager = shadowOf(home).getNextStartedActivity();
        assertEquals(SheetManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(1, ((List<?>) manager.getSerializableExtra("music_my_sheet_list")).size());
    }
}
