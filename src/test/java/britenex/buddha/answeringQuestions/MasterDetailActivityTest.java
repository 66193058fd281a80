package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.chat.ChatMasterActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A master as the masters' grid opens it (extra "data"): the master's answers so far are listed,
 * and asking opens the chat with that master.
 */
public class MasterDetailActivityTest extends ServerScreenTest {
    /**
     * Sets the global user and builds the activity with the master under "data"; each test scripts
     * the log answer before calling this, since the test never starts the request itself.
     */
    private static MasterDetailActivity open() {
        UserInfo user = new UserInfo();
        user.setCode("u-100");
        MainApplication.userInfo = user;
        Master master = new Master();
        master.setCode("m-31");
        master.setName("慧能法师");
        master.setIsOnline(1);
        master.setDescription("<p>禅宗六祖</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterDetailActivity.class).putExtra("data", master);
        return Robolectric.buildActivity(MasterDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheAnswersAndAskingOpensTheChat() {
        server.answer("Master.ListMasterAnswerLog", "{\"Rows\":[{\"Id\":1,\"FromUserName\":\"居士甲\",\"Scores\":50},"
                + "{\"Id\":2,\"FromUserName\":\"居士乙\",\"Scores\":40}]}");
        MasterDetailActivity activity = open();
        RecyclerView answers = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Polled while the two log rows load in the background.
        waitFor(() -> answers.getChildCount() == 2);

        // The log is requested by the master's code, not by an Id.
        assertEquals("m-31", lastCall("Master.ListMasterAnswerLog").params.get(0).getAsString());
        assertEquals("慧能法师", ((TextView) activity.findViewById(R.id.master_name)).getText().toString());

        click(activity.findViewById(R.id.submit));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMasterActivity.class.getName(), chat.getComponent().getClassName());
        // The chat item travels inside a Bundle stored under extra "item", and under key "item" in
        // that Bundle.
        ChatMessageBean item = (ChatMessageBean) chat.getBundleExtra("item").getSerializable("item");
        assertEquals("m-31", item.getSendCode());
        assertEquals("u-100", item.getMyUserCode());
    }

    @Test
    public void noAnswersShowsTheEmptyView() {
        server.answer("Master.ListMasterAnswerLog", "{\"Rows\":[]}");
        MasterDetailActivity activity = open();
        View empty = activity.findViewById(R.id.no_data_layout);

        // On this screen the recycler view itself hides, not a refresh wrapper.
        View list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getVisibility() == View.GONE); // shown until the answer is read
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
