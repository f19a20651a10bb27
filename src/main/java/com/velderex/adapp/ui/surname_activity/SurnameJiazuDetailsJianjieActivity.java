/*
 * Read-only view of the family name and content cached under "jiazu_conf". The title bar's right
 * button leads to SurnameJianjieBianjiActivity for editing. onResume reloads the cache, so after
 * the editor saves and finishes, this screen shows the new text. The mainCreateFamilyHome request
 * made in onCreate has no observer in this class.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

public class SurnameJiazuDetailsJianjieActivity extends TitleBaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_create_jiazu_details_jianjie);
        initView();
        oninitViewModel();
        // Placed after oninitViewModel because it uses the view model that call assigns.
        mainCreateFamilyHome();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume rather than kept from onCreate; this is what makes a saved edit
        // visible on return.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        if (jiazuHome != null){
            jaizu_jianjie.setText(jiazuHome.content); //简介
            jiazu_name.setText(jiazuHome.name);
        }
    }
    private void initView() {

        getTitleBar().setTitle("家族简介");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().getBtnRight().setImageResource(R.mipmap.jiazu_bianji);
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the editor with no extras; the editor finds the record through the same
                // cache key.
                startActivity(new Intent(SurnameJiazuDetailsJianjieActivity.this, SurnameJianjieBianjiActivity.class));
            }
        });
        jaizu_jianjie = findViewById(R.id.jaizu_jianjie);
        jiazu_name = findViewById(R.id.jiazu_name);
    }
    private TextView jiazu_name;
    private TextView jaizu_jianjie;
    private SurnameViewModel surnameViewModel;
    private JiazuHome jiazuHome;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 获取家族信息
     */
    public void mainCreateFamilyHome() {
        surnameViewModel.mainCreateFamilyHome();
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
    }
}
