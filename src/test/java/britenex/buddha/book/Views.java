package britenex.buddha.book;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Finds the view that shows a text anywhere under a screen's view (list rows, pager pages).
 */
public final class Views {
    private Views() {
    }

    /**
     * Depth-first in child order, and only an exact whole-text match counts. Null when no view
     * shows the text.
     */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The list row (the child of the RecyclerView or ListView) that shows the text.
     */
    public static View rowWithText(View root, String text) {
        // If the text is missing, row is null and the loop fails at once.
        View row = withText(root, text);
        // If no list holds the text, the climb ends in a cast failure, since the top view's parent
        // is not a View.
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Whether the view shows whole inside the shown bounds of the list that holds it.
     */
    public static boolean wholeInList(View view) {
        View list = (View) view.getParent();
        while (!(list instanceof RecyclerView || list instanceof AbsListView)) {
            list = (View) list.getParent();
        }
        Rect shown = new Rect();
        Rect listShown = new Rect();
        // The view's shown part must lie inside the list's shown part and be the view's full size,
        // so a row cut off at the list's edge is not whole.
        return view.getGlobalVisibleRect(shown) && list.getGlobalVisibleRect(listShown) && listShown.contains(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }
}
