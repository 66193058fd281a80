package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.Screens;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicHomeNewV2Activity;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;

import buddha.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Waits and list reads the music tests share.
 */
final class MusicTestUtil {
    private MusicTestUtil() {
    }

    /**
     * Does what the system does when the app binds the player service: creates it and hands its
     * binder to the connection. The player and download manages keep the first application they
     * were given, so they are made again for this test's application.
     */
    static MusicPlayerService playerService() throws Exception {
        // Clears each manage's static "instance" so the next call makes a new one on this test's
        // application.
        for (Class<?> manage : new Class<?>[]{MusicPlayerManage.class, MusicDownLoadManage.class}) {
            Field instance = manage.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        // Any later bindService for this component gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.getBinder());
        // The service reads its saved list in the background as it is created; a list queued
        // before that ends would be replaced by it.
        waitFor(() -> {
            try {
                // Reading the list before the background read ends can throw, which counts as not
                // read yet.
                return service.getPlayableMusics() != null;
            } catch (NullPointerException notYetRead) {
                return false;
            }
        });
        return service;
    }

    /**
     * The intent the app opens the music group with: none for the home (the app's links pass no
     * extras), else the first page under "music_activity_group".
     */
    static Intent groupIntent(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivityGroupNew.class);
        // Page 0 adds no extra, matching the app's links.
        return page == 0 ? intent : intent.putExtra("music_activity_group", page);
    }

    static MusicActivityGroupNew group(Intent intent) {
        return Robolectric.buildActivity(MusicActivityGroupNew.class, intent).setup().get();
    }

    /**
     * Opens the next page the given activity started (it must be of this class) with its intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> page) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The second music home (registered, started by nothing in the app), over the music group.
     */
    static MusicHomeNewV2Activity newHome() {
        return Robolectric.buildActivity(MusicHomeNewV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicHomeNewV2Activity.class)).setup().get();
    }

    static void waitFor(BooleanSupplier done) {
        britenex.buddha.Screens.waitFor(done);
    }

    /**
     * A click as a person makes it: after what the last one posted (ButterKnife's listeners take
     * one click a frame) has run.
     */
    static void click(View view) {
        Screens.click(view);
    }

    /**
     * The last "Service.Method" call the server got (the server lives for a whole test class).
     */
    static StandInServer.Call lastCall(StandInServer server, String method) {
        // The server keeps calls for the whole class, so the last one is this test's. A missing
        // call fails with the method's name.
        List<StandInServer.Call> calls = server.calls(method);
        assertFalse(method + " not called", calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    /**
     * Depth first: the root, then its children in order. Returns the first TextView whose whole
     * text matches, or null.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(RecyclerView list, int position, int id) {
        // An unspecified measure, then a 1080 x 5000 layout, so the rows get view holders. Without
        // it, findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
