/*
 * Opens the welcome screen, finds the consent dialog it shows, and clicks its two links in text
 * order to capture the activities they start. The intent from the agreement link is then used to
 * launch ProtocloActivity. The test checks its title and the URL its web view loaded, then presses
 * back to close it.
 */
package britenex.buddha.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The user or privacy protocol, as the welcome screen's consent text opens it: each link's address
 * is the page's with the channel in its query.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocloActivityTest {

    @Test
    public void theConsentLinksOpenTheProtocolsUnderTheirTitlesAndClose() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The consent dialog is shown after a posted step, so the main looper is drained before
        // the latest dialog is read.
        ShadowLooper.idleMainLooper();
        TextView consent = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.privacy_text);
        Spanned text = (Spanned) consent.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise text order, so spans are sorted by start: index 0 is the first
        // link in the text, index 1 the second.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));

        links[1].onClick(consent);
        String privacy = shadowOf(welcome).getNextStartedActivity().getStringExtra("url");
        // The privacy address carries only the channel parameter p=100.
        assertTrue(privacy, privacy.endsWith("/privacy.html?p=100"));
        links[0].onClick(consent);
        Intent agreement = shadowOf(welcome).getNextStartedActivity();
        String url = agreement.getStringExtra("url");
        // The agreement address also carries uc, here empty, before the channel.
        assertTrue(url, url.endsWith("/agreement.html?uc=&p=100"));

        // The intent captured from the welcome screen is reused, so this screen gets exactly the
        // extras that the link sent.
        ProtocloActivity activity = Robolectric.buildActivity(ProtocloActivity.class, agreement).setup().get();
        assertEquals(welcome.getString(R.string.user_protocol), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        // The page must load the url extra as it is.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        Screens.click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
        // Drains work posted while the activity finishes.
        ShadowLooper.idleMainLooper();
    }
}
