// Stand-in for superluo TextBannerView: shows one line of its list at a time, sliding up to the
// next every few seconds while started; a tap on the line goes to the click listener.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends RelativeLayout {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 1500;

    private final ViewFlipper flipper;
    private List<String> datas = new ArrayList<>();
    private ITextBannerItemClickListener listener;
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (started && datas.size() > 1) {
                flipper.showNext();
                postDelayed(this, INTERVAL_MS + ANIM_MS);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        // The attribute set goes only to the base layout and none of its values are read here. The
        // interval, animation time and black single-line text stay fixed as set in this class,
        // whereas the library's view takes such settings from its layout attributes.
        super(context, attrs);
        flipper = new ViewFlipper(context);
        flipper.setInAnimation(slide(1f, 0f));
        flipper.setOutAnimation(slide(0f, -1f));
        addView(flipper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = flipper.getDisplayedChild();
                if (listener != null && position >= 0 && position < datas.size()) {
                    listener.onItemClick(datas.get(position), position);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas == null ? new ArrayList<String>() : datas;
        flipper.removeAllViews();
        for (String data : this.datas) {
            TextView line = new TextView(getContext());
            line.setText(data);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setTextColor(Color.BLACK);
            line.setGravity(Gravity.CENTER_VERTICAL);
            flipper.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (started) {
            stopViewAnimator();
            startViewAnimator();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        if (!started) {
            started = true;
            postDelayed(next, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
