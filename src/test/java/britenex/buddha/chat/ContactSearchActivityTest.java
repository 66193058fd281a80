/*
 * Starts its own server once for the class and checks contact search in two ways: through
 * ContactSearchActivity and directly through UserSearchPresenter. The activity test clicks search
 * with an empty keyword, then with a typed one, and inspects the calls recorded for
 * Group.SearchGroups and UserRelation.SearchAllUser. The presenter test hands in a view that
 * records which callback it receives.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.chat.activity.ContactSearchActivity;
import britenex.buddha.chat.interf.IUserSearchV;
import britenex.buddha.chat.presenter.UserSearchPresenter;
import britenex.buddha.entity.Fans;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Contact search: an empty keyword is refused; a typed one searches users (SearchUserFragment)
 * and groups (SearchGroupFragment) alike.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActivityTest {
    /**
     * Shared by both tests: started before the first and stopped after the last.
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

    @Test
    public void emptyKeywordIsRefusedAndATypedOneSearchesBothLists() {
        ContactSearchActivity activity = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();

        Screens.click(activity.findViewById(R.id.contact_search_btn));
        assertEquals(activity.getString(R.string.contact_search_empty), ShadowToast.getTextOfLatestToast());
        // The empty keyword is refused before any group search is sent.
        assertTrue(server.calls("Group.SearchGroups").isEmpty());

        ((EditText) activity.findViewById(R.id.contact_search_edit)).setText("明觉");
        Screens.click(activity.findViewById(R.id.contact_search_btn));

        // The two searches are separate requests, so the wait ends only when both calls are
        // recorded.
        waitFor(() -> !server.calls("Group.SearchGroups").isEmpty() && !server.calls("UserRelation.SearchAllUser").isEmpty());
        // The group search sends the keyword as its first parameter, and the user search carries
        // it somewhere among its parameters.
        assertEquals("明觉", server.calls("Group.SearchGroups").get(0).params.get(0).getAsString());
        assertTrue(server.calls("UserRelation.SearchAllUser").get(0).params.toString().contains("明觉"));
    }

    @Test
    public void aUserSearchWithNoMatchesOnlineIsEmptyNotFailed() {
        // An empty JSON array must lead to showSearchEmpty, not showSearchFailed.
        server.answer("UserRelation.SearchAllUser", "[]");
        // Collects the names of the callbacks that run. The wait ends on the first one, and
        // "empty" is expected as the whole text.
        StringBuilder shown = new StringBuilder();
        new UserSearchPresenter(RuntimeEnvironment.getApplication(), new IUserSearchV() {
            public void showResults(List<Fans> results, boolean nomore) { shown.append("results"); }
            public void showSearchEmpty() { shown.append("empty"); }
            public void showSearchFailed() { shown.append("failed"); }
        }).search("无此人");

        waitFor(() -> shown.length() > 0);
        assertEquals("empty", shown.toString());
    }
}
