package britenex.buddha.work;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.Work;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.work.activity.MyWorkActivity;

import buddha.server.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Works: the user's works are listed and a confirmed delete goes to the server; a new work needs a
 * name and an item, and is saved with the items picked.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /**
     * Shared by the whole class: started before the first test and stopped after the last.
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
    public void myWorksAreListedAndDeleted() {
        server.answer("Lessons.ListMyLessons", "{\"Rows\":[{\"Id\":31,\"LessonName\":\"早课\",\"ItemNameList\":\"a,b\",\"ItemTotal\":2},"
                + "{\"Id\":32,\"LessonName\":\"晚课\",\"ItemNameList\":\"c\",\"ItemTotal\":1}]}");
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.mywork_recyclerview);
        // Both canned works have to be in the adapter before the delete message is posted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        MyWork first = new MyWork();
        first.setId(31);
        // A type-1 message with a MyWork is what this screen treats as the confirmed delete; only
        // the id is set.
        EventBus.getDefault().post(new EventBusMessage(1, first));
        waitFor(() -> !server.calls("Lessons.DelLessons").isEmpty());
        // The delete request carries the work id as its first parameter.
        assertEquals(31, server.calls("Lessons.DelLessons").get(0).params.get(0).getAsInt());
    }

    @Test
    public void aNewWorkNeedsANameAndAnItem() {
        AddWorkActivity activity = Robolectric.buildActivity(AddWorkActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.title_text1));
        // With no name, saving only shows the name prompt.
        assertEquals(activity.getString(R.string.input_work_name), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.addwork_name)).setText("早课");
        Screens.click(activity.findViewById(R.id.title_text1));
        // With a name but no items, the screen shows the empty-items message instead.
        assertEquals(activity.getString(R.string.work_items_empty), ShadowToast.getTextOfLatestToast());
        // Neither failed save reached the server.
        assertTrue(server.calls("Lessons.SaveLessonsItem").isEmpty());

        // A type-5 message adds the posted Work to the new work's items.
        EventBus.getDefault().post(new EventBusMessage(5, new Work("拜佛", 1, 0, 2, 2)));
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(() -> !server.calls("Lessons.SaveLessonsItem").isEmpty());
        StandInServer.Call call = server.calls("Lessons.SaveLessonsItem").get(0);
        // The first parameter is the name and the fourth is a JSON array of the items, each with
        // an ItemName.
        assertEquals("早课", call.params.get(0).getAsString());
        JsonArray items = JsonParser.parseString(call.params.get(3).getAsString()).getAsJsonArray();
        assertEquals("拜佛", items.get(0).getAsJsonObject().get("ItemName").getAsString());
        // A successful save closes the screen.
        waitFor(activity::isFinishing);
    }

}
