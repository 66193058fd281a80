package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.buddhism_test.activity.ExamLevelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's level as the test home opens it (extra "level_id"): the papers passed, and how many
 * more of the level are needed for the next one (8 for the basic level).
 */
public class ExamLevelActivityTest extends ServerScreenTest {
    @Test
    public void countsThePapersLeftToTheNextLevel() {
        // Each of the three passed papers carries class 200, the id the intent passes below. With
        // 8 papers needed at the basic level, the tip should say 8 − 3 = 5 are left.
        server.answer("Exam.ListExamPaperByClassIdOver80", "{\"Rows\":[{\"Id\":6,\"ClassId\":200,\"UpdateTime\":\"2026-05-01 08:00:00\",\"Title\":\"初级第一卷\"},"
                + "{\"Id\":7,\"ClassId\":200,\"UpdateTime\":\"2026-05-01 08:00:00\",\"Title\":\"初级第二卷\"},{\"Id\":8,\"ClassId\":200,\"UpdateTime\":\"2026-05-01 08:00:00\",\"Title\":\"初级第三卷\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamLevelActivity.class).putExtra("level_id", 200);
        ExamLevelActivity activity = Robolectric.buildActivity(ExamLevelActivity.class, intent).setup().get();
        RecyclerView papers = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Neither text is read until all three paper rows are attached to the list.
        waitFor(() -> papers.getChildCount() == 3);

        String basic = activity.getString(R.string.basic_level);
        assertEquals(basic, ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // The expected tip is built from the same format resource, so only its four arguments are
        // tested: the level name, the count 5, the level name again, and the next level's name.
        assertEquals(String.format(activity.getString(R.string.level_tip), basic, 5, basic, activity.getString(R.string.improver)),
                ((TextView) activity.findViewById(R.id.level_tip)).getText().toString());
    }
}
