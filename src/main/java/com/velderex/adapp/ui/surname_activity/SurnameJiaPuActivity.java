/*
 * Shows a screen whose add_people image opens a SelectBottomDialog; picking option 1 starts
 * SurnameAddPeopleActivity. onCreate sets the layout, wires the title bar and click listener in
 * initView, then obtains the view model.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SelectBottomDialog;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

/**
* @Description:    家谱
 */
public class SurnameJiaPuActivity extends TitleBaseActivity implements View.OnClickListener {
    private SurnameViewModel surnameViewModel;

    private ImageView add_people;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jia_pu);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("家谱");
        // Centres the title text within the title bar.
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().setOnBtnRightClickListener("导出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        add_people = findViewById(R.id.add_people);
        add_people.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_people:
                selectBottomDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on every tap. Only option 1 leads anywhere and any other value is
     * ignored. The tag names the dialog fragment in the support FragmentManager.
     */
    private void selectBottomDialog() {
        SelectBottomDialog.Builder builder = new SelectBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int option) {
                if (option == 1) {
                    startActivity(new Intent(SurnameJiaPuActivity.this, SurnameAddPeopleActivity.class));
                }
            }
        });
        SelectBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }

    /**
     * Ties the view model to this activity through ViewModelProviders, so it outlives
     * configuration changes while the activity is alive.
     */
    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
    }
}
