/*
 * Shows, read-only, a record passed under the "surnameGuWenDetail" intent extra. The title goes to
 * both the title bar and the name field, the image is loaded with Glide, and the contact name,
 * phone number and description go to their text views. No requests are sent and the screen reacts
 * to no clicks.
 */
package com.velderex.adapp.ui.kuoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.viewmodel.SurnameViewModel;

public class SurnameXunGenDetailsActivity extends TitleBaseActivity implements View.OnClickListener{
    private SelectableRoundedImageView a_iv;
    private TextView c_name_tv;
    private TextView c_phone_tv;
    private TextView name_tv;
    private TextView jieshao_tv;
    private SurnameViewModel surnameViewModel;
    private SurnameGuWenDetail surnameGuWenDetail;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_xungen_details);
        // Read in onCreate before initView, which uses it to fill every view.
        surnameGuWenDetail = (SurnameGuWenDetail) getIntent().getSerializableExtra("surnameGuWenDetail");
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle(surnameGuWenDetail.title);
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        c_name_tv = findViewById(R.id.c_name_tv);
        c_phone_tv = findViewById(R.id.c_phone_tv);
        name_tv = findViewById(R.id.name_tv);
        jieshao_tv = findViewById(R.id.jieshao_tv);
        a_iv = findViewById(R.id.a_iv);
        // Each view is filled only when the extra is present; otherwise the views keep their
        // layout defaults.
        if(surnameGuWenDetail != null){
            name_tv.setText(surnameGuWenDetail.title);
            // Glide loads the image asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(surnameGuWenDetail.image).into(a_iv);
            c_name_tv.setText(surnameGuWenDetail.contacts);
            c_phone_tv.setText(surnameGuWenDetail.contact_number);
            jieshao_tv.setText(surnameGuWenDetail.content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    private void oninitViewModel() {
    }

}
