/*
 * Runs the wallet import screen. A mnemonic, a wallet name and a password entered twice are sent
 * to SurnameViewModel, which performs the import. On open, a dialog warns that importing replaces
 * the current wallet. A boolean agreement flag must be set before the form is checked, and the
 * agreement link opens the registration URL from the cached config in WebViewActivity. One
 * LiveData observer, registered in onCreate, shows the loading state, reports errors and closes
 * the screen after a successful import.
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
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameLianShangdaoruActivity extends TitleBaseActivity implements View.OnClickListener {
    private ImageView gougou_iv;
    /**
     * This is the agreement flag, and it starts true, so the form can be submitted without
     * touching the agreement row. Each tap on gouxuan_rl flips it.
     */
    private boolean isGouxuan = true;
    private ClearWriteEditText moile_tv;
    private ClearWriteEditText pwd_tv;
    private ClearWriteEditText pwd_tv2;
    private ClearWriteEditText zhujici_tc;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao_daoru);
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        oninitViewModel();
    }


    private void initView() {
        getTitleBar().setTitle("导入钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        moile_tv = findViewById(R.id.moile_tv);
        pwd_tv = findViewById(R.id.pwd_tv);
        pwd_tv2 = findViewById(R.id.pwd_tv2);
        gougou_iv = findViewById(R.id.gougou_iv);
        zhujici_tc = findViewById(R.id.zhujici_tc);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        findViewById(R.id.gouxuan_rl).setOnClickListener(this);
        findViewById(R.id.xieyi_tv).setOnClickListener(this);
        // The overwrite warning is shown every time the screen is created, before the user enters
        // anything.
        new HelpMessagesDialog(this).show("创建钱包和导入钱包会覆盖已有钱包，如果您未备份，当前钱包会永久丢失。");
    }

    private SurnameUserInfo surnameUserInfo;

    /**
     * Passes the title and URL to WebViewActivity as the extras "title" and "url".
     */
    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // With the agreement unset, no field is checked and only a reminder toast is
                // shown.
                if (isGouxuan) {
                    final String name = moile_tv.getText().toString().trim();
                    final String pwd = pwd_tv.getText().toString().trim();
                    final String pwd2 = pwd_tv2.getText().toString().trim();
                    final String remark = zhujici_tc.getText().toString().trim();
                    // The checks run in the order mnemonic, name, both passwords present,
                    // passwords equal, and the first failure stops the click. For example, "abc"
                    // and "abd" pass the presence check but fail the equality check.
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtils.showToast("助记词不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast("请输入钱包名称");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
                        ToastUtils.showToast("请输入密码");

                        return;
                    }
                    if (!pwd.equals(pwd2)) {
                        ToastUtils.showToast("两次密码不一致");
                        return;
                    }


                    // type is always 2 for this screen. The mnemonic goes under "content", and
                    // both password entries are sent so the server receives the confirmation too.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", name);
                    map.put("type", 2);
                    map.put("password", pwd);
                    map.put("content", remark);
                    map.put("confirm_password", pwd2);
                    mainCurrecyWalletImport(map);
                } else {
                    ToastUtils.showToast("请勾选用户服务协议");
                }
                break;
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
                // The agreement URL comes from the cached "ucha_conf" entry. If nothing is cached,
                // the tap does nothing.
                SurnameConfig surnamePublic = SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class);
                if (surnamePublic != null) {
                    toWeb("用户服务协议", surnamePublic.reg_url);
                }
                break;
        }
    }

    private void mainCurrecyWalletImport(HashMap<String, Object> map) {
        surnameViewModel.mainCurrecyWalletImport(map);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainCurrecyWalletImport().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // On success a fixed toast replaces the server message and the screen closes. On
                // failure the server message is shown and the form stays open.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("导入成功");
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
