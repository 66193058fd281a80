/*
 * Checks the story record screen for the "index" 0 journey case and the "index" 1 group case,
 * using a StandInServer. The three STORIES are grouped by AreaId into outer rows, and each outer
 * row has an inner list of stories. An open story leads to WestwardHtmlActivity with its URL, id
 * and a title; a locked one shows a lock. In the group case the request is sent with the group id
 * first, and an empty reply shows the no-data layout.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.book.Views;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Journey to the West stories reached, as the journey ("index" 0) and a group ("index" 1 with
 * "group_id") open them: grouped by place, an open story leading to its page, a locked one not.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStoryRecordActivityTest {
    /**
     * Two open stories are in area 3, with a locked area-5 story between them and no ToUrl on the
     * locked one; the grouping has to gather area 3's stories even though they are not next to
     * each other.
     */
    private static final String STORIES = "[{\"AreaId\":3,\"IsOpen\":1,\"NewsId\":31,\"Title\":\"夜宿凉州\",\"ToUrl\":\"http://127.0.0.1/story/31\"},"
            + "{\"AreaId\":5,\"IsOpen\":0,\"NewsId\":51,\"Title\":\"敦煌取水\"},"
            + "{\"AreaId\":3,\"IsOpen\":1,\"NewsId\":32,\"Title\":\"凉州讲经\",\"ToUrl\":\"http://127.0.0.1/story/32\"}]";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clicksOn() throws Exception {
        // Clicks are switched on before each test so the story row can be tapped.
        Screens.enableClicks();
    }

    /**
     * Sets the activity class on the caller's intent, so only the extras need to be built by the
     * test.
     */
    private static MyStoryRecordActivity open(Intent extras) {
        return Robolectric.buildActivity(MyStoryRecordActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), MyStoryRecordActivity.class)).setup().get();
    }

    @Test
    public void myStoriesAreGroupedByPlaceAndAnOpenOneOpensItsPage() {
        server.answer("Qujing.ListMyQujingStory", STORIES);
        MyStoryRecordActivity records = open(new Intent().putExtra("index", 0));
        RecyclerView places = records.findViewById(R.id.recycler_view);
        // Three stories in two areas should give two outer rows.
        Screens.waitFor(() -> places.getChildCount() == 2);
        StandInServer.Call call = server.calls("Qujing.ListMyQujingStory").get(0);
        // In the journey case parameter 0 is the page number (1) and parameter 1 is the page size
        // (15).
        assertEquals(1, call.params.get(0).getAsInt());
        assertEquals(15, call.params.get(1).getAsInt());

        // Area 3 comes first, and its place name is checked.
        View liangzhou = places.getChildAt(0);
        assertEquals("凉州", ((TextView) liangzhou.findViewById(R.id.area_name)).getText().toString());
        RecyclerView stories = liangzhou.findViewById(R.id.recycler_view);
        // Both area-3 stories are in one inner list.
        assertEquals(2, stories.getChildCount());
        // The story with NewsId 32 stays second in its area, as it was in the reply.
        assertEquals("凉州讲经", ((TextView) stories.getChildAt(1).findViewById(R.id.news_title)).getText().toString());
        RecyclerView dunhuang = places.getChildAt(1).findViewById(R.id.recycler_view);
        // IsOpen 0 shows the lock on the story from area 5.
        assertEquals(View.VISIBLE, dunhuang.getChildAt(0).findViewById(R.id.lock_layout).getVisibility());

        // The row being tapped must show the title "凉州讲经", so the click is on the story with
        // NewsId 32.
        assertNotNull(Views.withText(stories.getChildAt(1).findViewById(R.id.layout), "凉州讲经"));
        Screens.click(stories.getChildAt(1).findViewById(R.id.layout));
        Intent page = shadowOf(records).getNextStartedActivity();
        assertEquals(WestwardHtmlActivity.class.getName(), page.getComponent().getClassName());
        // The page is given the story's own ToUrl as its "url" extra.
        assertEquals("http://127.0.0.1/story/32", page.getStringExtra("url"));
        assertEquals(32, page.getIntExtra("news_id", 0));
        // The page title is the description_detail string, not the story's title.
        assertEquals(records.getString(R.string.description_detail), page.getStringExtra("title_name"));
    }

    @Test
    public void aGroupsStoriesAreAskedForByItsId() {
        server.answer("Qujing.ListMyQujingGroupStory", "[]");
        // "index" 1 makes the screen use the group request, and "group_id" is passed with it.
        MyStoryRecordActivity records = open(new Intent().putExtra("index", 1).putExtra("group_id", 12));
        Screens.waitFor(() -> records.findViewById(R.id.smart_refresh).getVisibility() == View.GONE); // shown until the answer is read
        // An empty reply shows the no-data layout in place of the list.
        assertEquals(View.VISIBLE, records.findViewById(R.id.no_data_layout).getVisibility());
        StandInServer.Call call = server.calls("Qujing.ListMyQujingGroupStory").get(0);
        // In the group request parameter 0 is the group id (12) and parameter 1 is the page number
        // (1).
        assertEquals(12, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());
        assertEquals(View.GONE, records.findViewById(R.id.smart_refresh).getVisibility());
    }
}
