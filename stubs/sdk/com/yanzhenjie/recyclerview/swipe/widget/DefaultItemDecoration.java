// Stand-in for yanzhenjie SwipeRecyclerView's DefaultItemDecoration: a coloured gap of the given
// width/height between rows (and columns).
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int width;
    private final int height;

    public DefaultItemDecoration(int color) {
        this(color, 4, 4);
    }

    /** width/height below 0 mean none that way. */
    public DefaultItemDecoration(int color, int width, int height) {
        paint.setColor(color);
        this.width = Math.max(0, width);
        this.height = Math.max(0, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (height > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + height, paint);
            }
            if (width > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
            }
        }
    }
}
