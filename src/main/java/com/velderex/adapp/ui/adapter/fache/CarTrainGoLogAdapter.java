/*
 * Shows a log list of FaCheTrainLogData in car_go_log_item rows with the car name and the
 * departure and arrival times. Each row has two icons. The type icon is chosen once for the whole
 * adapter from the constructor's type value. The status icon is chosen per row from travel_status.
 * The whole row is clickable and hands its data object to the OnItemClickListener. The list is
 * swapped wholesale through updateList.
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
import com.velderex.adapp.model.fache.FaCheTrainLogData;

import java.util.ArrayList;
import java.util.List;

public class CarTrainGoLogAdapter extends RecyclerView.Adapter<CarTrainGoLogAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's argument, so the adapter works directly on the caller's list.
     */
    private List<FaCheTrainLogData> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Fixed at construction; it selects the same type icon for every row.
     */
    private int type = 0;

    public CarTrainGoLogAdapter(Context context, List<FaCheTrainLogData> items, int type, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and rebinds every visible row through notifyDataSetChanged.
     */
    public void updateList(List<FaCheTrainLogData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_go_log_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        FaCheTrainLogData faCheTrainData = items.get(position);

        holder.car_name.setText(faCheTrainData.car_name);

        holder.car_go_time.setText("发车时间:" + faCheTrainData.departure_time);
        holder.car_end_time.setText("到站时间:" + faCheTrainData.arrival_time);
        // A type of 1 selects car_log_stauts_05; any other value, such as 0 or 2, selects
        // car_log_stauts_06.
        if (type == 1) {
            holder.type_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_log_stauts_05));
        } else {
            holder.type_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_log_stauts_06));
        }

        // Visibility is reset first because a holder may be rebound after an unknown status hid
        // this icon.
        holder.stauts_iv.setVisibility(View.VISIBLE);
        // Statuses 0 to 3 each map to their own icon; any other value hides the icon entirely.
        if (faCheTrainData.travel_status == 0) {
            //位待发车
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_log_stauts_09));
        } else if (faCheTrainData.travel_status == 1) {
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_log_stauts_08));
        } else if (faCheTrainData.travel_status == 2) {
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_log_stauts_02));
        } else if (faCheTrainData.travel_status == 3) {
            holder.stauts_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_log_stauts_01));
        } else {
            holder.stauts_iv.setVisibility(View.GONE);
        }

        // The whole row is the click target, and the listener receives the complete data object
        // instead of selected fields.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(faCheTrainData);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are not reused across different
        // positions.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView stauts_iv;
        ImageView type_iv;
        TextView car_name;
        TextView car_go_time;
        TextView car_end_time;

        public ViewHolder(View itemView) {
            super(itemView);
            stauts_iv = itemView.findViewById(R.id.stauts_iv);
            type_iv = itemView.findViewById(R.id.type_iv);
            car_name = itemView.findViewById(R.id.car_name);
            car_go_time = itemView.findViewById(R.id.car_go_time);
            car_end_time = itemView.findViewById(R.id.car_end_time);
        }
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        /**
         * Called with the full log entry of the tapped row.
         */
        public void onItemClick(FaCheTrainLogData item);
    }
}
