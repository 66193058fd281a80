/*
 * NestedScrollView that PullToRefreshLayout queries before it starts a pull-down. A refresh is
 * allowed only when the caller's flag is set and the view is scrolled to the top.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * PullToRefreshLayout 里的嵌套滚动内容：滚到顶且允许时才能下拉刷新
 */
public class PullNestScrollView extends NestedScrollView {

    private boolean canPullDown = true;

    public PullNestScrollView(Context context) {
        super(context);
    }

    public PullNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    boolean canPullDown() {
        return canPullDown && getScrollY() <= 0;
    }
}
