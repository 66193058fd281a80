/*
 * Drives the account safety screen with Robolectric, clicking its two rows in turn and reading
 * each launch from the shadow's queue of started activities. The password row opens
 * ModifyPwdActivity directly. The authentication row, with no user logged in, opens LoginActivity
 * and shows the no_login toast.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import britenex.buddha.R;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account safety, as the settings screen opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SafetySettingAcitvityTest {

    @Test
    public void opensThePasswordChangeAndAsksForLoginBeforeAuthentication() {
        SafetySettingAcitvity activity = Robolectric.buildActivity(SafetySettingAcitvity.class).setup().get();

        Screens.click(activity.findViewById(R.id.modify_pwd));
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs the tasks the first click posted to the main looper before the second row is
        // clicked.
        ShadowLooper.idleMainLooper();

        Screens.click(activity.findViewById(R.id.safety_user_authentication));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
    }
}
