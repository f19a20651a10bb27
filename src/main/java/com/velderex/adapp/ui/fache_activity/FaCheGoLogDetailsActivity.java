/*
 * Shows a single boarding record passed in through the "object" intent extra. The record is
 * rendered into fixed text views and one status image, and nothing is fetched. Numeric codes are
 * mapped to display text and one of two images.
 */
package com.velderex.adapp.ui.fache_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.fache.FaCheTrainLogData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;

public class FaCheGoLogDetailsActivity extends TitleBaseActivity {
    private TextView car_name, context_01, context_02, context_03, context_04, context_05, context_06, context_07;
    private FaCheTrainLogData faCheTrainLogData;
    private ImageView stauts_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_go_log_details);
        // This is null when the extra is missing, and initView then leaves every view as it was
        // inflated.
        faCheTrainLogData = (FaCheTrainLogData) getIntent().getSerializableExtra("object");
        initView();
    }

    private void initView() {
        getTitleBar().setTitle("上车记录详情");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        car_name = findViewById(R.id.car_name);
        stauts_iv = findViewById(R.id.stauts_iv);
        context_01 = findViewById(R.id.context_01);
        context_02 = findViewById(R.id.context_02);
        context_03 = findViewById(R.id.context_03);
        context_04 = findViewById(R.id.context_04);
        context_05 = findViewById(R.id.context_05);
        context_06 = findViewById(R.id.context_06);
        context_07 = findViewById(R.id.context_07);

        if (faCheTrainLogData != null) {
            car_name.setText(faCheTrainLogData.car_name);
            context_01.setText("上车时间：" + faCheTrainLogData.boarding_time);
            context_02.setText("发车时间：" + faCheTrainLogData.departure_time);
            context_03.setText("到站时间：" + faCheTrainLogData.arrival_time);
            // lnc and snt are shown as received, with no label prefix, unlike the three time
            // fields above.
            context_04.setText(faCheTrainLogData.lnc);
            context_05.setText(faCheTrainLogData.snt);

            // travel_status values 0 to 3 each map to a fixed label. Any other value, including
            // negative ones, shows the fallback label.
            if (faCheTrainLogData.travel_status == 0) {
                context_06.setText("即将发车");
            } else if (faCheTrainLogData.travel_status == 1) {
                context_06.setText("正在检票");
            } else if (faCheTrainLogData.travel_status == 2) {
                context_06.setText("专列行驶中");
            } else if (faCheTrainLogData.travel_status == 3) {
                context_06.setText("已到站");
            } else {
                context_06.setText("非正常状态");
            }

            // A null or empty income, or the exact string "0", is shown as "--". A value such as
            // "0.00" is shown as it is, because only the literal "0" is matched.
            if (TextUtils.isEmpty(faCheTrainLogData.income)
                    || faCheTrainLogData.income.equals("0")) {
                context_07.setText("--");
            } else {
                context_07.setText(faCheTrainLogData.income);
            }

            // train_type 2 selects car_log_details_01, and every other value, including 0 and 1,
            // selects car_log_details_02.
            if (faCheTrainLogData.train_type == 2) {
                stauts_iv.setImageDrawable(getResources().getDrawable(R.mipmap.car_log_details_01));
            } else {
                stauts_iv.setImageDrawable(getResources().getDrawable(R.mipmap.car_log_details_02));
            }
        }
    }

}
