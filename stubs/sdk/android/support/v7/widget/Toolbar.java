// Stands in for the Android support library class android.support.v7.widget.Toolbar: the framework
// Toolbar (title, navigation icon, menu) under the support name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the support Toolbar, which is its own ViewGroup, this one extends the framework Toolbar.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
