/*
 * Lists SurnameFriendInfo friends, each row showing an avatar loaded by Glide, nickname and mobile
 * number, registration time and member level. A tapped row's friend is reported to an
 * OnItemClickListener. updateList swaps the held list reference and rebinds all rows, while the
 * listener is given once in the constructor.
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
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友 Adapter
 */
public class SurNameFriendAdapter extends RecyclerView.Adapter<SurNameFriendAdapter.ViewHolder> {
    private Context context;
    private List<SurnameFriendInfo> dataList = new ArrayList<SurnameFriendInfo>();
    private int type = 0;
    private SurNameFriendAdapter.OnItemClickListener listener;


    /**
     * Called with the full SurnameFriendInfo of the tapped row; with a null listener taps are
     * ignored.
     */
    public interface OnItemClickListener {
        void onItemClick(SurnameFriendInfo item);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView a_iv;
        TextView name_tv,date_tv,level_tv;
        public ViewHolder(View view) {
            super(view);
            a_iv = view.findViewById(R.id.a_iv);
            name_tv = view.findViewById(R.id.name_tv);
            date_tv = view.findViewById(R.id.date_tv);
            level_tv = view.findViewById(R.id.level_tv);

        }
    }

    public SurNameFriendAdapter(Context context, List<SurnameFriendInfo> dataList, SurNameFriendAdapter.OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.listener = listener;
    }

    public void updateList(List<SurnameFriendInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    //创建viewHolder对象时将view作为构造ViewHolder的参数装入
    @Override
    public SurNameFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType){
        //获取上下文
        Context context = viewGroup.getContext();
        //LayoutInfater类的功能就是通过xml填充view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.surname_friend_item, null,false);
        return new SurNameFriendAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SurNameFriendAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        final SurnameFriendInfo data = dataList.get(position);

        // The avatar goes into a SelectableRoundedImageView through Glide, using the context
        // stored by the constructor.
        Glide.with(context).load(data.avatar).into(viewHolder.a_iv);
        // Nickname and mobile share one TextView, separated by a run of spaces; through string
        // concatenation a null field prints as the text "null".
        viewHolder.name_tv.setText(data.nickname +"        "+data.mobile);
        // These two labels prefix the raw field values with fixed Chinese captions for
        // registration time and member level.
        viewHolder.date_tv.setText("注册时间："+data.jointime_text);
        viewHolder.level_tv.setText("会员等级："+data.group_name);

        // Set on every bind so the handler refers to the item currently at this position.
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
