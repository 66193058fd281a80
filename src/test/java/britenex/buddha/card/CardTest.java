package britenex.buddha.card;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.card.activity.EditCardActivity;
import britenex.buddha.card.fragment.CardFragment;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Cards: the public and private cards of a kind are listed and a private one can be deleted;
 * writing a card needs content, and a private repentance card is posted with its name, suggested
 * and typed words and city, and the success dialog follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    /**
     * The server is started once before all tests and stopped after them, so the answers set by
     * one test stay in place for the next unless they are replaced.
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
    public void letButtonsClick() throws ReflectiveOperationException {
        // ButterKnife takes one click a frame and opens again on the next; a frame dropped when
        // an earlier test ended would keep every bound button shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver passed to setBoolean is null.
        enabled.setBoolean(null, true);
    }

    @Test
    public void theCardsOfAKindAreListedAndAPrivateOneIsDeleted() {
        server.answer("MyPray.ListPublicCard", "[{\"Id\":51,\"ToName\":\"众生\",\"Contents\":\"愿众生离苦\",\"CreateTime\":\"2026-12-01 10:00:00\"}]");
        server.answer("MyPray.ListPrivateCard", "[{\"Id\":52,\"ToName\":\"父母\",\"Contents\":\"愿父母安康\",\"CreateTime\":\"2026-12-02 10:00:00\"}]");
        server.answer("MyPray.DelCard", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)
                .putExtra("card_title", RuntimeEnvironment.getApplication().getString(R.string.chanhui_shi));
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // The pager is searched as a plain view group, so one lookup can find rows on either page.
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.card_viewPager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) pager).getAdapter();
        assertEquals(CardFragment.class, pages.getItem(0).getClass());
        assertEquals(CardFragment.class, pages.getItem(1).getClass());
        // Both lists load on their own, so the test waits until the public card and the private
        // card both have a row.
        waitFor(() -> row(pager, "愿众生离苦") != null && row(pager, "愿父母安康") != null);
        assertEquals("the repentance kind", 3, server.calls("MyPray.ListPublicCard").get(0).params.get(0).getAsInt());
        // The public card's row keeps its delete button hidden; only the private card's row can be
        // deleted.
        assertEquals(View.GONE, row(pager, "愿众生离苦").findViewById(R.id.card_delete).getVisibility());

        Screens.click(row(pager, "愿父母安康").findViewById(R.id.card_delete));
        waitFor(() -> !server.calls("MyPray.DelCard").isEmpty());
        // The delete call sends the private card's Id, 52.
        assertEquals(52, server.calls("MyPray.DelCard").get(0).params.get(0).getAsInt());
    }

    @Test
    public void aPrivateRepentanceCardIsPosted() {
        UserInfo user = new UserInfo();
        user.setName("妙音");
        MainApplication.userInfo = user;
        server.answer("MyPray.PostCard", "9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCardActivity.class)
                .putExtra("edit_card_title", RuntimeEnvironment.getApplication().getString(R.string.chanhui));
        EditCardActivity activity = Robolectric.buildActivity(EditCardActivity.class, intent).setup().get();
        // The logged-in user's name is already in the name field when the screen opens.
        assertEquals("妙音", ((EditText) activity.findViewById(R.id.editcard_name)).getText().toString());
        click(activity, R.id.title_text1);
        assertEquals(activity.getString(R.string.common_input_content), ShadowToast.getTextOfLatestToast());
        // With no content typed, pressing post only shows the toast and sends nothing.
        assertTrue(server.calls("MyPray.PostCard").isEmpty());

        // The suggested words are read, trimmed, before typing, because the posted content is
        // expected to be those words followed directly by the typed text.
        String suggestion = ((TextView) activity.findViewById(R.id.eidtcard_text2)).getText().toString().trim();
        ((EditText) activity.findViewById(R.id.editcard_text1)).setText("愿从今往后不再嗔怒");
        ((EditText) activity.findViewById(R.id.eidtcard_city)).setText("杭州");
        // Choosing private here is what makes the sixth parameter 0.
        click(activity, R.id.eidtcard_privatell);
        click(activity, R.id.title_text1);
        waitFor(() -> !server.calls("MyPray.PostCard").isEmpty());
        // Parameters are checked by position: 2 is the name, 4 the content, 5 public or private, 6
        // the kind and 7 the city.
        StandInServer.Call call = server.calls("MyPray.PostCard").get(0);
        assertEquals("妙音", call.params.get(2).getAsString());
        assertEquals(suggestion + "愿从今往后不再嗔怒", call.params.get(4).getAsString());
        assertEquals("private", 0, call.params.get(5).getAsInt());
        assertEquals("repentance", 3, call.params.get(6).getAsInt());
        assertEquals("杭州", call.params.get(7).getAsString());
        // The success dialog appears only after the post is answered, so the test waits for it to
        // be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefreshThatFindsNoCardsShowsTheEmptyView() {
        server.answer("MyPray.ListPublicCard", "[{\"Id\":51,\"ToName\":\"众生\",\"Contents\":\"愿众生离苦\",\"CreateTime\":\"2026-12-01 10:00:00\"}]");
        // The private list is empty from the start, so only the public card gives a row to start
        // from.
        server.answer("MyPray.ListPrivateCard", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)
                .putExtra("card_title", RuntimeEnvironment.getApplication().getString(R.string.chanhui_shi));
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.card_viewPager);
        waitFor(() -> row(pager, "愿众生离苦") != null);
        View page = row(pager, "愿众生离苦");
        // Starting at the public card's row, the walk goes up to the first ancestor that contains
        // an empty view. That ancestor is the public page, so the empty view found belongs to that
        // page.
        while (page.findViewById(R.id.frame_layout) == null) {
            page = (View) page.getParent();
        }
        View empty = page.findViewById(R.id.frame_layout);
        // While the page has a card, its empty view is hidden.
        assertEquals(View.GONE, empty.getVisibility());

        server.answer("MyPray.ListPublicCard", "[]");
        EventBus.getDefault().post(new EventBusMessage(18));
        // Message 18 makes the list reload, and because the new answer is empty, the same page's
        // empty view is shown.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCardPostThatGetsNoAnswerIsNotReportedSaved() {
        UserInfo user = new UserInfo();
        user.setName("妙音");
        MainApplication.userInfo = user;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCardActivity.class)
                .putExtra("edit_card_title", RuntimeEnvironment.getApplication().getString(R.string.chanhui));
        EditCardActivity activity = Robolectric.buildActivity(EditCardActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editcard_text1)).setText("愿从今往后不再嗔怒");
        String failed = activity.getString(R.string.net_work_error);
        String center = Config.CENTER_URL;
        // The server URL is a static setting, so it is restored in finally; otherwise every later
        // test would also post to the closed port.
        Config.CENTER_URL = "http://127.0.0.1:1/center"; // nothing listens there
        try {
            click(activity, R.id.title_text1);
            // The test waits for either the error toast or a dialog, so it also ends if the app
            // wrongly reports success.
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()) || ShadowDialog.getLatestDialog() != null);
        } finally {
            Config.CENTER_URL = center;
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    /** The list row, on either page, that shows the given card text. */
    private static View row(ViewGroup pager, String contents) {
        // The pager is measured and laid out at an exact 1080 × 1920 each time, so both pages'
        // lists create their current rows before the search. Without a layout pass, the lists have
        // no child rows.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        return find(pager, contents);
    }

    /**
     * The search is depth-first over the view tree and returns null when no card text matches. On
     * a match it climbs to the first ancestor holding a delete button, which is the whole row, so
     * callers can reach that button.
     */
    private static View find(View view, String contents) {
        if (view instanceof TextView && view.getId() == R.id.item_card_content
                && contents.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row.findViewById(R.id.card_delete) == null) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), contents);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(android.app.Activity activity, int id) {
        Screens.click(activity.findViewById(id));
        // Idling the looper lets the next tap in the same test be accepted.
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
    }

}
