/*
 * Stand-in for Banner 1.x's OnBannerListener (com.youth.banner), which no registry here serves:
 * told the position (from 0) of the image tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
