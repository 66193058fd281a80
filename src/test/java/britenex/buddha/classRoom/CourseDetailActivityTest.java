package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A course as the classroom opens it (extra "courseId"): its detail and teacher load, the price
 * shown is the member price for a member, and paying opens the payment with the course or, with
 * no login, the login.
 */
public class CourseDetailActivityTest extends ServerScreenTest {
    @Before
    public void answerCourse() {
        server.answer("CoursesInfo.Get", "{\"Id\":8,\"Title\":\"心经讲解\",\"SubTitle\":\"十讲\",\"CourseNums\":10,"
                + "\"BestPrice\":1700,\"MemberPrice\":1200,\"TeacherInfo\":{\"TeacherName\":\"圆觉法师\"}}");
    }

    private static CourseDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 8);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.title);
        waitFor(() -> "心经讲解".equals(title.getText().toString()));
        return activity;
    }

    @Test
    public void aMemberSeesTheMemberPriceAndPays() {
        UserInfo member = new UserInfo();
        member.setClassId(2);
        MainApplication.userInfo = member;
        CourseDetailActivity activity = open();

        assertEquals(8, lastCall("CoursesInfo.Get").params.get(0).getAsInt());
        assertEquals("圆觉法师", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        TextView pay = (TextView) activity.findViewById(R.id.pay_course);
        assertEquals(activity.getString(R.string.course_price, 12), pay.getText().toString());

        click(pay);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, ((DtoCoursesInfoBean) next.getSerializableExtra("data")).getId());
    }

    @Test
    public void payingNeedsALogin() {
        CourseDetailActivity activity = open();
        TextView pay = (TextView) activity.findViewById(R.id.pay_course);
        assertEquals(activity.getString(R.string.course_price, 17), pay.getText().toString());

        click(pay);

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
