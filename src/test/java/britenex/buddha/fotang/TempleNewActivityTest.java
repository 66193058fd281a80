/*
 * Stores two Buddhas, only the second enshrined, opens the temple screen and waits for it to show
 * the name at the enshrined Buddha's number in the name array. The menu is opened twice: logged
 * out, the prayers entry gives a toast and starts the login screen; logged in, it starts the
 * custom hall screen.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.FoTangCustomActivity;
import britenex.buddha.fotang.activity.TempleNewActivity;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The temple screen names the first enshrined Buddha (by its number), and its menu opens the user's own prayers
 * only for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleNewActivityTest {

    @Test
    public void theFirstEnshrinedBuddhaIsNamedAndMyPrayersNeedALogin() {
        GDBuddhaDao dao = new GDBuddhaDao(RuntimeEnvironment.getApplication());
        // Not enshrined, so its number 5 must not decide the name shown.
        dao.insert(new GDBuddhaBean("地藏菩萨", 5, false));
        GDBuddhaBean enshrined = new GDBuddhaBean("阿弥陀佛", 2, true);
        enshrined.setCreateTime("2026-12-01 08:00:00");
        dao.insert(enshrined);
        MainApplication.userInfo = null;
        TempleNewActivity activity = Robolectric.buildActivity(TempleNewActivity.class).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.buddha_tv);
        // Entry 2 of the name array, matching the number given to the enshrined Buddha.
        String shown = activity.getResources().getStringArray(R.array.xiuxing_fo_name)[2];
        waitFor(() -> shown.equals(name.getText().toString()));
        // The cloud temple title shows the same name.
        assertEquals(shown, ((TextView) activity.findViewById(R.id.cloud_temple)).getText().toString());

        // The click handler is called directly with the menu button, which opens the menu as a
        // popup window.
        activity.onViewClicked(activity.findViewById(R.id.more_btn));
        // The latest popup is the menu just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(menu.getContentView().findViewById(R.id.lifo_my_pary_layout));
        // With no user, tapping the prayers entry gives the no_login toast.
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainApplication.userInfo = new UserInfo();
        // The menu is opened again after signing in, so a new popup is read below.
        activity.onViewClicked(activity.findViewById(R.id.more_btn));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(menu.getContentView().findViewById(R.id.lifo_my_pary_layout));
        // Signed in, the same entry starts the custom hall screen.
        assertEquals(FoTangCustomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
