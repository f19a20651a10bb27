/*
 * Edits the user's WeChat binding: an account and a nickname. Both fields are prefilled from the
 * optional "toUserInfoResult" intent extra. On commit both fields are checked and sent through
 * SurnameViewModel.infoWeixin under the keys weixin_account and weixin_name. The result arrives on
 * the getInfoWeixin LiveData, registered before the views are bound. LOADING shows a dialog,
 * success toasts the message and closes the screen, and anything else toasts the message and stays
 * open.
 */
package com.velderex.adapp.ui.kuoji;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.ToUserInfoResult;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameWeiXinActivity extends TitleBaseActivity implements View.OnClickListener{
    /**
     * Optional current binding. When it is null both fields start empty.
     */
    private ToUserInfoResult toUserInfoResult;
    private ClearWriteEditText neipan_num_ct;
    private ClearWriteEditText neipan_price_ct;

    private SurnameViewModel surnameViewModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_weixin);
        toUserInfoResult = (ToUserInfoResult) getIntent().getSerializableExtra("toUserInfoResult");
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("微信绑定");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        neipan_num_ct = findViewById(R.id.neipan_num_ct);
        neipan_price_ct = findViewById(R.id.neipan_price_ct);
        if(toUserInfoResult != null){
            // neipan_num_ct holds the WeChat account and neipan_price_ct the nickname, matching
            // the keys they are sent under.
            neipan_num_ct.setText(toUserInfoResult.weixin_account);
            neipan_price_ct.setText(toUserInfoResult.weixin_name);
        }
        findViewById(R.id.commit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_tv:
                // Values are read at click time, so edits made after the prefill are what gets
                // sent.
                String weixi_num = neipan_num_ct.getText().toString();
                String weixin_name = neipan_price_ct.getText().toString();
                // The account is checked before the nickname, and only the first empty field is
                // reported. TextUtils.isEmpty tests only for null or zero length, so text made
                // only of spaces passes.
                if(TextUtils.isEmpty(weixi_num)){
                    ToastUtils.showToast("请输入微信账号");
                    return;
                }

                if(TextUtils.isEmpty(weixin_name)){
                    ToastUtils.showToast("请输入微信昵称");
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("weixin_account", weixi_num);
                params.put("weixin_name", weixin_name);
                // No loading dialog is shown here; it appears once the view model posts LOADING to
                // the observer.
                infoWeixin(params);
                break;
        }
    }

    private void infoWeixin(HashMap<String, Object> params) {
        surnameViewModel.infoWeixin(params);
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getInfoWeixin().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(resource.message);
                            finish();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        });
    }

}
