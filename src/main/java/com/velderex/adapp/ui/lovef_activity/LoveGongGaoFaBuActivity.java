/*
 * Publishes a family notice: the submit button reads the title and content, checks that both are
 * filled, and sends them with the cached family's id through SurnameViewModel.loveNoticesAdd. The
 * observer registered in onCreate shows a loading dialog during the request. On success it shows
 * the server message and finishes, returning to LoveGongGaoActivity, whose onResume reloads the
 * list. On failure it only shows the message and keeps the entered text.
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
 * 描述 : 公告管理 发布
 */
public class LoveGongGaoFaBuActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private EditText titles_et,context_et;
    /**
     * Family read from "jiazu_conf2"; its id is sent as zid, and when it is null the submit button
     * does nothing and shows no message.
     */
    private JiazuHome jiazuHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_notice_fabu);
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf2", JiazuHome.class);
        initView();
        // This assigns surnameViewModel in onCreate, so the view model exists before any tap on
        // commit_tv.
        oninitViewModel();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("发布公告");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        titles_et=findViewById(R.id.titles_et);
        context_et=findViewById(R.id.context_et);
        findViewById(R.id.commit_tv).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                if (jiazuHome != null) {
                    String titles=titles_et.getText().toString();
                    String contexts=context_et.getText().toString();
                    // The title is checked before the content, so when both are empty only the
                    // title prompt appears. No trimming is done, so text made only of spaces
                    // passes.
                    if(TextUtils.isEmpty(titles)){
                        ToastUtils.showToast("请输入标题");
                        return;
                    }
                    if(TextUtils.isEmpty(contexts)){
                        ToastUtils.showToast("请输入内容");
                        return;
                    }
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("zid",jiazuHome.id);
                    map.put("title",titles);
                    map.put("content",contexts);
                    surnameViewModel.loveNoticesAdd(map);//公告发布
                }
                break;
        }
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getLoveNoticesAdd().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // Only SUCCESS closes the screen; every status other than SUCCESS and LOADING is
                // handled as a failure that shows resource.message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                            LoveGongGaoFaBuActivity.this.finish();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    LoveGongGaoFaBuActivity.this.showLoadingDialog(R.string.uchat_net_load);
                } else {
                    LoveGongGaoFaBuActivity.this.dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            LoveGongGaoFaBuActivity.this.showToast(resource.message);
                        }
                    });
                }
            }
        });
    }
}
