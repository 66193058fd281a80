/*
 * Horizontal carousel that advances by itself. Each constructor inflates a ViewPager and a row of
 * indicator dots, then starts a timer chain. setCarouselFigureView installs the adapter and builds
 * one dot per page, and a page-change listener lights the dot for the page index modulo the dot
 * count. PersonalRunnable feeds a Handler: the first message fires 3000 ms after start, and each
 * message moves one page forward and queues the next one 4000 ms later. Attaching to a window
 * restarts the chain and detaching clears it. onMeasure ties the height to the width.
 */
package britenex.buddha.view.carouselfigure.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.carouselfigure.scroller.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * 轮播图，水平方向
 */

public class CarouselFigureView extends RelativeLayout {

    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mCircleLayout;
    private PersonalHandler mHandler;

    /**
     * Dot count from the last drawRadious call. It stays 0 until setCarouselFigureView runs, and 0
     * makes the listener skip its modulo.
     */
    private int mSize = 0;
    /**
     * Dot that is currently enabled, so the listener can switch it off before enabling the next
     * one.
     */
    private int mPreviousEnabledPointPosition;

    public CarouselFigureView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        // onAttachedToWindow cancels and reschedules the chain started here, so only one timer
        // runs once the view is shown.
        startRunImage();
    }

    private void initView() {
        // With this view as root, the layout is attached into it and the root is returned, so the
        // lookups below search the inflated children.
        View view = View.inflate(getContext(), R.layout.layout_carouselfigure, this);
        mViewPager = view.findViewById(R.id.viewPager);
        mCircleLayout = view.findViewById(R.id.circleLayout);
    }

    private void initEvent() {
    }

    /**
     * 创建小圆圈
     *
     * @param size 圆圈数量
     */
    private void drawRadious(int size) {
        try {
            mSize = size;
            mCircleLayout.removeAllViews();
            for (int i = 0; i < mSize; i++) {
                View view = new View(mContext);
                view.setBackgroundResource(R.drawable.scroll_point);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(20, 20);
                if (i != 0) {
                    linearLayoutParams.leftMargin = 10;
                }
                view.setLayoutParams(linearLayoutParams);
                view.setEnabled(false);
                mCircleLayout.addView(view);
            }
            try {
                mPreviousEnabledPointPosition = 0;
                // With size 0 there is no child 0, so this throws; the inner catch reports it and
                // the listener below is still installed.
                mCircleLayout.getChildAt(0).setEnabled(true);
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    if (mSize != 0) {
                        // Maps a page index onto a dot, e.g. with 3 dots, page 7 lights dot 1.
                        arg0 = arg0 % mSize;
                    }
                    // The old dot is switched off before the new one is switched on, so
                    // reselecting the same dot leaves it enabled.
                    mCircleLayout.getChildAt(mPreviousEnabledPointPosition)
                            .setEnabled(false);
                    mCircleLayout.getChildAt(arg0).setEnabled(true);
                    mPreviousEnabledPointPosition = arg0;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

        }catch (Exception e){
            ExCatch.catchUpLoad(e);

        }
    }

    /**
     * 定时器，轮播轮播
     */
    private void startRunImage() {
        if (mHandler == null) {
            mHandler = new PersonalHandler();
        } else {
            // Drops any pending runnable or message, so repeated starts never stack a second
            // chain.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler.postDelayed(new PersonalRunnable(), 3000);
    }

    /**
     * Java动态的获取和修改非常用属性值得办法:通过Java的反射机制
     *
     * @param speed 滚动时长
     */
    public void setViewPagerSpeed(int speed) {
        try {
            Field mScroller = null;
            // Replaces ViewPager's private mScroller by reflection, so each page change animates
            // for speed ms on an accelerating curve. If the lookup fails, the exception is ignored
            // and the pager keeps its own scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(mViewPager, scroller);
            scroller.setmDuration(speed);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Height is forced to exactly width / 2.3, truncated; e.g. 1080 px wide gives 469 px
            // tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / 2.3f), MeasureSpec.EXACTLY);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRunImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while the view is off-window; onAttachedToWindow starts it again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 向外暴露ViewPager方法
     *
     * @param adapter      页面适配器
     * @param fragmentSize 页面数量
     */
    public void setCarouselFigureView(PagerAdapter adapter
            , int fragmentSize) {
        mViewPager.setAdapter(adapter);
        mViewPager.setPageMargin(50);
        adapter.notifyDataSetChanged();
        // fragmentSize sets the dot count, and pages beyond it wrap back onto the dots through the
        // listener's modulo.
        drawRadious(fragmentSize);
    }

    private class PersonalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mSize != 0) {
                int index = (mViewPager.getCurrentItem() + 1) % mSize;
            }
            // Moves one page forward from the current item and queues the next tick 4000 ms later,
            // so ticks go on until the callbacks are cleared.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(new PersonalRunnable(), 4000);
        }
    }

    private class PersonalRunnable implements Runnable {

        @Override
        public void run() {
            // Only sends message 0, so the page change itself runs in handleMessage on the
            // handler's thread.
            mHandler.sendEmptyMessage(0);
        }
    }
}
