/*
 * Starts TempleMapFragment, which is built here as an activity. StandInServer serves a default
 * location, two nearby temples and one search result. The test waits for two markers on the AMap
 * and checks that the nearby request used the two parts of the default location. It then runs a
 * search through the editor action and waits for the single searched marker. A second search with
 * an empty reply must show the no-temple toast.
 */
package britenex.buddha.fragment;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import britenex.buddha.R;

import buddha.server.StandInServer;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The temple map, as the temples page's map entry opens it (no extras): the temples near the app's default place,
 * then the temples a search finds.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleMapFragmentTest {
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
    public void marksTheNearbyTemplesThenTheSearchedOnes() {
        // The two comma-separated parts of this location are expected as the nearby request's
        // first and second parameters: 120.15, then 30.28.
        server.answer("System.GetSettingV2", "{\"UserDefaultLocation\":\"120.15,30.28\"}");
        server.answer("Temple.ListTempleNearby", "[{\"Id\":7,\"Title\":\"灵隐寺\",\"Lat\":30.24,\"Lon\":120.1,\"LogoUrl\":\"\"},"
                + "{\"Id\":8,\"Title\":\"净慈寺\",\"Lat\":30.23,\"Lon\":120.15,\"LogoUrl\":\"\"}]");
        server.answer("Temple.SearchByName", "[{\"Id\":9,\"Title\":\"国清寺\",\"Lat\":29.18,\"Lon\":121.03,\"LogoUrl\":\"\"}]");
        TempleMapFragment activity = Robolectric.buildActivity(TempleMapFragment.class).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.mapview)).getMap();

        // Markers appear only after the nearby reply arrives, so the wait is on their count. The
        // first marker must carry the first served title.
        waitFor(() -> map.getMapScreenMarkers().size() == 2);
        StandInServer.Call nearby = server.calls("Temple.ListTempleNearby").get(0);
        assertEquals("120.15", nearby.params.get(0).getAsString());
        assertEquals("30.28", nearby.params.get(1).getAsString());
        assertEquals("灵隐寺", map.getMapScreenMarkers().get(0).getTitle());

        EditText search = (EditText) activity.findViewById(R.id.search_edit);
        search.setText("国清");
        // Fires the search action directly. The cancel button must be visible immediately
        // afterwards, before any reply arrives.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_btn).getVisibility());

        // The marker count must drop from 2 to 1, so the search markers replace the nearby ones
        // rather than being added to them.
        waitFor(() -> map.getMapScreenMarkers().size() == 1);
        assertEquals("国清寺", map.getMapScreenMarkers().get(0).getTitle());
        // The search request must carry the typed text unchanged.
        assertEquals("国清", server.calls("Temple.SearchByName").get(0).params.get(0).getAsString());

        // The reply is replaced before the second search, so that search finds nothing.
        server.answer("Temple.SearchByName", "[]");
        search.setText("无此寺");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result must show the search_no_temple toast. The wait polls because the reply
        // arrives asynchronously.
        waitFor(() -> activity.getString(R.string.search_no_temple).equals(ShadowToast.getTextOfLatestToast()));
    }
}
