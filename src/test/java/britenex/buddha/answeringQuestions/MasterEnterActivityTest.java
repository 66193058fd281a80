package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.entity.Master;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The application to answer as a master: the record of the user's application with its state (a
 * turned-down one may be amended), and the form opened on the tab of the record's kind.
 */
public class MasterEnterActivityTest extends ServerScreenTest {
    @Test
    public void aTurnedDownApplicationShowsItsStateAndOpensTheForm() {
        // The screen's checks rest on this Status and TypeId; the rest of the record is only
        // shown.
        server.answer("Master.Get", "{\"Id\":3,\"Name\":\"李居士\",\"CreateTime\":\"2026-01-02 10:00\",\"Status\":2,\"TypeId\":1002}");
        MasterEnterActivity activity = Robolectric.buildActivity(MasterEnterActivity.class).setup().get();
        // The name is searched as text anywhere in the window, as the record is bound only after
        // the background fetch.
        waitFor(() -> Views.withText(activity.getWindow().getDecorView(), "李居士") != null);
        View update = activity.findViewById(R.id.update_apply);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), activity.getString(R.string.wait_dispose)));

        click(update);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormDetailActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the fetched record under "data", so its name matches the server's answer.
        assertEquals("李居士", ((Master) form.getSerializableExtra("data")).getName());
    }

    @Test
    public void aHouseholdersFormOpensOnItsTabFilledIn() {
        Master record = new Master();
        record.setTypeId(1002);
        record.setRealName("李四");
        record.setStatusDesc("照片不清楚");
        record.setDescription("学佛十年");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormDetailActivity.class).putExtra("data", record);
        FormDetailActivity activity = Robolectric.buildActivity(FormDetailActivity.class, intent).setup().get();
        // Polls for the state description, which the form shows among the filled fields.
        waitFor(() -> Views.withText(activity.getWindow().getDecorView(), "照片不清楚") != null);
        // TypeId 1002 opens the pager on index 1, the second tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "李四"));
    }
}
