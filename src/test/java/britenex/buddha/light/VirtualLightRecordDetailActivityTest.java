/*
 * Opens the record detail screen under Robolectric with a record that Gson builds from JSON and
 * that goes in under the "data" extra, then reads the views the screen fills from it. No server is
 * involved here. The first test checks the receiver, the wish and the lamp period. The second
 * checks that a record ending within a week shows the renewal control.
 */
package britenex.buddha.light;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.VirtualLightRecordDetailActivity;
import britenex.buddha.utils.DateUtil;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A virtual lamp record's page shows the record its list hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualLightRecordDetailActivityTest {

    @Test
    public void theRecordsLampReceiverAndWishAreShown() {
        MainApplication.userInfo = new UserInfo();
        LightRecordBean record = new Gson().fromJson("{\"Id\":9,\"BuddhaName\":\"药师佛\",\"BlessContents\":\"愿众生安乐\",\"ToUserName\":\"王五\","
                + "\"Status\":1,\"StartTime\":\"2026-12-01 10:00:00\",\"EndTime\":\"2027-12-01 10:00:00\"}", LightRecordBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualLightRecordDetailActivity.class).putExtra("data", record);
        VirtualLightRecordDetailActivity activity = Robolectric.buildActivity(VirtualLightRecordDetailActivity.class, intent).setup().get();
        assertEquals("王五", ((TextView) activity.findViewById(R.id.bless_light_recevier)).getText().toString());
        assertEquals("愿众生安乐", ((TextView) activity.findViewById(R.id.light_wish_content)).getText().toString());
        // The period joins the start and end dates with a dash, with dots between the date parts
        // and the times of day dropped.
        assertEquals("2026.12.01-2027.12.01", ((TextView) activity.findViewById(R.id.virtual_light_time)).getText().toString());
    }

    @Test
    public void aBurningRecordEndingWithinAWeekOffersRenewal() {
        MainApplication.userInfo = new UserInfo();
        // The end lies 2 days ahead: 2 × 24 × 3600 × 1000 = 172,800,000 ms added to now, formatted
        // with DateUtil's date-time-seconds pattern, so the record ends within a week whenever the
        // test runs.
        String end = DateUtil.formatMillis(System.currentTimeMillis() + 2L * 24 * 3600 * 1000, DateUtil.FORMAT_DATE_TIME_SECONDS);
        LightRecordBean record = new Gson().fromJson("{\"Id\":9,\"Status\":1,\"StartTime\":\"2026-12-01 10:00:00\",\"EndTime\":\"" + end + "\"}", LightRecordBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualLightRecordDetailActivity.class).putExtra("data", record);
        VirtualLightRecordDetailActivity activity = Robolectric.buildActivity(VirtualLightRecordDetailActivity.class, intent).setup().get();
        // Status 1 combined with an end inside a week is the case expected to show the renewal
        // control.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.light_renewal).getVisibility());
    }
}
