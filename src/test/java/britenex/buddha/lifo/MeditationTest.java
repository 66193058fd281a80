/*
 * Tests several meditation screens against one server started for the class; open builds each with
 * an empty intent unless extras are needed. The cases cover the zen centre's date strip and its
 * count of current sitters. They also cover the start button choosing the pranayama screen or the
 * timer from a stored skip flag, the pranayama screen finishing once its audio completes, and the
 * records list and its detail intent. The rest cover the question form's length check, the week
 * and month statistics, and the retreat form's checks and the JSON it sends. Answers arrive
 * asynchronously, so tests poll with Screens.waitFor before asserting on them.
 */
package britenex.buddha.lifo;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.activity.Meditation;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
/**
 * Meditation: the zen centre as the home and practice tabs open it (no extras), and the pranayama
 * screen it leads to before the timer; its more menu opens my meditation records.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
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
     * Runs the full setup() lifecycle on an intent with no extras, the way the home and practice
     * tabs start these screens.
     */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void zenCentreHighlightsTodayInTheDateStrip() {
        ZenCenterActivity zen = open(ZenCenterActivity.class);
        RecyclerView strip = (RecyclerView) zen.findViewById(R.id.zen_recycler);
        // Idling the main looper runs the tasks posted during setup, so the strip's cells are
        // bound and marked before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String selected = null;
        // Keeps the text of the last selected cell; if none is selected the value stays null and
        // the assertion below fails.
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView cell = (TextView) strip.getChildAt(i).findViewById(R.id.item_zen_text);
            if (cell.isSelected()) {
                selected = cell.getText().toString();
            }
        }
        assertEquals(DateUtil.getDayOfMonthDaysAgo(0), selected);
    }

    @Test
    public void zenCentreShowsWhoSitsNowAndStartsThroughPranayama() {
        // RowCount is 12 while only two rows are sent, so the label must use RowCount rather than
        // the number of rows received.
        server.answer("SitInMeditation.ListCurSit", "{\"RowCount\":12,\"Rows\":["
                + "{\"Code\":\"u1\",\"NickName\":\"明心\"},{\"Code\":\"u2\",\"NickName\":\"见性\"}]}");
        ZenCenterActivity zen = open(ZenCenterActivity.class);
        TextView members = (TextView) zen.findViewById(R.id.meditation_member);
        String twelve = zen.getString(R.string.meditation_number, 12);
        Screens.waitFor(() -> twelve.contentEquals(members.getText()));
        assertEquals(View.VISIBLE, zen.findViewById(R.id.meditation_number_layout).getVisibility());

        Screens.click(zen.findViewById(R.id.zen_start_zen));
        assertEquals(MeditationPranayamaActivity.class.getName(), shadowOf(zen).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the next screen, the tap sends SitInMeditation.SitStart, which the test
        // waits to see recorded.
        Screens.waitFor(() -> !server.calls("SitInMeditation.SitStart").isEmpty());

        // With the flag stored, the same button skips the pranayama screen and opens the timer
        // directly.
        SpUtil.putBoolean(zen, "skip_pranayama", true);
        Screens.click(zen.findViewById(R.id.zen_start_zen));
        assertEquals(Meditation.class.getName(), shadowOf(zen).getNextStartedActivity().getComponent().getClassName());

        Screens.click(zen.findViewById(R.id.title_img2));
        // The more button on the title bar shows a PopupWindow, which the application shadow
        // records as the latest.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(more.getContentView().findViewById(R.id.my_meditation_layout));
        assertEquals(MeditationRecordActivity.class.getName(), shadowOf(zen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pranayamaOpensTheTimerWhenItsAudioEndsAndStoresTheSkipChoice() {
        // Every media source reports a duration of 3000 ms, so idling the looper for 4 s carries
        // playback past its end and fires the completion that opens the timer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MeditationPranayamaActivity pranayama = open(MeditationPranayamaActivity.class);

        // Tapping the layout selects the skip option and stores true under "skip_pranayama", the
        // key the zen centre test writes directly.
        Screens.click(pranayama.findViewById(R.id.pranayama_layout));
        assertTrue(pranayama.findViewById(R.id.selector_pranayama).isSelected());
        assertTrue(SpUtil.getBooleanOrDefault(pranayama, "skip_pranayama", false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Meditation.class.getName(), shadowOf(pranayama).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pranayama.isFinishing());
    }

    @Test
    public void myMeditationRecordsListAndOpenTheirDetail() {
        server.answer("Temple.ListMyMeditation", "[{\"Title\":\"七日禅修\",\"OrderTime\":\"2024-05-01\",\"Contents\":\"<p>禅修安排</p>\"}]");
        MeditationRecordActivity records = open(MeditationRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, records.findViewById(R.id.no_data_layout).getVisibility());
        // findViewHolderForAdapterPosition gives the bound row for position 0 rather than relying
        // on child order.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("七日禅修", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The label is a fixed prefix followed by the entry's OrderTime.
        assertEquals("报名时间：2024-05-01", ((TextView) row.findViewById(R.id.meditation_time)).getText().toString());
        StandInServer.Call call = server.calls("Temple.ListMyMeditation").get(0);
        assertEquals(1, call.params.get(0).getAsInt());
        // The records request asks for page 1 with 15 entries.
        assertEquals(15, call.params.get(1).getAsInt());

        assertNotNull(Screens.find(row.findViewById(R.id.layout), "七日禅修"));
        Screens.click(row.findViewById(R.id.layout));

        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(MeditationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The entry's Contents travel to the detail screen in the TempleActive under "data", the
        // extra MeditationDetailActivity reads.
        assertEquals("<p>禅修安排</p>", ((TempleActive) detail.getSerializableExtra("data")).getContents());
    }

    @Test
    public void aMeditationQuestionIsSentOnceLongEnough() {
        server.answer("Question.SuggestAdd", "5");
        MeditationSuggestActivity suggest = open(MeditationSuggestActivity.class);
        EditText question = (EditText) suggest.findViewById(R.id.question_content);
        question.setText("腿麻");
        // The two-character question is rejected with the length toast, and nothing is sent for
        // it.
        Screens.click(suggest.findViewById(R.id.submit));
        assertEquals(suggest.getString(R.string.suggest_content_length_limit), ShadowToast.getTextOfLatestToast());

        question.setText("打坐时腿麻怎么办");
        Screens.click(suggest.findViewById(R.id.submit));

        Screens.waitFor(suggest::isFinishing);
        assertEquals(suggest.getString(R.string.commit_suggest_success), ShadowToast.getTextOfLatestToast());
        StandInServer.Call call = server.calls("Question.SuggestAdd").get(0);
        // Exactly one call shows that the rejected short question never reached the server.
        assertEquals(1, server.calls("Question.SuggestAdd").size());
        assertEquals(200, call.params.get(0).getAsInt());
        assertEquals("打坐时腿麻怎么办", call.params.get(2).getAsString());
        // The fourth parameter is sent as an empty string.
        assertEquals("", call.params.get(3).getAsString());
    }

    @Test
    public void meditationDataShowsTheWeekThenTheMonth() {
        // The average shown is derived, not read from AvgDuration: the week gives 90 / 3 days =
        // 30, and the month further down gives 250 / 10 = 25. The longest comes from MaxDuration,
        // 40 and then 60.
        server.answer("SitInMeditation.GetSitInfoCurWeek", "{\"TotalDays\":3,\"TotalTimes\":6,\"TotalDuration\":90,\"AvgDuration\":15,\"MaxDuration\":40}");
        server.answer("SitInMeditation.GetSitInfoCurMonth", "{\"TotalDays\":10,\"TotalTimes\":12,\"TotalDuration\":250,\"AvgDuration\":20,\"MaxDuration\":60}");
        MeditationDataActivity data = open(MeditationDataActivity.class);
        TextView days = (TextView) data.findViewById(R.id.total_days);
        // Waits both for the week's figures and for the month request, which the screen makes on
        // its own while opening.
        Screens.waitFor(() -> "3".contentEquals(days.getText()) && server.calls("SitInMeditation.GetSitInfoCurMonth").size() == 1);
        assertEquals("30", ((TextView) data.findViewById(R.id.average_time)).getText().toString());
        assertEquals("40", ((TextView) data.findViewById(R.id.longest_single)).getText().toString());

        // Clicking the month tab before the month data arrives throws a NullPointerException;
        // catching it and returning false makes waitFor retry the click.
        Screens.waitFor(() -> {
            try {
                Screens.click(data.findViewById(R.id.cur_month));
            } catch (NullPointerException monthNotLoadedYet) {
                return false;
            }
            return "10".contentEquals(days.getText());
        });
        assertEquals("12", ((TextView) data.findViewById(R.id.total_time)).getText().toString());
        // The month view appends a minutes suffix to the average and longest values, whereas the
        // week view shows bare numbers.
        assertEquals("25分钟", ((TextView) data.findViewById(R.id.average_time)).getText().toString());
        assertEquals("60分钟", ((TextView) data.findViewById(R.id.longest_single)).getText().toString());
    }

    @Test
    public void applyingForAMeditationRetreatChecksTheFormAndSendsIt() throws Exception {
        server.answer("Temple.OrderActivityV2", "{\"ResultCode\":0}");
        ImmediatelyApplyActivity apply = Robolectric.buildActivity(ImmediatelyApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImmediatelyApplyActivity.class).putExtra("active_id", 4)).setup().get();
        Screens.click(apply.findViewById(R.id.submit));
        // With every field empty, the name is the first one checked.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.input_name)).setText("李四");
        ((TextView) apply.findViewById(R.id.select_address)).setText("浙江杭州");
        ((EditText) apply.findViewById(R.id.input_age)).setText("30");
        // Choosing female and age 30 is expected to produce the Memo "女,30" below.
        Screens.click(apply.findViewById(R.id.female));
        Screens.click(apply.findViewById(R.id.submit));
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.input_contact_way)).setText("13800000000");
        Screens.click(apply.findViewById(R.id.submit));

        Screens.waitFor(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The single parameter is the whole order as a JSON string, so it is parsed to check each
        // field.
        org.json.JSONObject order = new org.json.JSONObject(server.calls("Temple.OrderActivityV2").get(0).params.get(0).getAsString());
        assertEquals(4, order.getInt("ActivetyId"));
        assertEquals("李四", order.getString("ToUserName"));
        assertEquals("浙江杭州", order.getString("Address"));
        assertEquals("女,30", order.getString("Memo"));
        assertEquals("13800000000", order.getString("Mobile"));
    }
}
