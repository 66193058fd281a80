/*
 * Horizontal carousel with a self-running page timer. Constructors inflate a layout holding a
 * ViewPager and a dot row, then schedule the first advance 3000 ms ahead. setCarouselFigureView
 * sets the adapter, rebuilds the dots and hooks a listener that enables the dot for the current
 * page modulo the dot count. Every handler message steps the pager forward one page and posts a
 * runnable that sends the next message after 4000 ms. The chain is restarted on attach and
 * cancelled on detach. Measuring is left to the superclass, so the height comes from the layout
 * parameters.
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

public class CarouselFigureView1 extends RelativeLayout {

    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mCircleLayout;
    private PersonalHandler mHandler;

    /**
     * Number of dots; 0 until drawRadious runs, and at 0 the listener uses the page index
     * unchanged.
     */
    private int mSize = 0;
    /**
     * Index of the lit dot, read and replaced by the page listener.
     */
    private int mPreviousEnabledPointPosition;

    public CarouselFigureView1(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CarouselFigureView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CarouselFigureView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CarouselFigureView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        // Schedules the first tick at construction; onAttachedToWindow clears it and schedules
        // again.
        startRunImage();
    }

    private void initView() {
        // The inflated children are added to this view, which inflate returns, so findViewById
        // finds them.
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
            // Removes old dots so a repeated setCarouselFigureView call replaces them rather than
            // adding more.
            mCircleLayout.removeAllViews();
            for (int i = 0; i < mSize; i++) {
                View view = new View(mContext);
                view.setBackgroundResource(R.drawable.scroll_point);
                // Each dot is 20 x 20 px, with a 10 px gap before every dot but the first.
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
                // For size 0, getChildAt(0) is null and the exception goes to ExCatch; the
                // listener is still set afterwards.
                mCircleLayout.getChildAt(0).setEnabled(true);
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    if (mSize != 0) {
                        // E.g. with 4 dots, page 10 becomes dot 2.
                        arg0 = arg0 % mSize;
                    }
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
            // Clearing pending callbacks keeps a single timer chain however often this is called.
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
            // Swaps the pager's private scroller through reflection so each page change takes
            // speed ms with acceleration; a failed lookup is silently ignored.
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
        // No height override here, unlike onMeasure elsewhere; the given specs pass through as
        // they are.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRunImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Cancels queued ticks so the pager is not advanced while detached.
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
        // Adds 50 px between adjacent pages.
        mViewPager.setPageMargin(50);
        adapter.notifyDataSetChanged();
        drawRadious(fragmentSize);
    }

    private class PersonalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mSize != 0) {
                int index = (mViewPager.getCurrentItem() + 1) % mSize;
            }
            // Advances one page, then queues the next tick 4000 ms ahead; this repeats until
            // callbacks are removed.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(new PersonalRunnable(), 4000);
        }
    }

    private class PersonalRunnable implements Runnable {

        @Override
        public void run() {
            // Hands the work to handleMessage by sending message 0.
            mHandler.sendEmptyMessage(0);
        }
    }
}
