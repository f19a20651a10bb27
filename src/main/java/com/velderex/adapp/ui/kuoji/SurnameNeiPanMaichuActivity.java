/*
 * Collects a sell quantity and unit price and submits them, with a payment password, as a sell
 * order through SurnameViewModel. The stored user record is read in onCreate and in onResume. In onClick it
 * decides whether the password dialog or a prompt to set a password is shown. onCreate registers
 * the ViewModel observer before initView wires the submit button, so the observer is already
 * listening when a request can first be made. The observer shows a loading dialog while the
 * request runs. On success it toasts the returned message and closes the screen; otherwise it
 * toasts the message and stays open.
 */
package com.velderex.adapp.ui.kuoji;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameNeiPanMaichuActivity extends TitleBaseActivity implements
        View.OnClickListener {

    private ClearWriteEditText neipan_num_ct;
    private ClearWriteEditText neipan_price_ct;

    private SurnameViewModel surnameViewModel;
    /**
     * Read in onCreate and read again in onResume, so a password set elsewhere is seen here
     * when this activity returns to the foreground.
     */
    private SurnameUserInfo userinfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_neipan_maichu);
        // A null result is not handled here; onClick checks for it and shows a user-info error
        // toast instead of opening any dialog.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
    }

    private void initView() {
        getTitleBar().setTitle("我要卖出");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        neipan_num_ct = findViewById(R.id.neipan_num_ct);
        neipan_price_ct = findViewById(R.id.neipan_price_ct);

        findViewById(R.id.commit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_tv) {
            // Both values are kept final so the dialog listener can capture them. Only emptiness
            // is checked before submitting, and the text is sent as typed, without parsing.
            final String num = neipan_num_ct.getText().toString();
            final String price = neipan_price_ct.getText().toString();

            if (TextUtils.isEmpty(num)) {
                ToastUtils.showToast("请输入卖出数量");
                return;
            }

            if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast("请输入卖出价格");
                return;
            }

            if (userinfo != null) {
                // A pay_password of "0" leads to a prompt whose callback opens PayPasswordActivity
                // and sends nothing. Any other value opens the password dialog, which carries the
                // order.
                if (userinfo.pay_password.equals("0")) {
                    new UchatCommDialog(SurnameNeiPanMaichuActivity.this, new UchatCommDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(boolean confirm, String content) {
                            // 设置支付密码
                            startActivity(new Intent(SurnameNeiPanMaichuActivity.this, PayPasswordActivity.class));
                        }
                    }).show("提示", "您未设置支付密码，前往设置。", "1");
                } else {
                    new UchatPayPassWordDialog(SurnameNeiPanMaichuActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(String password) {
                            // The entered password goes into the same map as the amount and price,
                            // under the keys mysellout_amount, mysellout_unitprice and password,
                            // and the map is handed on as one request.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("mysellout_amount", num);
                            map.put("mysellout_unitprice", price);
                            map.put("password", password);
                            c2cMySellout(map);
                        }
                    }).show();
                }
            } else {
                ToastUtils.showToast("用户信息异常");
            }


        }
    }

    /**
     * Returns nothing. The outcome arrives later through the getC2cMySellout observer registered
     * in oninitViewModel.
     */
    private void c2cMySellout(HashMap<String, Object> map) {
        surnameViewModel.c2cMySellout(map);
    }


    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getC2cMySellout().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // The toast and finish run inside the dismiss callback, so the activity closes
                // only after the loading dialog has been dismissed.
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
                    // Any status other than SUCCESS or LOADING counts as failure. The screen stays
                    // open with its inputs intact so the user can edit and submit again.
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
