/*
 * Builds a books folder with a text file and an image on the external storage, then drives
 * FileCatManageActivity through opening it, going back and opening it again to pick the text file.
 * Nothing draws the screen in a test, so waitForRow lays out the list on each poll until a row
 * exists, and row finds that row by the start of its file_name text. The file picked last must
 * come back to the caller as RESULT_OK, with its absolute path in the "NORMAL_DATA" extra.
 */
package britenex.buddha.filemanage;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.filemanage.activity.FileCatManageActivity;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The file manager lists the folders and text files on the card, opens a folder, goes back up,
 * and hands a chosen text file back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCatManageTest {

    @Test
    public void aTextFileIsChosenFromAFolder() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        File books = new File(root, "books");
        books.mkdirs();
        write(new File(books, "心经.txt"));
        // The image sits beside the text file so that the folder view has something to filter out.
        write(new File(books, "cover.jpg"));

        FileCatManageActivity activity = Robolectric.buildActivity(FileCatManageActivity.class).setup().get();
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.recyclerview);
        View folder = waitForRow(list, "books");
        // The folder holds two files, the .txt and the .jpg, yet its size column must read "1"
        // followed by the R.string.xiang text.
        assertEquals("1" + activity.getString(R.string.xiang), ((TextView) folder.findViewById(R.id.file_size)).getText().toString());
        Screens.click(folder);
        waitForRow(list, "心经");
        // row returns null when no laid-out row starts with "cover".
        assertEquals("only text files are shown", null, row(list, "cover"));

        // The back key returns the list to the parent folder, so the books row has to show again
        // before it can be opened a second time.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.click(waitForRow(list, "books"));
        Screens.click(waitForRow(list, "心经"));
        // Choosing a text file ends the activity, and the result code and extra checked below are
        // read from its shadow.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(books, "心经.txt").getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("NORMAL_DATA"));
    }

    private static void write(File file) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("观自在菩萨");
        }
    }

    /**
     * Each poll first measures and lays out the list at 1080 by 1920, because rows only become
     * children after a layout pass. waitFor keeps polling until the predicate holds.
     */
    private static View waitForRow(SuperRecyclerView list, String name) {
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return row(list, name) != null;
        });
        return row(list, name);
    }

    /**
     * Matches by prefix, so "心经" finds a row titled "心经.txt" as well as one without the extension.
     * Returns the first matching laid-out child, or null.
     */
    private static View row(SuperRecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.file_name);
            // A child with no file_name view is skipped rather than dereferenced.
            if (text != null && text.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

}
