/*
 * Opens the more-results screen with one group passed as the "data" extra, then checks the title,
 * the single news row and the screen a tap on that row opens. The group's "array" field is itself
 * a JSON string nested inside the outer JSON, hence the doubled escaping. No server is started:
 * everything shown comes from the extra.
 */
package britenex.buddha.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.news.NewsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * All results of one kind, as a search result group's "more" opens it (the group as the "data" extra).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreActivityTest {

    @Test
    public void listsTheGroupsNewsAndOpensOne() {
        // A type_id of "3" is expected to title the screen with the text asserted below.
        String group = "{\"type_id\":\"3\",\"array\":\"[{\\\"Id\\\":5,\\\"Title\\\":\\\"禅修入门\\\",\\\"NewsTypeId\\\":100,\\\"LogoUrl\\\":\\\"\\\",\\\"CreateTime\\\":\\\"2026-12-01\\\"}]\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreActivity.class).putExtra("data", group);
        SearchMoreActivity activity = Robolectric.buildActivity(SearchMoreActivity.class, intent).setup().get();

        assertEquals("资讯", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("禅修入门", ((TextView) row.findViewById(R.id.title_name)).getText().toString());
        // The time line joins a fixed label, two spaces and CreateTime.
        assertEquals("法音  2026-12-01", ((TextView) row.findViewById(R.id.time)).getText().toString());

        Screens.click(row.findViewById(R.id.layout));

        // The row's Id and NewsTypeId, 5 and 100, reach NewsDetail as the two int extras checked
        // here.
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), news.getComponent().getClassName());
        assertEquals(5, news.getIntExtra("sanskritSoundTypeId1", 0));
        assertEquals(100, news.getIntExtra("sanskritSoundTypeId2", 0));
        // Drains posts left by the click before the activity is torn down.
        ShadowLooper.idleMainLooper();
    }
}
