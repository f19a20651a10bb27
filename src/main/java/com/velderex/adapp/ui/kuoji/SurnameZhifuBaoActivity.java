/*
 * Lets the user enter and submit an Alipay account and its real name. onCreate reads an optional
 * ToUserInfoResult from the "toUserInfoResult" extra, registers the observer on getInfoAliPay(),
 * then finds the two inputs and prefills them. Tapping commit_tv requires both fields, sends them
 * as alipay_account and alipay_name through surnameViewModel.infoAliPay, and the observer shows
 * the loading dialog, then toasts the message and closes the screen on success or only toasts it
 * on failure.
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

public class SurnameZhifuBaoActivity extends TitleBaseActivity implements View.OnClickListener {

   /**
    * Created in oninitViewModel during onCreate, before any click can call infoAliPay.
    */
   private SurnameViewModel surnameViewModel;
    /**
     * Holds the Alipay account, prefilled from and sent under alipay_account.
     */
    private ClearWriteEditText neipan_num_ct;
    /**
     * Holds the real name for the account, prefilled from and sent under alipay_name.
     */
    private ClearWriteEditText neipan_price_ct;
    /**
     * Null when no extra was passed, in which case both inputs start empty.
     */
    private ToUserInfoResult toUserInfoResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_zhifubao);
        toUserInfoResult= (ToUserInfoResult) getIntent().getSerializableExtra("toUserInfoResult");
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        getTitleBar().setTitle("支付宝绑定");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        neipan_num_ct=findViewById(R.id.neipan_num_ct);
        neipan_price_ct=findViewById(R.id.neipan_price_ct);
        if (toUserInfoResult!=null){
            neipan_num_ct.setText(toUserInfoResult.alipay_account);
            neipan_price_ct.setText(toUserInfoResult.alipay_name);
        }
        findViewById(R.id.commit_tv).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.commit_tv:
                String neipan_nums=neipan_num_ct.getText().toString();
                String neipan_prices=neipan_price_ct.getText().toString();
                // The account is checked before the name and the first empty one stops the tap
                // with its own toast; whitespace-only text is not empty and passes.
                if(TextUtils.isEmpty(neipan_nums)){
                    ToastUtils.showToast("请输入支付宝账号");
                    return;
                }
                if(TextUtils.isEmpty(neipan_prices)){
                    ToastUtils.showToast("请输入支付宝真实姓名");
                    return;
                }
                HashMap<String ,Object> para=new HashMap<>();
                para.put("alipay_account" ,neipan_nums);
                para.put("alipay_name" , neipan_prices);
                infoAliPay(para);
                break;
        }
    }


    private void infoAliPay(HashMap<String ,Object> para){
        surnameViewModel.infoAliPay(para);
    }
    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Lifecycle-bound observer, so results only reach this screen while it is alive.
        surnameViewModel.getInfoAliPay().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // SUCCESS toasts the message and finishes, passed to dismissLoadingDialog as a
                // Runnable; any other non-LOADING status only shows the message and keeps the form
                // open.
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
