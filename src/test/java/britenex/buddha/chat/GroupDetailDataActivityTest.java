/*
 * Tests the group-data editing screen along two paths: the server accepts a rename, or it refuses
 * one. Both go through renameTo, which builds the screen from intent extras, checks the name and
 * description shown, and types a new name into the edit dialog and confirms it. Each test then
 * registers either an answer or an error for Group.UpdateGroupInfo before renaming. It checks
 * whether the screen finishes and which toast appears.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupDetailDataActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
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
 * Editing a group's data, opened from its detail: the name and description passed in show; a new
 * name typed in the dialog is sent for the group and the screen closes; a refusal from the server
 * is shown and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailDataActivityTest {
    /**
     * Shared by both tests. Each test registers its own outcome for Group.UpdateGroupInfo before
     * renaming, and the later registration replaces the earlier one.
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

    /**
     * Lets the main looper run ButterKnife's re-enabling of clicks after the last tap.
     */
    @After
    public void releaseClicks() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns as soon as the confirm button is tapped, without waiting for the server. The caller
     * decides what to wait for.
     */
    private static GroupDetailDataActivity renameTo(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailDataActivity.class)
                .putExtra("group_id", 7).putExtra("group_name", "念佛群").putExtra("group_des", "每日念佛")
                .putExtra("group_type", 2000);
        GroupDetailDataActivity activity = Robolectric.buildActivity(GroupDetailDataActivity.class, intent).setup().get();
        assertEquals("念佛群", ((TextView) activity.findViewById(R.id.group_name)).getText().toString());
        assertEquals("每日念佛", ((TextView) activity.findViewById(R.id.group_dec)).getText().toString());

        Screens.click(activity.findViewById(R.id.group_name_layout));
        // The dialog opened by tapping the name row is taken to be the most recent one Robolectric
        // has seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gcdialog_edit)).setText(name);
        Screens.click(dialog.findViewById(R.id.gcdialog_sure));
        return activity;
    }

    @Test
    public void aNewNameIsSentAndTheScreenCloses() {
        server.answer("Group.UpdateGroupInfo", "true");
        GroupDetailDataActivity activity = renameTo("念佛共修群");

        // Finishing the activity is the signal that the update succeeded.
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("Group.UpdateGroupInfo").get(0);
        assertEquals(7, call.params.get(0).getAsInt());
        assertEquals("念佛共修群", call.params.get(1).getAsString());
        // The update is sent as group id, new name, then an empty third parameter.
        assertEquals("", call.params.get(2).getAsString());
        assertEquals(activity.getString(R.string.common_update_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalIsShownAndTheScreenStays() {
        // Makes the call fail with this message. The test expects that exact text to be shown as a
        // toast.
        server.error("Group.UpdateGroupInfo", "群名称已存在");
        GroupDetailDataActivity activity = renameTo("禅修群");

        // The toast arrives only after the failed response is handled, so the test polls for it
        // before comparing.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("群名称已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
