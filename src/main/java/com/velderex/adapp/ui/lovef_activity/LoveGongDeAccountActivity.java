/*
 * Saves the donation account for the family stored in shared preferences under "jiazu_conf2".
 * onCreate loads that JiazuHome, finds the account and remark inputs, then registers an observer
 * on getLoveGongDeAccount(). On commit the family id, the required account and an optional remark
 * are put in a map and sent through surnameViewModel.loveGongDeAccount. The observer shows a
 * loading dialog, then on success shows the message and closes the screen, or on failure shows the
 * message only.
 */
package com.velderex.adapp.ui.lovef_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * 捐款账户设置
 */
public class LoveGongDeAccountActivity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameViewModel surnameViewModel;
    private EditText titles_et;
    private EditText context_et;
    /**
     * Read once in onCreate; if nothing is stored under the key it stays null and commit does
     * nothing.
     */
    private JiazuHome jiazuHome;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_gongde_account);
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf2", JiazuHome.class);
        initView();
        // Runs after initView but still inside onCreate, so surnameViewModel exists before any
        // click reaches onClick.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView(){
        getTitleBar().setTitle("捐款账户设置");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        titles_et=findViewById(R.id.titles_et);
        context_et=findViewById(R.id.context_et);
        findViewById(R.id.commit_tv).setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.commit_tv:
               // Without a stored family there is no zid to send, so the tap is ignored and no
               // message is shown.
               if (jiazuHome==null)return;
                // Despite its name, password holds the donation account text from titles_et.
                String password=titles_et.getText().toString();
               String beizhu=context_et.getText().toString();
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showToast("请输入帐号");
                    return;
                }

                HashMap<String ,Object> parameters=new HashMap<>();
                parameters.put("zid",jiazuHome.id);
                parameters.put("donation_account",password);
                // The remark is optional: an empty context_et leaves donation_remark out of the
                // map instead of sending an empty value.
                if (!TextUtils.isEmpty(beizhu)){
                    parameters.put("donation_remark",beizhu);
                }
                surnameViewModel.loveGongDeAccount(parameters);
                break;
        }
    }


    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getLoveGongDeAccount().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // SUCCESS shows the message and finishes once the dialog is dismissed; any status
                // other than SUCCESS or LOADING is treated as failure and only shows the message.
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
}
