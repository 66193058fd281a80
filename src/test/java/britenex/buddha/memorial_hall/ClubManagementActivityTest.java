package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.memorial_hall.activity.ClubManagementActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A hall's family club, opened from the hall's home by its keeper (group class 100) with
 * "hallId" and "groupClassId": a member is removed after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubManagementActivityTest {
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
        // userInfo is static and would otherwise carry the keeper into later tests.
        MainApplication.userInfo = null;
    }

    @Test
    public void theKeeperRemovesAMemberAfterConfirming() {
        UserInfo keeper = new UserInfo();
        keeper.setCode("U1");
        MainApplication.userInfo = keeper;
        // U1 matches the logged-in keeper, and U2 is the relative with group class 900 whose
        // removal is tested.
        server.answer("MemorialHall.ListHallUser", "[{\"Code\":\"U1\",\"Name\":\"馆主\",\"HallId\":7,\"GroupClassId\":100},"
                + "{\"Code\":\"U2\",\"Name\":\"表弟\",\"HallId\":7,\"GroupClassId\":900,\"RelationMemo\":\"表亲\"}]");
        server.answer("MemorialHall.MemorialGroupMod", "1");
        ClubManagementActivity club = Robolectric.buildActivity(ClubManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubManagementActivity.class).putExtra("hallId", 7).putExtra("groupClassId", 100)).setup().get();
        RecyclerView members = (RecyclerView) club.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> members.getAdapter().getItemCount() == 2);
        assertEquals(7, server.calls("MemorialHall.ListHallUser").get(0).params.get(0).getAsInt());
        // Row 1 is U2, so the remove label is expected on the relative's row rather than on the
        // keeper's own row.
        TextView remove = (TextView) members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.status);
        assertEquals(club.getString(R.string.remove_group), remove.getText().toString());

        Screens.click(remove);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Called only for its throw, it checks that the dialog shows the kick-out wording.
        find(confirm.getWindow().getDecorView(), club.getString(R.string.kicked_out));
        Screens.click(find(confirm.getWindow().getDecorView(), club.getString(R.string.sure)));

        // A successful change closes the screen, and the success toast is shown with it.
        Screens.waitFor(club::isFinishing);
        assertEquals("将该亲友踢出亲友团成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Call mod = server.calls("MemorialHall.MemorialGroupMod").get(0);
        // Parameters 0, 1 and 2 carry the hall 7, the member's code U2 and their group class 900.
        // Parameter 4 is expected to be -3, and parameter 3 is left unchecked.
        assertEquals(7, mod.params.get(0).getAsInt());
        assertEquals("U2", mod.params.get(1).getAsString());
        assertEquals(900, mod.params.get(2).getAsInt());
        assertEquals(-3, mod.params.get(4).getAsInt());
    }

    private static View find(View view, String text) {
        // Screens.find gives null when nothing matches, and here that becomes an AssertionError
        // naming the text.
        View found = Screens.find(view, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }
}
