/*
 * Collects a donation amount and an optional remark for the family cached under "jiazu_conf2",
 * asks for the pay password, and submits them through SurnameViewModel.loveGongDeAdd. onCreate
 * reads the cached user, the cached family and the "donation_account" intent extra, then builds
 * the views and registers the result observer. The submit button leads either to a set-password
 * prompt or to the password dialog. The observer shows a loading dialog while the request runs. On
 * success it shows the server message and finishes the activity; any other status only shows the
 * message, so the form stays open for another try.
 */
package com.velderex.adapp.ui.lovef_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * 描述 : 功德捐赠
 */
public class LoveGongDeJuanZengActivity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameViewModel surnameViewModel;
    private TextView titles_tv;
    private EditText titles_et,context_et;
    /**
     * Cached user, read in onCreate and again in onResume; its pay_password decides which dialog the submit button
     * opens.
     */
    private SurnameUserInfo userinfo;
    /**
     * Label text shown in titles_tv; onCreate overwrites it with the intent extra, so it holds
     * whatever the caller passed.
     */
    private String donation_account="";
    /**
     * Family read from the "jiazu_conf2" preference; its id is sent as zid, and when it is null
     * the password dialog submits nothing.
     */
    private JiazuHome jiazuHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_gongde_juanzeng);
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf2", JiazuHome.class);
        donation_account=getIntent().getStringExtra("donation_account");
        initView();
        // Both calls run in onCreate, so surnameViewModel is set before the user can tap the
        // submit button whose callback uses it.
        oninitViewModel();
    }
    @Override
    protected void onResume() {
        super.onResume();
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

    }

    private void initView() {
        getTitleBar().setTitle("爱心捐赠");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        titles_tv=findViewById(R.id.titles_tv);
        titles_et=findViewById(R.id.titles_et);
        context_et=findViewById(R.id.context_et);

        findViewById(R.id.commit_tv).setOnClickListener(this);

        titles_tv.setText("捐赠账户："+donation_account);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                // Without a cached user the tap is ignored.
                if (userinfo == null) return;
                // A pay_password of "0" counts as not set, so the dialog sends the user to
                // PayPasswordActivity instead of asking for a password. userinfo is read again in
                // onResume, so a password set there is seen when the user returns to this screen.
                if (userinfo.pay_password.equals("0")) {
                    new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(boolean isOK, String editContent) {
                            Intent intent = new Intent(LoveGongDeJuanZengActivity.this, PayPasswordActivity.class);
                            startActivity(intent);
                        }
                    }).show("提示", "您未设置支付密码，前往设置。", "1");
                } else {
                    new UchatPayPassWordDialog(this, new UchatPayPassWordDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(String editContent) {
                            // The amount is checked only after the password has been entered. An
                            // empty amount shows a toast and sends nothing, and a null family
                            // skips the request with no message.
                            if(jiazuHome!=null){
                                String titles_str=titles_et.getText().toString();
                                String contexts_str=context_et.getText().toString();
                                if(TextUtils.isEmpty(titles_str)){
                                    ToastUtils.showToast("请输入捐赠的SNT数量");
                                    return;
                                }

                                HashMap<String,Object> map=new HashMap<>();
                                map.put("zid",jiazuHome.id);//宗Id
                                map.put("password",editContent);//支付密码
                                map.put("lnc",titles_str);//捐赠的SNT
                                // remark goes into the map only when it is non-empty, so an empty
                                // field leaves the key out rather than sending an empty string.
                                if(!TextUtils.isEmpty(contexts_str)){
                                    map.put("remark",contexts_str);//备注
                                }
                                surnameViewModel.loveGongDeAdd(map);
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getLoveGongDeAdd().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // Only SUCCESS closes the screen; every status other than SUCCESS and LOADING is
                // handled as a failure that shows resource.message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                            LoveGongDeJuanZengActivity.this.finish();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    LoveGongDeJuanZengActivity.this.showLoadingDialog(R.string.uchat_net_load);
                } else {
                    LoveGongDeJuanZengActivity.this.dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            LoveGongDeJuanZengActivity.this.showToast(resource.message);
                        }
                    });
                }
            }
        });
    }
}
