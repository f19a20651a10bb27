/*
 * Base activity that puts a title bar above the page content. Subclasses' setContentView calls are
 * routed into a ViewFlipper container inside activity_write_base instead of replacing the whole
 * window.
 */
package com.velderex.adapp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.velderex.adapp.R;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.ui.view.UchatTitleWriteBar;

/**
 * 采用头部标题栏的基Activity
 */
public abstract class TitleWriteBaseActivity extends BaseActivity {

    private UchatTitleWriteBar titleBar;
    private ViewFlipper contentContainer; //内容视图容器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the parent's setContentView directly because this class overrides it. Subclasses
        // must call super.onCreate before their own setContentView, or contentContainer is still
        // null.
        super.setContentView(R.layout.activity_write_base);
        titleBar = findViewById(R.id.title_bar);
        contentContainer = findViewById(R.id.layout_container);
        getTitleBar().setOnBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 子Activity调用此方法时，实际上是把视图添加到contentContainer中
     */
    @Override
    public void setContentView(View v) {
        // Added views are given MATCH_PARENT in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        contentContainer.addView(v, params);
    }

    /**
     * 子Activity调用此方法时，实际上是把视图添加到contentContainer中
     */
    @Override
    public void setContentView(int layoutResID) {

        // The layout is inflated without a parent, so its root layout parameters are replaced by
        // those set in setContentView(View).
        this.setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    public UchatTitleWriteBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard whenever the page closes, including when the title bar's left
        // button is pressed.
        hideInputKeyboard(); // 关闭activity时确保关闭软键盘
    }
}
