package com.dravetra.carouselbanner.interfaces;

import android.widget.ImageView;

/**
 * Loads one banner image url into its view; set once for all banners through Banner.init.
 */
public interface CarouselImageFactory {
    /**
     * Every page of a banner binds into the same single ImageView.
     */
    void onLoadFactory(String url, ImageView imageView);
}
