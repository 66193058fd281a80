/*
 * Declares share-dialog callbacks for cancel, media type choice, start and dismissal.
 */
package britenex.buddha.interf;

public interface ShareDialogInterNew {
    void shareCancel();

    void shareMedia(int type);

    void onShareStart();

    void onShareDismiss();
}
