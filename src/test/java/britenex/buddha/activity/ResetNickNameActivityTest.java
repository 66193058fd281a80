/*
 * Tests the nickname editor. It is opened with the current name under UserData_ResetNickName, and
 * an empty UserInfo is set as the logged-in user. A successful User.ModifyName writes the new name
 * into MainApplication.userInfo, starts UserDataActivity and shows a toast. A one-letter name is
 * refused on the screen, and a server error is shown as a toast while the stored name stays unset.
 * logOut runs queued work and clears the static user after each test.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Changing the nickname, as the user data screen opens it (the current name as an extra).
 */
@RunWith(RobolectricTestRunner.class)
public class ResetNickNameActivityTest {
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
    public void logOut() {
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    private static ResetNickNameActivity open() {
        // A fresh UserInfo with no name is put in place, and the error test relies on that when it
        // expects the name to stay null.
        MainApplication.userInfo = new UserInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetNickNameActivity.class)
                .putExtra("UserData_ResetNickName", "居士");
        return Robolectric.buildActivity(ResetNickNameActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheNewNameAndReturnsToUserData() {
        server.answer("User.ModifyName", "null");
        ResetNickNameActivity activity = open();
        EditText name = (EditText) activity.findViewById(R.id.edit_userName);
        // The edit field starts with the name passed in the extra.
        assertEquals("居士", name.getText().toString());

        name.setText("妙音居士");
        Screens.click(activity.findViewById(R.id.title_text1));

        // The static userInfo's name changes only when the reply is handled, so waiting on it
        // waits for the reply.
        waitFor(() -> "妙音居士".equals(MainApplication.userInfo.getName()));
        List<StandInServer.Call> calls = server.calls("User.ModifyName");
        // The last ModifyName call is read, because the shared server may already hold calls from
        // the other test.
        assertEquals("妙音居士", calls.get(calls.size() - 1).params.get(0).getAsString());
        assertEquals(UserDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.common_update_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheServersErrorAndRefusesAOneLetterName() {
        server.error("User.ModifyName", "昵称已被使用");
        ResetNickNameActivity activity = open();
        EditText name = (EditText) activity.findViewById(R.id.edit_userName);

        name.setText("妙");
        Screens.click(activity.findViewById(R.id.title_text1));
        // The short-name check is made straight after the click, without waiting.
        assertEquals(activity.getString(R.string.register_username_short), ShadowToast.getTextOfLatestToast());
        // Queued work from the first attempt runs before the next name is typed.
        ShadowLooper.idleMainLooper();

        name.setText("妙音");
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the name is still null, so a failed call leaves userInfo unchanged.
        assertEquals(null, MainApplication.userInfo.getName());
    }
}
