/*
 * Opens a group's speak-setting screen with speak type 2 and checks that the switch starts
 * selected. After one tap, the switch shows the new state at once. The request that follows sends
 * the group id and the value 4.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupSpeakActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * A group's speak switch: it starts from the extra and a tap sends the new state for the group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSpeakActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void idle() {
        // Drains posted work so the tap's queued tasks do not run into the next test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTapSilencesTheGroup() {
        server.answer("Group.GroupCanSpeakSet", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSpeakActivity.class)
                .putExtra("group_id", 12).putExtra("group_speak_type", 2);
        GroupSpeakActivity activity = Robolectric.buildActivity(GroupSpeakActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(R.id.group_speak).isSelected());

        Screens.click(activity.findViewById(R.id.group_speak));

        // The switch flips on the tap itself, before any answer from the server arrives.
        assertFalse(activity.findViewById(R.id.group_speak).isSelected());
        // The request is sent asynchronously after the tap, so the test polls until it appears.
        waitFor(() -> !server.calls("Group.GroupCanSpeakSet").isEmpty());
        StandInServer.Call call = server.calls("Group.GroupCanSpeakSet").get(0);
        assertEquals(12, call.params.get(0).getAsInt());
        // The new state is sent as the second parameter. Here it is 4.
        assertEquals(4, call.params.get(1).getAsInt());
    }
}
