/*
 * Tests the list of questions for one help type. The screen is opened with the type's Id and a
 * QuestionTypeBean and takes its title from the bean's Name. It loads the questions for that Id
 * from Question.ListQuestionLib. A tap on a question starts WebActivity with the question's title
 * and a URL ending in its Id. The child helper finds a laid-out row by its question_name text.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.WebActivity;
import britenex.buddha.entity.QuestionTypeBean;

import buddha.server.StandInServer;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The questions of one help type, as a type on the help home opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {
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
    public void listsTheTypesQuestionsAndOpensOne() {
        server.answer("Question.ListQuestionLib", "[{\"Id\":21,\"Title\":\"忘记密码怎么办\"},{\"Id\":22,\"Title\":\"如何更换手机号\"}]");
        // The type bean (Id 3, Name 账号问题) is built with Gson and passed alongside the plain Id
        // extra.
        QuestionTypeBean type = new Gson().fromJson("{\"Id\":3,\"Name\":\"账号问题\"}", QuestionTypeBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class)
                .putExtra("question_type_id", 3).putExtra("question_type_bean", type);
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.question_list_recyclerview);

        // The title comes from the bean's Name and is checked right after setup without waiting,
        // since it needs no server reply.
        assertEquals("账号问题", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        waitFor(() -> child(list, "忘记密码怎么办") != null && child(list, "如何更换手机号") != null);
        // The request carries the type Id 3 from the extra.
        assertEquals(3, server.calls("Question.ListQuestionLib").get(0).params.get(0).getAsInt());

        Screens.click(child(list, "如何更换手机号"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何更换手机号", page.getStringExtra("web_title_name"));
        // Only the end of the URL is checked: it must end with the tapped question's Id, 22,
        // whatever comes before it.
        assertTrue(page.getStringExtra("web_load_url").endsWith("22"));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first attached child whose question_name text equals the given text, or null,
     * which waitFor treats as not loaded yet.
     */
    private static View child(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(R.id.question_name);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
