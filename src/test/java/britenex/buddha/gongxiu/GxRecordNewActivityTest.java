/*
 * Opens the records screen with no extras and works inside its first pager page, reached through
 * GxRecordNewPagerAdapter.getItem(0) and that fragment's view. One test checks that the pages
 * request Meditation.ListMyMeditationLogV2 for kinds 1 and 2 and that the first page lists both
 * scripted rows. It then taps the first row and checks that Meditation.EnterMeditation is sent
 * with that row's id and that GxActivity starts. The other test deletes from the first page after
 * confirming a dialog. It checks that the list is then requested again with 1 as the second
 * parameter.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxRecordNewActivity;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;
import britenex.buddha.entity.EventBusMessage;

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
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * My practice records (GxRecordNewFragment, a tab for chanting and one for sitting): each tab
 * loads its kind and lists it; tapping a running practice enters it and opens its room.
 */
@RunWith(RobolectricTestRunner.class)
public class GxRecordNewActivityTest {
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
    public void eachTabListsItsKindAndARunningPracticeIsEntered() {
        // The permission is granted on the Robolectric application before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.answer("Meditation.ListMyMeditationLogV2", "[{\"Id\":5,\"Title\":\"晨课念佛\",\"Status\":1,\"StartTime\":\"2024-03-01 08:00:00\"},"
                + "{\"Id\":6,\"Title\":\"晚课念佛\",\"Status\":3,\"StartTime\":\"2024-03-01 18:00:00\"}]");
        server.answer("Meditation.EnterMeditation", "true");
        GxRecordNewActivity activity = Robolectric.buildActivity(GxRecordNewActivity.class).setup().get();

        // Two pages each send a request, so at least two calls are awaited before the kinds are
        // compared as a set.
        waitFor(() -> server.calls("Meditation.ListMyMeditationLogV2").size() >= 2);
        Set<Integer> kinds = server.calls("Meditation.ListMyMeditationLogV2").stream()
                .map(c -> c.params.get(0).getAsInt()).collect(Collectors.toSet());
        assertTrue(kinds.containsAll(Set.of(1, 2)));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.gx_view_pager);
        View chanting = ((GxRecordNewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rows = (RecyclerView) chanting.findViewById(R.id.recycler_view);
        // The adapter must hold exactly the two scripted rows, Ids 5 and 6, before any row is
        // tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // RecyclerView creates no row views until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would give null. The exact 1080 by 1920 size
        // leaves room for both rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is Id 5, so 5 is the id expected both in the enter request and in the started
        // intent.
        Screens.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));

        // peek leaves the intent in place for getNextStartedActivity below, which then removes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(5, server.calls("Meditation.EnterMeditation").get(0).params.get(0).getAsInt());
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(GxActivity.class.getName(), room.getComponent().getClassName());
        // The room gets the practice id under "gongxiu_id". The fallback of 0 means a missing
        // extra fails the check.
        assertEquals(5, room.getIntExtra("gongxiu_id", 0));
    }

    @Test
    public void afterADeleteTheListIsLoadedAgainFromPageOne() throws Exception {
        Screens.enableClicks();
        server.answer("Meditation.ListMyMeditationLogV2", "[{\"Id\":7,\"Title\":\"早课念佛\",\"Status\":3,\"StartTime\":\"2024-03-02 08:00:00\"}]");
        server.answer("Meditation.DelMeditationLogList", "true");
        GxRecordNewActivity activity = Robolectric.buildActivity(GxRecordNewActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.gx_view_pager);
        View chanting = ((GxRecordNewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rows = (RecyclerView) chanting.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        EventBus.getDefault().post(new EventBusMessage(387, true));
        EventBus.getDefault().post(new EventBusMessage(389));
        // The count is read after both events are posted, so the wait below ends only on a load
        // made later than this point.
        int loads = server.calls("Meditation.ListMyMeditationLogV2").size();
        Screens.click(chanting.findViewById(R.id.delete));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm button is found in the dialog's decor view by its label, the string
        // R.string.submit_create_group.
        Screens.click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.submit_create_group)));

        waitFor(() -> server.calls("Meditation.ListMyMeditationLogV2").size() > loads);
        List<StandInServer.Call> calls = server.calls("Meditation.ListMyMeditationLogV2");
        // Only the newest request is checked, and its second parameter must be 1.
        assertEquals(1, calls.get(calls.size() - 1).params.get(1).getAsInt());
    }
}
