/*
 * Callbacks for the outcome of answering an invitation and of joining by invite code.
 */
package britenex.buddha.chat.interf;

/**
 * View side of invitations.
 */
public interface IInvitedAddV {
    void onInviteResult(boolean result, int invintCode, int errorCode, String error);

    void onInviteCodeResult(boolean result, String groupCode, String error_msg);
}
