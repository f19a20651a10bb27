/*
 * Lists KuangJiResult items in a RecyclerView with the kuangji_item2 layout, showing name, yield,
 * price, running_time and a Glide-loaded thumbnail. Two buttons per row report the same item to
 * one OnItemClickListener, told apart by a boolean. Unlike KuangJiAdapter, no status field changes
 * which button shows. updateList replaces the list and redraws every row.
 */
package com.velderex.adapp.ui.adapter.kuangji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.kuangji.KuangJiResult;

import java.util.ArrayList;
import java.util.List;

public class KuangJiAdapter2 extends RecyclerView.Adapter<KuangJiAdapter2.ViewHolder> {
    private Context context;
    private List<KuangJiResult> kuangJiResults =new ArrayList<>();
    private int type =0;
    private OnItemClickListener listener;

    public KuangJiAdapter2(Context context, List<KuangJiResult> kuangJiResults, OnItemClickListener listener) {
        this.context=context;
        // Keeps the caller's list by reference; updateList is the way to point the adapter at a
        // new one.
        this.kuangJiResults=kuangJiResults;
        this.type=type;
        this.listener=listener;
    }

    public void updateList(List<KuangJiResult> kuangJiResults) {
        this.kuangJiResults=kuangJiResults;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kuangji_item2, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        KuangJiResult item=kuangJiResults.get(position);
        holder.name_tv.setText(item.name);
        // yield and price each get a " SNT" suffix, so a price of 5 shows as "5 SNT"; running_time
        // is set unchanged.
        holder.yue_snt_price.setText(item.yield+" SNT");
        // This layout fills snt_price from price, whereas KuangJiAdapter fills the same view from
        // snt.
        holder.snt_price.setText(item.price+" SNT");
        holder.long_times.setText(item.running_time);
        Glide.with(context)
                .load(item.thumbnail_image)
                .into(holder.kuangji_iv);

        // tag_01 reports is_async false and tag_02 reports true; both listeners are set on every
        // bind and do nothing when the listener is null.
        holder.tag_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item,false);
                }
            }
        });
        holder.tag_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item,true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return kuangJiResults.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView kuangji_iv;
        TextView name_tv,yue_snt_price,snt_price,long_times,tag_01,tag_02;
        public ViewHolder(View v) {
            super(v);
           kuangji_iv=v.findViewById(R.id.kuangji_iv);
           name_tv=v.findViewById(R.id.name_tv);
           snt_price=v.findViewById(R.id.snt_price);
           yue_snt_price=v.findViewById(R.id.yue_snt_price);
           long_times=v.findViewById(R.id.long_times);
           tag_01=v.findViewById(R.id.tag_01);
           tag_02=v.findViewById(R.id.tag_02);
        }
    }

    /**
     * Position as view type means each row has a distinct type and holders are only reused at the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




    // 定义点击事件的接口
    public interface OnItemClickListener {
        /**
         * is_async is false for a tap on tag_01 and true for a tap on tag_02.
         */
        void onItemClick(KuangJiResult item ,boolean is_async);
    }


}
