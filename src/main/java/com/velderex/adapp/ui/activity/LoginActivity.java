/*
 * Drives the login screen: it checks the phone number and password, or fetches a WeChat or QQ
 * profile through ShareSDK, and hands the request to SurnameViewModel. Three LiveData observers
 * handle results in turn: a successful password or third-party login saves the user info under the
 * "user" key and starts the main-index request, whose success stores its data in ContextUtil and
 * opens MainActivity. Third-party profile data lands in onComplete, is gathered in the shared
 * paramsMapOther map along with the platform held in type, and is sent through mHandler. Each
 * observer shows a loading dialog while LOADING and dismisses it before acting on the result.
 */
package com.velderex.adapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameIndex;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.ui.surname_activity.LoginRePasswordActivity;
import com.velderex.adapp.ui.surname_activity.LoginRegisterActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ContextUtil;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * Serves as its own click listener for every button and as the ShareSDK listener for both
 * third-party platforms.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    private ImageView image_iv_mima;
    private ClearWriteEditText phoneNumberEdit;
    private ClearWriteEditText passwordEdit;
    private TextView btnLogin;
    private SurnameViewModel surnameViewModel;
    /**
     * Platform of the last third-party login started, "wechat" or "qq"; empty until one is tapped.
     * onComplete reads it for the platform parameter and to decide whether to add unionid.
     */
    private String type = "";
    /**
     * True while the password is masked; starts true and flips on each tap of the eye icon, which
     * also swaps the icon and the input type.
     */
    private boolean isBiYan=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login);
        initView();
        initViewModel();
    }

    private void initView() {
        image_iv_mima = findViewById(R.id.image_iv_mima);
        phoneNumberEdit = findViewById(R.id.cet_login_phone);
        passwordEdit = findViewById(R.id.cet_login_password);
        btnLogin = findViewById(R.id.btn_login);
        // 登录
        btnLogin.setOnClickListener(this);
        // 注册
        findViewById(R.id.btn_register).setOnClickListener(this);
        //重置
        findViewById(R.id.re_password).setOnClickListener(this);
        findViewById(R.id.weichat_iv).setOnClickListener(this);
        findViewById(R.id.qq_iv).setOnClickListener(this);
        image_iv_mima.setOnClickListener(this);
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard only when the length is exactly 11, e.g. as the eleventh
                // digit is typed; a paste that jumps straight to 12 characters does not trigger
                // it.
                if (s.length() == 11) {
                    phoneNumberEdit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phoneNumberEdit.getWindowToken(), 0);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void mobileLogin(HashMap<String, Object> params) {
        // Only starts the request; the outcome arrives through the getMobileLogin observer
        // registered in initViewModel.
        surnameViewModel.mobileLogin(params);
    }


    private void mobileLoginThird(HashMap<String, Object> params) {
        Log.e("TAG", "mobileLoginThird-->" + params.toString());
        surnameViewModel.mobileLoginThird(params);
    }

    private void mainIndex() {
        // Requested only after a login succeeds; its observer is what finally opens MainActivity.
        surnameViewModel.mainIndex();
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) scopes the ViewModel to this activity, and the observers
        // below use this as lifecycle owner, so they are removed when the activity is destroyed.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMobileLogin().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(final Resource<SurnameUserData> resource) {
                if (resource.status == Status.SUCCESS) {
                    // The user info is handled only after the dialog closes; if data or userinfo
                    // is null, the dialog just closes and nothing else happens.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null && resource.data.userinfo != null) {
                                // Saved before mainIndex is called, so the stored user exists by
                                // the time the index request starts.
                                SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                                mainIndex();
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else { //ERROR
                    // Any status other than SUCCESS or LOADING lands here; the resource's own
                    // message is shown once the dialog has closed.
                    dismissLoadingDialog(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showToast(resource.message);
                                }
                            }
                    );
                }
            }
        });

        surnameViewModel.getMobileLoginThird().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(final Resource<SurnameUserData> resource) {
                Log.e("TAG", "************************-->");
                // Same handling as the password-login observer, so both login paths end in saving
                // "user" and calling mainIndex.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null && resource.data.userinfo != null) {
                                SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                                mainIndex();
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else { //ERROR
                    dismissLoadingDialog(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showToast(resource.message);
                                }
                            }
                    );
                }
            }
        });

        surnameViewModel.getMainIndex().observe(this, new Observer<Resource<SurnameIndex>>() {
            @Override
            public void onChanged(final Resource<SurnameIndex> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // Published through the static ContextUtil.surnameIndex before
                                // navigating, so it is already set when MainActivity starts.
                                ContextUtil.surnameIndex = resource.data;
                                goToMain();
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else { //ERROR
                    dismissLoadingDialog(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showToast(resource.message);
                                }
                            }
                    );
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // 登录
                String phoneNumber = phoneNumberEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast("手机号不能为空");
                    phoneNumberEdit.setShakeAnimation();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("密码不能为空");
                    passwordEdit.setShakeAnimation();
                    return;
                }
                HashMap<String, Object> paramsMap = new HashMap<>();
                // The phone number goes under the key "account"; beyond being non-empty, nothing
                // about its length or format is checked here.
                paramsMap.put("account", phoneNumber);
                paramsMap.put("password", password);
                mobileLogin(paramsMap);
                break;
            case R.id.btn_register:
                // 注册
                startActivity(new Intent(LoginActivity.this, LoginRegisterActivity.class));
                break;
            case R.id.image_iv_mima://密码


                // Example: the first tap, with isBiYan true, shows the password and sets it false;
                // the next tap masks it again.
                if(isBiYan)
                {
                    isBiYan=false;
                    image_iv_mima.setImageDrawable( getResources().getDrawable(R.drawable.mine_zy));
                    // This sets the visible-password variation with TYPE_CLASS_TEXT, like the hide
                    // branch below.
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
               else
                {
                    isBiYan=true;
                    image_iv_mima.setImageDrawable( getResources().getDrawable(R.drawable.mine_by));
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.re_password://重置
                startActivity(new Intent(LoginActivity.this,LoginRePasswordActivity.class));
                break;
            case R.id.weichat_iv://weixin登录
                // type is set before the platform call because onComplete reads it when the
                // profile comes back.
                type = "wechat";
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                // The profile comes back through onComplete, onError or onCancel, since this
                // activity is the listener set just above.
                wechat.showUser(null);
                break;
            case R.id.qq_iv://qq登录
                type = "qq";
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.showUser(null);
                break;
            default:
                break;
        }
    }

    private void goToMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // finish() drops the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isObserveLogout() {
        return false;
    }

    @Override
    public void clearAllFragmentExistBeforeCreate() {
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 第三方登录需要的
     */
    HashMap<String, Object> paramsMapOther = new HashMap<>();
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper; the empty Message only signals that paramsMapOther is ready.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sends whatever paramsMapOther holds at the moment the message is handled.
            mobileLoginThird(paramsMapOther);
        }
    };


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action started by showUser is handled; any other action is ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();//获取数平台数据DB
            //通过DB获取各种数据
            paramsMapOther.clear();
            paramsMapOther.put("platform", type);
            if (type.equals("wechat")) {
                // Only WeChat adds unionid, read from the raw response map rather than PlatformDb;
                // if the key is absent, null is stored.
                paramsMapOther.put("unionid", hashMap.get("unionid"));
            }
            paramsMapOther.put("openid", platDB.getUserId());
            paramsMapOther.put("nickname", platDB.getUserName());
            paramsMapOther.put("avatar", platDB.getUserIcon());
            paramsMapOther.put("sex", platDB.getUserGender());
            Message message = new Message();
            // The request goes through mHandler rather than being called here, moving it from
            // whichever thread ShareSDK calls back on to the main looper.
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failures and cancellations are only logged; no toast or dialog appears, and type and
        // paramsMapOther keep their previous values.
        Log.e("TAG", "onError-->" + platform.toString());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("TAG", "onCancel-->" + platform.toString());

    }
}
