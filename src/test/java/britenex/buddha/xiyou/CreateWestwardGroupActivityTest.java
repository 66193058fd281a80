/*
 * Checks how the group-creation screen handles its submit button, using a StandInServer that
 * answers Qujing.CreateGroup. A non-empty name is sent as the call's first parameter, and the id
 * the server returns is passed on to the group screen as "group_id". An empty name is refused
 * before any call is made. A reply of -2 keeps the screen open and shows that the group already
 * exists. The server is shared by the whole class, so each test sets its answer before it clicks.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a Journey to the West step group, opened from the Journey's screen with no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWestwardGroupActivityTest {
    /**
     * One server serves every test in the class, so its recorded calls and answers carry over from
     * one test to the next.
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

    @Before
    public void clicksOn() throws Exception {
        // Clicks are switched on before each test so that Screens.click below reaches the views.
        Screens.enableClicks();
    }

    private static CreateWestwardGroupActivity open() {
        return Robolectric.buildActivity(CreateWestwardGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateWestwardGroupActivity.class)).setup().get();
    }

    @Test
    public void aNamedGroupIsCreatedAndOpened() {
        // The reply "31" becomes the new group's id, which is checked as the "group_id" extra
        // further down.
        server.answer("Qujing.CreateGroup", "31");
        CreateWestwardGroupActivity create = open();
        ((EditText) create.findViewById(R.id.group_name)).setText("取经小队");

        Screens.click(create.findViewById(R.id.submit));

        // The create call runs off the main thread, so the test waits for the screen to close
        // before it reads the results.
        Screens.waitFor(create::isFinishing);
        assertEquals("取经小队", server.calls("Qujing.CreateGroup").get(0).params.get(0).getAsString());
        Intent group = shadowOf(create).getNextStartedActivity();
        assertEquals(GroupWestwardActivity.class.getName(), group.getComponent().getClassName());
        // The default of 0 only comes back if the extra is missing, so 31 proves the server's
        // reply was passed on.
        assertEquals(31, group.getIntExtra("group_id", 0));
        assertEquals(create.getString(R.string.create_westward_group_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsRefusedAndAnExistingGroupTold() {
        CreateWestwardGroupActivity create = open();
        // The count is taken first because calls made by earlier tests stay recorded; the check is
        // that this click adds none.
        int sent = server.calls("Qujing.CreateGroup").size();
        Screens.click(create.findViewById(R.id.submit));
        assertEquals(create.getString(R.string.please_input_group_name), ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that the empty name was refused on the device and never sent.
        assertEquals(sent, server.calls("Qujing.CreateGroup").size());

        // The answer is set before the click, because the click sends the request right away.
        server.answer("Qujing.CreateGroup", "-2");
        ((EditText) create.findViewById(R.id.group_name)).setText("取经小队");
        Screens.click(create.findViewById(R.id.submit));
        String exists = create.getString(R.string.westward_group_exist);
        // The wait lasts until the "exists" toast appears, since the reply comes back
        // asynchronously.
        Screens.waitFor(() -> exists.equals(ShadowToast.getTextOfLatestToast()));
        // A duplicate name leaves the screen open so the user can pick another name.
        assertFalse(create.isFinishing());
    }
}
