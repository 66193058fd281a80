/*
 * Opens CourseDetailActivity for course 8 against the inherited server, after a @Before reply for
 * CoursesInfo.Get that a test may replace. open() waits until the title shows the course name.
 * Tests then read the teacher, price and follow views, click pay or reward, or walk through the
 * tabs. Payment, login and player checks go through the next started activity and its extras.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A course as the classroom opens it (extra "courseId"): its detail and teacher load, the price
 * shown is the member price for a member, and paying opens the payment with the course or, with
 * no login, the login; its tabs show the introduction and the lessons, and a lesson opens the player.
 */
public class CourseDetailActivityTest extends ServerScreenTest {
    @Before
    public void answerCourse() {
        // Prices are in hundredths: BestPrice 1700 shows as 17 to a guest and MemberPrice 1200 as
        // 12 to a member.
        server.answer("CoursesInfo.Get", "{\"Id\":8,\"Title\":\"心经讲解\",\"SubTitle\":\"十讲\",\"CourseNums\":10,"
                + "\"BestPrice\":1700,\"MemberPrice\":1200,\"TeacherInfo\":{\"TeacherName\":\"圆觉法师\"}}");
    }

    private static CourseDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 8);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.title);
        // The detail arrives asynchronously, and the title set to the course name shows it has
        // landed.
        waitFor(() -> "心经讲解".equals(title.getText().toString()));
        return activity;
    }

    @Test
    public void aMemberSeesTheMemberPriceAndPays() {
        UserInfo member = new UserInfo();
        // classId 2 makes this user a member for pricing.
        member.setClassId(2);
        MainApplication.userInfo = member;
        CourseDetailActivity activity = open();

        assertEquals(8, lastCall("CoursesInfo.Get").params.get(0).getAsInt());
        assertEquals("圆觉法师", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        TextView pay = (TextView) activity.findViewById(R.id.pay_course);
        // 1200 / 100 = 12, filled into the course_price string.
        assertEquals(activity.getString(R.string.course_price, 12), pay.getText().toString());

        click(pay);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), next.getComponent().getClassName());
        // The course goes to CoursePayActivity as the serializable "data" extra.
        assertEquals(8, ((DtoCoursesInfoBean) next.getSerializableExtra("data")).getId());
    }

    @Test
    public void theTeacherShowsItsFollowerCountAndThatItIsFollowed() {
        server.answer("CoursesInfo.Get", "{\"Id\":8,\"Title\":\"心经讲解\","
                + "\"TeacherInfo\":{\"TeacherName\":\"圆觉法师\",\"IsFollowed\":1,\"TotalFans\":25}}");
        CourseDetailActivity activity = open();

        // TotalFans 25 shows as "25人关注", and IsFollowed 1 makes already_focus visible.
        assertEquals("25人关注", ((TextView) activity.findViewById(R.id.focus_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.already_focus).getVisibility());
    }

    @Test
    public void aRewardBeyondIntRangeDoesNotCrash() {
        MainApplication.userInfo = new UserInfo();
        CourseDetailActivity activity = open();
        click(activity.findViewById(R.id.exceptional));
        Dialog reward = ShadowDialog.getLatestDialog();

        ((EditText) reward.findViewById(R.id.money_et)).setText("99999999999");

        // An amount beyond int range only has to leave the dialog open, with no exception thrown
        // while the text is set.
        assertTrue(reward.isShowing());
    }

    @Test
    public void payingNeedsALogin() {
        // This test sets no user. The guest price is BestPrice 1700 shown as 17, and paying starts
        // LoginActivity.
        CourseDetailActivity activity = open();
        TextView pay = (TextView) activity.findViewById(R.id.pay_course);
        assertEquals(activity.getString(R.string.course_price, 17), pay.getText().toString());

        click(pay);

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsShowTheIntroductionAndTheLessonsAndALessonOpensThePlayer() {
        // Two lessons, of which only the second carries a price of 100.
        server.answer("CoursesInfo.Get", "{\"Id\":8,\"Title\":\"心经讲解\",\"CourseNums\":2,\"Descriptions\":\"<p>逐句讲解心经</p>\","
                + "\"ListCourseSubInfo\":[{\"Id\":81,\"Title\":\"第一讲\"},{\"Id\":82,\"Title\":\"第二讲\",\"Price\":100,\"BestPrice\":100}]}");
        // Opening a lesson sends a count update, answered here with 1.
        server.answer("CoursesInfo.UpdateCountInfo", "1");
        MainApplication.userInfo = new UserInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 8);
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        CourseDetailActivity activity = controller.get();
        // The tabs' pages are made at the pager's first layout; the fetch made on coming back
        // fills them.
        waitFor(() -> activity.findViewById(R.id.course_introduction) != null);
        // Pausing and resuming triggers the fetch made on coming back.
        controller.pause().resume();
        View root = activity.getWindow().getDecorView();
        // That last fetch refills the lessons; a row taken before it lands is let go.
        waitFor(() -> Screens.ended(activity, "getCourseInfoTask"));
        // Waits for the second lesson's row in the refilled list.
        waitFor(() -> Views.withText(root, "第二讲") != null);
        // The HTML introduction is shown as its text without tags, and trim drops the surrounding
        // whitespace.
        assertEquals("逐句讲解心经", ((TextView) activity.findViewById(R.id.course_introduction)).getText().toString().trim());

        click(Views.rowWithText(root, "第二讲").findViewById(R.id.layout));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(82, ((ListCourseSubInfoBean) play.getSerializableExtra("listCourseSubInfoBean")).getId());
        // Position 1 is the index of the second lesson in ListCourseSubInfo.
        assertEquals(1, play.getIntExtra("position", -1));
        waitFor(() -> lastCall("CoursesInfo.UpdateCountInfo") != null);
        // The update carries course id 8, lesson id 82 and that lesson's 100.
        assertEquals("[8,82,100]", lastCall("CoursesInfo.UpdateCountInfo").params.toString());
    }
}
