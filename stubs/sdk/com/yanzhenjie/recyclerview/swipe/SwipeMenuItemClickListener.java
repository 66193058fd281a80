// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuItemClickListener: told which menu button
// of which row was tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
