// Stand-in for MagicIndicator's LinePagerIndicator: a coloured line under the selected title, as
// wide as the title (MODE_MATCH_EDGE), its width minus the text (MODE_WRAP_CONTENT) or a set width
// (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private int[] lefts = new int[0];
    private int[] rights = new int[0];
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // Any int is accepted here, and an unknown mode draws like MODE_MATCH_EDGE; the library
        // throws IllegalArgumentException for a mode other than the three constants.
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(int[] lefts, int[] rights) {
        this.lefts = lefts;
        this.rights = rights;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    private float center(int index) {
        return (lefts[index] + rights[index]) / 2f;
    }

    private float width(int index) {
        if (mode == MODE_EXACTLY) {
            return lineWidth;
        }
        // MODE_WRAP_CONTENT also ends here with the full title width, because only title edges are
        // known; the library narrows the line to the title's text bounds.
        return rights[index] - lefts[index];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lefts.length == 0 || position >= lefts.length || lineHeight <= 0 || colors.isEmpty()) {
            return;
        }
        int next = Math.min(position + 1, lefts.length - 1);
        float c = center(position) + (center(next) - center(position)) * offset;
        float w = width(position) + (width(next) - width(position)) * offset;
        // The colour jumps from one entry to the next by position; the library blends the current
        // and next colours by the scroll offset.
        paint.setColor(colors.get(position % colors.size()));
        // yOffset stays 0 because this stub has no setter for it; the library offers setYOffset.
        float bottom = getHeight() - yOffset;
        rect.set(c - w / 2, bottom - lineHeight, c + w / 2, bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
