/*
 * Opens FoTangActivity with "fotang_type" 0 and no user, then taps the confession view twice. The
 * first tap, with userInfo null, must show the no_login toast and start LoginActivity. The second,
 * after a user is set, must start CardActivity titled chanhui_shi. The start button must then open
 * TempleActivity. getNextStartedActivity takes each started intent in turn, so each check sees the
 * one the preceding click started.
 */
package britenex.buddha.fotang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Buddha hall page: confession needs a login and then opens its card, and starting goes to
 * the temple.
 */
@RunWith(RobolectricTestRunner.class)
public class GDFoTangFragmentTest {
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
    public void confessionNeedsALoginAndOpensItsCardAndStartingOpensTheTemple() {
        // A null MainApplication.userInfo is the no-login case that the first click checks.
        MainApplication.userInfo = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoTangActivity.class).putExtra("fotang_type", 0);
        FoTangActivity activity = Robolectric.buildActivity(FoTangActivity.class, intent).setup().get();
        // Lets the hall page finish its queued setup before its views are read.
        ShadowLooper.idleMainLooper();
        View confession = activity.findViewById(R.id.fo_tang_chanhui);
        assertEquals(View.VISIBLE, confession.getVisibility());

        Screens.click(confession);
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        // The refused click still starts LoginActivity, and that intent is consumed here.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same view is clicked again, now with a user set.
        MainApplication.userInfo = new UserInfo();
        Screens.click(confession);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        // The card's title comes from the "card_title" extra.
        assertEquals(activity.getString(R.string.chanhui_shi), card.getStringExtra("card_title"));

        Screens.click(activity.findViewById(R.id.fo_tang_start_btn));
        assertEquals(TempleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
