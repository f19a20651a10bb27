/*
 * Shows a list of tasks. Each row has a thumbnail, a name, the reward followed by " LNC", and a
 * status label chosen from receive_status. Rows come from the constructor list or from updateList,
 * which replaces the reference and redraws all rows. Tapping a row hands the task id to the
 * listener.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SurNameMineRenWuAdapter extends RecyclerView.Adapter<SurNameMineRenWuAdapter.ViewHolder>{
	private Context context;
	private OnItemClickListener listener;
	/**
	 * Keeps the caller's list itself. It must not be null, since getItemCount calls size() on it.
	 */
	private List<SurnameTask> items =new ArrayList<>();
	private int type =0;
	public SurNameMineRenWuAdapter(Context context,List<SurnameTask> items, OnItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.type = type;
		this.listener = listener;
	}
	/**
	 * 替换数据并刷新整个列表
	 * @param items
	 */
	public void updateList(List<SurnameTask> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_task_item, null, false);
		return new ViewHolder(view);
	}
	/**
	 * 绑定数据
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.itemView.setTag(position);
		SurnameTask task = items.get(position);
		// Glide loads thumbnail_image on every bind, which replaces any image left from an earlier
		// bind of this holder.
		Glide.with(context).load(task.thumbnail_image).into(holder.a_iv);
		holder.name_tv.setText(task.name);
		// The reward is followed by a space and " LNC", e.g. a reward of 50 shows "50 LNC".
		holder.wx_chat_no.setText(task.reward+" LNC");
		// receive_status values 0 to 3 each get their own label. Any other value leaves whatever
		// text the label view already held.
		if(task.receive_status==0){
			holder.qer_iv.setText("已领取");
		}else if(task.receive_status==1){
			holder.qer_iv.setText("审核中");
		}else if(task.receive_status==2){
			holder.qer_iv.setText("已完成");
		}else if(task.receive_status==3){
			holder.qer_iv.setText("已驳回");
		}
		// The listener is set again on each bind so it captures this position's task. Nothing
		// happens when no listener was given.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemClick(task.id);
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	/**
	 * Each position is its own view type, so a holder is only reused for the same position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	public class ViewHolder extends RecyclerView.ViewHolder{
		TextView name_tv;
		TextView wx_chat_no;
		TextView qer_iv;
		SelectableRoundedImageView a_iv;
		public ViewHolder(View view) {
			super(view);
			a_iv = view.findViewById(R.id.a_iv);
			name_tv = view.findViewById(R.id.name_tv);
			wx_chat_no = view.findViewById(R.id.wx_chat_no);
			qer_iv = view.findViewById(R.id.qer_iv);
		}
	}
	public interface OnItemClickListener {
		void onItemClick(String tid);
	}
}
