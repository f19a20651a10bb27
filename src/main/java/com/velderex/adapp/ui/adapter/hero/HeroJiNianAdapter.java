/*
 * Lists SurnameCemetery entries in a RecyclerView, one row per entry with its avatar image, name
 * and martyr_remark text. The caller supplies the list and an OnItemClickListener; updateList
 * swaps in a new list and redraws all rows. Each bind loads the avatar through Glide and sets a
 * row click that passes that entry to the listener when one is set.
 */
package com.velderex.adapp.ui.adapter.hero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameCemetery;

import java.util.ArrayList;
import java.util.List;

public class HeroJiNianAdapter extends RecyclerView.Adapter<HeroJiNianAdapter.ViewHolder> {
    private Context context;
    private List<SurnameCemetery> items =new ArrayList<>();
    private int type =0;
    private OnItemClickListener listener;

    public HeroJiNianAdapter(Context context, List<SurnameCemetery> items, OnItemClickListener listener) {
        this.context=context;
        // Holds the caller's list by reference, so changes the caller makes to it show only after
        // updateList or another notify call.
        this.items=items;
        this.type=type;
        this.listener=listener;
    }

    public void updateList(List<SurnameCemetery> items) {
        this.items=items;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_jiazu_jinian_item_item2, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        SurnameCemetery item=items.get(position);

        // Glide loads item.avatar asynchronously into a_iv using the adapter's stored context, so
        // the image may appear after the text fields are already set.
        Glide.with(context)
                .load(item.avatar)
                .into(holder.a_iv);

        holder.name_tv.setText(item.name);

        // The martyr_remark text is placed in the view whose id is wx_chat_no.
        holder.wx_chat_no.setText(item.martyr_remark);

        // The click hands over the entry captured at bind time; a null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView a_iv;
        TextView name_tv,wx_chat_no;
        public ViewHolder(View v) {
            super(v);
            a_iv=v.findViewById(R.id.a_iv);
            name_tv=v.findViewById(R.id.name_tv);
            wx_chat_no=v.findViewById(R.id.wx_chat_no);
        }
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is only
     * recycled back into the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // 定义点击事件的接口
    public interface OnItemClickListener {
        /**
         * Receives the SurnameCemetery entry of the tapped row.
         */
        void onItemClick(SurnameCemetery item);
    }


}
