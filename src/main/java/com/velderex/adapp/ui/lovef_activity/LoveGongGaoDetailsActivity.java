/*
 * Shows one notice's title, time text and content, read from the "loveGongGao" extra that
 * LoveGongGaoActivity attaches when a row is tapped.
 */
package com.velderex.adapp.ui.lovef_activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.model.fache.LoveGongGao;
import com.velderex.adapp.ui.activity.TitleBaseActivity;

/**
 * 描述 : 家族公告详情
 */
public class LoveGongGaoDetailsActivity extends TitleBaseActivity {

    /**
     * Set once in onCreate before initView, which reads it.
     */
    private LoveGongGao loveGongGao;
    private TextView title_tv,date_tv,context_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_notice_fabu_details);
        loveGongGao=(LoveGongGao) getIntent().getSerializableExtra("loveGongGao");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        getTitleBar().setTitle("公告");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        title_tv=findViewById(R.id.title_tv);
        date_tv=findViewById(R.id.date_tv);
        context_tv=findViewById(R.id.context_tv);

        // If the extra is missing, the three text views keep their layout defaults and nothing
        // else happens.
        if(loveGongGao!=null){
            title_tv.setText(loveGongGao.title);
            date_tv.setText(loveGongGao.add_time_text);
            context_tv.setText(loveGongGao.content);
        }
    }
}
