/*
 * Shows a list of LoveGongGao notices in a RecyclerView, one love_notice_item row per notice with
 * its add_time_text and content. The caller passes in the list and an OnItemClickListener when
 * constructing the adapter. updateList swaps in a new list and redraws every row. Tapping a row
 * hands that row's LoveGongGao to the listener, or does nothing when the listener is null.
 */
package com.velderex.adapp.ui.adapter.fache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.fache.LoveGongGao;

import java.util.ArrayList;
import java.util.List;

public class LoveNoticeAdapter  extends RecyclerView.Adapter<LoveNoticeAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty ArrayList with the caller's list, so getItemCount and
     * onBindViewHolder read whatever list was passed, and a null list there would throw on the
     * first size call.
     */
    private List< LoveGongGao> items =new ArrayList<>();
    private  int type =0;
    private OnItemClickListener listener;

    public LoveNoticeAdapter(Context context,  List<LoveGongGao> items, OnItemClickListener listener) {
        this.context=context;
        this.items=items;
        this.type=type;
        this.listener=listener;
    }

    /**
     * Keeps the caller's list object itself, so the adapter and caller share it;
     * notifyDataSetChanged then rebinds every visible row from the new contents.
     */
    public void updateList( List<LoveGongGao> items) {
        this.items=items;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.love_notice_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // The item is fetched once per bind so the click listener below reports the notice that
        // was bound, not a later lookup by position.
        LoveGongGao item=items.get(position);
        holder.data_time_tv.setText(item.add_time_text);
        holder.data_context_tv.setText(item.content);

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
        TextView data_time_tv,data_context_tv;
        public ViewHolder(View v) {
            super(v);
            data_time_tv=v.findViewById(R.id.data_time_tv);
            data_context_tv=v.findViewById(R.id.data_context_tv);
        }
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for a row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




    //声明接口
    public interface OnItemClickListener {
        /**
         * Receives the notice whose row was tapped.
         */
        void onItemClick(LoveGongGao item);
    }

}
