/*
 * A multi-select presenter over a sound list: it can select everything or nothing, exposes the
 * selected subset and its count, deletes the selection, and sets or reads a sheet name.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * 多选器
 */
public interface IMultipleP {
    void setSheetName(String name);
    void deleteSelected();
    void selectAll(boolean selectAll);
    void cancel();
    String getSheetTitle();
    List<DtoSanskritSound> getSelectedList();
    int getSelectedCount();
    List<DtoSanskritSound> getList();
}
