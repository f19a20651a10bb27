/*
 * Lists NeiPanResult orders in a RecyclerView using the neipan_item2 layout, showing amount, total
 * and unit price and one status label picked by item.status. Binding hides all five labels first
 * and then shows the one for the status. Here status 0 shows status_tv01, and that label carries
 * the click that passes the order to the OnItemClickListener. updateList replaces the list and
 * redraws every row.
 */
package com.velderex.adapp.ui.adapter.kuangji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.kuangji.NeiPanResult;

import java.util.ArrayList;
import java.util.List;

public class NeiPanAdapter2 extends RecyclerView.Adapter<NeiPanAdapter2.ViewHolder> {
    private Context context;
    private List<NeiPanResult> neiPanResults =new ArrayList<>();
    private int type =0;
    private OnItemClickListener listener;

    public NeiPanAdapter2(Context context, List<NeiPanResult> neiPanResults, OnItemClickListener listener) {
        this.context=context;
        // The caller's list is kept by reference, not copied.
        this.neiPanResults=neiPanResults;
        this.type=type;
        this.listener=listener;
    }

    public void updateList(List<NeiPanResult> neiPanResults) {
        this.neiPanResults=neiPanResults;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neipan_item2, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        NeiPanResult item=neiPanResults.get(position);

        holder.amount_tv.setText(item.amount);
        // totalprice and unitprice get a "¥" prefix; amount is shown unchanged.
        holder.totalprice_tv.setText("¥"+item.totalprice);
        holder.unitprice_tv.setText("¥"+item.unitprice);

        // Hiding every label first means each branch below only has to show one, and a status
        // outside 0 to 5 ends with no label visible.
        holder.status_tv00 .setVisibility(View.GONE);
        holder.status_tv01 .setVisibility(View.GONE);
        holder.status_tv02 .setVisibility(View.GONE);
        holder.status_tv03 .setVisibility(View.GONE);
        holder.status_tv04 .setVisibility(View.GONE);
        // show only the status label matching the order status
        if(item.status == 0){
            // Status 0 shows status_tv01, the clickable label in this adapter.
            holder.status_tv01 .setVisibility(View.VISIBLE);
        }else if(item.status == 1){
            // Statuses 1, 2 and 3 share status_tv02; 4 and 5 use status_tv03 and status_tv04.
            holder.status_tv02 .setVisibility(View.VISIBLE);
        }else if(item.status == 2){
            holder.status_tv02 .setVisibility(View.VISIBLE);
        }else if(item.status == 3){
            holder.status_tv02 .setVisibility(View.VISIBLE);
        }else if(item.status == 4){
            holder.status_tv03 .setVisibility(View.VISIBLE);
        }else if(item.status == 5){
            holder.status_tv04 .setVisibility(View.VISIBLE);
        }

        // Clicks arrive only on status 0 rows, since status_tv01 is GONE for every other status.
        holder.status_tv01.setOnClickListener(new View.OnClickListener() {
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
        return neiPanResults.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount_tv,totalprice_tv,unitprice_tv,status_tv00,status_tv01,status_tv02,status_tv03,status_tv04;
        public ViewHolder(View v) {
            super(v);
           amount_tv=v.findViewById(R.id.amount_tv);
           totalprice_tv=v.findViewById(R.id.totalprice_tv);
           unitprice_tv=v.findViewById(R.id.unitprice_tv);
           status_tv00=v.findViewById(R.id.status_tv00);
            status_tv01=v.findViewById(R.id.status_tv01);
            status_tv02=v.findViewById(R.id.status_tv02);
            status_tv03=v.findViewById(R.id.status_tv03);
            status_tv04=v.findViewById(R.id.status_tv04);
        }
    }

    /**
     * Each position is its own view type, so a holder is only reused at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




    // 定义点击事件的接口
    public interface OnItemClickListener {
        /**
         * Receives the order whose status_tv01 label was tapped.
         */
        void onItemClick(NeiPanResult item);
    }


}
