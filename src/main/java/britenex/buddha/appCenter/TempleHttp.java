package britenex.buddha.appCenter;

/**
 * The temple calls: merit lists, wishes, tributes, and the chat messages posted to the chat
 * service's own host.
 */
public class TempleHttp {
    public static AppCall getMeritListAll(int pageIndex, int pageSize) {
        return AppCall.PostCenter("Merit.ListAll", pageIndex, pageSize);
    }

    public static AppCall getListUserFollow(String userId, int pageIndex, int pageSize) {
        return AppCall.PostCenter("Merit.ListUserFollow", userId, pageIndex, pageSize);
    }

    public static AppCall ListWeekTop(int pageIndex, int pageSize) {
        return AppCall.PostCenter("Merit.ListWeekTop", pageIndex, pageSize);
    }

    public static AppCall getMyMerit() {
        return AppCall.PostCenter("Merit.GetMyMerit");
    }

    public static AppCall getMyAllWish(int pageIndex, int pageSize) {
        return AppCall.PostCenter("Wish.GetMyAllWish", pageIndex, pageSize);
    }

    public static AppCall sendWish(String content) {
        return AppCall.PostCenter("Wish.SendWish", content);
    }

    /**
     * The tributes offered, as a JSON list.
     */
    public static AppCall sendPrey(String json) {
        return AppCall.PostCenter("MyPray.SendPrey", json);
    }

    public static AppCall sendBuddhaRequest(int buddhaId) {
        return AppCall.PostCenter("MyBuddha.SendBuddhaRequest", buddhaId);
    }

    /**
     * Puts the Buddha newId in the place of oldId.
     */
    public static AppCall replace_old(int oldId, int newId) {
        return AppCall.PostCenter("MyBuddha.ReplaceOld", oldId, newId);
    }

    /**
     * buddhaIds joined with commas.
     */
    public static AppCall sendBuddhaRequestAll(String buddhaIds) {
        return AppCall.PostCenter("MyBuddha.SendBuddhaRequestAll", buddhaIds);
    }

    /**
     * Messages after msgId, from the chat host.
     */
    public static CustomParameterAppCall getMessage(String host, int msgId) {
        return CustomParameterAppCall.PostCenter(host, "Chat.GetMessage", msgId);
    }

    public static CustomParameterAppCall sendMessage(String host, String targetCode, String content) {
        return CustomParameterAppCall.PostCenter(host, "Chat.SendMessage", targetCode, content);
    }

    public static CustomParameterAppCall sendMessageForAnswer(String host, String targetCode, String content, int consumeId) {
        return CustomParameterAppCall.PostCenter(host, "Chat.SendMessageForAnswer", targetCode, content, consumeId);
    }
}
