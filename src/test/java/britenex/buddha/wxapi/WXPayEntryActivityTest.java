/*
 * Opens the WeChat pay callback activity with a pay-command intent for a cancelled answer and for
 * a paid answer. The test itself subscribes to the default EventBus so it can see what the
 * activity posts. A cancelled answer should show a cancel toast, close the activity and post
 * nothing. A paid answer should show a success toast, close the activity and post a message of
 * type 325.
 */
package britenex.buddha.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat pay callback, opened with the answer WeChat hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Message types collected by onEvent, in the order they were posted; a new list is created for
     * each test instance.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message.getType());
    }

    /**
     * Builds the intent the WeChat SDK reads, with the pay command type and the given error code,
     * then runs the activity through its create, start and resume steps.
     */
    private WXPayEntryActivity answer(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aPaidAnswerIsAnnouncedAndACancelledOneIsNot() {
        // Registration must come before the first answer, or a message posted during setup would
        // be missed.
        EventBus.getDefault().register(this);
        try {
            // An error code of -2 stands for a cancelled payment here.
            WXPayEntryActivity cancelled = answer(-2);
            assertEquals(cancelled.getString(R.string.wx_pay_cancel), ShadowToast.getTextOfLatestToast());
            assertTrue(cancelled.isFinishing());
            // A cancel must not post anything, so the list is still empty at this point.
            assertTrue(events.isEmpty());

            // An error code of 0 is the success case, and it is the only case that should post a
            // message.
            WXPayEntryActivity paid = answer(0);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(paid.isFinishing());
            // Only one message is expected, so index 0 is the paid answer's message, with type
            // 325.
            assertEquals(Integer.valueOf(325), events.get(0));
        } finally {
            // Unregistering in finally keeps the default bus from holding this test object when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
