/*
 * Declares share-dialog callbacks for cancel and for choosing a media type.
 */
package britenex.buddha.interf;

public interface ShareDialogInterf {
    void shareCancel();
    void shareMedia(int type);
}
