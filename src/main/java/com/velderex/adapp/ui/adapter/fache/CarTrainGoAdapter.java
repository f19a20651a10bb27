/*
 * Binds a list of FaCheTrainData into car_go_item rows. Each row shows the car name, its
 * description, driving days, participants against the total, and a status label and icon picked
 * from travel_status. The list is replaced wholesale through updateList, which
 * rebinds every row. Only the ticket button reports back: its click passes the item's id and
 * carsetting to the OnItemClickListener given at construction. The button is shown only for status
 * 1.
 */
package com.velderex.adapp.ui.adapter.fache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.fache.FaCheCarSetting;
import com.velderex.adapp.model.fache.FaCheTrainData;

import java.util.ArrayList;
import java.util.List;

public class CarTrainGoAdapter extends RecyclerView.Adapter<CarTrainGoAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so getItemCount calls
     * size() on whatever was passed in.
     */
    private List<FaCheTrainData> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private int type = 0;

    /**
     * Keeps the caller's list reference itself rather than copying it, so changes to that list
     * appear only after a notify call.
     */
    public CarTrainGoAdapter(Context context, List<FaCheTrainData> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new data.
     */
    public void updateList(List<FaCheTrainData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_go_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stores the adapter position on the row view as its tag.
        holder.itemView.setTag(position);
        FaCheTrainData faCheTrainData = items.get(position);
        holder.car_no.setText(faCheTrainData.car_name);
        holder.car_context.setText(faCheTrainData.description);
        holder.stauts_help.setText("车辆行驶天数：" + faCheTrainData.driving_days);
        // Builds the participation line from two counts; for example partake_number 12 and
        // total_number 50 produce "已参与12人 满员50人".
        holder.peo_num.setText("已参与" + faCheTrainData.partake_number + "人 满员" + faCheTrainData.total_number + "人");
        // Status 0 is upcoming and status 1 checking in, the only one that shows buy_piao.
        // Statuses 2 and 3 show the arrival time, and any other value falls to the last branch.
        if (faCheTrainData.travel_status == 0) {
            //位待发车
            holder.stauts_tv.setText("即将发车");
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_left_icon03));
            holder.action_time.setText("发车时间:" + faCheTrainData.departure_time);
            holder.buy_piao.setVisibility(View.GONE);
            // The departure time is written into action_time but the view is then hidden, so only
            // statuses 2 and 3 display a time.
            holder.action_time.setVisibility(View.GONE);
        } else if (faCheTrainData.travel_status == 1) {
            holder.stauts_tv.setText("正在检票");
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_left_icon01));
            holder.action_time.setText("发车时间:" + faCheTrainData.departure_time);
            holder.buy_piao.setVisibility(View.VISIBLE);
            holder.action_time.setVisibility(View.GONE);
        } else if (faCheTrainData.travel_status == 2) {
            holder.stauts_tv.setText("专列行驶中");
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_left_icon02));
            holder.action_time.setText("到站时间:" + faCheTrainData.arrival_time);
            holder.buy_piao.setVisibility(View.GONE);
            holder.action_time.setVisibility(View.VISIBLE);
        } else if (faCheTrainData.travel_status == 3) {
            holder.stauts_tv.setText("已到站");
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_left_icon03));
            holder.action_time.setText("到站时间:" + faCheTrainData.arrival_time);
            holder.buy_piao.setVisibility(View.GONE);
            holder.action_time.setVisibility(View.VISIBLE);
        } else {
            holder.stauts_tv.setText("非正常状态");
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_left_icon03));
            holder.buy_piao.setVisibility(View.GONE);
            holder.action_time.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so the click captures the item currently bound to
        // this holder; the null check makes the callback optional.
        holder.buy_piao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(faCheTrainData.id, faCheTrainData.carsetting);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives each row its own view type, so holders are never shared between
     * different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the child views once per holder so binding does not search the row layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView stauts_iv;
        TextView stauts_tv;
        TextView stauts_help;
        TextView car_no;
        TextView car_context;
        TextView peo_num;
        TextView buy_piao;
        TextView action_time;


        public ViewHolder(View itemView) {
            super(itemView);
            stauts_iv = itemView.findViewById(R.id.stauts_iv);
            stauts_tv = itemView.findViewById(R.id.stauts_tv);
            stauts_help = itemView.findViewById(R.id.stauts_help);
            car_no = itemView.findViewById(R.id.car_no);
            car_context = itemView.findViewById(R.id.car_context);
            peo_num = itemView.findViewById(R.id.peo_num);
            buy_piao = itemView.findViewById(R.id.buy_piao);
            action_time = itemView.findViewById(R.id.action_time);
        }
    }


    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the id and carsetting of the row whose ticket button was tapped.
         */
        public void onItemClick(String id, FaCheCarSetting carSetting);
    }
}
