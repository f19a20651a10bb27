/*
 * Binds a list of NeiPanResult orders to RecyclerView rows, one row per element, showing time,
 * counterpart id, order number, amount, unit price and total price. The order type given to the
 * constructor or to updateList decides the status wording. Type 1 uses buyer-side labels, such as
 * uploading a payment screenshot or waiting for the seller. Type 2 uses seller-side labels, such
 * as waiting for the buyer or confirming payment received. Taps on the status label and on the
 * optional second label reach the OnItemClickListener only for statuses that have an action.
 */
package com.velderex.adapp.ui.adapter.kuangji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.kuangji.NeiPanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 Adapter
 */
public class NeiPanOrderAdapter extends RecyclerView.Adapter<NeiPanOrderAdapter.ViewHolder> {
    private Context context;
    private List<NeiPanResult> neiPanResults = new ArrayList<>();
    /**
     * Order type, 1 or 2; any other value sets no status text, keeps the second label hidden and
     * ignores taps.
     */
    private int type = 1;
    private OnItemClickListener listener;


    /**
     * onItemClick comes from the main status label and onItemClick2 from the second label; in
     * every dispatched case btn_type equals the order's status, e.g. type 2 with status 2 passes
     * 2.
     */
    public interface OnItemClickListener {
        void onItemClick(NeiPanResult item, int order_type,int btn_type);
        void onItemClick2(NeiPanResult item, int order_type,int btn_type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_time_tv, order_id_tv, order_sn_tv, order_sn_num_tv, order_sn_price_tv,
                order_sn_total_price_tv, order_sn_state_tv,order_sn_state_tv2;

        public ViewHolder(View view){
            super(view);
            order_time_tv = view.findViewById(R.id.order_time_tv);
            order_id_tv = view.findViewById(R.id.order_id_tv);
            order_sn_tv = view.findViewById(R.id.order_sn_tv);
            order_sn_num_tv = view.findViewById(R.id.order_sn_num_tv);
            order_sn_price_tv = view.findViewById(R.id.order_sn_price_tv);
            order_sn_total_price_tv = view.findViewById(R.id.order_sn_total_price_tv);
            order_sn_state_tv = view.findViewById(R.id.order_sn_state_tv);
            order_sn_state_tv2 = view.findViewById(R.id.order_sn_state_tv2);
        }
    }
    public NeiPanOrderAdapter(Context context, int p_order_type, List<NeiPanResult> neiPanResults, OnItemClickListener listener){
        this.context = context;
        this.neiPanResults = neiPanResults;
        this.type = p_order_type;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and the order type together, then asks for a full rebind so
     * every row picks up the new labels; the caller's list is stored, not copied.
     */
    public void updateList(List<NeiPanResult> neiPanResults, int p_order_type) {
        this.neiPanResults = neiPanResults;
        this.type = p_order_type;
        notifyDataSetChanged();
    }

    //创建viewHolder对象时将view作为构造ViewHolder的参数装入
    @Override
    public NeiPanOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType){
        //获取上下文
        Context context = viewGroup.getContext();
        //LayoutInfater类的功能就是通过xml填充view
        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.neipan_order_item , null,false);
        return new NeiPanOrderAdapter.ViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(NeiPanOrderAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        // The item is captured here for the click handlers below, while type is read from the
        // field at the moment of the tap.
        final NeiPanResult neiPanResult = neiPanResults.get(position);
        viewHolder.order_time_tv.setText(neiPanResult.add_time_text);
        viewHolder.order_id_tv.setText("对方id："+neiPanResult.p_user_name);
        viewHolder.order_sn_tv.setText("订单单号："+neiPanResult.order_sn);
        viewHolder.order_sn_num_tv.setText(neiPanResult.amount);
        viewHolder.order_sn_price_tv.setText("¥"+neiPanResult.unitprice);
        viewHolder.order_sn_total_price_tv.setText("¥"+neiPanResult.totalprice);

        // Hidden first because holders get rebound; only type 1 with status 1 and type 2 with
        // status 2 turn it back on, so no row keeps a second button from an earlier status.
        viewHolder.order_sn_state_tv2.setVisibility(View.GONE);

        // Status codes 0 to 5 map to one label each; for type 1, statuses 2 and 3 read the same,
        // and for type 2 both show the screenshot label but only status 2 adds the confirm button.
        if(type == 1){
            if(neiPanResult.status ==0){
                viewHolder.order_sn_state_tv.setText("撤单");
            }else if(neiPanResult.status ==1){
                viewHolder.order_sn_state_tv.setText("上传付款截图");
                viewHolder.order_sn_state_tv2.setText("查看卖家收款方式");
                viewHolder.order_sn_state_tv2.setVisibility(View.VISIBLE);
            }else if(neiPanResult.status ==2){
                viewHolder.order_sn_state_tv.setText("等待卖家确认");
            }else if(neiPanResult.status ==3){
                viewHolder.order_sn_state_tv.setText("等待卖家确认");
            }else if(neiPanResult.status ==4){
                viewHolder.order_sn_state_tv.setText("交易完成");
            }else if(neiPanResult.status ==5){
                viewHolder.order_sn_state_tv.setText("交易失效");
            }
        }else if(type == 2){
            if(neiPanResult.status ==0){
                viewHolder.order_sn_state_tv.setText("撤单");
            }else if(neiPanResult.status ==1){
                viewHolder.order_sn_state_tv.setText("等待买家付款");
            }else if(neiPanResult.status ==2){
                viewHolder.order_sn_state_tv.setText("查看支付截图");
                viewHolder.order_sn_state_tv2.setText("确认收到款项");
                viewHolder.order_sn_state_tv2.setVisibility(View.VISIBLE);
            }else if(neiPanResult.status ==3){
                viewHolder.order_sn_state_tv.setText("查看支付截图");
            }else if(neiPanResult.status ==4){
                viewHolder.order_sn_state_tv.setText("交易完成");
            }else if(neiPanResult.status ==5){
                viewHolder.order_sn_state_tv.setText("交易失效");
            }
        }

        // Main label tap: status 0 sends button code 0 for either type, type 1 also acts on status
        // 1 and type 2 on status 2; other statuses do nothing.
        viewHolder.order_sn_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if(type==1){
                        if(neiPanResult.status==0){
                            listener.onItemClick(neiPanResult,type,0);
                        }else if(neiPanResult.status==1){
                            listener.onItemClick(neiPanResult,type,1);
                        }
                    }else if(type==2){
                        if(neiPanResult.status==0){
                            listener.onItemClick(neiPanResult,type,0);
                        }else if(neiPanResult.status==2){
                            listener.onItemClick(neiPanResult,type,2);
                        }
                    }
                }
            }
        });

        // Second label tap covers the same cases in which it is visible, type 1 status 1 and type
        // 2 status 2, passing the status as the button code.
        viewHolder.order_sn_state_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if(type==1){
                        if(neiPanResult.status==1){
                            listener.onItemClick2(neiPanResult,type,1);
                        }
                    }else if(type==2){
                        if(neiPanResult.status==2){
                            listener.onItemClick2(neiPanResult,type,2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // size() is called on the stored list directly, so the list handed to the constructor or
        // updateList must not be null.
        return neiPanResults.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
