/*
 * Wallet menu screen whose six rows each open a different activity. initView sets the title and
 * registers this activity as click listener on rows mine_item_ll_01 through mine_item_ll_06.
 * onClick maps the tapped row id to its target and starts it with an explicit Intent that carries
 * no extras. No data is loaded here, and this screen stays on the back stack beneath whatever it
 * opens.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.fache_activity.FaCheHomeActivity;
import com.velderex.adapp.ui.kuoji.SurnameKuojiActivity;
import com.velderex.adapp.ui.kuoji.SurnameNeiPanActivity;
import com.velderex.adapp.ui.kuoji.SurnameNeiPanOrderActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.List;

public class SurnameQianbaoInfoActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up the six row views in it.
        setContentView(R.layout.activity_surname_qianbao_info);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("我的钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // Each row uses this activity as its listener, so every tap is routed through the single
        // switch in onClick.
        findViewById(R.id.mine_item_ll_06).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_05).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_04).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_03).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_02).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_01).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the six row ids have branches, and there is no default, so any other view passed in
        // is ignored.
        switch (view.getId()) {
            case R.id.mine_item_ll_01:
                // Rows 01 and 02 open two different activities in this package, and the remaining
                // rows open screens in other packages.
                startActivity(new Intent(this, SurnameLianxiaQianbaoActivity.class));
                break;
            case R.id.mine_item_ll_02:
                startActivity(new Intent(this, SurnameLianxiaQianbao2HomeActivity.class));
                break;
            case R.id.mine_item_ll_03:
                // Each target is started without extras, so it must load whatever it needs on its
                // own.
                startActivity(new Intent(this, FaCheHomeActivity.class));
                break;
            case R.id.mine_item_ll_04:
                startActivity(new Intent(this, SurnameKuojiActivity.class));
                break;
            case R.id.mine_item_ll_05:
                startActivity(new Intent(this, SurnameNeiPanActivity.class));
                break;
            case R.id.mine_item_ll_06:
                startActivity(new Intent(this, SurnameNeiPanOrderActivity.class));
                break;
        }
    }

    private void oninitViewModel() {
    }

    private void setDataView(List<SurnameServices> data) {

    }
}
