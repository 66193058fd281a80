/*
 * Pull-to-refresh header whose overridden hooks onMove, releaseAction and refreshComplete change
 * the height of the inflated content and a state number. State 0 means pulled less than the full
 * header height, 1 means pulled past it, 2 means refreshing and 3 means done, and each state has
 * its hint text.
 */
package britenex.buddha.gongxiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.recycleview.ArrowRefreshHeader;

public class GXRefreshHeader extends ArrowRefreshHeader
{

    private LinearLayout contentLayout;
    private TextView hintText;
    /**
     * Full height measured once in initView; pulling beyond it arms a refresh, and a refresh holds
     * the header open at this height.
     */
    private int headerHeight;
    private int state = 0;

    public GXRefreshHeader(Context context)
    {
        super(context);
        initView();
    }

    public GXRefreshHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * Drops the base class's own children and adds the inflated layout at height 0, so the header
     * starts hidden, then measures itself to get headerHeight.
     */
    private void initView()
    {
        removeAllViews();
        contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_gx_loading, null);
        hintText = (TextView) contentLayout.findViewById(R.id.gxloading_text);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerHeight = this.getMeasuredHeight();
    }

    /**
     * Animates the content height from its current value to destHeight over 300 ms, setting it on
     * every frame.
     */
    private void smoothScrollTo(int destHeight)
    {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public int getState()
    {
        return state;
    }

    /**
     * Returns the visible height of the header.
     */
    @Override
    public int getVisibleHeight()
    {
        // Reads the height last set in the layout params rather than the measured size, so it
        // changes immediately after setVisibleHeight.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        return lp.height;
    }

    /**
     * 下拉刷新 高度跟随手指
     */
    @Override
    public void onMove(float delta)
    {
        // Grows or shrinks by the finger delta, but an upward move never acts on a collapsed
        // header. Example with headerHeight 120: visible 100 and delta 30 give 130, so state
        // becomes 1. States 2 and 3 are left as they are.
        if (getVisibleHeight() > 0 || delta > 0)
        {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= 1)
            {
                // 未处于刷新状态，更新提示文字
                if (getVisibleHeight() > headerHeight)
                {
                    // 超过头部高度，表示已经完全滑出
                    setState(1);
                } else
                {
                    //未滑出
                    setState(0);
                }
            }
        }
    }

    @Override
    public void refreshComplete()
    {
        // Shows state 3, then collapses after 200 ms through reset.
        setState(3);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                reset();
            }
        }, 200);
    }

    @Override
    public boolean releaseAction()
    {
        // Starts a refresh only when pulled past headerHeight and not already refreshing; the
        // header then settles at headerHeight, otherwise it slides to 0. A release while already
        // refreshing also settles at headerHeight but returns false.
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (height > headerHeight && state < 2)
        {
            //准备刷新
            setState(2);
            isOnRefresh = true;
        }
        // 刷新状态,则刷新。反之则隐藏
        int destHeight = state == 2 ? headerHeight : 0;
        smoothScrollTo(destHeight);

        return isOnRefresh;
    }

    //恢复正常
    public void reset()
    {
        // The 500 ms delay outlasts the 300 ms collapse, so state 0 and its text arrive after the
        // header is hidden.
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                setState(0);
            }
        }, 500);

    }

    @Override
    public void setState(int state)
    {
        // Repeating the current state changes nothing; unknown values are stored without touching
        // the text.
        if (state == this.state)
        {
            return;
        }
        switch (state)
        {
            case 0:
                hintText.setText(getContext().getString(R.string.lord_more_message));
                break;
            case 1:
                if (this.state != 1)
                {
                    hintText.setText(getContext().getString(R.string.lord_more_message));
                }
                break;
            case 2:
                hintText.setText(getContext().getString(R.string.lording_message));
                break;
            case 3:
                hintText.setText(getContext().getString(R.string.lording_complete_message));
                break;
            default:
        }
        this.state = state;
    }

    /**
     * set visible height
     */
    @Override
    public void setVisibleHeight(int height)
    {
        // Negative heights from upward drags are clamped to 0.
        if (height < 0)
        {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

}
