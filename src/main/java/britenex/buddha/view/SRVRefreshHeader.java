/*
 * A pull-to-refresh header whose visible size is the layout height of an inner container that
 * starts at 0. States are 0 normal, 1 release to refresh, 2 refreshing and 3 done. onMove grows or
 * shrinks the container with the drag, switching between 0 and 1 around mMeasuredHeight.
 * releaseAction either starts a refresh and animates to that height, or collapses to 0.
 * refreshComplete shows state 3, then reset collapses the header and returns it to state 0.
 */
package britenex.buddha.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.recycleview.ArrowRefreshHeader;

public class SRVRefreshHeader
        extends ArrowRefreshHeader
{
    private AnimationDrawable mAnimationDrawable;
    private LinearLayout mContainer;
    /**
     * This is the threshold a pull must pass to arm a refresh, and the height the header rests at
     * while refreshing.
     */
    private int mMeasuredHeight;
    private int mState;
    private TextView mTextView;

    public SRVRefreshHeader(Context context) {
        super(context);
        this.mState = 0;
        initView();
    }

    public SRVRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mState = 0;
        initView();
    }

    private void initView() {
        removeAllViews();
        this.mContainer = ((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null));
        ImageView localImageView = (ImageView) this.mContainer.findViewById(R.id.srvmore_footer_img);
        this.mTextView = ((TextView) this.mContainer.findViewById(R.id.srvmore_footer_text));
        localImageView.setImageResource(R.drawable.animation_loading);
        this.mAnimationDrawable = ((AnimationDrawable) localImageView.getDrawable());
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        addView(this.mContainer, new LinearLayout.LayoutParams(-1, 0));
        measure(-2, -2);
        this.mMeasuredHeight = getMeasuredHeight();
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator localValueAnimator = ValueAnimator.ofInt(new int[]{getVisibleHeight(), destHeight});
        localValueAnimator.setDuration(300L).start();
        localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                SRVRefreshHeader.this.setVisibleHeight(((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        localValueAnimator.start();
    }

    public int getState() {
        return this.mState;
    }

    public int getVisibleHeight() {
        // This reads the layout params height, not the measured height, so it reflects
        // setVisibleHeight at once, before any layout pass.
        return ((LinearLayout.LayoutParams) this.mContainer.getLayoutParams()).height;
    }

    public void onMove(float delta) {
        // Upward drags are ignored while the header is fully collapsed.
        if ((getVisibleHeight() <= 0) && (delta <= 0.0F)) {
            return;
        }
        // The cast truncates delta toward zero: height 40 and delta 12.7 give 52. Results below 0
        // are clamped by setVisibleHeight.
        setVisibleHeight((int) delta + getVisibleHeight());
        // The text follows the pull only in states 0 and 1; while refreshing or done, dragging
        // resizes the header but keeps its state.
        if (this.mState <= 1) {
            // With mMeasuredHeight 60, a height of 61 arms the refresh, and dragging back to 60
            // returns the header to normal.
            if (getVisibleHeight() > this.mMeasuredHeight) {
                setState(1);
            } else {
                setState(0);
            }
        }
    }

    public void refreshComplete() {
        setState(3);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SRVRefreshHeader.this.reset();
            }
        }, 200L);
    }

    public boolean releaseAction() {
        int targetHeight = 0;
        boolean startedRefresh = false;
        // A refresh starts only from state 0 or 1 and only past the threshold, so the return value
        // is true once per pull.
        if ((getVisibleHeight() > this.mMeasuredHeight) && (this.mState < 2)) {
            setState(2);
            startedRefresh = true;
        }
        // A header already refreshing also settles back to mMeasuredHeight; every other state
        // collapses to 0.
        if (this.mState == 2) {
            targetHeight = this.mMeasuredHeight;
        }
        smoothScrollTo(targetHeight);
        return startedRefresh;
    }

    public void reset() {
        // The 500 ms delay outlasts the 300 ms collapse animation, so the normal text returns
        // after the header is closed.
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SRVRefreshHeader.this.setState(0);
            }
        }, 500L);
    }

    public void setState(int state) {
        if (state == this.mState) {
            return;
        }
        // Only the refreshing state starts the animation here; the switch below may restart it for
        // states 0 and 1.
        if (state == 2) {
            this.mAnimationDrawable.start();
        } else if (state == 3) {
            this.mAnimationDrawable.stop();
        } else {
            this.mAnimationDrawable.stop();
        }
        switch (state) {
            //normal
            case 0:
                // Going from release-ready back to normal restarts the animation that was just
                // stopped above.
                if (this.mState == 1) {
                    this.mAnimationDrawable.start();
                }
                if (this.mState == 2) {
                    this.mAnimationDrawable.stop();
                }
                this.mTextView.setText(R.string.listview_header_hint_normal);
                break;
            // release_to_refresh
           case 1:
                if (this.mState != 1) {
                    this.mAnimationDrawable.stop();
                    // Stopping before starting replays the frames from the first one.
                    this.mAnimationDrawable.start();
                    this.mTextView.setText(R.string.release_to_refresh);
                }
                break;
                // refreshing
            case 2:
                this.mTextView.setText(R.string.refreshing);
                break;
                // refresh_done
            case 3:
                this.mTextView.setText(R.string.refresh_done);
        }
        this.mState = state;
    }

    public void setVisibleHeight(int height) {
        int i = height;
        if (height < 0) {
            i = 0;
        }
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.mContainer.getLayoutParams();
        localLayoutParams.height = i;
        // Reassigning the params makes the container request a new layout with the new height.
        this.mContainer.setLayoutParams(localLayoutParams);
    }
}
