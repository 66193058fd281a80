/*
 * Gives NineGridlayout its cell count and one view per position, with the item, id and image
 * address behind each. Subclasses read the context and the media list passed to the constructor.
 */
package britenex.buddha.view.ninelayout.w4lle;

import android.content.Context;
import android.view.View;

import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.List;

/**
 * NineGridlayout 的数据：每格一个 View 和它的图片地址
 */
public abstract class NineGridAdapter {

    protected final Context context;
    protected final List<MediasItem> list;

    public NineGridAdapter(Context context, List<MediasItem> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    /**
     * NineGridlayout passes null as convertView, so a new view is returned for each call.
     */
    public abstract View getView(int position, View convertView);

    public abstract String getUrl(int position);
}
