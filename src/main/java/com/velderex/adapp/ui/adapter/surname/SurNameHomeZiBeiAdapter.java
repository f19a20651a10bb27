/*
 * Lists SurnameHomeZiBeiZiPai entries as rows showing only the title, and on a tap passes the
 * entry's content_url and title to an OnItemClickListener. updateList replaces the held list and
 * rebinds every row.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPai;

import java.util.ArrayList;
import java.util.List;

/**
 * 字辈字派 Adapter
 */
public class SurNameHomeZiBeiAdapter extends RecyclerView.Adapter<SurNameHomeZiBeiAdapter.ViewHolder> {
    private Context context;
    private List<SurnameHomeZiBeiZiPai> dataList = new ArrayList<SurnameHomeZiBeiZiPai>();
    private int type = 0;
    private SurNameHomeZiBeiAdapter.OnItemClickListener listener;


    /**
     * Receives the tapped entry's content_url first and its title second; a null listener leaves
     * taps ignored.
     */
    public interface OnItemClickListener {
        void onItemClick(String url,String title);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView xingshi_tv;
        public ViewHolder(View view) {
            super(view);
            xingshi_tv = view.findViewById(R.id.xingshi_tv);
        }
    }

    public SurNameHomeZiBeiAdapter(Context context, List<SurnameHomeZiBeiZiPai> dataList, SurNameHomeZiBeiAdapter.OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.listener = listener;
    }

    public void updateList(List<SurnameHomeZiBeiZiPai> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    //创建viewHolder对象时将view作为构造ViewHolder的参数装入
    @Override
    public SurNameHomeZiBeiAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType){
        //获取上下文
        Context context = viewGroup.getContext();
        //LayoutInfater类的功能就是通过xml填充view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.surname_home_zibeizipai_item, null,false);
        return new SurNameHomeZiBeiAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SurNameHomeZiBeiAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        final SurnameHomeZiBeiZiPai data = dataList.get(position);

        // Only the title is displayed; content_url is used by the tap handler below.
        viewHolder.xingshi_tv.setText(data.title);
        // The handler is set per bind on the whole row, capturing the entry now at this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data.content_url,data.title);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list must not be null.
        return dataList.size();
    }
}
