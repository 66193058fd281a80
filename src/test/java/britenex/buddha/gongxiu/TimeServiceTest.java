/*
 * Creates the timer service and polls the "gong_xiu_time" preference it writes until the value
 * reaches 3 or five seconds pass, then checks that count against the wall-clock time measured from
 * just before creation.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertTrue;

import britenex.buddha.gongxiu.service.TimeService;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The practice room's clock: from its start it stores the seconds passed, once a second.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {

    @Test
    public void theSecondsPassedAreStoredEachSecond() throws InterruptedException {
        long start = System.currentTimeMillis();
        TimeService service = Robolectric.buildService(TimeService.class).create().get();

        int seconds = waitForAtLeast(service, 3);
        long elapsed = System.currentTimeMillis() - start;
        assertTrue(seconds >= 3);
        // If the first value is stored at once, the third follows two one-second gaps later, about
        // 2000 ms; 1900 leaves a little room for scheduling jitter.
        assertTrue("three ticks take two seconds", elapsed >= 1900);
        // This is an upper bound: after 3400 ms at most 3400 / 1000 + 1 = 4 seconds may be stored,
        // so a service that counts faster than once a second fails.
        assertTrue("one a second", seconds <= elapsed / 1000 + 1);
    }

    /**
     * Polls every 20 ms and returns the last stored value even on timeout, so a slow service shows
     * up as a failed seconds >= 3 assertion rather than an exception here.
     */
    private static int waitForAtLeast(TimeService service, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (SpUtil.getInt2(service, "gong_xiu_time") < seconds && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return SpUtil.getInt2(service, "gong_xiu_time");
    }
}
