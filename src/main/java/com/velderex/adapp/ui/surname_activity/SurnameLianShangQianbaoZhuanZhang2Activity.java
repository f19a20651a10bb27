/*
 * Lets the user send an amount out of a wallet balance: it shows two balances, takes a quantity
 * and a remark, previews a fee from the serc rate, and submits after the pay password is entered.
 * onCreate reads the intent extras and the stored user before initView, so the balance views can
 * fall back to the stored profile. oninitViewModel must run before any submit, because the
 * password callback uses surnameViewModel. The coin chosen in the picker gates the commit button.
 * The password dialog builds a parameter map for SurnameViewModel, whose LiveData result drives
 * the loading dialog, the toast and closing the screen.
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

public class SurnameLianShangQianbaoZhuanZhang2Activity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameUserInfo surnameUserInfo;
    private SurnameViewModel surnameViewModel;

    private TextView lnc_num_tv, kuanggongfei_tv, snt_num_tv,bi_type,remark_ct2;
    private ClearWriteEditText phone_ct, num_ct, remark_ct;
    /**
     * Sent as pay_type. It starts from the "type" intent extra (default 0) and the picker
     * overwrites it. A nonzero extra lets commit pass without opening the picker, while bi_type
     * stays unlabelled in this screen.
     */
    private int type = 0; //0 未选择 1 LNC 其他 SNT
    /**
     * getStringExtra replaces this empty default with null when the extra is absent. initView uses
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    private String lnc = "";
    private String snt = "";
    private String kgf = "";
    /**
     * Rate from the "serc" extra. It is shown in remark_ct2 and multiplied by the typed quantity
     * for the fee preview.
     */
    private String serc = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao_zhuanchu2);
        // Stored profile, which may be null. In that case the balance fallback is skipped, and
        // commit does nothing after its coin and quantity checks.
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
        kuanggongfei_tv = findViewById(R.id.kuanggongfei_tv);
        snt_num_tv = findViewById(R.id.snt_num_tv);
        // Both extras must be non-empty. If either is missing, both views fall back to the stored
        // money and score, so the two sources are never mixed.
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
        // Replaces any filters already on num_ct with one that limits input to two decimal places
        // (see InputMoney2).
        num_ct.setFilters(new InputFilter[]{new InputMoney2()});
        remark_ct = findViewById(R.id.remark_ct);
        remark_ct2 = findViewById(R.id.remark_ct2);
        remark_ct2.setText("手续费比例为："+serc);
        num_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s. For example, a quantity of 100 with serc
                // 0.05 shows 5.00, rounded to two places. An empty field shows only the rate.
                String num = num_ct.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    remark_ct2.setText("手续费比例为："+serc);
                } else {
                    remark_ct2.setText("当前手续费："+String.format("%.2f",Double.parseDouble(num)*Double.parseDouble(serc))+"(手续费比例为："+serc+")");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //选择币种
    private void selectBottomDialog() {
        // Builds a fresh bottom dialog on each call. The chosen number goes into type and into
        // bi_type, and any value other than 1 is labelled SNT.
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
        // Handles only the two views registered in initView: the coin row and the commit button.
        switch (view.getId()) {
            case R.id.bi_rl:
                selectBottomDialog();
                break;
            case R.id.commit_tv:
                // The checks run in order: coin, then quantity, then password state. The first
                // failure shows a toast and stops.
                if (type == 0) {
                    ToastUtils.showToast("请选择支付币种");
                    return;
                }
                String phone = phone_ct.getText().toString().trim();
                String num = num_ct.getText().toString().trim();
                // num and remark are captured here. The values sent are the ones present when
                // commit was tapped, even if the fields change while the password dialog is open.
                String remark = remark_ct.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast("请输入数量");
                    return;
                }
                surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                if (surnameUserInfo != null) {
                    // Per the dialog text, a pay_password of "0" means none is set. The user is
                    // offered PayPasswordActivity instead of a password prompt.
                    if (surnameUserInfo.pay_password.equals("0")) {
                        new UchatCommDialog(SurnameLianShangQianbaoZhuanZhang2Activity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean isUpdate, String strVersion) {
                                startActivity(new Intent(SurnameLianShangQianbaoZhuanZhang2Activity.this, PayPasswordActivity.class));
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        new UchatPayPassWordDialog(SurnameLianShangQianbaoZhuanZhang2Activity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String passWord) {
                                // The request is assembled only once the password dialog returns
                                // one. remark is left out when blank rather than sent empty.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("pay_type", type);
                                params.put("quantity", num);
                                params.put("password", passWord);
                                if (!TextUtils.isEmpty(remark)) {
                                    params.put("remark", remark);
                                }
                                mainOfflineWalletTransfer2(params);
                            }
                        }).show();
                    }
                }

                break;
        }
    }

    /**
     * Forwards to the view model. The outcome arrives through the LiveData observed in
     * oninitViewModel, not as a return value.
     */
    private void mainOfflineWalletTransfer2(HashMap<String, Object> params) {
        surnameViewModel.mainOfflineWalletTransfer2(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // The observer is bound to this activity's lifecycle. LOADING shows the spinner. SUCCESS
        // dismisses it, toasts the server message and closes the screen. Any other status
        // dismisses the spinner and toasts, but keeps the form open for another try.
        surnameViewModel.getMainOfflineWalletTransfer2().observe(this, new Observer<Resource<String>>() {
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
     * Input filter for num_ct that caps the fractional part at two digits. Returning null accepts
     * the typed text, and returning an empty string drops it.
     */
    public class InputMoney2 implements InputFilter {

        public InputMoney2() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot typed at the very start is rewritten with a leading 0. For example, dest 5
            // becomes 0.5, and selection 2 puts the cursor right after the dot.
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                num_ct.setText("0" + source + dest);
                num_ct.setSelection(2);
            }
            if (String.valueOf(dest.toString()).indexOf(".") != -1) {//如果已经输入了小数点
                //小数点及其后的字符数
                int pointLenght = String.valueOf(dest.toString()).length() - String.valueOf(dest.toString()).indexOf(".");
                // Example: dest 12.34 gives 5 - 2 = 3. Typing at dstart 5 or 3 leaves fewer than
                // three characters to the right and is rejected. Typing at dstart 1 or 2, before
                // the dot, still passes. With 12.3 the count is 2, so every insertion passes.
                if (pointLenght > 2 && (dest.length() - dstart) < 3) {
                    return "";//已有两位小数且在小数部分输入，取消输入
                }
            }

            return null;
        }
    }
}
