/*
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore), which no registry
 * here serves: the screen overrides onRefresh, which the layout calls when a refresh starts.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
