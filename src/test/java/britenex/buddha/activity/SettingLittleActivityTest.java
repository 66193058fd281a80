/*
 * Checks the little-monk prompt setting. A click on the once row must save its index, move the
 * check mark from the default row, show the row's title as a toast and post an EventBusMessage. A
 * Listener registered on the default EventBus during the click collects what is posted, and the
 * row helper finds rows by their label text.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The little-monk prompt setting, as the settings screen opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLittleActivityTest {

    /**
     * Collects every EventBusMessage posted while it is registered, in order.
     */
    public static class Listener {
        final List<EventBusMessage> got = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            got.add(message);
        }
    }

    @Test
    public void choosingOnceStoresItChecksItsRowAndTellsTheApp() {
        SettingLittleActivity activity = Robolectric.buildActivity(SettingLittleActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.little_recyclerview);
        String once = activity.getString(R.string.setting_little_once);
        assertEquals(View.VISIBLE, row(list, activity.getString(R.string.setting_little_default)).findViewById(R.id.item_music_time_state).getVisibility());
        assertEquals(View.GONE, row(list, once).findViewById(R.id.item_music_time_state).getVisibility());
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);

        Screens.click(row(list, once));
        // Measures and lays out the list again so the rebound rows show the new choice before they
        // are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Unregisters before the assertions, so a failing check leaves no listener on the shared
        // default bus.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, SpUtil.getIntOrDefault(activity, "little_say_type", 0));
        assertEquals(once, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(list, once).findViewById(R.id.item_music_time_state).getVisibility());
        assertEquals(View.GONE, row(list, activity.getString(R.string.setting_little_default)).findViewById(R.id.item_music_time_state).getVisibility());
        // Reads the first posted message; its type must be 328 and its content the once title.
        assertEquals(328, listener.got.get(0).getType());
        assertEquals(once, listener.got.get(0).getContent());
    }

    /**
     * Scans only the rows attached to the list, matching each row's item_music_time label against
     * the title.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.item_music_time);
            if (label != null && title.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // With no match this assert always fails, with the title as its message, so the return
        // after it is never reached.
        assertNotNull(title, null);
        return null;
    }
}
