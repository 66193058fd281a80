package britenex.buddha.exception;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crash handler MainActivity installs: a crash is logged and then handed to the handler that
 * was there before, which ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * The default handler is process-wide and outlives a test. It is kept here and put back
     * afterwards so later tests do not inherit the crash handler.
     */
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void keepHandler() {
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void aCrashIsHandedOnceToTheHandlerThatWasThereBefore() {
        List<Throwable> handed = new ArrayList<>();
        // Stands in for the handler that was there before; it records each crash it is handed.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handed.add(throwable));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // MainActivity created a second time installs the handler again.
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // Exactly one entry is expected. If the second init chained to the first CrashHandler, the
        // crash would be handed twice.
        assertEquals(Collections.singletonList(crash), handed);
    }
}
