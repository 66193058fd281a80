/*
 * Drives the timed-close service with start and stop intents. A subscriber that the test registers
 * itself records every EventBusMessage the service posts. The main looper is advanced by set
 * amounts of virtual time, and the last recorded message is read after each step.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import britenex.buddha.classRoom.service.CourseTimeService;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The course player's timed close, as CoursePlayDetailActivity starts it ("start" with the minutes
 * in "time", or "stop").
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTimeServiceTest {
    /**
     * Filled by onEvent in the order the messages arrive; last() reads the newest.
     */
    private final List<EventBusMessage> messages = new ArrayList<>();

    @Before
    public void listen() {
        // Registered before each test and unregistered after it, so the default bus holds no
        // instance left over from an earlier test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        messages.add(message);
    }

    private ServiceController<CourseTimeService> start(String action, int minutes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseTimeService.class)
                .setAction(action).putExtra("time", minutes);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, as a first start.
        return Robolectric.buildService(CourseTimeService.class, intent).create().startCommand(0, 1);
    }

    private EventBusMessage last() {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void countsDownEachSecondAndEndsAtZero() {
        ServiceController<CourseTimeService> service = start("start", 1);
        // Type 410 arrives with the remaining time as mm:ss, here the full minute.
        assertEquals(410, last().getType());
        assertEquals("01:00", last().getContent());

        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // After 15 virtual seconds, 60 - 15 = 45 seconds remain.
        assertEquals("00:45", last().getContent());

        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        // At zero the service posts type 411 and stops itself.
        assertEquals(411, last().getType());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void stopClearsTheTimer() {
        ServiceController<CourseTimeService> service = start("start", 15);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // 15 minutes less 2 seconds shows as 14:58.
        assertEquals("14:58", last().getContent());

        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), CourseTimeService.class).setAction("stop"))
                .startCommand(0, 2);
        assertEquals(411, last().getType());

        int count = messages.size();
        // Ten more seconds pass; any tick still running would add a message.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("no more ticks after stop", count, messages.size());
    }
}
