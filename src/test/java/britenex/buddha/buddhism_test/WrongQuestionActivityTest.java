/*
 * Covers the wrong-questions screen. The list call returns one question, and its row must show a
 * number with the title and the text of the option whose value is the correct answer. Tapping the
 * title bar button opens a confirmation dialog. Choosing delete there sends exactly one clear
 * call, and the screen then finishes with a success toast.
 */
package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.buddhism_test.activity.WrongQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Wrong questions as the test home opens them: each with its correct answer; clearing them after
 * the confirmation.
 */
public class WrongQuestionActivityTest extends ServerScreenTest {
    @Test
    public void showsTheCorrectAnswersAndClears() {
        // The one question has Answer A but SelectAnswer B, so the row must show option A's title,
        // not the chosen one.
        server.answer("Exam.ListErrExamItem", "{\"Rows\":[{\"ItemId\":41,\"ItemTitle\":\"三宝是指什么？\",\"Answer\":\"A\",\"SelectAnswer\":\"B\","
                + "\"ListSubItem\":[{\"OptionTitle\":\"A 佛法僧\",\"OptionValues\":\"A\"},{\"OptionTitle\":\"B 天地人\",\"OptionValues\":\"B\"}]}]}");
        // The clear call is answered with true.
        server.answer("Exam.ClearErrorItem", "true");
        WrongQuestionActivity activity = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        RecyclerView questions = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> questions.getChildCount() == 1);

        assertEquals("1.三宝是指什么？", ((TextView) questions.getChildAt(0).findViewById(R.id.exam_title)).getText().toString());
        assertEquals("正确答案：A 佛法僧", ((TextView) questions.getChildAt(0).findViewById(R.id.question_correct)).getText().toString());

        click(activity.findViewById(R.id.title_text1));
        // The delete choice is found by its text inside the most recent dialog, which is the
        // confirmation opened by the previous click.
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.delete)));

        // The screen finishing is the sign that clearing is done; the call count and the toast are
        // checked after it.
        waitFor(activity::isFinishing);
        assertEquals(1, server.calls("Exam.ClearErrorItem").size());
        assertEquals("成功清空错题库", ShadowToast.getTextOfLatestToast());
    }
}
