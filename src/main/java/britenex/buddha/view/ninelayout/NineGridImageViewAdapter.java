/*
 * Supplies NineGridImageView with its cells: it builds each ImageView, loads an item into it and
 * receives taps with the tapped index and the whole list.
 */
package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片的显示与点击
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T item);

    /**
     * 点击第 index 张图片；默认不做事
     */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the square cell, cropping the edges rather than leaving empty bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
