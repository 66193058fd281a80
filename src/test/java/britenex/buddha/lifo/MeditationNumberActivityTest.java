/*
 * Scripts a first page of two sitters, opens the screen, waits for two rows and checks the first
 * request's page and size. It then scripts a one-sitter answer and drags the refresh layout upward
 * to load more. The list should grow to three rows, with the second request asking for page 2 and
 * the first row unchanged, so the new page is appended rather than replacing the old one. Tapping
 * the third row's face, once its image is set, should open that user's page with their code.
 */
package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;

import buddha.server.StandInServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Who is meditating now, as the zen centre's count opens it: pages of 40 sitters, the next page
 * on pulling up, a face opening that user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationNumberActivityTest {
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
    public void sittersArePagedAndAFaceOpensTheirPage() throws Exception {
        server.answer("SitInMeditation.ListCurSit", "[{\"Code\":\"u1\",\"Name\":\"静心\"},{\"Code\":\"u2\",\"Name\":\"明觉\"}]");
        MeditationNumberActivity sitters = Robolectric.buildActivity(MeditationNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeditationNumberActivity.class)).setup().get();
        RecyclerView list = sitters.findViewById(R.id.recycler_view);
        // Rows appear only after the asynchronous answer is bound, so the test waits on the child
        // count instead of the adapter.
        Screens.waitFor(() -> list.getChildCount() == 2);
        assertEquals("明觉", ((TextView) list.getChildAt(1).findViewById(R.id.user_name)).getText().toString());
        StandInServer.Call first = server.calls("SitInMeditation.ListCurSit").get(0);
        assertEquals(1, first.params.get(0).getAsInt());
        // The first request asks for page 1 with 40 sitters per page.
        assertEquals(40, first.params.get(1).getAsInt());

        server.answer("SitInMeditation.ListCurSit", "[{\"Code\":\"u3\",\"Name\":\"慧海\"}]");
        SmartRefreshLayout refresh = sitters.findViewById(R.id.smart_refresh);
        // A down at y 400 and an up at y 100 make a 300-pixel upward drag, the gesture the test
        // relies on to request the next page.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        Screens.waitFor(() -> list.getChildCount() == 3);
        assertEquals(2, server.calls("SitInMeditation.ListCurSit").get(1).params.get(0).getAsInt());
        // The first sitter still heading the list shows the second page was added after the
        // existing rows.
        assertEquals("静心", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());

        ImageView face = list.getChildAt(2).findViewById(R.id.face_image);
        Screens.waitFor(() -> face.getDrawable() != null); // Glide loads the default face in the background
        Screens.click(face);
        Intent user = shadowOf(sitters).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity.class.getName(), user.getComponent().getClassName());
        // "u3" is the code of the only sitter in the second page, the one in the third row.
        assertEquals("u3", user.getStringExtra("user_code"));
    }
}
