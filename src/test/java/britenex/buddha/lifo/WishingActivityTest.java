package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;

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

import java.util.List;

/**
 * Making a wish, opened from the wish tree with no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class WishingActivityTest {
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
        Screens.enableClicks();
    }

    private static WishingActivity open() {
        return Robolectric.buildActivity(WishingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishingActivity.class)).setup().get();
    }

    @Test
    public void aTypedWishIsSentAndClosesTheScreen() {
        // The send is answered with a number; the test only relies on the send succeeding, not on
        // the value.
        server.answer("Wish.SendWish", "42");
        WishingActivity wishing = open();
        EditText content = (EditText) wishing.findViewById(R.id.et_content);
        // The content box is given focus before text is set into it, as it would have when a user
        // types.
        shadowOf(wishing).setCurrentFocus(content);
        // The text is typed with leading and trailing spaces, and the check below expects them
        // trimmed before sending.
        content.setText(" 愿家人平安 ");

        Screens.click(wishing.findViewById(R.id.submit_wish));

        // A successful send finishes the activity.
        waitFor(wishing::isFinishing);
        List<StandInServer.Call> sent = server.calls("Wish.SendWish");
        // The last recorded call is checked, because the server is shared by every test in the
        // class.
        assertEquals("愿家人平安", sent.get(sent.size() - 1).params.get(0).getAsString());
    }

    @Test
    public void anEmptyWishIsRefusedAndAServerErrorShown() {
        WishingActivity wishing = open();
        // No text was typed, so the click must show please_input_content and leave the screen
        // open.
        Screens.click(wishing.findViewById(R.id.submit_wish));
        assertEquals(wishing.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(wishing.isFinishing());

        // The send call now fails with a message, which the screen is expected to pass on.
        server.error("Wish.SendWish", "今日已许愿");
        EditText content = (EditText) wishing.findViewById(R.id.et_content);
        shadowOf(wishing).setCurrentFocus(content);
        content.setText("再许一愿");
        Screens.click(wishing.findViewById(R.id.submit_wish));
        // The error toast is the send_error text, a colon, then the server's message.
        String shown = wishing.getString(R.string.send_error) + ":今日已许愿";
        waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wishing.isFinishing());
        // After the failure the writing layout is still shown.
        assertTrue(wishing.findViewById(R.id.linerlayout_letter).isShown());
    }
}
