/*
 * Opens the retreat screen with a TempleActive passed under "data", whose contents are the page
 * URL and whose end time decides whether the apply bar shows. One test uses an end time far in the
 * future and expects the page loaded, the bar visible, and the apply button to start
 * ImmediatelyApplyActivity with the retreat's id. The other uses an end time already past and
 * expects the bar hidden.
 */
package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;

import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A meditation retreat's page, as my meditation records open it with the retreat as "data": its
 * page loaded, applying open until it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationDetailActivityTest {

    @Before
    public void clicksOn() throws Exception {
        Screens.enableClicks();
    }

    private static MeditationDetailActivity open(String endTime) {
        // The setters return the entity itself, which lets them chain; the object travels in the
        // intent as a Serializable extra.
        TempleActive retreat = new TempleActive().setId(4).setContents("http://127.0.0.1/retreat/4").setEndTime(endTime);
        return Robolectric.buildActivity(MeditationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeditationDetailActivity.class).putExtra("data", retreat)).setup().get();
    }

    @Test
    public void showsTheRetreatPageAndAppliesToIt() {
        MeditationDetailActivity detail = open("2999-01-01 00:00:00");
        // getView() gives the view the SDK's WebView wraps, and its Robolectric shadow records the
        // URL that was last loaded.
        assertEquals("http://127.0.0.1/retreat/4", shadowOf(((WebView) detail.findViewById(R.id.mWebView)).getView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_layout).getVisibility());

        Screens.click(detail.findViewById(R.id.immediately_apply));
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImmediatelyApplyActivity.class.getName(), apply.getComponent().getClassName());
        // A default of 0 cannot be mistaken for the expected id 4, so a missing extra fails.
        assertEquals(4, apply.getIntExtra("active_id", 0));
    }

    @Test
    public void anEndedRetreatHidesApplying() {
        // An end time in the past must hide the bar as soon as the screen is set up.
        MeditationDetailActivity detail = open("2020-01-01 00:00:00");
        assertEquals(View.GONE, detail.findViewById(R.id.linear_layout).getVisibility());
    }
}
