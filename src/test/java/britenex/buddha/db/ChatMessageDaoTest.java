/*
 * Saves three fetched messages from one sender, one of them a repeat of msgId 11. It then checks
 * the latest message, the unread count and read marking through the DAO.
 */
package britenex.buddha.db;

import static org.junit.Assert.assertEquals;

import britenex.buddha.entity.ChatMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Chat messages stored through the app's DatabaseHelper and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageDaoTest {

    @Test
    public void fetchedMessagesAreStoredAndReadBack() {
        ChatMessageDao dao = new ChatMessageDao(RuntimeEnvironment.getApplication());

        // Only two distinct ids are saved, so an unread count of 2 shows the repeated msgId 11 was
        // stored once.
        dao.saveChatList(Arrays.asList(message(11, "Amitabha"), message(12, "Good morning"), message(11, "Amitabha")));

        assertEquals(12, dao.findLatestMessage().getMsgId());
        assertEquals(2, dao.countUnread("me"));
        // The first row is the message with msgId 12, so id 12 comes before id 11 in this list.
        assertEquals("Good morning", dao.listBySendCode("me", "friend").get(0).getContent());
        dao.markSendCodeRead("me", "friend");
        assertEquals(0, dao.countUnread("me"));
    }

    private static ChatMessageBean message(int msgId, String content) {
        ChatMessageBean bean = new ChatMessageBean();
        bean.setMyUserCode("me");
        bean.setSendCode("friend");
        bean.MsgId = msgId;
        bean.setContent(content);
        return bean;
    }
}
