package britenex.buddha.appCenter;

/**
 * The "Chat.*" calls, posted to the chat service's own host (the "HTTP" address the center hands
 * out); arguments go in the order shown.
 */
public class Chat {
    /**
     * 群消息; Result is the server's send time.
     */
    public static CustomParameterAppCall sendMessage(String host, int groupId, String content) {
        return CustomParameterAppCall.PostCenter(host, "Chat.SendGroupMessage", groupId, content);
    }

    /**
     * 单聊文件 (image 2, voice 3); msg is the uploaded file's answer, amrSecond the voice length.
     */
    public static CustomParameterAppCall SendFile(String host, String targetCode, int msgTypeId, String msg, int amrSecond) {
        return CustomParameterAppCall.PostCenter(host, "Chat.SendFile", targetCode, msgTypeId, msg, amrSecond);
    }

    /**
     * 群文件
     */
    public static CustomParameterAppCall SendFile(String host, int groupId, int msgTypeId, String msg, int amrSecond) {
        return CustomParameterAppCall.PostCenter(host, "Chat.SendGroupFile", groupId, msgTypeId, msg, amrSecond);
    }

    /**
     * 问答咨询的文件, tied to the paid consultation consumeId.
     */
    public static CustomParameterAppCall sendFileForAnswer(String host, String targetCode, int msgTypeId, String msg, int amrSecond, int consumeId) {
        return CustomParameterAppCall.PostCenter(host, "Chat.SendFileForAnswer", targetCode, msgTypeId, msg, amrSecond, consumeId);
    }
}
