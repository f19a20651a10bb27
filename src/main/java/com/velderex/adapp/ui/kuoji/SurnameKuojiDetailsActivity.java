/*
 * Displays one item passed in as a serialized KuangJiResult and lets the user exchange SNT for it.
 * One tap on tag_01 opens a confirmation dialog. The flow then either sends the user to set a pay
 * password or asks for the password and calls SurnameViewModel.kjExMiner with the item id. The
 * result comes back through the observer registered in oninitViewModel, which shows a spinner
 * while loading, and on success shows the message and closes.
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

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.KuangJiResult;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 矿机详情
 */
public class SurnameKuojiDetailsActivity extends TitleBaseActivity implements View.OnClickListener {


    private SurnameViewModel surnameViewModel;
    /**
     * Taken from the Intent extra "kuangJiResult". The labels and the exchange request both read
     * it.
     */
    private KuangJiResult kuangJiResult ;
    private TextView name_tv,snt_price,yue_snt_price,long_times,context_tv;
    private SurnameUserInfo userinfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_kuoji_details);
        // When the extra is missing this stays null: initView skips filling the labels, but the
        // tag_01 click still reads price and name from it.
        kuangJiResult = (KuangJiResult) getIntent().getSerializableExtra("kuangJiResult");
        // Read at creation and again in onResume, so a pay password set later in
        // PayPasswordActivity is seen when the user returns to this screen.
        userinfo = SharedPreferenceUtil.getObject("user",SurnameUserInfo.class);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userinfo = SharedPreferenceUtil.getObject("user",SurnameUserInfo.class);
    }

    private void initView() {
        getTitleBar().setTitle("矿机详情");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        name_tv = findViewById(R.id.name_tv);
        snt_price = findViewById(R.id.snt_price);
        yue_snt_price = findViewById(R.id.yue_snt_price);
        long_times = findViewById(R.id.long_times);
        context_tv = findViewById(R.id.context_tv);
        if (kuangJiResult != null) {
            name_tv.setText(kuangJiResult.name);
            // yield and price are shown with " SNT" appended; running_time and content are shown
            // as given.
            yue_snt_price.setText(kuangJiResult.yield+" SNT");
            snt_price.setText(kuangJiResult.price+ " SNT");
            long_times.setText(kuangJiResult.running_time);
            context_tv.setText(kuangJiResult.content);
        }

        // The only view wired to onClick; the switch below handles just this id.
        findViewById(R.id.tag_01).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tag_01:
                // First confirmation, with text built from price and name, for example "使用100
                // SNT兑换 X" when price is 100 and name is X. The listener ignores the bt flag, so
                // any callback continues to the password step.
                new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(boolean bt, String text) {
                        if (userinfo != null) {
                            // "0" means no pay password is set. That path offers
                            // PayPasswordActivity and stops, without sending the exchange.
                            if (userinfo.pay_password.equals("0")) {
                                new UchatCommDialog(SurnameKuojiDetailsActivity.this, new UchatCommDialog.OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(boolean yes, String result) {
                                        startActivity(new Intent(SurnameKuojiDetailsActivity.this, PayPasswordActivity.class));
                                    }
                                }).show("提示", "您未设置支付密码，前往设置。", "1");
                            } else {
                                new UchatPayPassWordDialog(SurnameKuojiDetailsActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(String result) {
                                        // Only the item id and the typed password are sent. The
                                        // key here is "password", not the "pay_password" used by
                                        // the create screen.
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("id", kuangJiResult.id);
                                        map.put("password", result);
                                        kjExMiner(map);
                                    }
                                }).show();
                            }
                        }else {
                            ToastUtils.showToast("用户信息异常");
                        }
                    }
                }).show("提示", "使用"+kuangJiResult.price+" SNT兑换 "+kuangJiResult.name, "1");
                break;
        }
    }
    private void kjExMiner(HashMap<String, Object> map) {
        // Assumes oninitViewModel has run in onCreate; this line has no null check.
        surnameViewModel.kjExMiner(map);
    }
    private void setDataView(List<SurnameServices> list) {

    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(SurnameKuojiDetailsActivity.this).get(SurnameViewModel.class);
        // Lifecycle-bound. LOADING shows the spinner; SUCCESS hides it, toasts and finishes; any
        // other status hides it and shows response.message.
        surnameViewModel.getKjExMiner().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(response.message);
                            finish();
                        }
                    });
                } else if (response.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(response.message);
                        }
                    });
                }
            }
        });
    }

}
