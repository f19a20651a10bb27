/*
 * Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx), which no registry here
 * serves: told when the list is pulled down or LRecyclerView.forceToRefresh() is called.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
