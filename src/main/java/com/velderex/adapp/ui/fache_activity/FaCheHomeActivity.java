/*
 * Shows the launch home screen, reloading its summary through SurnameViewModel.carIndex each time
 * the screen resumes. The observer passes successful data to setDataView, which keeps the latest
 * FaCheHome and shows its lnc and snt values. Two buttons open FaCheGo1Activity with type 1 or 2
 * and forward the kept FaCheHome. A back text view closes the screen.
 */
package com.velderex.adapp.ui.fache_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.fache.FaCheHome;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * 发车首页
 */
public class FaCheHomeActivity extends BaseActivity implements View.OnClickListener {

    private TextView lnc_tv, snt_tv;
    private SurnameViewModel surnameViewModel;
    /**
     * This holds the last successful home data. It stays null until the first successful carIndex
     * response and is passed on whenever a launch button is tapped.
     */
    private FaCheHome faCheHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_home);
        initView();
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the shown values update after returning from
        // FaCheGo1Activity.
        carIndex();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private void initView() {
        lnc_tv = findViewById(R.id.lnc_tv);
        snt_tv = findViewById(R.id.snt_tv);
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.car_btn_01).setOnClickListener(this);
        findViewById(R.id.car_btn_02).setOnClickListener(this);
    }

    private void setDataView(FaCheHome _faCheHome) {
        // A null payload is ignored, so the previous faCheHome and the displayed text stay in
        // place.
        if (_faCheHome != null) {
            faCheHome = _faCheHome;
            lnc_tv.setText(faCheHome.lnc);
            snt_tv.setText(faCheHome.snt);
        }
    }

    private void carIndex() {
        // The request carries an empty parameter map, and the result comes back only through the
        // getCarIndex observer.
        HashMap<String, Object> map = new HashMap<>();
        surnameViewModel.carIndex(map);
    }

    private void initViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getCarIndex().observe(this, new Observer<Resource<FaCheHome>>() {
            @Override
            public void onChanged(Resource<FaCheHome> resource) {
                // Success updates the view through the dismissLoadingDialog callback, LOADING
                // shows the dialog, and any other status shows the message as a toast.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons open the same activity. They differ only in the "tites" title text and
            // in type, 1 or 2. faCheHome may still be null if no load has succeeded yet.
            case R.id.car_btn_01:
                startActivity(new Intent(FaCheHomeActivity.this, FaCheGo1Activity.class)
                        .putExtra("tites", "等值列车")
                        .putExtra("type", 1)
                        .putExtra("faCheHome", faCheHome));
                break;
            case R.id.car_btn_02:
                startActivity(new Intent(FaCheHomeActivity.this, FaCheGo1Activity.class)
                        .putExtra("tites", "等量列车")
                        .putExtra("type", 2)
                        .putExtra("faCheHome", faCheHome));
                break;
            // Back only finishes this activity. A request still in flight then has no screen to
            // update, because the observer is bound to this lifecycle.
            case R.id.back_tv:
                finish();
                break;
            default:
                break;
        }
    }
}
