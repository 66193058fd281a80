/*
 * Opens the story page with the url, title and news id that the story records pass, and checks
 * that the url is loaded into its WebView under that title. The loaded url is read through the
 * smtt WebView's inner view, which Robolectric shadows as a plain WebView.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Journey to the West story page, as the journey's story dialog and the story records open it.
 */
@RunWith(RobolectricTestRunner.class)
public class WestwardHtmlActivityTest {

    @Test
    public void loadsTheStoryUrlUnderItsTitle() {
        // The title is read from resources, matching what the story records send.
        String title = RuntimeEnvironment.getApplication().getString(R.string.description_detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WestwardHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1/story/32").putExtra("title_name", title).putExtra("news_id", 32);
        WestwardHtmlActivity page = Robolectric.buildActivity(WestwardHtmlActivity.class, intent).setup().get();

        // getView() returns the inner view, and Robolectric records the last url loaded into it.
        assertEquals("http://127.0.0.1/story/32", shadowOf(((WebView) page.findViewById(R.id.web_view)).getView()).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.title_name)).getText().toString());
    }
}
