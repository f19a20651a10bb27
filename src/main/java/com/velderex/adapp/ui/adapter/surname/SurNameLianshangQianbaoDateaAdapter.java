/*
 * Shows read-only rows of SurnameQianBaoDetails in a RecyclerView. Each row puts quantity, status
 * and time_text into three text views, and no click handling is attached to the rows. The list
 * comes from the constructor, and updateList replaces it and rebinds every row.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameCurrency;
import com.velderex.adapp.model.surname.SurnameQianBaoDetails;

import java.util.ArrayList;
import java.util.List;

public class SurNameLianshangQianbaoDateaAdapter extends RecyclerView.Adapter<SurNameLianshangQianbaoDateaAdapter.ViewHolder> {

    private List<SurnameQianBaoDetails> items = new ArrayList<>();
    private Context context;
    private int type = 0;

    public interface OnItemClickListener {
        void onItemClick(SurnameCurrency bean);
    }

    /**
     * The list is kept by reference, so a null list makes getItemCount throw.
     */
    public SurNameLianshangQianbaoDateaAdapter(Context context, List<SurnameQianBaoDetails> items) {
        this.context = context;
        this.items = items;
    }

    public void updateList(List<SurnameQianBaoDetails> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // The RecyclerView is passed as parent without attaching, so the item layout's XML sizes
        // and margins apply and RecyclerView attaches the view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_lianshang_qianbao_details_item, parent, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        SurnameQianBaoDetails bean = items.get(pos);
        // Fields map in order: quantity to item_01, status to item_02 and time_text to item_03,
        // each shown as stored.
        holder.item_01.setText(bean.quantity);
        holder.item_02.setText(bean.status);
        holder.item_03.setText(bean.time_text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound for the same row.
        return position;
    }

    /**
     * Finds the three text views once per holder so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_01;
        TextView item_02;
        TextView item_03;
        public ViewHolder(View rootView) {
            super(rootView);
            this.item_01 = rootView.findViewById(R.id.item_01);
            this.item_02 = rootView.findViewById(R.id.item_02);
            this.item_03 = rootView.findViewById(R.id.item_03);
        }
    }

}
