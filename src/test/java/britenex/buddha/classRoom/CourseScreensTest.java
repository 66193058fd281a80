/*
 * Opens three course screens from the same course text, which is either parsed by Gson or served
 * by the server. The course is bought, has two episodes and records episode 82 as the one last
 * heard. The my-courses test expects that record to decide where the player opens.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.ListCourseSubInfoBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The course screens: my courses (a course opens its player at the episode last heard), the
 * player (the episode opened, of a bought course) and the teacher's introduction.
 */
public class CourseScreensTest extends ServerScreenTest {
    /**
     * CurCourseSubId 82 is the second entry of ListCourseSubInfo, so a player opened from it
     * should get position 1.
     */
    private static final String COURSE = "{\"Id\":8,\"Title\":\"心经讲解\",\"SubTitle\":\"十讲\",\"CourseNums\":2,"
            + "\"UpdateCourseNums\":2,\"IsBuy\":1,\"CurCourseSubId\":82,"
            + "\"TeacherInfo\":{\"TeacherName\":\"净空法师\",\"Descriptions\":\"<p>弘法四十年</p>\"},"
            + "\"ListCourseSubInfo\":[{\"Id\":81,\"Title\":\"第一讲\",\"ResUrl\":\"http://127.0.0.1/c1.mp3\",\"Duration\":60},"
            + "{\"Id\":82,\"Title\":\"第二讲\",\"ResUrl\":\"http://127.0.0.1/c2.mp3\",\"Duration\":60}]}";

    @Test
    public void myCoursesListAndOpenTheLastEpisodeHeard() {
        // The same course text answers both the list call and the single-course call, so the row
        // and the fetched course agree.
        server.answer("CoursesInfo.ListMy", "{\"Rows\":[" + COURSE + "]}");
        server.answer("CoursesInfo.Get", COURSE);
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        // Rows are found by their text under the window's decor view, not by list child index.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "心经讲解（十讲）") != null);
        // The list request carries 1 and then 10.
        assertEquals("[1,10]", lastCall("CoursesInfo.ListMy").params.toString());

        click(Views.rowWithText(root, "心经讲解（十讲）").findViewById(R.id.layout));
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The tap fetches course 8 before the player starts, and the intent carries the last heard
        // episode: 82 at position 1.
        assertEquals(8, lastCall("CoursesInfo.Get").params.get(0).getAsInt());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(82, ((ListCourseSubInfoBean) play.getSerializableExtra("listCourseSubInfoBean")).getId());
    }

    @Test
    public void playerShowsTheEpisodeAndTheBoughtCourse() {
        DtoCoursesInfoBean course = new Gson().fromJson(COURSE, DtoCoursesInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePlayDetailActivity.class)
                .putExtra("listCourseSubInfoBean", course.getListCourseSubInfo().get(1))
                .putExtra("dtoCoursesInfoBean", course)
                .putExtra("position", 1);
        CoursePlayDetailActivity activity = Robolectric.buildActivity(CoursePlayDetailActivity.class, intent).setup().get();
        assertEquals("第二讲", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("心经讲解（十讲）", ((TextView) activity.findViewById(R.id.course_title)).getText().toString());
        // IsBuy 1 marks the course as bought, and the test expects bottom_layout to be hidden for
        // it.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void teacherIntroShowsNameAndDescription() {
        DtoCoursesInfoBean course = new Gson().fromJson(COURSE, DtoCoursesInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseTeacherIntroActivity.class).putExtra("data", course);
        CourseTeacherIntroActivity activity = Robolectric.buildActivity(CourseTeacherIntroActivity.class, intent).setup().get();
        assertEquals("净空法师", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // Descriptions holds an HTML paragraph; the shown text has the tags removed, and trim()
        // drops whitespace the paragraph can leave around it.
        assertEquals("弘法四十年", ((TextView) activity.findViewById(R.id.teacher_intro)).getText().toString().trim());
    }
}
