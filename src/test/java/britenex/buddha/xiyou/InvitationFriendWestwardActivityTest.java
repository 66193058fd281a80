/*
 * Checks the friend-invite screen opened with "group_id" 31, against a StandInServer that answers
 * the friend list and the invite. A friend who has already joined shows the joined status, and a
 * friend neither joined nor invited shows the invite action. Tapping that friend sends the group
 * id and the friend's code, shows a success toast and asks for the friend list again.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting friends into a step group, opened from the group with its "group_id".
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationFriendWestwardActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aFriendNotYetAskedIsInvited() {
        // U1 has IsJoin 1; U2 has IsJoin 0 and IsInvited 0, so only U2 can be invited.
        server.answer("Qujing.ListMyFriendForQujingInvite", "[{\"Code\":\"U1\",\"NickName\":\"明心\",\"IsJoin\":1},"
                + "{\"Code\":\"U2\",\"NickName\":\"见性\",\"IsJoin\":0,\"IsInvited\":0}]");
        server.answer("Qujing.InviteGroupUser", "1");
        InvitationFriendWestwardActivity invite = Robolectric.buildActivity(InvitationFriendWestwardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitationFriendWestwardActivity.class).putExtra("group_id", 31)).setup().get();
        RecyclerView friends = (RecyclerView) invite.findViewById(R.id.recycler_view);
        // Rows are bound after the list comes back, so the test waits until the adapter holds both
        // friends.
        Screens.waitFor(() -> friends.getAdapter().getItemCount() == 2);
        View joined = friends.findViewHolderForAdapterPosition(0).itemView;
        View friend = friends.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(invite.getString(R.string.group_join_arealdy), ((TextView) joined.findViewById(R.id.invitation_status)).getText().toString());
        assertEquals(invite.getString(R.string.invite), ((TextView) friend.findViewById(R.id.invitation_status)).getText().toString());

        // Tapping the whole row sends the invite; there is no separate button.
        Screens.click(friend.findViewById(R.id.layout));

        String invited = invite.getString(R.string.invite_success);
        Screens.waitFor(() -> invited.equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call call = server.calls("Qujing.InviteGroupUser").get(0);
        // Parameter 0 is the group id taken from the "group_id" extra.
        assertEquals(31, call.params.get(0).getAsInt());
        // Parameter 1 is the code of the friend who was tapped.
        assertEquals("U2", call.params.get(1).getAsString());
        // Two list calls, the first load and one more, show the list is asked for again after a
        // successful invite.
        Screens.waitFor(() -> server.calls("Qujing.ListMyFriendForQujingInvite").size() == 2);
    }
}
