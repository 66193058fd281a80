package britenex.buddha.chat.interf;

/**
 * Presenter contract for answering an invitation and for joining by an invite code.
 */
public interface IInvitedAddP {
    /**
     * Answers the invitation message named by messageId.
     */
    void inviteUser(int messageId, int flag, int dealType, String errorMsg);

    void inviteByCode(String inviteCode, String note);

    void cancel();
}
