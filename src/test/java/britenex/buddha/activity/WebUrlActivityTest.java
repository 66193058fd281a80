/*
 * Opens the server addresses page and checks that each of its five text rows shows the matching
 * static URL from MainApplication, read through the text helper.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server addresses page, as the user centre opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class WebUrlActivityTest {

    @Test
    public void showsTheAddressesTheAppUses() {
        WebUrlActivity activity = Robolectric.buildActivity(WebUrlActivity.class).setup().get();
        assertEquals(MainApplication.SERVER_URL, text(activity, R.id.main_service));
        assertEquals(MainApplication.WEB_URL, text(activity, R.id.html_service));
        assertEquals(MainApplication.WX_URL, text(activity, R.id.wx_service));
        assertEquals(MainApplication.MEDIA_CDN_URL, text(activity, R.id.resx_service));
        // The upload row shows RESOURCE_URL, while the resource row shows MEDIA_CDN_URL.
        assertEquals(MainApplication.RESOURCE_URL, text(activity, R.id.resx_upload_service));
    }

    /**
     * Casts the found view to TextView, so an id that is absent or names another view type fails
     * with an exception.
     */
    private static String text(WebUrlActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
