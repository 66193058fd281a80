/*
 * Grid item decoration built on the theme's list divider drawable. Every item is padded on the
 * right and bottom by the divider's intrinsic width and height, and onDraw draws the divider once
 * per child except for children whose index i has i+1 divisible by the span count.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class BookStoreDecoration extends RecyclerView.ItemDecoration{

    Drawable mDivider;

    public BookStoreDecoration(Context context){
        // Reads listDivider from the current theme; the TypedArray is recycled once the drawable
        // has been taken out of it.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        outRect.set(0,0,mDivider.getIntrinsicWidth(),mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = ((GridLayoutManager)(lm)).getSpanCount();
        if (lm instanceof GridLayoutManager){
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            for (int i=0;i<parent.getChildCount();i++){
                //控制最后一列右边没有divider
                if ((((i+1)%spanCount)>0)){
                    // With spanCount 3, child indices 2, 5 and 8 give (i+1)%3 == 0 and draw
                    // nothing; every other index draws the divider.
                    mDivider.draw(c);
                }
            }
        }
    }
}
