/*
 * Callbacks for custom entries: loaded data with the current custom string, save completion, and
 * delete or move results with newCount.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

public interface IFotangCustomV {
    void onCustomLoaded(boolean isSuccess, BuddhaCustomBean kindDto, String currentCustom);
    void onCustomSaved();
    void onCustomDeleted(boolean isSuccess, int newCount, String currentCustom);
    void onCustomMoved(boolean isSuccess, int newCount, String currentCustom);
}
