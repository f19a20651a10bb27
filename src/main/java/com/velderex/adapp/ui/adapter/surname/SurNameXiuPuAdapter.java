/*
 * Shows SurnameGuWenDetail entries as rows with an image, a title and a contact number, and passes
 * the whole tapped entry to an OnItemClickListener. The constructor takes the list and listener,
 * and updateList replaces the list and redraws every row. RecyclerView inflates rows in
 * onCreateViewHolder and fills them in onBindViewHolder from the entry at each position, while
 * getItemCount follows the current list's size.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SurNameXiuPuAdapter extends RecyclerView.Adapter<SurNameXiuPuAdapter.ViewHolder> {
    private List<SurnameGuWenDetail> items = new ArrayList<>();
    private Context context;

    private int type = 0;
    private OnItemClickListener listener;

    public SurNameXiuPuAdapter(Context context, List<SurnameGuWenDetail> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up after the next notify.
     */
    public void updateList(List<SurnameGuWenDetail> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_home_item, null, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Tagging the row view with its position lets a view-only handler map back to the list.
        holder.itemView.setTag(position);
        SurnameGuWenDetail item = items.get(position);
        // Glide loads the entry's image asynchronously into the rounded image view.
        Glide.with(context).load(item.image).into(holder.photoView);
        holder.name_tv.setText(item.title);
        // The contact_number field is written into the wx_chat_no text view.
        holder.wx_chat_no.setText(item.contact_number);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // item is captured when the row is bound, so the click reports the item
                    // shown at bind time.
                    listener.onItemClick(item);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position as the view type keeps one holder type per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Finds the image, title and contact views once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView photoView;
        TextView name_tv;
        TextView wx_chat_no;


        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.a_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            wx_chat_no = itemView.findViewById(R.id.wx_chat_no);
        }
    }

    /**
     * Unlike the other list adapters' callbacks, this one passes the full SurnameGuWenDetail, not
     * just an id.
     */
    public interface OnItemClickListener {
        void onItemClick(SurnameGuWenDetail detail);
    }


}
