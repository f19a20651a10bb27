/*
 * Shows the user's family list and lets the user pick one as default. onCreate sets the layout,
 * binds the container, assigns the view model and registers both observers, and only then requests
 * the list. This order is required because mainCreateFamilyHome calls surnameViewModel, which is
 * null until oninitViewModel runs. A successful list response rebuilds one row per family. Tapping
 * a row's stauts_0 label sends that family's id, and a successful status response shows a toast
 * and closes the screen.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.JiazuHomeData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

public class SurnameJiazuQhActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private LinearLayout context_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_create_jiazu_qiehuan);
        initView();
        oninitViewModel();
        mainCreateFamilyHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the container first, so a repeated success emission replaces the rows instead of
     * appending duplicates. Each JiazuHome gets its own freshly inflated row, added in list order.
     */
    private void setDataView(List<JiazuHome> list) {

        context_ll.removeAllViews();
        for (final JiazuHome jiazuHome : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_surname_jiazu_home, null);
            SelectableRoundedImageView jiazu_touxiang_sv = view.findViewById(R.id.jiazu_touxiang_sv);
            TextView jiazu_name = view.findViewById(R.id.jiazu_name);
            TextView stauts_0 = view.findViewById(R.id.stauts_0);
            TextView stauts_1 = view.findViewById(R.id.stauts_1);

            Glide.with(this).load(jiazuHome.thumbnail_image).into(jiazu_touxiang_sv);
            jiazu_name.setText(jiazuHome.name);
            // An is_default of 0 shows stauts_0, the only label with a click listener. Any other
            // value, for example 1, shows stauts_1 instead, so only families not already marked
            // default can be chosen.
            if (jiazuHome.is_default == 0) {
                stauts_0.setVisibility(View.VISIBLE);
                stauts_1.setVisibility(View.GONE);
            } else {
                stauts_0.setVisibility(View.GONE);
                stauts_1.setVisibility(View.VISIBLE);
            }
            // The loop variable is final, so each listener captures its own row's family. A tap
            // sends a map holding only the "id" key.
            stauts_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", jiazuHome.id);
                    mainCreateFamilyStauts(params);
                }
            });
            context_ll.addView(view);
        }

    }

    private void initView() {
        getTitleBar().setTitle("默认家族");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        context_ll = findViewById(R.id.context_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    public void mainCreateFamilyHome() {
        surnameViewModel.mainCreateFamilyHome();
    }

    public void mainCreateFamilyStauts(HashMap<String, Object> params) {
        surnameViewModel.mainCreateFamilyStauts(params);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getMainCreateFamilyHome().observe(this, new Observer<Resource<JiazuHomeData>>() {
            @Override
            public void onChanged(Resource<JiazuHomeData> resource) {
                // A null or empty family_list skips setDataView entirely, so any rows already on
                // screen stay as they were.
                if (resource.status == Status.SUCCESS) {
                    if (resource.data != null && resource.data.family_list != null && resource.data.family_list.size() > 0) {
                        setDataView(resource.data.family_list);
                    }
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.msg);
                }
            }
        });

        surnameViewModel.getMainCreateFamilyStauts().observe(this, new Observer<Resource<List<JiazuHome>>>() {
            @Override
            public void onChanged(Resource<List<JiazuHome>> resource) {
                // On success the screen closes rather than reloading the list. ERROR and LOADINGS
                // both show resource.msg as a toast.
                if (resource.status == Status.SUCCESS) {
                    ToastUtils.showToast("设置成功");
                    finish();
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.msg);
                } else if (resource.status == Status.LOADINGS) {
                    showToast(resource.msg);
                }
            }
        });

    }

}
