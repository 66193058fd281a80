/*
 * Presenter operations for loading, listing, stepping back and cancelling directory loads.
 */
package britenex.buddha.filemanage.interf;

import britenex.buddha.entity.FileData;

import java.util.List;

public interface IFileCatManagePresenter {

    void cancel();

    void openCurrent();

    void onBack();

    List<FileData> getFileList();
}
