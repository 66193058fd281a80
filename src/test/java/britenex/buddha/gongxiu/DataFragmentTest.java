/*
 * Hosts DataFragment in a bare FragmentActivity under Robolectric. It checks the file lists the
 * fragment asks the class's StandInServer for, and how its voice button behaves when the
 * microphone fails. Each test adds the fragment and idles the main looper so the fragment is
 * created. The first two then post an EventBusMessage of type 94 and poll the shared call log
 * until the list request arrives. BusyMicrophone replaces the MediaRecorder shadow only in the
 * test whose Config names it.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.media.MediaRecorder;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.fragment.DataFragment;

import buddha.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;


/**
 * A practice's shared files (no screen of this build hosts the list, so a plain host shows it):
 * once the practice is shown the files load and are listed; a tab asks for its kind of file and
 * shows the empty notice when there is none. A page the system makes anew still loads its
 * practice's files. A voice clip the microphone cannot start ends at once and brings back the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {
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
    public void theFilesLoadAndATabAsksForItsKind() {
        // Two files of different TypeId, so the full list ends with at least two rows.
        server.answer("MeditationFile.ListFile", "[{\"Id\":1,\"FileUrl\":\"a.mp3\",\"TypeId\":2},{\"Id\":2,\"FileUrl\":\"b.jpg\",\"TypeId\":1}]");
        GxData practice = new GxData();
        practice.setId(12);
        // newInstance keeps the practice in the fragment's arguments, which the second test
        // copies.
        DataFragment files = DataFragment.newInstance(practice);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, files, "files").commit();
        ShadowLooper.idleMainLooper();

        EventBus.getDefault().post(new EventBusMessage(94));
        waitFor(() -> !server.calls("MeditationFile.ListFile").isEmpty());
        StandInServer.Call all = server.calls("MeditationFile.ListFile").get(0);
        assertEquals(12, all.params.get(0).getAsInt());
        // The first parameter is the practice id, 12. The second is the kind, 0 for the full list.
        assertEquals(0, all.params.get(1).getAsInt());
        RecyclerView list = (RecyclerView) files.getView().findViewById(R.id.recyclerveiw);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        // The next ListFile call is answered with an empty list, so the tab has nothing to show.
        server.answer("MeditationFile.ListFile", "[]");
        Screens.click(files.getView().findViewById(R.id.data_photo));
        waitFor(() -> server.calls("MeditationFile.ListFile").size() == 2);
        // The photo tab asks for kind 1, and its empty answer brings up no_data_layout.
        assertEquals(1, server.calls("MeditationFile.ListFile").get(1).params.get(1).getAsInt());
        waitFor(() -> files.getView().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFilesPageTheSystemMakesAnewListsThePracticeFiles() {
        GxData practice = new GxData();
        practice.setId(34);
        // Built with the no-argument constructor and given only the arguments, as the system does
        // when it makes a page anew.
        DataFragment again = new DataFragment();
        again.setArguments(DataFragment.newInstance(practice).getArguments());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again, "files").commit();
        ShadowLooper.idleMainLooper();

        EventBus.getDefault().post(new EventBusMessage(94));
        // Other tests' calls share the log, so this looks for any call carrying practice id 34.
        waitFor(() -> server.calls("MeditationFile.ListFile").stream().anyMatch(call -> call.params.get(0).getAsInt() == 34));
    }

    /** A microphone another app holds: the recorder refuses to start. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Every start throws, so recording fails as soon as the press tries to begin it.
            throw new RuntimeException("start failed.");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aVoiceClipTheMicrophoneCannotStartEndsAndBringsBackTheBar() {
        GxData practice = new GxData();
        practice.setId(56);
        DataFragment files = DataFragment.newInstance(practice);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, files, "files").commit();
        ShadowLooper.idleMainLooper();
        View voice = files.getView().findViewById(R.id.data_audio_btn);
        // The button is shown directly so it can take a touch.
        voice.setVisibility(View.VISIBLE);

        // A press at (1, 1) begins a voice clip. The failed start ends it within the same looper
        // run, hiding the button and showing data_add.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, voice.getVisibility());
        assertEquals(View.VISIBLE, files.getView().findViewById(R.id.data_add).getVisibility());
    }
}
