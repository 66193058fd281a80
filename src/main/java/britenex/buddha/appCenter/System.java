package britenex.buddha.appCenter;

import britenex.buddha.MainApplication;

/**
 * The "System.*" center calls.
 */
public class System {
    /**
     * 获取聊天服务配置; the sign of the last answer goes along.
     */
    public static AppCall getChatService() {
        return AppCall.PostCenter("System.GetChatService", MainApplication.chatServiceSign);
    }
}
