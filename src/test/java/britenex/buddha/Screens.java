package britenex.buddha;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * ButterKnife's bound clicks are let through again by a runnable posted after each click; a
     * test that ended before it ran leaves clicks off for the tests after it.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        // A static field, hence the null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Clicks a view a person can see and reach (shown, with a size after layout, inside its window or
     * under a parent that scrolls it into view) and lets the main looper
     * run what the click posted.
     */
    public static void click(View view) {
        // Runs what is already posted first, so layout and earlier clicks have settled before the
        // checks.
        ShadowLooper.idleMainLooper();
        String name = view.toString();
        try {
            // Throws for a view with no id or an id made in code.
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // no id, or one made in code: the view's own description names it
        }
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " draws nothing", drawsSomething(view));
        assertTrue(name + " is below the window with nothing that scrolls it into view", reachable(view));
        assertTrue(name + " took no click", view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Whether view starts inside its window, or below it under a parent that scrolls it into view.
     */
    private static boolean reachable(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Measured from the window top: in a 1920 px window, a view at 1900 counts as inside and
        // one at 2000 does not.
        if (xy[1] < view.getRootView().getHeight()) {
            return true;
        }
        // The walk ends at the root, whose parent is not a View.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            String type = parent.getClass().getName();
            // Matched by class name as well, so RecyclerView and NestedScrollView count from
            // whichever library they come from.
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1) || parent instanceof ScrollView
                    || parent instanceof AbsListView || type.contains("RecyclerView") || type.contains("NestedScrollView")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a person sees something of view: a background, an ImageView's picture, a TextView's
     * word, or a group's shown child of some size that does.
     */
    private static boolean drawsSomething(View view) {
        if (view.getBackground() != null) {
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof TextView) {
            for (Drawable side : ((TextView) view).getCompoundDrawables()) {
                if (side != null) {
                    return true;
                }
            }
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0
                        && drawsSomething(child)) {
                    return true;
                }
            }
            return false;
        }
        // Any other plain View counts as drawing, since it may paint itself.
        return true;
    }

    /**
     * Idles the main looper until done holds (background tasks run on real threads), up to 30 s (a loaded machine is slow).
     */
    public static void waitFor(BooleanSupplier done) {
        // 30000 ms, that is 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more, so a condition that came true on the last pass still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Whether the AsyncTask that the activity keeps in the named field has run its onPostExecute.
     */
    public static boolean ended(Object activity, String task) {
        try {
            Field field = activity.getClass().getDeclaredField(task);
            field.setAccessible(true);
            return ((AsyncTask<?, ?, ?>) field.get(activity)).getStatus() == AsyncTask.Status.FINISHED;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The first TextView under view that shows text, or null.
     */
    public static TextView find(View view, String text) {
        // contentEquals also matches styled text, not just a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Ends a chat test: the UDP client and its heartbeat live as long as the process, so each test
     * starts with none; logged out.
     */
    public static void endChat() throws ReflectiveOperationException {
        ShadowLooper.idleMainLooper();
        // Stopped before the instance field is cleared; calling getInstance after clearing it
        // would only build a new heartbeat.
        UdpHeartBeat.getInstance(RuntimeEnvironment.getApplication()).stop();
        UdpSocketClient.instance = null;
        Field heartBeat = UdpHeartBeat.class.getDeclaredField("instance");
        heartBeat.setAccessible(true);
        heartBeat.set(null, null);
        MainApplication.userInfo = null;
    }
}
