// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenu: the buttons on one side of a row.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final int direction;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }
}
