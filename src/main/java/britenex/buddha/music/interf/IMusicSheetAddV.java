/*
 * Result callbacks for creation and renaming, each with an error flag and an error message.
 */
package britenex.buddha.music.interf;

public interface IMusicSheetAddV {
    void onSheetCreated(boolean isError, int val, String error);

    void onSheetNameUpdated(boolean isError, String error);
}
