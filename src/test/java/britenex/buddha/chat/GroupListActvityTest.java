/*
 * Opens GroupListActvity with a plain intent, waits for the "我创建的群组" section, clicks its create
 * entry and fills in the dialog. It then checks what reaches Group.CreateNormalGroup, or the toast
 * shown when creation is refused. createGroup() holds those shared steps, and each test primes
 * both group lists and the create reply before calling it. A user with code U1 and 500 merit is
 * set before each test and cleared after it.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.After;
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

/**
 * One's own groups page (UserGroupListFragment in GroupListActvity, as the recommended groups
 * screen opens it): the "我创建的群组" section offers creating a group, which sends
 * Group.CreateNormalGroup.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListActvityTest {
    /**
     * Started once for the class and shared by both tests.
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

    @Before
    public void logIn() throws Exception {
        Screens.enableClicks();
        UserInfo me = new UserInfo();
        me.setCode("U1");
        me.setMerit(500);
        MainApplication.userInfo = me;
    }

    @After
    public void logOut() {
        // Posted main-thread work runs first, so it still sees the user before userInfo is
        // cleared.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void theCreateEntryOfMyGroupsSendsTheNewGroup() {
        // One created group and no joined ones.
        server.answer("Group.ListUserCreateGroups", "[{\"GroupId\":8,\"GroupName\":\"念佛群\",\"UserNum\":3}]");
        server.answer("Group.ListUserAddGroups", "[]");
        // The new group's id comes back as a JSON string.
        server.answer("Group.CreateNormalGroup", "\"9\"");
        createGroup();

        waitFor(() -> !server.calls("Group.CreateNormalGroup").isEmpty());
        StandInServer.Call call = server.calls("Group.CreateNormalGroup").get(0);
        // The name and the signature typed in the dialog are the first two parameters, in that
        // order.
        assertEquals("晨课共修群", call.params.get(0).getAsString());
        assertEquals("每日早课念佛", call.params.get(1).getAsString());
    }

    @Test
    public void aRefusedNewGroupShowsTheServersReason() {
        server.answer("Group.ListUserCreateGroups", "[{\"GroupId\":8,\"GroupName\":\"念佛群\",\"UserNum\":3}]");
        server.answer("Group.ListUserAddGroups", "[]");
        server.error("Group.CreateNormalGroup", "群名称已存在");
        createGroup();

        // The server's error text is shown as the toast unchanged.
        waitFor(() -> "群名称已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void createGroup() {
        GroupListActvity page = Robolectric.buildActivity(GroupListActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupListActvity.class)).setup().get();
        View root = page.getWindow().getDecorView();

        // The lists fill asynchronously. Once the section title text exists, its parent row holds
        // the create entry.
        waitFor(() -> Screens.find(root, "我创建的群组") != null);
        View row = (View) Screens.find(root, "我创建的群组").getParent();
        View create = row.findViewById(R.id.item_group_creat_group);
        // The entry must be shown before it is clicked.
        assertTrue(create.isShown());
        Screens.click(create);

        // The create dialog is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.group_name_edit)).setText("晨课共修群");
        ((EditText) dialog.findViewById(R.id.group_signature_edit)).setText("每日早课念佛");
        Screens.click(dialog.findViewById(R.id.submit));
    }
}
