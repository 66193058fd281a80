/*
 * Checks the birthday card for a logged-in user who is set directly on MainApplication.userInfo.
 * The card shows the user's name and today's date, shows layout1, hides layout2, and its wish
 * button starts TempleActivity. The @After hook drains the looper and then clears the static user,
 * so the next test starts logged out.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.TempleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The birthday card, as a schema jump opens it (no extras) for a logged-in user whose birthday is today.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayCardActivityTest {

    @After
    public void logOut() {
        // Draining first lets any work the activity posted run while userInfo is still set.
        // Clearing it afterwards keeps the static value from carrying into other tests.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void showsTheUsersCardForTodayAndLeadsToPraying() {
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setName("妙音");
        MainApplication.userInfo.setSex(true);
        // With the birthday flag at 1, the screen shows the first layout and keeps the second
        // gone, as asserted below.
        MainApplication.userInfo.setIsBirthday(1);
        BirthdayCardActivity activity = Robolectric.buildActivity(BirthdayCardActivity.class).setup().get();

        assertEquals("妙音", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        // The expected date is built from the clock at run time in the same year-month-day pattern
        // with Chinese unit characters, so the test passes on any day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()),
                ((TextView) activity.findViewById(R.id.birthday_time)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout2).getVisibility());

        Screens.click(activity.findViewById(R.id.qifu_wish));
        // Only the started intent's target class is checked; the temple screen itself never runs.
        assertEquals(TempleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
