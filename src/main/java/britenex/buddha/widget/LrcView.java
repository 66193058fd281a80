/*
 * Draws a list of lyric lines centred horizontally, with the line at index highlighted at the
 * vertical middle and the others stacked above and below at a fixed line height. The caller sets
 * the list and index; when nothing can be drawn at index, the view shows a placeholder string
 * instead.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LrcContent;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends TextView {
    private List<LrcContent> lrcList = new ArrayList<>();//歌词列表
    private int index = 0;// 歌词检索值
    private float viewWidth, viewHeight;//宽和高
    private float textSize = 38;//歌词的字体大小
    private Paint mainPaint = null;//选中歌词画笔
    private Paint textPaint = null;//非选中歌词画笔
    private float lineHeight = 70;//每一行歌词的高度

    public LrcView(Context context) {
        super(context);
        init();
    }

    /**
     * Height comes from the screen height minus 115 dp of fixed margins, not from the view's
     * measured size; only the width is taken from onSizeChanged.
     */
    private void init() {
        setFocusable(true);

        //获取歌词显示区域的高度
        viewHeight = Utils.getScreenSize(getContext()).y - Utils.dpToPx(
                getContext(), 47F) - Utils.dpToPx(getContext(), 50F) - Utils
                .dpToPx(getContext(), 3F) - Utils.dpToPx(getContext(), 15F);

        //选中歌词高亮画笔
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setTextAlign(Paint.Align.CENTER);

        //普通歌词画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;
        }

        //选中歌词颜色
        mainPaint.setColor(Color.argb(210, 251, 248, 29));

        //非选中歌词颜色
        textPaint.setColor(Color.argb(140, 255, 255, 255));

        //高亮歌词
        mainPaint.setTextSize(textSize + 0);
        mainPaint.setTypeface(Typeface.SERIF);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);

        // An empty or null list, or an index outside it, throws from get and lands in the catch,
        // which shows the placeholder text.
        try {
            setText("");

            //绘制中间选择歌词
            canvas.drawText(lrcList.get(index).getLrcStr(), viewWidth / 2,
                    (viewHeight / 2), mainPaint);

            //currentPosition表示绘制的歌词的y坐标
            float currentPosition = viewHeight / 2;

            for (int i = index - 1; i >= 0; i--) {
                //currentPosition 不断地减去对应的高度
                currentPosition -= lineHeight;

                //绘制index之前的歌词
                canvas.drawText(lrcList.get(i).getLrcStr(), viewWidth / 2,
                        currentPosition, textPaint);
            }

            currentPosition = viewHeight / 2;
            for (int i = index + 1; i < lrcList.size(); i++) {

                //绘制index之后的歌词
                currentPosition += lineHeight;
                canvas.drawText(lrcList.get(i).getLrcStr(), viewWidth / 2,
                        currentPosition, textPaint);
            }

        } catch (Exception e) {
            //没有可绘制的歌词时显示提示
            setText(getContext().getString(R.string.no_lrc));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    /**
     * Does not invalidate; the caller must trigger a redraw for the new highlight to show.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setmLrcList(List<LrcContent> mLrcList) {
        this.lrcList = mLrcList;
    }

    public LrcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
