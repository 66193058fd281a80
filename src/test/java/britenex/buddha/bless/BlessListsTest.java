/*
 * Covers the bless template list and the record of sent blessings against a StandInServer started
 * once for the class. Each test sets a user, scripts the list answer, builds the activity and
 * waits for the adapter count, then measures and lays out the list so rows exist before searching
 * them by text. The record test enters edit mode from the title button and shows that delete with
 * nothing selected only toasts and sends nothing; it then selects both rows, confirms the dialog
 * and checks the comma-joined ids sent. A record whose content has no colon is listed with its
 * whole text as title.
 */
package britenex.buddha.bless;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Bless templates of one kind, and the record of sent blessings with its deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class BlessListsTest {
    /**
     * Shared by every test in the class, so recorded calls pile up across them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void moreBlessListsTheTemplatesOfItsTypeAndOpensTheEditor() {
        MainApplication.userInfo = new UserInfo();
        server.answer("SendBlessLog.ListSendBlessTemplate", "[{\"Id\":3,\"Title\":\"新年快乐\",\"PicUrl\":\"\"},{\"Id\":4,\"Title\":\"生日快乐\",\"PicUrl\":\"\"}]");
        // type_id 2 is the kind; it goes out as the first param of the template request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreBlessActivity.class).putExtra("type_id", 2);
        MoreBlessActivity activity = Robolectric.buildActivity(MoreBlessActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInServer.Call call = server.calls("SendBlessLog.ListSendBlessTemplate").get(0);
        assertEquals(2, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());

        list.measure(0, 0);
        // Laid out 480 by 2000 so both rows fit and findViewHolderForAdapterPosition finds a
        // holder at position 1.
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(Screens.find(row.findViewById(R.id.layout), "生日快乐"));
        Screens.click(row.findViewById(R.id.layout));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBlessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, ((DtoSendBlessTemplateBean) next.getSerializableExtra("data")).getId());
    }

    @Test
    public void recordsAreListedAndDeletingNeedsASelectionThenSendsTheSelectedIds() {
        MainApplication.userInfo = new UserInfo();
        // Two records with IdNo 12 and 40; each content is split at its colon, and the part before
        // it is shown as the title.
        server.answer("SendBlessLog.ListSendBlessLog", "[{\"IdNo\":\"12\",\"BlessContents\":\"新年:平安\",\"CreateTime\":\"2026-12-01 10:00:00\"},"
                + "{\"IdNo\":\"40\",\"BlessContents\":\"生日:吉祥\",\"CreateTime\":\"2026-12-02 10:00:00\"}]");
        server.answer("SendBlessLog.DelSendBlessLogList", "true");
        BlessRecordActivity activity = Robolectric.buildActivity(BlessRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, server.calls("SendBlessLog.ListSendBlessLog").get(0).params.get(0).getAsInt());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The first row shows the part before its colon as a text of its own.
        assertNotNull(Screens.find(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout), "新年"));

        // title_text1 switches edit mode, and its label reads cancel while editing.
        TextView edit = (TextView) activity.findViewById(R.id.title_text1);
        Screens.click(edit);
        // Each click is followed by draining the main looper, so its posted effects land before
        // the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.cancel), edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());

        // Delete with no selection only toasts, so the server must hold no delete call.
        Screens.click(activity.findViewById(R.id.delete));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.select_delete_content), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("SendBlessLog.DelSendBlessLogList").isEmpty());

        // The selector marks both rows, which is why the later delete sends both ids.
        Screens.click(activity.findViewById(R.id.selector_tv));
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.delete));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The confirm button is found by its text in the dialog, and the first match is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        Screens.click(found.get(0));
        // The success toast is polled, as the delete call answers in the background.
        waitFor(() -> activity.getString(R.string.reply_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // The selected ids go out as one comma-joined string, in list order: 12 then 40.
        assertEquals("12,40", server.calls("SendBlessLog.DelSendBlessLogList").get(0).params.get(0).getAsString());
        // A last drain lets work queued by the delete run before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRecordWithoutAColonIsListedWithItsTextAsTitle() {
        MainApplication.userInfo = new UserInfo();
        server.answer("SendBlessLog.ListSendBlessLog", "[{\"IdNo\":\"7\",\"BlessContents\":\"平安\",\"CreateTime\":\"2026-12-01 10:00:00\"}]");
        BlessRecordActivity activity = Robolectric.buildActivity(BlessRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);

        assertNotNull(Screens.find(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout), "平安"));
    }
}
