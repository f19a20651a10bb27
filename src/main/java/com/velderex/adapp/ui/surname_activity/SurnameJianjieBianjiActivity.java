/*
 * Edits the content text of the family record cached under "jiazu_conf". It mirrors
 * SurnameJiaXunBianjiActivity, except that it shows content and sends type "1". onResume fills the
 * edit box from the cache, and the submit tap posts id, type and trimmed text through
 * SurnameViewModel.mainFamilyInfo. On success the observer saves the returned JiazuHome under the
 * same key and finishes. That is how SurnameJiazuDetailsJianjieActivity picks up the edit when it
 * resumes.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameJianjieBianjiActivity extends TitleBaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_jianjie_bianji);
        initView();
        // Assigns surnameViewModel, which mainFamilyInfo dereferences, so it must come before any
        // submit.
        oninitViewModel();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so the box always starts from what is cached now. A missing
        // record leaves the box untouched and makes later submits do nothing.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        if (jiazuHome != null)
            jaizu_jianjie.setText(jiazuHome.content);
    }
    private void initView() {

        getTitleBar().setTitle("家族简介");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        jaizu_jianjie = findViewById(R.id.jaizu_jianjie);
        tijiao_jianjie = findViewById(R.id.tijiao_jianjie);
        tijiao_jianjie.setOnClickListener(this);
    }
    private TextView tijiao_jianjie;
    private EditText jaizu_jianjie;
    private SurnameViewModel surnameViewModel;
    private JiazuHome jiazuHome;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tijiao_jianjie:
                // A tap with no cached record, or with text that is empty after trimming, returns
                // without a request.
                if (jiazuHome != null) {
                    String con = jaizu_jianjie.getText().toString().trim();
                    if (TextUtils.isEmpty(con)) {
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", jiazuHome.id);
                    // Type "1" goes with the content text here, while the precepts editor sends
                    // "2" under the same map keys.
                    map.put("type", "1");
                    map.put("content", con);
                    mainFamilyInfo(map);
                }

                break;
        }
    }

    /**
     * 编辑家族信息
     */
    public void mainFamilyInfo(HashMap<String, Object> map) {
        surnameViewModel.mainFamilyInfo(map);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainFamilyInfo().observe(this, new Observer<Resource<JiazuHome>>() {
            @Override
            public void onChanged(Resource<JiazuHome> result) {
                // Success closes the screen whether or not data came back; only non-null data
                // replaces the cached record.
                if (result.status == Status.SUCCESS) {
                    if (result.data != null){
                        //编辑完成
                        SharedPreferenceUtil.saveObject("jiazu_conf", result.data);
                    }
                    finish();
                } else if (result.status == Status.ERROR) {
                    showToast(result.msg);
                } else if (result.status == Status.LOADINGS) {
                    showToast(result.msg);
                }
            }
        });
    }
}
