/*
 * Shows one RecyclerView row per SurnameCurrency entry: an icon loaded by Glide from iconUrl, plus
 * the money, currency and cny values in three text views. A tapped row's entry is reported through
 * OnItemClickListener. The list and listener come from the constructor, and updateList swaps the
 * list and rebinds all rows.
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
import com.velderex.adapp.model.surname.SurnameCurrency;

import java.util.ArrayList;
import java.util.List;

public class SurNameLianshangQianbaoAdapter extends RecyclerView.Adapter<SurNameLianshangQianbaoAdapter.ViewHolder> {

    private List<SurnameCurrency> items = new ArrayList<>();
    private Context context;
    private int type = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SurnameCurrency bean);
    }

    public SurNameLianshangQianbaoAdapter(Context context, List<SurnameCurrency> items,OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    public void updateList(List<SurnameCurrency> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_lianshang_qianbao_item, null, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        SurnameCurrency bean = items.get(pos);
        // Glide loads iconUrl into image_iv asynchronously, using the adapter's context rather
        // than the row view's.
        Glide.with(context).load(bean.iconUrl).into(holder.image_iv);
        holder.money_tv.setText(bean.money);
        // The currency field fills the view named name_tv.
        holder.name_tv.setText(bean.currency);
        // Prefixing an empty string turns cny into its text form whatever its type, so a value of
        // 100 shows as 100.
        holder.cny_tv.setText(""+bean.cny);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was supplied.
                if(listener != null){
                    listener.onItemClick(bean);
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
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was made for.
        return position;
    }

    /**
     * Looks up the four child views once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_iv;
        TextView money_tv;
        TextView name_tv;
        TextView cny_tv;
        public ViewHolder(View rootView) {
            super(rootView);
            this.image_iv = rootView.findViewById(R.id.image_iv);
            this.money_tv = rootView.findViewById(R.id.money_tv);
            this.name_tv = rootView.findViewById(R.id.name_tv);
            this.cny_tv = rootView.findViewById(R.id.cny_tv);
        }
    }

}
