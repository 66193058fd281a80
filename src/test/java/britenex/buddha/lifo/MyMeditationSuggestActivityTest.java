package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My meditation questions, as the question page's "mine" opens it: listed, replied to (an empty
 * reply refused) and deleted after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMeditationSuggestActivityTest {
    /**
     * One server for the whole class: it is started before the first test and stopped after the
     * last, so every test shares its registered answers and its recorded calls.
     */
    private static StandInServer server;
    private MyMeditationSuggestActivity mine;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() throws Exception {
        Screens.enableClicks();
        // The two rows have ids 5 and 6, and the assertions below depend on them: a reply on row 1
        // must post 6, and a delete on row 0 must post 5.
        server.answer("Question.GetMySuggestV2", "{\"Rows\":["
                + "{\"Id\":5,\"UserName\":\"妙音\",\"Contents\":\"打坐时腿麻怎么办\",\"PicUrlList\":[],\"ReplyList\":[]},"
                + "{\"Id\":6,\"UserName\":\"妙音\",\"Contents\":\"如何数息\",\"PicUrlList\":[],\"ReplyList\":[]}]}");
        mine = Robolectric.buildActivity(MyMeditationSuggestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMeditationSuggestActivity.class)).setup().get();
        list = mine.findViewById(R.id.recycler_view);
        // The test waits on the laid-out child count rather than the adapter count, so
        // getChildAt(0) and getChildAt(1) return real row views.
        Screens.waitFor(() -> list.getChildCount() == 2);
    }

    @Test
    public void questionsAreListedAndAReplyIsSentOnlyWithText() {
        // The row text is built as the user name, a colon and a space, then the question contents.
        assertEquals("妙音: 打坐时腿麻怎么办", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Only the most recent load is checked, because earlier loads of this method may already
        // be recorded.
        int loads = server.calls("Question.GetMySuggestV2").size();
        StandInServer.Call load = server.calls("Question.GetMySuggestV2").get(loads - 1);
        // The initial load is expected to send 200, 1 and 15 as its three params, in that order;
        // the last test relies on param 1 going back to 1.
        assertEquals(200, load.params.get(0).getAsInt());
        assertEquals(1, load.params.get(1).getAsInt());
        assertEquals(15, load.params.get(2).getAsInt());

        // Reply sits on the second row, so the reply sent below must carry that row's id, 6.
        Screens.click(list.getChildAt(1).findViewById(R.id.reply));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_feedback_repley_layout).getVisibility());
        // This send has an empty edit text, so it must only show the not-null toast; the next
        // check confirms that no request went out.
        Screens.click(mine.findViewById(R.id.my_feedback_repley));
        assertEquals(mine.getString(R.string.commit_suggest_repley_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("Question.SuggestReply").isEmpty());

        server.answer("Question.SuggestReply", "true");
        ((EditText) mine.findViewById(R.id.my_feedback_repley_edit)).setText("从数一到十");
        Screens.click(mine.findViewById(R.id.my_feedback_repley));
        // The reply box is checked before waiting on the server, so it must hide as soon as send
        // is clicked.
        assertEquals(View.GONE, mine.findViewById(R.id.my_feedback_repley_layout).getVisibility());
        // A successful reply reloads the list once, which shows as the load count rising by
        // exactly one above the baseline.
        Screens.waitFor(() -> server.calls("Question.GetMySuggestV2").size() == loads + 1);
        StandInServer.Call reply = server.calls("Question.SuggestReply").get(0);
        // The reply params are the question id and then the typed text.
        assertEquals(6, reply.params.get(0).getAsInt());
        assertEquals("从数一到十", reply.params.get(1).getAsString());
        assertEquals(mine.getString(R.string.common_reply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConfirmedDeleteRemovesTheQuestion() {
        server.answer("Question.DeleteQuestion", "true");
        Screens.click(list.getChildAt(0).findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its visible text, the submit_create_group string, inside
        // the dialog's decor view.
        Screens.click(Screens.find(confirm.getWindow().getDecorView(), mine.getString(R.string.submit_create_group)));

        Screens.waitFor(() -> list.getChildCount() == 1);
        // The delete posts the id of the clicked row, 5, as its first param.
        assertEquals(5, server.calls("Question.DeleteQuestion").get(0).params.get(0).getAsInt());
        assertEquals(mine.getString(R.string.reply_delete_success), ShadowToast.getTextOfLatestToast());
        // Only question 6 is left, now in row 0.
        assertEquals("妙音: 如何数息", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aReplyAfterASecondPageReloadsFromPageOne() {
        // The list answer is replaced, so the next load, the second page, returns one extra row
        // with id 7.
        server.answer("Question.GetMySuggestV2", "{\"Rows\":["
                + "{\"Id\":7,\"UserName\":\"妙音\",\"Contents\":\"如何调身\",\"PicUrlList\":[],\"ReplyList\":[]}]}");
        SmartRefreshLayout refresh = mine.findViewById(R.id.smart_refresh);
        // The list is scrolled to its end, then a drag on the refresh layout from y 400 up to 100
        // triggers its load-more.
        list.scrollBy(0, 10000);
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        // Three items means the page-two row was appended to the two rows from setup. Waiting
        // until getSuggestTask has ended keeps the reply below from overlapping a load that is
        // still running.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3 && Screens.ended(mine, "getSuggestTask"));

        server.answer("Question.SuggestReply", "true");
        int loads = server.calls("Question.GetMySuggestV2").size();
        // Row 0 is still question 5, so this reply is sent against it.
        Screens.click(list.getChildAt(0).findViewById(R.id.reply));
        ((EditText) mine.findViewById(R.id.my_feedback_repley_edit)).setText("先调身");
        Screens.click(mine.findViewById(R.id.my_feedback_repley));
        Screens.waitFor(() -> server.calls("Question.GetMySuggestV2").size() == loads + 1);
        // The reload recorded at index loads sends 1 as its second param, so a reply restarts at
        // the first page instead of the page last loaded.
        assertEquals(1, server.calls("Question.GetMySuggestV2").get(loads).params.get(1).getAsInt());
    }
}
