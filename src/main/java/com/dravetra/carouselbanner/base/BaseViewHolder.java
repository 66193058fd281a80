/*
 * Loads one slide's image URL into the holder's ImageView through Banner's shared image factory
 * and, when given a listener, reports clicks with the slide's position and URL.
 */
package com.dravetra.carouselbanner.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dravetra.carouselbanner.Banner;
import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not assigned here; it must be set before bind runs.
     */
    protected ImageView imageView;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final String url, final int position, final OnCarouselItemClickListener listener) {
        Banner.getImageFactory().onLoadFactory(url, this.imageView);
        if (listener != null) {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter passes a position already wrapped into the image list's range.
                    listener.onItemClick(position, url);
                }
            });
        }
    }
}
