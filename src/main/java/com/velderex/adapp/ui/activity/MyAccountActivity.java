/*
 * Shows the cached user from the "user" preference at once, then refetches it on each resume
 * through SurnameViewModel and rebinds the views when the answer arrives. The observer is
 * registered in onCreate, before the first onResume fires the request, and a successful answer is
 * also written back to the preference, so the cached copy the screen starts from stays current.
 */
package com.velderex.adapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

/**
 * 我的账户: the user's avatar, nickname and phone as upDateUserInfoMe gives them (refreshed on every
 * resume, so a nickname changed in UpdateNameActivity shows on return); the nickname row opens
 * UpdateNameActivity.
 */
public class MyAccountActivity extends TitleBaseActivity implements View.OnClickListener {
    private SelectableRoundedImageView iv_account_header;
    private TextView tv_account_nickname;
    private TextView tv_account_mobile;
    private TextView tv_account_id;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Views are looked up here, before setDataView binds to them.
        initView();
        oninitViewModel();
        // A missing cached user leaves the views empty until the fetch returns.
        setDataView(SharedPreferenceUtil.getObject("user", SurnameUserInfo.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        surnameViewModel.upDateUserInfoMe();
    }

    private void initView() {
        getTitleBar().setTitle("我的账户");
        iv_account_header = findViewById(R.id.iv_account_header);
        tv_account_nickname = findViewById(R.id.tv_account_nickname);
        tv_account_mobile = findViewById(R.id.tv_account_mobile);
        tv_account_id = findViewById(R.id.tv_account_id);
        findViewById(R.id.account_nickname_ll).setOnClickListener(this);
    }

    private void setDataView(SurnameUserInfo userInfo) {
        if (userInfo != null) {
            // Glide loads the avatar URL asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(userInfo.avatar).into(iv_account_header);
            tv_account_nickname.setText(userInfo.nickname);
            tv_account_mobile.setText(userInfo.mobile);
            tv_account_id.setText(userInfo.user_id);
        }
    }

    private void oninitViewModel() {
        // Scoped to this activity, so the view model and its LiveData survive rotation.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getUpDateUserInfoMe().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    // A success without userinfo changes nothing, neither the views nor the
                    // preference.
                    if (resource.data != null && resource.data.userinfo != null) {
                        SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                        setDataView(resource.data.userinfo);
                    }
                } else if (resource.status != Status.LOADING) {
                    showToast(resource.message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The nickname row is the only view that registers this listener.
        if (v.getId() == R.id.account_nickname_ll) {
            startActivity(new Intent(this, UpdateNameActivity.class));
        }
    }
}
