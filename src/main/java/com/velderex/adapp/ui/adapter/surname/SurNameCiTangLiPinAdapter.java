/*
 * Shows SurnameOblation gifts as rows with an image loaded by Glide and a name, and hands the
 * tapped gift to an OnItemClickListener. The list is kept by reference, and updateList replaces it
 * and triggers a full rebind. The click handler is set anew on every bind, so it refers to the
 * item now at that row.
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
import com.velderex.adapp.model.surname.SurnameOblation;

import java.util.ArrayList;
import java.util.List;

/**
 * 祠堂礼品 Adapter
 */
public class SurNameCiTangLiPinAdapter extends RecyclerView.Adapter<SurNameCiTangLiPinAdapter.ViewHolder> {
    private Context context;
    private List<SurnameOblation> dataList = new ArrayList<SurnameOblation>();
    private SurNameCiTangLiPinAdapter.OnItemClickListener listener;

    /**
     * Receives the whole SurnameOblation of the tapped row; passing a null listener to the
     * constructor makes taps do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(SurnameOblation item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView touxiang_iv;
        TextView name_tv;

        public ViewHolder(View view) {
            super(view);
            touxiang_iv = view.findViewById(R.id.touxiang_iv);
            name_tv = view.findViewById(R.id.name_tv);
        }
    }
    public SurNameCiTangLiPinAdapter(Context context,  List<SurnameOblation> dataList,SurNameCiTangLiPinAdapter.OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    public void updateList(List<SurnameOblation> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    //创建viewHolder对象时将view作为构造ViewHolder的参数装入
    @Override
    public SurNameCiTangLiPinAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType){
        //获取上下文
        Context context = viewGroup.getContext();
        //LayoutInfater类的功能就是通过xml填充view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.activity_surname_citang_lipin, null,false);
        return new SurNameCiTangLiPinAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SurNameCiTangLiPinAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        final SurnameOblation data = dataList.get(position);

        // The gift's image field is loaded into the view named touxiang_iv, with Glide using the
        // context stored by the constructor rather than the parent's.
        Glide.with(context).load(data.image).into(viewHolder.touxiang_iv);
        viewHolder.name_tv.setText(data.name);

        // The listener is attached to the whole row, not to a child view, and captures the item
        // bound here.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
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
