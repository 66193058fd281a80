/*
 * Opens the search page directly and checks two paths against a StandInServer shared by the class.
 * Tapping a hot keyword sends that keyword to both Sound.SearchSound and Sound.SearchSoundSheet.
 * The keyword area then hides while the sound and sheet results show, and pressing clear brings it
 * back with the keyword in the history. A keyword made only of blanks shows the hint toast and
 * sends no search.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.music.activity.MusicSearchActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The music search as the group opens it (message 216, no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static MusicSearchActivity open() {
        return Robolectric.buildActivity(MusicSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicSearchActivity.class)).setup().get();
    }

    @Test
    public void aHotKeywordSearchesSoundsAndSheetsAndIsRemembered() {
        // Two hot keywords are offered; the test taps the first, "大悲".
        server.answer("Sound.ListSoundHotKeyWords", "{\"Rows\":[{\"KeyWords\":\"大悲\"},{\"KeyWords\":\"心经\"}]}");
        server.answer("Sound.SearchSound", MusicHomeTest.SOUNDS);
        server.answer("Sound.SearchSoundSheet", "{\"Rows\":[{\"Id\":5,\"Title\":\"大悲咒合集\",\"TotalSongs\":4}]}");
        MusicSearchActivity activity = open();
        View hot = activity.findViewById(R.id.music_hot_search);
        // The hot keywords arrive asynchronously, so the test waits until the tapped text exists
        // as a view.
        MusicTestUtil.waitFor(() -> MusicTestUtil.findText(hot, "大悲") != null);

        MusicTestUtil.click(MusicTestUtil.findText(hot, "大悲"));

        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.music_search_recyclerview);
        RecyclerView sheets = (RecyclerView) activity.findViewById(R.id.sheet_search_recyclerview);
        // Both result lists must be filled before checking: two sounds from MusicHomeTest.SOUNDS
        // and one sheet from the reply above.
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2 && sheets.getAdapter().getItemCount() == 1);
        // The tapped keyword is sent unchanged as the first parameter of each search.
        assertEquals("大悲", MusicTestUtil.lastCall(server, "Sound.SearchSound").params.get(0).getAsString());
        assertEquals("大悲", MusicTestUtil.lastCall(server, "Sound.SearchSoundSheet").params.get(0).getAsString());
        // While results show, the keyword area (hot words and history) is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.music_search_keyword_layout).getVisibility());
        assertEquals("心经", MusicTestUtil.text(sounds, 1, R.id.item_music_name));
        assertEquals("大悲咒合集", MusicTestUtil.text(sheets, 0, R.id.item_sheet_title));

        MusicTestUtil.click(activity.findViewById(R.id.search_clear));
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.music_history_search);
        // After one search the history holds exactly one entry, and the list may show only after
        // some posted work, hence the wait.
        MusicTestUtil.waitFor(() -> history.getVisibility() == View.VISIBLE && history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_search_keyword_layout).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        MusicSearchActivity activity = open();
        // The number of searches sent so far is counted first, because the server also records
        // calls from other tests in the class.
        int sent = server.calls("Sound.SearchSound").size();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("  ");

        // The search button sees two spaces, which the page treats as an empty keyword.
        MusicTestUtil.click(activity.findViewById(R.id.search_btn));

        assertEquals(activity.getString(R.string.music_search_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_search_keyword_layout).getVisibility());
        // No new Sound.SearchSound call means the refusal happens before any request.
        assertEquals(sent, server.calls("Sound.SearchSound").size());
    }
}
