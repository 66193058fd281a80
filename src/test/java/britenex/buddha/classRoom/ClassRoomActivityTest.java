/*
 * Checks the classroom screen against server answers keyed by method name. It covers the
 * all-courses list, its layout on a phone-sized screen, the detail intent and count update that a
 * tap triggers, and the login guard on my courses. Each test sets its answers before building the
 * activity, so they are in place when the activity first asks.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The classroom as the home page opens it: all courses listed; a course opens its detail and is
 * counted; my courses need a login.
 */
public class ClassRoomActivityTest extends ServerScreenTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listsTheCoursesAndOpensOne() {
        server.answer("CoursesInfo.List", "{\"Rows\":["
                + "{\"Id\":8,\"Title\":\"心经讲解\",\"SubTitle\":\"十讲\",\"CourseNums\":10,\"Price\":1700},"
                + "{\"Id\":9,\"Title\":\"禅修入门\",\"SubTitle\":\"八讲\",\"CourseNums\":8}]}");
        ClassRoomActivity activity = Robolectric.buildActivity(ClassRoomActivity.class).setup().get();
        RecyclerView courses = (RecyclerView) activity.findViewById(R.id.all_course_recycler_view);
        waitFor(() -> courses.getChildCount() == 2);

        // The row title joins Title and SubTitle and wraps the subtitle in full-width parentheses.
        assertEquals("心经讲解（十讲）", ((TextView) courses.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The list request carries 1 as its first parameter.
        assertEquals(1, lastCall("CoursesInfo.List").params.get(0).getAsInt());
        assertTrue("the first course shows whole", Views.wholeInList(courses.getChildAt(0)));

        // The number of update calls is taken before the tap, so the wait below sees only the call
        // this tap sends.
        int counted = server.calls("CoursesInfo.UpdateCountInfo").size();
        click(courses.getChildAt(0).findViewById(R.id.layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("courseId", 0));
        waitFor(() -> server.calls("CoursesInfo.UpdateCountInfo").size() > counted);
        // The update call carries the tapped course id 8 first, followed by 0 and 100.
        assertEquals("[8,0,100]", lastCall("CoursesInfo.UpdateCountInfo").params.toString());
    }

    @Test
    public void myCoursesNeedALogin() {
        server.answer("CoursesInfo.ListMy", "{\"Rows\":[{\"Id\":8,\"Title\":\"心经讲解\",\"SubTitle\":\"十讲\"}]}");
        ClassRoomActivity activity = Robolectric.buildActivity(ClassRoomActivity.class).setup().get();
        RecyclerView mine = (RecyclerView) activity.findViewById(R.id.my_course_recycler_view);
        waitFor(() -> mine.getChildCount() == 1);
        assertNotNull(mine.getChildAt(0).findViewById(R.id.layout).findViewById(R.id.count));

        // The asserts below expect this tap to give the no-login toast and to start the login
        // screen.
        click(activity.findViewById(R.id.my_course_layout));

        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
