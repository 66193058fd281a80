/*
 * A load-more footer that shows a frame animation and a text line from a shared loading layout.
 * initView builds the views and hides the footer. setState then shows it, with the animation
 * running, while loading, and hides it with the animation stopped otherwise. initView must have
 * run before setState, which uses the text view and drawable it assigns.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.recycleview.LoadingMoreFooter;

public class SRVMoreFooter
        extends LoadingMoreFooter
{
    /**
     * setState acts only on these three values; any other int leaves the footer unchanged.
     */
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_NOMORE = 2;
    private AnimationDrawable mAnimationDrawable;
    private LinearLayout mContainer;
    private int mMeasuredHeight = 0;
    private TextView mTextView;

    public SRVMoreFooter(Context context) {
        super(context);
    }

    public SRVMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        removeAllViews();
        // The layout is inflated with no parent, so its root layout params are not applied;
        // addView below gives the container default params.
        this.mContainer = ((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null));
        ImageView localImageView = (ImageView) this.mContainer.findViewById(R.id.srvmore_footer_img);
        this.mTextView = ((TextView) this.mContainer.findViewById(R.id.srvmore_footer_text));
        localImageView.setImageResource(R.drawable.animation_loading);
        // This cast holds only if animation_loading resolves to a frame-animation drawable;
        // otherwise it throws ClassCastException.
        this.mAnimationDrawable = ((AnimationDrawable) localImageView.getDrawable());
        setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        addView(this.mContainer);
        // The footer stays hidden until setState(STATE_LOADING).
        setVisibility(GONE);
        measure(-2, -2);
        this.mMeasuredHeight = getMeasuredHeight();
    }

    public void setState(int state) {

        switch (state) {
            // The footer is hidden here, so this text shows only if it is made visible again; a
            // later STATE_LOADING replaces it.
            case STATE_NOMORE:
                this.mTextView.setText(R.string.nomore_loading);
                this.mAnimationDrawable.stop();
                setVisibility(GONE);
                break;
            case STATE_COMPLETE:
                this.mTextView.setText(R.string.listview_loading);
                this.mAnimationDrawable.stop();
                setVisibility(GONE);
                break;
            case STATE_LOADING:
                this.mAnimationDrawable.start();
                this.mTextView.setText(R.string.listview_loading);
                setVisibility(VISIBLE);
                break;
        }
    }
}
