/*
 * Shows one purchasable item for a cemetery, both handed over by the launching screen, lets the
 * user choose a quantity, and submits a paid purchase after password entry. onCreate reads the
 * item, the cemetery, the "fid" extra and the cached user, then fills the views and subscribes to
 * the result. Submit either offers to open PayPasswordActivity or shows the password dialog, whose
 * callback builds a map from num, id, the item id and the cemetery id and passes it to
 * SurnameViewModel.mainBuyOblation. The observed Resource shows or hides the loading dialog, and
 * on success the screen finishes.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameOblation;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.math.BigDecimal;
import java.util.HashMap;

public class SurnamePayLiPinActivity extends TitleBaseActivity implements View.OnClickListener {
    private ImageView gougou_iv, a_iv;
    private TextView name_tv, help_tv;
    private TextView wx_chat_no, left_c;
    /**
     * Toggled together with the visibility of gougou_iv on each tap of gouxuan_rl; it starts true.
     */
    private boolean isGouxuan = true;
    private SurnameViewModel surnameViewModel;
    private SurnameUserInfo userinfo;
    private SurnameOblation surnameOblation;
    /**
     * Supplies the "mid" value of the purchase request; only its id is read here.
     */
    private SurnameCemetery surnameCemetery;
    /**
     * Quantity to buy. It starts at 1 and cannot go below 1 through the minus button, so "number"
     * in the request is at least 1.
     */
    private int num = 1;
    /**
     * Overwritten in onCreate by the "fid" extra, which is null when the Intent lacks it.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_pay_lipin);
        // Both Serializable extras are read before initView, which fills the views from
        // surnameOblation.
        surnameOblation = (SurnameOblation) getIntent().getSerializableExtra("surnameOblation");
        surnameCemetery = (SurnameCemetery) getIntent().getSerializableExtra("surnameCemetery");
        id = getIntent().getStringExtra("fid");
        // The user is loaded here and again in onResume, so later taps check pay_password as it
        // was stored when this screen last resumed.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        // Must follow initView; it creates surnameViewModel, which the purchase callback uses.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
    }

    private void initView() {
        getTitleBar().setTitle("支付中心");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        gougou_iv = findViewById(R.id.gougou_iv);
        name_tv = findViewById(R.id.name_tv);
        help_tv = findViewById(R.id.help_tv);
        a_iv = findViewById(R.id.a_iv);
        wx_chat_no = findViewById(R.id.wx_chat_no);
        left_c = findViewById(R.id.left_c);
        findViewById(R.id.gouxuan_rl).setOnClickListener(this);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        findViewById(R.id.left_j).setOnClickListener(this);
        findViewById(R.id.left_r).setOnClickListener(this);
        findViewById(R.id.xieyi_tv).setOnClickListener(this);
        // With no item extra, the views keep their layout defaults.
        if (surnameOblation != null) {
            name_tv.setText(surnameOblation.name);
            help_tv.setText(surnameOblation.buy_text);
            Glide.with(this).load(surnameOblation.image).into(a_iv);
            // At num 1 the shown total is just the unit price.
            wx_chat_no.setText(surnameOblation.price + " LNC");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gouxuan_rl:
                if (isGouxuan) {
                    gougou_iv.setVisibility(View.GONE);
                    isGouxuan = false;
                } else {
                    gougou_iv.setVisibility(View.VISIBLE);
                    isGouxuan = true;
                }
                break;
            case R.id.commit_tv:
                if (!isGouxuan) {
                    ToastUtils.showToast("请勾选相关规定");
                    break;
                }
                if (userinfo != null) {
                    // pay_password equal to "0" leads to a prompt whose listener starts
                    // PayPasswordActivity; otherwise the password dialog collects the password.
                    if (userinfo.pay_password.equals("0")) {
                        UchatCommDialog dialog = new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isCommit, String fkataId) {
                                startActivity(new Intent(SurnamePayLiPinActivity.this, PayPasswordActivity.class));
                            }
                        });
                        dialog.show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        UchatPayPassWordDialog dialog2 = new UchatPayPassWordDialog(SurnamePayLiPinActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String fkataId) {
                                // Built only after a password is entered: fid, item id, cemetery
                                // id as "mid", quantity, the entered string as "password", and
                                // pay_type fixed at "1".
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("fid", id);
                                map.put("id", surnameOblation.id);
                                map.put("mid", surnameCemetery.id);
                                map.put("number", num);
                                map.put("password", fkataId);
                                map.put("pay_type", "1");
                                mainBuyOblation(map);
                            }
                        });
                        dialog2.show();
                    }
                }
                break;
            case R.id.left_j:
                if (num > 1) {
                    num--;
                    // The price is parsed as a decimal and multiplied by num. For example, price
                    // "12.5" with num going from 3 to 2 displays "25.0 LNC".
                    BigDecimal mum2 = new BigDecimal(surnameOblation.price);
                    wx_chat_no.setText(mum2.multiply(BigDecimal.valueOf(num)).toPlainString() + " LNC");
                    left_c.setText("" + num);
                }
                break;
            case R.id.left_r:
                // No upper limit: each tap adds one. With price "8" and num becoming 3, the total
                // is 8 * 3, displayed as "24 LNC".
                num++;
                BigDecimal mum2 = new BigDecimal(surnameOblation.price);
                wx_chat_no.setText(mum2.multiply(BigDecimal.valueOf(num)).toPlainString() + " LNC");
                left_c.setText("" + num);
                break;
            case R.id.xieyi_tv:
                // Opens the rules page from the config cached under "ucha_conf"; nothing happens
                // if that config is missing.
                SurnameConfig surnameConfig = SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class);
                if (surnameConfig != null) {
                    toWeb("相关规定", surnameConfig.cemetery_url);
                }
                break;
        }
    }

    /**
     * Hands the request map to the ViewModel; the result reaches the observer set up in
     * oninitViewModel.
     */
    private void mainBuyOblation(HashMap<String, Object> map) {
        surnameViewModel.mainBuyOblation(map);
    }

    /**
     * 跳转H5web界面
     */
    private void toWeb(String title, String url) {
        // Starts WebViewActivity with the given title and url as extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // The observer is tied to this activity's lifecycle, so updates arrive only while the
        // screen is at least started.
        surnameViewModel.getMainBuyOblation().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // The loading dialog is dismissed before the success toast, and the activity then
                // finishes.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("支付成功");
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
