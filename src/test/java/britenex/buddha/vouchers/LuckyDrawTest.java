/*
 * Tests the wallet's lucky-draw fragment against a shared server, and resets ButterKnife's static
 * click gate before each test so that bound buttons respond. The first test opens
 * TicketHomeActivity on page 2, waits for the ticket count, then clicks the button signed in and
 * then signed out, expecting PrizeActivity and then LoginActivity. The second adds the fragment to
 * a bare host and removes it at once, then runs the delayed main-looper tasks.
 */
package britenex.buddha.vouchers;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.prize.PrizeActivity;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The wallet's lucky-draw page shows how many raffle tickets the user holds, and its button goes
 * to the draw, or to the login when no one is signed in. A page left at once does not crash.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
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
        // The field is private and static, so it is made accessible and set with a null instance.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void theTicketCountIsShownAndLeadsToTheDraw() {
        MainApplication.userInfo = new UserInfo();
        // The answer is shown as it comes, so "7" is what the count view must read.
        server.answer("Prize.GetMyTicketNums", "7");
        // typeId 2 opens the wallet on its zero-based third page, the lucky-draw page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketHomeActivity.class).putExtra("typeId", 2);
        TicketHomeActivity activity = Robolectric.buildActivity(TicketHomeActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        Fragment draw = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        assertEquals(LuckyDrawFragment.class, draw.getClass());
        View page = draw.getView();
        TextView total = (TextView) page.findViewById(R.id.wallet_total_tv);
        // The count loads asynchronously, so the test waits for the text, not for the request.
        waitFor(() -> "7".equals(total.getText().toString()));
        View button = page.findViewById(R.id.wallet_recharge_btn);
        assertEquals(View.VISIBLE, button.getVisibility());

        Screens.click(button);
        // With a user set, the button starts the draw.
        assertEquals(PrizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing the user sends the next click of the same button to login.
        MainApplication.userInfo = null;
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(button);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageLeftAtOnceLeavesWithoutACrash() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckyDrawFragment draw = new LuckyDrawFragment();
        // commitNow runs the add and the remove at once, so any load the fragment started ends
        // after its view is gone.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, draw).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(draw).commitNow();
        // Running main-looper tasks up to one second ahead lets delayed callbacks reach the
        // removed fragment, and the test fails if any of them throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(draw.getView() == null);
    }
}
