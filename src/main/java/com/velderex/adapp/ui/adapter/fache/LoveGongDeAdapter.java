/*
 * Renders a ranking list of LoveGongDe entries in gongneng_item rows. Each row shows the username,
 * the lnc value, add_time, an avatar loaded by Glide, and a rank cell. Ranks 1 to 3 show a medal
 * background with no text. Any other rank shows its number as text with no background. Data is
 * replaced through updateList, which rebinds every row.
 */
package com.velderex.adapp.ui.adapter.fache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.fache.LoveGongDe;
import com.velderex.adapp.model.fache.LoveGongGao;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LoveGongDeAdapter extends RecyclerView.Adapter<LoveGongDeAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's argument; the adapter keeps the caller's list reference.
     */
    private List<LoveGongDe> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private int type = 0;

    public LoveGongDeAdapter(Context context, List<LoveGongDe> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Swaps the list reference and triggers a full rebind of visible rows.
     */
    public void updateList(List<LoveGongDe> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without adding it to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gongneng_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        LoveGongDe loveGongGao = items.get(position);

        holder.paihang_no_02.setText(loveGongGao.username);
        holder.paihang_no_03.setText(loveGongGao.lnc);
        holder.paihang_no_04.setText(loveGongGao.add_time);
        // Glide loads the avatar asynchronously into the rounded image, tied to the adapter's
        // context.
        Glide.with(context).load(loveGongGao.avatar).into(holder.iv_me_header);

        // Every branch sets both text and background, so a rebound holder never keeps a medal or
        // number from the previous row; for example rank 5 gives text "5" and no background.
        if (loveGongGao.rank == 1) {
            holder.paihang_no_01.setBackground(context.getResources().getDrawable(R.mipmap.level_01));
            holder.paihang_no_01.setText("");
        } else if (loveGongGao.rank == 2) {
            holder.paihang_no_01.setBackground(context.getResources().getDrawable(R.mipmap.level_02));
            holder.paihang_no_01.setText("");
        } else if (loveGongGao.rank == 3) {
            holder.paihang_no_01.setBackground(context.getResources().getDrawable(R.mipmap.level_03));
            holder.paihang_no_01.setText("");
        } else {
            // Concatenating with an empty string turns the rank into text, because
            // TextView.setText with an int argument treats it as a string resource id.
            holder.paihang_no_01.setText(""+loveGongGao.rank);
            holder.paihang_no_01.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are created per position rather than
        // shared between rows.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView iv_me_header;
        TextView paihang_no_01;
        TextView paihang_no_02;
        TextView paihang_no_03;
        TextView paihang_no_04;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_me_header = itemView.findViewById(R.id.iv_me_header);
            paihang_no_01 = itemView.findViewById(R.id.paihang_no_01);
            paihang_no_02 = itemView.findViewById(R.id.paihang_no_02);
            paihang_no_03 = itemView.findViewById(R.id.paihang_no_03);
            paihang_no_04 = itemView.findViewById(R.id.paihang_no_04);
        }
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        public void onItemClick(LoveGongGao item);
    }
}
