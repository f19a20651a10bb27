/*
 * Stand-in for Banner 1.x's BannerConfig (com.youth.banner), which no registry here serves: the
 * style and indicator place values that the screens pass to Banner.
 */
package com.youth.banner;

public class BannerConfig {
    /** Banner style: a row of dots, one per image, the current one filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator place: centred under the images (other values put it at the right). */
    public static final int CENTER = 6;
}
