/*
 * Drives the Buddha hall's activities under Robolectric and checks their screens, stored
 * preferences, EventBus posts and the requests that reach a StandInServer. The server is started
 * once for the class and stopped after it. Each test builds its activity from an Intent and acts
 * through Screens.click or direct view calls. Where a request or toast comes back in the
 * background, it polls with waitFor before asserting. Several tests set the static
 * MainApplication.userInfo to a blank UserInfo before the page loads. The server's call log is
 * shared by every test in the class, so tests look calls up by name, and some note the count first
 * and index from it.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.PostChantBuddha;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.ExcessListActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.NianFoPaimingNewActivity;
import britenex.buddha.fotang.activity.NianfoTargetActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import com.zalvivik.zmwblelib.DeviceBleService;
import com.zalvivik.zmwblelib.DeviceManager;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * The Buddha hall's screens: the chanting page, choosing a Buddha for a hall slot, the
 * deliverance records and the chanting ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class FoTangScreensTest {
    /**
     * One instance serves every test of the class, so the call lists it records keep growing from
     * test to test.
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

    @Test
    public void chantingTypeOpensTheChantingPageAndBackWithNothingToSaveCloses() {
        // A fotang_type of 1 puts the chanting page into the hall's container, which the next
        // assertion looks for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoTangActivity.class).putExtra("fotang_type", 1);
        FoTangActivity activity = Robolectric.buildActivity(FoTangActivity.class, intent).setup().get();

        // The chanting page's own views are in the screen.
        assertTrue(activity.findViewById(R.id.fotang_container).findViewById(R.id.fotang_nianfo_paiming) != null);

        // No tap has been counted, so there is nothing to save and back finishes the activity at
        // once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chantingCountsEachTapAndSavesTheSessionsCount() throws InterruptedException {
        // Every media source reports a 500 ms duration, so the sound started by each tap can be
        // prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainApplication.userInfo = new UserInfo();
        // The save is answered with a success and an OpId, so the page reaches its success toast.
        server.answer("ChantBuddha.PostChantBuddha", "{\"Status\":true,\"OpId\":3}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoTangActivity.class).putExtra("fotang_type", 1);
        FoTangActivity activity = Robolectric.buildActivity(FoTangActivity.class, intent).setup().get();
        TextView today = (TextView) activity.findViewById(R.id.nianfo_jinrinum);

        // The first tap counts at once, so today's number reads 1.
        Screens.click(activity.findViewById(R.id.lifo_pearl0));
        assertEquals("1", today.getText().toString());
        Thread.sleep(510); // a second tap within half a second is not counted
        // Runs what the first tap queued on the main thread before the second tap.
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.lifo_pearl0));
        assertEquals("2", today.getText().toString());

        ShadowLooper.idleMainLooper();
        // Saving posts in the background, so waitFor polls until the success toast appears.
        Screens.click(activity.findViewById(R.id.save));
        waitFor(() -> activity.getString(R.string.common_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The fourth parameter of the first PostChantBuddha call is the session's count: two taps
        // were counted, so 2.
        assertEquals(2, server.calls("ChantBuddha.PostChantBuddha").get(0).params.get(3).getAsInt());
    }

    @Test
    public void theUnsentChantingRecordIsKeptWhenItsResendFails() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainApplication.userInfo = new UserInfo();
        // Every PostChantBuddha call now fails with the server's text, so the resend made on
        // opening cannot succeed.
        server.error("ChantBuddha.PostChantBuddha", "网络繁忙");
        PostChantBuddha unsent = new PostChantBuddha();
        unsent.setBeginTime(DateUtil.FORMAT_DATE_TIME_SECONDS.format(new Date()));
        unsent.setEndTime(DateUtil.FORMAT_DATE_TIME_SECONDS.format(new Date()));
        unsent.setZtimes(5);
        // A record of 5 counts is left in preferences under the key that the page resends from
        // when it opens.
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "jin_ri_nianfo_zeng_jias", new Gson().toJson(unsent));
        // Calls from earlier tests are counted first, so the resend is found at index sent.
        int sent = server.calls("ChantBuddha.PostChantBuddha").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoTangActivity.class).putExtra("fotang_type", 1);
        FoTangActivity activity = Robolectric.buildActivity(FoTangActivity.class, intent).setup().get();

        waitFor(() -> server.calls("ChantBuddha.PostChantBuddha").size() > sent);
        assertEquals(5, server.calls("ChantBuddha.PostChantBuddha").get(sent).params.get(3).getAsInt());
        // After the failed resend, the record must still be in preferences, non-empty and with its
        // count of 5.
        waitFor(() -> !SpUtil.getString2(activity, "jin_ri_nianfo_zeng_jias").isEmpty());
        assertEquals(5, new Gson().fromJson(SpUtil.getString2(activity, "jin_ri_nianfo_zeng_jias"), PostChantBuddha.class).getZtimes());
    }

    @Test
    public void aDeviceCountSentOnOpeningTheHomeworkIsNotSentAgainOnLeaving() {
        MainApplication.userInfo = new UserInfo();
        Application app = RuntimeEnvironment.getApplication();
        // Channel 1 is stored under blue_tooth_channel before DeviceManager or the page reads it.
        SpUtil.putInt2(app, "blue_tooth_channel", 1);
        // the chanting device is connected, as on a phone
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceBleService ble = Robolectric.buildService(DeviceBleService.class).create().get();
        // Any bind for DeviceBleService from the application gets this instance's binder, so
        // DeviceManager works with the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceBleService.class), ble.onBind(new Intent(app, DeviceBleService.class)));
        DeviceManager.getInstance().initialize(app);
        // Lets the binding finish before connecting.
        ShadowLooper.idleMainLooper();
        ble.connect("AA:BB:CC:DD:EE:FF");
        // Reports a successful GATT connection for the same device, so the service sees it as
        // connected before the page opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        Intent intent = new Intent(app, FoTangActivity.class).putExtra("fotang_type", 1);
        FoTangActivity activity = Robolectric.buildActivity(FoTangActivity.class, intent).setup().get();
        DtoCbLessionBean lesson = new DtoCbLessionBean();
        lesson.setId(5);
        lesson.setDeviceId(12);
        lesson.setTodayTimes(120);
        // Gives the page a lesson with 120 counts today, then a device count of 150, through the
        // two message types posted here.
        EventBus.getDefault().post(new EventBusMessage(361, lesson));
        EventBus.getDefault().post(new EventBusMessage(359, 150));

        // Opening the homework sends a count. The test waits for that first send before leaving.
        Screens.click(activity.findViewById(R.id.chanting_device));
        waitFor(() -> server.calls("CbLession.PostChantTimes").size() == 1);
        Screens.click(activity.findViewById(R.id.title_back));

        waitFor(() -> server.calls("CbLession.PostChantTimes").size() == 2);
        // The first send carries 30, which is 150 minus the lesson's 120. Leaving sends a second
        // call with 0, so the same 30 is not counted twice.
        assertEquals(30, server.calls("CbLession.PostChantTimes").get(0).params.get(3).getAsInt());
        assertEquals(0, server.calls("CbLession.PostChantTimes").get(1).params.get(3).getAsInt());
    }

    @Test
    public void aNewChantingTargetAndBuddhaNameAreSentStoredAndToldToTheChantingPage() {
        // Collects what is posted to the default EventBus. It is unregistered in finally so later
        // tests do not feed it.
        HomeworkTest.Events events = new HomeworkTest.Events();
        EventBus.getDefault().register(events);
        try {
            NianfoTargetActivity activity = Robolectric.buildActivity(NianfoTargetActivity.class).setup().get();
            Screens.click(activity.findViewById(R.id.nianfotarget_edit_btn));
            ((EditText) activity.findViewById(R.id.nianfotarget_et1)).setText("3000");
            Screens.click(activity.findViewById(R.id.nianfotarget_edit_confirm_btn));
            Screens.click(activity.findViewById(R.id.nianfo_fohao_edit_btn));
            ((EditText) activity.findViewById(R.id.nianfo_fohao_num)).setText("南无阿弥陀佛");
            Screens.click(activity.findViewById(R.id.nianfo_fohao_edit_confirm_btn));
            // Back stores both edits, sends the target and finishes the activity.
            Screens.click(activity.findViewById(R.id.title_back));

            assertTrue(activity.isFinishing());
            assertEquals(3000, SpUtil.getIntOrDefault(activity, "FoTangZZragment_nianfonum", 0));
            assertEquals("南无阿弥陀佛", SpUtil.getString2(activity, "nian_fo_fo_hao"));
            // Opening the editor told the chanting page 78 (settings changed) first.
            assertEquals(68, events.got.get(1).getType());
            // Index 1 is the second event received, and it carries the new target of 3000.
            assertEquals(3000, events.got.get(1).getContent());
            waitFor(() -> !server.calls("ChantBuddha.PostChantBuddhaSet").isEmpty());
            // The first parameter of PostChantBuddhaSet is the target that was typed.
            assertEquals(3000, server.calls("ChantBuddha.PostChantBuddhaSet").get(0).params.get(0).getAsInt());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Fixes the screen size and density, so the time dialogs lay out the same way on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aManualCountIsSentWithThePickedStartAndEndTimes() {
        NianfoTargetActivity activity = Robolectric.buildActivity(NianfoTargetActivity.class).setup().get();
        TextView start = (TextView) activity.findViewById(R.id.start_time);
        TextView end = (TextView) activity.findViewById(R.id.end_time);
        // Both fields are picked the same way: open the dialog, set the first wheel, confirm.
        for (TextView field : new TextView[]{start, end}) {
            // The time fields show only a hint until a time is picked.
            field.performClick();
            ShadowLooper.idleMainLooper();
            // The dialog is found by its confirm text. The confirm button's grandparent has the
            // wheels as its second child, and the first wheel is set to 2020.
            TextView confirm = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            ViewGroup wheels = (ViewGroup) ((ViewGroup) confirm.getParent().getParent()).getChildAt(1);
            ((NumberPicker) wheels.getChildAt(0)).setValue(2020);
            Screens.click(confirm);
        }
        ((EditText) activity.findViewById(R.id.nianfo_num_et)).setText("108");
        Screens.click(activity.findViewById(R.id.save));

        waitFor(() -> !server.calls("ChantBuddha.PostChantBuddhaForCustom").isEmpty());
        StandInServer.Call sent = server.calls("ChantBuddha.PostChantBuddhaForCustom").get(0);
        // The start text now begins with the picked 2020. Both texts go out unchanged as the
        // second and third parameters.
        assertTrue(start.getText().toString().startsWith("2020-"));
        assertEquals(start.getText().toString(), sent.params.get(1).getAsString());
        assertEquals(end.getText().toString(), sent.params.get(2).getAsString());
    }

    @Test
    public void enshriningStoresTheBuddhaInTheSlotAndTellsTheHall() {
        GDBuddhaDao dao = new GDBuddhaDao(RuntimeEnvironment.getApplication());
        // BuddhaId 2 is the built-in Buddha. Inserting it first gives it the id that is queried
        // afterwards.
        GDBuddhaBean buddha = new GDBuddhaBean("阿弥陀佛", "Amituofo", "西方极乐世界教主", 2, "", 0, "", 0, "", 0, "");
        dao.insert(buddha);
        // A blank bean whose only use is to name hall slot 3 as the target.
        GDBuddhaBean slot = new GDBuddhaBean("", "", "", 0, "", 0, "", 0, "", 0, "");
        slot.setPosition(3);
        HomeworkTest.Events events = new HomeworkTest.Events();
        EventBus.getDefault().register(events);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuddhaDetailsGDActivity.class)
                    .putExtra("type", "供请").putExtra("buddha_details", buddha).putExtra("fo_tang_buddha_bean", slot);
            BuddhaDetailsGDActivity activity = Robolectric.buildActivity(BuddhaDetailsGDActivity.class, intent).setup().get();
            // A built-in Buddha is shown under its localised name (xiuxing_fo_name by BuddhaId).
            assertEquals(activity.getResources().getStringArray(R.array.xiuxing_fo_name)[2],
                    ((TextView) activity.findViewById(R.id.buddha_details_name)).getText().toString());
            TextView please = (TextView) activity.findViewById(R.id.buddha_details_please);
            assertEquals("供请", please.getText().toString());

            // The asserts follow the click with no waiting, so the store, both posts and finishing
            // all happen during the click.
            Screens.click(please);

            GDBuddhaBean stored = dao.queryById(buddha.get_Id());
            // The stored row is marked selected and takes the slot's position of 3.
            assertTrue(stored.isSelected());
            assertEquals(3, stored.getPosition());
            assertEquals(183, events.got.get(0).getType());
            // The first post, of type 183, wraps an Intent whose please_buddha_result carries the
            // enshrined Buddha with BuddhaId 2. A post of type 16 follows it.
            GDBuddhaBean result = (GDBuddhaBean) ((Intent) events.got.get(0).getContent()).getSerializableExtra("please_buddha_result");
            assertEquals(2, result.getBuddhaId());
            assertEquals(16, events.got.get(1).getType());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void deliveranceRecordsAreListedAndATapOpensTheHallOnThatRecord() {
        // Two records come back on one page.
        server.answer("ExcessLog.GetExcessLog", "{\"Rows\":[{\"Id\":1,\"ToUserName\":\"张三\",\"FromUserName\":\"李四\"},"
                + "{\"Id\":2,\"ToUserName\":\"王五\",\"FromUserName\":\"李四\"}]}");
        ExcessListActivity activity = Robolectric.buildActivity(ExcessListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first request asks for page 1.
        assertEquals(1, server.calls("ExcessLog.GetExcessLog").get(0).params.get(0).getAsInt());

        // Row 1 is the second record, so it shows 王五, and tapping it opens ChaoDuActivity with
        // position 1.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(Screens.find(row.findViewById(R.id.layout), "王五"));
        Screens.click(row.findViewById(R.id.layout));

        // Reads the Intent that the tap started, without running the next activity.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChaoDuActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void aFailedRecordsLoadShowsTheServersText() {
        // The load fails, and the server's text must reach the toast unchanged.
        server.error("ExcessLog.GetExcessLog", "服务繁忙");
        Robolectric.buildActivity(ExcessListActivity.class).setup();
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rankingHasADayMonthAndTotalPage() {
        NianFoPaimingNewActivity activity = Robolectric.buildActivity(NianFoPaimingNewActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);

        // Three pages: the first is titled by day and the last by total.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.nianfo_rank_day), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.nianfo_rank_total), pager.getAdapter().getPageTitle(2));
    }
}
