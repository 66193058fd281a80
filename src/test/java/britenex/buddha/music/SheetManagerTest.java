/*
 * Tests the page that manages the user's own sheets, opened with three sheets whose ids are 3, 4
 * and 5 and whose titles are "歌单3" to "歌单5". Choosing rows puts the count in the title, and the
 * delete button asks for confirmation before sending the chosen ids to Sound.DelSoundSheetList.
 * Once the server replies, the page shows a toast and finishes. With nothing chosen, the delete
 * button only shows a toast.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.activity.SheetManagerActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Managing the user's own sheets, as the mine page opens it (its sheets, "music_my_sheet_type").
 */
@RunWith(RobolectricTestRunner.class)
public class SheetManagerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static SheetManagerActivity open() {
        ArrayList<SoundSheetModel> sheets = new ArrayList<>();
        // Ids run from 3 to 5, so the row at position i holds id i + 3; this is why row 1 shows
        // "歌单4".
        for (int id = 3; id <= 5; id++) {
            SoundSheetModel sheet = new SoundSheetModel();
            sheet.setId(id);
            sheet.setTitle("歌单" + id);
            sheets.add(sheet);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheetManagerActivity.class)
                .putExtra("music_my_sheet_list", sheets).putExtra("music_my_sheet_type", true);
        return Robolectric.buildActivity(SheetManagerActivity.class, intent).setup().get();
    }

    @Test
    public void theChosenSheetsAreDeleted() {
        // A reply of "true" is the success the delete waits for.
        server.answer("Sound.DelSoundSheetList", "true");
        SheetManagerActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertEquals("歌单4", MusicTestUtil.text(list, 1, R.id.item_sheet_title));

        MusicTestUtil.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));
        // Rows 0 and 2 are tapped, which are ids 3 and 5; row 1 is left unchosen.
        MusicTestUtil.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item));
        // The title is the already_choose format string filled with the count of chosen rows, here
        // 2.
        assertEquals(String.format(activity.getString(R.string.already_choose), 2), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        MusicTestUtil.click(activity.findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text in the dialog's window, because the dialog's
        // views are not part of the activity.
        MusicTestUtil.click(MusicTestUtil.findText(confirm.getWindow().getDecorView(), activity.getString(R.string.sure)));

        // The delete request is answered asynchronously, so the test waits for the page to finish.
        MusicTestUtil.waitFor(activity::isFinishing);
        // The chosen ids are sent as one comma-joined string in row order, "3,5", with the skipped
        // id 4 left out.
        assertEquals("3,5", MusicTestUtil.lastCall(server, "Sound.DelSoundSheetList").params.get(0).getAsString());
        assertEquals(activity.getString(R.string.music_sheet_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingChosenIsNotDeleted() {
        // Calls already recorded by other tests in the class are counted first, so only new
        // requests are compared.
        int sent = server.calls("Sound.DelSoundSheetList").size();
        SheetManagerActivity activity = open();

        MusicTestUtil.click(activity.findViewById(R.id.delete));

        assertEquals(activity.getString(R.string.music_sheet_delete_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.calls("Sound.DelSoundSheetList").size());
        // The page stays open when the delete is refused.
        assertFalse(activity.isFinishing());
    }
}
