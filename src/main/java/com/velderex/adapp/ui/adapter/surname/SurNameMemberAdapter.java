/*
 * Shows one RecyclerView row per SurnameFamilyMember. Each row has a rounded image loaded by Glide
 * from memberImg, the member name, and one text line built from the member's level and birthday.
 * The list and an OnItemClickListener come from the constructor, and updateList replaces the list
 * and rebinds every row.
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
import com.velderex.adapp.model.surname.SurnameFamilyMember;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SurNameMemberAdapter extends RecyclerView.Adapter<SurNameMemberAdapter.ViewHolder> {

    private List<SurnameFamilyMember> items = new ArrayList<>();
    private Context context;
    private int type = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SurnameFriendInfo bean);
    }

    public SurNameMemberAdapter(Context context, List<SurnameFamilyMember> items,OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces the list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound; a null list makes getItemCount throw.
     */
    public void updateList(List<SurnameFamilyMember> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_member_item, null, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        SurnameFamilyMember item = items.get(pos);
        // Glide loads memberImg asynchronously into the rounded image view, using the adapter's
        // context.
        Glide.with(context).load(item.memberImg).into(holder.a_iv);
        holder.name_tv.setText(item.memberName);
        // One string carries both values around fixed label text: with level 3, the 3 sits right
        // after the first character, and the birthday follows the label after the spaces; a null
        // birthday prints as null.
        holder.date_tv.setText("第"+item.level+"代    出生："+item.birthday);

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
        // Each position is its own view type, so a holder is only rebound for the same member row.
        return position;
    }

    /**
     * Looks up the image and two text views once per holder so each bind only fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView a_iv;
        TextView name_tv;
        TextView date_tv;
        public ViewHolder(View rootView) {
            super(rootView);
            this.a_iv = rootView.findViewById(R.id.a_iv);
            this.name_tv = rootView.findViewById(R.id.name_tv);
            this.date_tv = rootView.findViewById(R.id.date_tv);
        }
    }

}
