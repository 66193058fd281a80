/*
 * Callbacks the presenter uses to refresh the list or close the screen.
 */
package britenex.buddha.filemanage.interf;

public interface IViewFileCatManagePresenter {

    void onDataChanged();

    void onFinish();
}
