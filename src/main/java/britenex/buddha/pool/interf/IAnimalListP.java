package britenex.buddha.pool.interf;

import britenex.buddha.entity.AnimalBean;

import java.util.List;

/**
 * Animal list presenter interface.
 *
 * <p>Defines methods to load, refresh and release animal list data.</p>
 */
public interface IAnimalListP {

    /**
     * Load the next page of animal list.
     */
    void loadNextPage();

    /**
     * Release an animal with the given note.
     *
     * @param animal the animal to be released
     * @param position value sent together with the animal id
     * @param note release note
     */
    void releaseAnimal(AnimalBean animal, int position, String note);

    /**
     * Check whether current user can release animals.
     */
    void checkCanPost();

    /**
     * Refresh animal list.
     */
    void refresh();

    /**
     * Load animal list from local database.
     */
    void loadFromDb();

    /**
     * Get current animal list.
     *
     * @return list of animals
     */
    List<AnimalBean> getList();

    /**
     * Get the error message of the last can-post check.
     *
     * @return error message string
     */
    String getErrorMessage();
}
