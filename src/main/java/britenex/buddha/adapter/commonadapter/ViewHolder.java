/*
 * Wraps one inflated row view and caches its child views by id, so repeated lookups skip
 * findViewById. obtain either inflates a new row and stores the holder in the row's tag, or takes
 * an existing row and recovers the holder stored in that tag. getView fills the cache on the first
 * request for an id. Each chained setter resolves a child through getView, casts it to the widget
 * type it needs, applies one property and returns this.
 */
package britenex.buddha.adapter.commonadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View convertView;
    /**
     * Maps view id to child view. A lookup that found nothing is stored as null, which reads back
     * as null, so the next getView for that id searches again.
     */
    private SparseArray<View> views;
    private int layoutId;
    private int position;

    /**
     * Leaves context, convertView and the cache null, so getView and the setters only work on
     * holders built by the four-argument constructor or obtain.
     */
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder(Context context, View itemView, ViewGroup parent,int position) {
        super(itemView);
        this.context=context;
        this.convertView=itemView;
        this.position=position;
        views=new SparseArray<>();
        // The tag is what obtain's else branch casts back; a reused view whose tag is not a
        // ViewHolder fails that cast.
        convertView.setTag(this);
    }

    /**
     * 当convertView有复用时，复用converView的资源。
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position){
        if(convertView == null) {
            // attachToRoot false uses the parent only for layout params and does not add the view,
            // leaving that to the RecyclerView.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder(context, convertView, parent, position);
            // Only set on newly inflated holders; a holder recovered from a tag keeps whatever
            // layoutId it already had.
            holder.layoutId = layoutId;
            return holder;

        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder ;
        }
    }
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置控件是否可见
     */
    public ViewHolder setVisible(int viewId, boolean isVisible){
        View view=getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(isVisible? View.VISIBLE:View.GONE);
        return this;
    }

    /**
     * getter方法
     */
    public View getConvertView() {
        return convertView;
    }
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * The cast is unchecked: T is inferred from the caller's target type, so asking for the wrong
     * widget type throws ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if(view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 为TextView设置链接，使其可以点击
     */
    public ViewHolder addLinks(int viewId){
        TextView view = getView(viewId);
        // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the text
        // into clickable spans.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setAlpha2(int viewId, float value) {
        // View.setAlpha exists from API 11. Older versions get a zero-length AlphaAnimation that
        // keeps its end value, which gives the same visible result.
        if (Build.VERSION.SDK_INT >= 11) {
            getView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }
    public ViewHolder setBackgroundColor3(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }
    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setChecked2(int viewId, boolean isChecked) {
        // Casts to the Checkable interface, so any checkable widget with this id works, not only
        // one class.
        Checkable view = (Checkable)getView(viewId);
        view.setChecked(isChecked);
        return this;
    }
    public ViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }
    public ViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView imageView =getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }
    public ViewHolder setImageResource3(int viewId, int imageResourceId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imageResourceId);
        return this;
    }
    public ViewHolder setMax2(int viewId, int max) {
        ProgressBar view =getView(viewId);
        view.setMax(max);
        return this;
    }
    public ViewHolder setOnClickListener3(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
        return this;
    }
    public ViewHolder setOnLongClickListener3(int viewId, View.OnLongClickListener longClickListener) {
        getView(viewId).setOnLongClickListener(longClickListener);
        return this;
    }
    public ViewHolder setOnTouchListener3(int viewId, View.OnTouchListener touchListener) {
        getView(viewId).setOnTouchListener(touchListener);
        return this;
    }


    public ViewHolder setProgress2(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view =getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 100, setting progress 150 first would leave 100, even after max became
        // 200.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }
    public ViewHolder setRating2(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }
    public ViewHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view= getView(viewId);
        // Same order as setProgressAndMax, so the rating is not clamped against the old max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }
    public ViewHolder setViewTag(int viewId, int key, Object value) {
        View view =getView(viewId);
        // View.setTag(int, Object) rejects a key that is not an application resource id and throws
        // IllegalArgumentException.
        view.setTag(key, value);
        return this;
    }

    public ViewHolder setTag2(int viewId, Object value) {
        View view = getView(viewId);
        view.setTag(value);
        return this;
    }

    public ViewHolder setText3(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
    public ViewHolder setTextColor3(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // textColorRes is a color resource id resolved through the Resources object; a raw ARGB
        // value passed here fails that lookup.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public ViewHolder setTypeface(Typeface typeface, int ...viewIds){
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // ORs the subpixel flag into the existing paint flags, so flags already set stay set.
            // An empty viewIds list changes nothing.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

}
