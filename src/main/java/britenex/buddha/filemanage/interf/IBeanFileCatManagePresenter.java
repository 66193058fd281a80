/*
 * Lets callers push and pop entries on the presenter's path stack.
 */
package britenex.buddha.filemanage.interf;

import britenex.buddha.entity.FileData;

public interface IBeanFileCatManagePresenter {
    public void pushEntry(FileData pathEntry);

    public void popPathEntry();
}
