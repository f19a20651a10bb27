/*
 * Shows one currency's balance, its cny value and the wallet address passed from the list screen,
 * and pages through that currency's records from SurnameViewModel. Each request sends the
 * currency, pay_type 0 and the current page. Pull-to-refresh resets the page to 1 and load-more
 * moves it up by one. The observer clears the rows for page 1 and appends them for later pages.
 * Buttons copy the address to the clipboard, or open the transfer screen (with the currency) or
 * the receive screen (with the currency and address).
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameCurrency;
import com.velderex.adapp.model.surname.SurnameCurrencyData;
import com.velderex.adapp.model.surname.SurnameQianBaoDetails;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameLianshangQianbaoDateaAdapter;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameLianxiaQianbaoDetailsActivity extends TitleBaseActivity implements View.OnClickListener {
    private TextView name_tv;
    private TextView money_tc;
    private TextView price_tv;
    private RelativeLayout empty_view;
    private LRecyclerView lrv;
    private SurNameLianshangQianbaoDateaAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurnameViewModel surnameViewModel;
    /**
     * Shared with the adapter created in initView, so rows added or cleared here are the rows the
     * adapter shows.
     */
    private List<SurnameQianBaoDetails> list = new ArrayList<>();
    /**
     * Sent as the "page" parameter; it also tells the observer to clear rows when it is 1.
     */
    private int currentPage = 1;
    private int transaction_type = 1;
    /**
     * Read from the intent in onCreate. getPageData reads its currency field without a check, so
     * this screen must be started with the "surnameCurrency" extra.
     */
    private SurnameCurrency surnameCurrency;
    private String address;
    private SurnameCurrencyData surnameCurrencyData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianxia_qianbao_details);
        // The keys match those put by the list screen's onItemClick.
        surnameCurrency = (SurnameCurrency) getIntent().getSerializableExtra("surnameCurrency");
        address = getIntent().getStringExtra("address");
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, starting again from page 1.
        currentPage = 1;
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("链上钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        findViewById(R.id.fuzhi_ll).setOnClickListener(this);
        findViewById(R.id.zhuanchu_tv).setOnClickListener(this);
        findViewById(R.id.shoukuan_tv).setOnClickListener(this);
        name_tv = findViewById(R.id.name_tv);
        money_tc = findViewById(R.id.money_tc);
        price_tv = findViewById(R.id.price_tv);
        // The header is filled only when the extra is present. The first line joins money and
        // currency with a space, so money "1.5" and currency "X" show as "1.5 X".
        if (surnameCurrency!=null){
            name_tv.setText(surnameCurrency.money+" "+surnameCurrency.currency);
            money_tc.setText(surnameCurrency.cny);
            price_tv.setText(address);
        }
        empty_view = findViewById(R.id.empty_view);
        lrv = findViewById(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // Unlike the list screen, this adapter takes no click listener, so the record rows do not
        // open anything.
        adapter = new SurNameLianshangQianbaoDateaAdapter(this, list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. After the first load this sends page 2,
                // and the observer appends its rows rather than clearing.
                currentPage++;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuzhi_ll:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The address from the intent is what gets copied; the receive screen copies the
                // same way and under the same label.
                ClipData clipData = ClipData.newPlainText("surname", address);
                cm.setPrimaryClip(clipData);
                ToastUtils.showToast("复制成功");
                break;
            case R.id.zhuanchu_tv:
                startActivity(new Intent(this, SurnameLianxiaQianbaoZhuanZhangActivity.class).putExtra("surnameCurrency",surnameCurrency));
                break;
            case R.id.shoukuan_tv:
                // The receive screen needs the currency for its QR image URL and the address for
                // display and copying, so both are forwarded.
                startActivity(new Intent(this, SurnameLianxiaQianbaoDetailsShouKuanActivity.class).putExtra("surnameCurrency",surnameCurrency).putExtra("address",address));
                break;
        }
    }

    private void getPageData() {
        HashMap<String, Object> params = new HashMap<>();
        // The currency comes from the passed item, pay_type is fixed at 0, and page follows
        // currentPage.
        params.put("currency",surnameCurrency.currency);
        params.put("pay_type",0);
        params.put("page", currentPage);
        mainCurrecyWalletList(params);
    }


    private void mainCurrecyWalletList(HashMap<String, Object> params) {
        surnameViewModel.mainCurrecyWalletList(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainCurrecyWalletList().observe(this, new Observer<Resource<List<SurnameQianBaoDetails>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<SurnameQianBaoDetails>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // A page-1 result replaces the rows, whether it came from onResume or
                            // from pull-to-refresh.
                            if (currentPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (resource != null && resource.data != null) {
                                // Any non-null result, even an empty list, keeps load-more
                                // enabled. A null result calls setNoMore(true), which stops the
                                // footer from asking for more pages.
                                lrv.setNoMore(false);
                                list.addAll(resource.data);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                lrv.setNoMore(true);
                                adapter.updateList(list);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Reports the total row count so the view ends its refresh or
                            // load-more state.
                            lrv.refreshComplete(list.size());
                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);

                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // Rows already loaded stay on screen after an error; a failed
                            // load-more page is stepped back and the indicator is stopped.
                            showToast(resource.message);
                            if (currentPage == 1 && list.isEmpty()) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });

    }
}
