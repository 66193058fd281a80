/*
 * Checks the URL that the web recharge page loads. The test sets a user code and a session string
 * in static application fields, opens the page with an amount of 50 and channel 2, and compares
 * the loaded URL with the pay URL constant after its u=, r= and m= slots are filled in. A second
 * run with a session shorter than 20 characters covers the case where the whole session is used.
 * The @After clears both static fields so later tests see no user.
 */
package britenex.buddha.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeWebActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.UserInfo;

import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web recharge page: the pay page is asked for with the user's token (the session's first 20
 * characters, or all of a shorter one, and his code, Base64), the pay channel and the amount in
 * hundredths.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeWebTest {
    @After
    public void logOut() {
        MainApplication.userInfo = null;
        // processName is reset to empty rather than null.
        MainApplication.processName = "";
    }

    @Test
    public void thePayPageIsAskedForWithTheTokenChannelAndAmount() {
        UserInfo user = new UserInfo();
        user.setCode("AAECAwQFBgcI");
        MainApplication.userInfo = user;
        // This session has 23 characters, so only its first 20, "S0123456789abcdefghi", go into
        // the token, followed by the code.
        MainApplication.processName = "S0123456789abcdefghiXYZ";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeWebActivity.class)
                .putExtra("pay_numbers", 50).putExtra("pay_type", 2);
        RechargeWebActivity activity = Robolectric.buildActivity(RechargeWebActivity.class, intent).setup().get();
        // The token is expected as Base64 with a trailing newline.
        String expected = HttpConstant.SY_TO_PAY_URL.replace("u=", "u=UzAxMjM0NTY3ODlhYmNkZWZnaGlBQUVDQXdRRkJnY0k=\n")
                .replace("r=", "r=2").replace("m=", "m=5000");
        assertEquals(expected, shadowOf(((WebView) activity.findViewById(R.id.web_about)).getView()).getLastLoadedUrl());

        // This session has 11 characters, fewer than 20, so all of it is used before the code.
        MainApplication.processName = "S0123456789";
        activity = Robolectric.buildActivity(RechargeWebActivity.class, intent).setup().get();
        expected = HttpConstant.SY_TO_PAY_URL.replace("u=", "u=UzAxMjM0NTY3ODlBQUVDQXdRRkJnY0k=\n")
                .replace("r=", "r=2").replace("m=", "m=5000");
        assertEquals(expected, shadowOf(((WebView) activity.findViewById(R.id.web_about)).getView()).getLastLoadedUrl());
    }
}
