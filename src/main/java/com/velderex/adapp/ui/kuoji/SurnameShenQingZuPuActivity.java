/*
 * Shows a record passed in the intent, together with the SNT price from the cached user, and sends
 * a join request after the user enters a pay password. onCreate reads the "surnameGuWenDetail"
 * intent extra and the "user" object from SharedPreferenceUtil first, because initView and onClick
 * both read them. It then registers the SurnameViewModel observer and binds the views. A tap on
 * commit either points the user to PayPasswordActivity or collects a password and calls
 * joinCommitee. The outcome comes back only through the getJoinCommitee LiveData, which drives the
 * loading dialog, the toast and closing the screen.
 */
package com.velderex.adapp.ui.kuoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameShenQingZuPuActivity extends TitleBaseActivity implements View.OnClickListener{
    private SelectableRoundedImageView a_iv;
    private TextView c_name_tv;
    private TextView c_phone_tv;
    private TextView name_tv;
    private TextView jieshao_tv;
    private TextView price_tv;
    private SurnameViewModel surnameViewModel;
    /**
     * Deserialized from the intent extra. It supplies the title, image, contacts and description
     * shown on screen, and the zid sent with the join request.
     */
    private SurnameGuWenDetail surnameGuWenDetail;
    /**
     * Cached user snapshot. It supplies the join price and the pay_password flag; when it is null
     * the price keeps its layout default and the commit button does nothing.
     */
    private SurnameUserInfo surnameUserInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_shenqing_zupu);
        surnameGuWenDetail = (SurnameGuWenDetail) getIntent().getSerializableExtra("surnameGuWenDetail");
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        // The observer is registered before any request can be sent, so the LOADING state from the
        // first request is not missed.
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
    }

    private void initView() {
        getTitleBar().setTitle(surnameGuWenDetail.title);
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        c_name_tv = findViewById(R.id.c_name_tv);
        c_phone_tv = findViewById(R.id.c_phone_tv);
        name_tv = findViewById(R.id.name_tv);
        jieshao_tv = findViewById(R.id.jieshao_tv);
        a_iv = findViewById(R.id.a_iv);
        price_tv = findViewById(R.id.price_tv);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        if(surnameUserInfo != null){
            // Appends a unit suffix to the number, so a join_genealogy_snt of 100 is shown as "100
            // SNT".
            price_tv.setText(surnameUserInfo.join_genealogy_snt+" SNT");
        }
        if(surnameGuWenDetail != null){
            name_tv.setText(surnameGuWenDetail.title);
            Glide.with(this).load(surnameGuWenDetail.image).into(a_iv);
            c_name_tv.setText(surnameGuWenDetail.contacts);
            c_phone_tv.setText(surnameGuWenDetail.contact_number);
            jieshao_tv.setText(surnameGuWenDetail.content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_tv:
                // Without a cached user neither dialog opens, so the click is silently ignored.
                if(surnameUserInfo != null){
                    // A pay_password value of "0" leads to the set-password prompt. The listener
                    // ignores both of its arguments, so any click that reaches it opens
                    // PayPasswordActivity.
                    if(surnameUserInfo.pay_password.equals("0")){
                        new UchatCommDialog(SurnameShenQingZuPuActivity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean confirm, String content) {
                                Intent intentapassword = new Intent(SurnameShenQingZuPuActivity.this, PayPasswordActivity.class);
                                startActivity(intentapassword);
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    }else{
                        // Any other value means a password exists. The dialog returns the typed
                        // password, which is sent together with the record's zid.
                        new UchatPayPassWordDialog(SurnameShenQingZuPuActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String password) {
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put("zid", surnameGuWenDetail.zid);
                                params.put("pay_password", password);
                                joinCommitee(params);
                            }
                        }).show();
                    }
                }

                break;
        }
    }

    /**
     * Fire-and-forget: the result is not returned here but pushed to the observer registered in
     * oninitViewModel.
     */
    private void joinCommitee(HashMap<String, Object> params) {
        surnameViewModel.joinCommitee(params);
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Because it is bound to this activity's lifecycle, updates stop after the activity is
        // destroyed.
        surnameViewModel.getJoinCommitee().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    // The loading dialog is dismissed before the runnable runs, so the success
                    // toast appears over a clear screen and the activity then closes.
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
