/*
 * LinearLayout that inflates translate_book_layout into itself when built, so its book slots and
 * title views can be looked up right after construction.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import britenex.buddha.R;

public class TranslateBookLayout extends LinearLayout {


    public TranslateBookLayout(Context context) {
        this(context,null);
    }

    public TranslateBookLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.translate_book_layout, this);
    }
}
