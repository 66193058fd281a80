/*
 * Drives the address screens under Robolectric against a StandInServer started once for the class.
 * Each test scripts the server's answers by method name, builds an activity, waits for its
 * background load, then acts on views and checks both the screen and the params the server
 * recorded. The list test goes from loading, to opening the editor, to a long-press delete. The
 * add test walks the form's checks in order, seeding a city database first so the picker has
 * something to offer. Clicks depend on the debouncer being reopened before each test and on idling
 * the main looper after each click.
 */
package britenex.buddha.address;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.PathUtil;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Addresses: the user's addresses are listed, open for editing and can be deleted; a new one is
 * checked field by field, takes its city from the picker and is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Shared by both tests, so recorded calls pile up across them; each test reads get(0) of
     * method names that only it calls.
     */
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
        enabled.setAccessible(true);
        // The field is static, so a null receiver is passed, and setting it true reopens it for
        // every bound listener at once.
        enabled.setBoolean(null, true);
    }

    @Test
    public void theAddressesAreListedEditedAndDeleted() {
        // The list answer is a bare JSON array with one address of Id 21; that Id is looked for
        // later in both the edit extra and the delete call.
        server.answer("User.ListUserAddress", "[{\"Id\":21,\"UserName\":\"李明\",\"Mobile\":\"13800001111\",\"Province\":\"浙江\",\"City\":\"杭州\",\"Address\":\"西湖区一号\",\"IsDefault\":1}]");
        // Both answers are scripted before the activity is built, because the test itself never
        // triggers the list load and only setup can start it.
        server.answer("User.DelUserAddress", "1");
        AddressManagementActivity activity = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The adapter fills in the background, so its count is polled until the one scripted row
        // is in.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no child views, so it is laid out
        // at 1080 by 1920 before getChildAt(0) is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("李明", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        // Tapping the row's frame starts the editor; the started Intent is read from the shadow,
        // not run, and must carry the row's bean under "data".
        Screens.click(row.findViewById(R.id.frame_layout));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(21, ((DtoUserAddressApiBean) edit.getSerializableExtra("data")).getId());

        // A long press on the inner layout opens a choice dialog, and its delete entry is then
        // found by its text in the dialog's view tree.
        row.findViewById(R.id.linear_layout).performLongClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        Screens.click(find(choice.getWindow().getDecorView(), activity.getString(R.string.delete_address)));
        // The toast is polled because the delete answers in the background; String.valueOf turns
        // the toast's CharSequence into a String so equals can match, and gives "null" before any
        // toast.
        waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The first param of the first recorded delete call is the row's Id, 21.
        assertEquals(21, server.calls("User.DelUserAddress").get(0).params.get(0).getAsInt());
    }

    @Test
    public void aNewAddressIsCheckedAndSent() {
        // The picker reads its provinces and cities from this database, so it is seeded before the
        // activity opens.
        seedCities();
        server.answer("User.AddUserAddress", "5");
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Saving with every field empty stops at the first check, the receiver's name, and shows
        // only that message.
        click(activity, R.id.save_address);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.goods_person_et)).setText("李明");
        ((EditText) activity.findViewById(R.id.goods_mobile_et)).setText("13800001111");
        // With name and mobile filled in, the next check to fail is the city, which shows the
        // order in which the form checks its fields.
        click(activity, R.id.save_address);
        assertEquals("请选择您所在的城市", ShadowToast.getTextOfLatestToast());

        // The picker's second button takes the seeded pair, which the form shows joined as
        // province then city.
        click(activity, R.id.city_layout);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        assertEquals("浙江杭州", ((TextView) activity.findViewById(R.id.province_city)).getText().toString());
        ((EditText) activity.findViewById(R.id.detailed_address_et)).setText("西湖区文三路一号");
        // Toggling the default flag is what makes the param at index 6 equal 1 in the sent call.
        click(activity, R.id.default_address);
        click(activity, R.id.save_address);
        // The save runs in the background, so isFinishing is polled before the recorded call is
        // read.
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("User.AddUserAddress").get(0);
        // Params are positional: 0 is the name, 2 the province, 3 the city, 4 the detailed address
        // and 6 the default flag; indexes 1 and 5 are not checked here.
        assertEquals("李明", call.params.get(0).getAsString());
        assertEquals("浙江", call.params.get(2).getAsString());
        assertEquals("杭州", call.params.get(3).getAsString());
        assertEquals("西湖区文三路一号", call.params.get(4).getAsString());
        assertEquals(1, call.params.get(6).getAsInt());
    }

    /** The city table the app downloads, with one province and its city. */
    private static void seedCities() {
        // Any CityDao already open is closed first, so it does not hold the database while its
        // rows are replaced.
        CityDao open = CityDao.getInstance(MainApplication.instance);
        if (open != null) {
            open.close();
        }
        // The directory may not exist in a fresh test environment; mkdirs creates it and does
        // nothing if it is already there.
        new File(PathUtil.getSqlDbDir()).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(PathUtil.getSqlDbDir() + "city.db", null);
        // CREATE IF NOT EXISTS followed by the delete leaves exactly the two rows below, however
        // many runs came before.
        db.execSQL("CREATE TABLE IF NOT EXISTS city (Id INTEGER, Name TEXT, ParentId INTEGER)");
        db.delete("city", null, null);
        // The province has ParentId 0, and the city points at the province's Id 1.
        insertCity(db, 1, "浙江", 0);
        insertCity(db, 2, "杭州", 1);
        db.close();
    }

    private static void insertCity(SQLiteDatabase db, int id, String name, int parentId) {
        ContentValues values = new ContentValues();
        values.put("Id", id);
        values.put("Name", name);
        values.put("ParentId", parentId);
        db.insert("city", null, values);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; children
     * are visited in order, and null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the view by id, clicks it, then drains the main looper so the work queued by the click
     * runs before the test checks its result.
     */
    private static void click(android.app.Activity activity, int id) {
        Screens.click(activity.findViewById(id));
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
    }

}
