/*
 * Adds NewStudyFragment to a bare FragmentActivity and serves one recommended news item from
 * StandInServer. It waits for the item's title to show with the bottom layout visible, then checks
 * that the search button starts SearchActivity. The helper title reads the first bound title
 * straight from the RecyclerView's laid-out children.
 */
package britenex.buddha.fragment;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.search.SearchActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The newer study home in a plain host: today's recommended news, and the search button.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStudyFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsTodaysRecommendedNewsAndOpensSearch() {
        // Only one item is served, so the first title found must be this one.
        server.answer("News.ListTodayIsRecommand", "[{\"Id\":5,\"Title\":\"晨钟暮鼓\",\"NewsTypeId\":1,\"PubTime\":\"2026-12-01 08:00:00\",\"TotalClick\":12}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewStudyFragment study = new NewStudyFragment();
        // commit() only schedules the add. The idle on the next line runs it, so getView returns
        // the layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commit();
        ShadowLooper.idleMainLooper();
        View root = study.getView();
        RecyclerView news = (RecyclerView) root.findViewById(R.id.super_recyclerview);

        // The reply arrives asynchronously, so waitFor polls until a row is bound and the bottom
        // layout is visible.
        waitFor(() -> title(news) != null && root.findViewById(R.id.home_new_bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals("晨钟暮鼓", title(news));

        Screens.click(root.findViewById(R.id.search_btn));
        // Starts are queued in order, and the loop skips any others until it reaches
        // SearchActivity. If none matches, next is left null and assertNotNull reports it.
        Intent next = shadowOf(host).getNextStartedActivity();
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(next);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the news title of the first laid-out child that has one. It returns null while no
     * row is bound, which keeps the wait polling. Rows outside the laid-out children are never
     * seen.
     */
    private static String title(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.news_title);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }
}
