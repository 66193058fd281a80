/*
 * Checks that getFullImageUrl leaves unchanged an image address that already has its scheme and
 * host.
 */
package britenex.buddha.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 图片地址补全
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void aFullImageUrlIsKept() {
        assertEquals("https://media.example/face/12.jpg", Utils.getFullImageUrl("https://media.example/face/12.jpg"));
    }
}
