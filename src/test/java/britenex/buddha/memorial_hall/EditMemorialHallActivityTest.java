/*
 * Opens EditMemorialHallActivity against a server shared by its tests, fills its fields directly
 * and taps submit, then reads toasts and the JSON the form sends. The tests cover three cases: a
 * form opened with no "data" extra (create mode, CreateHall), and a form given a
 * DtoMemorialHallBean (edit mode, UpdateHall). A fourth test works the birth date's wheel dialog.
 * Screens.enableClicks runs before each test.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoMemorialDeadInfoBean;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.memorial_hall.activity.EditMemorialHallActivity;

import buddha.server.StandInServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wx.wheelview.widget.WheelView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a memorial hall: the entry screen opens this form with no "data" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMemorialHallActivityTest {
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
    public void clicksOn() throws Exception {
        Screens.enableClicks();
    }

    /**
     * Sets the text straight on the view with that id. The date fields are filled this way too, so
     * their pickers never open.
     */
    private static void type(EditMemorialHallActivity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void aSingleHallIsCheckedAndCreated() {
        server.answer("MemorialHall.CreateHall", "15");
        EditMemorialHallActivity form = Robolectric.buildActivity(EditMemorialHallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditMemorialHallActivity.class)).setup().get();

        Screens.click(form.findViewById(R.id.submit));
        // With every field empty, the first check that fails is the departed's name.
        assertEquals(form.getString(R.string.please_death_name), ShadowToast.getTextOfLatestToast());

        type(form, R.id.user_name, "张公");
        type(form, R.id.birth_time, "1930-01-02");
        // The death date falls before the birth date. Submit is refused with a toast, and the form
        // stays open.
        type(form, R.id.die_time, "1920-03-04");
        Screens.click(form.findViewById(R.id.submit));
        assertEquals("逝世时间不能小于出生时间", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        type(form, R.id.die_time, "2000-03-04");
        type(form, R.id.relationship, "父亲");
        Screens.click(form.findViewById(R.id.submit));

        // The form finishes only after CreateHall answers, so the test polls rather than checking
        // at once.
        Screens.waitFor(form::isFinishing);
        assertEquals("创建纪念馆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.calls("MemorialHall.CreateHall").size());
        // CreateHall's first param is itself a JSON string, so it is parsed a second time to reach
        // the hall's fields.
        JsonObject hall = JsonParser.parseString(server.calls("MemorialHall.CreateHall").get(0).params.get(0).getAsString()).getAsJsonObject();
        // A form opened with no hall sends TypeId 1; the two-person test below sets TypeId 2
        // itself.
        assertEquals(1, hall.get("TypeId").getAsInt());
        assertEquals("父亲", hall.get("RelationMemo").getAsString());
        JsonObject dead = hall.getAsJsonObject("Dead1");
        assertEquals("张公", dead.get("UserName").getAsString());
        assertEquals("1930-01-02", dead.get("Birthday").getAsString());
        assertEquals("2000-03-04", dead.get("DeadDay").getAsString());
    }

    @Test
    public void theRelationshipsOpenAsSoonAsTheFormShows() {
        EditMemorialHallActivity form = Robolectric.buildActivity(EditMemorialHallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditMemorialHallActivity.class)).setup().get();

        // Tapped straight after setup, with no wait for any load, so the relationship dialog must
        // open at once.
        Screens.click(form.findViewById(R.id.pull_down_img));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTwoPersonHallWithAnUnknownDeathDayIsUpdated() {
        server.answer("MemorialHall.UpdateHall", "1");
        DtoMemorialHallBean hall = new DtoMemorialHallBean();
        hall.setId(9);
        hall.setTypeId(2);
        hall.setContents("");
        hall.setRelationMemo("父母");
        hall.setDead1(dead("张公", "1930-01-02", "2000-03-04"));
        // The second departed's death day is the placeholder string made of three "不详" parts, not
        // a date.
        hall.setDead2(dead("李婆", "1932-05-06", "不详-不详-不详"));
        EditMemorialHallActivity form = Robolectric.buildActivity(EditMemorialHallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditMemorialHallActivity.class).putExtra("data", hall)).setup().get();

        // Submitted with no edits, so every value sent comes from the hall passed in "data".
        Screens.click(form.findViewById(R.id.submit));

        Screens.waitFor(form::isFinishing);
        StandInServer.Call call = server.calls("MemorialHall.UpdateHall").get(0);
        // UpdateHall takes the hall's id (9) first and the hall as a JSON string second.
        assertEquals(9, call.params.get(0).getAsInt());
        JsonObject sent = JsonParser.parseString(call.params.get(1).getAsString()).getAsJsonObject();
        // The placeholder death day passes the date check and is sent unchanged.
        assertEquals("不详-不详-不详", sent.getAsJsonObject("Dead2").get("DeadDay").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theBirthDialogConfirmsTheDateItStartsOn() {
        DtoMemorialHallBean hall = new DtoMemorialHallBean();
        hall.setTypeId(1);
        hall.setContents("");
        hall.setDead1(dead("张公", "1930-01-02", "2000-03-04"));
        EditMemorialHallActivity form = Robolectric.buildActivity(EditMemorialHallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditMemorialHallActivity.class).putExtra("data", hall)).setup().get();

        // Tapping the birth field opens the wheel date dialog.
        Screens.click(form.findViewById(R.id.birth_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // taps the year in the middle row; two empty rows pad the wheel above its first year
        WheelView years = dialog.findViewById(R.id.gcdialog_wv1);
        years.performItemClick(null, years.getCurrentPosition() + 2, 0);
        // The second button confirms the picked date.
        Screens.click(dialog.findViewById(R.id.gcdialog_btn2));

        // The expected text is not the hall's stored birthday, so the confirmed value comes from
        // where the dialog's wheels start and the tapped row, not from the field.
        assertEquals("1990-01-01", ((TextView) form.findViewById(R.id.birth_time)).getText().toString());
    }

    /**
     * Builds one departed from a name and two date strings; no other fields are set.
     */
    private static DtoMemorialDeadInfoBean dead(String name, String birthDay, String deadDay) {
        DtoMemorialDeadInfoBean dead = new DtoMemorialDeadInfoBean();
        dead.setUserName(name);
        dead.setBirthday(birthDay);
        dead.setDeadDay(deadDay);
        return dead;
    }
}
