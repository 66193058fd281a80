/*
 * Drives the temple activity detail screen and sign-up form against a class-wide server. Each test
 * first sets a fresh MainApplication.userInfo, since that static field is shared across tests. The
 * first two tests load the same activity id with different prices: a fixed price opens the form,
 * while Price -1 with another button text opens an offering dialog whose amount is checked. The
 * third fills the form straight from intent extras and follows the order to the server and on to
 * MyActive.
 */
package britenex.buddha.temple;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Temple activities: an activity's page from the server and signing up for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleActiveTest {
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
    public void theActivityIsShownAndSigningUpOpensTheFormWithItsPrice() {
        MainApplication.userInfo = new UserInfo();
        // Price 2000 is expected to reach the form as "20", that is, divided by 100.
        server.answer("Temple.GetActive", "{\"Id\":7,\"Title\":\"浴佛法会\",\"Price\":2000,\"TurnTypeId\":100,"
                + "\"ButtonTxt\":\"报名\",\"BeginTime\":\"2026-12-20 09:00:00\",\"EndTime\":\"2026-12-21 17:00:00\",\"Label1Name\":\"姓名\",\"Label1IsShow\":1,\"ListActiveItem\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetail.class).putExtra("Id", 7);
        ActiveDetail activity = Robolectric.buildActivity(ActiveDetail.class, intent).setup().get();
        TextView submit = (TextView) activity.findViewById(R.id.submit_active);
        // The button text is ButtonTxt with a fixed prefix, so seeing it means the answer has been
        // applied.
        waitFor(() -> "我要报名".equals(submit.getText().toString()));
        // The intent's Id is sent as the request's first parameter.
        assertEquals(7, server.calls("Temple.GetActive").get(0).params.get(0).getAsInt());

        Screens.click(submit);
        Intent form = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteInformation.class.getName(), form.getComponent().getClassName());
        // All form extras are strings: the converted price, the id as decimal text, and the label
        // copied from Label1Name.
        assertEquals("20", form.getStringExtra("price"));
        assertEquals("7", form.getStringExtra("id"));
        assertEquals("姓名", form.getStringExtra("Label1Name"));
    }

    @Test
    public void anOfferingTooLargeForANumberIsRefusedLikeAnyOverTheMaximum() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Temple.GetActive", "{\"Id\":7,\"Title\":\"供灯\",\"Price\":-1,\"TurnTypeId\":100,"
                + "\"ButtonTxt\":\"随喜\",\"BeginTime\":\"2026-12-20 09:00:00\",\"EndTime\":\"2026-12-21 17:00:00\",\"ListActiveItem\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetail.class).putExtra("Id", 7); // the id the other case reads back
        ActiveDetail activity = Robolectric.buildActivity(ActiveDetail.class, intent).setup().get();
        TextView submit = (TextView) activity.findViewById(R.id.submit_active);
        waitFor(() -> "我要随喜".equals(submit.getText().toString()));

        Screens.click(submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rejoice_money_et)).setText("99999999999");
        Screens.click(dialog.findViewById(R.id.next_btn));
        assertEquals("不得多于3000香花券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingUpNeedsTheAgreementAndTheNameAndSendsTheOrder() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Temple.OrderActivityV2", "{\"ResultMsg\":\"Success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteInformation.class)
                .putExtra("price", "0").putExtra("id", "7").putExtra("Label1Name", "姓名").putExtra("label1IsShow", 1);
        WriteInformation activity = Robolectric.buildActivity(WriteInformation.class, intent).setup().get();

        // The agreement toggle starts agreed, so this first tap clears it and the submit is
        // refused with the agreement tip.
        Screens.click(activity.findViewById(R.id.change_bg));
        Screens.click(activity.findViewById(R.id.submit));
        assertEquals(activity.getString(R.string.not_agree_protocol_tip), ShadowToast.getTextOfLatestToast());

        // A second tap agrees again, and now the empty name is what stops the submit.
        Screens.click(activity.findViewById(R.id.change_bg));
        Screens.click(activity.findViewById(R.id.submit));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.gd_host)).setText("王五");
        ((EditText) activity.findViewById(R.id.contact_way)).setText("13800000000");
        Screens.click(activity.findViewById(R.id.submit));
        // The order goes out asynchronously, and the success toast marks that its answer has been
        // handled.
        waitFor(() -> "代订成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order travels as one JSON string in the first parameter, and its id field is spelled
        // ActivetyId.
        JsonObject order = JsonParser.parseString(server.calls("Temple.OrderActivityV2").get(0).params.get(0).getAsString()).getAsJsonObject();
        assertEquals(7, order.get("ActivetyId").getAsInt());
        assertEquals("王五", order.get("ToUserName").getAsString());
        assertEquals("13800000000", order.get("Mobile").getAsString());
        // The move to MyActive is posted, so the looper runs before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(MyActive.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
