package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.buddhism_test.activity.ExamScoreActivity;
import britenex.buddha.buddhism_test.activity.ExamScoreDetailActivity;
import britenex.buddha.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The scores as the test home opens them for a logged-in user: each exam taken with its score; a
 * score opens its report.
 */
public class ExamScoreActivityTest extends ServerScreenTest {
    @Test
    public void listsTheScoresAndOpensAReport() {
        // The scores need a logged-in user. A bare UserInfo is enough here, and logOut clears it
        // after the test.
        MainApplication.userInfo = new UserInfo();
        server.answer("Exam.ListExamReport", "{\"Rows\":[{\"ExamReportId\":77,\"Title\":\"入门第一卷\",\"Score\":90,"
                + "\"CreateTime\":\"2026-05-01 08:00:00\"},{\"ExamReportId\":78,\"Title\":\"初级第一卷\",\"Score\":65,"
                + "\"CreateTime\":\"2026-06-01 08:00:00\"}]}");
        ExamScoreActivity activity = Robolectric.buildActivity(ExamScoreActivity.class).setup().get();
        RecyclerView scores = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> scores.getChildCount() == 2);

        // The first page is asked for with 0.
        assertEquals(0, lastCall("Exam.ListExamReport").params.get(0).getAsInt());
        // Rows keep the server's order, so row 1 is report 78.
        assertEquals("初级第一卷", ((TextView) scores.getChildAt(1).findViewById(R.id.exam_name)).getText().toString());
        // The score shows with the "分" suffix, so 65 becomes "65分".
        assertEquals("65分", ((TextView) scores.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertNotNull(Views.withText(scores.getChildAt(1).findViewById(R.id.layout), "初级第一卷"));

        // The click on the row's layout opens that report.
        click(scores.getChildAt(1).findViewById(R.id.layout));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamScoreDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(78, report.getIntExtra("exam_report_id", 0));
    }
}
