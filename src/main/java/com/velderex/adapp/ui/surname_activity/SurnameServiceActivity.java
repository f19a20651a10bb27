/*
 * Shows the list of customer service contacts, each as a row with an avatar, name, WeChat ID and
 * QR code. onCreate fetches the list once through SurnameViewModel.mainServices. The observer in
 * oninitViewModel passes a successful result to setDataView, which rebuilds the rows inside
 * context_ll, and tapping a row opens SurnameImagesDialog for that contact. oninitViewModel runs
 * before mainAbout because mainAbout uses surnameViewModel.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SurnameImagesDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.List;

/**
 * 在线客服
 */
public class SurnameServiceActivity extends TitleBaseActivity implements View.OnClickListener {
    private TextView cntextd;
    private SurnameViewModel surnameViewModel;
    private LinearLayout context_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_about2);
        initView();
        oninitViewModel();
        mainAbout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Old rows are removed only when the new list is non-empty, so a null or empty result leaves
     * any rows already shown. Each entry inflates one surname_services_item row, in list order.
     */
    private void setDataView(List<SurnameServices> data) {
        if (data != null && data.size()>0){
            context_ll.removeAllViews();
            for (SurnameServices serviceData: data) {
                View content_view = LayoutInflater.from(this).inflate(R.layout.surname_services_item, null);
                SelectableRoundedImageView a_iv=content_view.findViewById(R.id.a_iv);
                TextView name_tv = content_view.findViewById(R.id.name_tv);
                TextView  wx_chat_no = content_view.findViewById(R.id.wx_chat_no);
                ImageView  qer_iv = content_view.findViewById(R.id.qer_iv);
                // Glide loads the avatar from image and the QR code from qrcode asynchronously,
                // tied to this activity's lifecycle.
                Glide.with(this).load(serviceData.image).into(a_iv);
                Glide.with(this).load(serviceData.qrcode).into(qer_iv);
                name_tv.setText(serviceData.name);
                wx_chat_no.setText(serviceData.weixinid);;
                // Each row's listener captures its own serviceData, so the dialog always shows the
                // contact that was tapped.
                content_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SurnameImagesDialog surnameImagesDialog = new SurnameImagesDialog(SurnameServiceActivity.this,serviceData);
                        surnameImagesDialog.show();
                    }
                });
                context_ll.addView(content_view);
            }
        }
    }

    private void initView() {
        getTitleBar().setTitle("在线客服");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        // This is the container that setDataView fills, so initView must run before any result is
        // delivered.
        context_ll = findViewById(R.id.context_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Starts the request; the result arrives only through the observer registered in
     * oninitViewModel.
     */
    private void mainAbout() {
        surnameViewModel.mainServices();
    }


    /**
     * 初始化ViewModel
     */
    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainServices().observe(this, new Observer<Resource<List<SurnameServices>>>() {
            @Override
            public void onChanged(@Nullable final Resource<List<SurnameServices>> resource) {
                // SUCCESS dismisses the loading dialog and then draws the rows; LOADING shows the
                // dialog; any other status dismisses it and shows the message as a toast.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                setDataView(resource.data);
                            }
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
