// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuRecyclerView: a RecyclerView with header
// rows whose item rows open a menu of buttons from the SwipeMenuCreator when swiped sideways
// (swipe left: right menu, swipe right: left menu); a tap on a button goes to the
// SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private static final int HEADER_TYPE_BASE = -100000;

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter wrapper;
    private PopupWindow openMenu;
    private final int touchSlop;
    private float downX;
    private float downY;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    public void smoothCloseMenu() {
        if (openMenu != null) {
            // Closes at once with no animation, unlike the library, which scrolls the open menu
            // shut.
            openMenu.dismiss();
            openMenu = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && swipeMenuCreator != null) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                View row = findChildViewUnder(downX, downY);
                // In this stub the whole menu pops up at once over the row in a PopupWindow as
                // soon as a sideways move passes the touch slop; in the library the menu slides
                // out of the row under the finger and can be dragged back.
                if (row != null && openMenuFor(row, dx < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION)) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean openMenuFor(View row, final int direction) {
        int position = getChildAdapterPosition(row);
        if (position == NO_POSITION || position < headers.size() || wrapper == null) {
            return false;
        }
        final int itemPosition = position - headers.size();
        SwipeMenu left = new SwipeMenu(LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(RIGHT_DIRECTION);
        swipeMenuCreator.onCreateMenu(left, right, wrapper.getItemViewType(position));
        SwipeMenu menu = direction == RIGHT_DIRECTION ? right : left;
        if (!menu.hasMenuItems()) {
            return false;
        }
        smoothCloseMenu();
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int totalWidth = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            button.setBackgroundColor(item.getBackgroundColor());
            // A width of zero or below, such as the WRAP_CONTENT default, becomes the row height
            // here, and every button fills the row's height; the library passes the item's own
            // width and height to the button's layout.
            int width = item.getWidth() > 0 ? item.getWidth() : row.getHeight();
            totalWidth += width;
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeMenuItemClickListener != null) {
                        swipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(new Runnable() {
                            @Override
                            public void run() {
                                smoothCloseMenu();
                            }
                        }, direction, menuPosition, itemPosition));
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        PopupWindow popup = new PopupWindow(buttons, totalWidth, Math.max(1, row.getHeight()), true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        int xOff = direction == RIGHT_DIRECTION ? row.getWidth() - totalWidth : 0;
        popup.showAsDropDown(row, xOff, -row.getHeight());
        openMenu = popup;
        return true;
    }

    /** Puts the header views before the adapter's own rows. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            this.inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int header = viewType - HEADER_TYPE_BASE;
            if (header >= 0 && header < headers.size()) {
                View view = headers.get(header);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
