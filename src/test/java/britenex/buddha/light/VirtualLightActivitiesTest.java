/*
 * Drives the lamp screens under Robolectric against a StandInServer that each test primes with
 * canned answers per method name and then inspects for the calls the screens made. The server is
 * started once for the class and shared, so its recorded calls pile up across tests, and tests
 * that count calls take a count before acting. Each test resets MainApplication.userInfo before
 * building an activity. open() builds the offering form from the HOUSE entry, keyed the same way
 * the home screen's tap passes a house.
 */
package britenex.buddha.light;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.VirtualLightEditActivity;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.light.activity.VirtualLightMyRecordActivity;

import buddha.server.StandInServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Virtual lamps: the lamp houses with their recent offerings, and offering a lamp paid from the
 * balance.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualLightActivitiesTest {
    /**
     * The house both form tests use: id 5, and a price memo with two semicolon-separated entries,
     * which the form is expected to show as exactly two duration choices.
     */
    private static final String HOUSE = "{\"Id\":5,\"Title\":\"药师灯\",\"PriceMemo\":\"7,30,七天;30,100,一月\","
            + "\"BlessContents\":\"说明;平安吉祥;身体健康\",\"PicUrl2\":\"\",\"PicUrl3\":\"\"}";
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
    public void housesAndTheirOfferingsAreShownAndAHouseOpensTheOfferingForm() {
        MainApplication.userInfo = new UserInfo();
        // Two houses, ids 5 and 6; the second carries only an id and a title, which the offering
        // list borrows for its row title.
        server.answer("VirtualLight.ListLightHouse", "[" + HOUSE + ",{\"Id\":6,\"Title\":\"观音灯\"}]");
        // Only the first offering has a BlessTypeId that matches a listed house (6); the other
        // points at 9, which no house has, and the wait below expects a single offering row,
        // titled after house 6.
        server.answer("VirtualLight.ListLightOffer", "[{\"BlessTypeId\":6,\"ToUserName\":\"张三\",\"StartTime\":\"2026-12-01 08:00:00\",\"BlessContents\":\"平安\"},"
                + "{\"BlessTypeId\":9,\"ToUserName\":\"李四\",\"StartTime\":\"2026-12-01 08:00:00\"}]");
        VirtualLightHomeActivity activity = Robolectric.buildActivity(VirtualLightHomeActivity.class).setup().get();
        RecyclerView houses = (RecyclerView) activity.findViewById(R.id.light_house_recycle_view);
        RecyclerView offerings = (RecyclerView) activity.findViewById(R.id.record_recycle_view);
        waitFor(() -> houses.getAdapter().getItemCount() == 2 && offerings.getAdapter().getItemCount() == 1);
        // Runs pending layout so both recycler views have bound holders;
        // findViewHolderForAdapterPosition returns null for an item that has not been laid out.
        ShadowLooper.idleMainLooper();
        View offering = offerings.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", ((TextView) offering.findViewById(R.id.user_name)).getText().toString());
        assertEquals("供奉观音灯", ((TextView) offering.findViewById(R.id.title_light)).getText().toString());

        // Tapping the first house should start the offering form with that house (id 5) as a
        // serializable extra under light_pay_item, the same key open() uses.
        Screens.click(houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear));
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualLightEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(5, ((LightHouseBean) edit.getSerializableExtra("light_pay_item")).getId());
    }

    @Test
    public void aLampIsPaidFromTheBalanceAndOfferedWithTheChosenDurationAndWords() {
        MainApplication.userInfo = new UserInfo();
        // Balance, payment and offering answers make up the whole chain: the consume answer
        // returns ConsumeId 77, which the offering call must then carry as its second parameter.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":3000}");
        server.answer("UserCapital.PostUserConsumeV2", "{\"ConsumeId\":77,\"ResultCode\":0}");
        server.answer("VirtualLight.OfferLight", "{\"OrderResultCode\":0}");
        VirtualLightEditActivity activity = open();
        assertEquals("药师灯", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        RecyclerView durations = (RecyclerView) activity.findViewById(R.id.super_recyclerview);
        assertEquals(2, durations.getAdapter().getItemCount());

        // Choosing the first duration entry is expected to send DaysTypeId 1 in the offering form.
        Screens.click(durations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_light_duration_layout));
        ((EditText) activity.findViewById(R.id.light_eidt_qifu_content)).setText("平安吉祥");
        ((EditText) activity.findViewById(R.id.light_eidt_receiver)).setText("张三");
        // Calls the confirm handler directly instead of going through the view's click listener.
        activity.onViewClicked(activity.findViewById(R.id.light_edit_confirm));
        waitFor(() -> !server.calls("VirtualLight.OfferLight").isEmpty());
        // The form finishes once the offering goes through, and the record list is the next screen
        // it starts.
        waitFor(activity::isFinishing);
        // The consume call's second parameter is expected to be 3000, the same figure as the
        // balance answered above.
        assertEquals(3000, server.calls("UserCapital.PostUserConsumeV2").get(0).params.get(1).getAsInt());
        StandInServer.Call offer = server.calls("VirtualLight.OfferLight").get(0);
        assertEquals(77, offer.params.get(1).getAsInt());
        // The third offering parameter is a JSON string, parsed here so each field the form sends
        // can be checked.
        JsonObject form = JsonParser.parseString(offer.params.get(2).getAsString()).getAsJsonObject();
        assertEquals(1, form.get("DaysTypeId").getAsInt());
        assertEquals(5, form.get("LightHouseId").getAsInt());
        assertEquals("平安吉祥", form.get("BlessContents").getAsString());
        assertEquals("张三", form.get("ToUserName").getAsString());
        assertEquals(VirtualLightMyRecordActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceBelowThePriceSendsTheUserToRecharge() {
        MainApplication.userInfo = new UserInfo();
        // With this balance answer, confirming is expected to send the user to recharge instead of
        // paying.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":9999}");
        // Payment calls are counted first because the shared server keeps calls from other tests;
        // the count must not grow.
        int paid = server.calls("UserCapital.PostUserConsumeV2").size();
        VirtualLightEditActivity activity = open();
        activity.onViewClicked(activity.findViewById(R.id.light_edit_confirm));
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RechargeHomeActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(paid, server.calls("UserCapital.PostUserConsumeV2").size());
        // The form is expected to stay open after sending the user to recharge.
        assertTrue(!activity.isFinishing());
    }

    /**
     * Builds the form with HOUSE parsed by Gson into a LightHouseBean under light_pay_item, then
     * drains the main looper so work posted during setup has run before the test reads the views.
     */
    private static VirtualLightEditActivity open() {
        Intent intent = new Intent(MainApplication.appContext, VirtualLightEditActivity.class)
                .putExtra("light_pay_item", new Gson().fromJson(HOUSE, LightHouseBean.class));
        VirtualLightEditActivity activity = Robolectric.buildActivity(VirtualLightEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
