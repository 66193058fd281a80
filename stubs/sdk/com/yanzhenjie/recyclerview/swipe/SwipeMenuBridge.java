// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuBridge: the tapped menu button (its row,
// side and index) and a way to close the open menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final Runnable closer;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    public SwipeMenuBridge(Runnable closer, int direction, int position, int adapterPosition) {
        this.closer = closer;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        closer.run();
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    /** Index of the button within its menu. */
    public int getPosition() {
        return position;
    }

    /** Position of the row in the adapter, headers not counted. */
    public int getAdapterPosition() {
        return adapterPosition;
    }
}
