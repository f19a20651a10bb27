/*
 * Read-only view of the family name and precepts cached under "jiazu_conf". The title bar's right
 * button leads to SurnameJiaXunBianjiActivity for editing. onResume reloads the cache, so after
 * the editor stores its result and finishes, the new precepts appear here. The
 * mainCreateFamilyHome request made in onCreate is not observed by this class.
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

public class SurnameJiazuDetailsJiaxunActivity extends TitleBaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_create_jiazu_details_jiaxun);
        initView();
        oninitViewModel();
        // Relies on oninitViewModel having assigned surnameViewModel just before.
        mainCreateFamilyHome();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so this label follows the cached record rather than a copy
        // taken in onCreate.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        if (jiazuHome != null){
            jaizu_jianjie.setText(jiazuHome.precepts); //家训
            jiazu_name.setText(jiazuHome.name);
        }
    }
    private void initView() {

        getTitleBar().setTitle("家族家训");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().getBtnRight().setImageResource(R.mipmap.jiazu_bianji);
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the editor with no extras; it reads the record from the same cache key.
                startActivity(new Intent(SurnameJiazuDetailsJiaxunActivity.this, SurnameJiaXunBianjiActivity.class));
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
