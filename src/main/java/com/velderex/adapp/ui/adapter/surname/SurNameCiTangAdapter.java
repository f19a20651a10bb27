/*
 * Shows groups of SurnameciTangMemberInfo members, where each adapter position holds one inner
 * list. Binding refills that row's LinearLayout with one inflated child per member, with the
 * avatar loaded by Glide and the name set as text. The outer list is kept by reference and swapped
 * by updateList, which rebinds every row.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameciTangMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 祠堂成员 Adapter
 */
public class SurNameCiTangAdapter extends RecyclerView.Adapter<SurNameCiTangAdapter.ViewHolder> {
    private Context context;
    /**
     * The outer list gives the rows and each inner list the members of that row; a null inner list
     * yields an empty row.
     */
    private List<List<SurnameciTangMemberInfo>> dataList = new ArrayList<List<SurnameciTangMemberInfo>>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout context_ll;

        public ViewHolder(View view) {
            super(view);
            context_ll = view.findViewById(R.id.context_ll);
        }
    }

    public SurNameCiTangAdapter(Context context,  List<List<SurnameciTangMemberInfo>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void updateList(List<List<SurnameciTangMemberInfo>>  dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    //创建viewHolder对象时将view作为构造ViewHolder的参数装入
    @Override
    public SurNameCiTangAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType){
        //获取上下文
        Context context = viewGroup.getContext();
        //LayoutInfater类的功能就是通过xml填充view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.activity_surname_citang, viewGroup,false);
        return new SurNameCiTangAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SurNameCiTangAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        final List<SurnameciTangMemberInfo> datas = dataList.get(position);
        // Drops child views from an earlier bind first; without this a rebound row would append
        // the members again after the old ones.
        viewHolder.context_ll.removeAllViews();
        if(datas != null){
            for(SurnameciTangMemberInfo data : datas){
                // Inflated with the container as parent but not attached, so the item's layout
                // params come from that container; it is added explicitly below.
                View v = LayoutInflater.from(context).inflate(R.layout.activity_surname_citang_item, viewHolder.context_ll, false);
                ImageView touxiang_iv = v.findViewById(R.id.touxiang_iv);
                TextView name_tv = v.findViewById(R.id.name_tv);
                Glide.with(context).load(data.avatar).into(touxiang_iv);
                name_tv.setText(data.name);
                viewHolder.context_ll.addView(v);
            }

        }
    }

    /**
     * Position doubles as view type, so a holder is reused only for the row it was first created
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The outer list must not be null; an empty outer list shows no rows.
        return dataList.size();
    }
}
