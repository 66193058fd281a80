/*
 * Declares a callback that hands back a picked object with an integer type.
 */
package britenex.buddha.interf;

public interface OnItemClickListener {
    void onItemPicked(Object o, int type);
}
