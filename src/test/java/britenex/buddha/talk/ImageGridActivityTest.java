/*
 * Opens the picture grid with three made-up album items and a limit of two, taps every picture,
 * then confirms. The chosen paths come back through Bimp's static paths list, which the @After
 * hook resets so that a later test starts with nothing chosen.
 */
package britenex.buddha.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.talk.publish.ImageGridActivity;
import britenex.buddha.talk.publish.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * An album folder's pictures: taps choose up to the caller's limit and the count shows in the
 * title; confirming hands the chosen paths on (Bimp.paths) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

    @After
    public void clearChoice() {
        Bimp.reset();
    }

    @Test
    public void picturesAreChosenUpToTheLimitAndHandedOn() {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            ImageItem item = new ImageItem();
            item.name = name + ".jpg";
            item.path = "/sdcard/DCIM/" + name + ".jpg";
            images.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class)
                .putExtra(ImageGridActivity.IMAGE_LIST_KEY, images).putExtra("photo_tatol_number", 2);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Lets the grid's adapter create its child views before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getChildCount());

        for (int i = 0; i < 3; i++) {
            // Taps a, b and c in order; only the first two can be taken.
            Screens.click(grid.getChildAt(i).findViewById(R.id.image));
        }
        TextView sure = (TextView) activity.findViewById(R.id.title_text1);
        // The title shows the confirm text followed by the count in brackets, here "(2)".
        assertEquals(activity.getString(R.string.sure) + "(2)", sure.getText().toString());

        Screens.click(sure);

        // Compared as sets, so the order of the handed-on paths does not matter.
        assertEquals(new HashSet<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")), new HashSet<>(Bimp.paths));
        // Confirming finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
