/*
 * Floating panel placed by its left and top margins, which the user can drag by a strip at the
 * bottom centre or resize from the bottom-right corner. Screen size and status bar height are read
 * in the constructors. They drive the preset positions, the drag bounds and the full, half and
 * minimum size presets. Touch handling compares raw screen coordinates directly against the
 * margins.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class MoveFrameLayout extends FrameLayout {
	public final static int POSITION_TOP_LEFT = 1;// 左上角
	public final static int POSITION_TOP_CENTER = 2;// 上部居中
	public final static int POSITION_TOP_RIGHT = 3;// 右上角

	public final static int POSITION_MIDDLE_LEFT = 4;// 左部居中
	public final static int POSITION_MIDDLE_CENTER = 5;// 居中
	public final static int POSITION_MIDDLE_RIGHT = 6;// 右部居中

	public final static int POSITION_BOTTOM_LEFT = 7;// 左下角
	public final static int POSITION_BOTTOM_CENTER = 8;// 下部居中
	public final static int POSITION_BOTTOM_RIGHT = 9;// 右下角

	/**
	 * resizing and dragging are chosen on touch-down and both cleared on lift; at most one is set
	 * per gesture.
	 */
	private boolean resizing = false;
	private boolean sizeFixed = true;
	private boolean dragging = false;
	private boolean movable = true;
	private int lastRawX;
	private int lastRawY;
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;
	private Context context;

	public MoveFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		updateScreenSize(context);
		statusBarHeight = getStatusBarHeight();
	}

	public MoveFrameLayout(Context context) {
		super(context);
		this.context = context;
		updateScreenSize(context);
		statusBarHeight = getStatusBarHeight();
	}

	/**
	 * Looks up the platform's internal status_bar_height dimension by reflection; on any failure
	 * it stays 0, and layouts then use the full screen height.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(o);
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * Cached values stay as read until this is called again.
	 */
	public void updateScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Waits for the next pre-draw so getWidth and getHeight are real, then removes the listener so
	 * it runs once. Example: screen 1080 x 1920, status bar 60, view 540 x 320 and
	 * POSITION_MIDDLE_CENTER give left 540 - 270 = 270 and top 930 - 160 = 770. Unknown positions
	 * leave the margins unchanged.
	 */
	public void setPosition(final int position) {
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				getViewTreeObserver().removeOnPreDrawListener(this);
				MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

				int width = getWidth();
				int height = getHeight();

				switch (position) {
					case POSITION_TOP_LEFT:
						layoutParams.leftMargin = 0;
						layoutParams.topMargin = 0;
						break;

					case POSITION_TOP_CENTER:
						layoutParams.leftMargin = screenWidth / 2 - width / 2;
						layoutParams.topMargin = 0;
						break;

					case POSITION_TOP_RIGHT:
						layoutParams.leftMargin = (screenWidth - width);
						layoutParams.topMargin = 0;
						break;

					case POSITION_MIDDLE_LEFT:
						layoutParams.leftMargin = 0;
						layoutParams.topMargin = (screenHeight - statusBarHeight) / 2 - height / 2;
						break;

					case POSITION_MIDDLE_CENTER:
						layoutParams.leftMargin = screenWidth / 2 - width / 2;
						layoutParams.topMargin = (screenHeight - statusBarHeight) / 2 - height / 2;
						break;

					case POSITION_MIDDLE_RIGHT:
						layoutParams.leftMargin = (screenWidth - width);
						layoutParams.topMargin = (screenHeight - statusBarHeight) / 2 - height / 2;
						break;

					case POSITION_BOTTOM_LEFT:
						layoutParams.leftMargin = 0;
						layoutParams.topMargin = (screenHeight - statusBarHeight) - height;
						break;

					case POSITION_BOTTOM_CENTER:
						layoutParams.leftMargin = screenWidth / 2 - width / 2;
						layoutParams.topMargin = (screenHeight - statusBarHeight) - height;
						break;

					case POSITION_BOTTOM_RIGHT:
						layoutParams.leftMargin = (screenWidth - width);
						layoutParams.topMargin = (screenHeight - statusBarHeight) - height;
						break;

					default:
						break;
				}
				setLayoutParams(layoutParams);
				requestLayout();

				// Returning false skips this frame; the new margins are drawn after the requested
				// layout.
				return false;
			}
		});
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		int width = getWidth();
		int height = getHeight();
		MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int left = layoutParams.leftMargin;
				// With left 0, top 0 and a 540 x 320 view, resize starts for rawX over 440 and
				// rawY over 220. Drag starts for rawX between 170 and 370 with rawY over 220, and
				// touches elsewhere move nothing.
				if (rawX > left + width - 100 && rawY > layoutParams.topMargin + height - 100) {
					resizing = true;
				} else if (rawX > left + width / 2 - 100 && rawX < left + width / 2 + 100 && rawY > layoutParams.topMargin + height - 100) {
					dragging = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Resizing needs sizeFixed to be true; the new size runs from the margins to the
				// pointer.
				if (resizing && sizeFixed) {
					layoutParams.width = rawX - layoutParams.leftMargin;
					layoutParams.height = rawY - layoutParams.topMargin;


				} else if (dragging && movable) {
					// The first move's delta is measured from the touch-down point, since lastRawX
					// and lastRawY are updated after every event.
					int dx = rawX - lastRawX;
					int dy = rawY - lastRawY;

					int newX, newY;

					newX = layoutParams.leftMargin + dx;
					newY = layoutParams.topMargin + dy;

					// 边界检测
					if (newX < 0) {
						newX = 0;
					}

					if (newY < 0) {
						newY = 0;
					}

					// Right and bottom limits are applied after the left and top ones. For
					// example, screen width 1080 and view width 540 turn newX 600 into 540, and
					// the bottom limit leaves room for the status bar.
					if (newX + width > screenWidth) {
						newX = screenWidth - width;
					}

					if (newY + height + statusBarHeight > screenHeight) {
						newY = screenHeight - height - statusBarHeight;
					}

					layoutParams.leftMargin = newX;
					layoutParams.topMargin = newY;

				}

				setLayoutParams(layoutParams);
				requestLayout();

				break;
			case MotionEvent.ACTION_UP:
				resizing = false;
				dragging = false;
				// Size is taken from the last layout; if either side is under the minimum, both
				// snap to half the screen width and a sixth of its height, as in setMinWindow.
				if (width < screenWidth / 2 || height < (screenHeight / 3) / 2) {
					layoutParams.width = screenWidth / 2;
					layoutParams.height = (screenHeight / 3) / 2;
				}
				setLayoutParams(layoutParams);
				requestLayout();

				break;
		}

		lastRawX = rawX;
		lastRawY = rawY;

		// Every touch is consumed, including ones outside both the corner and the strip.
		return true;
	}

	/***
	 * 全屏
	 */
	public void setFullScreen() {
		MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.width = screenWidth;
		// Height excludes the status bar, matching the bottom limit used when dragging.
		layoutParams.height = screenHeight - statusBarHeight;
		setLayoutParams(layoutParams);
		requestLayout();
	}

	/***
	 * 半屏
	 */
	public void setHalfScreen() {
		MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.width = screenWidth;
		layoutParams.height = (screenHeight - statusBarHeight) / 2;
		setLayoutParams(layoutParams);
		requestLayout();
	}

	/***
	 * 是否移动控件
	 * @param ismove
	 */
	public void setIsMove(boolean ismove) {
		movable = ismove;

	}

	/***
	 * 是否改变悬浮窗口的长宽
	 * @param fixSize
	 */
	public void setIsViewWH(boolean fixSize) {
		// Resize gestures only take effect while this is true, which is the default.
		sizeFixed = fixSize;
	}

	/***
	 * 小屏
	 */
	public void setMinWindow() {
		MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.width = screenWidth / 2;
		layoutParams.height = (screenHeight / 3) / 2;
		setLayoutParams(layoutParams);
		requestLayout();
	}

}
