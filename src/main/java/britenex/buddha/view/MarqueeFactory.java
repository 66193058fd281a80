/*
 * Abstract base whose subclasses turn one data item of type E into a row view of type T, using the
 * stored context.
 */
package britenex.buddha.view;

import android.content.Context;
import android.view.View;

/**
 * 跑马灯的行工厂：把一条数据做成一个行 View
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected final Context mContext;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);
}
