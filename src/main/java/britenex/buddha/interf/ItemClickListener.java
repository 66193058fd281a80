/*
 * Declares a click callback carrying an item position and an object.
 */
package britenex.buddha.interf;

public interface ItemClickListener {

    void onItemClick(int position,Object obj);

}
