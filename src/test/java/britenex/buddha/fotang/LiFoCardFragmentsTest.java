/*
 * Tests the card panels, each hosted by a bare FragmentActivity whose Intent carries a Buddha
 * under "fotang_buddha". One server is started for the whole class and records every
 * MyPray.PostCard call, so each test reads the call count just before its tap and then takes the
 * call at that index. Before each test the card table is emptied so stored cards come only from
 * that test; after each, the signed-in user is cleared. Tests then type into the panel's fields,
 * tap its buttons and check the sent parameters, the stored card and the kept name.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.click;
import static britenex.buddha.Screens.enableClicks;
import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.lifofragment.CardSelectFragment;
import britenex.buddha.fotang.lifofragment.ChanHuiFragment;
import britenex.buddha.fotang.lifofragment.FaYuanFragment;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The hall's card panels (nothing in this build shows them, so a plain host with the hall's Buddha
 * in its Intent does): a repentance or wish card is stored, sent and its name and city kept; the
 * card choice tells its listener which card and hides the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiFoCardFragmentsTest {
    /**
     * Shared by every test in the class, so its recorded calls pile up from one test to the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test and stopped once after the last.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void noCards() {
        // Deletes each card of every Buddha, so a non-empty query later can only hold a card this
        // test stored.
        LiFoCardDao cards = new LiFoCardDao(RuntimeEnvironment.getApplication());
        for (LiFoCard card : cards.queryAll()) {
            cards.delete(card);
        }
    }

    @After
    public void logOut() {
        // The user is a static field, so a test that sets no user would otherwise see the one left
        // by an earlier test.
        MainApplication.userInfo = null;
    }

    /**
     * The given id is the only field set on the Buddha; tests then expect it as the sent card's
     * second parameter and query stored cards by it.
     */
    private static FragmentActivity host(Fragment panel, int buddhaId) {
        Buddha buddha = new Buddha();
        buddha.setBuddhaId(buddhaId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fotang_buddha", buddha);
        // setup() takes the activity through create, start and resume, so the content container
        // exists before the panel is added to it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commit();
        // commit() only schedules the transaction; running the main looper adds the panel, so
        // getView() is non-null when this returns.
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** The database outlives one test's application: emptied before each test. */
    private static List<LiFoCard> storedCards(FragmentActivity host, int buddhaId) {
        return new LiFoCardDao(host).queryByBuddhaId(buddhaId);
    }

    /** The card sent after the given number of earlier ones (the server serves the whole class). */
    private static JsonArray sentCard(int before) {
        // Sending happens off the test's call, so this polls until a new call appears; with before
        // = 0 it waits for the first call and returns its parameters.
        waitFor(() -> server.calls("MyPray.PostCard").size() > before);
        return server.calls("MyPray.PostCard").get(before).params;
    }

    @Test
    public void aRepentanceCardNeedsWordsThenIsSentStoredAndItsNameKept() throws Exception {
        enableClicks();
        // Any non-null user is enough here; logOut clears it after the test.
        MainApplication.userInfo = new UserInfo();
        server.answer("MyPray.PostCard", "true");
        // The first argument, 2, comes back as parameter 0 of the sent card.
        ChanHuiFragment panel = ChanHuiFragment.newInstance(2, android.R.id.content);
        FragmentActivity host = host(panel, 7);
        View view = panel.getView();

        click(view.findViewById(R.id.lifo_cardbtn));
        // With every field empty the tap only gives the input-content toast.
        assertEquals(host.getString(R.string.common_input_content), ShadowToast.getTextOfLatestToast());

        ((EditText) view.findViewById(R.id.lifo_card_name)).setText("Li");
        ((EditText) view.findViewById(R.id.lifo_card_city)).setText("Hangzhou");
        ((EditText) view.findViewById(R.id.lifo_card_text1)).setText("sorry");
        enableClicks();
        // Counted just before the tap, so the call read below is this tap's call and not one from
        // an earlier test.
        int before = server.calls("MyPray.PostCard").size();
        click(view.findViewById(R.id.lifo_cardbtn));

        // Positions checked: 0 the panel's number, 1 the Buddha id, 2 the name, 4 the content, 7
        // the city.
        JsonArray sent = sentCard(before);
        assertEquals(2, sent.get(0).getAsInt());
        assertEquals(7, sent.get(1).getAsInt());
        assertEquals("Li", sent.get(2).getAsString());
        // The typed text is sent after the panel's own prefix: "sorry" goes out as the
        // chan_hui_content string followed by "sorry".
        assertEquals(host.getString(R.string.chan_hui_content) + "sorry", sent.get(4).getAsString());
        assertEquals("Hangzhou", sent.get(7).getAsString());
        // The card is stored after sending, so this is polled too.
        waitFor(() -> !storedCards(host, 7).isEmpty());
        // A repentance card is stored with type 3; the wish card below gets type 4.
        assertEquals(3, storedCards(host, 7).get(0).getTypeId());
        // The typed name is kept under "lifo_card_name" for later use.
        assertEquals("Li", SpUtil.getString2(host, "lifo_card_name"));
        // After a send the send button is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.lifo_cardbtn).getVisibility());
    }

    @Test
    public void aPrivateWishCardIsSentAndStoredAsPrivate() {
        MainApplication.userInfo = new UserInfo();
        server.answer("MyPray.PostCard", "true");
        FaYuanFragment panel = FaYuanFragment.newInstance(5, android.R.id.content);
        FragmentActivity host = host(panel, 8);
        View view = panel.getView();

        ((EditText) view.findViewById(R.id.lifo_card_text1)).setText("peace");
        // Tapping the private switch before sending makes parameter 5 zero and the stored card
        // non-public.
        click(view.findViewById(R.id.lifo_privatell));
        int before = server.calls("MyPray.PostCard").size();
        // The wish panel sends from this button, not from lifo_cardbtn.
        click(view.findViewById(R.id.gx_qifu_chengxian));

        JsonArray sent = sentCard(before);
        assertEquals(5, sent.get(0).getAsInt());
        // Wish text gets the qifu_tishi1 prefix: "peace" goes out as that string followed by
        // "peace".
        assertEquals(host.getString(R.string.qifu_tishi1) + "peace", sent.get(4).getAsString());
        assertEquals(0, sent.get(5).getAsInt());
        waitFor(() -> !storedCards(host, 8).isEmpty());
        assertEquals(0, storedCards(host, 8).get(0).getIsPublic());
        assertEquals(4, storedCards(host, 8).get(0).getTypeId());
    }

    @Test
    public void choosingACardTellsWhichAndHidesThePanel() throws Exception {
        enableClicks();
        CardSelectFragment panel = CardSelectFragment.newInstance(android.R.id.content);
        List<Integer> chosen = new ArrayList<>();
        // Each chosen card type is added to the list, so the test can read what the listener got.
        panel.setTypeListener(chosen::add);
        FragmentActivity host = host(panel, 9);

        // The huixiang choice reports type 1.
        click(panel.getView().findViewById(R.id.cardselect_huixiang));
        assertEquals(1, (int) chosen.get(0));
        // The panel hides the container whose id was given to newInstance, here the activity's
        // content view.
        assertEquals(View.GONE, host.findViewById(android.R.id.content).getVisibility());
    }
}
