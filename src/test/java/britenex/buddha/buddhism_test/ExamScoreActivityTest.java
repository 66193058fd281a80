/*
 * Covers the score list screen for a logged-in user. The first test loads one page of two reports,
 * checks the second row's name and score, and confirms that tapping it opens that report by its
 * id. The second test makes the next page's request fail, then swaps in a good answer and pulls
 * again. It checks that the same page number is requested a second time and that the new row is
 * added. The pullUp helper fakes the scroll and the drag that trigger loading more.
 */
package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.buddhism_test.activity.ExamScoreActivity;
import britenex.buddha.buddhism_test.activity.ExamScoreDetailActivity;
import britenex.buddha.entity.UserInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The scores as the test home opens them for a logged-in user: each exam taken with its score; a
 * score opens its report.
 */
public class ExamScoreActivityTest extends ServerScreenTest {
    @Test
    public void listsTheScoresAndOpensAReport() {
        // A user object is put in place before the screen is built, matching the logged-in case
        // this screen is opened for.
        MainApplication.userInfo = new UserInfo();
        server.answer("Exam.ListExamReport", "{\"Rows\":[{\"ExamReportId\":77,\"Title\":\"入门第一卷\",\"Score\":90,"
                + "\"CreateTime\":\"2026-05-01 08:00:00\"},{\"ExamReportId\":78,\"Title\":\"初级第一卷\",\"Score\":65,"
                + "\"CreateTime\":\"2026-06-01 08:00:00\"}]}");
        ExamScoreActivity activity = Robolectric.buildActivity(ExamScoreActivity.class).setup().get();
        RecyclerView scores = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> scores.getChildCount() == 2);

        // The list call's first parameter is expected to be 0.
        assertEquals(0, lastCall("Exam.ListExamReport").params.get(0).getAsInt());
        assertEquals("初级第一卷", ((TextView) scores.getChildAt(1).findViewById(R.id.exam_name)).getText().toString());
        // The score 65 from the reply is shown with a unit character added after it.
        assertEquals("65分", ((TextView) scores.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertNotNull(Views.withText(scores.getChildAt(1).findViewById(R.id.layout), "初级第一卷"));

        click(scores.getChildAt(1).findViewById(R.id.layout));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamScoreDetailActivity.class.getName(), report.getComponent().getClassName());
        // The second row's ExamReportId, 78, is passed on, not its position in the list.
        assertEquals(78, report.getIntExtra("exam_report_id", 0));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Exam.ListExamReport", "{\"Rows\":[{\"ExamReportId\":77,\"Title\":\"入门第一卷\",\"Score\":90,"
                + "\"CreateTime\":\"2026-05-01 08:00:00\"}]}");
        ExamScoreActivity activity = Robolectric.buildActivity(ExamScoreActivity.class).setup().get();
        RecyclerView scores = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // After the first page's single row is shown, the refresh layout is looked up for the
        // later pulls.
        waitFor(() -> scores.getChildCount() == 1);
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);

        // The error is set before the pull, so the load-more request for the next page gets it.
        server.error("Exam.ListExamReport", "服务繁忙");
        pullUp(scores, refresh);
        // The test waits until the second parameter, used here as the page, has been sent as 2 and
        // Screens.ended reports the activity's listTask done. Only then is the good answer set, so
        // the failed request cannot pick it up.
        waitFor(() -> lastCall("Exam.ListExamReport").params.get(1).getAsInt() == 2 && Screens.ended(activity, "listTask"));
        server.answer("Exam.ListExamReport", "{\"Rows\":[{\"ExamReportId\":78,\"Title\":\"初级第一卷\",\"Score\":65,"
                + "\"CreateTime\":\"2026-06-01 08:00:00\"}]}");
        // The second pull is made only once the refresh layout is back at rest after the failure.
        waitFor(() -> refresh.getState() == RefreshState.None);
        pullUp(scores, refresh);
        waitFor(() -> scores.getAdapter().getItemCount() == 2);

        // The retry asked for page 2 again, not page 3, and its row made the adapter count 2.
        assertEquals(2, lastCall("Exam.ListExamReport").params.get(1).getAsInt());
    }

    /**
     * Scrolls the list to its end and pulls up there.
     */
    private static void pullUp(RecyclerView list, SmartRefreshLayout refresh) {
        // 10000 pixels is far more than the rows' height, so the list ends up at its last row.
        list.scrollBy(0, 10000);
        // A down event at y 400, then an up event at y 100 ten milliseconds later, is a 300-pixel
        // upward drag on the refresh layout.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
