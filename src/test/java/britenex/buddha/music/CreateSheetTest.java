package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.EditMyselfSheetActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a sheet as the mine page opens the screen (no extras), renaming one (the sheet given),
 * and the sheet editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateSheetTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        // Keeps one test's login from reaching the next, since the refusal test expects to start
        // with no user.
        MainApplication.userInfo = null;
    }

    private static CreateSheetActivity open(Intent intent) {
        return Robolectric.buildActivity(CreateSheetActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), CreateSheetActivity.class);
    }

    @Test
    public void offersTheNextFreeNameAndCreatesTheSheetTyped() {
        MainApplication.userInfo = new UserInfo();
        // 新建歌单2 is taken and 新建歌单1 is not, yet 新建歌单3 is offered, so the default follows the
        // numbered name already taken rather than filling the gap.
        server.answer("Sound.MySoundSheet", "{\"Rows\":[{\"Id\":3,\"Title\":\"新建歌单2\"},{\"Id\":4,\"Title\":\"早课\"}]}");
        server.answer("Sound.AddSoundSheet", "9");
        CreateSheetActivity activity = open(intent());
        EditText name = (EditText) activity.findViewById(R.id.create_sheet);
        // The sheet list loads asynchronously, so the name field is filled only after the answer
        // arrives.
        MusicTestUtil.waitFor(() -> name.getText().toString().equals("新建歌单3"));

        name.setText("晨钟暮鼓");
        MusicTestUtil.click(activity.findViewById(R.id.save_sheet));

        MusicTestUtil.waitFor(activity::isFinishing);
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.AddSoundSheet");
        // The add call sends the typed name as its first parameter.
        assertEquals("晨钟暮鼓", call.params.get(0).getAsString());
    }

    @Test
    public void anEmptyOrBadNameIsRefusedAndNoLoginLeadsToLogin() {
        // Counted up front because no refusal below may add to it.
        int sent = server.calls("Sound.AddSoundSheet").size();
        CreateSheetActivity activity = open(intent());
        // With no user, save goes to login with the no_login toast.
        MusicTestUtil.click(activity.findViewById(R.id.save_sheet));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());

        // The same screen, now with a user, goes on to check the name.
        MainApplication.userInfo = new UserInfo();
        EditText name = (EditText) activity.findViewById(R.id.create_sheet);
        name.setText("");
        MusicTestUtil.click(activity.findViewById(R.id.save_sheet));
        assertEquals(activity.getString(R.string.music_input_sheet_name), ShadowToast.getTextOfLatestToast());
        // A name containing a space is refused with the format message.
        name.setText("a b");
        MusicTestUtil.click(activity.findViewById(R.id.save_sheet));
        assertEquals(activity.getString(R.string.music_sheet_name_format), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, and the screen stays open.
        assertEquals(sent, server.calls("Sound.AddSoundSheet").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGivenSheetIsRenamed() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Sound.UpdateSoundSheet", "true");
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(12);
        sheet.setTitle("晚课");
        // The sheet passed as "music_sheet_model" fills the name field and turns save into an
        // update.
        CreateSheetActivity activity = open(intent().putExtra("music_sheet_model", sheet));
        EditText name = (EditText) activity.findViewById(R.id.create_sheet);
        assertEquals("晚课", name.getText().toString());

        name.setText("晚课诵");
        MusicTestUtil.click(activity.findViewById(R.id.save_sheet));

        MusicTestUtil.waitFor(activity::isFinishing);
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.UpdateSoundSheet");
        // The update parameters are the sheet's id and the new name.
        assertEquals(12, call.params.get(0).getAsInt());
        assertEquals("晚课诵", call.params.get(1).getAsString());
    }

    /**
     * A sheet's own menu opens its editor with the sheet ("data"); a refused change keeps it open.
     */
    @Test
    public void theSheetEditorSavesTheNewNameOrShowsTheFailure() {
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(12);
        sheet.setTitle("晚课");
        EditMyselfSheetActivity editor = Robolectric.buildActivity(EditMyselfSheetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditMyselfSheetActivity.class).putExtra("data", sheet)).setup().get();
        EditText name = (EditText) editor.findViewById(R.id.designation);
        assertEquals("晚课", name.getText().toString());

        // An empty name is refused locally with this toast.
        name.setText("");
        MusicTestUtil.click(editor.findViewById(R.id.save_sheet));
        assertEquals("请输入歌单名称", ShadowToast.getTextOfLatestToast());

        // The server reports an error for the update, so the editor shows its own failure message
        // and stays open.
        server.error("Sound.UpdateSoundSheet", "名称重复");
        name.setText("早课");
        MusicTestUtil.click(editor.findViewById(R.id.save_sheet));
        MusicTestUtil.waitFor(() -> "修改歌单名称失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());

        // Replaces the error with a success answer for the last save.
        server.answer("Sound.UpdateSoundSheet", "true");
        name.setText("晚课诵");
        MusicTestUtil.click(editor.findViewById(R.id.save_sheet));
        MusicTestUtil.waitFor(editor::isFinishing);
        StandInServer.Call call = MusicTestUtil.lastCall(server, "Sound.UpdateSoundSheet");
        assertEquals(12, call.params.get(0).getAsInt());
        assertEquals("晚课诵", call.params.get(1).getAsString());
        assertEquals("修改歌单名称成功", ShadowToast.getTextOfLatestToast());
    }
}
