/*
 * Drives the blessing screens under Robolectric against a local server that is started once for
 * the class. BlessActivity loads its template rows, EditBlessActivity checks for a name and
 * content, and BlessCardActivity sends the finished blessing. Each test sets the server's reply
 * for one method, drives the screen, then reads back the calls the server recorded to check what
 * the app sent. The static MainApplication.userInfo decides whether the app acts as logged in, so
 * each test sets it before building its activity.
 */
package britenex.buddha.bless;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Blessings: the template rows, writing a blessing on a template and sending its card.
 */
@RunWith(RobolectricTestRunner.class)
public class BlessTest {
    /**
     * One server serves both tests and every activity they start; it lives from the first test to
     * the last.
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
    public void templateRowsAreLoadedAndATapNeedsALogin() {
        // With no user, a tap on a template must lead to LoginActivity instead of the editor.
        MainApplication.userInfo = null;
        // The reply holds two rows, and the same reply answers every template type the screen asks
        // for, which is why both recycler views end up with two items each.
        server.answer("SendBlessLog.ListSendBlessTemplate", "[{\"Id\":1,\"InfoTypeId\":100,\"Title\":\"福\"},"
                + "{\"Id\":2,\"InfoTypeId\":100,\"Title\":\"寿\"}]");
        BlessActivity activity = Robolectric.buildActivity(BlessActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.card_module_recycler_view);
        RecyclerView videos = (RecyclerView) activity.findViewById(R.id.video_module_recycler_view);
        // The rows load asynchronously, so the test polls until both lists are filled before it
        // touches a row.
        waitFor(() -> cards.getAdapter().getItemCount() == 2 && videos.getAdapter().getItemCount() == 2);
        List<Integer> types = new ArrayList<>();
        // Each ListSendBlessTemplate call carries the template type as its first parameter;
        // collecting them shows that types 100, 200 and 300 were all requested, in whatever order
        // the calls came.
        for (StandInServer.Call call : server.calls("SendBlessLog.ListSendBlessTemplate")) {
            types.add(call.params.get(0).getAsInt());
        }
        assertTrue(types.containsAll(java.util.Arrays.asList(100, 200, 300)));

        // Position 1 is the second row, titled 寿, so the intent check below can tell which row was
        // tapped.
        Screens.click(cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A bare UserInfo is enough for the app to treat the user as logged in, so the same tap
        // now opens the editor.
        MainApplication.userInfo = new UserInfo();
        Screens.click(cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBlessActivity.class.getName(), edit.getComponent().getClassName());
        // The tapped template is passed on as the serializable extra "data".
        assertEquals("寿", ((DtoSendBlessTemplateBean) edit.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void aBlessingNeedsANameAndContentAndItsCardIsSentAsNameAndContent() {
        MainApplication.userInfo = new UserInfo();
        // With this reply the send completes and the editor finishes, which the wait below relies
        // on.
        server.answer("SendBlessLog.AddSendBlessLog", "{\"OpId\":57,\"Status\":true}");
        // Only Id and InfoTypeId are set; Id 8 is what the send must carry as its first parameter.
        DtoSendBlessTemplateBean template = new DtoSendBlessTemplateBean();
        template.setId(8);
        template.setInfoTypeId(100);
        EditBlessActivity edit = Robolectric.buildActivity(EditBlessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditBlessActivity.class).putExtra("data", template)).setup().get();

        // Both fields start empty, so the first click must stop at the name check before content
        // is checked at all.
        Screens.click(edit.findViewById(R.id.next_btn));
        assertEquals(edit.getString(R.string.lighter_name_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.bless_recevier_et)).setText("Li");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        Screens.click(edit.findViewById(R.id.next_btn));
        assertEquals(edit.getString(R.string.gx_input_content_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.bless_content_et)).setText("Peace");
        ShadowLooper.idleMainLooper();
        Screens.click(edit.findViewById(R.id.next_btn));

        // After a valid name and content the editor starts the card screen; the test builds that
        // activity itself from the same intent, since Robolectric only records the start.
        Intent cardIntent = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(BlessCardActivity.class.getName(), cardIntent.getComponent().getClassName());
        BlessCardActivity card = Robolectric.buildActivity(BlessCardActivity.class, cardIntent).setup().get();
        Screens.click(card.findViewById(R.id.next_btn));
        // Sending from the card screen also finishes the editor, which signals that the server
        // call has been made.
        waitFor(edit::isFinishing);
        StandInServer.Call call = server.calls("SendBlessLog.AddSendBlessLog").get(0);
        assertEquals(8, call.params.get(0).getAsInt());
        // The card text is sent as name, colon, content: "Li" and "Peace" give "Li:Peace".
        assertEquals("Li:Peace", call.params.get(1).getAsString());
    }
}
