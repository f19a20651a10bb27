/*
 * Runs the payment-info screen, which shows whether each of three payout methods is bound and
 * opens an editor screen for each. onCreate reads the cached "user" object, renders its bind flags
 * and queries the payment details for that user_id. The query result is kept in toUserInfoResult
 * and passed to whichever editor is opened. Every onResume fetches fresh user info, saves it back
 * under "user" and re-renders the flags, so a binding changed in an editor shows on return.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.ToUserInfoResult;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.kuoji.SurnameWeiXinActivity;
import com.velderex.adapp.ui.kuoji.SurnameYinHangKaActivity;
import com.velderex.adapp.ui.kuoji.SurnameZhifuBaoActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * Description: 我的--收款信息界面
 */

public class SurnameShouKuanActivity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameViewModel surnameViewModel;

    private TextView zhifubao_is, weixin_is, yinhangka_is;
    /**
     * This is the cached user whose bind_payment_* flags drive the labels; each successful refresh
     * replaces it.
     */
    private SurnameUserInfo surnameUserInfo;
    /**
     * This stays null until the payment query succeeds, so tapping an item earlier passes null as
     * the extra.
     */
    private ToUserInfoResult toUserInfoResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_shoukuan);
        // Observers are registered before the query below is sent, so its LOADING state shows the
        // loading dialog.
        oninitViewModel();
        // This must be read before initView, because initView calls setDateView, which renders
        // from this object.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        HashMap<String, Object> dataInfoMap = new HashMap<>();
        // The payment query is keyed only by the cached user's user_id.
        dataInfoMap.put("user_id", surnameUserInfo.user_id);
        c2cSelectPayMent(dataInfoMap);
    }

    private void initView() {
        getTitleBar().setTitle("收款信息");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        findViewById(R.id.mine_item_ll_01).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_02).setOnClickListener(this);
        findViewById(R.id.mine_item_ll_03).setOnClickListener(this);

        zhifubao_is = findViewById(R.id.zhifubao_is);
        weixin_is = findViewById(R.id.weixin_is);
        yinhangka_is = findViewById(R.id.yinhangka_is);

        setDateView();
    }

    @Override
    public void onClick(View v) {
        Intent intentKuoJi;
        switch (v.getId()) {
            case R.id.mine_item_ll_03://银行卡
                intentKuoJi = new Intent(this, SurnameYinHangKaActivity.class);
                // All three editor screens receive the same object under the same
                // "toUserInfoResult" key.
                intentKuoJi.putExtra("toUserInfoResult", toUserInfoResult);
                startActivity(intentKuoJi);
                break;
            case R.id.mine_item_ll_02://微信
                intentKuoJi = new Intent(this, SurnameWeiXinActivity.class);
                intentKuoJi.putExtra("toUserInfoResult", toUserInfoResult);
                startActivity(intentKuoJi);
                break;
            case R.id.mine_item_ll_01: //支付宝
                intentKuoJi = new Intent(this, SurnameZhifuBaoActivity.class);
                intentKuoJi.putExtra("toUserInfoResult", toUserInfoResult);
                startActivity(intentKuoJi);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate on first show and again on each return from an editor, so the
        // server is asked for user info every time the screen comes back.
        upDateUserInfoMe();
    }

    private void setDateView() {
        if (this.surnameUserInfo != null) {
            if (this.surnameUserInfo.bind_payment_alipay != null) {
                // A flag of 0 shows the unbound label and any other value shows the bound label. A
                // null flag leaves the label as the layout set it.
                if (this.surnameUserInfo.bind_payment_alipay == 0) {
                    this.zhifubao_is.setText("未绑定");
                } else {
                    this.zhifubao_is.setText("已绑定");
                }
            }
            if (this.surnameUserInfo.bind_payment_weixin != null) {
                if (this.surnameUserInfo.bind_payment_weixin == 0) {
                    this.weixin_is.setText("未绑定");
                } else {
                    this.weixin_is.setText("已绑定");
                }
            }

            if (this.surnameUserInfo.bind_payment_bank != null) {
                if (this.surnameUserInfo.bind_payment_bank == 0) {
                    this.yinhangka_is.setText("未绑定");
                } else {
                    this.yinhangka_is.setText("已绑定");
                }
            }
        }
    }

    private void upDateUserInfoMe() {
        // Its observer ignores LOADING, so this refresh never shows a loading dialog of its own.
        this.surnameViewModel.upDateUserInfoMe();
    }

    //获取账号收款方式
    private void c2cSelectPayMent(HashMap<String, Object> dataMap) {
        this.surnameViewModel.c2cSelectPayMent(dataMap);
    }

    private void oninitViewModel() {
        this.surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        this.surnameViewModel.getUpDateUserInfoMe().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(@Nullable Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The cache and labels change only when the response carries userinfo;
                            // otherwise the previous flags stay.
                            if (resource.data != null && resource.data.userinfo != null) {
                                surnameUserInfo = resource.data.userinfo;
                                //存储个人信息
                                SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                                setDateView();
                            }
                        }
                    });
                } else if (resource.status != Status.LOADING) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });

        this.surnameViewModel.getC2cSelectPayMent().observe(this, new Observer<Resource<ToUserInfoResult>>() {
            @Override
            public void onChanged(@Nullable Resource<ToUserInfoResult> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The result is assigned inside the dismiss callback, so it is
                            // available to the item taps only after the dialog closes.
                            toUserInfoResult = resource.data;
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
