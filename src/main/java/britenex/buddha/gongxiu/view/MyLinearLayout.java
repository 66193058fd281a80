/*
 * Container that lets a multi-line EditText scroll its own text inside a ScrollView. When the text
 * fills the box, touch-down stops the parent from intercepting, and touch-up lets it intercept
 * again. Without a parent it behaves as a plain LinearLayout; once a parent is set, setEditeText
 * must also have been called.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MyLinearLayout extends LinearLayout {

	private ScrollView parentScrollView;
	private EditText editText;
	private int maxLines = 0;

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context) {
		super(context);
	}




	private void requestParentDisallow(boolean disallow) {
		// The flag is negated: false blocks the parent's interception, true allows it.
		parentScrollView.requestDisallowInterceptTouchEvent(!disallow);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN && editText.getLineCount() >= maxLines) {
			requestParentDisallow(false);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			requestParentDisallow(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setEditeText(EditText editText) {
		this.editText = editText;
		LinearLayout.LayoutParams linearParams = (LayoutParams) editText.getLayoutParams();
		// Counts the lines that fit the fixed height, e.g. 300 px / 50 px = 6; the edit text must
		// have LinearLayout params.
		maxLines = linearParams.height / editText.getLineHeight();
	}

	public void setParentScrollview(ScrollView parentScrollview) {
		this.parentScrollView = parentScrollview;
	}

}
