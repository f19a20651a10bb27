/*
 * Lists SurnameTaskCat categories as rows with an image and a name, and hands the tapped
 * category's id to an OnItemClickListener. The list and listener come from the constructor, and
 * updateList swaps in a new list and redraws. RecyclerView inflates a row in onCreateViewHolder
 * and fills it in onBindViewHolder from the item at that position.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameTaskCat;

import java.util.ArrayList;
import java.util.List;

public class SurNameTaskAdapter extends RecyclerView.Adapter<SurNameTaskAdapter.ViewHolder> {
    private List<SurnameTaskCat> items = new ArrayList<>();
    private Context context;

    private int type = 0;
    private OnItemClickListener listener;

    public SurNameTaskAdapter(Context context, List<SurnameTaskCat> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference itself, then asks RecyclerView to rebind all rows because
     * the change is not described item by item.
     */
    public void updateList(List<SurnameTaskCat> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_teak_item, null, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row's position rides on the view as its tag.
        holder.itemView.setTag(position);
        SurnameTaskCat item = items.get(position);
        holder.home_gw_item_tv01.setText(item.name);

        // Glide fetches the category image asynchronously and sets it on the row's ImageView.
        Glide.with(context).load(item.image).into(holder.home_gw_item_sv01);
        // A tap reports the id of the category bound to this row, and nothing happens when no
        // listener was given.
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
     * Each position is its own view type, so holders are not shared between different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView home_gw_item_sv01;

        TextView home_gw_item_tv01;


        public ViewHolder(View itemView) {
            super(itemView);
            home_gw_item_sv01 = itemView.findViewById(R.id.home_gw_item_sv01);

            home_gw_item_tv01 = itemView.findViewById(R.id.home_gw_item_tv01);
        }
    }

    /**
     * Receives the id of the tapped SurnameTaskCat.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }


}
