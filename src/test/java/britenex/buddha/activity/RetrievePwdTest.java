/*
 * Tests the first step of password retrieval without a server. A five-digit phone number is
 * refused with a toast and no screen is started. An eleven-digit number starts SetNewPwdActivity
 * with the number under phoneNum, and this screen finishes.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.login.activity.SetNewPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Retrieving the password: the phone number typed goes on to the new-password screen once it is long enough.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdTest {

    @Test
    public void aShortNumberIsRefusedAndALongOneGoesOn() {
        RetrievePwd activity = Robolectric.buildActivity(RetrievePwd.class).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.edit_input_regPhone);
        // Five digits is too short and gets retrieve_correct_password; this test does not pin down
        // the exact minimum length.
        phone.setText("13800");
        Screens.click(activity.findViewById(R.id.text_next));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.retrieve_correct_password), ShadowToast.getTextOfLatestToast());
        // A refused number must not start any next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        phone.setText("13800000000");
        // The same activity is reused, and this time the longer number is accepted.
        Screens.click(activity.findViewById(R.id.text_next));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNewPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phoneNum"));
        // The screen finishes itself after starting the new-password screen.
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper();
    }
}
