/*
 * Receives chat widget events for Live800Activity, prefixing each payload with a Chinese label
 * that names the event and passing the result to handleMessage. handleMessage has an empty body,
 * so every event is dropped, and the stored activity reference is not read here.
 */
package britenex.buddha.live800;

import android.webkit.JavascriptInterface;

public class ExchangeDataObj {

    Live800Activity activity;

    public ExchangeDataObj(Live800Activity activity) {
        this.activity = activity;
    }

    /**
     * 评估后的返回操作
     */
    public void onEvaluationReturn(String message) {
        handleMessage("评估后的返回操作：" + message);
    }

    /**
     * 对话状态改变
     */
    public void onChatStatusChanged(String message) {
        handleMessage("对话状态改变：" + message);
    }

    /**
     * 访客的评估
     */
    public void onVisitorEvaluation(String message) {
        handleMessage("访客进行的评估：" + message);
    }

    /**
     * 关闭对话
     */
    public void onChatClosed(String message) {
        handleMessage("关闭对话：" + message);
    }

    /**
     * 客服新消息
     */
    public void onNewServiceMessage(String message) {
        // Only the label is forwarded; the message argument is ignored.
        handleMessage("客服新消息");
    }

    /**
     * 访客开关提示音
     */
    public void onVisitorSoundToggle(String message) {
        handleMessage("访客开关提示音：" + message);
    }

    //暴露给JS的消息入口，当前为空实现
    @JavascriptInterface
    void handleMessage(String msg) {
    }
}
