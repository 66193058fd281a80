/*
 * Hosts FindFragment in a bare FragmentActivity and checks its title. It then clicks three entries
 * in turn and checks that each click starts the expected activity. After each click the main
 * looper is idled, so posted work runs before the queue of started activities is read.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.news.activity.NewsHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The discover page (no screen of this build opens it, so a plain host shows it): its entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Test
    public void entriesOpenTheirScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment find = new FindFragment();
        // commit() only schedules the add. The transaction runs when the main looper idles on the
        // next line, and only then does getView() return the layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find, "find").commit();
        ShadowLooper.idleMainLooper();
        View root = find.getView();
        assertEquals(host.getString(R.string.find), ((TextView) root.findViewById(R.id.title_name)).getText().toString());

        Screens.click(root.findViewById(R.id.find_gx_layout));
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the oldest recorded start. So these three checks only
        // line up if each click starts exactly one activity, in click order.
        assertEquals(GxListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Screens.click(root.findViewById(R.id.find_news_layout));
        ShadowLooper.idleMainLooper();
        assertEquals(NewsHomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Screens.click(root.findViewById(R.id.find_depth_layout));
        ShadowLooper.idleMainLooper();
        assertEquals(DepthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
