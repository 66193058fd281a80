package britenex.buddha.utils;

/**
 * 聊天页保留的弹窗工具字段类型；页面未调用它的任何成员
 */
public class DialogUtils {
}
