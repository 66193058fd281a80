/*
 * ScrollView counterpart of PullNestScrollView. setCanPullDown lets callers block pull-to-refresh,
 * and the package-private canPullDown also requires scrollY to be zero or less.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * PullToRefreshLayout 里的滚动内容：滚到顶且允许时才能下拉刷新
 */
public class PullScrollView extends ScrollView {

    private boolean canPullDown = true;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    boolean canPullDown() {
        return canPullDown && getScrollY() <= 0;
    }
}
