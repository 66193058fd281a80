/*
 * Opens the registration field editor with a title and an optional phone and checks what it hands
 * back when the title's text button is pressed. The phone editor comes filled with the given
 * number and returns the typed one under result code 54. The job form hides the text box and
 * returns the picked row's label under 51. Both results travel in the "param" extra.
 */
package britenex.buddha.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.master.activity.MasterRegisterTextActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * A master registration field's editor: the phone comes filled in and the typed number is handed
 * back under the phone's result code; the job is picked from the list and handed back under its
 * own.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterRegisterTextTest {
    /**
     * Reopens ButterKnife's static click gate before each test, through a null target because the
     * field is static, so each bound button takes its first click.
     */
    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The title is passed as the resolved string, not the resource id, and the two tests show the
     * editor choosing its form from it.
     */
    private static MasterRegisterTextActivity open(int title, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterRegisterTextActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(title)).putExtra("phone", phone);
        return Robolectric.buildActivity(MasterRegisterTextActivity.class, intent).setup().get();
    }

    @Test
    public void theTypedPhoneIsHandedBack() {
        MasterRegisterTextActivity activity = open(R.string.master_auth_phone, "13800001111");
        EditText text = (EditText) activity.findViewById(R.id.master_register_text_et);
        assertEquals("13800001111", text.getText().toString());
        text.setText("13900002222");
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(54, shadowOf(activity).getResultCode());
        assertEquals("13900002222", shadowOf(activity).getResultIntent().getStringExtra("param"));
    }

    @Test
    public void aPickedJobIsHandedBack() {
        // With the job title and a null phone the text box is gone and the job list takes its
        // place.
        MasterRegisterTextActivity activity = open(R.string.job, null);
        assertEquals(View.GONE, activity.findViewById(R.id.master_register_text_et).getVisibility());
        ListView jobs = (ListView) activity.findViewById(R.id.master_register_text_job);
        View row = jobs.getChildAt(1); // the second row the list shows
        String job = ((TextView) row.findViewById(R.id.item_master_job)).getText().toString();
        // The job's label must sit inside the row's clickable layout, which is the view clicked
        // next.
        assertNotNull(Screens.find(row.findViewById(R.id.item_master_rl), job));
        Screens.click(row.findViewById(R.id.item_master_rl));
        ImageView mark = (ImageView) jobs.getChildAt(1).findViewById(R.id.item_master_img);
        assertEquals(View.VISIBLE, mark.getVisibility()); // the picked job's row shows its mark
        assertNotNull(mark.getDrawable());
        // Pressing the title button returns the picked label with code 51, not the 54 used for the
        // phone.
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(51, shadowOf(activity).getResultCode());
        assertEquals(job, shadowOf(activity).getResultIntent().getStringExtra("param"));
    }
}
