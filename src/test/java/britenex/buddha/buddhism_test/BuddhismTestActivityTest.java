/*
 * Checks the test home screen against canned server replies: the user info sets the level label,
 * and the paper list fills a list of levels. The first test waits until both the adapter and the
 * laid-out rows count two, then gathers every text under the list with collectTexts. The login
 * test runs with no user, since the base class clears it after each test.
 */
package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Buddhism test home as the home page opens it: the user's level, then the top papers of
 * each level; scores, levels and wrong questions need a login.
 */
public class BuddhismTestActivityTest extends ServerScreenTest {
    @Test
    public void showsTheUsersLevelAndThePapersOfEachLevel() {
        // ClassId 200 must be shown as the basic_level string.
        server.answer("Exam.GetExamUserInfo", "{\"ClassId\":200,\"CurClassIdTimes\":1}");
        // Two papers of classes 100 and 200, so two level rows are expected.
        server.answer("Exam.ListExamPaperTopNOnClassId", "{\"Rows\":["
                + "{\"Id\":5,\"ClassId\":100,\"TypeId\":100,\"Title\":\"入门第一卷\",\"PubTime\":\"2026-01-02 08:00:00\"},"
                + "{\"Id\":6,\"ClassId\":200,\"TypeId\":100,\"Title\":\"初级第一卷\",\"PubTime\":\"2026-01-03 08:00:00\"}]}");

        BuddhismTestActivity activity = Robolectric.buildActivity(BuddhismTestActivity.class).setup().get();
        RecyclerView levels = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Both counts are needed: the adapter holds the data, and the children count proves the
        // rows are laid out before their texts are read.
        waitFor(() -> levels.getAdapter().getItemCount() == 2 && levels.getChildCount() == 2);

        assertEquals(activity.getString(R.string.basic_level),
                ((TextView) activity.findViewById(R.id.exam_level)).getText().toString());
        // The first parameter, 10, is the number of top papers asked for.
        assertEquals(10, lastCall("Exam.ListExamPaperTopNOnClassId").params.get(0).getAsInt());
        List<String> texts = new ArrayList<>();
        collectTexts(levels, texts);
        assertEquals(true, texts.contains("入门第一卷") && texts.contains("初级第一卷")
                && texts.contains(activity.getString(R.string.entry_level)));
    }

    @Test
    public void scoresNeedALogin() {
        BuddhismTestActivity activity = Robolectric.buildActivity(BuddhismTestActivity.class).setup().get();

        // No user is logged in, so the click is refused with a toast and the login screen.
        click(activity.findViewById(R.id.transcript_layout));

        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first, in child order, adds the text of each TextView under the view to the list.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
