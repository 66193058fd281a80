/*
 * Adds no behavior to RecyclerView and only passes each of the three standard view constructors to
 * the parent, so it can be named as its own type in layouts.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BookStoreRecyclerView extends RecyclerView {
    public BookStoreRecyclerView(Context context) {
        super(context);
    }

    public BookStoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookStoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
