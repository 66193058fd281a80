/*
 * Opens the release detail screen with a ReleaseNoteBean parsed by Gson and passed in the
 * "release_detail" extra, then checks what the screen shows. With two feedback entries the list
 * holds two rows, the first row carries the first entry's text, and the empty tip is hidden. A
 * click on the title starts a page whose "web_load_url" is built from the note's Id and
 * ConsumeTypeId. A note without feedback shows the empty tip with the no-feedback string.
 */
package britenex.buddha.pool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.pool.activity.ReleaseDetailActivity;
import britenex.buddha.view.EmptyTipView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A release's detail lists the temple's feedback on it and opens its certificate page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDetailActivityTest {

    @Test
    public void theFeedbackIsListedAndTheCertificateOpensForThisRelease() {
        // Id 12 and ConsumeTypeId 300 feed the certificate URL checked below.
        ReleaseNoteBean note = new Gson().fromJson("{\"Id\":12,\"ConsumeTypeId\":300,\"FeedBackList\":"
                + "[{\"Id\":1,\"Contents\":\"已放生\"},{\"Id\":2,\"Contents\":\"回向\"}]}", ReleaseNoteBean.class);
        ReleaseDetailActivity activity = open(note);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.release_detail_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The holder for position 0 exists because open() idled the looper after setup.
        assertEquals("已放生", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_animal_des)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());

        // Calls the click handler directly with the title view rather than simulating a tap.
        activity.onViewClicked(activity.findViewById(R.id.title_text1));
        // Robolectric records the started intent instead of launching it.
        Intent certificate = Shadows.shadowOf(activity).getNextStartedActivity();
        // Expected: ZS_URL with "id=" turned into "id=12", then 300 appended at the end.
        assertEquals(HttpConstant.ZS_URL.replace("id=", "id=12") + 300, certificate.getStringExtra("web_load_url"));
    }

    @Test
    public void aReleaseWithoutFeedbackSaysSo() {
        // The JSON has no FeedBackList key, so the note reaches the screen without feedback.
        ReleaseDetailActivity activity = open(new Gson().fromJson("{\"Id\":12}", ReleaseNoteBean.class));
        EmptyTipView empty = (EmptyTipView) activity.findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.release_no_feedback), empty.getmNoDataTip().getText().toString());
    }

    /**
     * Builds the intent with the note as its extra, runs the activity to resumed, and idles the
     * main looper so posted work is done before any assertion.
     */
    private static ReleaseDetailActivity open(ReleaseNoteBean note) {
        Intent intent = new Intent(MainApplication.appContext, ReleaseDetailActivity.class).putExtra("release_detail", note);
        ReleaseDetailActivity activity = Robolectric.buildActivity(ReleaseDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
