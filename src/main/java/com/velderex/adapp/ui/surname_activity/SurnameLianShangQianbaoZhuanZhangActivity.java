/*
 * Runs the transfer-out screen for sending LNC or SNT to a phone number. The two balances are
 * shown from the caller's extras or from the cached user. The user picks a currency in a bottom
 * dialog and fills in phone, amount and an optional remark. The commit button checks these fields
 * and then the pay password. The password dialog builds the request and hands it to
 * SurnameViewModel. A single LiveData observer, registered once in onCreate, drives the loading
 * dialog and the toast, and closes the screen on success.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SelectBottom3Dialog;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

public class SurnameLianShangQianbaoZhuanZhangActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Holds 0 while no currency is chosen, and the commit button refuses to go on in that state.
     * The bottom dialog stores its selected position here, and this same number is sent as
     * pay_type.
     */
    private int type = 0;
    private TextView bi_type;
    private TextView lnc_num_tv;
    private TextView snt_num_tv;
    /**
     * These hold the balances passed in as the extras "lnc" and "snt". They start empty and become
     * null when an extra is absent, and TextUtils.isEmpty treats null as empty.
     */
    private String lnc = "";
    private String snt = "";
    private ClearWriteEditText phone_ct, num_ct, remark_ct;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao_zhuanchu);
        // Both fields are read from the same cached "user" entry. surnameUserInfo supplies the
        // fallback balances and userinfo drives the pay-password check in onClick.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        lnc = getIntent().getStringExtra("lnc");
        snt = getIntent().getStringExtra("snt");
        // The view model is created after the views. It is only used after the password dialog is
        // confirmed, so it always exists before a transfer can be sent.
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle("转出");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        lnc_num_tv = findViewById(R.id.lnc_num_tv);
        snt_num_tv = findViewById(R.id.snt_num_tv);
        // The extras are used only when both are non-empty. If either is missing, both balances
        // come from the cached user. If that is null too, the labels keep their layout text.
        if (!TextUtils.isEmpty(lnc) && !TextUtils.isEmpty(snt)) {
            lnc_num_tv.setText(lnc);
            snt_num_tv.setText(snt);
        } else {
            if (surnameUserInfo != null) {
                lnc_num_tv.setText(surnameUserInfo.money);
                snt_num_tv.setText(surnameUserInfo.score);
            }
        }
        findViewById(R.id.bi_rl).setOnClickListener(this);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        bi_type = findViewById(R.id.bi_type);
        phone_ct = findViewById(R.id.phone_ct);
        num_ct = findViewById(R.id.num_ct);
        remark_ct = findViewById(R.id.remark_ct);

    }

    private void setDataView(List<SurnameServices> list) {

    }

    private SurnameUserInfo surnameUserInfo;
    private SurnameUserInfo userinfo;

    /**
     * 选择底部弹出diaog
     */
    private void selectBottomDialog() {
        SelectBottom3Dialog.Builder builder = new SelectBottom3Dialog.Builder();
        builder.setOnSelectPictureListener(new SelectBottom3Dialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int selectPicturePosition) {

                // For example, choosing position 1 stores type 1 and shows LNC, while position 2
                // stores 2 and shows SNT. Any value other than 1 is labelled SNT.
                type = selectPicturePosition;
                if (type == 1) {
                    bi_type.setText("LNC");
                } else {
                    bi_type.setText("SNT");
                }
            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bi_rl:
                selectBottomDialog();
                break;
            case R.id.commit_tv:
                // The checks run in the order currency, phone, amount, and the first failure shows
                // a toast and stops the click. The amount is sent as the trimmed text, not parsed
                // as a number.
                if (type == 0) {
                    ToastUtils.showToast("请选择支付币种");
                    return;
                }
                final String phone = phone_ct.getText().toString().trim();
                final String num = num_ct.getText().toString().trim();
                final String remark = remark_ct.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入收款人手机号");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast("请输入数量");
                    return;
                }
                // With no cached user the click does nothing more. A pay_password of "0" means
                // none is set, so the user is sent to PayPasswordActivity, and the transfer is not
                // resumed from there.
                userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                if (userinfo != null) {
                    if (userinfo.pay_password.equals("0")) {
                        new UchatCommDialog(SurnameLianShangQianbaoZhuanZhangActivity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isCancel, String tips) {
                                startActivity(new Intent(SurnameLianShangQianbaoZhuanZhangActivity.this, PayPasswordActivity.class));
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        new UchatPayPassWordDialog(SurnameLianShangQianbaoZhuanZhangActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String pwd) {
                                // The request is built only after the password dialog returns a
                                // password. The remark key is added only when text was entered, so
                                // it is absent rather than blank.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("pay_type", type);
                                map.put("mobile", phone);
                                map.put("quantity", num);
                                map.put("password", pwd);
                                if (!TextUtils.isEmpty(remark)) {
                                    map.put("remark", remark);
                                }
                                mainOfflineWalletTransfer(map);
                            }
                        }).show();
                    }
                }

                break;
        }
    }

    private void mainOfflineWalletTransfer(HashMap<String, Object> map) {
        surnameViewModel.mainOfflineWalletTransfer(map);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainOfflineWalletTransfer().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // LOADING shows the loading dialog. SUCCESS hides it, toasts the server message
                // and closes the screen. Any other status hides it and toasts the message but
                // keeps the form open for another try.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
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
