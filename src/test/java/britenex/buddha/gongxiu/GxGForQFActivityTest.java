/*
 * Covers two modes of GxGForQFActivity, chosen by whether the "gx_gongfo_qifu" extra carries a
 * practice. Without one, the altar test stores one offering of each of kinds 1, 3 and 4 and waits
 * until the selection pages list three in total. It then taps three altar places, picking each
 * time the single offering shown. The jump button must post an EventBusMessage of type 97 holding
 * three items and finish the screen. With a practice, the blessing tests check the PostBless
 * parameters, the refusal of a card without a name, the stored name, and that a tapped phrase
 * alone is sent once.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GxGForQFActivity;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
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
 * Offering and blessing in a practice: without a practice the altar (GongFoFragment) takes an
 * incense, a fruit and a flower from the stored offerings and hands them on, its pages
 * (GXNFSelectFragment) listing the stored offerings by kind; with one the
 * blessing card (QiFuFragment) sends what is written, and refuses a card with no name.
 */
@RunWith(RobolectricTestRunner.class)
public class GxGForQFActivityTest {
    /**
     * Shared by the three tests, so calls recorded by one test are still present in the next;
     * theTappedPhraseAloneIsSentOnce counts from the existing total for that reason.
     */
    private static StandInServer server;
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private final List<EventBusMessage> posted = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Records each EventBusMessage posted while this instance is registered; only the altar test
     * registers it.
     */
    @Subscribe
    public void onEvent(EventBusMessage message) {
        posted.add(message);
    }

    @After
    public void logOut() {
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
        // The check is needed because only the altar test registers this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theAltarTakesOneOfEachOfferingAndHandsThemOn() {
        TributeBeanDao stored = new TributeBeanDao(RuntimeEnvironment.getApplication());
        // Clears the offerings table first, so the expected total of three does not depend on rows
        // left by earlier runs.
        stored.deleteAll();
        int[] kinds = {1, 3, 4};
        for (int kind : kinds) {
            TributeBean offering = new TributeBean();
            // Ids are ten times the kind: 10, 30 and 40.
            offering.setId(kind * 10);
            offering.setName("供品" + kind);
            offering.setTributeTypeId(kind);
            stored.insert(offering);
        }
        // Registered before the activity is built so that any message posted from then on is
        // recorded.
        EventBus.getDefault().register(this);
        GxGForQFActivity activity = Robolectric.buildActivity(GxGForQFActivity.class).setup().get();
        View offerings = activity.findViewById(R.id.recycler_view);
        List<RecyclerView> pages = new ArrayList<>();
        // The page list is rebuilt on every check because pages can appear after setup. The sum
        // over all pages must reach 3, one for each stored offering.
        waitFor(() -> {
            pages.clear();
            collect(activity.getWindow().getDecorView(), R.id.gxnfselect_recyclerview, pages);
            return pages.stream().mapToInt(page -> page.getAdapter().getItemCount()).sum() == 3;
        });

        offer(activity, offerings, R.id.fo_tang_xiang);
        // Offering at the incense place makes its smoke view visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fo_tang_xiang_smoke).getVisibility());
        offer(activity, offerings, R.id.fotang_panzi_left);
        offer(activity, offerings, R.id.fo_tang_huaping_left);
        // After the third place is filled, the gong_ping_wan_tip toast is the latest toast.
        assertEquals(activity.getString(R.string.gong_ping_wan_tip), ShadowToast.getTextOfLatestToast());

        Screens.click(activity.findViewById(R.id.gongxiu_jump));
        // get() throws if no message of type 97 was posted, which fails the test.
        EventBusMessage handed = posted.stream().filter(m -> m.getType() == 97).findFirst().get();
        // Three items, one for each offering picked.
        assertEquals(3, ((List<?>) handed.getContent()).size());
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first walk that adds every view with the id to found, the starting view included.
     */
    private static void collect(View view, int id, List<RecyclerView> found) {
        if (view.getId() == id) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Taps the altar place, then the one offering its list shows.
     */
    private static void offer(GxGForQFActivity activity, View offerings, int place) {
        // Tapping an altar place must make the offerings panel visible before it is laid out.
        Screens.click(activity.findViewById(place));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, offerings.getVisibility());
        // Lays out the panel at 1080 by 400 so its inner list creates the child view clicked
        // below.
        offerings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        offerings.layout(0, 0, 1080, 400);
        RecyclerView list = null;
        // Takes the panel's first direct child that is a RecyclerView.
        for (int i = 0; list == null; i++) {
            View child = ((ViewGroup) offerings).getChildAt(i);
            list = child instanceof RecyclerView ? (RecyclerView) child : null;
        }
        // One item, because exactly one offering of each kind was stored.
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.click(list.getChildAt(0).findViewById(R.id.ll_item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBlessingCardIsSentAndANamelessOneRefused() {
        // The blessing card is used with a logged-in user.
        UserInfo me = new UserInfo();
        me.setCode("U1");
        MainApplication.userInfo = me;
        server.answer("Meditation.PostBless", "true");
        GxData practice = new GxData();
        practice.setId(12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxGForQFActivity.class).putExtra("gx_gongfo_qifu", practice);
        GxGForQFActivity activity = Robolectric.buildActivity(GxGForQFActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.lifo_card_city)).setText("杭州");
        ((EditText) activity.findViewById(R.id.lifo_card_text1)).setText("愿家人平安");

        // The name field is still empty, so the tap must be refused with input_xing_ming.
        Screens.click(activity.findViewById(R.id.qifu_sure));
        assertEquals(activity.getString(R.string.input_xing_ming), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.lifo_card_name)).setText("张三");
        Screens.click(activity.findViewById(R.id.qifu_sure));
        waitFor(() -> !server.calls("Meditation.PostBless").isEmpty());
        StandInServer.Call sent = server.calls("Meditation.PostBless").get(0);
        assertEquals(12, sent.params.get(0).getAsInt());
        assertEquals("杭州", sent.params.get(1).getAsString());
        assertEquals("张三", sent.params.get(2).getAsString());
        String phrase = ((TextView) activity.findViewById(R.id.lifo_card_text2)).getText().toString();
        // Parameter 3 is the phrase shown on the card followed directly by the typed wish text;
        // parameters 0 to 2 are the practice id, the city and the name.
        assertEquals(phrase + "愿家人平安", sent.params.get(3).getAsString());
        // The sent name is also kept in preferences under "lifo_card_name".
        assertEquals("张三", SpUtil.getString2(activity, "lifo_card_name"));
        waitFor(() -> activity.getString(R.string.commit_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTappedPhraseAloneIsSentOnce() {
        UserInfo me = new UserInfo();
        me.setCode("U1");
        MainApplication.userInfo = me;
        server.answer("Meditation.PostBless", "true");
        GxData practice = new GxData();
        practice.setId(12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxGForQFActivity.class).putExtra("gx_gongfo_qifu", practice);
        GxGForQFActivity activity = Robolectric.buildActivity(GxGForQFActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.lifo_card_city)).setText("杭州");
        ((EditText) activity.findViewById(R.id.lifo_card_name)).setText("张三");
        // Counts the calls already recorded on the shared server, so this test's request is the
        // one at index sent.
        int sent = server.calls("Meditation.PostBless").size();

        // Only the phrase is tapped and no wish text is typed, so parameter 3 must be exactly the
        // phrase, appearing once.
        Screens.click(activity.findViewById(R.id.lifo_card_text2));
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.qifu_sure));
        waitFor(() -> server.calls("Meditation.PostBless").size() > sent);
        String phrase = ((TextView) activity.findViewById(R.id.lifo_card_text2)).getText().toString();
        assertEquals(phrase, server.calls("Meditation.PostBless").get(sent).params.get(3).getAsString());
    }
}
