/*
 * Shows one purchasable item handed over by the launching screen, lets the user choose a quantity,
 * and submits a paid purchase once a payment password is entered. onCreate reads the item, the
 * "fid" extra and the cached user. It then fills and wires the views and subscribes to the
 * purchase result. A tap on the submit button either offers to open PayPasswordActivity or shows
 * the password dialog, whose callback builds the request map from num, id and the item and passes
 * it to SurnameViewModel.mainBuyOblationHall. The observed Resource drives the loading dialog and,
 * on success, closes this screen.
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

public class SurnamePayCiTangLiPinActivity extends TitleBaseActivity implements View.OnClickListener {
    private ImageView gougou_iv, a_iv;
    private TextView name_tv, help_tv;
    private TextView wx_chat_no, left_c;
    /**
     * Starts true, and each tap on gouxuan_rl flips it together with the visibility of gougou_iv.
     */
    private boolean isGouxuan = true;
    private SurnameViewModel surnameViewModel;
    private SurnameUserInfo userinfo;
    private SurnameOblation surnameOblation;
    /**
     * Quantity to buy. It starts at 1 and the minus button never lowers it below 1, so the
     * request's "number" is always at least 1.
     */
    private int num = 1;
    /**
     * Replaced in onCreate by the "fid" extra, so it is null when the launching Intent carries no
     * such extra; it is sent as "fid" in the purchase request.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_pay_lipin);
        // The extras are read before initView because initView fills the name, text, image and
        // price views from surnameOblation.
        surnameOblation = (SurnameOblation) getIntent().getSerializableExtra("surnameOblation");
        // The cached user is read here and again in onResume, so the pay_password check in onClick
        // uses the value stored when this screen last resumed.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        id = getIntent().getStringExtra("fid");
        initView();
        // Runs after initView and assigns surnameViewModel, which the password dialog callback
        // needs to send the purchase.
        oninitViewModel();
    }

    /**
     * 跳转H5web界面
     */
    private void toWeb(String title, String url) {
        // Opens WebViewActivity with the title and url as extras; the rules link in onClick uses
        // it.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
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
        // Without an item extra, these views keep whatever the layout defines.
        if (surnameOblation != null) {
            name_tv.setText(surnameOblation.name);
            help_tv.setText(surnameOblation.buy_text);
            Glide.with(this).load(surnameOblation.image).into(a_iv);
            // The first total equals the unit price because num starts at 1.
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
                    // A pay_password of "0" takes the branch that shows a prompt whose listener
                    // opens PayPasswordActivity, instead of asking for a password.
                    if (userinfo.pay_password.equals("0")) {
                        UchatCommDialog dialog = new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isCommit, String fkataId) {
                                startActivity(new Intent(SurnamePayCiTangLiPinActivity.this, PayPasswordActivity.class));
                            }
                        });
                        dialog.show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        UchatPayPassWordDialog dialog2 = new UchatPayPassWordDialog(SurnamePayCiTangLiPinActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String fkataId) {
                                // The string returned by the password dialog is sent under
                                // "password". pay_type is always "1" here, and "number" carries
                                // the current quantity.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("fid", id);
                                map.put("id", surnameOblation.id);
                                map.put("number", num);
                                map.put("password", fkataId);
                                map.put("pay_type", "1");
                                mainBuyOblationHall(map);
                            }
                        });
                        dialog2.show();
                    }
                }
                break;
            case R.id.left_j:
                if (num > 1) {
                    num--;
                    // Total is the unit price parsed as a decimal times the quantity. For example,
                    // price "12.5" with num dropping from 3 to 2 shows "25.0 LNC".
                    BigDecimal mum2 = new BigDecimal(surnameOblation.price);
                    wx_chat_no.setText(mum2.multiply(BigDecimal.valueOf(num)).toPlainString() + " LNC");
                    left_c.setText("" + num);
                }
                break;
            case R.id.left_r:
                // There is no upper bound; each tap adds one. With price "10" and num going to 2,
                // the total is 10 * 2, shown as "20 LNC".
                num++;
                BigDecimal mum2 = new BigDecimal(surnameOblation.price);
                wx_chat_no.setText(mum2.multiply(BigDecimal.valueOf(num)).toPlainString() + " LNC");
                left_c.setText("" + num);
                break;
            case R.id.xieyi_tv:
                // The rules link comes from the config cached under "ucha_conf"; when that is
                // absent the tap does nothing.
                SurnameConfig surnameConfig = SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class);
                if (surnameConfig != null) {
                    toWeb("相关规定", surnameConfig.cemetery_url);
                }
                break;
        }
    }

    /**
     * Forwards the built map to the ViewModel; the outcome is handled by the observer registered
     * in oninitViewModel.
     */
    private void mainBuyOblationHall(HashMap<String, Object> map) {
        surnameViewModel.mainBuyOblationHall(map);
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Observed with this activity as lifecycle owner, so updates are delivered only while the
        // screen is at least started.
        surnameViewModel.getMainBuyOblationHall().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // On success the loading dialog is dismissed first; only then is the toast shown
                // and the activity finished, returning to the screen that opened it.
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
