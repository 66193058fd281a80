/*
 * Drives the activity area against a local JSON server that each test primes with canned answers
 * per method name, then reads the three recycler lists and the row status text. The first test
 * shows that the two type-500 tasks fill the recent list, the type-1000 task fills the fixed list
 * and the month list falls back to its empty view. It also shows that claiming task 41 sends its
 * id to GetReward and turns its status to finished. The second shows that a tapped fixed task is
 * claimable after the activity resumes, and finished once the server reports status 1.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.Views;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * The activity area, as the home tab and user centre open it (no extras): the day's tasks, this month's and the
 * fixed ones from one list, and claiming a finished task's reward.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAreaActivityTest {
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
    public void splitsTheTasksByKindAndClaimsAFinishedOnesReward() {
        // Task 41 has reached its target (3 of 3) with status 0 and is expected to be claimable,
        // task 42 is in progress at 1 of 10, and task 43 is the fixed one.
        server.answer("HuodongArea.ListHuodongArea", "[{\"Id\":41,\"TypeId\":500,\"Title\":\"每日念佛\",\"LogoUrl\":\"\",\"Status\":0,"
                + "\"RewardMeritValue\":5,\"CompletedNums\":3,\"TargetNums\":3},"
                + "{\"Id\":42,\"TypeId\":500,\"Title\":\"每日拜佛\",\"LogoUrl\":\"\",\"Status\":-1,\"CompletedNums\":1,\"TargetNums\":10},"
                + "{\"Id\":43,\"TypeId\":1000,\"Title\":\"完善资料\",\"LogoUrl\":\"\",\"Status\":-1,\"CreateTime\":\"2026-12-01 08:00:00\"}]");
        server.answer("HuodongArea.GetReward", "{\"HdId\":41,\"ResultMsg\":\"领取成功\"}");
        ActivityAreaActivity activity = Robolectric.buildActivity(ActivityAreaActivity.class).setup().get();
        RecyclerView recent = (RecyclerView) activity.findViewById(R.id.recent_activities_recycler_view);

        // The list loads asynchronously, so the test polls until both daily tasks are bound before
        // checking the other lists.
        waitFor(() -> recent.getAdapter().getItemCount() == 2);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.fixed_activities_recycler_view)).getAdapter().getItemCount());
        // No month tasks are served, so the month list is hidden and its empty view shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_month_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.month_activities_recycler_view).getVisibility());
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "完善资料") != null);
        assertNotNull(Screens.find(Views.rowWithText(root, "完善资料").findViewById(R.id.layout), "完善资料"));
        // Measuring and laying out by hand makes the RecyclerView create view holders, so rows can
        // be read by adapter position.
        recent.measure(0, 0);
        recent.layout(0, 0, 1080, 1920);
        View claimable = recent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日念佛", ((TextView) claimable.findViewById(R.id.activity_name)).getText().toString());
        // The description text is built from RewardMeritValue 5.
        assertEquals("领5功德值,", ((TextView) claimable.findViewById(R.id.activity_des)).getText().toString());
        assertEquals(activity.getString(R.string.get_work_reward), ((TextView) claimable.findViewById(R.id.activity_status)).getText().toString());
        // Task 42's progress is expected as CompletedNums/TargetNums, 1/10.
        assertEquals("1/10", ((TextView) recent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.activity_account)).getText().toString());

        Screens.click(claimable.findViewById(R.id.layout));

        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim sends the task id, 41, as the first parameter.
        assertEquals(41, server.calls("HuodongArea.GetReward").get(0).params.get(0).getAsInt());
        // Laid out again so row 0 shows the status after the claim.
        recent.measure(0, 0);
        recent.layout(0, 0, 1080, 1920);
        assertEquals(activity.getString(R.string.finish),
                ((TextView) recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity_status)).getText().toString());
    }

    @Test
    public void anOpenedStoreTaskBecomesClaimableOnceAndStaysFinishedAfterItsClaim() {
        // Status is left as %d so the same task can be served first with -1 and later with 1.
        String task = "{\"Id\":44,\"TypeId\":1000,\"ToModuleId\":-3,\"Title\":\"给个好评\",\"LogoUrl\":\"\",\"CreateTime\":\"2026-12-01 08:00:00\",\"Status\":%d}";
        server.answer("HuodongArea.ListHuodongArea", "[" + String.format(task, -1) + "]");
        server.answer("HuodongArea.GetReward", "{\"HdId\":44,\"ResultMsg\":\"领取成功\"}");
        ActivityController<ActivityAreaActivity> controller = Robolectric.buildActivity(ActivityAreaActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "给个好评") != null);
        // Tapping the unfinished task opens its target, and pause then resume stands for coming
        // back from it.
        Screens.click(Views.rowWithText(root, "给个好评").findViewById(R.id.layout));

        controller.pause().resume();
        // Resuming reloads the list, so the test waits for the areaTask load to end before reading
        // the status.
        waitFor(() -> Screens.ended(controller.get(), "areaTask"));
        TextView status = (TextView) Views.rowWithText(root, "给个好评").findViewById(R.id.activity_status);
        // After the visit the task is offered as claimable even though the server still reports
        // status -1.
        assertEquals(controller.get().getString(R.string.get_work_reward), status.getText().toString());
        Screens.click(Views.rowWithText(root, "给个好评").findViewById(R.id.layout));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Now the server reports status 1, and the next resume must show the task as finished.
        server.answer("HuodongArea.ListHuodongArea", "[" + String.format(task, 1) + "]");
        controller.pause().resume();
        waitFor(() -> Screens.ended(controller.get(), "areaTask"));
        status = (TextView) Views.rowWithText(root, "给个好评").findViewById(R.id.activity_status);
        assertEquals(controller.get().getString(R.string.finish), status.getText().toString());
    }
}
