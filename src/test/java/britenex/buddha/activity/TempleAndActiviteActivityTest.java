package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.master.activity.TemplePageActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The temples page (TempleNewFragment in its host), as the home tab's temple entry opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class TempleAndActiviteActivityTest {
    /**
     * One server serves both tests. Each test sets its answer before building the screen, because
     * the list is requested while the screen is set up.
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
    public void listsTheRecommendedTemplesAndOpensTheTappedOne() {
        server.answer("Temple.ListTempleByCity", "[{\"Id\":7,\"Title\":\"天台山\",\"LogoUrl\":\"\",\"TotalClick\":12},"
                + "{\"Id\":8,\"Title\":\"五台山\",\"LogoUrl\":\"\",\"TotalClick\":3}]");
        TempleAndActiviteActivity activity = Robolectric.buildActivity(TempleAndActiviteActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.temples_location);

        // The answer arrives asynchronously, so the test waits for the adapter to fill instead of
        // asserting right after setup.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // These are the first three parameters the screen sends when it is opened without extras.
        StandInServer.Call call = server.calls("Temple.ListTempleByCity").get(0);
        assertEquals(0, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());
        assertEquals(10, call.params.get(2).getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second entry of the answer, with Id 8, so the page it opens must carry
        // 8.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("五台山", ((TextView) second.findViewById(R.id.temple_name)).getText().toString());

        Screens.click(second.findViewById(R.id.linear));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(8, ((TempleBean) page.getSerializableExtra("temple_page_bean")).getId());

        // getNextStartedActivity removes the intent it returns, so this reads only the intent
        // started by the "more" click.
        Screens.click(activity.findViewById(R.id.ll_more));
        assertEquals(TempleMapFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noTemplesShowsTheEmptyView() {
        server.answer("Temple.ListTempleByCity", "[]");
        TempleAndActiviteActivity activity = Robolectric.buildActivity(TempleAndActiviteActivity.class).setup().get();

        // An empty answer hides the list and shows the empty view.
        waitFor(() -> activity.findViewById(R.id.temples_location).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
