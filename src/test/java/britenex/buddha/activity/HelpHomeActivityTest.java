/*
 * Runs the help screen against a StandInServer. Hot questions and question types are loaded into
 * two lists. Tapping a hot question starts WebActivity with the question's title, and tapping a
 * type starts QuestionListActivity with the type's id. The child helper finds the list row that
 * carries a given text so the row itself can be clicked.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.WebActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Help and feedback, as the user centre's help row opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpHomeActivityTest {
    /**
     * Started once for the class and stopped after it.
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
    public void showsHotQuestionsAndTypesAndOpensThem() {
        // One hot question and one type; the type's Id 3 comes back as the question_type_id extra.
        server.answer("Question.ListQuestionLib", "[{\"Id\":7,\"Title\":\"如何放生\"}]");
        server.answer("Question.ListQuestionLibType", "[{\"Id\":3,\"Name\":\"账号问题\"}]");
        HelpHomeActivity activity = Robolectric.buildActivity(HelpHomeActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) activity.findViewById(R.id.help_home_hot_recyclerview);
        RecyclerView types = (RecyclerView) activity.findViewById(R.id.help_home_type_recyclerview);

        // Both lists fill asynchronously, so the test waits until each one has its row attached.
        waitFor(() -> child(hot, R.id.question_name, "如何放生") != null && child(types, R.id.question_type_name, "账号问题") != null);

        Screens.click(child(hot, R.id.question_name, "如何放生"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The question title is passed as web_title_name.
        assertEquals("如何放生", page.getStringExtra("web_title_name"));

        Screens.click(child(types, R.id.question_type_name, "账号问题"));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), list.getComponent().getClassName());
        // The default is 0, so a missing extra would not equal 3.
        assertEquals(3, list.getIntExtra("question_type_id", 0));
    }

    /**
     * Scans only the rows currently attached to the list, not the adapter's items. It returns the
     * whole row rather than the TextView, so the click reaches the row's listener. It returns null
     * when no row matches.
     */
    private static View child(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
