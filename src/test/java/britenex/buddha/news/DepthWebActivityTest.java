/*
 * Opens the web article page with a title, an id and an address, and checks that its web view
 * loads exactly the address it was given. The id and title are passed as the app passes them, but
 * the loaded URL is compared to the handed one unchanged.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A contributed article shown as a web page: the page loads the address it is handed.
 */
public class DepthWebActivityTest extends ServerScreenTest {
    @Test
    public void loadsTheArticlesAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepthWebActivity.class)
                .putExtra("new_title_name", "晨钟暮鼓").putExtra("new_load_id", 31)
                .putExtra("new_load_url", "http://127.0.0.1/article?p=abc&id=31");
        DepthWebActivity activity = Robolectric.buildActivity(DepthWebActivity.class, intent).setup().get();
        // The web view is the first child of web_view_layout; the shadow of the view that getView
        // returns records the last URL loaded into it.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.web_view_layout)).getChildAt(0);
        assertEquals("http://127.0.0.1/article?p=abc&id=31", shadowOf(web.getView()).getLastLoadedUrl());
    }
}
