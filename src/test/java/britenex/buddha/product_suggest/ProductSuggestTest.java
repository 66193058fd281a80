/*
 * Tests the suggestion list screen and its edit form against a StandInServer. Before each test,
 * ButterKnife's static click gate is reopened by reflection, so bound buttons respond. The list
 * test checks the request and that the suggest button starts the edit screen. The form test walks
 * an empty, a short and a valid text, and only the valid one is sent. The photo test puts a path
 * into Bimp's static list and posts an event, then checks the picture counter.
 */
package britenex.buddha.product_suggest;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.talk.publish.Bimp;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Product suggestions: the ranked suggestions are listed and lead to the form; a suggestion needs
 * five characters and is sent with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSuggestTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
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
        // The flag is private, so access must be forced; the null target below works because the
        // field is static.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void theSuggestionsAreListedAndLeadToTheForm() {
        server.answer("Question.Listcontribution", "[{\"Id\":1,\"Comment\":\"更大的字\",\"Score\":3,\"CreateTime\":\"2026-12-01 10:00:00\",\"PicUrlList\":[]},{\"Id\":2,\"Comment\":\"夜间模式\",\"Score\":1,\"CreateTime\":\"2026-12-02 10:00:00\",\"PicUrlList\":[]}]");
        ProductSuggestActivity activity = Robolectric.buildActivity(ProductSuggestActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list request's first parameter is 300, the same value SuggestAdd sends first.
        assertEquals(300, server.calls("Question.Listcontribution").get(0).params.get(0).getAsInt());
        Screens.click(activity.findViewById(R.id.product_suggest));
        // Robolectric records the started intent rather than launching it, so its component names
        // the target screen.
        assertEquals(ProductSuggestEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSuggestionNeedsFiveCharactersAndIsSent() {
        server.answer("Question.SuggestAdd", "1");
        ProductSuggestEditActivity activity = Robolectric.buildActivity(ProductSuggestEditActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.question_content);
        // An empty form is refused with a toast asking for input.
        click(activity, R.id.submit);
        assertEquals(activity.getString(R.string.inpuit_meditation_question), ShadowToast.getTextOfLatestToast());
        // "太小" has two characters, under the five required, so a different toast shows and nothing
        // is sent.
        content.setText("太小");
        click(activity, R.id.submit);
        assertEquals(activity.getString(R.string.suggest_content_length_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("Question.SuggestAdd").isEmpty());

        // Nine characters pass the length rule.
        content.setText("经文字体请再大一些");
        click(activity, R.id.submit);
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("Question.SuggestAdd").get(0);
        assertEquals(300, call.params.get(0).getAsInt());
        // The text is the third parameter; the second is not checked here.
        assertEquals("经文字体请再大一些", call.params.get(2).getAsString());
        assertEquals(activity.getString(R.string.commit_suggest_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosPickedInTheAlbumAreAddedToTheSuggestion() {
        ProductSuggestEditActivity activity = Robolectric.buildActivity(ProductSuggestEditActivity.class).setup().get();
        // Bimp.paths is static, so it is cleared first; only this one path then counts.
        Bimp.paths.clear();
        Bimp.paths.add("/sdcard/DCIM/lotus.jpg");
        // The event with code 67 makes the form pick up Bimp.paths: one path gives "1/3".
        EventBus.getDefault().post(new EventBusMessage(67));
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.suggest_pic_length)).getText().toString());
    }

    /**
     * Clicks the view with the given id through Screens, so ButterKnife-bound listeners run.
     */
    private static void click(android.app.Activity activity, int id) {
        Screens.click(activity.findViewById(id));
    }

}
