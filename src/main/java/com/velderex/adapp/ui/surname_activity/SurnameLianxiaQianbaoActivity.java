/*
 * Shows a wallet header (name and eht_money) and a list of currencies, all taken from one
 * SurnameViewModel wallet-line request. onCreate builds the views and registers the LiveData
 * observer before onResume first calls getPageData, so surnameViewModel is always set when a
 * request is sent. The observer owns every UI update. It shows a dialog while loading, then fills
 * the header and replaces or appends list rows on success, or toasts the message on failure. It
 * also stores the response, so a tapped currency can open the details screen together with the
 * wallet's eht_address.
 */
package com.velderex.adapp.ui.surname_activity;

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
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameLianshangQianbaoAdapter;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameLianxiaQianbaoActivity extends TitleBaseActivity implements View.OnClickListener, SurNameLianshangQianbaoAdapter.OnItemClickListener {
    private TextView name_tv;
    private TextView price_tv;
    private RelativeLayout empty_view;
    private LRecyclerView lrv;
    private SurNameLianshangQianbaoAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurnameViewModel surnameViewModel;
    /**
     * The same instance is handed to the adapter in initView, so clearing or adding here changes
     * the rows the adapter holds; the adapter is then told to refresh.
     */
    private List<SurnameCurrency> list = new ArrayList<>();
    /**
     * Not sent with the request on this screen; the observer only uses it to decide whether to
     * clear old rows, and 1 means start over.
     */
    private int currentPage = 1;
    private int transaction_type = 1;
    /**
     * Last successful response, kept for onItemClick; it is set before any currency row is added,
     * so it is non-null whenever a row can be tapped.
     */
    private SurnameCurrencyData surnameCurrencyData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianxia_qianbao);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, for example on return from the
        // details page. Since currentPage stays 1 here, each reload replaces the list rather than
        // appending to it.
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("链上钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().setOnBtnRightClickListener("创建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onResume reloads the list, so a wallet created or imported there shows on return.
                startActivity(new Intent(SurnameLianxiaQianbaoActivity.this, SurnameLianShangCreateActivity.class));
            }
        });
        name_tv = findViewById(R.id.name_tv);
        price_tv = findViewById(R.id.price_tv);
        empty_view = findViewById(R.id.empty_view);
        lrv = findViewById(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The activity is passed as the item-click listener, so taps on a row arrive in
        // onItemClick below.
        adapter = new SurNameLianshangQianbaoAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to the first page, so the observer clears the old rows
                // before adding the new ones.
                currentPage = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getPageData();
            }
        });
        // Load-more is switched off, so the whole currency list arrives in one response and
        // onLoadMore does not fire; currentPage therefore only ever holds 1.
        lrv.setLoadMoreEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void getPageData() {
        // The wallet-line request is sent with an empty map: no page or filter values.
        HashMap<String, Object> params = new HashMap<>();
        mainCurrecyWalletLine(params);
    }

    private void setDataView(SurnameCurrencyData surnameCurrencyData) {
        this.surnameCurrencyData = surnameCurrencyData;
        name_tv.setText(surnameCurrencyData.name);
        price_tv.setText(surnameCurrencyData.eht_money);
    }

    private void mainCurrecyWalletLine(HashMap<String, Object> params) {
        surnameViewModel.mainCurrecyWalletLine(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainCurrecyWalletLine().observe(this, new Observer<Resource<SurnameCurrencyData>>() {
            @Override
            public void onChanged(@Nullable Resource<SurnameCurrencyData> resource) {
                // All three states are handled here. LOADING opens the dialog, and SUCCESS and the
                // error path each close it before touching the views in the Runnable.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // On page 1 the rows are cleared and the adapter notified first, so a
                            // refresh does not show old and new rows together.
                            if (currentPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (resource != null && resource.data != null) {
                                setDataView(resource.data);
                                // When the header data is present but currency_list is null, the
                                // header is still filled and the empty view is shown. Otherwise
                                // the rows are appended and the empty view hidden.
                                if (resource.data.currency_list != null) {
                                    list.addAll(resource.data.currency_list);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                adapter.updateList(list);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Passing the current row count ends the refresh animation and lets
                            // the view update its footer state.
                            lrv.refreshComplete(list.size());
                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);

                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the existing rows are kept unchanged; the message is
                            // shown and the indicator is stopped.
                            showToast(resource.message);
                            if (currentPage == 1 && list.isEmpty()) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });

    }


    @Override
    public void onItemClick(SurnameCurrency surnameCurrency) {
        // The clicked item goes as a Serializable extra and the wallet address as a String. The
        // details screen reads both back under the same keys, "surnameCurrency" and "address".
        startActivity(new Intent(this, SurnameLianxiaQianbaoDetailsActivity.class).putExtra("surnameCurrency", surnameCurrency).putExtra("address",surnameCurrencyData.eht_address));
    }
}
