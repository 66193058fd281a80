/*
 * Starts MainActivity against a StandInServer shared by the class and checks the home tab. The
 * first test serves two recommended news items, waits until the list holds them and the bottom
 * layout is visible, then checks that the search button starts SearchActivity. The second test
 * finds a menu entry by its label text, clicks the label's parent, then clicks the news section's
 * more link. Replies registered with answer, and the calls the server records, live on one server
 * started before the first test and stopped after the last.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.search.SearchActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


/**
 * The home tab, as MainActivity shows it first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Started once in startServer and stopped once in stopServer, so both tests share its
     * registered replies and its recorded calls.
     */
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
        // Registered before the activity is built, so the request the home tab makes while
        // starting finds this reply.
        server.answer("News.ListTodayIsRecommand", "[{\"Id\":5,\"Title\":\"晨钟暮鼓\",\"NewsTypeId\":1,\"PubTime\":\"2026-12-01 08:00:00\",\"TotalClick\":12},"
                + "{\"Id\":6,\"Title\":\"禅修入门\",\"NewsTypeId\":1,\"PubTime\":\"2026-12-02 08:00:00\",\"TotalClick\":3}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity adds its home tab under the tag mFragment1. The cast throws if a different
        // fragment type sits under that tag.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("mFragment1");
        View root = home.getView();
        RecyclerView news = (RecyclerView) root.findViewById(R.id.super_recyclerview);

        // The reply is applied asynchronously, so waitFor polls until the adapter holds at least
        // two rows and the bottom layout is visible.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() >= 2
                && root.findViewById(R.id.home_new_bottom_layout).getVisibility() == View.VISIBLE);
        // Exactly one recorded request means that starting the activity loaded the list once
        // before the wait ended.
        assertEquals(1, server.calls("News.ListTodayIsRecommand").size());
        boolean shown = false;
        for (int i = 0; i < news.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // and such a row counts as not shown. One laid-out row with the first served title is
            // enough to set shown.
            RecyclerView.ViewHolder holder = news.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.news_title);
            shown |= title != null && "晨钟暮鼓".equals(title.getText().toString());
        }
        assertTrue(shown);

        Screens.click(root.findViewById(R.id.search_btn));
        // Other starts may be queued ahead of the search one. The loop pops starts until it
        // reaches SearchActivity; if no start matches, next ends as null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Runs any work the click posted before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void menuEntryOpensTheScreenItsWordNames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentByTag("mFragment1").getView();
        String word = activity.getString(R.string.yu_fo_title);
        // The menu label may not be present right after setup, so the test polls until
        // Screens.find returns a view for the label string.
        waitFor(() -> Screens.find(root, word) != null);

        // The click goes to the parent of the matched label, the view expected to handle the
        // entry's click.
        Screens.click((View) Screens.find(root, word).getParent());
        assertEquals(YuFoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the news section's more link opens the news home
        Screens.click(root.findViewById(R.id.app_home_more_layout));
        assertEquals(NewsHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
