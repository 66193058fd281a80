/*
 * Draws group headers for a RecyclerView laid out by a LinearLayoutManager. A row gets a 40dp band
 * above it when its title differs from the previous row's, and the first visible row's title is
 * drawn as a pinned header on top. Adapter position p maps to groupList index p-1, so position 0
 * never gets a header. getItemOffsets reserves the gap, onDraw paints the band into it, and
 * onDrawOver paints the pinned copy, pushing it up as the next group arrives. All three share one
 * Paint and Rect, and report exceptions through ExCatch.catchUpLoad.
 */
package britenex.buddha.widget.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import java.util.List;

public class TitleItemDecoration  extends RecyclerView.ItemDecoration {

    private static final String TAG = "TitleItemDecoration";

    //标题的高度
    private int titleHeight;

    private static int backgroundColor = Color.parseColor("#FFF7F6F2");
    private static int textColor = Color.parseColor("#ff666666");
    /**
     * Static, so each new instance overwrites it for all instances, though only the paint set up
     * in the constructor reads it.
     */
    private static int textSize;

    /**
     * Stored by reference, so later changes to the list show on the next layout or draw.
     */
    private List<DtoGroupSimpleInfo> groupList;

    private Paint paint;
    private Rect textBounds;
    private Context context;

    /**
     * @param groupData 用于判断导航栏显示
     */
    public TitleItemDecoration(Context context, List<DtoGroupSimpleInfo> groupData) {
        this.groupList = groupData;
        paint = new Paint();
        textBounds = new Rect();
        this.context=context;
        //把40dp转为以像素为单位；设置标题字体大小
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, context.getResources().getDisplayMetrics());
        //设置字体
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    /**
     * 绘制item头部的标题
     */
    private void drawTitle(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        try{
			//修改颜色
			paint.setColor(backgroundColor);
			// The band fills the gap reserved by getItemOffsets, from titleHeight above the
			// child's top margin down to that margin.
			canvas.drawRect(left, child.getTop() - params.topMargin
					- titleHeight, right, child.getTop() - params.topMargin, paint);
			paint.setColor(textColor);
			//把文字绘制到”分组“上的中央
			paint.getTextBounds(
					groupList.get(position).itemTitle,
					0, groupList.get(position).itemTitle.length(), textBounds);
			// The baseline sits (titleHeight/2 - textHeight/2) above the band's bottom. With a
			// 40px band and 14px-tall text, that is 13px above the bottom, which roughly centres
			// the text.
			canvas.drawText(groupList.get(position).itemTitle, child.getPaddingLeft()
					+ Utils.dpToPx(this.context,10), child.getTop() - params.topMargin
					- (titleHeight/2 - textBounds.height()/2), paint);
		}catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
		try{
			int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
					.getViewLayoutPosition();
			 // Position 0 and positions past the list keep whatever offsets the superclass set.
			 if (null != groupList && groupList.size() > 0 && position > 0
						&& position <= groupList.size()
						&& null != groupList.get(position - 1)) {
				// Later rows need a header only when their non-null title differs from the row
				// before. For example, titles A, A, B reserve space at positions 1 and 3.
				if (position == 1) {
					//第一个总是做title
					outRect.set(0, titleHeight, 0, 0);
				} else {
					if (groupList.get(position - 1).itemTitle != null
							&& !groupList
							.get(position - 1).itemTitle.equals(groupList
									.get(position - 2).itemTitle)) {
						outRect.set(0, titleHeight, 0, 0);
					} else {
						outRect.set(0, 0, 0, 0);
					}
				}
			}
		}catch (Exception e) {
			ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
		try{
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();
			final int childCount = parent.getChildCount();
			RecyclerView.LayoutParams params;
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				params = (RecyclerView.LayoutParams) child.getLayoutParams();
				final int position = params.getViewLayoutPosition();
				// This must follow the same rule as getItemOffsets, or a band would cover the row
				// above or a reserved gap would stay empty.
				if (position > 0 && position <= groupList.size()) {
					if (position == 1) {
						drawTitle(c, left, right, child, params, position - 1);
					} else {

						if (groupList.get(position - 1).itemTitle != null
								&& !groupList.get(position - 1).itemTitle
								.equals(groupList.get(position - 2).itemTitle)
								) {
							drawTitle(c, left, right, child, params, position - 1);
						}
					}

				}
			}
		}catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

		try {
			// Any other layout manager throws a ClassCastException here, which the catch below
			// reports.
			int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

			if (pos == -1) {
				return;
			}
			if (null != groupList && groupList.size() > 0 && pos > 0
					&& pos <= groupList.size()) {
				String tag = groupList.get(pos - 1).itemTitle;
				// This is the first visible row; its bottom decides whether the pinned header is
				// pushed up.
				View child = parent.findViewHolderForLayoutPosition(pos).itemView;
				//判断是否下一个第一个要显示的item语上面的title相同
				boolean flag = false;
				// When the next row starts a new group and this row's bottom rises above
				// titleHeight, the header moves up by the difference. For example, a bottom at
				// 25px with a 40px band gives a translation of -15px.
				if (pos + 1 <= groupList.size() && null != tag && !tag.equals(groupList
						.get(pos).itemTitle)) {
					if ((child.getHeight() + child.getTop()) < titleHeight) {
						c.save();
						flag = true;
						c.translate(0, child.getHeight() + child.getTop()
								- titleHeight);
					}
				}
				paint.setColor(backgroundColor);
				// Drawn at the parent's top padding rather than at the child, so it stays put
				// while rows scroll beneath it.
				c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
						parent.getRight() - parent.getPaddingRight(),
						parent.getPaddingTop() + titleHeight, paint);
				paint.setColor(textColor);
				paint.getTextBounds(tag, 0, tag.length(), textBounds);
				c.drawText(tag, child.getPaddingLeft()
								+ Utils.dpToPx(this.context,10), parent.getPaddingTop()
								+ titleHeight
								- (titleHeight / 2 - textBounds.height() / 2),
						paint);

				// Restores only when save was called, keeping save and restore paired.
				if (flag)
					c.restore();
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}

    }

    public class TitleItemBean {
        public String title="";
    }


}
