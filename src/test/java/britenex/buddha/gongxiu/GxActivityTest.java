/*
 * Drives GxActivity against a local server that is started once per class. Each test registers
 * canned answers or errors for named methods, opens the room for practice 12, then inspects pager
 * pages or the calls the server recorded. openRoom logs a user in, points the app's HTTP base at
 * the server and sets the practice's UserClassId, and page pulls a fragment of a given class out
 * of the pager adapter. madeAnew moves one page's arguments into a fresh instance shown in a plain
 * host. The After hook drains pending main-looper work and clears the static user.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;
import britenex.buddha.gongxiu.fragment.CompereFragment;
import britenex.buddha.gongxiu.fragment.DataNewFragment;
import britenex.buddha.gongxiu.fragment.GxFragment;
import britenex.buddha.gongxiu.fragment.SpeakFragment;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import buddha.server.StandInServer;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The group practice room: the practice loads by its id and shows its pages; while a sitting
 * runs its time counts each second (GxFragment); leaving tells the server; a load the server
 * refuses is shown. Its pages: words typed are sent to the room and a notice shows in its bar
 * (SpeakFragment), the compere's page follows the practice (CompereFragment), the data page
 * shows the practice's files (DataNewFragment). A practice, talk or compere page the system
 * makes anew after a turn of the phone still has its practice.
 */
@RunWith(RobolectricTestRunner.class)
public class GxActivityTest {
    /**
     * A single server serves every test in the class. Its recorded calls are looked up by method
     * name, and calls from earlier tests stay in that record.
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

    /**
     * Gives every media source a 1000 ms duration with no preparation delay, so the room's players
     * can prepare under Robolectric. It then launches the room through setup(), which runs create,
     * start and resume.
     */
    private static ActivityController<GxActivity> open() {
        // the room's sounds play as on a device
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The gongxiu_id extra carries the practice id that the tests expect as the first param of
        // each request they check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxActivity.class).putExtra("gongxiu_id", 12);
        return Robolectric.buildActivity(GxActivity.class, intent).setup();
    }

    @Test
    public void aRunningSittingCountsItsTimeAndLeavingIsReported() {
        // Only this answer sets SadhanaStatus 1, and this is the only test that checks the sitting
        // counter.
        server.answer("Meditation.GetMeditationV2", "{\"Id\":12,\"Title\":\"晨课共修\",\"TypeId\":2,\"SadhanaStatus\":1}");
        ActivityController<GxActivity> controller = open();
        GxActivity activity = controller.get();
        TextView title = (TextView) activity.findViewById(R.id.title_name);
        // Waiting until the title matches the answer's Title ties the later checks to the point
        // where the load has been applied.
        waitFor(() -> "晨课共修".contentEquals(title.getText()));
        assertEquals(12, server.calls("Meditation.GetMeditationV2").get(0).params.get(0).getAsInt());
        // The pager must hold four pages for this practice.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.gx_view_pager)).getAdapter().getCount());

        TextView count = (TextView) activity.findViewById(R.id.gx_zuochan_count);
        String before = count.getText().toString();
        // Advancing the main looper by three seconds has to move the counter to formatDuration(4).
        // That means the count already holds one second beyond the three idled here.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(!before.equals(count.getText().toString()));
        assertEquals(Utils.formatDuration(4), count.getText().toString());

        // Moving through pause, stop and destroy ends the activity. The test then waits until the
        // server has recorded LeaveMeditation with the practice id.
        controller.pause().stop().destroy();
        waitFor(() -> !server.calls("Meditation.LeaveMeditation").isEmpty());
        assertEquals(12, server.calls("Meditation.LeaveMeditation").get(0).params.get(0).getAsInt());
    }

    @After
    public void logOut() {
        // Runs queued main-looper work before clearing the static user, so the next test starts
        // with no one logged in.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    /**
     * Returns the first adapter item of the given class. If no item matches, the test fails with
     * the class name in the message.
     */
    private static <T extends Fragment> T page(GxActivity activity, Class<T> kind) {
        GxRecordNewPagerAdapter pages = (GxRecordNewPagerAdapter) ((ViewPager) activity.findViewById(R.id.gx_view_pager)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (kind.isInstance(pages.getItem(i))) {
                return kind.cast(pages.getItem(i));
            }
        }
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    /**
     * The user's code U9 differs from the practice's Code U1 in the answer, and the UserClassId
     * comes from the caller.
     */
    private static GxActivity openRoom(int userClass) {
        UserInfo me = new UserInfo();
        me.setCode("U9");
        MainApplication.userInfo = me;
        // The HTTP key sets the base address the app sends its requests to, so they reach this
        // server.
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "HTTP", server.url());
        server.answer("Meditation.GetMeditationV2", "{\"Id\":12,\"Title\":\"晨课共修\",\"TypeId\":2,\"Code\":\"U1\","
                + "\"UserClassId\":" + userClass + "}");
        GxActivity activity = open().get();
        TextView title = (TextView) activity.findViewById(R.id.title_name);
        waitFor(() -> "晨课共修".contentEquals(title.getText()));
        return activity;
    }

    @Test
    public void typedWordsAreSentToTheRoom() {
        server.answer("Chat.SendLiveMsg", "\"ok\"");
        GxActivity activity = openRoom(1);
        View speak = page(activity, SpeakFragment.class).getView();
        // Posting event code 39 with a DtoGroupNoticeSimple to the default EventBus is how the
        // notice reaches the talk page. Its Contents must then appear under speak_notice.
        EventBus.getDefault().post(new EventBusMessage(39, new Gson().fromJson("{\"Contents\":\"今晚七点念佛\"}", DtoGroupNoticeSimple.class)));
        assertNotNull(Screens.find(speak.findViewById(R.id.speak_notice), "今晚七点念佛"));

        EditText words = (EditText) speak.findViewById(R.id.speak_main_text_et);
        words.setText("南无阿弥陀佛");
        // Clicking send must produce a Chat.SendLiveMsg call carrying the practice id and then the
        // typed text. After that the input field has to end up empty.
        Screens.click(speak.findViewById(R.id.speak_main_add));

        waitFor(() -> !server.calls("Chat.SendLiveMsg").isEmpty());
        StandInServer.Call sent = server.calls("Chat.SendLiveMsg").get(0);
        assertEquals(12, sent.params.get(0).getAsInt());
        assertEquals("南无阿弥陀佛", sent.params.get(1).getAsString());
        waitFor(() -> words.getText().length() == 0);
    }

    @Test
    public void theComperePageFollowsThePractice() {
        // Sets the answer "1" for FollowMeditation before the page exists. The follow view starts
        // with the gx_follow_add text, and clicking it must send the practice id.
        server.answer("Meditation.FollowMeditation", "1");
        GxActivity activity = openRoom(-1);
        View compere = page(activity, CompereFragment.class).getView();

        TextView follow = (TextView) compere.findViewById(R.id.compere_close);
        assertEquals(activity.getString(R.string.gx_follow_add), follow.getText().toString());
        Screens.click(follow);

        waitFor(() -> !server.calls("Meditation.FollowMeditation").isEmpty());
        assertEquals(12, server.calls("Meditation.FollowMeditation").get(0).params.get(0).getAsInt());
    }

    @Test
    public void theDataPageShowsThePracticeFiles() {
        // The answer lists two files, so the data page's list must reach an item count of 2 once
        // the reply is bound.
        server.answer("MeditationFileV2.ListAllFile", "[{\"Id\":1,\"FileUrl\":\"a.jpg\",\"TypeId\":1},"
                + "{\"Id\":2,\"FileUrl\":\"b.jpg\",\"TypeId\":1}]");
        GxActivity activity = openRoom(2);
        View data = page(activity, DataNewFragment.class).getView();

        waitFor(() -> !server.calls("MeditationFileV2.ListAllFile").isEmpty());
        assertEquals(12, server.calls("MeditationFileV2.ListAllFile").get(0).params.get(0).getAsInt());
        RecyclerView files = (RecyclerView) data.findViewById(R.id.recycler_view);
        waitFor(() -> files.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aRefusedLoadIsShown() {
        // The load fails with this message, and the room must show it word for word as a toast.
        server.error("Meditation.GetMeditationV2", "共修已结束");
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("共修已结束", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes a page anew with the arguments of the given one and shows it in a plain host, as the
     * system does after a turn of the phone.
     */
    private static <T extends Fragment> T madeAnew(T given, T again) {
        // Only the Bundle moves from given to again, and given is never attached.
        // android.R.id.content is the plain host's root container.
        again.setArguments(given.getArguments());
        FragmentActivity turned = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        turned.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again, "page").commit();
        ShadowLooper.idleMainLooper();
        return again;
    }

    @Test
    public void aPracticePageTheSystemMakesAnewShowsThePractice() {
        // Sets the same media provider as open(), because this test does not go through open().
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GxData sitting = new Gson().fromJson("{\"Id\":12,\"TypeId\":2}", GxData.class);
        GxFragment again = madeAnew(GxFragment.newInstance(sitting), new GxFragment());

        TextView sat = (TextView) again.getView().findViewById(R.id.gx_temp_num);
        // A page rebuilt with no running sitting shows formatDuration(0) as the time sat.
        assertEquals(Utils.formatDuration(0), sat.getText().toString());
    }

    @Test
    public void aTalkPageTheSystemMakesAnewTakesTypedWords() {
        GxData practice = new Gson().fromJson("{\"Id\":12,\"UserClassId\":1}", GxData.class);
        SpeakFragment again = madeAnew(SpeakFragment.newInstance(practice), new SpeakFragment());

        ((EditText) again.getView().findViewById(R.id.speak_common_text_et)).setText("南无阿弥陀佛");
        // After text is typed into the common field, the gift view of the rebuilt talk page must
        // be VISIBLE.
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.speak_common_gift).getVisibility());
    }

    @Test
    public void aComperePageTheSystemMakesAnewShowsThePractice() {
        GxData practice = new Gson().fromJson("{\"Id\":12,\"Name\":\"慧明\",\"UserClassId\":-1}", GxData.class);
        CompereFragment again = madeAnew(CompereFragment.newInstance(practice), new CompereFragment());

        // The compere's name shown must be the Name field of the practice passed in the arguments.
        assertEquals("慧明", ((TextView) again.getView().findViewById(R.id.compere_name)).getText().toString());
    }
}
