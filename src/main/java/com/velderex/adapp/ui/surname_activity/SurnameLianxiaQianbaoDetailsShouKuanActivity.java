/*
 * Receive screen: it loads the currency's QR image from ewm_url with Glide, shows the wallet
 * address, and copies that address to the clipboard when the copy row is tapped. Both values come
 * from the intent sent by the details screen, and no data request is made here.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameCurrency;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.ToastUtils;

public class SurnameLianxiaQianbaoDetailsShouKuanActivity extends TitleBaseActivity implements View.OnClickListener {
    private ImageView er_iv;
    private TextView price_tv;
    private SurnameCurrency surnameCurrency;
    private String address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianxia_qianbao_details_shoukuan);
        surnameCurrency = (SurnameCurrency) getIntent().getSerializableExtra("surnameCurrency");
        address = getIntent().getStringExtra("address");
        initView();
    }


    private void initView() {
        getTitleBar().setTitle("链上钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        findViewById(R.id.fuzhi_ll).setOnClickListener(this);
        er_iv = findViewById(R.id.er_iv);
        price_tv = findViewById(R.id.price_tv);
        // The image is loaded only when the currency extra is present. The address is set either
        // way.
        if (surnameCurrency != null)
            Glide.with(this).load(surnameCurrency.ewm_url).into(er_iv);
        price_tv.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuzhi_ll:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the same plain-text label as the details screen, then confirms the copy
                // with a toast.
                ClipData clipData = ClipData.newPlainText("surname", address);
                cm.setPrimaryClip(clipData);
                ToastUtils.showToast("复制成功");
                break;
        }
    }
}
