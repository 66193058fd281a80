package britenex.buddha.pool.interf;

import britenex.buddha.entity.AnimalBean;

import java.util.List;

/**
 * Animal list view callback interface.
 *
 * <p>Defines callback methods for animal list view to show list,
 * empty state, network error, and release results.</p>
 */
public interface IAnimalListV {

    /**
     * Show network error view.
     */
    void showNoNetwork();

    /**
     * Notify release operation result.
     *
     * @param success whether release succeeded
     * @param animal the released animal bean
     * @param position value that was sent together with the animal id
     * @param message result message
     */
    void onReleaseResult(boolean success, AnimalBean animal, int position, String message);

    /**
     * Show empty list view.
     */
    void showEmpty();

    /**
     * Show cached / database data of the list.
     *
     * @param animals list of animal beans
     * @param hasmore whether more data is available
     */
    void showCachedList(List<AnimalBean> animals, boolean hasmore);

    /**
     * Show animal list data from network.
     *
     * @param animals list of animal beans
     * @param hasmore whether more data is available
     */
    void showList(List<AnimalBean> animals, boolean hasmore);

    /**
     * Show can-post check result message.
     *
     * @param message message to display
     */
    void showCanPostMessage(String message);

}
