/*
 * Runs the off-chain wallet home, which shows the nickname, the LNC and SNT balances with their
 * CNY values, and the offline wallet total. Every time the screen resumes, it asks
 * SurnameViewModel for fresh data. The observer registered in onCreate fills the views when data
 * arrives. Tapping a balance row opens SurnameLianShangQianbaoActivity with the currency chosen by
 * a "type" extra.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameWallterIndex;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameLianxiaQianbao2HomeActivity extends TitleBaseActivity implements View.OnClickListener {
    private TextView snt_tv;
    private TextView lnc_tv;
    private TextView name_tv;
    private TextView price_tv;
    private TextView lnc_tv_cny;
    private TextView snt_tv_cny;

    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianxia_qianbao2_home);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so returning from a detail screen shows updated
        // balances. onCreate always runs first, so the view model is already set here.
        surnameWalletIndex();
    }

    private void initView() {
        getTitleBar().setTitle("链下钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        snt_tv = findViewById(R.id.snt_tv);
        lnc_tv = findViewById(R.id.lnc_tv);
        name_tv = findViewById(R.id.name_tv);
        price_tv = findViewById(R.id.price_tv);
        findViewById(R.id.snt_ll).setOnClickListener(this);
        findViewById(R.id.lnc_ll).setOnClickListener(this);
        lnc_tv_cny = findViewById(R.id.lnc_tv_cny);
        snt_tv_cny = findViewById(R.id.snt_tv_cny);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.snt_ll:
                // The "type" extra is 2 for SNT and 1 for LNC, the same numbering the transfer
                // screen sends as pay_type.
                startActivity(new Intent(SurnameLianxiaQianbao2HomeActivity.this, SurnameLianShangQianbaoActivity.class).putExtra("type", 2));
                break;
            case R.id.lnc_ll:
                startActivity(new Intent(SurnameLianxiaQianbao2HomeActivity.this, SurnameLianShangQianbaoActivity.class).putExtra("type", 1));
                break;
        }
    }

    public void surnameWalletIndex() {

        // The request is sent with an empty map, so it carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        surnameViewModel.surnameWalletIndex(map);
    }

    private void setDataView(SurnameWallterIndex o) {
        // A null result leaves the previous values on screen. The LNC and SNT counts get a unit
        // suffix, for example 12.5 becomes "12.5 LNC", while the CNY values and the offline total
        // are shown as received.
        if (o != null) {
            name_tv.setText(o.nickname);
            lnc_tv.setText(o.LNC + " LNC");
            snt_tv.setText(o.SNT + " SNT");
            lnc_tv_cny.setText(o.LNC_CNY);
            snt_tv_cny.setText(o.SNT_CNY);
            price_tv.setText(o.offline_wallet_money);
        }
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getSurnameWalletIndex().observe(this, new Observer<Resource<SurnameWallterIndex>>() {
            @Override
            public void onChanged(final Resource<SurnameWallterIndex> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // A SUCCESS with no data only hides the loading dialog and leaves the
                            // views unchanged.
                            if (resource != null && resource.data != null) {
                                setDataView(resource.data);
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });

                }
            }
        });
    }
}
