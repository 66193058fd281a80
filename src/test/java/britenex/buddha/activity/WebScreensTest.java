package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web screens that show what their callers hand them: a schema jump's special topic, the meditation gallery's
 * explanation, and the mall page the mall entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void specialTopicShowsTheJumpsTitleAndPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialWebActivity.class)
                .putExtra("title", "浴佛节专题").putExtra("toUrl", "https://buddha.example/special/8").putExtra("toId", "8");
        Activity activity = Robolectric.buildActivity(SpecialWebActivity.class, intent).setup().get();
        assertShows(activity, "浴佛节专题", "https://buddha.example/special/8");
    }

    @Test
    public void zenExplainShowsTheChosenTopic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zen_Explain.class)
                .putExtra("Title", "坐禅").putExtra("Url", "https://buddha.example/zen/1");
        Activity activity = Robolectric.buildActivity(Zen_Explain.class, intent).setup().get();
        assertShows(activity, "坐禅", "https://buddha.example/zen/1");
    }

    @Test
    public void mallShowsTheShopPage() {
        Activity activity = Robolectric.buildActivity(MallHtmlActivity.class).setup().get();
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, activity.getString(R.string.mall_title)));
        assertEquals("https://shop.m.taobao.com/shop/shop_index.htm?shop_id=581225990", shadowOf(page).getLastLoadedUrl());
    }

    private static void assertShows(Activity activity, String title, String url) {
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, title));
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
