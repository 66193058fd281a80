/*
 * Declares callbacks for item selection, long press and child click, each with position and
 * object.
 */
package britenex.buddha.interf;

  public interface OnItemClickListen {
        void onItemSelected(int position, Object obj);

        void onItemLongPressed(int position, Object obj);

        void onItemChildClicked(int position, Object obj);
    }
