/*
 * Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx), which no registry here
 * serves: told when the list is scrolled to its last row or LRecyclerView.loadMore() is called.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
