/*
 * Runs the sign-up screen: it collects a phone number, an SMS code, a login password, a pay
 * password and an invite code, and registers them through SurnameViewModel. onClick handles five
 * controls: back to login, the agreement tick, the agreement link, send code and submit. Each
 * request starts in onClick and its result comes back through LiveData observed in initViewModel.
 * The send-code flow shares the isSend flag and the countdown with the reset screen but sends the
 * event "register". A successful registration stores the returned userinfo, then opens
 * MainActivity and closes this screen.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.ui.activity.MainActivity;
import com.velderex.adapp.ui.activity.TitleWriteBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class LoginRegisterActivity extends TitleWriteBaseActivity implements
        View.OnClickListener {

    /**
     * The tick icon whose visibility follows isGouxuan.
     */
    private ImageView gougou_iv;
    /**
     * Starts true; each tap on gouxuan_rl flips this flag and the visibility of gougou_iv
     * together, so the two always match.
     */
    private boolean isGouxuan = true;
    private TextView btn_reg_send_code;
    /**
     * False while the code countdown is above zero; set only by the countdown observer and read
     * before another code is requested.
     */
    private boolean isSend = true;
    private ClearWriteEditText moile_tv,code_tv,pwd_tv,pwd_tv2,invcode_tv;

    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login_register);
        initView();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle(getIntent().getStringExtra("title_intent"));
        // Calling finish() returns to whichever screen started registration.
        findViewById(R.id.yiyou_login).setOnClickListener(this);
        findViewById(R.id.gouxuan_rl).setOnClickListener(this);
        findViewById(R.id.xieyi_tv).setOnClickListener(this);
        findViewById(R.id.zhuce_tv).setOnClickListener(this);
        gougou_iv = findViewById(R.id.gougou_iv);

        moile_tv = findViewById(R.id.moile_tv);
        code_tv = findViewById(R.id.code_tv);
        pwd_tv = findViewById(R.id.pwd_tv);
        pwd_tv2 = findViewById(R.id.pwd_tv2);
        invcode_tv = findViewById(R.id.invcode_tv);

        btn_reg_send_code = findViewById(R.id.btn_reg_send_code);
        btn_reg_send_code.setOnClickListener(this);
    }

    /**
     * Passes the title and url to WebViewActivity as the "title" and "url" extras. The url is
     * forwarded as it is, even when it is null.
     */
    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yiyou_login:
                finish();
                break;
            // Only changes what is shown and the flag; nothing is sent to the server.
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
                // Reads a SurnameConfig stored earlier under "ucha_conf". If none is stored, the
                // tap does nothing; otherwise its reg_url opens in the web view.
                SurnameConfig surnameConfig = SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class);
                if (surnameConfig != null) {
                    toWeb("用户服务协议", surnameConfig.reg_url);
                }
                break;
            case R.id.btn_reg_send_code:
                String phone = moile_tv.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号码不能为空");
                    moile_tv.setShakeAnimation();
                    return;
                }
                // A tap while the countdown is running is ignored without any message.
                if (isSend) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("event", "register");
                    mobileSend(map);
                }
                break;
            // All five fields are trimmed and required. They are checked in order (phone, code,
            // password, pay password, invite code), and the first empty one gets a toast and a
            // shake. The second password is sent as the pay password and is never compared with
            // the first.
            case R.id.zhuce_tv:
                String mobile = moile_tv.getText().toString().trim();
                String mobile_code = code_tv.getText().toString().trim();
                String password = pwd_tv.getText().toString().trim();
                String password2 = pwd_tv2.getText().toString().trim();
                String invite_code = invcode_tv.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("手机号码不能为空");
                    moile_tv.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(mobile_code)) {
                    ToastUtils.showToast("验证码不能为空");
                    code_tv.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("密码不能为空");
                    pwd_tv.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    ToastUtils.showToast("支付密码不能为空");
                    pwd_tv2.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(invite_code)) {
                    ToastUtils.showToast("邀请码不能为空");
                    invcode_tv.setShakeAnimation();
                    return;
                }
                if (!isGouxuan) {
                    ToastUtils.showToast("请勾选用户服务协议");
                    return;
                }
                // Registration uses the key "code" for the SMS code, while the reset screen sends
                // "captcha", and it adds "pay_password" and "invite_code".
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("password", password);
                map.put("pay_password", password2);
                map.put("code", mobile_code);
                map.put("invite_code", invite_code);
                mobileRegister(map);

                break;
        }
    }

    /**
     * finish() after startActivity takes this screen off the back stack, so pressing back in
     * MainActivity does not return to registration.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void mobileSend(HashMap<String, Object> map) {
        surnameViewModel.mobileSend(map);
    }

    /**
     * Returns nothing; the result reaches the getMobileRegister() observer as LOADING, then
     * SUCCESS or another status.
     */
    private void mobileRegister(HashMap<String, Object> map) {
        surnameViewModel.mobileRegister(map);
    }

    private void initViewModel() {
        // The ViewModel is tied to this activity's lifetime, so the countdown and pending results
        // survive a rotation.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);


        surnameViewModel.getMobileRegister().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The user info is saved under "user" inside the dismiss callback,
                            // after the dialog closes and before MainActivity starts. It reads
                            // resource.data, which it expects a successful result to contain.
                            SharedPreferenceUtil.saveObject("user",(resource.data).userinfo);
                            goToMain();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.msg);
                        }
                    });
                }
            }
        });

        surnameViewModel.getMobileSend().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The countdown starts only after the server accepts the send; on
                            // failure the button stays enabled for another try.
                            surnameViewModel.startCodeCountDown();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.msg);
                        }
                    });
                }
            }
        });



        surnameViewModel.getCodeCountDown().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // For example, a value of 15 shows "15s" and blocks sending; 0 restores the
                // original label and allows sending again.
                if (integer > 0) {
                    isSend = false;
                    btn_reg_send_code.setText(integer + "s");
                } else {
                    isSend = true;
                    btn_reg_send_code.setText("获取验证码");
                }
            }
        });

    }

    /**
     * White status bar; the next override asks for dark icons so they remain visible on it.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

}
