/*
 * Draws lyric rows as centered text, starting at the vertical middle and going down one row per
 * 1.8 text heights until it passes the bottom edge. setLrcData replaces the rows and asks for a
 * redraw.
 */
package britenex.buddha.view.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词显示：各行居中排列；没有歌词时显示 "暂无歌词"
 */
public class LrcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LrcRow> rows = new ArrayList<>();

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFFFFFFFF);
        // scaledDensity makes the 15 sp size follow the user's font-size setting as well as screen
        // density.
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLrcData(List<LrcRow> data) {
        rows.clear();
        if (data != null) {
            // Copies the entries, so later edits to the caller's list do not change what is drawn;
            // null just clears the view.
            rows.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = paint.getTextSize() * 1.8f;
        float x = getWidth() / 2f;
        if (rows.isEmpty()) {
            canvas.drawText("暂无歌词", x, getHeight() / 2f, paint);
            return;
        }
        float y = getHeight() / 2f;
        for (LrcRow row : rows) {
            // y is a text baseline; drawing stops once it falls below the view, so only rows from
            // the first one down to the bottom edge are drawn.
            if (y > getHeight()) {
                break;
            }
            canvas.drawText(row.getRowData(), x, y, paint);
            y += lineHeight;
        }
    }
}
