/*
 * Builds the meditation forum screen and waits for the first column's news. It then checks the
 * request, and that clicking the first row opens NewsDetail with that news Id.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.news.activity.ZHChanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The meditation forum: its first column's tab loads the column's news and an article opens its
 * detail.
 */
public class ZHChanActivityTest extends ServerScreenTest {
    @Test
    public void theFirstColumnShowsItsNewsAndOpensOne() {
        // This method's answer is a bare JSON array rather than an object with Rows, and the
        // screen reads it in that form.
        server.answer("News.ListByTypeForKy", "[{\"Id\":41,\"NewsTypeId\":11,\"Title\":\"禅修营开营\",\"PubTime\":\"2026-06-01\"},"
                + "{\"Id\":42,\"NewsTypeId\":11,\"Title\":\"止观入门\",\"PubTime\":\"2026-06-02\"}]");
        ZHChanActivity activity = Robolectric.buildActivity(ZHChanActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "禅修营开营") != null);
        // Any call whose params read exactly [11,1,15] counts; 11 is the column that the answered
        // rows carry as NewsTypeId.
        assertTrue(server.calls("News.ListByTypeForKy").stream().anyMatch(c -> c.params.toString().equals("[11,1,15]")));

        View row = Views.rowWithText(root, "禅修营开营");
        assertTrue("the first news shows whole", Views.wholeInList(row));
        click(row.findViewById(R.id.ll_bg));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("sanskritSoundTypeId1", 0));
    }
}
