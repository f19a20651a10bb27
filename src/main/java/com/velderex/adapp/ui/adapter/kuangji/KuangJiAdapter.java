/*
 * Lists KuangJiResult items in a RecyclerView using the kuangji_item layout, filling name, yield,
 * snt, day_snt, running_time, boarding_time and validity, plus a thumbnail loaded by Glide.
 * day_status decides which of two tag labels shows. Only tag_01 is clickable, and a tap on it
 * passes the bound item to the OnItemClickListener. updateList replaces the list and redraws all
 * rows.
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

public class KuangJiAdapter extends RecyclerView.Adapter<KuangJiAdapter.ViewHolder> {
    private Context context;
    private List<KuangJiResult> kuangJiResults =new ArrayList<>();
    private int type =0;
    private OnItemClickListener listener;

    public KuangJiAdapter(Context context, List<KuangJiResult> kuangJiResults, OnItemClickListener listener) {
        this.context=context;
        // Stores the caller's list itself, not a copy, and every later read goes through this
        // reference.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kuangji_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        KuangJiResult item=kuangJiResults.get(position);
        holder.name_tv.setText(item.name);
        // yield, snt and day_snt get a " SNT" suffix by string concatenation, so a value of 12
        // shows as "12 SNT"; running_time, boarding_time and validity are set unchanged.
        holder.yue_snt_price.setText(item.yield+" SNT");
        holder.snt_price.setText(item.snt+" SNT");
        holder.long_times.setText(item.running_time);
        holder.start_time.setText(item.boarding_time);
        holder.day_tv.setText(item.validity);
        holder.day_snt_tv.setText(item.day_snt+" SNT");
        // day_status 0 shows tag_01 and hides tag_02, 1 does the reverse; any other value, such as
        // 2, touches neither, leaving them as the layout or the last bind at this position set
        // them.
        if(item.day_status == 0){
            holder.tag_01 .setVisibility(View.VISIBLE);
            holder.tag_02 .setVisibility(View.GONE);
        }else if(item.day_status == 1){
            holder.tag_01 .setVisibility(View.GONE);
            holder.tag_02 .setVisibility(View.VISIBLE);
        }
        // Glide fetches thumbnail_image asynchronously into kuangji_iv using the adapter's
        // context.
        Glide.with(context)
                .load(item.thumbnail_image)
                .into(holder.kuangji_iv);

        // The click goes on tag_01 only, which the branch above shows for day_status 0; tag_02 and
        // the rest of the row get no listener.
        holder.tag_01.setOnClickListener(new View.OnClickListener() {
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
        return kuangJiResults.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView kuangji_iv;
        TextView name_tv,yue_snt_price,snt_price,day_snt_tv,long_times,start_time,day_tv,tag_01,tag_02;
        public ViewHolder(View v) {
            super(v);
           kuangji_iv=v.findViewById(R.id.kuangji_iv);
           name_tv=v.findViewById(R.id.name_tv);
           snt_price=v.findViewById(R.id.snt_price);
           day_snt_tv=v.findViewById(R.id.day_snt_tv);
           yue_snt_price=v.findViewById(R.id.yue_snt_price);
           long_times=v.findViewById(R.id.long_times);
           start_time=v.findViewById(R.id.start_time);
           day_tv=v.findViewById(R.id.day_tv);
           tag_01=v.findViewById(R.id.tag_01);
           tag_02=v.findViewById(R.id.tag_02);
        }
    }

    /**
     * Each position becomes its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




    // 定义点击事件的接口
    public interface OnItemClickListener {
        /**
         * Receives the item whose tag_01 was tapped.
         */
        void onItemClick(KuangJiResult item);
    }


}
