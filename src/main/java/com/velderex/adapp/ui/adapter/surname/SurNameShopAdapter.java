/*
 * Shows SurnameShop goods as rows with an image, a name and a minimum price, and passes a tapped
 * row's id to an OnItemClickListener. The caller gives the list and listener to the constructor
 * and can swap the list later with updateList. RecyclerView calls onCreateViewHolder to inflate a
 * row, onBindViewHolder to fill it from the item at that position, and getItemCount to size the
 * list.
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
import com.velderex.adapp.model.surname.SurnameShop;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SurNameShopAdapter extends RecyclerView.Adapter<SurNameShopAdapter.ViewHolder> {
    private List<SurnameShop> items = new ArrayList<>();
    private Context context;

    private int type = 0;
    private OnItemClickListener listener;

    public SurNameShopAdapter(Context context, List<SurnameShop> items, int type, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces the held list reference instead of copying into it. notifyDataSetChanged then makes
     * RecyclerView rebind every visible row, since no per-item change is reported.
     */
    public void updateList(List<SurnameShop> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_shop_item, null, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Storing the position as the row view's tag lets code that holds only the view find which
        // item it shows.
        holder.itemView.setTag(position);
        SurnameShop item = items.get(position);
        // The price is the yen sign followed by goods_min_price as it stands, so 12.5 shows as
        // ¥12.5.
        holder.price_tv.setText("¥" + item.goods_min_price);
        holder.title_tv.setText(item.goods_name);
        Glide.with(context).load(item.image).into(holder.image_iv);
        // The id is taken from the item captured at bind time, and a null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.id);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder does not read viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView image_iv;

        TextView title_tv;
        TextView price_tv;


        public ViewHolder(View itemView) {
            super(itemView);
            image_iv = itemView.findViewById(R.id.image_iv);

            title_tv = itemView.findViewById(R.id.title_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }


}
