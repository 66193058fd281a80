/*
 * Vertical carousel built on VerticalViewPagerSmall, with a timer that moves forward one page at a
 * time. Constructors inflate the vertical layout, find the pager and a dot row, and start a
 * Handler chain: the first message comes 3000 ms after start, and each message advances the pager
 * and queues the next 4000 ms later. setCarouselFigureView sets the adapter, hides the dot row and
 * still builds the dots, whose enabled state a page listener updates. onMeasure makes the view a
 * thin strip one fifth as tall as it is wide. Attach restarts the chain and detach clears it.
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
import britenex.buddha.view.VerticalViewPagerSmall;
import britenex.buddha.view.carouselfigure.scroller.FixedSpeedScroller;

import java.lang.reflect.Field;

public class VerticalCarouselFigureView extends RelativeLayout {

    private Context mContext;
    private VerticalViewPagerSmall mViewPager;
    private LinearLayout mCircleLayout;
    private PersonalHandler mHandler;

    /**
     * Dot count set by drawRadious. It is 0 before setCarouselFigureView, which leaves page
     * indices unreduced in the listener.
     */
    private int mSize = 0;
    /**
     * Which dot is enabled, so the listener knows which one to disable.
     */
    private int mPreviousEnabledPointPosition;

    public VerticalCarouselFigureView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public VerticalCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public VerticalCarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalCarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        // The timer starts during construction; onAttachedToWindow clears and restarts it.
        startRunImage();
    }

    private void initView() {
        // Inflates the vertical layout into this view, so the lookups below find its children.
        View view = View.inflate(getContext(), R.layout.layout_vertical_carouselfigure, this);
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
            // Clears earlier dots so a new adapter call does not append to them.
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
                // A size of 0 leaves no child here; the resulting exception is reported by ExCatch
                // and setup goes on.
                mCircleLayout.getChildAt(0).setEnabled(true);
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    if (mSize != 0) {
                        // E.g. with 5 dots, page 12 maps to dot 2.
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
            // Removing pending callbacks prevents two chains from advancing the pager at once.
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
            // The field is looked up on ViewPager's class and set on mViewPager, with a
            // fixed-duration, accelerating scroller. Any exception is ignored and scrolling keeps
            // its previous timing.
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
            // Height is forced to exactly width / 5, truncated; e.g. 1080 px wide gives 216 px
            // tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / 5f), MeasureSpec.EXACTLY);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
        // The dot row is hidden, yet drawRadious still builds the dots and the listener still
        // toggles them.
        mCircleLayout.setVisibility(GONE);
        adapter.notifyDataSetChanged();
        drawRadious(fragmentSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRunImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // mHandler is set by this point, since every constructor runs initData, which creates it.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private class PersonalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mSize != 0) {
                int index = (mViewPager.getCurrentItem() + 1) % mSize;
            }
            // Steps to the next page and queues another tick in 4000 ms, continuing until detach
            // clears it.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(new PersonalRunnable(), 4000);
        }
    }

    private class PersonalRunnable implements Runnable {

        @Override
        public void run() {
            // Sends message 0 so the advance runs in handleMessage.
            mHandler.sendEmptyMessage(0);
        }
    }
}
