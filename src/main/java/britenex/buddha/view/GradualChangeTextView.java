/*
 * Draws its text with a highlight band that keeps sweeping across it. onMeasure builds a
 * horizontal gradient (dark colour, white, dark colour) as wide as the view and sets it on the
 * text paint. Each onDraw moves that gradient right by a tenth of the width and asks for another
 * draw after speed milliseconds, so the band keeps moving while the view is drawn. The gradient is
 * rebuilt on every measure, so its width follows the view's size.
 */
package britenex.buddha.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import britenex.buddha.R;

//渐变渐变渐变渐变渐变渐变渐变渐变
@SuppressLint("AppCompatCustomView")
public class GradualChangeTextView extends TextView {
    private Paint mPaint;
    private Matrix mGradientMatrix;

    /**
     * Set in onMeasure and read by onDraw; it is 0 until the first measure.
     */
    private int mViewWidth = 0;
    /**
     * Horizontal offset of the gradient, running from -width to 2*width.
     */
    private int mTranslate = 0;
    private LinearGradient mLinearGradient;

    private boolean mAnimating = true;
    private int speed=50;//梯度变化速度   数值越大速度越慢   数值越小越快

    private Context mContext;

    public GradualChangeTextView(Context context) {
        super(context);
        mContext=context;
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {};

    private void initData() {};

    public GradualChangeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
        initData();
        initEvent();
    }

    public GradualChangeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
        initData();
        initEvent();
    }

    public GradualChangeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext=context;
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Keeps the TextView's own paint, so a shader set on it colours the text TextView draws.
        mPaint = getPaint();
        mGradientMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimating && mGradientMatrix != null) {
            // With a width of 300 the offset grows by 30 each frame up to 600; the next step would
            // give 630, so it goes back to -300. A full pass takes about 31 frames, about 1.5 s at
            // the 50 ms delay.
            mTranslate += mViewWidth/10;
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            // Only the shader's local matrix changes, so the same gradient object is reused
            // between frames; CLAMP spreads the end colour over the rest of the text as the band
            // moves.
            mGradientMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            // Schedules the next frame; this call is what keeps the animation going from one frame
            // to the next.
            postInvalidateDelayed(speed);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        // The gradient spans 0 to the measured width, so the white band is one view-width wide and
        // centred before any offset.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{
                        mContext.getResources().getColor(R.color.color_ff510b03),
                        Color.WHITE,
                        mContext.getResources().getColor(R.color.color_ff510b03) },
                null,
                Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("bqt", w + "--" + h);
    }
}
