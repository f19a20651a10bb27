/*
 * Collects an lnc amount for the selected car, shows the snt amount derived from the car setting,
 * and submits a purchase after pay-password entry. The id, carsetting and faCheHome extras come
 * from the starting intent, and the cached user decides whether a password must be set first. The
 * submit button validates the input, then the password dialog calls carIndexGoBuy. That call's
 * observer shows the returned message and finishes the screen on success.
 */
package com.velderex.adapp.ui.fache_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.fache.FaCheCarSetting;
import com.velderex.adapp.model.fache.FaCheHome;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class FaCheGoBuyActivity extends TitleBaseActivity implements View.OnClickListener {

    private EditText lnc_et;
    private TextView now_lnc;
    private TextView snt_tv;
    private TextView now_snt;
    private TextView help_ccx;
    private SurnameUserInfo userinfo;
    private SurnameViewModel surnameViewModel;
    /**
     * The "" default is overwritten in onCreate by getStringExtra, which may return null. The
     * TextUtils.isEmpty check in onClick rejects both cases.
     */
    private String id = "";
    private FaCheCarSetting carsetting;
    private FaCheHome faCheHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_go_buy);

        carsetting = (FaCheCarSetting) getIntent().getSerializableExtra("carsetting");
        id = getIntent().getStringExtra("id");
        faCheHome = (FaCheHome) getIntent().getSerializableExtra("faCheHome");
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

        initView();
        oninitViewModel();

    }

    private void initView() {
        getTitleBar().setTitle("上车买票");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        lnc_et = findViewById(R.id.lnc_et);
        now_lnc = findViewById(R.id.now_lnc);

        snt_tv = findViewById(R.id.snt_tv);
        now_snt = findViewById(R.id.now_snt);
        help_ccx = findViewById(R.id.help_ccx);

        if(carsetting != null){
            help_ccx.setText(carsetting.buy_text);
        }

        // Both balances are shown once from the passed faCheHome and are not refreshed on this
        // screen.
        if(faCheHome != null){
            now_lnc.setText("当前可用余额："+faCheHome.lnc);
            now_snt.setText("当前可用余额："+faCheHome.snt);
        }

        lnc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String lnc_s = lnc_et.getText().toString();
                if (TextUtils.isEmpty(lnc_s)) {
                    snt_tv.setText("--");
                } else {

                    if(carsetting != null){
                        try {
                            double lnc_d = Double.parseDouble(lnc_s) * Double.parseDouble(carsetting.snt);
                            snt_tv.setText(String.format("%.2f", lnc_d));
                        } catch (NumberFormatException e) {
                            snt_tv.setText("--");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btn_login).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:

                if (!TextUtils.isEmpty(id)) {
                    final String lnc_s = lnc_et.getText().toString();
                    // The snt value is sent exactly as displayed, already rounded to two decimals,
                    // and is not recomputed here.
                    final String snt_s = snt_tv.getText().toString();
                    if (TextUtils.isEmpty(lnc_s)) {
                        ToastUtils.showToast("请输入lnc数量");
                        return;
                    }

                    // With no cached user, validation passes but nothing is submitted.
                    userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                    if (userinfo != null) {
                        // "0" means no password is set; the prompt's callback opens
                        // PayPasswordActivity instead of submitting.
                        if (userinfo.pay_password.equals("0")) {
                            // 设置支付密码
                            new UchatCommDialog(FaCheGoBuyActivity.this, new UchatCommDialog.OnDialogClickListener() {

                                @Override
                                public void onDialogClick(boolean isSubmit, String text1) {

                                    FaCheGoBuyActivity.this.startActivity(new Intent(FaCheGoBuyActivity.this, PayPasswordActivity.class));
                                }
                            }).show("提示", "您未设置支付密码，前往设置。", "1");

                        } else {
                            // 提示输入支付密码
                            new UchatPayPassWordDialog(FaCheGoBuyActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                                @Override
                                public void onDialogClick(String password) {

                                    // lnc_s and snt_s were captured when the button was tapped, so
                                    // edits made while the password dialog is open do not change
                                    // the request. Both amounts are sent as strings.
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("car_id", id);
                                    params.put("lnc", lnc_s);
                                    params.put("snt", snt_s);
                                    params.put("password", password);
                                    carIndexGoBuy(params);
                                }

                            }).show();
                        }
                    }

                }else {
                    ToastUtils.showToast("列车Id异常，请退出重试");
                }


                break;
            default:
                break;
        }
    }



    private void carIndexGoBuy(HashMap<String, Object> params) {

        surnameViewModel.carIndexGoBuy(params);
    }

    /**
     * 初始化ViewModel并添加观察者
     */
    public void oninitViewModel() {

        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getCarIndexGoBuy().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable final Resource<String> resource) {
                // Finishing returns to the screen below. When that is FaCheGo1Activity, its
                // onResume reloads the list.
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
                    // On error the screen stays open with the entered amount kept, so the user can
                    // retry.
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
