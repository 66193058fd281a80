/*
 * A second vertically swiped ViewPager. It swaps and rescales X and Y in place on the incoming
 * event rather than on a copy, and adds a page transformer that fades pages and cancels the
 * horizontal slide so they move vertically. Only the constructor that takes an AttributeSet
 * installs the transformer.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通过交换触摸坐标实现竖直滑动的ViewPager
 */

public class VerticalViewPagerSmall extends ViewPager {

    public VerticalViewPagerSmall(Context context) {
        super(context);
    }

    public VerticalViewPagerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true,new VerticalTransformer());
    }

    private MotionEvent swapEvent(MotionEvent ev){
        float w = getWidth();
        float h = getHeight();
        ev.setLocation(ev.getY()/h*w,ev.getX()/w*h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapEvent(ev)); //用交换后的坐标判断拦截，之后再换回原坐标
        // The swap is its own inverse: x becomes y/h*w and then returns to x, so the event leaves
        // interception with its original coordinates.
        swapEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Here the event is not swapped back and keeps the exchanged coordinates.
        return super.onTouchEvent(swapEvent(ev));
    }

    //region  viewpager切换动画
    public class VerticalTransformer implements ViewPager.PageTransformer{
        public static final String TAG = "classVerticalTransformer";

        @Override
        public void transformPage(View page, float position) {
            float alpha;
            //position范围为[-1，0]或[0，1]，即滑动超过一个页面，position的值就为0或-1
            if (0 <= position && position <= 1) {
                //左滑 消失的页面 position由0变为1// 右滑 消失的页面 position由0变为-1; 将此时的alpha值设置为[1，0]
                alpha = 1 - position;
            } else if (-1 <  position && position < 0){
                //右滑 出现的页面 position由-1变为0；左滑 出现的页面position由1变为0
                // 将此时的alpha值设置为[0,1]
                alpha = position + 1;
            } else {
                //左滑最后一页或右滑第一页
                // 将此时的alpha值设置为0
                alpha = 0f;
            }
            // For position 0.5 on a 1080x1920 page: alpha 0.5, X translation -540 cancels the
            // pager's sideways offset, and Y translation 960 moves it half a page down.
            page.setAlpha(alpha);
            //设置平移动画 x轴 左滑时页面消失时向右移动 右滑时页面消失时向左移动
            page.setTranslationX(page.getWidth() * -position);
            //设置平移动画 y轴 页面向上移动
            page.setTranslationY(position * page.getHeight());
        }
    }
    //endregion
}
