/*
 * Stand-in for Banner 1.x's Transformer (com.youth.banner), which no registry here serves: the
 * page animation given to Banner.setBannerAnimation. Default is the plain ViewPager slide.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer implements ViewPager.PageTransformer {
    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
