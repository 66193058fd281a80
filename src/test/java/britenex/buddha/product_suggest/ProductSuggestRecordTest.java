/*
 * Loads the "my suggestions" screen against a StandInServer answering with rows of suggestions.
 * The first test checks each row's text, state and comment, and that a row awaiting review hides
 * its delete button. It then deletes the passed row through the confirm dialog and expects the
 * server call, a success toast and one row left. The second test answers the delete with an error
 * and expects a failure toast with the row kept. The helpers lay out the list, read a row's text,
 * and find the dialog button by its label.
 */
package britenex.buddha.product_suggest;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * My suggestions: each is shown with its review state and comment, one awaiting review cannot be
 * deleted, and a confirmed delete goes to the server and takes the row away; a refused delete is
 * said.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSuggestRecordTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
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
    public void mySuggestionsAreShownByStateAndAConfirmedDeleteTakesOneAway() {
        // Status 2 is shown as passed with its comment; status 0 is shown as awaiting review.
        server.answer("Question.GetMySuggestV2", "{\"Rows\":[{\"Id\":61,\"Contents\":\"希望增加夜间模式\",\"UserName\":\"妙音\",\"Status\":2,"
                + "\"Comment\":\"已采纳\",\"PicUrlList\":[],\"CreateTime\":\"2026-12-01 10:00:00\"},{\"Id\":62,\"Contents\":\"字体太小\","
                + "\"UserName\":\"妙音\",\"Status\":0,\"Comment\":\"\",\"PicUrlList\":[],\"CreateTime\":\"2026-12-02 10:00:00\"}]}");
        server.answer("Question.DeleteQuestion", "true");
        ProductSuggestRecordActivity activity = Robolectric.buildActivity(ProductSuggestRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list request's parameters print as a JSON array: 300, 1 and 15.
        assertEquals("[300,1,15]", server.calls("Question.GetMySuggestV2").get(0).params.toString());
        lay(list);
        View passed = list.getChildAt(0);
        assertEquals("希望增加夜间模式", text(passed, R.id.suggest_content));
        assertEquals(activity.getString(R.string.already_passed), text(passed, R.id.state));
        assertEquals("已采纳", text(passed, R.id.audit_result));
        assertEquals(activity.getString(R.string.wait_reviewed), text(list.getChildAt(1), R.id.state));
        // Only the awaiting row hides its delete button; the passed row keeps it, and the next
        // step uses it.
        assertEquals("one awaiting review cannot be deleted", View.GONE, list.getChildAt(1).findViewById(R.id.delete).getVisibility());

        Screens.click(passed.findViewById(R.id.delete));
        // The dialog's confirm button is found by its label text, searched through the dialog
        // window's views.
        Screens.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.submit_create_group)));
        // The adapter drops the row only after the delete succeeds, so waiting on the count also
        // waits for the call.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        List<StandInServer.Call> deletes = server.calls("Question.DeleteQuestion");
        // The last recorded delete is read, as the shared server may also hold the other test's
        // calls.
        assertEquals(61, deletes.get(deletes.size() - 1).params.get(0).getAsInt());
        assertEquals(activity.getString(R.string.reply_delete_success), ShadowToast.getTextOfLatestToast());
        lay(list);
        // With 61 gone, 字体太小 moves up to the first row.
        assertEquals("字体太小", text(list.getChildAt(0), R.id.suggest_content));
    }

    @Test
    public void aRefusedDeleteIsSaid() {
        // Status -1 still shows the delete button, which the tap below needs.
        server.answer("Question.GetMySuggestV2", "{\"Rows\":[{\"Id\":63,\"Contents\":\"增加经文朗读\",\"Status\":-1,\"PicUrlList\":[],"
                + "\"CreateTime\":\"2026-12-01 10:00:00\"}]}");
        // The delete call answers with an error message instead of a result.
        server.error("Question.DeleteQuestion", "操作失败");
        ProductSuggestRecordActivity activity = Robolectric.buildActivity(ProductSuggestRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        lay(list);
        Screens.click(list.getChildAt(0).findViewById(R.id.delete));
        Screens.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.submit_create_group)));
        waitFor(() -> activity.getString(R.string.common_delete_error).equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete leaves the row in the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Measures UNSPECIFIED and lays out at 1080 by 1920, so the adapter's rows become children of
     * the list.
     */
    private static void lay(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given string;
     * Buttons qualify, since they are TextViews. Returns null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
