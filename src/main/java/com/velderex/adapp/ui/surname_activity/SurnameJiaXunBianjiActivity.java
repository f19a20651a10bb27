/*
 * Edits the precepts text of the family record cached in shared preferences under "jiazu_conf".
 * onResume fills the edit box from that cached JiazuHome, and the submit tap sends its id, type
 * "2" and the trimmed text through SurnameViewModel.mainFamilyInfo. The observer set up in
 * oninitViewModel stores any returned record under the same key and closes the screen. The details
 * screens read that key again in their own onResume, so they show the new text when the user
 * returns.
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

public class SurnameJiaXunBianjiActivity extends TitleBaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_jiaxun_bianji);
        initView();
        // Must run before any click can reach mainFamilyInfo, because this call assigns
        // surnameViewModel.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so the box shows the latest cached record. If
        // nothing is cached, the box keeps its text and jiazuHome stays null.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        if (jiazuHome != null)
            jaizu_jianjie.setText(jiazuHome.precepts);
    }

    private void initView() {

        getTitleBar().setTitle("家族家训");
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
                // Without a cached record there is no id to send, so the tap is ignored. Input of
                // only spaces, such as "   ", trims to "" and returns before any request.
                if (jiazuHome != null) {
                    String con = jaizu_jianjie.getText().toString().trim();
                    if (TextUtils.isEmpty(con)) {
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", jiazuHome.id);
                    map.put("type", "2");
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
        // With the activity as lifecycle owner, results arrive only while it is started, and the
        // observer is dropped when it is destroyed.
        surnameViewModel.getMainFamilyInfo().observe(this, new Observer<Resource<JiazuHome>>() {
            @Override
            public void onChanged(Resource<JiazuHome> result) {
                // Success closes the screen even when data is null; in that case the cache keeps
                // the old record.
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
