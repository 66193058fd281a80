// Stand-in for SuperRecycleView's ArrowRefreshHeader: the pull-to-refresh header of a
// SuperRecyclerView. It grows with the pull and tells the list when a release starts a refresh;
// subclasses give it their own look.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private int state = STATE_NORMAL;
    private int visibleHeight;
    private final int refreshHeight;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }

    public void setVisibleHeight(int height) {
        visibleHeight = Math.max(0, height);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = visibleHeight;
            setLayoutParams(params);
        }
    }

    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (getState() <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Returns true when this release starts a refresh. */
    public boolean releaseAction() {
        boolean refreshing = false;
        if (getVisibleHeight() > refreshHeight && getState() < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        setVisibleHeight(getState() == STATE_REFRESHING ? refreshHeight : 0);
        return refreshing;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        reset();
    }

    public void reset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
