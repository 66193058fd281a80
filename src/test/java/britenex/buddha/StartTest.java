/*
 * Drives the app in Robolectric from its manifest launcher, through the consent dialog, into
 * MainActivity. It then checks that the tabs swap fragments, and that on a phone-sized screen
 * every clickable control can be reached by a real touch. Time moves only through step(), which
 * sleeps 20 ms and then advances the main looper by 100 ms; idle, until and waitFor repeat it.
 * Views are located by their exact text with find. assertReachable walks the view tree and uses
 * event and pressedByTouch to prove that a touch lands on each control. One server is shared by
 * all tests of the class.
 */
package britenex.buddha;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import britenex.buddha.fragment.HomeFragment;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.buddha.login.activity.LoginActivity;
import buddha.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher activity of the manifest goes on to MainActivity, whose tabs switch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Created before any test runs and stopped after all of them, so every test talks to the same
     * instance.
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
    public void launcherGoesOnToMainWhoseHomeTabShowsTheServersBroadcast() {
        // Registered before the launch, so the home tab's Banner.ListBroadCast request gets this
        // one-item list whose text the test later looks for.
        server.answer("Banner.ListBroadCast", "[{\"Contents\":\"Lantern festival tonight\"}]");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks the manifest's launcher entry instead of assuming it, so the test starts where a
        // user would.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Runs the activity's posted work so the consent dialog exists before getLatestDialog
        // reads it.
        idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        tap(consent.getWindow().getDecorView(), context.getString(R.string.privacy_agree));
        // Intents naming WelcomeActivity itself are skipped. Null comes back if nothing else
        // starts within the polling limit, and the next assertion reports that.
        Intent next = waitFor(welcome);
        assertNotNull("Welcome went on to no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so MainActivity gets whatever extras Welcome put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // The broadcast may show only after several looper steps, so this polls for up to 250
        // steps; the next line is what fails if it never appears.
        until(() -> find(root, "Lantern festival tonight") != null);
        assertNotNull(find(root, "Lantern festival tonight"));
        // Ties the shown text to a request the server really received.
        assertFalse(server.calls("Banner.ListBroadCast").isEmpty());
    }

    @Test
    public void tabButtonsSwitchTheShownFragment() {
        // Built without the launch intent, which skips the welcome screen and its consent dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // visible needs a fragment of the given type under that tag, not hidden, whose view is
        // shown.
        assertTrue(visible(main, "mFragment1", HomeFragment.class));

        Screens.click(main.findViewById(R.id.bottom_layout5));
        idle();
        assertTrue(visible(main, "mFragment5", UserCenterNewFragment.class));
        assertFalse(visible(main, "mFragment1", HomeFragment.class));
        // With no signed-in user, the fifth tab's label reads the no_login_tip text.
        assertEquals(main.getString(R.string.no_login_tip), ((TextView) main.findViewById(R.id.bottom_text_5)).getText().toString());

        Screens.click(main.findViewById(R.id.bottom_layout1));
        idle();
        assertTrue(visible(main, "mFragment1", HomeFragment.class));
        assertFalse(visible(main, "mFragment5", UserCenterNewFragment.class));
    }

    @Test
    public void backOnTheConsentDialogLeavesItOpen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        Dialog consent = ShadowDialog.getLatestDialog();

        // Calls the dialog's own back handling directly rather than sending a key event.
        consent.onBackPressed();
        idle();
        assertTrue("back closed the consent dialog, leaving a blank screen", consent.isShowing());
    }

    /**
     * Runs on a 360 by 740 dp xhdpi screen, so sizes, positions and overlaps are those of a phone
     * layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAPhoneATouchReachesEveryControlOfTheTabsAndTheSignInScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // visible() shows the window so its views are laid out and shown, which the size, position
        // and isShown checks depend on.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().visible().get();
        idle();
        // The agree button is pressed by a dispatched touch, so it must also pass assertReachable
        // inside touch.
        touch(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context.getString(R.string.privacy_agree)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitFor(welcome)).setup().visible().get();
        // Each tab in turn is touched like a finger, then every clickable control of the screen it
        // opens is checked.
        for (int tab : new int[]{R.id.bottom_layout1, R.id.bottom_layout2, R.id.bottom_layout3, R.id.bottom_layout4, R.id.bottom_layout5}) {
            touch(main.findViewById(tab));
            idle();
            assertReachable(main.getWindow().getDecorView());
        }

        // The sign-in entry must start LoginActivity, whose screen is then checked the same way.
        touch(main.findViewById(R.id.nav_un_login));
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().visible().get();
        idle();
        assertReachable(login.getWindow().getDecorView());
    }

    /**
     * Each shown control under root has a size, shows its centre on the screen (or lies under a parent that
     * scrolls it into view), and a touch at that centre presses it rather than a view lying over it.
     */
    private static void assertReachable(View root) {
        // Only shown, enabled views with a click listener are checked. The walk still descends
        // into every child, so the clickable children of a skipped group are checked too.
        if (root.isShown() && root.hasOnClickListeners() && root.isEnabled()) {
            String name = root.toString();
            assertTrue(name + " is 0 px", root.getWidth() > 0 && root.getHeight() > 0);
            int[] xy = new int[2];
            root.getLocationInWindow(xy);
            Rect shown = new Rect();
            // Example: a 100x50 view at (20, 300) has its centre at (70, 325), and that point must
            // lie inside the part of the view visible on screen.
            boolean centreShown = root.getGlobalVisibleRect(shown)
                    && shown.contains(xy[0] + root.getWidth() / 2, xy[1] + root.getHeight() / 2);
            // A centre off screen passes when some ancestor can scroll; the touch test is then
            // skipped, since a touch there would miss the view.
            assertTrue(name + " is off the screen", centreShown || scrolled(root));
            if (centreShown) {
                assertTrue(name + " is not reached by a touch: a view lies over it", pressedByTouch(root));
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                assertReachable(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    private static boolean scrolled(View view) {
        // Climbs from the direct parent and stops before the top view, whose parent is not a View,
        // so the decor view itself is never asked.
        for (View parent = (View) view.getParent(); parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1)
                    || parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** Puts a finger down at the view's centre, and whether it pressed the view or a part of it; then lifts it off. */
    private static boolean pressedByTouch(View view) {
        // Dispatching through the root lets normal hit-testing choose the target, as with a real
        // finger; a view lying over the centre takes the touch instead.
        View window = view.getRootView();
        MotionEvent down = event(view, MotionEvent.ACTION_DOWN);
        window.dispatchTouchEvent(down);
        // 200 ms of looper time lets the pressed state appear, since a view inside a scrolling
        // container sets it only after the tap timeout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        boolean pressed = pressedWithin(view);
        // A cancel copied from the down event ends the gesture without an up, so no click listener
        // fires during the check.
        MotionEvent cancel = MotionEvent.obtain(down);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        window.dispatchTouchEvent(cancel);
        return pressed;
    }

    /**
     * The press counts on any descendant, since a clickable container may pass the touch to a
     * child that then takes the pressed state.
     */
    private static boolean pressedWithin(View view) {
        if (view.isPressed()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressedWithin(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static MotionEvent event(View view, int action) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        long now = SystemClock.uptimeMillis();
        // Centre in window coordinates, as dispatch from the root view expects; a view at (20,
        // 300) sized 100x50 gives (70.0, 325.0).
        return MotionEvent.obtain(now, now, action, xy[0] + view.getWidth() / 2f, xy[1] + view.getHeight() / 2f, 0);
    }

    /** A tap as a finger gives it: down and up at the view's centre, which must reach the view. */
    private static void touch(View view) {
        assertNotNull(view);
        // The check runs first, so a tap that would land on an overlapping view fails the test
        // instead.
        assertReachable(view);
        View window = view.getRootView();
        window.dispatchTouchEvent(event(view, MotionEvent.ACTION_DOWN));
        window.dispatchTouchEvent(event(view, MotionEvent.ACTION_UP));
        idle();
    }

    private static boolean visible(MainActivity main, String tag, Class<?> type) {
        android.support.v4.app.Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        // findFragmentByTag gives null for an unknown tag; isInstance is then false, which stops
        // the later calls from running on null.
        return type.isInstance(fragment) && !fragment.isHidden() && fragment.getView() != null
                && fragment.getView().isShown();
    }

    private static Intent waitFor(Activity activity) {
        // Up to 300 steps, about 6 s of real time and 30 s of looper time. getNextStartedActivity
        // removes each intent it returns, so self-restarts are dropped as they are read.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(activity.getClass().getName())) {
                return next;
            }
            step();
        }
        return null;
    }

    private static void until(BooleanSupplier condition) {
        // Stops as soon as the condition holds; after 250 steps it returns silently and leaves the
        // failure to the caller's assertion.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            step();
        }
    }

    private static void idle() {
        // Ten steps give 1 s of looper time and about 200 ms of real time.
        for (int i = 0; i < 10; i++) {
            step();
        }
    }

    private static void step() {
        try {
            // The real sleep gives background threads time to finish and post their results before
            // the main looper runs.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Moves the main looper's clock forward by 100 ms and runs every task due by then, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static View find(View root, String text) {
        // Matches the whole text exactly, against any CharSequence. The search is depth-first, so
        // the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Clicks without a touch event, so unlike touch it is not blocked by a view lying over the
        // target.
        Screens.click(view);
    }
}
