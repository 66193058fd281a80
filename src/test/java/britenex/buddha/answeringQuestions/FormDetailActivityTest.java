/*
 * Drives FormDetailActivity under Robolectric against the server field inherited from
 * ServerScreenTest. Each test primes a reply for one server method, opens the activity with or
 * without a Master record in the "data" extra, and reaches a form fragment through the pager's
 * adapter. It then clicks commit and checks the toast, the parameters of the last recorded call
 * and the next started activity. Amended records are sent through Master.Modify from tab 1 or
 * Master.ModifyMaster from tab 0, and a refused new application must never reach
 * Master.PostForMaster.
 */
package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.entity.Master;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The application form: an application sent back is amended on its tab and sent again with the
 * values typed; a new one is refused while a field is empty or the agreement is not ticked.
 */
public class FormDetailActivityTest extends ServerScreenTest {

    /**
     * Runs the full create, start and resume lifecycle through setup(). A null record leaves the
     * "data" extra off, which is how the empty form for a new application is opened.
     */
    private static FormDetailActivity open(Master record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormDetailActivity.class);
        if (record != null) {
            intent.putExtra("data", record);
        }
        return Robolectric.buildActivity(FormDetailActivity.class, intent).setup().get();
    }

    /**
     * The form of the tab at the index (master form 0, householder form 1).
     */
    private static Fragment form(FormDetailActivity activity, int tab) {
        return ((FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(tab);
    }

    /**
     * Fills the fields the forms check with values that are easy to find in the sent parameters.
     * typeId picks the kind of application: in these tests 1002 is opened on the householder tab
     * and 1001 on the master tab.
     */
    private static Master record(int typeId) {
        Master record = new Master();
        record.setTypeId(typeId);
        record.setRealName("李四");
        record.setMobile("13800000000");
        record.setDescription("学佛十年");
        record.setIdCardPicUrl1("http://127.0.0.1/a.jpg");
        record.setIdCardPicUrl2("http://127.0.0.1/b.jpg");
        return record;
    }

    @Test
    public void anAmendedHouseholdersApplicationIsSentAgainWithTheValuesTyped() {
        // The reply must be primed before the commit below calls Master.Modify.
        server.answer("Master.Modify", "5");
        FormDetailActivity activity = open(record(1002));
        Fragment form = form(activity, 1);
        ((EditText) form.getView().findViewById(R.id.introduce_myself_et)).setText("学佛十一年");

        // The reply arrives asynchronously, so the test polls for the success toast instead of
        // asserting right after the click.
        click(form.getView().findViewById(R.id.commit));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String params = lastCall("Master.Modify").params.toString();
        // Checks the JSON text of the parameters. The name, the mobile and the second ID-card
        // picture come from the record, and the description is the retyped one, each quoted as a
        // JSON string.
        assertTrue(params, params.contains("\"李四\"") && params.contains("\"13800000000\"") && params.contains("\"学佛十一年\"")
                && params.contains("\"http://127.0.0.1/b.jpg\""));
        // After a successful commit the activity goes on to MasterEnterActivity.
        assertEquals(MasterEnterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAmendedHouseholdersCommonApplicationShowsAndSendsCommon() {
        server.answer("Master.Modify", "5");
        Fragment form = form(open(record(1002)), 1);
        // A type-1002 record opens with the common option selected and the rotating one not.
        assertTrue(form.getView().findViewById(R.id.common_master_checkbox).isSelected());
        assertFalse(form.getView().findViewById(R.id.rotating_master_checkbox).isSelected());

        click(form.getView().findViewById(R.id.commit));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String params = lastCall("Master.Modify").params.toString();
        // The choice is sent as the last parameter, with 0 for common, so the array text ends in
        // ",0]".
        assertTrue(params, params.endsWith(",0]"));
    }

    @Test
    public void anAmendedMastersApplicationIsSentAgain() {
        server.answer("Master.ModifyMaster", "5");
        Master record = record(1001);
        record.setMasterName("释明心");
        record.setTemple("灵隐寺");
        record.setTempleCityId(3);
        FormDetailActivity activity = open(record);
        Fragment form = form(activity, 0);

        click(form.getView().findViewById(R.id.commit));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String params = lastCall("Master.ModifyMaster").params.toString();
        // The master form sends the master name, the temple and the temple city id, followed by
        // the real name, in that order.
        assertTrue(params, params.startsWith("[\"释明心\",\"灵隐寺\",3,\"李四\""));
    }

    @Test
    public void aNewApplicationIsRefusedWithAnEmptyFieldOrWithoutTheAgreement() {
        // With no record the form is empty, so the first commit is stopped by the name check and
        // the toast shows the input_name string.
        FormDetailActivity activity = open(null);
        Fragment form = form(activity, 0);
        click(form.getView().findViewById(R.id.commit));
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());

        // Once the agreement image is clicked, the next commit is refused with the agreement
        // message instead of the name one.
        click(form.getView().findViewById(R.id.join_protocol_img));
        click(form.getView().findViewById(R.id.commit));
        assertEquals("请先勾选入驻协议", ShadowToast.getTextOfLatestToast());
        // Neither refused commit produced a call to Master.PostForMaster.
        assertTrue(server.calls("Master.PostForMaster").isEmpty());
    }
}
