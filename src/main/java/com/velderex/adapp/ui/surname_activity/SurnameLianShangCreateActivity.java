/*
 * Collects a name and a password typed twice, then asks the shared SurnameViewModel to create an
 * entry through mainCurrecyWalletCreate. On success it forwards the returned string list to
 * SurnameLianShangCreate2Activity and finishes. A warning dialog appears every time the screen
 * opens, and a title-bar button switches to SurnameLianShangdaoruActivity instead. The commit
 * button validates the fields locally, and isGouxuan must be on before any request goes out.
 * Loading, success and failure all arrive through one LiveData observer that drives the loading
 * dialog.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.HelpMessagesDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameLianShangCreateActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private ClearWriteEditText moile_tv;
    private ClearWriteEditText pwd_tv;
    private ClearWriteEditText pwd_tv2;
    private ImageView gougou_iv;
    /**
     * Starts true, so the agreement counts as accepted until the user toggles it off.
     */
    private boolean isGouxuan = true;
    private SurnameUserInfo surnameUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao_create);
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle("创建钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().setOnBtnRightClickListener("导入钱包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs after starting the import screen, so Back does not return to this
                // form.
                startActivity(new Intent(SurnameLianShangCreateActivity.this, SurnameLianShangdaoruActivity.class));
                finish();
            }
        });
        moile_tv = findViewById(R.id.moile_tv);
        pwd_tv = findViewById(R.id.pwd_tv);
        pwd_tv2 = findViewById(R.id.pwd_tv2);
        gougou_iv = findViewById(R.id.gougou_iv);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        findViewById(R.id.gouxuan_rl).setOnClickListener(this);
        findViewById(R.id.xieyi_tv).setOnClickListener(this);


        // Shown on every open, before any input, and independent of the view model.
        HelpMessagesDialog dialog = new HelpMessagesDialog(this);
        dialog.show("创建钱包和导入钱包会覆盖已有钱包，如果您未备份，当前钱包会永久丢失。");
    }

    private void toWeb(String name, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gouxuan_rl:
                if (isGouxuan) {
                    gougou_iv.setVisibility(View.GONE);
                    isGouxuan = false;
                } else {
                    gougou_iv.setVisibility(View.VISIBLE);
                    isGouxuan = true;
                }
                break;
            case R.id.xieyi_tv:

                // The agreement page address comes from a config object saved under "ucha_conf".
                // If nothing was saved, the tap does nothing.
                SurnameConfig ucha_conf = SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class);
                if (ucha_conf != null) {
                    toWeb("用户服务协议", ucha_conf.reg_url);
                }
                break;
            case R.id.commit_tv:
                // Checks run in this order: name present, both passwords present, passwords equal.
                // The first failure shows a toast and returns. Values are trimmed first, so a
                // password of only spaces counts as empty. For example, "abc" against "abd"
                // reaches the mismatch message only because both fields are non-empty.
                if (isGouxuan) {
                    String s = moile_tv.getText().toString().trim();
                    String p1 = pwd_tv.getText().toString().trim();
                    String p2 = pwd_tv2.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showToast("请输入钱包名称");
                        return;
                    }
                    if (TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)) {
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    if (!p1.equals(p2)) {
                        ToastUtils.showToast("两次密码不一致");
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("name", s);
                    params.put("password", p1);
                    // Both copies are sent, even though they are already known to be equal at this
                    // point.
                    params.put("confirm_password", p2);
                    mainCurrecyWalletCreate(params);
                } else {
                    ToastUtils.showToast("请勾选用户服务协议");
                }
                break;

        }
    }

    private void mainCurrecyWalletCreate(HashMap<String, Object> params) {
        surnameViewModel.mainCurrecyWalletCreate(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getMainCurrecyWalletCreate().observe(this, new Observer<Resource<List<String>>>() {
            @Override
            public void onChanged(Resource<List<String>> resource) {

                // Navigation runs inside dismissLoadingDialog's Runnable, so it waits for the
                // loading dialog to close. A null data list leaves the user on this screen with no
                // message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // putStringArrayListExtra takes an ArrayList, hence the cast of
                                // the List result before it is handed to the backup screen.
                                startActivity(new Intent(SurnameLianShangCreateActivity.this, SurnameLianShangCreate2Activity.class).putStringArrayListExtra("object", (ArrayList<String>) resource.data));
                                finish();
                            }
                        }
                    });

                } else {
                    // Any status other than SUCCESS and LOADING is treated as a failure and shows
                    // resource.message once the dialog closes.
                    if (resource.status == Status.LOADING) {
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
            }
        });
    }

    private void setDataView(List<SurnameServices> datas) {

    }
}
