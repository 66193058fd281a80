/*
 * Two flows around the device's lessons. HomeworkActivity lists lessons for the device id kept in
 * SpUtil and loads a lesson's logs. Choosing a lesson stores a channel, finishes the activity and
 * posts an EventBusMessage, which Events collects. SearchHomeworkActivity refuses an empty
 * keyword, searches, and replaces lesson 5 with the book it finds. Every request goes to the
 * shared StandInServer, and the tests check the parameters it recorded.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.HomeworkActivity;
import britenex.buddha.fotang.activity.SearchHomeworkActivity;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The chanting device's homework: its lessons from the server, choosing one for the chanting page,
 * and replacing a lesson with a searched book.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static class Events {
        final List<EventBusMessage> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage message) {
            got.add(message);
        }
    }

    @Test
    public void lessonsOfTheDeviceAreListedAndChoosingOneGoesToTheChantingPage() {
        MainApplication.userInfo = new UserInfo();
        // The activity reads this device id and sends it with the lesson request.
        SpUtil.putInt2(RuntimeEnvironment.getApplication(), "deviceId", 12);
        // Two lessons on device 12: Id 5 "金刚经" and Id 6 "心经".
        server.answer("CbLession.ListCbLession", "{\"Rows\":[{\"Id\":5,\"DeviceId\":12,\"Title\":\"金刚经\",\"TodayTimes\":3,\"TotalTimes\":30},"
                + "{\"Id\":6,\"DeviceId\":12,\"Title\":\"心经\",\"TodayTimes\":1,\"TotalTimes\":8}]}");
        // One log row, for lesson 6.
        server.answer("CbLession.ListCbLessionLog", "{\"Rows\":[{\"Id\":1,\"CbLessionId\":6,\"Times\":8,\"CountDate\":\"2026-12-01\"}]}");
        Events events = new Events();
        // Registered only for this test and unregistered in finally, so a failed assertion does
        // not leave it receiving later events.
        EventBus.getDefault().register(events);
        try {
            HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
            RecyclerView lessons = (RecyclerView) activity.findViewById(R.id.recycler_view);
            waitFor(() -> lessons.getAdapter().getItemCount() == 2);
            // The lesson request carries device id 12 as its first parameter.
            assertEquals(12, server.calls("CbLession.ListCbLession").get(0).params.get(0).getAsInt());

            View second = lessons.findViewHolderForAdapterPosition(1).itemView;
            // detail_layout opens this lesson's logs, which fill homework_detail_list.
            Screens.click(second.findViewById(R.id.detail_layout));
            RecyclerView logs = (RecyclerView) activity.findViewById(R.id.homework_detail_list);
            waitFor(() -> logs.getAdapter().getItemCount() == 1);
            // The log request carries the lesson id 6 of the second row.
            assertEquals(6, server.calls("CbLession.ListCbLessionLog").get(0).params.get(0).getAsInt());

            // Tapping the row's layout chooses the lesson. For this second row, 2 is stored under
            // "blue_tooth_channel".
            Screens.click(second.findViewById(R.id.layout));
            assertEquals(2, SpUtil.getInt2(activity, "blue_tooth_channel"));
            assertTrue(activity.isFinishing());
            // The last message is checked, since others may have been posted earlier. It must have
            // type 361 and carry the chosen lesson.
            assertEquals(361, events.got.get(events.got.size() - 1).getType());
            assertEquals("心经", ((DtoCbLessionBean) events.got.get(events.got.size() - 1).getContent()).getTitle());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndReplacesTheLessonWithTheFoundBook() {
        server.answer("ScripureBook.Search", "{\"Rows\":[{\"Id\":31,\"Title\":\"阿弥陀经\"}]}");
        server.answer("CbLession.UpdateCbLession", "true");
        DtoCbLessionBean lesson = new DtoCbLessionBean();
        lesson.setId(5);
        lesson.setDeviceId(12);
        lesson.setTitle("金刚经");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHomeworkActivity.class)
                .putExtra("data", lesson).putExtra("index", 1);
        SearchHomeworkActivity activity = Robolectric.buildActivity(SearchHomeworkActivity.class, intent).setup().get();

        // The search field is still empty, so only the hint toast appears and no request is made.
        Screens.click(activity.findViewById(R.id.search_btn));
        assertEquals(activity.getString(R.string.search_homework_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("ScripureBook.Search").isEmpty());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("阿弥陀");
        Screens.click(activity.findViewById(R.id.search_btn));
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // The typed keyword is sent as the first parameter.
        assertEquals("阿弥陀", server.calls("ScripureBook.Search").get(0).params.get(0).getAsString());

        // The add button of the single result starts the replacement.
        Screens.click(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add));
        waitFor(() -> !server.calls("CbLession.UpdateCbLession").isEmpty()
                && activity.getString(R.string.replace_success).equals(ShadowToast.getTextOfLatestToast()));
        // Same parameter layout as in HomeworkLibraryActivityTest: device 12 first, new title
        // second, lesson id 5 fourth.
        StandInServer.Call call = server.calls("CbLession.UpdateCbLession").get(0);
        assertEquals(12, call.params.get(0).getAsInt());
        assertEquals("阿弥陀经", call.params.get(1).getAsString());
        assertEquals(5, call.params.get(3).getAsInt());
    }

}
