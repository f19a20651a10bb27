/*
 * Web view client for the product detail page. After each page load, it gives the activity's
 * description web view a fixed height equal to its content.
 */
package com.velderex.adapp.ui.surname_activity;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ShopDetailsWebViewClient extends WebViewClient {

    final MainShopDetailsActivity activity;

    ShopDetailsWebViewClient(MainShopDetailsActivity activity) {
        this.activity = activity;
    }

    // Resizes the web view to its measured content height once the page has loaded
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.iv_big.post(() -> {
            // post runs this after the pending layout, and measuring with 0 specs (UNSPECIFIED)
            // lets the view report its full content height.
            activity.iv_big.measure(0, 0);
            int height = activity.iv_big.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = activity.iv_big.getLayoutParams();
            layoutParams.height = height;
            activity.iv_big.setLayoutParams(layoutParams);
        });
    }

}
