/*
 * Shows groups of SurnameCemetery entries, where each RecyclerView row is a LinearLayout filled at
 * bind time with one child view per entry. Each child shows the entry's avatar, loaded with Glide,
 * and its name. A tap on any child reports that entry through OnItemClickListener. The outer list
 * comes from the constructor and is replaced through updateList, which rebinds every row.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameCemetery;

import java.util.ArrayList;
import java.util.List;

public class SurNameJiNianAdapter extends RecyclerView.Adapter<SurNameJiNianAdapter.ViewHolder> {

    private List<List<SurnameCemetery>> items = new ArrayList<>();
    private Context context;
    private int type = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SurnameCemetery bean);
    }

    public SurNameJiNianAdapter(Context context, List<List<SurnameCemetery>> items,OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    public void updateList(List<List<SurnameCemetery>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_jiazu_jinian_item, parent, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        // Each outer item is a whole group; a null group is skipped and nothing is inflated for
        // it.
        List<SurnameCemetery> list = items.get(pos);
        if(list != null){
            // Clearing first stops children from piling up when the same holder is bound again,
            // since every bind adds a fresh child per entry.
            holder.context_ll.removeAllViews();
            for(SurnameCemetery surnameCemetery : list){
                // Inflating against context_ll gives the child that container's layout parameters,
                // while attachToRoot stays false because addView below attaches it.
                View view = LayoutInflater.from(context).inflate(R.layout.activity_jiazu_jinian_item_item,holder.context_ll,false);
                ImageView image_iv = view.findViewById(R.id.image_iv);
                TextView name_tv = view.findViewById(R.id.name_tv);
                // Glide loads the avatar asynchronously into this child's own image view, using
                // the adapter's context.
                Glide.with(context).load(surnameCemetery.avatar).into(image_iv);
                name_tv.setText(surnameCemetery.name);
                // The listener captures the loop's current entry, so each child reports its own
                // entry rather than the last one in the group.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onItemClick(surnameCemetery);
                        }
                    }
                });
                holder.context_ll.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound for the same group.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout context_ll;
        public ViewHolder(View rootView) {
            super(rootView);
            this.context_ll = rootView.findViewById(R.id.context_ll);
        }
    }

}
