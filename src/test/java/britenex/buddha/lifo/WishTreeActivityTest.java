package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.WishTreeDao;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import com.moxun.tagcloudlib.view.TagCloudView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The wish tree as the home, study and dynamics pages open it (no extras): the latest wishes hang
 * on its brands and in its tag cloud, where one can be blessed, and the wish button leads to
 * wishing or, without login, to login.
 */
@RunWith(RobolectricTestRunner.class)
public class WishTreeActivityTest {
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

    @After
    public void logOut() {
        // Each test that logs in sets this static field, so it is reset here so the no-login test
        // starts without a user whatever the run order.
        MainApplication.userInfo = null;
    }

    /**
     * Every test opens the tree the same way, with a plain intent that carries no extras.
     */
    private WishTreeActivity open() {
        return Robolectric.buildActivity(WishTreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishTreeActivity.class)).setup().get();
    }

    @Test
    public void latestWishesHangOnTheBrandsAreKeptAndLeadToWishing() {
        UserInfo me = new UserInfo();
        me.setName("妙音");
        MainApplication.userInfo = me;
        // Two wishes: 237 with Status 1 and 238 with Status 0. Two rows make brand2 visible and
        // leave brand3 gone, and brand2 holds the second row, 238.
        server.answer("Wish.GetMyAllWish", "{\"Rows\":[{\"Id\":237,\"Contents\":\"愿家人平安\",\"Status\":1,\"CreateTime\":\"2024-05-01 10:20:30\"},"
                + "{\"Id\":238,\"Contents\":\"愿众生离苦\",\"Status\":0,\"CreateTime\":\"2024-05-02 08:00:00\"}]}");
        WishTreeActivity tree = open();

        Screens.waitFor(() -> tree.findViewById(R.id.wish_brand2).getVisibility() == View.VISIBLE); // brands hidden until the answer is read
        assertEquals(View.GONE, tree.findViewById(R.id.wish_brand3).getVisibility());
        assertFalse(tree.findViewById(R.id.wish_brand_tv3).isShown()); // a hidden brand hides its name
        // The first brand's label shows the logged-in user's name, not a wish's text.
        assertEquals("妙音", ((TextView) tree.findViewById(R.id.wish_brand_tv)).getText().toString());
        StandInServer.Call call = server.calls("Wish.GetMyAllWish").get(0);
        // The load is expected to send 1 and 10 as its first two params.
        assertEquals(1, call.params.get(0).getAsInt());
        assertEquals(10, call.params.get(1).getAsInt());
        // The fetched wishes are also stored locally, so WishTreeDao reads back both rows.
        List<WishTreeBean> kept = new WishTreeDao(tree).getAll();
        assertEquals(2, kept.size());

        Screens.click(tree.findViewById(R.id.wish_brand2));
        Dialog wish = ShadowDialog.getLatestDialog();
        assertNotNull(wish);
        assertEquals("愿众生离苦", ((TextView) wish.findViewById(R.id.wish_content)).getText().toString());
        // The dialog shows CreateTime as year.month.day joined by dots, with no time of day.
        assertEquals("2024.05.02", ((TextView) wish.findViewById(R.id.wish_time)).getText().toString());
        // Dismissed so the dialog is no longer over the activity for the button clicks that
        // follow.
        wish.dismiss();

        Screens.click(tree.findViewById(R.id.go_to_wish));
        // With a user set, go_to_wish opens WishingActivity. getNextStartedActivity consumes each
        // intent it returns, so the next check sees only the next start.
        assertEquals(WishingActivity.class.getName(), shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
        Screens.click(tree.findViewById(R.id.my_wish_btn));
        assertEquals(WishCenterActivity.class.getName(), shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrivedWishesShowInTheTagCloudAndABlessingPostsTheWishId() {
        UserInfo me = new UserInfo();
        me.setName("妙音");
        MainApplication.userInfo = me;
        server.answer("Wish.GetMyAllWish", "{\"Rows\":[{\"Id\":237,\"Contents\":\"愿家人平安\",\"Status\":1,\"CreateTime\":\"2024-05-01 10:20:30\"},"
                + "{\"Id\":238,\"Contents\":\"愿众生离苦\",\"Status\":0,\"CreateTime\":\"2024-05-02 08:00:00\"}]}");
        // The blessing call is answered with 1 so it succeeds and the success toast can appear.
        server.answer("Wish.PostWishBless", "1");
        WishTreeActivity tree = open();

        TagCloudView cloud = (TagCloudView) tree.findViewById(R.id.tag_cloudview);
        // Each fetched wish becomes one tag, so two wishes give two children.
        Screens.waitFor(() -> cloud.getChildCount() == 2);
        // Tag 1 is the second wish, 238, which the blessing below must post.
        Screens.click(cloud.getChildAt(1));
        Dialog wish = ShadowDialog.getLatestDialog();
        assertEquals("愿众生离苦", ((TextView) wish.findViewById(R.id.dialog_tv_content)).getText().toString());
        Screens.click(wish.findViewById(R.id.wish_zhufu_layout));

        // The blessing is sent from the dialog's bless layout, and success is shown as the
        // wish_zhufu_success toast.
        Screens.waitFor(() -> tree.getString(R.string.wish_zhufu_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(238, server.calls("Wish.PostWishBless").get(0).params.get(0).getAsInt());
    }

    @Test
    public void withoutLoginWishingAndMyWishesGoToLogin() {
        // An empty list is enough, because with userInfo cleared only the login redirect is under
        // test.
        server.answer("Wish.GetMyAllWish", "{\"Rows\":[]}");
        WishTreeActivity tree = open();

        Screens.click(tree.findViewById(R.id.go_to_wish));
        assertEquals(LoginActivity.class.getName(), shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
        Screens.click(tree.findViewById(R.id.my_wish_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(tree).getNextStartedActivity().getComponent().getClassName());
    }
}
