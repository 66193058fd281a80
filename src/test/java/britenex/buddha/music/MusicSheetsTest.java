/*
 * Tests the sheet pages as the music group opens them. open builds the group from an intent
 * carrying a page number and extras, then uses MusicTestUtil.next to build the page the group
 * started from that same intent. The group is kept in a field because some pages hand later
 * navigation back to it. The tests cover loading and switching the sheet list, listing and playing
 * a sheet's sounds, and ending the group with the back button after the page above has been
 * closed.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The sheet list (group page 11) and a sheet's detail (group page 12 with the sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSheetsTest {
    private static StandInServer server;
    private MusicPlayerService service;
    /**
     * Set by open; tests read the group's started intents from it, and the last test checks that
     * it is finishing.
     */
    private MusicActivityGroupNew group;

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
            // Registers both sound URLs with a 180000 ms duration and no preparation delay so the
            // shadow player can play them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    @After
    public void stopProgressTimer() {
        // Cancels the service's timer after each test so it does not run into the next one.
        service.cancelLrcTimer();
    }

    private <T extends Activity> T open(Class<T> page, Intent groupIntent) {
        group = MusicTestUtil.group(groupIntent);
        return MusicTestUtil.next(group, page);
    }

    @Test
    public void theSheetListLoadsEachKindAndOpensASheet() {
        // Two replies are prepared: the recommended list is loaded first, and the type list is
        // loaded only after a type tab is tapped.
        server.answer("Sound.SoundSheetRecommandList", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\"},{\"Id\":6,\"Title\":\"晚课\"}]}");
        server.answer("Sound.TypeSoundSheetList", "{\"Rows\":[{\"Id\":7,\"Title\":\"六字大明咒\"}]}");
        // Group page 11 with "music_sheet_type" 0 opens the sheet list, which first asks
        // Sound.SoundSheetRecommandList and shows its two rows.
        MusicSheetActivity sheets = open(MusicSheetActivity.class, MusicTestUtil.groupIntent(11).putExtra("music_sheet_type", 0));
        RecyclerView list = (RecyclerView) sheets.findViewById(R.id.sheet_music_lists);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("晚课", MusicTestUtil.text(list, 1, R.id.item_sheet_title));

        // Tapping the zhenyan tab replaces the two rows with the single row that
        // Sound.TypeSoundSheetList returns.
        MusicTestUtil.click(sheets.findViewById(R.id.sheet_type_zhenyan));
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The tab sends 4 as its type, and the header takes the tab's name.
        assertEquals(4, MusicTestUtil.lastCall(server, "Sound.TypeSoundSheetList").params.get(0).getAsInt());
        assertEquals(sheets.getString(R.string.music_sheet_type_zhenyan), ((TextView) sheets.findViewById(R.id.music_type_name)).getText().toString());
        assertEquals("六字大明咒", MusicTestUtil.text(list, 0, R.id.item_sheet_title));

        MusicTestUtil.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The detail page is started by the group, not by the sheet page, so the group's shadow
        // holds the intent, carrying the tapped sheet with id 7.
        Intent detail = shadowOf(group).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getId());
    }

    @Test
    public void aSheetListsItsSoundsAndPlaysThemAll() {
        server.answer("Sound.SoundListInSheet", MusicHomeTest.SOUNDS);
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(7);
        sheet.setTitle("六字大明咒");
        // Group page 12 receives the sheet under "music_sheet_model"; its id 7 is what the sound
        // request sends and its title fills the header.
        SheetDetailActivity detail = open(SheetDetailActivity.class, MusicTestUtil.groupIntent(12).putExtra("music_sheet_model", sheet));
        RecyclerView sounds = (RecyclerView) detail.findViewById(R.id.sheet_music_lists);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        assertEquals(7, MusicTestUtil.lastCall(server, "Sound.SoundListInSheet").params.get(0).getAsInt());
        assertEquals("六字大明咒", ((TextView) detail.findViewById(R.id.sheet_detail_name)).getText().toString());
        assertEquals("心经", MusicTestUtil.text(sounds, 1, R.id.item_music_name));

        // Play-all queues the whole list (two sounds) and starts the first one, "大悲咒", while the
        // second row shows "心经".
        MusicTestUtil.click(detail.findViewById(R.id.music_play_layout));

        assertTrue(service.isPlaying());
        assertEquals("大悲咒", service.getCurrentMusic().getTitle());
        assertEquals(2, service.getPlayableMusics().size());
        // Here the player page is started by the detail page, not the group.
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("大悲咒", ((DtoSanskritSound) player.getSerializableExtra("sanskrit_sound")).getTitle());
    }

    @Test
    public void afterBackingOutOfTheTopPageTheCloseMessageEndsThePageBelow() {
        server.answer("Sound.SoundSheetRecommandList", "{\"Rows\":[{\"Id\":5,\"Title\":\"早课\"}]}");
        MusicSheetActivity sheets = open(MusicSheetActivity.class, MusicTestUtil.groupIntent(11).putExtra("music_sheet_type", 0));
        RecyclerView list = (RecyclerView) sheets.findViewById(R.id.sheet_music_lists);
        MusicTestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        MusicTestUtil.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The detail page is built from the intent the group started when the row was tapped, as
        // the system would do.
        ActivityController<SheetDetailActivity> detail = Robolectric.buildActivity(SheetDetailActivity.class, shadowOf(group).getNextStartedActivity()).setup();
        // Finishing and then driving the detail page through pause, stop and destroy does what the
        // back button does to the page above.
        detail.get().finish();
        detail.pause().stop().destroy();

        // Back on the sheet list, which is now the top page, must close the group beneath it.
        MusicTestUtil.click(sheets.findViewById(R.id.title_back));

        assertTrue(group.isFinishing());
    }
}
