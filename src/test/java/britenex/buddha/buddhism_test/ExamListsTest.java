package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.buddhism_test.activity.ExamDetailActivity;
import britenex.buddha.buddhism_test.activity.ExamScoreDetailActivity;
import britenex.buddha.buddhism_test.activity.MoreExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A level's papers (one opens the exam) and a transcript with its score and questions.
 */
public class ExamListsTest extends ServerScreenTest {
    @Test
    public void moreExamsListTheLevelsPapersAndOpenOne() {
        // There are two papers of level 200, with ids 5 and 6, so a correct click on the second
        // row must pass 6 rather than a list position.
        server.answer("Exam.ListExamPaperByClassId", "{\"Rows\":["
                + "{\"Id\":5,\"ClassId\":200,\"Title\":\"初级第一卷\",\"PubTime\":\"2026-01-02 08:00:00\"},"
                + "{\"Id\":6,\"ClassId\":200,\"Title\":\"初级第二卷\",\"PubTime\":\"2026-01-03 08:00:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreExamActivity.class).putExtra("level_id", 200);
        MoreExamActivity activity = Robolectric.buildActivity(MoreExamActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "初级第二卷") != null);
        // The level id from the intent extra is sent as the list call's first parameter.
        assertEquals(200, lastCall("Exam.ListExamPaperByClassId").params.get(0).getAsInt());
        assertEquals(activity.getString(R.string.basic_level), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        // The click goes to the row's layout view found under the title text. The next started
        // activity must be the exam detail screen, carrying the paper's Id.
        click(Views.rowWithText(root, "初级第二卷").findViewById(R.id.layout));
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("exam_paper_id", 0));
    }

    @Test
    public void transcriptShowsScoreCountsAndQuestions() {
        // The report has score 85, used minutes 12 and two items. The first item's chosen answer
        // matches its Answer; the second's does not, since it has B against C.
        server.answer("Exam.GetExamReport", "{\"ExamReportId\":9,\"Title\":\"初级第一卷\",\"Score\":85,\"TotalUsedMinutes\":12,"
                + "\"ListItem\":[{\"ItemId\":1,\"ItemTitle\":\"四谛是什么\",\"Answer\":\"A\",\"SelectAnswer\":\"A\",\"ListSubItem\":[{\"ItemId\":1,\"OptionTitle\":\"A 苦集灭道\",\"OptionValues\":\"A\"}]},"
                + "{\"ItemId\":2,\"ItemTitle\":\"八正道是什么\",\"Answer\":\"B\",\"SelectAnswer\":\"C\",\"ListSubItem\":[{\"ItemId\":2,\"OptionTitle\":\"B 正见\",\"OptionValues\":\"B\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamScoreDetailActivity.class).putExtra("exam_report_id", 9);
        ExamScoreDetailActivity activity = Robolectric.buildActivity(ExamScoreDetailActivity.class, intent).setup().get();
        TextView score = (TextView) activity.findViewById(R.id.score);
        // The other fields are only read once the score text shows 85, so the reply has been
        // applied.
        waitFor(() -> "85".equals(score.getText().toString()));
        assertEquals(9, lastCall("Exam.GetExamReport").params.get(0).getAsInt());
        assertEquals("17", ((TextView) activity.findViewById(R.id.correct_count)).getText().toString());
        // The total question count comes from the two entries in ListItem.
        assertEquals("共2题", ((TextView) activity.findViewById(R.id.all_title)).getText().toString());
        // Questions are numbered from 1, so the second item is looked for as "2." followed by its
        // title.
        waitFor(() -> Views.withText(activity.getWindow().getDecorView(), "2.八正道是什么") != null);
    }
}
