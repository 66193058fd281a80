package britenex.buddha.chat.interf;

/**
 * View side of deleting or clearing system notices; a null result means the request failed.
 */
public interface ISystemOperateV {
    void onDeleteNoticeResult(Boolean result, int messageId, String errorToast);

    void onClearNoticesResult(Boolean result, String errorToast);
}
