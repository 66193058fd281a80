/*
 * Opens HomeworkLibraryActivity for lesson 5 of device 12, with index 1. It waits until a row
 * titled "阿弥陀经" has been laid out, then taps that row's add button. The book list and the
 * replacement both go through the StandInServer, whose recorded calls show what was asked for and
 * what was sent.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.HomeworkLibraryActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The homework library: books of a kind from the server, and replacing a lesson with one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkLibraryActivityTest {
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
    public void theRecommendedBooksAreListedAndAddingOneReplacesTheLesson() {
        MainApplication.userInfo = new UserInfo();
        // A single book, Id 31, for every ListAllByType request.
        server.answer("Book.ListAllByType", "[{\"Id\":31,\"Title\":\"阿弥陀经\"}]");
        server.answer("CbLession.UpdateCbLession", "true");
        // The lesson being replaced: Id 5 on device 12, titled "金刚经".
        DtoCbLessionBean lesson = new DtoCbLessionBean();
        lesson.setId(5);
        lesson.setDeviceId(12);
        lesson.setTitle("金刚经");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkLibraryActivity.class)
                .putExtra("data", lesson).putExtra("index", 1);
        HomeworkLibraryActivity activity = Robolectric.buildActivity(HomeworkLibraryActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Each poll clears the earlier finds, measures and lays out the whole window at exactly
        // 480 by 800, and searches it for the title text. Rows exist only after a layout pass.
        waitFor(() -> {
            found.clear();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.findViewsWithText(found, "阿弥陀经", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Any of the recorded list requests may match, as long as one has 1 as both its first and
        // second parameter.
        boolean recommended = server.calls("Book.ListAllByType").stream()
                .anyMatch(c -> c.params.get(0).getAsInt() == 1 && c.params.get(1).getAsInt() == 1);
        assertEquals(true, recommended);

        // The title view's parent is the row, and the add button is found inside it.
        Screens.click(((View) found.get(0).getParent()).findViewById(R.id.add));
        // Waits for both the update request and a toast, because the toast follows the server's
        // answer.
        waitFor(() -> !server.calls("CbLession.UpdateCbLession").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        StandInServer.Call call = server.calls("CbLession.UpdateCbLession").get(0);
        // Parameter 0 is the device id 12, parameter 1 the new title and parameter 3 the lesson id
        // 5. Parameter 2 is not checked.
        assertEquals(12, call.params.get(0).getAsInt());
        assertEquals("阿弥陀经", call.params.get(1).getAsString());
        assertEquals(5, call.params.get(3).getAsInt());
        assertEquals("替换成功", ShadowToast.getTextOfLatestToast());
    }
}
