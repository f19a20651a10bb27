/*
 * Displays the activity_surname_shiming3 verification layout under a centered title. Its
 * chongxin_renzheng button opens SurnameShiMingActivity and closes this screen.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.ui.activity.TitleBaseActivity;

/**
 * 实名认证
 */
public class SurnameShiMing3Activity extends TitleBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_shiming3);
        initView();
    }


    private void initView() {
        getTitleBar().setTitle("实名认证");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // chongxin_renzheng is the only view wired to this activity's onClick.
        findViewById(R.id.chongxin_renzheng).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chongxin_renzheng:
                startActivity(new Intent(SurnameShiMing3Activity.this,SurnameShiMingActivity.class));
                // finish() removes this screen from the back stack, so pressing back from
                // SurnameShiMingActivity does not return here.
                finish();

                break;
        }
    }


}
