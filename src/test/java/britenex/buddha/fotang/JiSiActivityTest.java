/*
 * The tests work the tablet screen of JiSiActivity against one shared StandInServer. Calls pile up
 * in the server across tests, so each test notes the count it starts from. The tests add a tablet,
 * page with the arrows, refetch after adding, and edit without a new photo. Where a request
 * carries a tablet, its first parameter is a JSON string, which is parsed to check the fields. The
 * pager's page count in these tests is always one more than the number of records answered.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.JiSiActivity;

import buddha.server.StandInServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Honouring ancestors: a tablet is added with the offerer's and the ancestor's names.
 */
@RunWith(RobolectricTestRunner.class)
public class JiSiActivityTest {
    /**
     * Started once for the class. Its answers and recorded calls outlive each test.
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
    public void aTabletNeedsBothNamesAndIsSentWithThem() {
        MainApplication.userInfo = new UserInfo();
        server.answer("AncestorWorship.AddAncestorWorship", "{\"ResultMsg\":\"Success\"}");
        // Counts taken before the activity starts, so the checks below look only at this test's
        // calls.
        int fetched = server.calls("AncestorWorship.GetAncestorWorship").size();
        int added = server.calls("AncestorWorship.AddAncestorWorship").size();
        JiSiActivity activity = Robolectric.buildActivity(JiSiActivity.class).setup().get();
        // The activity fetches the tablets when it starts, and the dialog is used only after that
        // fetch.
        waitFor(() -> server.calls("AncestorWorship.GetAncestorWorship").size() == fetched + 1);

        Screens.click(activity.findViewById(R.id.add_sacrifice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.excesser_edit)).setText("张三");
        // With only the offerer's name filled, the dialog stays open and no add request is sent.
        Screens.click(dialog.findViewById(R.id.excess_start_btn));
        assertTrue(dialog.isShowing());
        assertEquals(added, server.calls("AncestorWorship.AddAncestorWorship").size());

        ((EditText) dialog.findViewById(R.id.excess_person_edit)).setText("张老太爷");
        ((EditText) dialog.findViewById(R.id.excesser_releationship)).setText("祖父");
        Screens.click(dialog.findViewById(R.id.excess_start_btn));
        waitFor(() -> server.calls("AncestorWorship.AddAncestorWorship").size() > added);
        // A sent tablet closes the dialog.
        assertTrue(!dialog.isShowing());
        // The added tablet is read from this test's first add request, at index added.
        JsonObject tablet = JsonParser.parseString(
                server.calls("AncestorWorship.AddAncestorWorship").get(added).params.get(0).getAsString()).getAsJsonObject();
        assertEquals("张三", tablet.get("FromUserName").getAsString());
        assertEquals("张老太爷", tablet.get("ToUserName").getAsString());
        assertEquals("祖父", tablet.get("RelationMemo").getAsString());
        // Drains work still queued on the main looper, so it finishes within this test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The arrows page through the tablets; a page the pager dropped is made again as it comes
     * back into reach.
     */
    @Test
    public void theArrowsPageForwardAndBackThroughTheTablets() throws Exception {
        MainApplication.userInfo = new UserInfo();
        // Three records, so the pager reports four pages.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":1,\"FromUserName\":\"张三\",\"ToUserName\":\"张老太爷\"},"
                + "{\"Id\":2,\"FromUserName\":\"张三\",\"ToUserName\":\"张老太太\"},"
                + "{\"Id\":3,\"FromUserName\":\"张三\",\"ToUserName\":\"张伯父\"}]");
        JiSiActivity activity = Robolectric.buildActivity(JiSiActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Keeps page 0's fragment so that its view can be watched as the pager moves away and
        // back.
        Fragment first = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);

        Screens.enableClicks();
        // Each left arrow moves the pager one page forward, so two clicks go from page 0 to page
        // 2.
        Screens.click(activity.findViewById(R.id.left_slide_img));
        Screens.click(activity.findViewById(R.id.left_slide_img));
        assertEquals(2, pager.getCurrentItem());
        // At page 2, page 0 lies outside ViewPager's default reach of one page on each side, so
        // its view has been destroyed.
        assertNull(first.getView());
        // The right arrow steps back to page 1, which brings page 0 back within reach and rebuilds
        // its view.
        Screens.click(activity.findViewById(R.id.right_slide));
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(first.getView());
    }

    @Test
    public void anAddedTabletIsShownAfterTheListIsFetchedAgain() {
        MainApplication.userInfo = new UserInfo();
        // One record, so two pages. Adding is answered as well.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":1,\"FromUserName\":\"张三\",\"ToUserName\":\"张老太爷\"}]");
        server.answer("AncestorWorship.AddAncestorWorship", "{\"ResultMsg\":\"Success\"}");
        int fetched = server.calls("AncestorWorship.GetAncestorWorship").size();
        JiSiActivity activity = Robolectric.buildActivity(JiSiActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // Set before adding, so the fetch after the add returns two records, which gives three
        // pages.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":1,\"FromUserName\":\"张三\",\"ToUserName\":\"张老太爷\"},"
                + "{\"Id\":2,\"FromUserName\":\"张三\",\"ToUserName\":\"张老太太\"}]");
        // The handler itself: ButterKnife's click debounce is shared by all tests in the sandbox.
        activity.onViewClicked(activity.findViewById(R.id.add_sacrifice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.excesser_edit)).setText("张三");
        ((EditText) dialog.findViewById(R.id.excess_person_edit)).setText("张老太太");
        Screens.click(dialog.findViewById(R.id.excess_start_btn));
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // The literal success text, with no resource lookup.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Two fetches: the first load and the one after adding.
        assertEquals(fetched + 2, server.calls("AncestorWorship.GetAncestorWorship").size());
    }

    @Test
    public void editingATabletWithoutANewPhotoKeepsItsPhoto() {
        MainApplication.userInfo = new UserInfo();
        // The stored tablet already has a PicUrl.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":1,\"FromUserName\":\"张三\",\"ToUserName\":\"张老太爷\",\"PicUrl\":\"/face/1.jpg\"}]");
        server.answer("AncestorWorship.UpdateAncestorWorship", "{\"ResultMsg\":\"Success\"}");
        int updated = server.calls("AncestorWorship.UpdateAncestorWorship").size();
        JiSiActivity activity = Robolectric.buildActivity(JiSiActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // With false, the dialog leads to an update request rather than an add, as the wait below
        // relies on.
        activity.showAddSacrificeDialog(false);
        // Submitted with no field changed and no photo picked.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.excess_start_btn));
        waitFor(() -> server.calls("AncestorWorship.UpdateAncestorWorship").size() > updated);
        JsonObject tablet = JsonParser.parseString(
                server.calls("AncestorWorship.UpdateAncestorWorship").get(updated).params.get(0).getAsString()).getAsJsonObject();
        // The update names tablet 1 and still carries its old PicUrl.
        assertEquals(1, tablet.get("Id").getAsInt());
        assertEquals("/face/1.jpg", tablet.get("PicUrl").getAsString());
    }
}
