package com.dravetra.carouselbanner.base;

import android.support.v7.widget.RecyclerView;

import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;

import java.util.List;

/**
 * Adapter presents the image list as an endless loop; adapter positions are never image indexes
 * directly.
 */
public abstract class BaseBannerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<String> images;
    protected OnCarouselItemClickListener itemClickListener;

    public BaseBannerAdapter(List<String> images, OnCarouselItemClickListener itemClickListener) {
        this.images = images;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // positions wrap around the image list so the banner can loop
        List<String> list = this.images;
        // Position modulo size maps any adapter position back to an image, e.g. position 7 with 3
        // images shows index 1.
        String url = list.get(position % list.size());
        holder.bind(url, position % this.images.size(), this.itemClickListener);
    }

    /**
     * With two or more images the count is Integer.MAX_VALUE; an empty list yields zero items, so
     * the modulo never runs.
     */
    @Override
    public int getItemCount() {
        // with two or more images the banner scrolls endlessly
        return this.images.size() < 2 ? this.images.size() : Integer.MAX_VALUE;
    }
}
