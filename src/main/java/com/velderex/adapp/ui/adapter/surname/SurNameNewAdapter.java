/*
 * Shows news entries, each with an image, a title and a creation time. Tapping a row passes the
 * entry's content_url and title to the listener. The list comes from the constructor or from
 * updateList, which swaps the reference and redraws all rows. The list must not be null, since
 * getItemCount reads its size.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameHomeNews;

import java.util.ArrayList;
import java.util.List;

public class SurNameNewAdapter extends RecyclerView.Adapter<SurNameNewAdapter.ViewHolder>{
	private Context context;
	private OnItemClickListener listener;
	private List<SurnameHomeNews> items =new ArrayList<>();
	private int type =0;
	public SurNameNewAdapter(Context context,List<SurnameHomeNews> items, OnItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.type = type;
		this.listener = listener;
	}
	/**
	 * 替换数据并刷新整个列表
	 * @param items
	 */
	public void updateList(List<SurnameHomeNews> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_home_new_item, null, false);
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
		SurnameHomeNews news = items.get(position);
		// Glide loads image into a plain ImageView. createtime is shown exactly as given, with no
		// formatting here.
		Glide.with(context).load(news.image).into(holder.a_iv);
		holder.name_tv.setText(news.title);
		holder.date_tv.setText(news.createtime);
		// The listener gets the content address and the title together, both taken from the entry
		// bound at this position; a null listener ignores the tap.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemClick(news.content_url,news.title);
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
		ImageView a_iv;
		TextView name_tv;
		TextView date_tv;
		public ViewHolder(View view) {
			super(view);
			a_iv = view.findViewById(R.id.a_iv);
			name_tv = view.findViewById(R.id.name_tv);
			date_tv = view.findViewById(R.id.date_tv);
		}
	}
	/**
	 * Receives the entry's content_url first and its title second.
	 */
	public interface OnItemClickListener {
		void onItemClick(String url,String title);
	}
}
