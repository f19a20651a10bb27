/*
 * Lets the user set a payment password after verifying with an SMS code. The send-code button asks
 * SurnameViewModel to text a code for the pay_password event. Once that succeeds, the view model's
 * countdown starts, and its observer relabels the button and turns off isSend until the count
 * reaches zero. The submit button checks all three fields and posts the code and password. On
 * success it shows a toast, marks the cached user as having a pay password and closes the screen,
 * returning to whatever opened it.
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
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class PayPasswordActivity extends TitleBaseActivity implements View.OnClickListener{

    private SurnameViewModel surnameViewModel;
    private ClearWriteEditText moile_tv;
    private ClearWriteEditText code_tv;
    private ClearWriteEditText pwd_tv;
    private TextView btn_reg_send_code;//获取验证码


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_pay_password);
        initView();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("");
        findViewById(R.id.zhuce_tv).setOnClickListener(this);
        moile_tv = findViewById(R.id.moile_tv);
        code_tv = findViewById(R.id.code_tv);
        pwd_tv = findViewById(R.id.pwd_tv);
        btn_reg_send_code = findViewById(R.id.btn_reg_send_code);
        btn_reg_send_code.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Fields are checked in the order phone, code, password. The first empty one gets a toast
        // and a shake and stops the submit. Inputs are trimmed first, so whitespace-only input
        // counts as empty.
        if(id==R.id.zhuce_tv){
            String moile_tvS = moile_tv.getText().toString().trim();
            String code_tvS = code_tv.getText().toString().trim();
            String pwd_tvS = pwd_tv.getText().toString().trim();
            if (TextUtils.isEmpty(moile_tvS)) {
                ToastUtils.showToast("手机号码不能为空");
                moile_tv.setShakeAnimation();
                return;
            }
            if (TextUtils.isEmpty(code_tvS)) {
                ToastUtils.showToast("验证码不能为空");
                code_tv.setShakeAnimation();
                return;
            }
            if (TextUtils.isEmpty(pwd_tvS)) {
                ToastUtils.showToast("密码不能为空");
                pwd_tv.setShakeAnimation();
                return;
            }
            // There is only one password field, so the same value fills both password and
            // confirm_password. The phone number is checked above but only the code goes into this
            // request.
            HashMap<String,Object>map = new HashMap<>();
            map.put("password",pwd_tvS);
            map.put("confirm_password",pwd_tvS);
            map.put("code",code_tvS);
            mainBuyPassword(map);
        }else if(id==R.id.btn_reg_send_code){
            String moile_tvS = moile_tv.getText().toString().trim();
            if (TextUtils.isEmpty(moile_tvS)) {
                ToastUtils.showToast("手机号码不能为空");
                moile_tv.setShakeAnimation();
                return;
            }
            // While the countdown runs, isSend is false and the tap is ignored without any
            // message.
            if(isSend){
                HashMap<String,Object>map = new HashMap<>();
                map.put("mobile",moile_tvS);
                map.put("event","pay_password");
                mobileSend(map);
            }

        }
    }

    private void mobileSend(HashMap<String,Object>data){
        surnameViewModel.mobileSend(data);
    }


    private void mainBuyPassword(HashMap<String,Object>data){
        surnameViewModel.mainBuyPassword(data);
    }


    /**
     * Starts true so the first tap can send; after that only the countdown observer changes it.
     */
    private boolean isSend = true;
    private void initViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainBuyPassword().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("设置成功");
                            SurnameUserInfo user = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                            if (user != null) {
                                user.pay_password = "1";
                                SharedPreferenceUtil.saveObject("user", user);
                            }
                            finish();
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                }else{
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.msg);
                        }
                    });
                }
            }
        });
        surnameViewModel.getMobileSend().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // The countdown starts only after a successful send, so a failed send leaves the
                // button usable at once.
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            surnameViewModel.startCodeCountDown();
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                }else{
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.msg);
                        }
                    });
                }
            }
        });
        //倒计时
        surnameViewModel.getCodeCountDown().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Any positive value shows the seconds left, so 45 becomes "45s". Zero or below
                // restores the label and allows sending again.
                if(integer>0){
                    isSend = false;
                    btn_reg_send_code.setText(integer+"s");
                }else {
                    isSend = true;
                    btn_reg_send_code.setText("获取验证码");
                }
            }
        });
    }

}
