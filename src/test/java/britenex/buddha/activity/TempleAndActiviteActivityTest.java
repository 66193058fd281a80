/*
 * Tests the temple page fed by Temple.ListTempleByCity from a local server. It covers the
 * recommended list and its request parameters, the empty view, and opening a temple and the map.
 * It also checks that a logo does not carry over to another city's temple. The server also serves
 * image files, and Glide loads them in the background. For that reason tests poll with waitFor and
 * lay lists out by hand to get view holders.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.utils.PathUtil;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;


/**
 * The temples page (TempleNewFragment in its host), as the home tab's temple entry opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class TempleAndActiviteActivityTest {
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

        waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInServer.Call call = server.calls("Temple.ListTempleByCity").get(0);
        // The first ListTempleByCity request is pinned to the parameters 0, 1 and 10.
        assertEquals(0, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());
        assertEquals(10, call.params.get(2).getAsInt());
        // With rows present the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("五台山", ((TextView) second.findViewById(R.id.temple_name)).getText().toString());

        Screens.click(second.findViewById(R.id.linear));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplePageActivity.class.getName(), page.getComponent().getClassName());
        // The tapped row's bean is passed under temple_page_bean, so its id, 8, identifies the
        // second temple.
        assertEquals(8, ((TempleBean) page.getSerializableExtra("temple_page_bean")).getId());

        Screens.click(activity.findViewById(R.id.ll_more));
        // The more link starts TempleMapFragment as an activity.
        assertEquals(TempleMapFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTempleWithoutALogoShowsNoneAfterAnotherCityIsChosen() throws IOException {
        // Serves a real drawable's bytes so Glide has a decodable image at the logo path.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.default_image)) {
            server.file("Media/logo/7.png", in.readAllBytes());
        }
        server.answer("Temple.ListTempleByCity", "[{\"Id\":7,\"Title\":\"天台山\",\"LogoUrl\":\"Media/logo/7.png\",\"TotalClick\":12}]");
        new File(PathUtil.getSqlDbDir()).mkdirs(); // the city picker opens the city table kept there
        TempleAndActiviteActivity activity = Robolectric.buildActivity(TempleAndActiviteActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.temples_location);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ImageView logo = (ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.temple_image);
        waitFor(() -> logo.getDrawable() != null); // Glide loads the logo in the background

        // The next city's only temple has an empty LogoUrl, so an image left on the reused row
        // would show up in the final check.
        server.answer("Temple.ListTempleByCity", "[{\"Id\":8,\"Title\":\"五台山\",\"LogoUrl\":\"\",\"TotalClick\":3}]");
        SystemClock.sleep(200); // the city picker is made 100 ms after the page
        Screens.click(activity.findViewById(R.id.bottom_more_layout));
        // Pressing the dialog's second button leads to the reload that the next wait expects.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        waitFor(() -> "五台山".equals(((TextView) list.getChildAt(0).findViewById(R.id.temple_name)).getText().toString()));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Idling the main looper lets any pending image callback run before the logo is asserted
        // empty.
        ShadowLooper.idleMainLooper();
        assertNull(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.temple_image)).getDrawable());
    }

    @Test
    public void noTemplesShowsTheEmptyView() {
        // An empty array makes the page hide the list and show its empty view.
        server.answer("Temple.ListTempleByCity", "[]");
        TempleAndActiviteActivity activity = Robolectric.buildActivity(TempleAndActiviteActivity.class).setup().get();

        waitFor(() -> activity.findViewById(R.id.temples_location).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
