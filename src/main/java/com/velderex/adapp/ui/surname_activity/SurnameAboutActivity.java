/*
 * Shows the about-us text. onCreate binds the text view, attaches the observer, then asks
 * SurnameViewModel for the content, and a successful result is written directly into cntextd.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

public class SurnameAboutActivity extends TitleBaseActivity implements View.OnClickListener{
    private SurnameViewModel surnameViewModel;
    private TextView cntextd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_about);
        // initView and oninitViewModel must run before mainAbout, so that the view exists and
        // surnameViewModel is set when the request goes out.
        initView();
        oninitViewModel();
        mainAbout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces the whole text with the server string exactly as received.
     */
    private void setDataView(String data){
        cntextd.setText(data);
    }

    private void initView() {
        getTitleBar().setTitle("关于我们");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        cntextd = findViewById(R.id.cntextd);
    }
    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void mainAbout() {
        surnameViewModel.mainAbout();
    }


    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainAbout().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // On success with null data, the text view keeps whatever it already showed.
                // Failures only toast the server message, and that is handed to
                // dismissLoadingDialog to run.
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if(stringResource!=null&&stringResource.data!=null){
                                setDataView(stringResource.data);
                            }
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                }else{
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);
                        }
                    });
                }
            }
        });
    }

}
