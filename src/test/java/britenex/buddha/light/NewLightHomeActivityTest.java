package britenex.buddha.light;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.LightEditActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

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
 * Lamps: the lamp houses and the recent offerings of those houses, and offering a lamp.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLightHomeActivityTest {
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
    public void housesAndTheirOfferingsAreShownAndAHouseOpensTheOfferingFormForAUser() {
        // The test starts logged out, so the first house click must redirect to login.
        MainApplication.userInfo = null;
        server.answer("Light.ListLightHouse", "[{\"Id\":3,\"Title\":\"药师\",\"TempleName\":\"灵隐寺\"},"
                + "{\"Id\":4,\"Title\":\"观音\",\"TempleName\":\"普济寺\"}]");
        // Offerings have BlessTypeId 4 and 9 and the houses have Id 3 and 4, so the list is
        // expected to keep only the offering that matches a house, the first one.
        server.answer("Light.ListLightOffer", "[{\"BlessTypeId\":4,\"FromTypeId\":1,\"Name\":\"张三\",\"StartTime\":\"2026-12-01 08:00:00\",\"BlessContents\":\"平安\",\"FaceImageCode\":\"\"},"
                + "{\"BlessTypeId\":9,\"FromTypeId\":1,\"Name\":\"李四\",\"StartTime\":\"2026-12-01 08:00:00\",\"BlessContents\":\"健康\"}]");
        NewLightHomeActivity activity = Robolectric.buildActivity(NewLightHomeActivity.class).setup().get();
        RecyclerView houses = (RecyclerView) activity.findViewById(R.id.light_house_recycle_view);
        RecyclerView offerings = (RecyclerView) activity.findViewById(R.id.record_recycle_view);
        waitFor(() -> houses.getAdapter().getItemCount() == 2 && offerings.getAdapter().getItemCount() == 1);
        // Idling the main looper lets pending binds run, so the view holder at position 0 exists.
        ShadowLooper.idleMainLooper();
        TextView offering = (TextView) offerings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name);
        assertEquals("张三", offering.getText().toString());
        // The house list request sends 468 as its first param.
        assertEquals(468, server.calls("Light.ListLightHouse").get(0).params.get(0).getAsInt());

        // The second house, Id 4, is clicked while no user is set, which must show the no_login
        // toast and start LoginActivity.
        Screens.click(houses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear));
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainApplication.userInfo = new UserInfo();
        Screens.click(houses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear));
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LightEditActivity.class.getName(), edit.getComponent().getClassName());
        // Once a user is set, the same click starts LightEditActivity with the house bean under
        // light_pay_item, and id 4 shows that the clicked position's house is the one passed.
        assertEquals(4, ((LightItemInfoBean) edit.getSerializableExtra("light_pay_item")).getId());
    }
}
