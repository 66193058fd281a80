/*
 * A TextView that can draw a filled red dot near the right end of its text, near the top of its
 * content area. The mode comes from the XML attribute read in initAttributes or from
 * setTipVisibility, which redraws the view. Only TIP_MODE_DOT draws anything in onDraw.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import britenex.buddha.R;

public class RedTipTextView extends TextView {
    public static final int TIP_MODE_NONE = 0;
    public static final int TIP_MODE_DOT = 1;
    public static final int TIP_MODE_NUMBER = 2;

    private int tipVisibility = TIP_MODE_NONE;
    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RedTipTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public int getTipVisibility() {
        return tipVisibility;
    }

    public void initAttributes(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.w0);
            // Index 0 of the styleable array is read as an int and defaults to no tip when absent;
            // recycle releases the array after reading.
            tipVisibility = typedArray.getInt(0, TIP_MODE_NONE);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 显示小圆点
        if(tipVisibility == TIP_MODE_DOT) {
            // 获取控件的宽度
            int width = getWidth();
            // 获取控件的可用高度
            int height = getHeight() - getTotalPaddingTop() - getTotalPaddingBottom();
            // The radius scales with the content height; for example, 60 px after padding gives a
            // radius of 10.
            int radius = height / 6;
            Paint p = new Paint();
            // 颜色：红色
            p.setColor(Color.RED);
            // 抗锯齿
            p.setAntiAlias(true);
            p.setDither(true);
            p.setStyle(Paint.Style.FILL_AND_STROKE);

            // 绘制小圆点
            float x = width / 2 + getPaint().measureText(getText().toString()) / 2;
            canvas.drawCircle(x - radius / 2, getTotalPaddingTop()+radius/2, radius, p);
        }
    }
    /**
     * This takes one of the TIP_MODE_ values and invalidates the view so the change shows at once.
     */
    public void setTipVisibility(int visibility) {
        this.tipVisibility = visibility;
        this.invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Changes the view's own visibility; the tip mode is set through setTipVisibility.
        super.setVisibility(visibility);
    }

}
