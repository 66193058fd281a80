/*
 * Builds popup menus anchored to views. A static "more" menu dims its Activity's window while open
 * and reports which item was clicked as 0, 1 or 2. An instance owns two reusable PopupWindow
 * objects that the comment, share, copy and delete-share menus fill with fresh content on each
 * call. All of their items route through one click handler, which turns the view id into an action
 * code for CommentPopWindowListener and then closes both popups. Static listener fields are shared
 * by all callers, and MonClickListener reads clickListener from them at click time.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;

public class PopUpManger {
    public static PopupWindow currentPopup;
    public static OnDismissListener dismissListener;
    /**
     * Static, so one listener serves every instance and caller, and the most recently set one
     * wins.
     */
    public static onClickListener clickListener;
    /**
     * Receives the action codes produced by menuClickListener.
     */
    private CommentPopWindowListener commentListener;
    /**
     * commentPopup and sharePopup are reused across calls on the same instance. The first
     * caller's Context is kept for the instance's lifetime, and later calls only swap the content view.
     */
    private PopupWindow commentPopup;//评论pop
    private PopupWindow sharePopup;//分享popup

    public static void setClickListener(onClickListener clickListener) {
        PopUpManger.clickListener = clickListener;
    }

    public static void setDismissListener(OnDismissListener dismissListener) {
        PopUpManger.dismissListener = dismissListener;
    }

    /**
     * 佛堂 更多菜单
     * @param context
     * @param parentView 菜单的parentView 位置
     */
    public static void showMoreMenu(Context context, View parentView, String[] titles, OnItemClickListener itemClickListener) {
        // A new view and a new 150dp-wide focusable PopupWindow are built on every call, so
        // nothing carries over between calls, unlike the instance popups.
        View moreView = View.inflate(context, R.layout.fotang_more_pop, null);
        final PopupWindow moreWindow = new PopupWindow(moreView, Utils.dpToPx(context, 150),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moreWindow.setOutsideTouchable(true);
        moreWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreWindow.setFocusable(true);
        // The BitmapDrawable replaces the transparent ColorDrawable set just above; the window has
        // a non-null background either way.
        moreWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出时背景变暗
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        // Dims the whole host window to half opacity while the menu is open. The cast requires
        // context to be an Activity, and the dismiss listener below restores alpha to 1.
        lp.alpha = 0.5f;
        ((Activity)context).getWindow().setAttributes(lp);
        // The menu is shifted 100px right. The y offset of -height + 40dp moves its top from the
        // anchor's bottom edge to 40dp below the anchor's top. Example: a 200px anchor at density
        // 3 gives -200 + 120 = -80.
        moreWindow.showAsDropDown(parentView, 100, -parentView.getHeight()+Utils.dpToPx(context,40));
        TextView introduce = (TextView) moreView.findViewById(R.id.lifo_introduce);
        TextView merit = (TextView)moreView.findViewById(R.id.lifo_merit);
        TextView share = (TextView) moreView.findViewById(R.id.lifo_share);
        // titles needs at least three entries: [0] labels introduce, [1] share and [2] merit,
        // matching the positions 0, 1 and 2 reported on click.
        introduce.setText(titles[0]);
        share.setText(titles[1]);
        merit.setText(titles[2]);
        introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(0);
                }
                moreWindow.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(1);
                moreWindow.dismiss();
            }
        });
        merit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(2);
                moreWindow.dismiss();
            }
        });
        // Restoring alpha here covers every way the menu closes: item clicks, outside touches and
        // back presses all end in dismiss.
        moreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时恢复背景
                WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(params);
            }
        });
    }

    public void setCommentListener(CommentPopWindowListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * 回复评论PopUp
     * @param context
     * @param parent
     */
    public void showCommentPopup(Context context, View parent) {
        View rootView = View.inflate(context, R.layout.pop_show_comment, null);
        TextView commentView = (TextView) rootView.findViewById(R.id.tv_pop_comment);
        TextView dianzanView = (TextView) rootView.findViewById(R.id.tv_pop_dianzan);
        commentView.setOnClickListener(menuClickListener);
        dianzanView.setOnClickListener(menuClickListener);
        // Created once per instance with the first caller's Context. showDeleteSharePopup lazily
        // creates the same field, so whichever method runs first builds it.
        if (commentPopup == null) {
            commentPopup = new PopupWindow(context);
            commentPopup.setOutsideTouchable(true);
            commentPopup.setFocusable(true);
            commentPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        commentPopup.setContentView(rootView);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The dianzan item and its icon are hidden, leaving only the comment item in this menu.
        dianzanView.setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_pop_dianzan).setVisibility(View.GONE);//点赞
        // Placed in absolute screen coordinates: x is the anchor's left minus 89dp, y is the
        // anchor's top minus 5dp. At density 2 with the anchor at (600, 400), that gives (422,
        // 390).
        commentPopup.showAtLocation(parent, Gravity.NO_GRAVITY,1*(location[0]-Utils.dpToPx(context,89)), location[1]-Utils.dpToPx(context,5));
    }

    /**
     * 分享PopUp
     * @param context
     * @param parent
     */
    public void showSharePopup(Context context, View parent) {
        View rootView = View.inflate(context, R.layout.pop_show_share, null);
        TextView commentView = (TextView) rootView.findViewById(R.id.tv_pop_comment);
        TextView dianzanView = (TextView) rootView.findViewById(R.id.tv_pop_dianzan);
        TextView shareView = (TextView) rootView.findViewById(R.id.tv_pop_share);
        TextView collectionView = (TextView) rootView.findViewById(R.id.tv_pop_collection);
        commentView.setOnClickListener(menuClickListener);
        dianzanView.setOnClickListener(menuClickListener);
        collectionView.setOnClickListener(menuClickListener);
        shareView.setOnClickListener(menuClickListener);
        // showCopyPopup uses this same field, so the share and copy menus share one PopupWindow,
        // and the latest call's content replaces the earlier one.
        if (sharePopup == null) {
            sharePopup = new PopupWindow(context);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setFocusable(true);
            sharePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        sharePopup.setContentView(rootView);
        int vHeight = parent.getHeight();
        int screenWidth = Utils.getScreenSize(context).x;
        // xoff is measured from the anchor's left edge; on a 1080px-wide screen at density 3 it is
        // (1080 − 900)/2 = 90px. A yoff of −vHeight lifts the popup so its top aligns with the
        // anchor's top instead of its bottom.
        sharePopup.showAsDropDown(parent, (screenWidth-Utils.dpToPx(context,300))/2, -vHeight);
    }

    /**
     * 复制评论PopUp
     * @param context
     * @param parent
     */
    public void showCopyPopup(Context context, View parent) {
        View rootView = View.inflate(context, R.layout.pop_show_copy, null);
        TextView copyTextView = (TextView) rootView.findViewById(R.id.tv_pop_copy);
        copyTextView.setOnClickListener(menuClickListener);
        if (sharePopup == null) {
            sharePopup = new PopupWindow(context);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setFocusable(true);
            sharePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        sharePopup.setContentView(rootView);
        // Default drop-down placement: just below the anchor's bottom-left corner.
        sharePopup.showAsDropDown(parent);
    }

    /**
     * 删除和分享
     * @param context
     * @param parent
     */
    public void showDeleteSharePopup(Context context, View parent) {
        View rootView = View.inflate(context, R.layout.pop_show_del_and_share, null);
        TextView deleteView = (TextView) rootView.findViewById(R.id.tv_pop_delete);
        TextView shareView = (TextView) rootView.findViewById(R.id.tv_pop_share);
        deleteView.setOnClickListener(menuClickListener);
        shareView.setOnClickListener(menuClickListener);
        // Shares commentPopup with showCommentPopup, so on one instance the latest call's content
        // replaces the other menu's.
        if (commentPopup == null) {
            commentPopup = new PopupWindow(context);
            commentPopup.setOutsideTouchable(true);
            commentPopup.setFocusable(true);
            commentPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        commentPopup.setContentView(rootView);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int vHeight = parent.getHeight();
        // The popup's top-left corner, not its centre, lands on the anchor's centre: an anchor at
        // (100, 200) sized 400×80 gives (300, 240).
        int vWidth = parent.getWidth();
        //显示在 parent 的中心点
        commentPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]+vWidth/2, location[1]+vHeight/2);
    }


    /**
     * 回复评论菜单点击
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Action codes: 1 collection, 2 comment, 3 dianzan, 4 share, 5 delete. Any other id
            // leaves 0, which is still passed on to the listener.
            int action = 0;
            switch (v.getId()) {
                case R.id.tv_pop_collection://收藏
                    action = 1;
                    break;
                case R.id.tv_pop_comment://评论
                    action=2;
                    break;
                case R.id.tv_pop_dianzan://点赞
                    action = 3;
                    break;
                case R.id.tv_pop_share://分享
                    action=4;
                    break;
                case R.id.tv_pop_delete://移除或者删除
                    action=5;
                    break;
            }
            // The listener runs before the popups close. Both fields are dismissed because the
            // handler does not track which menu was clicked.
            if (commentListener != null) {
                commentListener.onCommentAction(action);
            }
            if (sharePopup != null)
                sharePopup.dismiss();
            if (commentPopup != null)
                commentPopup.dismiss();
        }
    };

    /**
     * Receives the codes 0–5 produced by menuClickListener.
     */
    public interface CommentPopWindowListener {
        public void onCommentAction(int action);
    }

    /**
     * Receives 0, 1 or 2 from showMoreMenu, in the same order as titles.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Called through MonClickListener with the position that listener was built with.
     */
    public interface onClickListener {
        void onClick(int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Click handler bound to a fixed position and PopupWindow. It passes the position to the
     * static clickListener, read at click time so the latest listener set gets it, then dismisses
     * the window if one was given.
     */
    private static class MonClickListener implements View.OnClickListener {
        private PopupWindow p;
        private int index;

        public MonClickListener(PopupWindow p, int position) {
            super();
            this.p = p;
            this.index = position;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(index);
            }
            if (p != null) {
                p.dismiss();
            }
        }
    }
}
