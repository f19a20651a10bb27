/*
 * Edits a family member's profile text and saves it through SurnameViewModel. The member record
 * comes in the Intent, prefills the text box, and supplies the fid and id that identify the
 * record; the Save button in the title bar builds the request, and the observer set up in
 * oninitViewModel reports the outcome and closes the screen on success.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameMemberInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameMemberInfoJianjieActivity extends TitleBaseActivity {
    private EditText jaizu_jianjie;
    private SurnameViewModel surnameViewModel; //viewmodel
    private SurnameMemberInfo surnameMemberInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_member_jianjie_bianji);
        // Null when the caller passed no such extra; then the box starts empty and Save does
        // nothing.
        surnameMemberInfo = (SurnameMemberInfo) getIntent().getSerializableExtra("surnameMemberInfo");
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle("个人简介编辑");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // The listener reads jaizu_jianjie only when tapped, so assigning that field a few lines
        // below works because setup finishes before the user can press Save.
        getTitleBar().setOnBtnRightClickListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (surnameMemberInfo != null) {
                    String jaizu_jianjie01 = jaizu_jianjie.getText().toString().trim();
                    // Trimmed text that is empty is refused, so the profile cannot be cleared to
                    // blank from this screen.
                    if (TextUtils.isEmpty(jaizu_jianjie01)){
                        ToastUtils.showToast("内容不能为空");
                        return;
                    }
                    HashMap<String, Object> objectHashMap = new HashMap<>();
                    objectHashMap.put("fid", surnameMemberInfo.fid);
                    objectHashMap.put("id", surnameMemberInfo.id);
                    objectHashMap.put("profile", jaizu_jianjie01);
                    mainMemberUpdateProfile(objectHashMap);
                }
            }
        });
        jaizu_jianjie = findViewById(R.id.jaizu_jianjie);
        if (surnameMemberInfo!=null){
            jaizu_jianjie.setText(surnameMemberInfo.profile);
        }
    }

    public void mainMemberUpdateProfile(HashMap<String, Object> objectHashMap) {
        surnameViewModel.mainMemberUpdateProfile(objectHashMap);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainMemberUpdateProfile().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                // Only SUCCESS closes the screen; ERROR and LOADINGS show data.msg and leave the
                // edit in place, while any other status is ignored.
                if (data.status == Status.SUCCESS) {
                    ToastUtils.showToast("操作成功");
                    finish();
                } else if (data.status == Status.ERROR) {
                    showToast(data.msg);
                } else if (data.status == Status.LOADINGS) {
                    showToast(data.msg);
                }
            }
        });
    }
}
