/*
 * Shows a list of shop orders, one card per order. Each card lists its goods as rows added to a
 * container, and shows a bottom bar whose buttons depend on the order status. The caller supplies
 * the order list and an OnItemClickListener, and updateList swaps in a new list and redraws every
 * card. Click handlers are set at bind time and pass only the order id, routed to one of three
 * listener methods by the view that was tapped.
 */
package com.velderex.adapp.ui.adapter.surname;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameShopOrderGood;
import com.velderex.adapp.model.surname.SurnameShopOrderGoodData;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SurNameMineOrderAdapter extends RecyclerView.Adapter<SurNameMineOrderAdapter.ViewHolder>{
	private Context context;
	private OnItemClickListener listener;
	/**
	 * Holds the caller's list itself, not a copy. It must not be null, because getItemCount calls
	 * size() on it.
	 */
	private List<SurnameShopOrderGoodData> items =new ArrayList<>();
	private int type =0;
	public SurNameMineOrderAdapter(Context context,List<SurnameShopOrderGoodData> items, OnItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.type = type;
		this.listener = listener;
	}
	/**
	 * 替换数据并刷新整个列表
	 * @param UserList
	 */
	public void updateList(List<SurnameShopOrderGoodData> UserList) {
		// Only the reference is replaced, and notifyDataSetChanged redraws every row, since no
		// per-item change is computed.
		items = UserList;
		notifyDataSetChanged();
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surname_order_item, null, false);
		return new ViewHolder(view);
	}
	/**
	 * 绑定数据
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
		// The row position is stored as the item view's tag and is overwritten on every bind.
		holder.itemView.setTag(position);
		 SurnameShopOrderGoodData order = items.get(position);
		holder.order_sn.setText("订单号："+order.order_no);
		holder.order_time.setText(order.creattime_text);
		// The goods container is cleared first because a holder can be bound again; without this,
		// rows from the earlier bind would stay and the new ones would be appended after them.
		holder.shop_context_ll.removeAllViews();
		if(order.goods!=null&&order.goods.size()>0){
			for(SurnameShopOrderGood good:order.goods){
				// A fresh goods row is inflated for each good, so its image view starts empty and
				// needs no clearing when images is blank.
				View view2 = LayoutInflater.from(context).inflate(R.layout.surname_order_cal_item, null);
				SelectableRoundedImageView a_iv = view2.findViewById(R.id.a_iv);
				TextView name_tv = view2.findViewById(R.id.name_tv);
				// The view with id price_tv gets the price and the view with id qer_iv gets the
				// quantity. For example, goods_price 9.9 and total_num 2 show "¥9.9" and "x 2".
				TextView qer_iv = view2.findViewById(R.id.price_tv);
				TextView qar_iv2 = view2.findViewById(R.id.qer_iv);
				qer_iv.setText("¥"+good.goods_price);
				name_tv.setText(good.goods_name);
				qar_iv2.setText("x "+good.total_num);
				// images holds comma-separated addresses and only the first is loaded, so
				// "a.jpg,b.jpg" loads "a.jpg". A null or empty value skips loading.
				if(!TextUtils.isEmpty(good.images)){
					String[] imas = good.images.split(",");
					Glide.with(context).load(imas[0]).into(a_iv);
				}
				holder.shop_context_ll.addView(view2);
			}
		}
		// The bar is made visible before the status check because this holder may have hidden it
		// for an earlier order with another status.
		holder.bottom_ll.setVisibility(View.VISIBLE);
		// order_status can be null, so each branch checks for null first. Status 1 shows quxiao
		// and fukuan, 2 shows only daifahuo, and 3 shows only chakanwuliu. Null or any other value
		// hides the whole bottom bar.
		if(order.order_status!=null&&order.order_status==1){
			holder.quxiao_tv.setVisibility(View.VISIBLE);
			holder.daifahuo_tv.setVisibility(View.GONE);
			holder.chakanwuliu_tv.setVisibility(View.GONE);
			holder.fukuan_tv.setVisibility(View.VISIBLE);
		}else if(order.order_status!=null&&order.order_status==2){
			holder.quxiao_tv.setVisibility(View.GONE);
			holder.daifahuo_tv.setVisibility(View.VISIBLE);
			holder.chakanwuliu_tv.setVisibility(View.GONE);
			holder.fukuan_tv.setVisibility(View.GONE);
		}else if(order.order_status!=null&&order.order_status==3){
			holder.quxiao_tv.setVisibility(View.GONE);
			holder.daifahuo_tv.setVisibility(View.GONE);
			holder.chakanwuliu_tv.setVisibility(View.VISIBLE);
			holder.fukuan_tv.setVisibility(View.GONE);
		}else{
			holder.bottom_ll.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind so each one captures the current order. quxiao
		// goes to onItemQuxiaoClick and fukuan goes to onItemZhifuClick.
		holder.quxiao_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemQuxiaoClick(order.id);
				}
			}
		});
		holder.fukuan_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemZhifuClick(order.id);
				}
			}
		});
		// daifahuo, chakanwuliu, the goods area and the order number row all report through the
		// same onItemClick.
		holder.daifahuo_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemClick(order.id);
				}
			}
		});
		holder.chakanwuliu_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemClick(order.id);
				}
			}
		});
		holder.shop_context_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemClick(order.id);
				}
			}
		});
		holder.order_sn_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener!=null){
					listener.onItemClick(order.id);
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	/**
	 * Returning the position makes each row its own view type, so a recycled holder is only reused
	 * for a row at that same position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	public class ViewHolder extends RecyclerView.ViewHolder{
		 LinearLayout order_sn_ll;
		LinearLayout shop_context_ll;
		LinearLayout bottom_ll;
		TextView order_sn;
		TextView quxiao_tv;
		TextView daifahuo_tv;
		TextView chakanwuliu_tv;
		TextView fukuan_tv;
		TextView order_time;
		public ViewHolder(View view) {
			super(view);
			bottom_ll = view.findViewById(R.id.bottom_ll);
			order_sn_ll = view.findViewById(R.id.order_sn_ll);
			shop_context_ll = view.findViewById(R.id.shop_context_ll);
			order_sn = view.findViewById(R.id.order_sn);
			order_time = view.findViewById(R.id.order_time);
			quxiao_tv = view.findViewById(R.id.quxiao_tv);
			daifahuo_tv = view.findViewById(R.id.daifahuo_tv);
			chakanwuliu_tv = view.findViewById(R.id.chakanwuliu_tv);
			fukuan_tv = view.findViewById(R.id.fukuan_tv);
		}
	}
	/**
	 * Each callback receives only the order id string. A null listener is allowed, and then every
	 * tap does nothing.
	 */
	public interface OnItemClickListener {
		void onItemClick(String oder_ids);
		void onItemZhifuClick(String oder_ids);
		void onItemQuxiaoClick(String oder_ids);
	}
}
