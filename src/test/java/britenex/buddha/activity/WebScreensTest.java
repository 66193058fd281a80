/*
 * Builds each web screen from the intent its caller would send and checks that a TextView in the
 * window shows the expected title and that the page's WebView last loaded the expected URL. Where
 * a caller builds the intent itself, as the settings row and PayCertificateWebActivity.start do,
 * the test takes that intent from the shadow's started-activity queue and launches the screen with
 * it. Views are found by a recursive walk of the decor view, so no layout ids are needed. The test
 * page's WebViewClient is driven with synthetic link taps.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/**
 * The web screens that show what their callers hand them: a schema jump's special topic, the meditation gallery's
 * explanation, the mall page the mall entries open, the about page, the protocol and certificate pages and the
 * activities' highlight and feedback pages, and the browser test page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Application context used to build intents outside any activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void specialTopicShowsTheJumpsTitleAndPage() {
        // toId is passed with the title and URL, but only the title and URL are asserted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialWebActivity.class)
                .putExtra("title", "浴佛节专题").putExtra("toUrl", "https://buddha.example/special/8").putExtra("toId", "8");
        Activity activity = Robolectric.buildActivity(SpecialWebActivity.class, intent).setup().get();
        assertShows(activity, "浴佛节专题", "https://buddha.example/special/8");
    }

    @Test
    public void zenExplainShowsTheChosenTopic() {
        // This screen reads capitalised Title and Url extras, unlike the lower-case keys the other
        // screens use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zen_Explain.class)
                .putExtra("Title", "坐禅").putExtra("Url", "https://buddha.example/zen/1");
        Activity activity = Robolectric.buildActivity(Zen_Explain.class, intent).setup().get();
        assertShows(activity, "坐禅", "https://buddha.example/zen/1");
    }

    @Test
    public void mallShowsTheShopPage() {
        // The mall screen gets no extras: its title comes from mall_title and its URL is not
        // passed in.
        Activity activity = Robolectric.buildActivity(MallHtmlActivity.class).setup().get();
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, activity.getString(R.string.mall_title)));
        assertEquals("https://shop.m.taobao.com/shop/shop_index.htm?shop_id=581225990", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aboutUsLoadsTheAboutPage() {
        // protocolType 8 gives the about page, whose title and MainApplication.ABOUT_US_URL are
        // asserted.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("protocolType", 8);
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertShows(activity, activity.getString(R.string.title_about_us), MainApplication.ABOUT_US_URL);
    }

    @Test
    public void userAgreementFromSettingsLoadsTheAgreementPage() {
        SettingAcitvity settings = Robolectric.buildActivity(SettingAcitvity.class).setup().get();
        Screens.click(settings.findViewById(R.id.user_agreement));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        String url = intent.getStringExtra("web_load_url");
        // Only the prefix is checked here; the full URL read from the extra is what the web screen
        // must then load.
        assertTrue(url.startsWith(HttpConstant.USER_AGREEMENT_URL));
        Activity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertShows(activity, settings.getString(R.string.user_protocol), url);
    }

    @Test
    public void certificateLoadsWhatStartHandsIt() {
        // A bare Activity acts as the caller, so start() has a context whose started intents the
        // shadow records.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes the title, the URL, an empty string and two flags; only the title and URL
        // are asserted.
        PayCertificateWebActivity.start(caller, "证书", "https://buddha.example/cert/5", "", false, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PayCertificateWebActivity.class, intent).setup().get();
        assertShows(activity, "证书", "https://buddha.example/cert/5");
    }

    @Test
    public void highlightAndFeedbackPagesLoadTheirUrls() {
        Intent highlight = new Intent(app, CommonHtml2Activity.class).putExtra("title_name", "活动花絮").putExtra("url", "https://buddha.example/hl/2");
        assertShows(Robolectric.buildActivity(CommonHtml2Activity.class, highlight).setup().get(), "活动花絮", "https://buddha.example/hl/2");
        Intent feedback = new Intent(app, CommonHtml3Activity.class).putExtra("title_name", "活动反馈")
                .putExtra("url", "https://buddha.example/fb/3").putExtra("title", "法会");
        assertShows(Robolectric.buildActivity(CommonHtml3Activity.class, feedback).setup().get(), "活动反馈", "https://buddha.example/fb/3");
    }

    @Test
    public void testPageLoadsItsLinksInPlaceAndHandsAppSchemesToTheSystem() {
        TestHtmlActivity activity = Robolectric.buildActivity(TestHtmlActivity.class).setup().get();
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        // The page loads a fixed address with no intent extras.
        assertEquals("http://soft.imtt.qq.com/browser/tes/feedback.html", shadowOf(page).getLastLoadedUrl());

        // For a tap on an https link the client returns true and loads the link in this same
        // WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap("https://buddha.example/next")));
        assertEquals("https://buddha.example/next", shadowOf(page).getLastLoadedUrl());
        // A non-http scheme is also claimed, but it goes out as an ACTION_VIEW intent carrying the
        // link, and the page then finishes.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap("weixin://dl/business")));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("weixin://dl/business", outside.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** A link the user taps in the page. */
    private static WebResourceRequest tap(String url) {
        // Builds a WebResourceRequest for a main-frame GET with a user gesture, no redirect and no
        // headers.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Passes when any TextView in the window shows the title and the first WebView found last
     * loaded the url.
     */
    private static void assertShows(Activity activity, String title, String url) {
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, title));
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Walks the view tree depth first and returns the first view of the type; when text is given,
     * that view must also show the text.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When text is non-null the type must be TextView or a subclass, or the cast throws.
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
        // Returns null when nothing in this subtree matches; callers assert on the result.
        return null;
    }
}
