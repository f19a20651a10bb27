/*
 * Shows SurnameGuWenDetail articles as rows with a title and an image loaded by Glide into a
 * SelectableRoundedImageView. A tap passes the article's content_url and title, not the item
 * itself, to an OnItemClickListener. updateList replaces the held list and rebinds all rows.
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
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 古文 Adapter
 */
public class SurNameGuWenAdapter extends RecyclerView.Adapter<SurNameGuWenAdapter.ViewHolder> {
    private Context context;
    private List<SurnameGuWenDetail> dataList = new ArrayList<SurnameGuWenDetail>();
    private int type = 0;
    private SurNameGuWenAdapter.OnItemClickListener listener;


    /**
     * Receives the content_url and the title of the tapped article; a null listener makes taps do
     * nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(String url,String title);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView home_gw_item_tv01;
        SelectableRoundedImageView home_gw_item_sv01;
        public ViewHolder(View view) {
            super(view);
            home_gw_item_sv01 = view.findViewById(R.id.home_gw_item_sv01);
            home_gw_item_tv01 = view.findViewById(R.id.home_gw_item_tv01);
        }
    }

    public SurNameGuWenAdapter(Context context, List<SurnameGuWenDetail> dataList, SurNameGuWenAdapter.OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.listener = listener;
    }

    public void updateList(List<SurnameGuWenDetail> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    //创建viewHolder对象时将view作为构造ViewHolder的参数装入
    @Override
    public SurNameGuWenAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType){
        //获取上下文
        Context context = viewGroup.getContext();
        //LayoutInfater类的功能就是通过xml填充view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.surname_guwen_item, null,false);
        return new SurNameGuWenAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SurNameGuWenAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        final SurnameGuWenDetail data = dataList.get(position);

        viewHolder.home_gw_item_tv01.setText(data.title);
        Glide.with(context).load(data.image).into(viewHolder.home_gw_item_sv01);
        // The whole row is clickable, and the handler reads content_url and title from the item
        // captured at bind time, so after updateList and the rebind it follows the new list.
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
