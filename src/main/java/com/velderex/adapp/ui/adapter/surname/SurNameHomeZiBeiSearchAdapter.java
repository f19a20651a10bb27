/*
 * Shows a list of SurnameHomeZiBeiZiPai entries in a RecyclerView, one row per entry with only its
 * name, and reports the tapped row's entry back through OnItemClickListener. The caller supplies
 * the list and listener at construction and can later swap the list with updateList, which rebinds
 * every row. The adapter keeps the list reference it is given rather than a copy, so the caller's
 * list is what gets read on each bind.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPai;

import java.util.ArrayList;
import java.util.List;

public class SurNameHomeZiBeiSearchAdapter extends RecyclerView.Adapter<SurNameHomeZiBeiSearchAdapter.ViewHolder> {

    /**
     * The constructor always replaces this default, so a null list passed in there or to
     * updateList makes getItemCount throw.
     */
    private List<SurnameHomeZiBeiZiPai> items = new ArrayList<>();
    private Context context;
    private int type = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemObjectClick(SurnameHomeZiBeiZiPai bean);
    }

    public SurNameHomeZiBeiSearchAdapter(Context context, List<SurnameHomeZiBeiZiPai> items,OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces the whole data set and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list.
     */
    public void updateList(List<SurnameHomeZiBeiZiPai> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_search_zibeizipai_item, null, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        // The entry is captured by the click listener below, so a tap reports the entry bound here
        // rather than one looked up at click time.
        SurnameHomeZiBeiZiPai bean = items.get(pos);
        holder.name_tv.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no listener was supplied.
                if (listener != null) {
                    listener.onItemObjectClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position, and onCreateViewHolder's second argument is really
        // that position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        public ViewHolder(View rootView) {
            super(rootView);
            this.name_tv = rootView.findViewById(R.id.name_tv);
        }
    }

}
