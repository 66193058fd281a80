/*
 * Drives the sign-in, password reset, mobile binding and authentication screens under Robolectric
 * against one StandInServer shared by the whole class. Each test primes answers or refusals per
 * method, types into the fields, clicks, and then checks the toasts, the calls the server recorded
 * and the screen that starts next. Because recorded calls accumulate across tests, tests either
 * count calls first, read the last call, or read a method no other test calls. Tests that change
 * shared state, such as the one-key result, WeChat data or a primed refusal, put it back in a
 * finally block. Before each test, the static ButterKnife click gate is forced open.
 */
package britenex.buddha.login;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.db.BuddhaDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.login.activity.SetNewPwdActivity;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Signing in with a mobile number and password or one key, retrieving a password with a code,
 * binding a mobile number to the account, and sending a refused authentication again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        // ButterKnife takes one click a frame and opens again on the next; a frame dropped when
        // an earlier test ended would keep every bound button shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null stands for the instance; setting it true before each test
        // lets the first click through.
        enabled.setBoolean(null, true);
    }

    @Test
    public void aMobileAndPasswordSignIn() {
        MainApplication.userInfo = null;
        // Calls are counted first so that get(before) below picks this test's call and skips ones
        // recorded earlier in the class.
        int before = server.calls("User.LoginNew").size();
        server.answer("User.LoginNew", "{\"Id\":7,\"Name\":\"妙音\",\"Mobile\":\"13800001111\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText("13800001111");
        // The phone alone is not enough: the click must stop at the empty-password toast and send
        // no sign-in call.
        Screens.click(activity.findViewById(R.id.login_commit));
        assertEquals(activity.getString(R.string.login_pwd_space), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.calls("User.LoginNew").size());

        ((EditText) activity.findViewById(R.id.login_pwd)).setText("secret1");
        // Runs the main looper so ButterKnife's re-enable, posted after the previous click, lets
        // the next click through; the same step sits between each pair of clicks in these tests.
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.login_commit));
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("User.LoginNew").get(before);
        assertEquals("13800001111", call.params.get(0).getAsString());
        // The mobile goes as the first parameter and the password as the MD5 of the typed text
        // with a fixed suffix appended, not as typed.
        assertEquals(UtilsMd5.encodeByMD5("secret1YOUR_PASSWORD_SALT"), call.params.get(1).getAsString());
        // The successful answer becomes the signed-in user.
        assertNotNull(MainApplication.userInfo);
        assertEquals("妙音", MainApplication.userInfo.getName());
    }

    @Test
    public void aFirstSignInStoresTheBuddhasAndEachKindOfTribute() {
        MainApplication.userInfo = null;
        server.answer("User.LoginNew", "{\"Id\":7,\"Name\":\"妙音\",\"Mobile\":\"13800001111\"}");
        // One buddha (id 1) and its tributes: types 1, 3 and 4 carry tribute ids 11, 33 and 44,
        // and type 2 is left out.
        server.answer("MyBuddha.ListNew", "[{\"BuddhaId\":1,\"CreateTime\":\"2026-12-01 10:00:00\"}]");
        server.answer("MyPray.ListMyPrayByBuddhaNew", "[{\"BuddhaId\":1,\"TributeType1\":{\"TributeId\":11},"
                + "\"TributeType3\":{\"TributeId\":33},\"TributeType4\":{\"TributeId\":44}}]");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText("13800001111");
        ((EditText) activity.findViewById(R.id.login_pwd)).setText("secret1");
        Screens.click(activity.findViewById(R.id.login_commit));
        waitFor(activity::isFinishing);
        // The activity finishes before the tributes are stored, so the test also waits for the
        // helper to report the task named tributeTask as ended before reading the database.
        waitFor(() -> Screens.ended(activity, "tributeTask"));
        Buddha buddha = new BuddhaDao(activity).loadAll().get(0);
        // Each tribute type lands in its own field: type 1 in Xiang, type 3 in Hua, type 4 in Guo.
        assertEquals(11, buddha.getXiangTributeId());
        assertEquals(33, buddha.getHuaTributeId());
        assertEquals(44, buddha.getGuoTributeId());
    }

    @Test
    public void aServerRefusalIsShownAndAnOldAccountSignsInPlainly() {
        MainApplication.userInfo = null;
        // The refusal's message is expected to be shown as a toast, with the screen staying open.
        server.error("User.LoginNew", "密码错误");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText("13800002222");
        ((EditText) activity.findViewById(R.id.login_pwd)).setText("wrong1");
        Screens.click(activity.findViewById(R.id.login_commit));
        waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!activity.isFinishing());

        // This refusal message makes the screen fall back to the older User.Login method, which is
        // expected to get the password unhashed.
        server.error("User.LoginNew", "请用Login登录一次");
        server.answer("User.Login", "{\"Id\":8,\"Name\":\"旧户\"}");
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.login_commit));
        waitFor(activity::isFinishing);
        assertEquals("the old method gets the password as typed", "wrong1",
                server.calls("User.Login").get(0).params.get(1).getAsString());
    }

    @Test
    public void aOneKeySignInSendsTheCarrierTokenAndACancelHidesIt() {
        MainApplication.userInfo = null;
        // The one-key flow needs the phone-state permission, and the settings answer with
        // IsOpenFlashLogin 1 switches it on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        server.answer("System.GetSettingV2", "{\"IsOpenFlashLogin\":1}");
        try {
            // One-key sign-in is on: the screen opens the carrier's page at once, and a cancel
            // there hides the button.
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View oneKey = activity.findViewById(R.id.login_commit_sy);
            waitFor(() -> oneKey.getVisibility() == View.GONE);
            // The cancel produced no token, so no one-key sign-in call was made.
            assertTrue(server.calls("User.MobileFlashLoginV2").isEmpty());

            // The page gave no token: the button stays, and tapping it again signs in.
            OneKeyLoginManager.setLoginResult(OneKeyLoginManager.CODE_SUCCESS, "");
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The second screen's automatic attempt gets a success with an empty token, which is
            // expected to end in the certificate failure toast.
            waitFor(() -> again.getString(R.string.certificate_fail_tip).equals(ShadowToast.getTextOfLatestToast()));
            server.answer("User.MobileFlashLoginV2", "{\"Id\":9,\"Code\":\"u-9\",\"Name\":\"一键\",\"Mobile\":\"13800007777\"}");
            // Now the carrier result holds a token, and tapping the button is expected to send it
            // as the first parameter of the one-key call.
            OneKeyLoginManager.setLoginResult(OneKeyLoginManager.CODE_SUCCESS, "carrier-token");
            Screens.click(again.findViewById(R.id.login_commit_sy));
            waitFor(again::isFinishing);
            assertEquals("carrier-token", server.calls("User.MobileFlashLoginV2").get(0).params.get(0).getAsString());
            assertEquals("一键", MainApplication.userInfo.getName());
        } finally {
            // The carrier result and the settings answer reach beyond this test, so both go back
            // to a cancel and to one-key off even when an assertion fails.
            OneKeyLoginManager.setLoginResult(OneKeyLoginManager.CODE_CANCELLED, "");
            server.answer("System.GetSettingV2", "{\"IsOpenFlashLogin\":0}");
        }
    }

    @Test
    public void aWeChatAccountWithoutAMobileGoesOnToBindOne() {
        MainApplication.userInfo = null;
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getAppPackage();
        // Installing a package under WeChat's package name is what makes the WeChat button
        // visible.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The answer has an empty mobile, which is the case that sends the user on to binding.
        server.answer("User.WxLoginV2", "{\"Id\":10,\"Code\":\"u-10\",\"Name\":\"微信户\",\"Mobile\":\"\"}");
        Map<String, String> data = new HashMap<>();
        data.put("name", "微信户");
        data.put("uid", "wx-uid-1");
        data.put("openid", "wx-open-1");
        // Supplies what the WeChat sign-in returns: name, uid and openid, which the server call is
        // expected to carry at positions 0, 1 and 7.
        UMShareAPI.setSignInData(SHARE_MEDIA.WEIXIN, data);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View weChatButton = activity.findViewById(R.id.login_weixin_layout);
            assertEquals("shown when WeChat is installed", View.VISIBLE, weChatButton.getVisibility());
            Screens.click(weChatButton);
            waitFor(activity::isFinishing);
            StandInServer.Call call = server.calls("User.WxLoginV2").get(0);
            assertEquals("微信户", call.params.get(0).getAsString());
            assertEquals("wx-uid-1", call.params.get(1).getAsString());
            assertEquals("wx-open-1", call.params.get(7).getAsString());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
            // The bind screen must get login_bind set to 1; the 0 default here would mean the
            // extra was missing.
            assertEquals(1, next.getIntExtra("login_bind", 0));
        } finally {
            // Resets the WeChat sign-in data to null for the tests that follow.
            UMShareAPI.setSignInData(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void aNewPasswordIsSetWithTheCode() {
        SetNewPwdActivity activity = Robolectric.buildActivity(SetNewPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_input_regPhone)).setText("13800003333");
        // Sending the code needs only the mobile, which goes as the first parameter.
        Screens.click(activity.findViewById(R.id.text_send_code));
        waitFor(() -> !server.calls("User.SendMobileCheckCode").isEmpty());
        assertEquals("13800003333", server.calls("User.SendMobileCheckCode").get(0).params.get(0).getAsString());

        ((EditText) activity.findViewById(R.id.edit_code)).setText("5678");
        ((EditText) activity.findViewById(R.id.edit_new_password1)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.edit_new_password2)).setText("newpass2");
        ShadowLooper.idleMainLooper();
        // title_text1 is the confirm action; with two different passwords it must stop at the
        // mismatch toast.
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_new_password2)).setText("newpass1");
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(() -> !server.calls("User.ResetPasswordNew").isEmpty());
        // The code is checked first, as the second parameter of MobileCheckCode; last() is used
        // because other tests call that method too. The reset then sends the MD5 of the new
        // password with its own suffix.
        assertEquals("5678", last("User.MobileCheckCode").params.get(1).getAsString());
        assertEquals(UtilsMd5.encodeByMD5("newpass1gdrs2016"),
                server.calls("User.ResetPasswordNew").get(0).params.get(0).getAsString());
        waitFor(activity::isFinishing);
    }

    @Test
    public void aRefusedNewPasswordIsShownAndTheWaitEnds() {
        // Primes a refusal for the reset; the finally block puts back a plain true answer for the
        // other tests.
        server.error("User.ResetPasswordNew", "新密码不可用");
        try {
            SetNewPwdActivity activity = Robolectric.buildActivity(SetNewPwdActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.edit_input_regPhone)).setText("13800003333");
            ((EditText) activity.findViewById(R.id.edit_code)).setText("5678");
            ((EditText) activity.findViewById(R.id.edit_new_password1)).setText("newpass1");
            ((EditText) activity.findViewById(R.id.edit_new_password2)).setText("newpass1");
            ShadowLooper.idleMainLooper();
            Screens.click(activity.findViewById(R.id.title_text1));
            waitFor(() -> "新密码不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // After the refusal, the latest dialog must no longer be showing.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.answer("User.ResetPasswordNew", "true");
        }
    }

    @Test
    public void aCheckedMobileIsBoundAndATakenOneOffersTheAccountChoice() {
        MainApplication.userInfo = new UserInfo();
        // MobileBind is primed to succeed for the last step.
        server.answer("User.MobileBind", "true");
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.register_phone)).setText("23800004444");
        // This number is refused on the screen with the correct-phone toast before any call is
        // made.
        Screens.click(activity.findViewById(R.id.register_commit));
        assertEquals(activity.getString(R.string.register_input_correct_phone), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.register_phone)).setText("13800004444");
        ((EditText) activity.findViewById(R.id.register_code)).setText("1234");
        ((EditText) activity.findViewById(R.id.register_pwd)).setText("secret1");
        // The code check fails with a message that contains the taken-number text after a prefix.
        // The screen is then expected to show the account-choice dialog and not bind.
        server.error("User.MobileCheckCode", "x " + activity.getString(R.string.phone_has_exit));
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.register_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.user_current_acount));
        assertTrue(server.calls("User.MobileBind").isEmpty());

        server.answer("User.MobileCheckCode", "true");
        // The check now passes and the dialog is closed, so the next confirm binds.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.register_commit));
        waitFor(activity::isFinishing);
        // The bind call's first parameter is expected to be 1, and the local user's mobile is
        // updated afterwards.
        assertEquals(1, server.calls("User.MobileBind").get(0).params.get(0).getAsInt());
        assertEquals("13800004444", MainApplication.userInfo.getMobile());
    }

    @Test
    public void aRefusedAuthenticationIsCheckedAndSentAgain() {
        // A refused authentication (IsAuth 3) with saved details, which the screen loads into its
        // form; the qq field filling in shows that loading is done.
        server.answer("Master.GetMaster", "{\"IsAuth\":3,\"StatusDesc\":\"证件不清\",\"CityId\":5,\"MasterName\":\"慧明\",\"RealName\":\"李明\","
                + "\"Qq\":\"qq-1\",\"IdCard\":\"11010119900307123X\",\"IdCardPicUrl1\":\"http://media.example/Media/a.jpg\","
                + "\"IdCardPicUrl2\":\"http://media.example/Media/b.jpg\",\"OtherPicUrl1\":\"http://media.example/Media/c.jpg\"}");
        // userType goes in as the string "1", not as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("userType", "1");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        EditText qq = (EditText) activity.findViewById(R.id.authentication_etqq);
        waitFor(() -> "qq-1".equals(qq.getText().toString()));

        // An emptied field stops submission with the incomplete-information toast.
        qq.setText("");
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.information_not_complete), ShadowToast.getTextOfLatestToast());
        qq.setText("qq-2");
        ((EditText) activity.findViewById(R.id.authentication_etidcard)).setText("1101");
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.idcard_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("Master.ModifyMaster").isEmpty());

        ((EditText) activity.findViewById(R.id.authentication_etidcard)).setText("11010119900307123X");
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(() -> !server.calls("Master.ModifyMaster").isEmpty());
        StandInServer.Call call = server.calls("Master.ModifyMaster").get(0);
        // The resend carries the master name at 0, the city id at 2 and the new qq at 5. At 7 it
        // carries the first id-card picture reduced to its path, with the scheme and host dropped
        // so only /Media/a.jpg is left.
        assertEquals("慧明", call.params.get(0).getAsString());
        assertEquals(5, call.params.get(2).getAsInt());
        assertEquals("qq-2", call.params.get(5).getAsString());
        assertEquals("/Media/a.jpg", call.params.get(7).getAsString());
    }

    /**
     * Returns the most recent call of a method; with none recorded, the index is -1 and the lookup
     * fails.
     */
    private static StandInServer.Call last(String method) {
        return server.calls(method).get(server.calls(method).size() - 1);
    }

}
