package britenex.buddha.work;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.Work;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.work.activity.DiyWorkActivity;
import britenex.buddha.work.activity.EditWorkActivity;
import britenex.buddha.work.activity.WorkDetailsActivity;
import britenex.buddha.work.constant.WorkConstant;

import buddha.server.StandInServer;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A work's details show its items and progress; a music is searched and picked for a work; a
 * work is renamed with its items.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest {
    private static StandInServer server;
    /**
     * Filled by onEvent only while this instance is registered on the default EventBus.
     */
    private final List<EventBusMessage> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message);
    }

    @Test
    public void detailsShowTheItemsAndProgress() {
        // One of the two items is finished, so the progress should end in 1/2.
        server.answer("Lessons.GetMyLessons", "{\"Rows\":[{\"ItemName\":\"拜佛\",\"TypeId\":2,\"IsFinish\":1},{\"ItemName\":\"念佛\",\"TypeId\":3,\"IsFinish\":0}]}");
        MyWork work = new MyWork();
        work.setId(31);
        work.setLessonName("早课");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailsActivity.class).putExtra("WorkDetails", work);
        WorkDetailsActivity activity = Robolectric.buildActivity(WorkDetailsActivity.class, intent).setup().get();

        TextView state = (TextView) activity.findViewById(R.id.workdetails_state);
        waitFor(() -> state.getText().toString().endsWith("1/2"));
        // The first request parameter is the work id from the intent.
        assertEquals(31, server.calls("Lessons.GetMyLessons").get(0).params.get(0).getAsInt());
        assertEquals("早课", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void aBookItemWithoutItsPayloadIsTappedWithoutACrash() {
        // The single item has type 100 and an empty RObj, so it has no payload to open.
        server.answer("Lessons.GetMyLessons", "{\"Rows\":[{\"ItemName\":\"金刚经\",\"TypeId\":100,\"IsFinish\":0,\"RObj\":\"\"}]}");
        MyWork work = new MyWork();
        work.setId(31);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailsActivity.class).putExtra("WorkDetails", work);
        WorkDetailsActivity activity = Robolectric.buildActivity(WorkDetailsActivity.class, intent).setup().get();
        TextView state = (TextView) activity.findViewById(R.id.workdetails_state);
        // No items are finished, so progress reads 0/1 once the list has loaded.
        waitFor(() -> state.getText().toString().endsWith("0/1"));
        View list = activity.findViewById(R.id.workdetails_recyclerview);
        // The list is laid out so its row views exist before the go-to button is found by its
        // label.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Screens.click(Screens.find(list, activity.getString(R.string.go_to)));
        // Tapping the button must start no activity and must not throw.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSearchedMusicIsPickedForAWork() {
        server.answer("SanskritSound.Search", "{\"Rows\":[{\"Id\":70,\"Title\":\"大悲咒\",\"Singer\":\"众\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiyWorkActivity.class)
                .putExtra("DiyWorkType", WorkConstant.WORK_MUSIC_NAME).putExtra("work_type", 9);
        DiyWorkActivity activity = Robolectric.buildActivity(DiyWorkActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.diywork_search_et)).setText("大悲");
        Screens.click(activity.findViewById(R.id.diywork_search_btn));
        // Waits for a search call whose first parameter is the typed text, not just for any search
        // call.
        waitFor(() -> server.calls("SanskritSound.Search").stream().anyMatch(c -> "大悲".equals(c.params.get(0).getAsString())));

        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.diywork_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Registers only after the list has loaded, so events captured here follow from the row
        // click.
        EventBus.getDefault().register(this);
        try {
            View row = null;
            // Takes the first laid-out child that contains the row's clickable layout.
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                row = list.getChildAt(i).findViewById(R.id.adapter_work_rl);
            }
            Screens.click(row);
            // The last event posted is the pick: type 8, carrying the chosen Work.
            EventBusMessage picked = events.get(events.size() - 1);
            assertEquals(8, picked.getType());
            assertEquals("大悲咒", ((Work) picked.getContent()).getItemName());
            assertTrue(activity.isFinishing());
        } finally {
            // Unregisters in finally so a failed assertion does not leave this instance subscribed
            // on the default bus.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aWorkIsRenamedWithItsItems() {
        List<Work> works = new ArrayList<>(Arrays.asList(new Work("拜佛", 0, 0, 2, 2), new Work("念佛", 1, 0, 3, 3)));
        // The intent carries the items, the current name, the work id 31 and the second-action
        // mode for editing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkActivity.class)
                .putExtra("EditWorkType", (Serializable) works).putExtra("EditWorkNAME", "早课")
                .putExtra("EditWorkId", 31).putExtra("editwork_type", DialogManage.ACTION_SECOND);
        EditWorkActivity activity = Robolectric.buildActivity(EditWorkActivity.class, intent).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.addwork_name);
        assertEquals("早课", name.getText().toString());
        name.setText("早晚课");
        // The save button is the title bar's text button.
        Screens.click(activity.findViewById(R.id.title_text1));

        waitFor(() -> !server.calls("Lessons.UpdateLessons").isEmpty());
        StandInServer.Call call = server.calls("Lessons.UpdateLessons").get(0);
        // The parameters are the id, the new name and the items as text, which has to include the
        // second item.
        assertEquals(31, call.params.get(0).getAsInt());
        assertEquals("早晚课", call.params.get(1).getAsString());
        assertTrue(call.params.get(2).getAsString().contains("念佛"));
        waitFor(activity::isFinishing);
    }

}
