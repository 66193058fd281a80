/*
 * Opens the language list, finds the row whose label matches the third entry of language_list, and
 * clicks it. It then checks that the choice is saved under switch_language and applied to the
 * resources' locale.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The language setting, as the settings screen opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageActivityTest {

    @Test
    public void choosingTraditionalChineseStoresAndAppliesIt() {
        SettingLanguageActivity activity = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.language_recyclerview);
        // Row labels come from the same string array the screen lists, so rows are found by text
        // rather than by position.
        String[] labels = activity.getResources().getStringArray(R.array.language_list);
        View traditional = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.item_music_time);
            // Index 2 is the entry this test takes as traditional Chinese; before the click its
            // check mark must be hidden.
            if (label != null && labels[2].equals(label.getText().toString())) {
                traditional = list.getChildAt(i);
                assertEquals(View.GONE, traditional.findViewById(R.id.item_music_time_state).getVisibility());
            }
        }
        assertNotNull(traditional);

        Screens.click(traditional);

        // The stored value is the locale's country code; the default "system" comes back only if
        // nothing was written.
        assertEquals(Locale.TRADITIONAL_CHINESE.getCountry(), SpUtil.getStringOrDefault(activity, "switch_language", "system"));
        assertEquals(Locale.TRADITIONAL_CHINESE.getCountry(), activity.getResources().getConfiguration().locale.getCountry());
    }
}
