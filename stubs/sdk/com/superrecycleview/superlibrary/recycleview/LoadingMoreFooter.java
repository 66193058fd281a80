// Stand-in for SuperRecycleView's LoadingMoreFooter: the "loading more" row of a
// SuperRecyclerView, shown while a load-more runs; subclasses give it their own look in initView.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setVisibility(GONE);
    }

    public void setState(int state) {
        setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
    }
}
