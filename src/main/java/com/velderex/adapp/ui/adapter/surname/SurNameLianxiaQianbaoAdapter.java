/*
 * Shows one RecyclerView row per SurnameLianXiaQianBao record. Each row holds an amount joined
 * with its type name, the memo, and the creation time. The list comes from the constructor, and
 * updateList replaces it and rebinds all rows.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.model.surname.SurnameLianXiaQianBao;

import java.util.ArrayList;
import java.util.List;

public class SurNameLianxiaQianbaoAdapter extends RecyclerView.Adapter<SurNameLianxiaQianbaoAdapter.ViewHolder> {

    private List<SurnameLianXiaQianBao> items = new ArrayList<>();
    private Context context;
    private int type = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SurnameFriendInfo bean);
    }

    public SurNameLianxiaQianbaoAdapter(Context context, List<SurnameLianXiaQianBao> items) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Swaps in the new list by reference and redraws every row, so a null list makes getItemCount
     * throw.
     */
    public void updateList(List<SurnameLianXiaQianBao> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_lianxia_qianbao_item, null, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        SurnameLianXiaQianBao item = items.get(pos);
        // The leading empty string forces string concatenation even when money is numeric; money
        // 50 with a type name T shows as 50 T, and a null type name shows as null.
        holder.nume_pc.setText(""+item.money+" "+item.type_name);
        // The memo goes into the view named name_tv, and createtime is shown as stored, with no
        // date formatting here.
        holder.name_tv.setText(item.memo);
        holder.date_tv.setText(item.createtime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Caches the three text views of the row layout so each bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nume_pc;
        TextView name_tv;
        TextView date_tv;
        public ViewHolder( View rootView) {
            super(rootView);
            this.nume_pc = rootView.findViewById(R.id.nume_pc);
            this.name_tv = rootView.findViewById(R.id.name_tv);
            this.date_tv = rootView.findViewById(R.id.date_tv);
        }
    }

}
