/*
 * Exercises the master group pages, the master and temple applications and the temple page under
 * Robolectric, against a server shared by the class and primed per test with answers by method
 * name. Each test builds its activity from an intent shaped as the screen expects, waits for the
 * server round trip where one is needed, and checks both the screen and the parameters sent, read
 * by position from the recorded calls. Screens opened by a click are taken from the started-intent
 * queue and built from that same intent, so extras pass along as they do in the app.
 */
package britenex.buddha.master;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.master.activity.GroupMemberActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.MasterGroupMoreActivity;
import britenex.buddha.master.activity.MasterNoticeActivity;
import britenex.buddha.master.activity.NoticeCommitActivity;
import britenex.buddha.master.activity.NoticeModifyActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.master.db.NoticeDao;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * A master group's notices: the server's notices are shown and kept for the group; an admin opens
 * one and changes it, and publishes a new one, which needs content. A temple's page shows the temple
 * it is opened with and counts the visit. A refused master or temple application is corrected and
 * sent again.
 * A group's members are shown and open with their details.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {
    /**
     * Started once in startServer and stopped in stopServer; recorded calls are kept across the
     * class's tests.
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

    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        // ButterKnife takes one click a frame and opens again on the next; a frame dropped when
        // an earlier test ended would keep every bound button shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void theNoticesAreShownKeptAndOpenedByAnAdmin() {
        server.answer("Group.ListNotice", "[{\"Id\":31,\"GroupId\":8,\"Contents\":\"周日共修\",\"CreateTime\":\"2026-12-01 09:00:00\",\"RealName\":\"慧明\"}]");
        // The group id goes in as the string "8", while the notice request carries the number 8.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterNoticeActivity.class)
                .putExtra("mGroupId", "8").putExtra("group_is_admin", true);
        MasterNoticeActivity activity = Robolectric.buildActivity(MasterNoticeActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.master_notice_listview);
        waitFor(() -> list.getAdapter().getCount() >= 1);
        assertEquals(8, server.calls("Group.ListNotice").get(0).params.get(0).getAsInt());
        // Besides showing them, the page stores the fetched notices, readable again by group id 8.
        assertEquals("周日共修", new NoticeDao(activity).getByGroupId(8).get(0).Contents);

        // The row view passed is null, so the item listener works from the position alone; notice
        // 31 then reaches the editor as the string "31" along with its content.
        list.performItemClick(null, 0, 0);
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("31", modify.getStringExtra("mId"));
        assertEquals("周日共修", modify.getStringExtra("content"));
        NoticeModifyActivity editor = Robolectric.buildActivity(NoticeModifyActivity.class, modify).setup().get();
        EditText text = (EditText) editor.findViewById(R.id.master_notice_modify_text);
        assertEquals("周日共修", text.getText().toString());
        text.setText("周六共修");
        Screens.click(editor.findViewById(R.id.master_notice_modify_ok));
        waitFor(editor::isFinishing);
        // The change is sent as content, group id, notice id, and is read only after the editor
        // has finished.
        StandInServer.Call changed = server.calls("Group.ModifyNotice").get(0);
        assertEquals("周六共修", changed.params.get(0).getAsString());
        assertEquals(8, changed.params.get(1).getAsInt());
        assertEquals(31, changed.params.get(2).getAsInt());

        Screens.click(activity.findViewById(R.id.title_img1)); // the admin's edit icon
        // getNextStartedActivity takes intents off a queue, so this one is the commit screen, not
        // the editor started above.
        Intent commit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeCommitActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("8", commit.getStringExtra("mGroupId"));
    }

    @Test
    public void aNoticeNeedsContentAndIsPublished() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeCommitActivity.class).putExtra("mGroupId", "8");
        NoticeCommitActivity activity = Robolectric.buildActivity(NoticeCommitActivity.class, intent).setup().get();
        // Idling first lets the debouncing listener reopen after setup, before the first click.
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.title_text1));
        // An empty box sends nothing and only shows the content_empty toast.
        assertEquals(activity.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.master_notice_commit_text)).setText("本周六放生");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(activity::isFinishing);
        // Publishing sends the content first and then group id 8, taken from the "8" extra.
        StandInServer.Call call = server.calls("Group.PostNotice").get(0);
        assertEquals("本周六放生", call.params.get(0).getAsString());
        assertEquals(8, call.params.get(1).getAsInt());
    }

    @Test
    public void aRefusedMasterApplicationIsCorrectedAndSentAgain() {
        server.answer("Master.GetMasterAuth", "{\"Id\":3,\"IsAuth\":0,\"Status\":2,\"StatusDesc\":\"照片不清\",\"CityId\":5,\"Sex\":1,"
                + "\"RealName\":\"李明\",\"Mobile\":\"13800001111\",\"Qq\":\"qq-1\",\"IdCard\":\"11010119900307123X\",\"MasterName\":\"慧明\","
                + "\"IdCardPicUrl1\":\"http://media.example/Media/id1.jpg\",\"IdCardPicUrl2\":\"http://media.example/Media/id2.jpg\"}");
        // The application screen takes no extras; it fills the form from the server's answer,
        // hence the wait for the real name. A refused status brings up a dialog carrying
        // StatusDesc.
        MasterAuthActivity activity = Robolectric.buildActivity(MasterAuthActivity.class).setup().get();
        EditText realName = (EditText) activity.findViewById(R.id.master_auth_realname);
        waitFor(() -> "李明".equals(realName.getText().toString()));
        assertEquals("the refusal is told", "照片不清", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_text2)).getText().toString());

        // Each bad field stops the send with its own toast: an empty real name gives hint3, a
        // four-digit identity number gives hint5, and neither lets a modify request out.
        realName.setText("");
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.temple_auth_hint3), ShadowToast.getTextOfLatestToast());
        realName.setText("李明远");
        ((EditText) activity.findViewById(R.id.master_auth_idendifi_num)).setText("1101");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.temple_auth_hint5), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("Master.ModifyMaterNew").isEmpty());

        ((EditText) activity.findViewById(R.id.master_auth_idendifi_num)).setText("11010119900307123X");
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(() -> !server.calls("Master.ModifyMaterNew").isEmpty());
        StandInServer.Call call = server.calls("Master.ModifyMaterNew").get(0);
        // CityId 5 and Sex 1 come from the loaded application and the name from the edited field.
        assertEquals(5, call.params.get(0).getAsInt());
        assertEquals("李明远", call.params.get(1).getAsString());
        assertEquals(1, call.params.get(2).getAsInt());
        // The pictures arrive as full URLs but are sent back as their path part only, from /Media
        // on.
        assertEquals("/Media/id1.jpg", call.params.get(9).getAsString());
        assertEquals("/Media/id2.jpg", call.params.get(10).getAsString());
    }

    @Test
    public void aGroupsMembersAreShownAndOneOpensWithHisDetails() {
        // A current user is set before opening, with a code matching neither listed member.
        UserInfo me = new UserInfo();
        me.setCode("u-me");
        MainApplication.userInfo = me;
        server.answer("Group.ListUser", "[{\"Name\":\"慧明\",\"Code\":\"u-1\",\"GroupClassId\":100,\"Sex\":1,\"BirthDay\":\"1990-03-07\","
                + "\"CreateTime\":\"2026-11-30 08:00:00\",\"SignFaith\":\"南无阿弥陀佛\"},{\"Name\":\"妙音\",\"Code\":\"u-2\",\"GroupClassId\":300}]");
        // Here the group id is an int extra, not the string the notice screens take.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterGroupMoreActivity.class)
                .putExtra("GroupId", 8).putExtra("mMasterName", "净土共修").putExtra("mGroupClass", 100);
        MasterGroupMoreActivity activity = Robolectric.buildActivity(MasterGroupMoreActivity.class, intent).setup().get();
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.master_group_recyclerview);
        waitFor(() -> memberRow(list, "慧明") != null && memberRow(list, "妙音") != null);
        assertEquals(8, server.calls("Group.ListUser").get(0).params.get(0).getAsInt());

        Screens.click(memberRow(list, "慧明"));
        // A member row opens the details screen with that member's Code.
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("u-1", member.getStringExtra("Code"));
        GroupMemberActivity details = Robolectric.buildActivity(GroupMemberActivity.class, member).setup().get();
        assertEquals("慧明", ((TextView) details.findViewById(R.id.group_member_handtext)).getText().toString());
        // The details keep only the date part of CreateTime and drop its time of day.
        assertEquals("2026-11-30", ((TextView) details.findViewById(R.id.group_member_time)).getText().toString());
        assertEquals("南无阿弥陀佛", ((TextView) details.findViewById(R.id.group_member_signfaith)).getText().toString());
    }

    /**
     * Lays the list out at 1080 by 1920, since it has no rows until then, and returns the first
     * row whose content text equals name, or null if none lies in that area.
     */
    private static View memberRow(SuperRecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.item_recycler_master_content_text);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aRefusedTempleApplicationIsSentAgainWithItsPhotos() {
        server.answer("Master.GetTempleAuth", "[{\"Id\":4,\"Status\":2,\"StatusDesc\":\"资料不全\",\"TempleCityId\":5,\"Temple\":\"灵隐寺\",\"RealName\":\"李明\","
                + "\"Qq\":\"qq-1\",\"IdCard\":\"11010119900307123X\",\"IdCardPicUrl1\":\"/Media/a.jpg\",\"IdCardPicUrl2\":\"/Media/b.jpg\","
                + "\"OtherPicUrl1\":\"/Media/c.jpg\",\"OtherPicUrl2\":\"/Media/d.jpg\"}]");
        // The temple application arrives as a list; the form is filled from its one entry, hence
        // the wait for the contact name.
        TempleAuthActivity activity = Robolectric.buildActivity(TempleAuthActivity.class).setup().get();
        EditText contact = (EditText) activity.findViewById(R.id.temple_auth_contact_name);
        waitFor(() -> "李明".equals(contact.getText().toString()));
        ((EditText) activity.findViewById(R.id.temple_auth_wx_qq)).setText("");
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.temple_auth_hint4), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("Master.ModifyTempleAuth").isEmpty());

        ((EditText) activity.findViewById(R.id.temple_auth_wx_qq)).setText("qq-2");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.title_text1));
        waitFor(() -> !server.calls("Master.ModifyTempleAuth").isEmpty());
        // The resend carries id 4 first, the new account at index 5, and the four picture paths at
        // 6 to 9 exactly as loaded, since they already arrive as paths.
        StandInServer.Call call = server.calls("Master.ModifyTempleAuth").get(0);
        assertEquals(4, call.params.get(0).getAsInt());
        assertEquals("qq-2", call.params.get(5).getAsString());
        assertEquals("/Media/a.jpg", call.params.get(6).getAsString());
        assertEquals("the identity card's back", "/Media/b.jpg", call.params.get(7).getAsString());
        assertEquals("/Media/c.jpg", call.params.get(8).getAsString());
        assertEquals("/Media/d.jpg", call.params.get(9).getAsString());
    }

    @Test
    public void aTemplePageShowsItsTempleAndCountsTheVisit() {
        TempleBean temple = new TempleBean();
        temple.setId(17);
        temple.setTitle("灵隐寺");
        temple.setBrief("东晋咸和元年始建");
        temple.setIsLight(1);
        // The temple travels whole in the extra, so its title and brief show at once with no
        // server answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplePageActivity.class)
                .putExtra(TemplePageActivity.EXTRA_TEMPLE_PAGE_BEAN, temple);
        TemplePageActivity activity = Robolectric.buildActivity(TemplePageActivity.class, intent).setup().get();
        assertEquals("灵隐寺", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertEquals("东晋咸和元年始建", ((TextView) activity.findViewById(R.id.temple_des)).getText().toString());
        // The visit is counted by a request for temple id 17 made after opening, hence the wait.
        waitFor(() -> !server.calls("Temple.TempleClick").isEmpty());
        assertEquals(17, server.calls("Temple.TempleClick").get(0).params.get(0).getAsInt());

        Screens.click(activity.findViewById(R.id.light_layout));
        assertEquals(NewLightHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
