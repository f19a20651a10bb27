/*
 * Collects a real name and an ID card number, sends them to SurnameViewModel.alipayAuth and, when
 * the reply carries an alipay_str, passes it to PayTools.doAlipay to start Alipay. A request is
 * sent only from the commit button. The result comes back through the LiveData observed in
 * oninitViewModel, so that observer is registered in onCreate before any click can happen.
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
import com.velderex.adapp.model.AliPayResult;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.PayTools;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * 实名认证支付宝
 */
public class SurnameRenZhengAliPayActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * titles_et holds the real name, sent as "turename"; context_et holds the ID card number, sent
     * as "idcard".
     */
    private EditText titles_et, context_et;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_renzheng_account);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("支付认证");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        titles_et = findViewById(R.id.titles_et);
        context_et = findViewById(R.id.context_et);

        findViewById(R.id.commit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                String titles = titles_et.getText().toString();
                String context = context_et.getText().toString();
                // Both fields are only checked for being empty. The name is checked first, so with
                // both fields empty only the name toast appears and nothing is sent.
                if (TextUtils.isEmpty(titles)) {
                    ToastUtils.showToast("请输入真是姓名");
                    return;
                }
                if (TextUtils.isEmpty(context)) {
                    ToastUtils.showToast("请输入身份证号码");
                    return;
                }
                HashMap<String, Object> body = new HashMap<>();
                body.put("turename", titles);
                body.put("idcard", context);
                surnameViewModel.alipayAuth(body);
                break;
        }
    }


    /**
     * 初始化ViewModel
     */
    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getAlipayAuth().observe(this, new Observer<Resource<AliPayResult>>() {
            @Override
            public void onChanged(@Nullable final Resource<AliPayResult> resource) {
                // SUCCESS hides the loading dialog and then starts payment; LOADING shows the
                // dialog; any other status hides it and shows the server message as a toast.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // Payment starts only when a non-null alipay_str arrives; otherwise
                            // the success case just dismisses the dialog and does nothing else.
                            if (resource != null && resource.data != null && resource.data.alipay_str != null) {
                                new PayTools(SurnameRenZhengAliPayActivity.this).doAlipay(resource.data.alipay_str);
                            }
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
