/*
 * Runs ExamDetailActivity against the inherited server, primed with a one-question paper, an error
 * or an unreadable reply, to check loading, answering and submitting. open() builds the activity
 * for paper 5 and waits until the question list shows its single row. Submitting takes two clicks:
 * the save button, then the submit button of the confirmation dialog. Tests then check the sent
 * parameters, the toast, whether the activity finishes and the extras of the report activity it
 * starts.
 */
package britenex.buddha.buddhism_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.buddhism_test.activity.ExamDetailActivity;
import britenex.buddha.buddhism_test.activity.ExamScoreDetailActivity;

import buddha.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * An exam as the test home opens it (extra "exam_paper_id"): the paper's questions load, an
 * option is chosen, and the answers go in after the "unanswered left" confirmation.
 */
public class ExamDetailActivityTest extends ServerScreenTest {
    /**
     * One question, item 41, with options A and B. Their OptionValues are the letters sent back in
     * the answers, and Id 5 matches the paper id passed in the extra.
     */
    private static final String PAPER = "{\"Id\":5,\"Title\":\"入门第一卷\",\"TotalMinutes\":30,\"ListItem\":["
            + "{\"ItemId\":41,\"ItemTitle\":\"三宝是指什么？\",\"ListSubItem\":["
            + "{\"ItemId\":41,\"OptionTitle\":\"A 佛法僧\",\"OptionValues\":\"A\"},"
            + "{\"ItemId\":41,\"OptionTitle\":\"B 天地人\",\"OptionValues\":\"B\"}]}]}";

    private static ExamDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("exam_paper_id", 5);
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        RecyclerView questions = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The paper loads asynchronously, so no test touches the list until its one question row
        // exists.
        waitFor(() -> questions.getChildCount() == 1);
        return activity;
    }

    @Test
    public void answersAreSentAndTheReportOpens() {
        server.answer("Exam.GetExamPaper", PAPER);
        server.answer("Exam.CommitExamPaper", "{\"LogId\":77,\"Score\":100}");
        ExamDetailActivity activity = open();
        // The load sends the paper id as its first parameter.
        assertEquals(5, lastCall("Exam.GetExamPaper").params.get(0).getAsInt());
        assertEquals("入门第一卷", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        // Each question row holds its own nested RecyclerView of options under the same id. Option
        // 0 is "A 佛法僧".
        RecyclerView options = (RecyclerView) ((RecyclerView) activity.findViewById(R.id.recycler_view))
                .getChildAt(0).findViewById(R.id.recycler_view);
        click(options.getChildAt(0).findViewById(R.id.select_options));
        click(activity.findViewById(R.id.save));
        // Save first shows a confirmation dialog, and the test clicks the button whose text is the
        // submit string to go on.
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.submit)));

        waitFor(() -> activity.isFinishing());
        StandInServer.Call commit = lastCall("Exam.CommitExamPaper");
        assertEquals(5, commit.params.get(0).getAsInt());
        // The answers are the third parameter, written as "itemId:value", which here is 41 and A.
        assertEquals("41:A", commit.params.get(2).getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamScoreDetailActivity.class.getName(), report.getComponent().getClassName());
        // The LogId of the reply, 77, is handed to the report as "exam_report_id".
        assertEquals(77, report.getIntExtra("exam_report_id", 0));
    }

    @Test
    public void aRefusedSubmitStaysOnThePaper() {
        server.answer("Exam.GetExamPaper", PAPER);
        // Nothing is chosen here. The server refuses the commit, so the activity shows the failure
        // toast and stays open.
        server.error("Exam.CommitExamPaper", "已过期");
        ExamDetailActivity activity = open();

        click(activity.findViewById(R.id.save));
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.submit)));

        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aSubmitWhoseAnswerCannotBeReadStaysOnThePaper() {
        server.answer("Exam.GetExamPaper", PAPER);
        // The reply is a bare JSON string, not the object with LogId and Score, so the activity
        // cannot read it.
        server.answer("Exam.CommitExamPaper", "\"已提交\"");
        ExamDetailActivity activity = open();

        click(activity.findViewById(R.id.save));
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.submit)));

        // The wait ends on either outcome so it cannot hang, and the asserts then require the
        // failure toast and an open activity.
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()) || activity.isFinishing());
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPaperThatFailsToLoadIsReportedAndItsCountdownStops() throws InterruptedException {
        server.error("Exam.GetExamPaper", "试卷不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("exam_paper_id", 5);
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();

        waitFor(() -> "获取数据失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(100); // the countdown ticks on its own timer thread, once a second
        ShadowLooper.idleMainLooper();
        // Reads the countdown once after the load fails, waits past two one-second ticks and
        // drains the main looper. An unchanged text shows the countdown stopped.
        String shown = ((TextView) activity.findViewById(R.id.countdown)).getText().toString();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ((TextView) activity.findViewById(R.id.countdown)).getText().toString());
    }

    @Test
    public void saveOnAPaperWithoutQuestionsSendsNothing() {
        server.answer("Exam.GetExamPaper", "{\"Id\":5,\"Title\":\"入门第一卷\",\"TotalMinutes\":30,\"ListItem\":[]}");
        // The earlier call counts are taken first, so the checks below compare against them
        // instead of assuming an empty record.
        int loads = server.calls("Exam.GetExamPaper").size();
        int commits = server.calls("Exam.CommitExamPaper").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("exam_paper_id", 5);
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        // A paper with no questions has no row to wait for, so the test waits for the load call
        // itself.
        waitFor(() -> server.calls("Exam.GetExamPaper").size() > loads);

        click(activity.findViewById(R.id.save));

        // Save on an empty paper neither finishes the activity nor sends a commit.
        assertTrue(!activity.isFinishing());
        assertEquals(commits, server.calls("Exam.CommitExamPaper").size());
    }
}
