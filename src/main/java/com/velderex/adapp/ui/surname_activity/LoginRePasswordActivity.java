/*
 * Runs the password-reset screen: the user types a phone number, an SMS code and a new password,
 * and the screen sends them to SurnameViewModel. Button taps go to onClick, which checks the
 * fields and builds a request map. Results come back through three LiveData streams observed in
 * initViewModel: the send-code result, the reset result and a countdown. The countdown observer
 * sets the label of btn_reg_send_code and the isSend flag, and onClick reads that flag before it
 * sends another code. onCreate binds the views before it registers the observers, so the callbacks
 * always find their fields set.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.ui.activity.TitleWriteBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class LoginRePasswordActivity extends TitleWriteBaseActivity implements
        View.OnClickListener {

    private TextView btn_reg_send_code;
    /**
     * Gates the send-code request. Only the countdown observer changes it: false while the
     * countdown is above zero, true again at zero. It starts true so the first tap can send.
     */
    private boolean isSend = true;
    private ClearWriteEditText moile_tv, code_tv, pwd_tv;

    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login_repassword);
        initView();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // The caller supplies the title in the "title_intent" extra; getStringExtra returns null
        // when the extra is absent.
        getTitleBar().setTitle(getIntent().getStringExtra("title_intent"));
        findViewById(R.id.zhuce_tv).setOnClickListener(this);

        moile_tv = findViewById(R.id.moile_tv);
        code_tv = findViewById(R.id.code_tv);
        pwd_tv = findViewById(R.id.pwd_tv);

        btn_reg_send_code = findViewById(R.id.btn_reg_send_code);
        btn_reg_send_code.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the phone number is needed to request a code. When isSend is false the tap does
            // nothing and shows no message.
            case R.id.btn_reg_send_code:
                String phone = moile_tv.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号码不能为空");
                    moile_tv.setShakeAnimation();
                    return;
                }
                // For example, after a countdown value of 42 arrives, isSend is false and taps are
                // ignored until a value of 0 or below resets it.
                if (isSend) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("event", "resetpwd");
                    mobileSend(map);
                }
                break;
            // Fields are trimmed, so a field of only spaces counts as empty. They are checked in
            // order (phone, code, password), and the first empty one stops the submit with a toast
            // and a shake. No length or format rules are applied.
            case R.id.zhuce_tv:
                String mobile = moile_tv.getText().toString().trim();
                String mobile_code = code_tv.getText().toString().trim();
                String password = pwd_tv.getText().toString().trim();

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
                // This request uses the keys "newpassword" and "captcha"; the register request
                // uses different keys.
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("newpassword", password);
                map.put("captcha", mobile_code);
                mainReset(map);

                break;
        }
    }

    /**
     * Returns nothing; the outcome arrives later through the getMobileSend() observer.
     */
    private void mobileSend(HashMap<String, Object> map) {
        surnameViewModel.mobileSend(map);
    }

    private void mainReset(HashMap<String, Object> map) {
        surnameViewModel.mainReset(map);
    }

    private void initViewModel() {
        // The ViewModel is scoped to this activity and outlives a rotation, so a running countdown
        // keeps going and the observers get its latest value again.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);


        // The actions after success or failure run as the dismiss callback, so the toast and
        // finish() happen only after the loading dialog has closed.
        surnameViewModel.getMainReset().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("修改成功");
                            finish();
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
                            // The countdown starts only after a successful send, so a failed
                            // request leaves isSend true and the user can retry at once.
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
                if (integer > 0) {
                    isSend = false;
                    // For example, a value of 30 makes the button read "30s".
                    btn_reg_send_code.setText(integer + "s");
                } else {
                    isSend = true;
                    btn_reg_send_code.setText("获取验证码");
                }
            }
        });

    }

    /**
     * Together with the next override, this gives a white status bar with dark icons.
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
