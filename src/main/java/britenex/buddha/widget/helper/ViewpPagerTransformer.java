/*
 * Scales ViewPager pages from full size at the centre down to half size one page away, and holds
 * them at half size beyond that. Alpha is always fully opaque.
 */
package britenex.buddha.widget.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图动画
 */
public class ViewpPagerTransformer implements ViewPager.PageTransformer {
	public static final float MIN_SCALE = 0.5f;
	public static final float MAX_SCALE = 1.0f;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void transformPage(View view, float position) {


		// Pages beyond one page away keep MIN_SCALE, the value the interpolation reaches at ±1.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setScaleY(MIN_SCALE);
			view.setScaleX(MIN_SCALE);
			view.setAlpha(1f);
		} else if (position <= 0) {
			// Linear interpolation: position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
					* (1 - Math.abs(position));
			// (1f - 1f) is zero, so alpha always comes out 1.
			float alpha = 1f + (1f - 1f)
					* (1 - Math.abs(position));
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
			view.setAlpha(alpha);
		} else if (position <= 1) {
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
					* (1 - Math.abs(position));
			float alpha = 1f + (1f - 1f)
					* (1 - Math.abs(position));
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
			view.setAlpha(alpha);
		} else {
			view.setScaleY(MIN_SCALE);
			view.setScaleX(MIN_SCALE);
			view.setAlpha(1f);
		}
	}

}
