// Stand-in for meetsl SCardView: a card frame with rounded corners and a white background.
package com.meetsl.scardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SCardView extends FrameLayout {
    public SCardView(Context context) {
        this(context, null);
    }

    /**
     * Card attributes in attrs are ignored; without a background, the card is white with 4dp
     * corners.
     */
    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
            setBackground(card);
        }
        setElevation(2 * context.getResources().getDisplayMetrics().density);
    }
}
