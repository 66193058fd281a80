/*
 * Attaches a carousel with three study banners to a live activity and lets virtual time run so
 * that it starts turning. It then records the page shown, detaches the carousel and runs much more
 * virtual time, and expects the page to stay where it was.
 */
package britenex.buddha.view.carouselfigure.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The banner carousel with the study banners' endless adapter: once taken off screen it stops
 * turning.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselFigureViewTest {

    @Test
    public void stopsTurningOnceOffScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A frame is placed between the activity and the carousel so the carousel can later be
        // removed on its own.
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);
        CarouselFigureView carousel = new CarouselFigureView(host);
        frame.addView(carousel);
        List<StudyBannerBean> banners = Arrays.asList(new StudyBannerBean(), new StudyBannerBean(), new StudyBannerBean());
        // The banner count of 3 is passed separately from the adapter, which the test describes as
        // endless.
        carousel.setCarouselFigureView(new ScrollPagerAdapter(host, banners), banners.size());
        ViewPager pager = (ViewPager) carousel.findViewById(R.id.viewPager);
        // Four seconds of main-looper time lets any timed turn that is already pending run while
        // the carousel is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int shown = pager.getCurrentItem();

        // Removing the view detaches it from the window, and the carousel is expected to stop
        // there.
        frame.removeView(carousel);
        // Twenty seconds is long enough for several more turns if the timer were still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertEquals(shown, pager.getCurrentItem());
    }
}
