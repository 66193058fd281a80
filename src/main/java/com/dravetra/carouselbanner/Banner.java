/*
 * Shows one image at a time in a single reused item view, rebinding it to an adapter position on
 * each turn. initBanner builds the adapter, the one holder and the dots, then jumps to a far
 * position. showPage binds a position and recolours the dots, and setPlaying posts or removes the
 * autoPlay runnable, which advances one position and reposts itself. A touch pauses the loop and a
 * sideways swipe past the touch slop turns one page either way. Attaching, detaching and window
 * visibility start and stop play.
 */
package com.dravetra.carouselbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravetra.carouselbanner.base.BaseBannerAdapter;
import com.dravetra.carouselbanner.base.BaseViewHolder;
import com.dravetra.carouselbanner.interfaces.CarouselImageFactory;
import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of images: one image at a time, taken from the banner adapter's endless positions,
 * turning every interval while shown and on a sideways swipe, with a dot a page marking the
 * current one. Images are loaded by the factory set once through init.
 */
public class Banner extends FrameLayout {
    /**
     * One factory for every Banner in the process; init replaces it for all of them.
     */
    private static CarouselImageFactory imageFactory;

    private final FrameLayout page;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int interval;
    private final boolean autoPlaying;
    private final boolean showIndicator;
    private final int touchSlop;
    private ImageAdapter adapter;
    /**
     * The only item view; it is null when there are no images, which makes showPage ignore every
     * call.
     */
    private BaseViewHolder holder;
    private List<String> images = new ArrayList<>();
    /**
     * An adapter position, not an image index; getCurrentItem reduces it modulo the image count.
     */
    private int currentIndex;
    /**
     * Whether autoPlay is posted; it keeps setPlaying from posting the runnable twice or removing
     * one that isn't posted.
     */
    private boolean playing;
    private float downX;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            showPage(currentIndex + 1);
            // Reposts whether or not showPage moved, so the timer keeps ticking until setPlaying
            // removes it.
            handler.postDelayed(this, interval);
        }
    };

    public static void init(CarouselImageFactory factory) {
        imageFactory = factory;
    }

    public static CarouselImageFactory getImageFactory() {
        return imageFactory;
    }

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CarouselBannerBase);
        // Turn period in milliseconds, 4000 when the attribute is not set.
        interval = a.getInt(R.styleable.CarouselBannerBase_interval, 4000);
        autoPlaying = a.getBoolean(R.styleable.CarouselBannerBase_autoPlaying, true);
        showIndicator = a.getBoolean(R.styleable.CarouselBannerBase_showIndicator, true);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        page = new FrameLayout(context);
        addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(11);
        addView(indicator, params);
    }

    /**
     * Shows the images; a tap on one goes to the listener with its index and url.
     */
    public void initBanner(List<String> urls, OnCarouselItemClickListener listener) {
        // Stops the old runnable first so it can't turn pages of the list being replaced.
        setPlaying(false);
        // A null list counts as empty; the given list itself is stored, not a copy.
        images = urls == null ? new ArrayList<String>() : urls;
        adapter = new ImageAdapter(images, listener);
        page.removeAllViews();
        holder = null;
        indicator.removeAllViews();
        // With no images holder stays null and nothing plays, since showPage ignores calls and
        // setPlaying needs more than one image.
        if (images.isEmpty()) {
            return;
        }
        holder = adapter.onCreateViewHolder(page, 0);
        page.addView(holder.itemView);
        if (showIndicator && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(5), dp(5));
                dotParams.setMargins(dp(4), dp(4), dp(4), dp(4));
                indicator.addView(dot, dotParams);
            }
        }
        // Start far from position 0 so the loop can also be turned backwards.
        showPage(images.size() > 1 ? images.size() * 10000 : 0);
        setPlaying(true);
    }

    public void initBanner(List<String> urls) {
        initBanner(urls, null);
    }

    public int getCurrentItem() {
        return images.isEmpty() ? 0 : currentIndex % images.size();
    }

    private void showPage(int index) {
        // Positions outside the adapter's range leave the page as it is.
        if (holder == null || index < 0 || index >= adapter.getItemCount()) {
            return;
        }
        currentIndex = index;
        adapter.onBindViewHolder(holder, index);
        int selected = getCurrentItem();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The dot at the image index is opaque white and the rest are translucent white; every
            // dot gets a fresh drawable on each turn.
            dot.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private void setPlaying(boolean play) {
        // Play starts only if the attribute allows it, it isn't already running and there are at
        // least two images; the first turn comes a full interval later.
        if (play && autoPlaying && !playing && images.size() > 1) {
            handler.postDelayed(autoPlay, interval);
            playing = true;
        } else if (!play && playing) {
            handler.removeCallbacks(autoPlay);
            playing = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && images.size() > 1) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                // A negative dx means the finger moved left, which shows the next position: down
                // at 300 and up at 200 gives -100, one page forward if 100 exceeds the slop. With
                // one image a swipe does nothing.
                showPage(currentIndex + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch pauses play, and release or cancel restarts it with a full delay, so the
            // next automatic turn comes one interval after the finger lifts.
            setPlaying(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPlaying(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a visible window plays; a hidden or gone window stops the runnable.
        setPlaying(visibility == VISIBLE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 11 dp at density 2.75 is 30.25, plus 0.5, cut to 30.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class ImageHolder extends BaseViewHolder {
        ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    private static class ImageAdapter extends BaseBannerAdapter<BaseViewHolder> {
        ImageAdapter(List<String> images, OnCarouselItemClickListener listener) {
            super(images, listener);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new ImageHolder(view);
        }
    }
}
