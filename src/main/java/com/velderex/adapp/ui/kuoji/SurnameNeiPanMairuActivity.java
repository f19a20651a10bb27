/*
 * Collects a buy quantity and unit price and, after a confirmation dialog, submits them as a buy
 * order through SurnameViewModel. No payment password or stored user record is involved. onCreate
 * registers the ViewModel observer before wiring the submit button. The observer drives a loading
 * dialog while the request runs. On success it toasts the returned message and closes the screen;
 * any other result toasts the message and leaves the inputs for another try.
 */
package com.velderex.adapp.ui.kuoji;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

public class SurnameNeiPanMairuActivity extends TitleBaseActivity implements
        View.OnClickListener {

    private ClearWriteEditText neipan_num_ct;
    private ClearWriteEditText neipan_price_ct;

    private SurnameViewModel surnameViewModel;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_neipan_mairu);
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("我要买入");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        neipan_num_ct = findViewById(R.id.neipan_num_ct);
        neipan_price_ct = findViewById(R.id.neipan_price_ct);

        findViewById(R.id.commit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_tv) {
            // Kept final so the dialog listener can capture them. Only emptiness is checked, so
            // the strings go into the request exactly as typed.
            final String num = neipan_num_ct.getText().toString();
            final String price = neipan_price_ct.getText().toString();

            if (TextUtils.isEmpty(num)) {
                ToastUtils.showToast("请输入购买数量");
                return;
            }

            if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast("请输入购买价格");
                return;
            }

            // The request map is built only inside the dialog callback, so nothing is sent until
            // the dialog reports a click.
            new UchatCommDialog(SurnameNeiPanMairuActivity.this, new UchatCommDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(boolean confirm, String content) {
                    // The two field values travel under the keys mybuy_amount and mybuy_unitprice,
                    // and no password entry is added for buys.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("mybuy_amount", num);
                    map.put("mybuy_unitprice", price);
                    c2cMyBuy(map);
                }
            }).show("提示", "确认发布买入", "1");
        }
    }

    /**
     * Returns nothing. The result comes back through the getC2cMyBuy observer registered in
     * oninitViewModel.
     */
    private void c2cMyBuy(HashMap<String, Object> map) {
        surnameViewModel.c2cMyBuy(map);
    }

    private void setDataView(List<SurnameServices> services) {

    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getC2cMyBuy().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // The toast and finish run in the dismiss callback, so the screen closes only
                // after the loading dialog is gone.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(resource.message);
                            finish();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Every status other than SUCCESS or LOADING lands here. The activity stays
                    // open with the entered values so the order can be resubmitted.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        });
    }
}
