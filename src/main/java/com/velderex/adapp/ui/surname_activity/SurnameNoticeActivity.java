/*
 * Displays one SurnameHomeZiBeiZiPai entry, passed in as the serializable "object" extra, showing
 * its name as the title and its content as the body text.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPai;
import com.velderex.adapp.ui.activity.TitleBaseActivity;

public class SurnameNoticeActivity extends TitleBaseActivity implements View.OnClickListener {

    private TextView cntextd,title_tv,date_tv;
    private SurnameHomeZiBeiZiPai surnameHomeZiBeiZiPai;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_notice);

        // If the extra is missing or null, setDataView leaves the text views with their layout
        // contents.
        surnameHomeZiBeiZiPai = (SurnameHomeZiBeiZiPai) getIntent().getSerializableExtra("object");
        // initView must run before setDataView because it looks up the TextViews that setDataView
        // fills.
        initView();
        setDataView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setDataView() {
        if (surnameHomeZiBeiZiPai != null) {
            title_tv.setText(surnameHomeZiBeiZiPai.name);
            cntextd.setText(surnameHomeZiBeiZiPai.content);
        }
    }

    private void initView() {
        getTitleBar().setTitle("详细字表辈");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        cntextd = findViewById(R.id.cntextd);
        title_tv = findViewById(R.id.title_tv);
        // date_tv is looked up, but nothing in this class sets its text.
        date_tv = findViewById(R.id.date_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
