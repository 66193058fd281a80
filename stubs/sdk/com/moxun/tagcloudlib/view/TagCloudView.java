// Stand-in for moxun TagCloudView: the adapter's tag views spread over a slowly turning sphere,
// nearer tags larger and clearer; a tap on a tag goes to the OnTagClickListener.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, dragging does not turn the sphere, and XML attributes such as radius, speed
 * and colours are ignored. getPopularity and onThemeColorChanged are never called, so tags show
 * depth only through scale and alpha, not theme colour.
 */
public class TagCloudView extends ViewGroup {
    private static final long FRAME_MS = 50;

    private TagsAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private double[][] points = new double[0][];
    private double angle;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            angle += 0.01;
            requestLayout();
            if (turning) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataSetChanged(new Runnable() {
            @Override
            public void run() {
                buildTags();
            }
        });
        buildTags();
    }

    private void buildTags() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        points = new double[count][];
        for (int i = 0; i < count; i++) {
            // spread the tags evenly over a unit sphere
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            double r = Math.sqrt(Math.max(0, 1 - y * y));
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new double[]{Math.cos(phi) * r, y, Math.sin(phi) * r};
            View tag = adapter.getView(getContext(), i, this);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onItemClick(TagCloudView.this, v, position);
                    }
                }
            });
            addView(tag);
        }
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turning = true;
        postDelayed(turn, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        turning = false;
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        double radius = Math.min(width, height) / 2.0 * 0.8;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            double x = points[i][0] * cos + points[i][2] * sin;
            double z = -points[i][0] * sin + points[i][2] * cos;
            double y = points[i][1];
            float depth = (float) ((z + 2) / 3);
            int cx = (int) (width / 2.0 + x * radius);
            int cy = (int) (height / 2.0 + y * radius);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
            child.setScaleX(depth);
            child.setScaleY(depth);
            child.setAlpha(Math.max(0.3f, depth));
            child.setTranslationZ((float) z);
        }
    }
}
