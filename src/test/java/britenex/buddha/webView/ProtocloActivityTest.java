package britenex.buddha.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The user or privacy protocol, as the welcome screen's consent text opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocloActivityTest {

    @Test
    public void showsTheProtocolUnderItsTitleAndCloses() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.privacy_protocol);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocloActivity.class)
                .putExtra("user_protocol", title).putExtra("url", "https://buddha.example/privacy.html");
        ProtocloActivity activity = Robolectric.buildActivity(ProtocloActivity.class, intent).setup().get();

        assertEquals(title, ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("https://buddha.example/privacy.html", shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper();
    }
}
