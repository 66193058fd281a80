/*
 * Hosts StudyFragment in a bare FragmentActivity and serves one recommended news item from
 * StandInServer. It checks that the item's title is shown and that the header reads the study
 * title string. The helper title returns the news title of the first laid-out child that has one.
 */
package britenex.buddha.fragment;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The study tab in a plain host: today's recommended news.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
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
    public void showsTodaysRecommendedNews() {
        server.answer("News.ListTodayIsRecommand", "[{\"Id\":5,\"Title\":\"晨钟暮鼓\",\"NewsTypeId\":1,\"PubTime\":\"2026-12-01 08:00:00\",\"TotalClick\":12}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyFragment study = new StudyFragment();
        // commit() only schedules the add. The idle on the next line runs it, so getView returns
        // the layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commit();
        ShadowLooper.idleMainLooper();
        RecyclerView news = (RecyclerView) study.getView().findViewById(R.id.news_recyclerview);

        // The reply is applied asynchronously, so waitFor polls until a row is bound.
        waitFor(() -> title(news) != null);
        assertEquals("晨钟暮鼓", title(news));
        assertEquals(host.getString(R.string.study_buddha), ((TextView) study.getView().findViewById(R.id.title_name)).getText().toString());
    }

    /**
     * Returns null while no child has a news_title view, which keeps the wait polling. With one
     * item served, the first match is that item.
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
