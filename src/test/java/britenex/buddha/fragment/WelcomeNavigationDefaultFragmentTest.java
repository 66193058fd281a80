/*
 * Adds a WelcomeNavigationDefaultFragment, built by newInstance from a drawable id, to a bare
 * FragmentActivity and checks that its image view ends up with a drawable.
 */
package britenex.buddha.fragment;

import static britenex.buddha.Screens.waitFor;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import britenex.buddha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A default welcome page in a plain host shows the picture it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeNavigationDefaultFragmentTest {

    @Test
    public void showsThePictureItWasGiven() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelcomeNavigationDefaultFragment page = WelcomeNavigationDefaultFragment.newInstance(R.drawable.default_face_image);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // The commit is posted to the main looper; idling runs it so that page.getView() is not
        // null.
        ShadowLooper.idleMainLooper();
        ImageView picture = (ImageView) page.getView().findViewById(R.id.image_view);

        // Only that some drawable is set is checked, not which one.
        waitFor(() -> picture.getDrawable() != null);
    }
}
