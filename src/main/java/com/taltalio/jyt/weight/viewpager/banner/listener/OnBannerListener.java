/*
 * Callback for a banner item click, given that item's position.
 */
package com.taltalio.jyt.weight.viewpager.banner.listener;

public interface OnBannerListener {
    /**
     * 点击回调
     * @param position
     */
    void onBannerClick(int position);
}
