/*
 * Sends a transfer of one currency to an address the user types in, after checking that a payment
 * password exists and collecting it. onCreate reads the currency from the Intent and the stored
 * user before the views and the ViewModel are set up, and the click handler uses both later. A tap
 * on commit validates the fields, then opens either a prompt to set a payment password or the
 * password dialog. The entered password completes a request map passed to SurnameViewModel, and
 * the observer registered in oninitViewModel drives the loading dialog, the message toast and
 * closing the screen.
 */
package com.velderex.adapp.ui.surname_activity;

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
import com.velderex.adapp.model.surname.SurnameCurrency;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

public class SurnameLianxiaQianbaoZhuanZhangActivity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameViewModel surnameViewModel; //viewmodel
    /**
     * Passed in by the caller under the key surnameCurrency; its currency field is sent as btype
     * with every transfer.
     */
    private SurnameCurrency surnameCurrency;
    private ClearWriteEditText phone_ct;//收款人地址
    private ClearWriteEditText num_ct;//数量
    private ClearWriteEditText remark_ct;//备注
    /**
     * Stored user read from shared preferences under the key user; when it is null, the commit
     * button checks the fields and then does nothing more.
     */
    private SurnameUserInfo userinfo;
    private SurnameUserInfo surnameUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianxia_qianbao_zhuanchu);
        surnameCurrency = (SurnameCurrency) getIntent().getSerializableExtra("surnameCurrency");
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle("转出");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        phone_ct = findViewById(R.id.phone_ct);
        num_ct = findViewById(R.id.num_ct);
        remark_ct = findViewById(R.id.remark_ct);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // Every field is trimmed, so input of only spaces counts as empty and stops at the
                // checks below.
                String phone = phone_ct.getText().toString().trim();
                final String num = num_ct.getText().toString().trim();
                final String remark = remark_ct.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入收款人地址");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast("请输入数量");
                    return;
                }
                userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                if (userinfo != null) {
                    // A pay_password value of the string 0 is treated as no payment password set;
                    // any other value leads to the password dialog.
                    if (userinfo.pay_password.equals("0")) {
                        new UchatCommDialog(SurnameLianxiaQianbaoZhuanZhangActivity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isConfirm, String content) {
                                // The listener ignores both isConfirm and content, so any click
                                // that reaches this callback opens the password setup screen.
                                startActivity(new Intent(SurnameLianxiaQianbaoZhuanZhangActivity.this, PayPasswordActivity.class));
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        new UchatPayPassWordDialog(SurnameLianxiaQianbaoZhuanZhangActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String content) {
                                // The request map is built only inside this callback, from the
                                // values captured when commit was tapped, so later edits to the
                                // fields are not picked up.
                                HashMap<String, Object> objectHashMap = new HashMap<>();
                                objectHashMap.put("btype", surnameCurrency.currency);
                                objectHashMap.put("number", num);
                                objectHashMap.put("address", phone);
                                // remark is optional: the key is left out entirely when the field
                                // is empty rather than sent blank.
                                if (!TextUtils.isEmpty(remark)) {
                                    objectHashMap.put("remark", remark);
                                }
                                // The entered password travels in the same map as the transfer
                                // fields.
                                objectHashMap.put("password", content);
                                mainOfflineWalletZz(objectHashMap);
                            }
                        }).show();
                    }
                }
                break;
        }
    }

    private void setDataView(List<SurnameServices> communityServices) {

    }

    /**
     * Thin forwarder; surnameViewModel must already be set by oninitViewModel, which onCreate runs
     * before any click can arrive.
     */
    private void mainOfflineWalletZz(HashMap<String, Object> objectHashMap) {
        surnameViewModel.mainOfflineWalletZz(objectHashMap);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        // Observed with this activity as lifecycle owner, so updates stop once the screen is
        // destroyed.
        surnameViewModel.getMainOfflineWalletZz().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // On success the loading dialog is dismissed first, and only its completion
                // runnable shows the server message and closes the screen.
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
                    // Any status other than SUCCESS or LOADING dismisses the loading dialog and
                    // shows the message but keeps the screen open, so the user can try again with
                    // the same input.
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
