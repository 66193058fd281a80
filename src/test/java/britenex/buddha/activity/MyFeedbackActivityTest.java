package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * My feedback and its replies, as the user centre opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackActivityTest {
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
    public void listsMyFeedbackAndSendsAReply() {
        // The reply wraps the items in a Rows object; PicUrlList and ReplyList are empty, so the
        // row shows only the author and the text.
        server.answer("Question.GetMySuggestV2", "{\"Rows\":[{\"Id\":41,\"UserName\":\"居士\",\"Contents\":\"希望增加经书\",\"PicUrlList\":[],\"ReplyList\":[]}]}");
        MyFeedbackActivity activity = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);

        waitFor(() -> row(list) != null);
        // The request's first parameter is 100; the second test relies on the second parameter
        // being the page.
        assertEquals(100, server.calls("Question.GetMySuggestV2").get(0).params.get(0).getAsInt());
        // The row joins the user name and the content with ": ".
        assertEquals("居士: 希望增加经书", ((TextView) row(list).findViewById(R.id.tv_content)).getText().toString());

        Screens.click(row(list).findViewById(R.id.reply));
        // Tapping reply on a row makes the screen's reply layout visible; after a successful reply
        // it must be GONE again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_feedback_repley_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.my_feedback_repley_edit)).setText("谢谢回复");
        Screens.click(activity.findViewById(R.id.my_feedback_repley));

        waitFor(() -> activity.getString(R.string.common_reply_success).equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call reply = server.calls("Question.SuggestReply").get(0);
        // The reply carries the tapped feedback's Id 41 and then the typed text.
        assertEquals(41, reply.params.get(0).getAsInt());
        assertEquals("谢谢回复", reply.params.get(1).getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.my_feedback_repley_layout).getVisibility());
    }

    @Test
    public void aReplyAfterLoadingMoreReloadsFromPageOne() {
        server.answer("Question.GetMySuggestV2", "{\"Rows\":[{\"Id\":41,\"UserName\":\"居士\",\"Contents\":\"希望增加经书\",\"PicUrlList\":[],\"ReplyList\":[]}]}");
        MyFeedbackActivity activity = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);
        // The answer is swapped before onLoadMore so that the next page brings a different row (Id
        // 42), which lets the laid-out count reach 2.
        server.answer("Question.GetMySuggestV2", "{\"Rows\":[{\"Id\":42,\"UserName\":\"居士\",\"Contents\":\"希望增加佛乐\",\"PicUrlList\":[],\"ReplyList\":[]}]}");
        activity.onLoadMore();
        waitFor(() -> rows(list) == 2);

        server.answer("Question.GetMySuggestV2", "{\"Rows\":[{\"Id\":41,\"UserName\":\"居士\",\"Contents\":\"希望增加经书\",\"PicUrlList\":[],\"ReplyList\":[]}]}");
        // The answer is switched back and the current number of loads is stored, so that only
        // loads made after the reply are examined.
        int loads = server.calls("Question.GetMySuggestV2").size();
        Screens.click(row(list).findViewById(R.id.reply));
        ((EditText) activity.findViewById(R.id.my_feedback_repley_edit)).setText("谢谢回复");
        Screens.click(activity.findViewById(R.id.my_feedback_repley));

        // Passes once any load after the reply asks for page 1 in its second parameter, meaning
        // the list restarts from the first page and not from the page reached by loading more.
        waitFor(() -> server.calls("Question.GetMySuggestV2").stream().skip(loads).anyMatch(call -> call.params.get(1).getAsInt() == 1));
    }

    /**
     * Counts the attached children that contain tv_content; this counts rows that are laid out,
     * not the adapter's size.
     */
    private static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_content) != null) {
                rows++;
            }
        }
        return rows;
    }

    /**
     * Returns the first attached child containing tv_content, or null while none is laid out,
     * which waitFor treats as not loaded yet.
     */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_content) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
