/*
 * Exercises the course payment screen, which is opened with the course passed in extra "data".
 * open() builds that intent for course 8 and a fresh user. The first two tests then tap submit and
 * differ only in the order result code the server returns. That code decides between finishing
 * with a success toast and opening the recharge screen. The last test builds its own course with a
 * price and a discount and checks the amount shown before any tap.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a course as its detail opens the payment (extra "data" = the course): the order is sent
 * and a bought course closes the page; a balance too low opens the recharge.
 */
public class CoursePayActivityTest extends ServerScreenTest {
    private static CoursePayActivity open() {
        // MainApplication.userInfo is shared static state, so it is set afresh before each
        // activity is built.
        MainApplication.userInfo = new UserInfo();
        DtoCoursesInfoBean course = new DtoCoursesInfoBean();
        course.setId(8);
        course.setTitle("心经讲解");
        course.setBestPrice(1700);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("data", course);
        return Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();
    }

    @Test
    public void theOrderIsSentAndABoughtCourseCloses() {
        server.answer("CoursesInfo.OfferCourses", "{\"OrderResultCode\":0}");
        CoursePayActivity activity = open();

        click(activity.findViewById(R.id.submit));

        waitFor(activity::isFinishing);
        // The order sends course id 8 followed by 0.
        assertEquals("[8,0]", lastCall("CoursesInfo.OfferCourses").params.toString());
        assertEquals(activity.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBalanceTooLowOpensTheRecharge() {
        // Result code -110 is the answer this test pairs with a balance that is too low.
        server.answer("CoursesInfo.OfferCourses", "{\"OrderResultCode\":-110}");
        CoursePayActivity activity = open();

        click(activity.findViewById(R.id.submit));

        // Waits on the toast text itself, because here the activity stays open and there is no
        // finish to wait for.
        waitFor(() -> activity.getString(R.string.pay_money_not_enough).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aNonMemberPaysTheDiscountedPrice() {
        MainApplication.userInfo = new UserInfo();
        DtoCoursesInfoBean course = new DtoCoursesInfoBean();
        course.setId(8);
        course.setBestPrice(1700);
        course.setPrice(1360);
        course.setPriceDiscount(80);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("data", course);
        CoursePayActivity activity = Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();

        // 13 is the whole part of 1360 / 100, the discounted Price; the BestPrice of 1700 would
        // give 17.
        assertEquals(String.format(activity.getString(R.string.need_pay), 13),
                ((TextView) activity.findViewById(R.id.pay_money)).getText().toString());
    }
}
