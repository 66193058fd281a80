/*
 * Checks the blessing-card web activities under Robolectric without a server. Each test sets or
 * clears MainApplication.userInfo, builds an activity and reads the last URL loaded into the
 * R.id.web_view WebView through its shadow. The JSObject inner class of each activity is called
 * directly, as the page's script would call it. The main looper is then drained, so reloads and
 * dialogs that JSObject posts take effect before the checks.
 */
package britenex.buddha.card;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.card.activity.BlessingCardWeb;
import britenex.buddha.card.activity.MyBlessingCardWeb;
import britenex.buddha.card.activity.SendCardHtmlActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.UserInfo;

import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The blessing-card web pages: the send page and my cards open with the signed-in user's code
 * (URL-encoded) and a guest gets the bare page; the send page leads to my cards; a card page
 * loads the address it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class CardWebPagesTest {
    @After
    public void logOut() {
        // userInfo is a static shared by all tests, so it is cleared after each one to keep a
        // signed-in user out of the guest test.
        MainApplication.userInfo = null;
    }

    private static String loaded(Activity activity) {
        // This is the com.tencent.smtt WebView. Its getView() returns the Android view whose
        // shadow records the last loaded URL.
        return shadowOf(((WebView) activity.findViewById(R.id.web_view)).getView()).getLastLoadedUrl();
    }

    @Test
    public void theSendPageOpensWithTheUsersCodeAndLeadsToMyCards() {
        UserInfo user = new UserInfo();
        // The code contains '+' and '/', which appear as %2B and %2F in the expected URLs. That
        // shows the code is URL-encoded before it is appended.
        user.setCode("u+1/2");
        MainApplication.userInfo = user;
        BlessingCardWeb activity = Robolectric.buildActivity(BlessingCardWeb.class).setup().get();
        assertEquals(HttpConstant.BLESS_SEND_URL + "u%2B1%2F2", loaded(activity));

        // Clicking title_text1 starts MyBlessingCardWeb, and the started intent is used to build
        // that activity just as the app would open it.
        Screens.click(activity.findViewById(R.id.title_text1));
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBlessingCardWeb.class.getName(), mine.getComponent().getClassName());
        assertEquals(HttpConstant.BLESS_MY_URL + "u%2B1%2F2",
                loaded(Robolectric.buildActivity(MyBlessingCardWeb.class, mine).setup().get()));
    }

    @Test
    public void aGuestGetsTheBarePages() {
        assertEquals(HttpConstant.BLESS_SEND_URL, loaded(Robolectric.buildActivity(BlessingCardWeb.class).setup().get()));
        assertEquals(HttpConstant.BLESS_MY_URL, loaded(Robolectric.buildActivity(MyBlessingCardWeb.class).setup().get()));
    }

    @Test
    public void aPaymentResultFromThePageReloadsMyCardsOnTheUiThread() throws Exception {
        // The activity is built while no user is set, so its first load is the bare URL. The user
        // is set only afterwards.
        MyBlessingCardWeb activity = Robolectric.buildActivity(MyBlessingCardWeb.class).setup().get();
        UserInfo user = new UserInfo();
        user.setCode("u1");
        MainApplication.userInfo = user;
        // onPayResult runs on a separate thread, as a call from the page would. Until the main
        // looper is drained the URL stays bare, so the reload is posted to the UI thread and only
        // then picks up the code "u1".
        Thread bridge = new Thread(() -> activity.new JSObject(activity).onPayResult(1, "ok"));
        bridge.start();
        bridge.join();
        assertEquals(HttpConstant.BLESS_MY_URL, loaded(activity));
        ShadowLooper.idleMainLooper();
        assertEquals(HttpConstant.BLESS_MY_URL + "u1", loaded(activity));
    }

    @Test
    public void aCardPageLoadsTheAddressItIsHanded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCardHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/bless/card.html?id=9");
        assertEquals("http://127.0.0.1/h5/bless/card.html?id=9",
                loaded(Robolectric.buildActivity(SendCardHtmlActivity.class, intent).setup().get()));
    }

    @Test
    public void aBlessingWithoutADescriptionIsShared() {
        BlessingCardWeb activity = Robolectric.buildActivity(BlessingCardWeb.class).setup().get();
        // Calls the share method with a card id, a share address, the blessing text and a picture
        // URL but no description. Draining the looper lets the posted share dialog show.
        activity.new JSObject(activity).GetCardAndShatrUrlAndBlessContensAndPicUrl(7,
                "http://127.0.0.1/h5/bless/s.html", "新年吉祥", "http://127.0.0.1/h5/bless/7.jpg");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCardLinkWithoutAPictureIsShared() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCardHtmlActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/bless/card.html?id=9");
        SendCardHtmlActivity activity = Robolectric.buildActivity(SendCardHtmlActivity.class, intent).setup().get();
        // The link has no scheme and no picture is given, yet the share dialog must still show.
        activity.new JSObject(activity).onShareRequest(1, "贺卡", "127.0.0.1/h5/bless/card.html?id=9", "愿你安好");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
