/*
 * Launches each lamp web activity under Robolectric and reads the last address its WebView loaded.
 * It compares that address with one built from HttpConstant values plus the pay_url extra, the
 * logged-in user's code, or the channel code. The last test calls the page's JavaScript bridge
 * object from a separate thread and checks that a guest gets the sign-in toast.
 */
package britenex.buddha.light;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.DailyWelfareWebActivity;
import britenex.buddha.light.activity.LightHomeWebActivity;
import britenex.buddha.light.activity.LightPayWebActivity;
import britenex.buddha.utils.PackageJudgeUtil;

import buddha.server.StandInServer;

import com.tencent.smtt.sdk.WebView;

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
 * The lamp web pages load the address their code builds from the extras and the user's code.
 */
@RunWith(RobolectricTestRunner.class)
public class LightWebPagesTest {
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
    public void thePayPageLoadsTheGivenAddress() {
        Intent intent = new Intent(MainApplication.appContext, LightPayWebActivity.class)
                .putExtra("pay_url", HttpConstant.APP_TO_PAY_URL + "?order=7");
        LightPayWebActivity activity = Robolectric.buildActivity(LightPayWebActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_about);
        // getView() returns the platform WebView inside the com.tencent.smtt.sdk wrapper, and that
        // view's shadow records the last loadUrl.
        assertEquals(HttpConstant.APP_TO_PAY_URL + "?order=7", Shadows.shadowOf(web.getView()).getLastLoadedUrl());
    }

    @Test
    public void theDailyWelfarePageCarriesTheUsersCode() {
        MainApplication.userInfo = new UserInfo();
        // The code contains a plus sign, so the expected address ends in u%2B1: the page must
        // URL-encode the code before appending it.
        MainApplication.userInfo.setCode("u+1");
        DailyWelfareWebActivity activity = Robolectric.buildActivity(DailyWelfareWebActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        assertEquals(HttpConstant.TEMPLE_REWARD_URL + "u%2B1", Shadows.shadowOf(web.getView()).getLastLoadedUrl());
    }

    @Test
    public void theLampHomePageCarriesTheChannelAndTheUsersCode() {
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        LightHomeWebActivity activity = Robolectric.buildActivity(LightHomeWebActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.donate_home_webview);
        // String.replace touches every "p=" in the built address, inserting the channel code after
        // each one. The user's code is appended at the end.
        String expected = (HttpConstant.GD_INDEX_URL + "u1").replace("p=", "p=" + PackageJudgeUtil.getChannelCode(activity));
        assertEquals(expected, Shadows.shadowOf(web.getView()).getLastLoadedUrl());
    }

    @Test
    public void aGuestsRewardCallFromThePageShowsTheSignInToast() throws Exception {
        // A null user is the guest case.
        MainApplication.userInfo = null;
        LightHomeWebActivity activity = Robolectric.buildActivity(LightHomeWebActivity.class).setup().get();
        // JSObject is an inner class, so it is created on the activity. The bridge method runs on
        // a worker thread as a page call would. join() followed by idling the main looper lets any
        // toast posted back to the main thread appear.
        Thread bridge = new Thread(() -> activity.new JSObject(activity).GetRewardAndStrMessage(1, "ok"));
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
    }
}
