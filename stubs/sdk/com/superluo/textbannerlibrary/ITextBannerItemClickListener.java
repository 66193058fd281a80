// Stand-in for superluo TextBannerView's ITextBannerItemClickListener: told which line was tapped.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
