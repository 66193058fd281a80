/*
 * Draws the theme's list divider between RecyclerView children and reserves room for it. The
 * constructor reads the drawable and validates the orientation. getItemOffsets adds space after
 * each item, and onDraw paints the divider into that space. It calls drawHorizontal for a VERTICAL
 * list, since a vertical list is split by horizontal lines, and drawVertical otherwise.
 */
package britenex.buddha.recyclerviewmanger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Drawable divider;

    private int orientation;

    // 最后一条是否跳过
    private boolean skipLastDivider;

    public DividerItemDecoration(Context context, int orientation,
                                 boolean skipLastDivider) {
        this.skipLastDivider = skipLastDivider;
        // The TypedArray must be recycled after reading its single entry, the listDivider drawable
        // from the context's theme.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts at the child's right edge plus its right margin and spans the
            // list's padded height. Its width comes from the drawable's intrinsic height, and
            // skipLastDivider is not checked here.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // With 5 items, the child at layout position 4 is skipped. Space for it is still
            // reserved by getItemOffsets.
            if (skipLastDivider && parent.getChildLayoutPosition(child) == parent.getLayoutManager().getItemCount() - 1){
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child ending at y=100 with no bottom margin and a divider 2 high gets
            // bounds 100 to 102. That is the same 2 pixels getItemOffsets left below it.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted and any other value throws, so orientation always
        // holds 0 or 1.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (orientation == VERTICAL) {
            // Every item, including the last, gets space equal to the divider's intrinsic size,
            // below it for VERTICAL and to its right otherwise.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
