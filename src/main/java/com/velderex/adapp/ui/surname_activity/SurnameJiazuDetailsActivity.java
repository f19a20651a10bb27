/*
 * Hub for one family record. onResume shows the name and content cached under "jiazu_conf", and
 * three rows open, in order, the content detail screen, the precepts detail screen and
 * NewFamilyTreeActivity for the cached id. onCreate wires the views, creates SurnameViewModel and
 * then calls its mainCreateFamilyHome. No result of that call is observed here, so the text shown
 * comes only from the cache.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.familytree.uiac.NewFamilyTreeActivity;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

public class SurnameJiazuDetailsActivity extends TitleBaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_create_jiazu_details);
        initView();
        oninitViewModel();
        // Must follow oninitViewModel, which assigns the surnameViewModel this method uses.
        mainCreateFamilyHome();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so edits saved by the editor screens appear when the user
        // comes back through the detail screens.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        if (jiazuHome != null){
            jaizu_jianjie.setText(jiazuHome.content); //简介
            jiazu_name.setText(jiazuHome.name);
        }
    }
    private void initView() {

        getTitleBar().setTitle("家族传承");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        jiazu_name = findViewById(R.id.jiazu_name);
        jaizu_jianjie = findViewById(R.id.jaizu_jianjie);
        jiazu_details_rl01 = findViewById(R.id.jiazu_details_rl01);
        jiazu_details_rl02 = findViewById(R.id.jiazu_details_rl02);
        jiazu_details_rl03 = findViewById(R.id.jiazu_details_rl03);

        jiazu_details_rl01.setOnClickListener(this);
        jiazu_details_rl02.setOnClickListener(this);
        jiazu_details_rl03.setOnClickListener(this);
    }
    private RelativeLayout jiazu_details_rl01;
    private RelativeLayout jiazu_details_rl02;
    private RelativeLayout jiazu_details_rl03;
    private TextView jiazu_name;
    private TextView jaizu_jianjie;
    private SurnameViewModel surnameViewModel;
    private JiazuHome jiazuHome;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jiazu_details_rl01:
                startActivity(new Intent(this, SurnameJiazuDetailsJianjieActivity.class));
                break;
            case R.id.jiazu_details_rl02:
                startActivity(new Intent(this, SurnameJiazuDetailsJiaxunActivity.class));
                break;
            case R.id.jiazu_details_rl03:
                // The id comes from a fresh read of the cache at tap time, not from the jiazuHome
                // field, and is passed as the "id" extra.
                JiazuHome jiazuHo = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
                startActivity(new Intent(this, NewFamilyTreeActivity.class).putExtra("id", jiazuHo.id));

                break;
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
