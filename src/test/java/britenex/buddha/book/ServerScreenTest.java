package britenex.buddha.book;

import britenex.buddha.Screens;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.config.Config;

import butterknife.internal.DebouncingOnClickListener;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests of book, news, classRoom, answeringQuestions and buddhism_test:
 * the server stand-in for the class, no user logged in after each test, clicks and bounded waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerScreenTest {
    /**
     * One server serves every test in the class, so its recorded calls pile up from test to test.
     */
    protected static StandInServer server;

    /**
     * A new port for each class: a kept-alive connection to the last class's server is not reused.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Cleared before the start, so a host set by an earlier class does not carry over to this
        // server.
        System.clearProperty(StandInServer.HOST_PROPERTY);
        server = StandInServer.start();
        // Loaded after the server is up, so the config is read once this class's server is
        // running.
        Config.load();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * ButterKnife lets bound clicks through again by a runnable posted after each click; a test
     * that ended before it ran leaves clicks off for the tests after it.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
    }

    @After
    public void logOut() {
        // userInfo is static and outlives the test, so a login made by one test would reach the
        // next.
        MainApplication.userInfo = null;
    }

    /**
     * The last call of the method the server got (the server lives for the whole class).
     */
    public static StandInServer.Call lastCall(String method) {
        java.util.List<StandInServer.Call> calls = server.calls(method);
        // null when the method was never called. Calls pile up across the class, so this is the
        // current test's call only if the test made one.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /**
     * Clicks a view a person can see and lets the main looper run what the click posted.
     */
    public static void click(View view) {
        Screens.click(view);
    }

    /**
     * The view in the dialog that shows the text (the dialogs are built without ids).
     */
    public static View textIn(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Depth first, exact match on the whole text; the first hit in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idles the main looper until done holds (background tasks run on real threads), up to 20 s.
     */
    public static void waitFor(BooleanSupplier done) {
        britenex.buddha.Screens.waitFor(done);
    }
}
