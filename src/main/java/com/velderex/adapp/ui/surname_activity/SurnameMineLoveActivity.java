/*
 * Shows the family charity menu with four entries, each opening another screen, and hides the
 * fourth unless the caller grants edit rights. The permission flag and donation account arrive in
 * the Intent, while the family configuration is read from shared preferences and only decides
 * whether any entry responds.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongDeAccountActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongDeActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongDeJuanZengActivity;
import com.velderex.adapp.ui.lovef_activity.LoveGongGaoActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;

import java.util.List;

public class SurnameMineLoveActivity extends TitleBaseActivity implements View.OnClickListener{
    private JiazuHome jiazuHome;//家族接口信息
    /**
     * Filled from the Intent extra editdonation_power, defaulting to 0 when absent; only the value
     * 1 makes the fourth entry visible.
     */
    private Integer editdonation_power = 0;//能编辑
    /**
     * Overwritten in onCreate by the extra of the same name, which is null when the caller did not
     * supply it; it is passed on unchanged to the donation screen.
     */
    private String donation_account = "";
    private LinearLayout mine_item_ll_04;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_mine_love_info);
        editdonation_power = getIntent().getIntExtra("editdonation_power", 0);
        donation_account = getIntent().getStringExtra("donation_account");
        // Only checked for null in onClick; its contents are never read in this class.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf2", JiazuHome.class);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("我爱我家");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        findViewById(R.id.mine_item_ll_01).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_02).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_03).setOnClickListener(this);
        mine_item_ll_04 = findViewById(R.id.mine_item_ll_04);
        mine_item_ll_04.setOnClickListener(this);
        // Values such as 2 or -1 also hide the entry, since the test is for exactly 1.
        if (editdonation_power==1){
            mine_item_ll_04.setVisibility(View.VISIBLE);
        }else {
            mine_item_ll_04.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // With no stored family configuration, every tap on an entry just shows a no-permission
        // toast and starts nothing.
        if (jiazuHome!=null){
            switch (view.getId()) {
                case R.id.mine_item_ll_01:
                    startActivity(new Intent(SurnameMineLoveActivity.this, LoveGongGaoActivity.class));
                    break;
                case R.id.mine_item_ll_02:
                    // Only this entry forwards donation_account to the screen it opens.
                    startActivity(new Intent(SurnameMineLoveActivity.this, LoveGongDeJuanZengActivity.class).putExtra("donation_account", donation_account));
                    break;
                case R.id.mine_item_ll_03:
                    startActivity(new Intent(SurnameMineLoveActivity.this, LoveGongDeActivity.class));
                    break;
                case R.id.mine_item_ll_04:
                    startActivity(new Intent(SurnameMineLoveActivity.this, LoveGongDeAccountActivity.class));
                    break;
            }
        }else {
            ToastUtils.showToast("无权限");
        }

    }

    private void setDataView(List<SurnameServices> communityServices) {

    }
}
