/*
 * Drives the new-sounds screen reached from group 15 against a shared server that answers each
 * named call with canned JSON. Before each test, setUp gives the shadow media player a 180000 ms
 * duration for both mp3 URLs and answers the list and my-sheets calls. tearDown then cancels the
 * lyric timer and clears the global user, so neither carries into the next test. The tests cover
 * listing and play-all, an empty list, and the batch page that sends the chosen sound ids to a
 * chosen sheet.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The new sounds (group page 15): listed and played all, and their batch page adds the chosen
 * sounds to one of my sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMusicsTest {
    /**
     * Started once for the class and stopped after its last test, so an answer set in one test
     * stays until something replaces it.
     */
    private static StandInServer server;
    /**
     * Fetched again in each setUp; the tests read its playing state, its current sound and its
     * queue.
     */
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
        // ShadowMediaPlayer fails a data source it has no media info for, so both URLs get 180000
        // ms with a 0 ms preparation delay and can start as soon as the looper idles.
        for (String url : new String[]{"http://127.0.0.1/1.mp3", "http://127.0.0.1/2.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        // Set again for every test because anEmptyListClosesTheLoadingAndShowsTheEmptyTip replaces
        // it with an empty list, and the server outlives each test.
        server.answer("Sound.NewSoundList", MusicHomeTest.SOUNDS);
        // The sheet chooser lists these two rows; the test picks row 1, so id 4 is expected as the
        // add call's first parameter.
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"早课\"},{\"Id\":4,\"Title\":\"晚课\"}]}");
    }

    @After
    public void tearDown() {
        service.cancelLrcTimer();
        MainApplication.userInfo = null;
    }

    /**
     * Steps from the group screen to the NewMusicsActivity it starts, then waits until the list
     * holds both rows, so callers read rows only after the load has finished.
     */
    private NewMusicsActivity open() {
        NewMusicsActivity activity = MusicTestUtil.next(MusicTestUtil.group(MusicTestUtil.groupIntent(15)), NewMusicsActivity.class);
        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.sheet_music_lists);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        return activity;
    }

    @Test
    public void theNewSoundsAreListedAndPlayedAll() {
        NewMusicsActivity activity = open();
        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.sheet_music_lists);
        assertEquals("心经", MusicTestUtil.text(sounds, 1, R.id.item_music_name));
        // The group number from the intent must reach the list call as its second parameter, at
        // index 1.
        assertEquals(15, MusicTestUtil.lastCall(server, "Sound.NewSoundList").params.get(1).getAsInt());

        MusicTestUtil.click(activity.findViewById(R.id.music_play_layout));
        // Idling the main looper lets the service prepare and start the first sound before the
        // asserts run.
        ShadowLooper.idleMainLooper();

        assertTrue(service.isPlaying());
        assertEquals("大悲咒", service.getCurrentMusic().getTitle());
        // Play-all queues every listed row: 2 rows give a queue of 2 that starts at row 0.
        assertEquals(2, service.getPlayableMusics().size());
    }

    @Test
    public void anEmptyListClosesTheLoadingAndShowsTheEmptyTip() {
        // Only this test sees the empty list, because setUp restores the two-sound answer for the
        // next test.
        server.answer("Sound.NewSoundList", "{\"Rows\":[]}");
        NewMusicsActivity activity = MusicTestUtil.next(MusicTestUtil.group(MusicTestUtil.groupIntent(15)), NewMusicsActivity.class);
        // The latest dialog is the loading dialog, and it must close even when no rows come back.
        MusicTestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.no_data_tip), ((TextView) activity.findViewById(R.id.no_data_tip)).getText().toString());
    }

    @Test
    public void theChosenSoundsAreAddedToMySheet() {
        // A non-null user lets the add-to-sheet flow run; tearDown sets the field back to null.
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.AddSoundListToSheet", "true");
        MusicTestUtil.click(open().findViewById(R.id.sheet_manager));
        // The batch page is started as a new activity, so its intent is taken from the application
        // and built by hand with setup().
        Intent batch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultipleActivity.class.getName(), batch.getComponent().getClassName());
        MultipleActivity multiple = Robolectric.buildActivity(MultipleActivity.class, batch).setup().get();
        RecyclerView sounds = (RecyclerView) multiple.findViewById(R.id.recyclerview);
        assertEquals("大悲咒", MusicTestUtil.text(sounds, 0, R.id.item_music_name));

        // With nothing chosen, joining only shows the prompt toast and opens no chooser.
        MusicTestUtil.click(multiple.findViewById(R.id.join_music_list));
        assertEquals(multiple.getString(R.string.music_sheet_add_tip), ShadowToast.getTextOfLatestToast());

        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));
        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item));
        MusicTestUtil.click(multiple.findViewById(R.id.join_music_list));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView mySheets = (RecyclerView) chooser.findViewById(R.id.item_bottom_List_view);
        // The chooser loads the user's sheets on its own, so the test waits for both rows before
        // reading them.
        MusicTestUtil.waitFor(() -> mySheets.getAdapter().getItemCount() == 2);
        assertEquals("晚课", MusicTestUtil.text(mySheets, 1, R.id.item_sheet_name));
        MusicTestUtil.click(mySheets.findViewHolderForAdapterPosition(1).itemView);

        // Picking a sheet sends the add call and closes the batch page, so isFinishing shows that
        // the call has gone out.
        MusicTestUtil.waitFor(multiple::isFinishing);
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.AddSoundListToSheet");
        assertEquals(4, call.params.get(0).getAsInt());
        // The two chosen sounds' ids are sent as one comma-joined string, "1,2".
        assertEquals("1,2", call.params.get(1).getAsString());
    }
}
