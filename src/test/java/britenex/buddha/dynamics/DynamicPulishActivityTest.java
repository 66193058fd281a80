/*
 * Drives DynamicPulishActivity for a logged-in user that open() places in MainApplication before
 * building the screen, with the server scripted to accept PostDynamicV2. Tapping title_text1
 * publishes. Typed text must be posted as the call's third parameter, followed by a success toast
 * and the screen closing. Empty text gives a toast, a user with an empty real name is sent to
 * CelebrityActivity, and 1501 characters give a length-limit toast while the text stays in place.
 * In each refusal the number of recorded posts must not change.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.CelebrityActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Publishing a dynamic: typed text is posted and the screen closes on success; empty text and a
 * user without a real name send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPulishActivityTest {
    /**
     * One server for the class, so PostDynamicV2 calls from earlier tests stay recorded; the
     * refusal tests therefore compare against a count taken first.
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
     * Also lets the main looper run ButterKnife's re-enabling of clicks after the last tap.
     */
    @After
    public void logOut() {
        ShadowLooper.idleMainLooper();
        // Clears the static user so each test starts logged out unless it calls open().
        MainApplication.userInfo = null;
    }

    /**
     * Builds a user with a fixed code and the given real name and stores it before the activity is
     * built. Each call replaces the previous user.
     */
    private static DynamicPulishActivity open(String realName) {
        UserInfo user = new UserInfo();
        user.setCode("AAECAwQFBgcI");
        user.setRealName(realName);
        MainApplication.userInfo = user;
        return Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
    }

    @Test
    public void typedTextIsPublishedAndTheScreenCloses() {
        // A success status with an operation id, which the screen answers with the merit toast.
        server.answer("Dynamics.PostDynamicV2", "{\"Status\":true,\"OpId\":5}");
        DynamicPulishActivity activity = open("张三");

        ((EditText) activity.findViewById(R.id.talk_edit)).setText("今日随喜功德");
        // title_text1 is the publish action in the title bar.
        Screens.click(activity.findViewById(R.id.title_text1));

        // Waits for any toast, then checks below that it is the success one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.dynamics_push_succes_for_merit), ShadowToast.getTextOfLatestToast());
        // The typed text is expected as the call's third parameter, index 2.
        assertEquals("今日随喜功德", server.calls("Dynamics.PostDynamicV2").get(0).params.get(2).getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextOrNoRealNameIsRefused() {
        // Baseline number of posts, because the shared server keeps calls from other tests.
        int posted = server.calls("Dynamics.PostDynamicV2").size();
        DynamicPulishActivity activity = open("张三");
        Screens.click(activity.findViewById(R.id.title_text1));
        // Publishing with nothing typed must give the empty-text toast.
        assertEquals(activity.getString(R.string.dynamics_push_null), ShadowToast.getTextOfLatestToast());

        // An empty real name with valid text must be refused as well.
        DynamicPulishActivity unnamed = open("");
        ((EditText) unnamed.findViewById(R.id.talk_edit)).setText("今日随喜功德");
        Screens.click(unnamed.findViewById(R.id.title_text1));
        assertEquals(CelebrityActivity.class.getName(),
                shadowOf(unnamed).getNextStartedActivity().getComponent().getClassName());
        // Neither refusal may have reached the server.
        assertEquals(posted, server.calls("Dynamics.PostDynamicV2").size());
    }

    @Test
    public void textOverTheLimitIsRefusedNotPostedEmpty() {
        int posted = server.calls("Dynamics.PostDynamicV2").size();
        DynamicPulishActivity activity = open("张三");
        EditText edit = (EditText) activity.findViewById(R.id.talk_edit);
        // 1501 copies of one character: the zero chars of a new array are each replaced.
        String text = new String(new char[1501]).replace('\0', '善');
        edit.setText(text);
        // Clears toasts from setup and typing, so the one checked comes from the tap.
        ShadowToast.reset();

        Screens.click(activity.findViewById(R.id.title_text1));

        assertEquals(activity.getString(R.string.dynamics_push_length_limit), ShadowToast.getTextOfLatestToast());
        // The refusal must leave the typed text in the field, not clear it.
        assertEquals(text, edit.getText().toString());
        assertEquals(posted, server.calls("Dynamics.PostDynamicV2").size());
    }
}
