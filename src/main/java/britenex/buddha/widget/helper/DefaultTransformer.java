/*
 * Fades and shifts ViewPager pages so they move vertically rather than horizontally. Each page is
 * opaque at position 0 and fully transparent from one page away.
 */
package britenex.buddha.widget.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 
 * @描述 实现viewPager滑动动画效果
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
	
	@Override
	public void transformPage(View view, float position) {
		// 超出 (-1,1] 范围的页面完全透明
		float alpha = 0f;
		if (0f <= position && position <= 1f) {// [0,1]
			alpha = 1 - position;
		} else if (-1f < position && position < 0f) {// (-1,0)
			alpha = position + 1f;
		}
		view.setAlpha(alpha);
		// Cancels the pager's own horizontal offset.
		view.setTranslationX(view.getWidth() * -position);
		view.setTranslationY(position * view.getHeight());
	}
}
