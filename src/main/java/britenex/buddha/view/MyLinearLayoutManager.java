/*
 * LinearLayoutManager that maps any orientation other than HORIZONTAL to VERTICAL and never
 * reports vertical scrolling, so the list itself does not scroll vertically.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表：自己不滚动，由外层滚动
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * @param orientation HORIZONTAL 为横向，其他值为竖向
     */
    public MyLinearLayoutManager(Context context, int orientation) {
        super(context, orientation == HORIZONTAL ? HORIZONTAL : VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
