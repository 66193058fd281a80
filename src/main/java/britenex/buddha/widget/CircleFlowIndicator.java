/*
 * Draws one dot per ViewFlow item in a centered row, with the dot at the selected position filled
 * in the active color. ViewFlow reports switches through onSwitched, which stores the position and
 * redraws; onScrolled only redraws.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：当前项的圆点为实心金色，其余为浅灰
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;
    /**
     * Raw position from ViewFlow, taken modulo the dot count when drawing.
     */
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        activePaint.setColor(0xFFCCAD52);
        inactivePaint.setColor(0x88DDDDDD);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        // Each dot gets a slot four radii wide, so three dots at radius 6 px need 72 px plus
        // padding.
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        if (count == 0) {
            return;
        }
        float total = count * radius * 4;
        // Centers the row and steps to the middle of the first slot: width 100 and three dots at
        // radius 6 give (100 - 72) / 2 + 12 = 26, then centers at 26, 50 and 74.
        float start = (getWidth() - total) / 2 + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The modulo maps positions past the dot count onto a dot, as when ViewFlow reports
            // three dots for a longer adapter: position 7 lights dot 1.
            canvas.drawCircle(start + i * radius * 4, cy, radius, i == current % count ? activePaint : inactivePaint);
        }
    }
}
