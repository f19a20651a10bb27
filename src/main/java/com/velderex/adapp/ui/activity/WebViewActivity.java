package com.velderex.adapp.ui.activity;

import android.os.Bundle;
import android.view.Gravity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velderex.adapp.R;

/**
 * Shows a web page: the extra "title" names it in the title bar, the extra "url" is loaded.
 */
public class WebViewActivity extends TitleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getTitleBar().setTitle(getIntent().getStringExtra("title"));
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
