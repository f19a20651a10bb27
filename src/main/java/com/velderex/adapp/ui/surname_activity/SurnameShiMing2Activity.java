/*
 * Displays the activity_surname_shiming2 real-name verification layout under a centered title;
 * nothing is loaded or sent.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.ui.activity.TitleBaseActivity;

/**
 * 实名认证
 */
public class SurnameShiMing2Activity extends TitleBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_shiming2);
        initView();
    }


    /**
     * Only the title bar is set up here; no click listener is attached to any view in the layout.
     */
    private void initView() {
        getTitleBar().setTitle("实名认证");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
