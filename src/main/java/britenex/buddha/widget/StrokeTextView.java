/*
 * Draws outlined text by pairing this TextView with a second, unattached TextView built from the
 * same attributes, whose paint strokes the glyph outlines in the stroke color. Each onDraw paints
 * that copy first and this view's normal text on top. onMeasure copies the current text into the
 * copy and measures it with the same specs, and onLayout and setLayoutParams pass the same bounds
 * and params on.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 描边文字控件
 *
 */
public class StrokeTextView extends TextView {

	private TextView strokeView = null;
	private static final int DEFAULT_STROKE_WIDTH = 4;// 默认描边宽度
	
	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		strokeView = new TextView(context, attrs, defStyle);
		initStroke(context, attrs);
	}
	
	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		strokeView = new TextView(context, attrs);
		initStroke(context, attrs);
	}

	public StrokeTextView(Context context) {
		super(context);
		strokeView = new TextView(context);
		initStroke(context, null);
	}
	
	/**
	 * Index 0 is read as the stroke color and index 1 as the width, falling back to the black
	 * resource and 4 px. Gravity is copied only here, so later setGravity calls do not reach the
	 * copy.
	 */
	public void initStroke(Context context, AttributeSet attrs){
		TextPaint tp2 = strokeView.getPaint();
		int strokeColor = getResources().getColor(R.color.black);
		int strokeWidth = DEFAULT_STROKE_WIDTH;
		if(attrs != null){
			TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.L0);
			strokeColor = typedArray.getColor(0,getResources().getColor(R.color.black));
			strokeWidth=typedArray.getInteger(1, DEFAULT_STROKE_WIDTH);
		}
		strokeView.setTextColor(strokeColor);
		tp2.setStrokeWidth(strokeWidth);
		tp2.setStyle(Paint.Style.STROKE);
		
		strokeView.setGravity(getGravity());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The order matters: drawing the copy second would cover the fill with its outline.
		strokeView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		strokeView.layout(left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence cs = strokeView.getText();
		// The text is synced here because setText is not overridden, so a change is picked up on
		// the next measure and a redraw is posted.
		if (cs == null || !cs.equals(getText())) {
			strokeView.setText(getText());
			postInvalidate();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		strokeView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		strokeView.setLayoutParams(params);
	}

}
