/*
 * Opens the generic web page screen with a title and a URL extra, as used for the sign-in rules.
 * It checks that the title bar shows the title, that the web view loaded the URL, and that the
 * back button finishes the activity. No server is involved.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A plain web page with a title, as the practice tab's sign-in rules open it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonHtmlActivityTest {

    @Test
    public void loadsTheGivenPageUnderItsTitleAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHtmlActivity.class)
                .putExtra("title_name", "签到规则")
                .putExtra("url", HttpConstant.SIGN_SM_URL);
        // The extras are title_name for the bar and url for the page.
        CommonHtmlActivity activity = Robolectric.buildActivity(CommonHtmlActivity.class, intent).setup().get();

        assertEquals("签到规则", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        // The page's WebView wraps a platform view; getView exposes that view, whose shadow
        // records the last URL loaded into it.
        assertEquals(HttpConstant.SIGN_SM_URL, shadowOf(page.getView()).getLastLoadedUrl());

        Screens.click(activity.findViewById(R.id.return_image));
        // Back finishes at once, with no network wait.
        assertTrue(activity.isFinishing());
        // Drains leftover looper work before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
