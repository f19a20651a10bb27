/*
 * Stand-in for LRecyclerView's LRecyclerViewAdapter (com.github.jdsjlzx), which no registry here
 * serves. It shows the rows of the screen's adapter between two status rows: a refresh header at
 * position 0 (visible only while refreshing) and a footer at the end (the load-more hint, when
 * LRecyclerView gives one). The wrapped adapter still sees its own positions.
 */
package com.github.jdsjlzx.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The library's adapter also takes extra header and footer views and item click listeners through
 * its own methods. This stub has none of those, so it always shows exactly two status rows around
 * the inner rows. Its count is therefore the inner count plus 2, and an empty inner adapter gives
 * 2.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter innerAdapter;
    private boolean refreshing;
    private int arrowRes;
    private String footerText;

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        });
    }

    int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    void setHeaderState(boolean refreshing, int arrowRes) {
        if (this.refreshing == refreshing && this.arrowRes == arrowRes) {
            return;
        }
        this.refreshing = refreshing;
        this.arrowRes = arrowRes;
        notifyItemChanged(0);
    }

    void setFooterText(String text) {
        if (text == null ? footerText == null : text.equals(footerText)) {
            return;
        }
        footerText = text;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return innerAdapter.getItemViewType(position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            if (viewType == TYPE_HEADER) {
                ImageView arrow = new ImageView(parent.getContext());
                arrow.setPadding(padding, padding, padding, padding);
                frame.addView(arrow, center);
                frame.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(center));
            } else {
                TextView hint = new TextView(parent.getContext());
                hint.setPadding(padding, padding, padding, padding);
                frame.addView(hint, center);
            }
            return new StatusHolder(frame);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StatusHolder) {
            bindStatus((StatusHolder) holder, position == 0);
        } else {
            innerAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof StatusHolder) {
            bindStatus((StatusHolder) holder, position == 0);
        } else {
            innerAdapter.onBindViewHolder(holder, position - 1, payloads);
        }
    }

    private void bindStatus(StatusHolder holder, boolean header) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (header) {
            ImageView arrow = (ImageView) frame.getChildAt(0);
            View progress = frame.getChildAt(1);
            if (arrowRes != 0) {
                arrow.setImageResource(arrowRes);
            }
            arrow.setVisibility(refreshing && arrowRes != 0 ? View.VISIBLE : View.GONE);
            progress.setVisibility(refreshing && arrowRes == 0 ? View.VISIBLE : View.GONE);
        } else {
            TextView hint = (TextView) frame.getChildAt(0);
            hint.setText(footerText);
            hint.setVisibility(footerText != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The status rows take a whole line of a grid; the other cells keep their own spans.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position - 1);
                }
            });
        }
    }

    private static class StatusHolder extends RecyclerView.ViewHolder {
        StatusHolder(View itemView) {
            super(itemView);
        }
    }
}
