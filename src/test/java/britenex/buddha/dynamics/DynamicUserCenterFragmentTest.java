/*
 * Shows DynamicUserCenterFragment in a bare FragmentActivity through show(), against a
 * StandInServer shared by the class. Logged in, the own list is requested with 1 as its first
 * parameter and fills with two rows and no tip. Posting a type-276 EventBusMessage with the first
 * row's id brings up a dialog, and withText finds its confirm button by label. Confirming must
 * call DelDynamic with that id, drop one row and show the delete toast. Logged out, the tip action
 * asks to log in and starts LoginActivity with no list call made; after each test the looper is
 * idled and the user cleared.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.dynamics.fragment.DynamicUserCenterFragment;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * One's own dynamics (no screen of this build hosts the list, so a plain host shows it): the own
 * list is loaded and a dynamic deleted after confirming; without login it asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicUserCenterFragmentTest {
    /**
     * Shared by both tests, so call counts are compared against a baseline where they matter.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        ShadowLooper.idleMainLooper();
        // The static user must not leak into the logged-out test.
        MainApplication.userInfo = null;
    }

    /**
     * A fragment transaction commit is queued rather than run at once, so the looper is idled
     * until the fragment is attached and has a view; without it getView() would be null.
     */
    private static FragmentActivity show(DynamicUserCenterFragment list) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list, "list").commit();
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void theOwnDynamicsLoadAndOneIsDeleted() {
        UserInfo me = new UserInfo();
        // The code matches the rows' Code, so the rows belong to the logged-in user.
        me.setCode("U1");
        MainApplication.userInfo = me;
        server.answer("Dynamics.ListMyDynamic", "[{\"Id\":11,\"Code\":\"U1\",\"Contents\":\"今日念佛一万声\"},"
                + "{\"Id\":12,\"Code\":\"U1\",\"Contents\":\"随喜\"}]");
        // A plain true answer for the deletion.
        server.answer("Dynamics.DelDynamic", "true");
        DynamicUserCenterFragment list = DynamicUserCenterFragment.newInstance(0);
        show(list);

        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.dynamic_list_recycle_view);
        waitFor(() -> !server.calls("Dynamics.ListMyDynamic").isEmpty());
        // The first recorded list call must carry 1 as its first parameter.
        assertEquals(1, server.calls("Dynamics.ListMyDynamic").get(0).params.get(0).getAsInt());
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        // Kept so the deletion is checked as one fewer row than shown, whatever the adapter's
        // total.
        int shown = rows.getAdapter().getItemCount();
        assertEquals(View.GONE, list.getView().findViewById(R.id.dynamic_list_tip_layout).getVisibility());

        // Only the id is needed for the delete request, and it matches the first scripted row.
        DynamicListModel first = new DynamicListModel();
        first.setId(11);
        // The fragment is expected to answer a type-276 message carrying a dynamic by asking for
        // confirmation.
        EventBus.getDefault().post(new EventBusMessage(276, first));
        // Lets the event's handling and the dialog showing run before the dialog is fetched.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its label, searched in the dialog's window.
        Screens.click(withText(confirm.getWindow().getDecorView(), list.getString(R.string.sure)));

        waitFor(() -> !server.calls("Dynamics.DelDynamic").isEmpty());
        // The id of the posted model, 11, must be the delete call's first parameter.
        assertEquals(11, server.calls("Dynamics.DelDynamic").get(0).params.get(0).getAsInt());
        // One row fewer than before, with 2 rows shown that leaves 1.
        waitFor(() -> rows.getAdapter().getItemCount() == shown - 1);
        assertEquals(list.getString(R.string.common_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginItAsksToLogIn() {
        // Sums both kinds of list call so that neither may be made while logged out.
        int asked = server.calls("Dynamics.ListMyDynamic").size() + server.calls("Dynamics.ListUserDynamic").size();
        DynamicUserCenterFragment list = DynamicUserCenterFragment.newInstance(0);
        FragmentActivity host = show(list);

        TextView action = (TextView) list.getView().findViewById(R.id.dynamic_list_tip_action);
        // Without login, the tip action shows the login prompt text instead of loading.
        assertEquals(list.getString(R.string.dynamic_focus_no_login), action.getText().toString());
        Screens.click(action);

        assertEquals(list.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Tapping the prompt must not have requested either list.
        assertEquals(asked, server.calls("Dynamics.ListMyDynamic").size() + server.calls("Dynamics.ListUserDynamic").size());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, the root
     * included. Returns null if none matches, so a missing label ends in a failed click.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
