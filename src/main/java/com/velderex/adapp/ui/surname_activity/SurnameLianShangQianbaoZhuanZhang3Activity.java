/*
 * Collects a quantity and an optional remark for sending out a coin balance, previews a charge
 * from the kgf rate, and submits the transfer after the pay password is entered. onCreate loads
 * the intent extras and the stored user first, because initView uses them for the balances and the
 * preselected coin label. It then calls oninitViewModel, which surnameViewModel needs before the
 * password callback can submit. Commit validates the coin and the quantity, then either sends the
 * user to set a pay password or opens the password dialog. The view model's LiveData result
 * controls the loading dialog, the message toast and closing the activity.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class SurnameLianShangQianbaoZhuanZhang3Activity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameUserInfo surnameUserInfo;
    private SurnameViewModel surnameViewModel;

    private TextView lnc_num_tv, remark_ct3, snt_num_tv,bi_type;
    private ClearWriteEditText phone_ct, num_ct, remark_ct;
    /**
     * Becomes pay_type in the request. It is seeded from the "type" extra (default 0), labelled at
     * once in initView, and replaced whenever the picker returns a choice.
     */
    private int type = 0; //0 未选择 1 LNC 其他 SNT
    private String lnc = "";
    private String snt = "";
    private String kgf = "";
    /**
     * getStringExtra overwrites these defaults with null for any missing extra. Only lnc and snt
     * are null-checked, through TextUtils.isEmpty.
     */
    private String serc = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao_zhuanchu3);
        // May be null. Then the balance views stay as laid out, and commit stops silently after
        // its first two checks.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        lnc = getIntent().getStringExtra("lnc");
        snt = getIntent().getStringExtra("snt");
        kgf = getIntent().getStringExtra("kgf");
        serc = getIntent().getStringExtra("serc");
        type = getIntent().getIntExtra("type", 0);
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle("转出");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        lnc_num_tv = findViewById(R.id.lnc_num_tv);
        snt_num_tv = findViewById(R.id.snt_num_tv);
        // Shows the intent balances only when both are non-empty. Otherwise it shows both of the
        // stored user's money and score.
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
        // A single filter replaces any filters on num_ct, so the two-decimal limit is the only
        // restriction applied to typed characters here.
        num_ct.setFilters(new InputFilter[]{new InputMoney2()});
        remark_ct = findViewById(R.id.remark_ct);
        remark_ct3 = findViewById(R.id.remark_ct3);
        // Labels the coin from the intent before any picker use. A nonzero type can therefore be
        // committed directly. A type of 0 reads SNT yet still blocks commit.
        if (type==1){
            bi_type.setText("LNC");
        }else{
            bi_type.setText("SNT");
        }
        remark_ct3.setText("矿工费比例为："+kgf);
        num_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes on every edit from the full field text. For example, 20 with kgf 0.01
                // shows 0.20, and clearing the field shows only the rate.
                String num = num_ct.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    remark_ct3.setText("矿工费比例为："+kgf);
                } else {
                    try {
                        remark_ct3.setText("矿工费："+String.format("%.2f",Double.parseDouble(num)*Double.parseDouble(kgf))+"(矿工费比例为："+kgf+")");
                    } catch (NumberFormatException e) {
                        remark_ct3.setText("矿工费比例为："+kgf);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //选择币种
    private void selectBottomDialog() {
        // Each tap creates and shows a new picker. Its callback writes both type and the label,
        // with every number except 1 shown as SNT.
        SelectBottom3Dialog.Builder customBuilder = new SelectBottom3Dialog.Builder();
        customBuilder.setOnSelectPictureListener(new SelectBottom3Dialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int number) {
                type = number;
                if (type == 1) {
                    bi_type.setText("LNC");
                } else {
                    bi_type.setText("SNT");
                }
            }
        });
        customBuilder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bi_rl:
                selectBottomDialog();
                break;
            case R.id.commit_tv:
                // Validation order matters: coin first, then a non-empty quantity. Either failure
                // toasts and returns before any dialog opens.
                if (type == 0) {
                    ToastUtils.showToast("请选择支付币种");
                    return;
                }
                String phone = phone_ct.getText().toString().trim();
                String num = num_ct.getText().toString().trim();
                // The anonymous listener below captures these locals. Later edits to the fields do
                // not change the submitted values.
                String remark = remark_ct.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast("请输入数量");
                    return;
                }
                surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                if (surnameUserInfo != null) {
                    // "0" is the value treated as "no pay password set". That case opens a prompt
                    // whose click starts PayPasswordActivity, and nothing is sent.
                    if (surnameUserInfo.pay_password.equals("0")) {
                        new UchatCommDialog(SurnameLianShangQianbaoZhuanZhang3Activity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isUpdate, String strVersion) {
                                startActivity(new Intent(SurnameLianShangQianbaoZhuanZhang3Activity.this, PayPasswordActivity.class));
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        new UchatPayPassWordDialog(SurnameLianShangQianbaoZhuanZhang3Activity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String passWord) {
                                // Keys sent are pay_type, quantity and password, plus remark only
                                // when it is non-blank.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("pay_type", type);
                                params.put("quantity", num);
                                params.put("password", passWord);
                                if (!TextUtils.isEmpty(remark)) {
                                    params.put("remark", remark);
                                }
                                mainOfflineWalletTransfer3(params);
                            }
                        }).show();
                    }
                }

                break;
        }
    }

    /**
     * Submits through the view model. The result is delivered asynchronously to the observer
     * registered in oninitViewModel.
     */
    private void mainOfflineWalletTransfer3(HashMap<String, Object> params) {
        surnameViewModel.mainOfflineWalletTransfer3(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Lifecycle-bound observer. LOADING shows the spinner. SUCCESS dismisses it, then toasts
        // and finishes inside the dismiss callback. Any other status only dismisses and toasts,
        // leaving the inputs in place.
        surnameViewModel.getMainOfflineWalletTransfer3().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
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

    private void setDataView(List<SurnameServices> listData) {

    }


    /**
     * Limits num_ct to at most two digits after the decimal point. Returning null keeps the
     * insertion as typed, and an empty string discards it.
     */
    public class InputMoney2 implements InputFilter {

        public InputMoney2() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Handles a dot inserted at position 0 by rewriting the field as 0, the dot, then the
            // old text. For example, 7 becomes 0.7, with the cursor at index 2.
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                num_ct.setText("0" + source + dest);
                num_ct.setSelection(2);
            }
            if (String.valueOf(dest.toString()).indexOf(".") != -1) {//如果已经输入了小数点
                //小数点及其后的字符数
                int pointLenght = String.valueOf(dest.toString()).length() - String.valueOf(dest.toString()).indexOf(".");
                // Example: dest 3.50 gives 4 - 1 = 3. Inserting at dstart 4 or 2 leaves under
                // three characters to the right and is refused. Inserting at dstart 0 or 1, in the
                // integer part, is kept. With 3.5 the count is 2, so input is still allowed.
                if (pointLenght > 2 && (dest.length() - dstart) < 3) {
                    return "";//已有两位小数且在小数部分输入，取消输入
                }
            }

            return null;
        }
    }
}
