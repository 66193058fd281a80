/*
 * Walks the app's own start sequence. Starting from the launch intent, it builds each activity,
 * lets simulated time run until that activity or the application starts the next one, saves a PNG
 * of the screen and follows the new intent. A consent dialog that blocks the way is dismissed by
 * tapping its agree text. The walk ends on reaching MainActivity, after six screens, or when eight
 * simulated seconds pass with no new activity. run() advances the main looper in small steps with
 * short real sleeps so background work can post back, and save() renders the window and any
 * showing dialog onto one bitmap.
 */
package britenex.buddha.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import britenex.buddha.MainActivity;
import buddha.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, as a phone would start it: the server stand-in on loopback (Config's host
 * points at it), the Application from the manifest, then the activity of the manifest's MAIN/LAUNCHER filter,
 * left to run on to MainActivity. Each screen reached is saved as a PNG under target/start/.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Printed so the address the app talks to shows in the test output.
        System.out.println("Server stand-in: " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher filter, so the walk follows whatever activity the
        // app declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        int shot = 0;
        // At most six screens are visited; a null intent means the previous screen started
        // nothing.
        for (int screen = 0; intent != null && screen < 6; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started " + type.getName());
            // Cleared so the wait below sees only what this activity starts.
            intent = null;
            for (int second = 0; second < 8 && intent == null; second++) {
                run(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    // Some starts go through the application context rather than the activity, so
                    // both are checked.
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            // Files are numbered in visit order, as 01-<simple class name>.png, so a screen
            // rebuilt after consent gets a new number.
            File png = new File(dir, String.format("%02d-%s.png", ++shot, type.getSimpleName()));
            save(activity, png);
            System.out.println("Screen: " + png.getAbsolutePath());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (intent == null && dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), AGREE)) {
                // A first start asks for consent: a person taps its agree button, and the start goes on.
                System.out.println("Tapped \"" + AGREE + "\" in a dialog");
                // The consent step does not count against the six-screen limit.
                screen--;
                intent = null;
                for (int second = 0; second < 8 && intent == null; second++) {
                    run(Duration.ofSeconds(1));
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                if (intent == null) {
                    // When the tap starts nothing, the same activity is rebuilt from its own
                    // intent, like a relaunch after consent.
                    intent = activity.getIntent();
                }
                continue;
            }
            // The main screen ends the walk even if it would start another.
            if (type == MainActivity.class) {
                break;
            }
        }
    }

    private static final String AGREE = "同意";

    /** Clicks the first view under root that shows the given text. */
    private static boolean tap(View root, String text) {
        // Depth-first: the root is checked before its children, and children in index order. A
        // matching view returns its performClick result, which is false when it has no click
        // listener.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the main looper, its delayed posts and the background tasks run for the given time. */
    private static void run(Duration time) throws InterruptedException {
        // One second gives 10 steps, and each sleeps 20 ms of real time and then advances the
        // looper by 100 ms, so a simulated second costs about 200 ms of wall clock. A duration
        // under 100 ms runs no step.
        long steps = time.toMillis() / 100;
        for (int i = 0; i < steps; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never measured falls back to 720 by 1280 pixels.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        // Without a layout the views have no size to draw at, so they are measured and placed at
        // the fallback size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // A translucent black wash dims the screen behind a showing dialog, which is then
            // drawn centred: a dialog 600 pixels wide on a 720-pixel screen is shifted 60 pixels
            // right.
            canvas.drawColor(0x88000000);
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
