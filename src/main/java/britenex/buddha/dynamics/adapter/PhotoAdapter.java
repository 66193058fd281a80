/*
 * Supplies grid cells for a list of NineImageBean items, each cell showing one image with rounded
 * corners of radius 5. The constructor stores the caller's list itself rather than a copy, so
 * getCount and getView read whatever that list holds when they run. Cells are reused through a
 * ViewHolder kept in the view tag. An item whose url is empty is drawn as the add-picture icon
 * instead of a loaded photo.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.ninelayout.NineImageBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private List<NineImageBean> photos = new ArrayList<>();
    private Context context;
    public PhotoAdapter(Context context, List<NineImageBean> pht) {
        this.photos = pht;
        this.context = context;
    }


    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final NineImageBean nineImageBean = photos.get(position);
        // Inflation and the findViewById lookup happen only when no recycled view is offered; a
        // reused view brings its holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_published_grida, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is made visible on every bind, whichever branch follows.
        holder.imageView.setVisibility(View.VISIBLE);
        // An empty url marks the "add picture" placeholder cell
        if (TextUtils.isEmpty(nineImageBean.getUrl())){
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.icon_addpic_unfocused_1, holder.imageView, new GlideRoundTransform(context,5));
        } else {
            // Real photos get the same rounded transform as the add icon, plus a flat
            // ColorDrawable parsed from the hex string and passed to the loader.
            ImageLoadingManage.loadTransformedWithDrawable(context, nineImageBean.getUrl(), holder.imageView, new ColorDrawable(Color.parseColor("#f5f5f5")), new GlideRoundTransform(context,5));
        }

        return convertView;
    }


    /**
     * Holds the single ImageView a cell needs, so recycled cells skip the lookup.
     */
    public class ViewHolder {
        public ImageView imageView;
    }
}
