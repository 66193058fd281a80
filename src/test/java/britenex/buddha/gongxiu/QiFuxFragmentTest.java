/*
 * Hosts the blessing card in a bare FragmentActivity, with a logged-in UserInfo set on
 * MainApplication, and submits it twice: once without a city and once with one. The first submit
 * must only show a toast. The second must send Meditation.PostBless with the practice id, the
 * name, the city and the text with a fixed prefix, and it must store the city through SpUtil.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.fragment.QiFuxFragment;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A practice's blessing card (no screen of this build hosts it, so a plain host shows it): a card
 * with no city is refused; a filled one is sent for the practice and its name and city kept.
 */
@RunWith(RobolectricTestRunner.class)
public class QiFuxFragmentTest {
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
     * Pending main-looper work runs first, while the user is still set. The static user is then
     * cleared so the next test does not start logged in.
     */
    @After
    public void logOut() {
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void aFilledCardIsSentAndOneWithoutCityRefused() {
        UserInfo me = new UserInfo();
        me.setCode("U1");
        MainApplication.userInfo = me;
        server.answer("Meditation.PostBless", "true");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 12 is the practice id that the post must send first. android.R.id.content is passed to
        // the fragment and is also the container the fragment is added to.
        QiFuxFragment card = QiFuxFragment.newInstance(12, android.R.id.content);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card, "card").commit();
        // commit() is asynchronous, so the looper is idled to run it and create the fragment's
        // view before getView() is called.
        ShadowLooper.idleMainLooper();
        View root = card.getView();
        ((EditText) root.findViewById(R.id.lifo_card_name)).setText("张三");
        ((EditText) root.findViewById(R.id.lifo_card_text1)).setText("愿众生离苦");

        Screens.click(root.findViewById(R.id.gx_qifu_chengxian));
        // This is checked right after the click because the missing city is refused at once.
        assertEquals(host.getString(R.string.input_ji_guan), ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.lifo_card_city)).setText("杭州");
        Screens.click(root.findViewById(R.id.gx_qifu_chengxian));
        waitFor(() -> !server.calls("Meditation.PostBless").isEmpty());
        StandInServer.Call sent = server.calls("Meditation.PostBless").get(0);
        assertEquals(12, sent.params.get(0).getAsInt());
        assertEquals("张三", sent.params.get(1).getAsString());
        assertEquals("杭州", sent.params.get(2).getAsString());
        // The fourth parameter is R.string.qifu_tishi1 joined directly to the typed text, with
        // nothing between them.
        assertEquals(host.getString(R.string.qifu_tishi1) + "愿众生离苦", sent.params.get(3).getAsString());
        // The city is read back through SpUtil under "lifo_card_city".
        assertEquals("杭州", SpUtil.getString2(host, "lifo_card_city"));
    }
}
