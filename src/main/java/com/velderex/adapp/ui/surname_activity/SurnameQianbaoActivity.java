/*
 * Wallet-address screen that sets its title, wires a save button and subscribes to the services
 * list exposed by SurnameViewModel. The save button only shows a fixed toast. The observer shows
 * the loading dialog while a request is LOADING. On SUCCESS it dismisses that dialog before
 * passing non-null data to setDataView, and on any other status it toasts the error message after
 * dismissal.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.List;

public class SurnameQianbaoActivity extends TitleBaseActivity implements View.OnClickListener {

    private LinearLayout context_ll;
    private TextView cntextd;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, because initView looks up context_ll and save_tv in
        // it.
        setContentView(R.layout.activity_surname_qianbao);
        initView();
        // Runs after initView and assigns surnameViewModel, which mainAbout relies on.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("钱包地址");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        context_ll = findViewById(R.id.context_ll);
        findViewById(R.id.save_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_tv:
                ToastUtils.showToast("开发中");
                break;
        }
    }

    private void mainAbout() {
        // Asks the ViewModel for the services list; the result arrives through the observer
        // registered on getMainServices.
        surnameViewModel.mainServices();
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is at least started.
        surnameViewModel.getMainServices().observe(this, new Observer<Resource<List<SurnameServices>>>() {
            @Override
            public void onChanged(final Resource<List<SurnameServices>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The null checks run after the loading dialog is dismissed, so a
                            // success without data just closes the loader.
                            if (resource != null && resource.data != null) {
                                setDataView(resource.data);
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Errors and any other non-success status dismiss the loader first, then show
                    // the message carried by the Resource.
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

    private void setDataView(List<SurnameServices> data) {

    }
}
