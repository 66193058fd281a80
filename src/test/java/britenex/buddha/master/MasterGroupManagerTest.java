/*
 * Drives the group management screen under Robolectric against a local server that each test
 * primes with answers per method name, then checks both what the screen shows and the parameters
 * it sent. The server is started once and shared by the class, so its recorded calls pile up
 * across tests, and a test that needs only its own calls counts them first. Each test opens the
 * screen through open with group id 8, and list rows are read through shows, which lays the list
 * out first.
 */
package britenex.buddha.master;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.master.activity.MasterGroupManagerActivity;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * A master group's management page: its admins and members are shown with their counts, the
 * group's speak setting is shown and changed, and a typed name searches the group's users; a group
 * of another class has no speak settings, and quitting it is asked first and done once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterGroupManagerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * enabled is a static field of ButterKnife's debouncing listener, hence the null target;
     * forcing it true before each test keeps a click swallowed earlier from blocking the first
     * click here.
     */
    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The group id goes in as the string "8", yet every request below carries the number 8.
     * setup() runs the lifecycle through resume, so requests made on opening are already under way
     * when this returns.
     */
    private MasterGroupManagerActivity open(String groupClass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterGroupManagerActivity.class)
                .putExtra("GroupId", "8").putExtra("mMasterName", "净土共修").putExtra("mGroupClass", groupClass);
        return Robolectric.buildActivity(MasterGroupManagerActivity.class, intent).setup().get();
    }

    @Test
    public void theAdminsMembersAndSpeakSettingAreShownAndTheSettingIsChanged() {
        server.answer("Group.ListNormalUser", "[{\"Name\":\"妙音\",\"Code\":\"u-2\",\"GroupClassId\":900,\"UserNums\":36},"
                + "{\"Name\":\"妙法\",\"Code\":\"u-3\",\"GroupClassId\":900,\"UserNums\":36}]");
        server.answer("Group.ListAdminUser", "[{\"Name\":\"慧明\",\"Code\":\"u-1\",\"GroupClassId\":100}]");
        server.answer("Group.GetGroupInfo", "{\"GroupId\":8,\"SpeakClassId\":2}");
        MasterGroupManagerActivity activity = open("100");
        TextView members = (TextView) activity.findViewById(R.id.master_group_people);
        TextView admins = (TextView) activity.findViewById(R.id.master_group_manage_people);
        View onlyAdmins = activity.findViewById(R.id.master_group_manage_manageswitch);
        // The member count is not the row count: two member rows come back but the label ends in
        // (36), their UserNums, while the admin label's (1) matches its single row. SpeakClassId 2
        // from the group info is what leaves the admins-only switch selected.
        waitFor(() -> members.getText().toString().endsWith("(36)") && admins.getText().toString().endsWith("(1)")
                && onlyAdmins.isSelected());
        assertEquals("净土共修", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertTrue(shows(activity, R.id.gx_person_recycleview, R.id.item_recycler_master_content_text, "妙法"));
        assertTrue(shows(activity, R.id.master_group_manage_recyclerview, R.id.item_recycler_master_content_text, "慧明"));
        StandInServer.Call users = server.calls("Group.ListNormalUser").get(0);
        // Group id 8 leads each list request; the two numbers after it differ between the member
        // and admin lists and are pinned as sent.
        assertEquals("[8,1,12]", users.params.toString());
        assertEquals("[8,1,20]", server.calls("Group.ListAdminUser").get(0).params.toString());
        assertEquals(8, server.calls("Group.GetGroupInfo").get(0).params.get(0).getAsInt());

        // Picking the everyone switch swaps the selection at once and stores 4 under
        // groupCanSpeak; the same 4 reaches the server for group 8 only later, hence the wait.
        Screens.click(activity.findViewById(R.id.master_group_manage_allswitch));
        assertTrue(activity.findViewById(R.id.master_group_manage_allswitch).isSelected());
        assertFalse(onlyAdmins.isSelected());
        assertEquals(4, SpUtil.getInt2(activity, "groupCanSpeak"));
        waitFor(() -> !server.calls("Group.GroupCanSpeakSet").isEmpty());
        assertEquals("[8,4]", server.calls("Group.GroupCanSpeakSet").get(0).params.toString());
    }

    @Test
    public void aTypedNameSearchesTheGroupsUsers() {
        server.answer("Group.SearchGroupUser", "[{\"Name\":\"妙音居士\",\"Code\":\"u-2\",\"GroupClassId\":900}]");
        MasterGroupManagerActivity activity = open("100");
        ((EditText) activity.findViewById(R.id.group_search_edit)).setText("妙音");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.master_search_group_recyclerview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gx_person_recycleview).getVisibility());
        waitFor(() -> shows(activity, R.id.master_search_group_recyclerview, R.id.item_user_name, "妙音居士"));
        StandInServer.Call call = server.calls("Group.SearchGroupUser").get(0);
        // The typed text travels as given, between the group id and two further numbers.
        assertEquals("[8,\"妙音\",1,15]", call.params.toString());

        ((EditText) activity.findViewById(R.id.group_search_edit)).setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.master_search_group_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gx_person_recycleview).getVisibility());
    }

    @Test
    public void anotherClassOfGroupHasNoSpeakSettingsAndIsQuitOnceConfirmed() {
        server.answer("Group.ExitGroup", "true");
        // Counts are taken before opening because the shared server may hold calls from other
        // tests; get(exits) then reads only this test's exit request.
        int asked = server.calls("Group.GetGroupInfo").size();
        int exits = server.calls("Group.ExitGroup").size();
        MasterGroupManagerActivity activity = open("300");
        // Group class 300 hides the speak settings and, as the unchanged count shows, never asks
        // for the group info.
        assertEquals(View.GONE, activity.findViewById(R.id.master_group_manage_setting).getVisibility());
        assertEquals(asked, server.calls("Group.GetGroupInfo").size());
        TextView quit = (TextView) activity.findViewById(R.id.title_text1);
        assertEquals(View.VISIBLE, quit.getVisibility());
        assertEquals(activity.getString(R.string.master_group_quit), quit.getText().toString());

        // The title's text button only asks through a dialog; its confirm button, gcdialog_btn2,
        // sends the exit for group 8 and finishes the activity.
        Screens.click(quit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.master_group_quit_y_n),
                ((TextView) dialog.findViewById(R.id.gcdialog_content)).getText().toString());
        assertEquals(activity.getString(R.string.sure), ((TextView) dialog.findViewById(R.id.gcdialog_btn2)).getText().toString());
        Screens.click(dialog.findViewById(R.id.gcdialog_btn2));
        waitFor(activity::isFinishing);
        assertEquals("[8]", server.calls("Group.ExitGroup").get(exits).params.toString());
    }

    /**
     * A Robolectric activity is never drawn, so the list holds no child rows until measured and
     * laid out at a fixed 1080 by 1920. Only rows inside that area are checked, and a row lacking
     * a view with textId is skipped.
     */
    private static boolean shows(MasterGroupManagerActivity activity, int listId, int textId, String text) {
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

}
