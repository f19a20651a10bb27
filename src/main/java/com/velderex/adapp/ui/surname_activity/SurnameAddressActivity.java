/*
 * Adds or edits the delivery address of the shop orders. Opened from the order screens with the
 * order's current address in the "address" extra (then it edits that address, mainAddressEdit) or
 * without it (then it adds one, mainAddressAdd). On success it marks both order screens to price
 * the order again with the new address when they come back, and closes.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameAddress;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameAddressActivity extends TitleBaseActivity implements View.OnClickListener {
    private ClearWriteEditText name_et, phone_et, region_et, detail_et;
    private SurnameViewModel surnameViewModel;
    /**
     * The address being edited, or null when adding one. Its region (Area) is not parceled, so a
     * blank region field keeps the region it has.
     */
    private SurnameAddress address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_address);
        address = getIntent().getParcelableExtra("address");
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle(address == null ? "新增收货地址" : "编辑收货地址");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        name_et = findViewById(R.id.name_et);
        phone_et = findViewById(R.id.phone_et);
        region_et = findViewById(R.id.region_et);
        detail_et = findViewById(R.id.detail_et);
        findViewById(R.id.save_tv).setOnClickListener(this);
        if (address != null) {
            name_et.setText(address.name);
            phone_et.setText(address.phone);
            detail_et.setText(address.detail);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_tv) {
            String name = name_et.getText().toString().trim();
            String phone = phone_et.getText().toString().trim();
            String region = region_et.getText().toString().trim();
            String detail = detail_et.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入收货人");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(region) && address == null) {
                ToastUtils.showToast("请输入所在地区");
                return;
            }
            if (TextUtils.isEmpty(detail)) {
                ToastUtils.showToast("请输入详细地址");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("phone", phone);
            params.put("region", region);
            params.put("detail", detail);
            if (address == null) {
                surnameViewModel.mainAddressAdd(params);
            } else {
                params.put("address_id", address.address_id);
                surnameViewModel.mainAddressEdit(params);
            }
        }
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        Observer<Resource<String>> saved = new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The order screens price the order again on their next resume.
                            MainShopOrderCalActivity.reAddress = true;
                            MainShopOrderCartCalActivity.reAddress = true;
                            finish();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        };
        surnameViewModel.getMainAddressAdd().observe(this, saved);
        surnameViewModel.getMainAddressEdit().observe(this, saved);
    }
}
