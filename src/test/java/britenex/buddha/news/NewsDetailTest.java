/*
 * Opens the news detail with an id, a type and a name, and checks which article URL its web view
 * loads and which title the bar shows.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.config.Config;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * An article as the news lists open it (extras "sanskritSoundTypeId1" = news id,
 * "sanskritSoundTypeId2" = type, "name" = title): the article page of that id is loaded.
 */
public class NewsDetailTest extends ServerScreenTest {
    @Test
    public void loadsTheArticleOfTheIdItWasHanded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetail.class)
                .putExtra("sanskritSoundTypeId1", 22)
                .putExtra("sanskritSoundTypeId2", 1)
                .putExtra("name", "禅七圆满");
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, intent).setup().get();

        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.web_view_layout);
        // The web view is taken as the last child of web_view_layout, and its URL is read from
        // there.
        String url = ((WebView) layout.getChildAt(layout.getChildCount() - 1)).getUrl();
        // With type 1 handed in, the URL is expected to begin with Config.HOST, the news page path
        // and t=2, and to end with the id, here 22.
        assertTrue(url, url.startsWith(Config.HOST + "/h5/news.html?t=2"));
        assertTrue(url, url.endsWith("&id=22"));
        // The bar shows the detail string, not the "name" that was handed in.
        assertEquals(activity.getString(R.string.detail),
                ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
    }
}
