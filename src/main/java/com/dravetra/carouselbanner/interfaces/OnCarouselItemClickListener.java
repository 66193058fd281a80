package com.dravetra.carouselbanner.interfaces;

/**
 * Told which banner image was tapped: its index in the image list and its url.
 */
public interface OnCarouselItemClickListener {
    void onItemClick(int position, String url);
}
