/*
 * Stand-in for Banner 1.x's ImageLoader (com.youth.banner), which no registry here serves: the
 * screen's code that puts one of the paths given to Banner.setImages into a page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
