package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Questions to masters as the home page opens it: the masters who answer (type 5) in a grid; a
 * master opens for a logged-in user, the login for anyone else; no masters shows the empty view.
 */
public class AnsweringQuestionsActivityTest extends ServerScreenTest {
    /**
     * Two masters, Ids 31 and 32, so the grid shows two cells and the second cell is 32.
     */
    private static final String MASTERS = "{\"Rows\":[{\"Id\":31,\"MasterName\":\"慧能法师\"},{\"Id\":32,\"MasterName\":\"明心法师\"}]}";

    @Before
    public void answerMasters() {
        // Runs before each test; a test that answers the same method again afterwards gets its own
        // answer instead.
        server.answer("Master.ListByTypeV2", MASTERS);
    }

    private static RecyclerView openGrid(AnsweringQuestionsActivity activity) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The grid fills in the background, so its child count is polled until both masters are
        // shown.
        waitFor(() -> grid.getChildCount() == 2);
        return grid;
    }

    @Test
    public void showsTheMastersAndOpensOne() {
        MainApplication.userInfo = new UserInfo();
        AnsweringQuestionsActivity activity = Robolectric.buildActivity(AnsweringQuestionsActivity.class).setup().get();
        RecyclerView grid = openGrid(activity);

        StandInServer.Call call = lastCall("Master.ListByTypeV2");
        // The request's params serialise to [5,1,15]; the first is the answering type.
        assertEquals("[5,1,15]", call.params.toString());
        assertEquals("明心法师", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // The cell's layout view takes the tap, not the cell itself.
        click(grid.getChildAt(1).findViewById(R.id.layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32, ((Master) next.getSerializableExtra("data")).getId());
    }

    @Test
    public void aMasterNeedsALogin() {
        AnsweringQuestionsActivity activity = Robolectric.buildActivity(AnsweringQuestionsActivity.class).setup().get();

        click(openGrid(activity).getChildAt(0).findViewById(R.id.layout));

        // A tap without a user both toasts and starts the login, so both are checked.
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMastersShowsTheEmptyView() {
        server.answer("Master.ListByTypeV2", "{\"Rows\":[]}");
        AnsweringQuestionsActivity activity = Robolectric.buildActivity(AnsweringQuestionsActivity.class).setup().get();
        View empty = activity.findViewById(R.id.no_data_layout);

        // Here it is the refresh wrapper around the list that hides, so its visibility is what
        // gets polled.
        View list = activity.findViewById(R.id.smart_refresh);
        waitFor(() -> list.getVisibility() == View.GONE); // shown until the answer is read
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
