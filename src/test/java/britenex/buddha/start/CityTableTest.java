/*
 * Copies the bundled city database the way the launcher does, waits for the file to appear, then
 * opens the bank-card form's city picker and confirms it untouched. The copy runs in the
 * background, so the test polls for the file before the picker reads it and writes the chosen pair
 * into the form.
 */
package britenex.buddha.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.AddBankCardActivity;
import britenex.buddha.init.InitData;
import britenex.buddha.utils.PathUtil;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The city table the app carries in its assets: copied at start as the launcher does, then read by
 * the province and city picker (here the bank card form's).
 */
@RunWith(RobolectricTestRunner.class)
public class CityTableTest {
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
    public void theCopiedCityTableFillsThePicker() throws InterruptedException {
        InitData.getInstance(RuntimeEnvironment.getApplication()).startCopyDb();
        File copied = new File(PathUtil.getSqlDbDir(), "city.db");
        // Polls at most 500 times with 20 ms pauses, about ten seconds in all, and stops as soon
        // as the file exists.
        for (int i = 0; i < 500 && !copied.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(copied.exists());
        AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.withdraw_bank_city_layout));
        // Lets the picker dialog show before its confirm button is looked up.
        ShadowLooper.idleMainLooper();
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_master_city_yes));
        // Confirming without scrolling takes the picker's initial province and city, written as
        // province-city.
        assertEquals("江苏-南京", ((TextView) activity.findViewById(R.id.withdraw_bank_city_et)).getText().toString());
    }
}
