// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the selected title; the
// navigator gives it the titles' left/right edges and the page position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Unlike MagicIndicator's, this takes edge arrays, not PositionData, and has no
 * onPageScrollStateChanged.
 */
public interface IPagerIndicator {
    void onPositionDataProvide(int[] lefts, int[] rights);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
