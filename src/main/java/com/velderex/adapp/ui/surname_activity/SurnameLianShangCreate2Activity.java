/*
 * Displays up to twelve strings passed in through the "object" string-list extra, one per fixed
 * TextView in list order. It closes only once the user confirms in a dialog opened from the commit
 * button. No view model or network call is involved; the caller's list is the only data source.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.HelpMessagesDialog;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SurnameLianShangCreate2Activity extends TitleBaseActivity implements View.OnClickListener {

    private TextView i_01;
    private TextView i_02;
    private TextView i_03;
    private TextView i_04;
    private TextView i_05;
    private TextView i_06;
    private TextView i_07;
    private TextView i_08;
    private TextView i_09;
    private TextView i_10;
    private TextView i_11;
    private TextView i_12;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent; initView
     * checks for null before reading it.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private boolean isGouxuan = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao_create2);
        strings = getIntent().getStringArrayListExtra("object");
        initView();
    }

    private void initView() {
        getTitleBar().setTitle("备份助记词");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        findViewById(R.id.commit_tv).setOnClickListener(this);
        i_01 = findViewById(R.id.i_01);
        i_02 = findViewById(R.id.i_02);
        i_03 = findViewById(R.id.i_03);
        i_04 = findViewById(R.id.i_04);
        i_05 = findViewById(R.id.i_05);
        i_06 = findViewById(R.id.i_06);
        i_07 = findViewById(R.id.i_07);
        i_08 = findViewById(R.id.i_08);
        i_09 = findViewById(R.id.i_09);
        i_10 = findViewById(R.id.i_10);
        i_11 = findViewById(R.id.i_11);
        i_12 = findViewById(R.id.i_12);

        // Index n goes into i_(n+1), and each later slot is filled only when the list is long
        // enough. For example, a list of 5 fills i_01 to i_05 and leaves i_06 to i_12 with their
        // layout text. Entries past the twelfth are ignored.
        if (strings != null && strings.size() > 0) {
            i_01.setText(strings.get(0));
            if (strings.size() > 1) {
                i_02.setText(strings.get(1));
            }
            if (strings.size() > 2) {
                i_03.setText(strings.get(2));
            }
            if (strings.size() > 3) {
                i_04.setText(strings.get(3));
            }
            if (strings.size() > 4) {
                i_05.setText(strings.get(4));
            }
            if (strings.size() > 5) {
                i_06.setText(strings.get(5));
            }
            if (strings.size() > 6) {
                i_07.setText(strings.get(6));
            }
            if (strings.size() > 7) {
                i_08.setText(strings.get(7));
            }
            if (strings.size() > 8) {
                i_09.setText(strings.get(8));
            }
            if (strings.size() > 9) {
                i_10.setText(strings.get(9));
            }
            if (strings.size() > 10) {
                i_11.setText(strings.get(10));
            }
            if (strings.size() > 11) {
                i_12.setText(strings.get(11));
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                // The activity finishes only from the dialog's listener, not from this click.
                // Tapping commit just opens the confirmation, and the screen stays until the user
                // confirms there.
                HelpMessagesDialog dialog = new HelpMessagesDialog(this);
                dialog.show("确认已安全保存");
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
        }
    }


    private void setDataView(List<SurnameServices> datas) {

    }
}
