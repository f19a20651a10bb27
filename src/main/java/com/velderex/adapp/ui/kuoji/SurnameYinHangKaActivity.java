/*
 * Lets the user enter and submit bank card binding details. onCreate reads an optional
 * ToUserInfoResult from the "toUserInfoResult" intent extra, sets up the SurnameViewModel
 * observer, then builds the views and prefills the three inputs from that result. Tapping
 * commit_tv checks that all three fields are filled, packs them into a map and hands it to
 * surnameViewModel.infoBank. The observed getInfoBank() result then drives the loading dialog,
 * shows the returned message and closes the screen on success.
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

public class SurnameYinHangKaActivity extends TitleBaseActivity implements View.OnClickListener {

   /**
    * Set in oninitViewModel, which onCreate runs before initView, so it exists before any click
    * can reach infoBank.
    */
   private SurnameViewModel surnameViewModel;
    /**
     * Holds the bank name: it is prefilled from bank_name and sent under bank_name.
     */
    private ClearWriteEditText neipan_num_ct;
    /**
     * Holds the card number, prefilled from and sent under bank_idcard.
     */
    private ClearWriteEditText neipan_price_ct;
    /**
     * Holds the account holder's real name, prefilled from and sent under bank_account.
     */
    private ClearWriteEditText neipan_name_ct;
    /**
     * Null when the launching intent carries no such extra, and the three inputs then start empty.
     */
    private ToUserInfoResult toUserInfoResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_yinhangka);
        toUserInfoResult= (ToUserInfoResult) getIntent().getSerializableExtra("toUserInfoResult");
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        getTitleBar().setTitle("银行卡绑定");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        neipan_num_ct=findViewById(R.id.neipan_num_ct);
        neipan_price_ct=findViewById(R.id.neipan_price_ct);
        neipan_name_ct=findViewById(R.id.neipan_name_ct);
        if (toUserInfoResult!=null){
            neipan_num_ct.setText(toUserInfoResult.bank_name);
            neipan_price_ct.setText(toUserInfoResult.bank_idcard);
            neipan_name_ct.setText(toUserInfoResult.bank_account);
        }
        findViewById(R.id.commit_tv).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.commit_tv:
                String neipan_nums=neipan_num_ct.getText().toString();
                String neipan_prices=neipan_price_ct.getText().toString();
                String neipan_names=neipan_name_ct.getText().toString();
                // Checks run in field order and stop at the first empty field, so one tap shows at
                // most one toast; text made only of spaces is not empty and passes.
                if(TextUtils.isEmpty(neipan_nums)){
                    ToastUtils.showToast("请输入开户银行");
                    return;
                }
                if(TextUtils.isEmpty(neipan_prices)){
                    ToastUtils.showToast("请输入银行卡号");
                    return;
                }
                if(TextUtils.isEmpty(neipan_names)){
                    ToastUtils.showToast("请输入开户真实姓名");
                    return;
                }
                // Keys are the request field names; note that the card number read from
                // neipan_price_ct goes under bank_idcard.
                HashMap<String ,Object> para=new HashMap<>();
                para.put("bank_idcard" ,neipan_prices);
                para.put("bank_name" , neipan_nums);
                para.put("bank_account" , neipan_names);
                infoBank(para);
                break;
        }
    }


    private void infoBank(HashMap<String ,Object> para){
        surnameViewModel.infoBank(para);
    }
    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        surnameViewModel.getInfoBank().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // On SUCCESS the message toast and finish() are passed to dismissLoadingDialog as
                // a Runnable. Any status other than SUCCESS or LOADING counts as failure: its
                // message is shown and the screen stays open for another try.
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
