/*
 * Shows the user's shop orders as a paged, pull-to-refresh list that can be filtered by order
 * status, and lets the user cancel, pay for or open an order. Each request goes through
 * getPageData or the cancel/pay helpers to SurnameViewModel, and its results come back
 * asynchronously to the LiveData observers registered in oninitViewModel. Those observers update
 * the shared list and the adapter. The fields pageNumber and status hold the current query, and
 * every action that changes the data resets pageNumber to 1 before reloading. Paying hands the
 * server's WXEntity to PayTools and reloads when the payment succeeds.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.HelpMessagesDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameShopOrderGoodData;
import com.velderex.adapp.model.surname.SurnameTaskCat;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameMineOrderAdapter;
import com.velderex.adapp.ui.widget.PayTools;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.velderex.adapp.wxapi.WXEntity;
import com.velderex.adapp.wxapi.WXPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameMineShopOrderListActivity extends TitleBaseActivity implements View.OnClickListener, SurNameMineOrderAdapter.OnItemClickListener {
    private TabLayout tab_layout;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;

    /**
     * Single backing list shared with the adapter: later pages are appended to it, and the page-1
     * response clears it first.
     */
    private List<SurnameShopOrderGoodData> list = new ArrayList<>();
    private List<SurnameTaskCat> surnameTaskCatList;
    private SurNameMineOrderAdapter adapter;
    private SurnameViewModel surnameViewModel;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One-based page sent as "page". Load-more increments it; tab change, pull refresh, cancel
     * success and pay success reset it to 1.
     */
    private int pageNumber = 1;
    /**
     * Order filter sent as "order_status", a string from "0" to "4", where "0" means no status
     * filter.
     */
    private String status = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_mine_shop_order_list);
        getTitleBar().setTitle("我的商城订单");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        // The order matters: initView builds the list and adapter that the observers fill, and
        // oninitViewModel must assign surnameViewModel before getPageData uses it for the first
        // request.
        initView();
        oninitViewModel();
        getPageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Reloads from page 1 with the current status filter. The argument does not take part in the
     * request.
     */
    private void setCatId(String task_cat_id) {
        pageNumber = 1;
        getPageData();
    }

    /**
     * Maps the selected tab title to a status code. For example, the title "待付款" gives "1". Any
     * title not listed keeps the "0" set at the start.
     */
    private void filterByTab(String tag_name) {
        status = "0";
        if (tag_name.equals("全部")) {
            status = "0";
        } else if (tag_name.equals("待付款")) {
            status = "1";
        } else if (tag_name.equals("待发货")) {
            status = "2";
        } else if (tag_name.equals("待收货")) {
            status = "3";
        } else if (tag_name.equals("已完成")) {
            status = "4";
        }

        // Resetting to page 1 makes the observer clear the previous filter's orders before showing
        // the new ones.
        pageNumber = 1;
        getPageData();
    }

    private void initView() {
        tab_layout = findViewById(R.id.tab_layout);
        // Only selecting a different tab reloads; reselecting the current tab does nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab needs text here, because getText() is dereferenced with no null check.
                filterByTab(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lrv.setLayoutManager(linearLayoutManager);
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter receives the same list instance and this activity as its click listener, so
        // the onItem callbacks below are called from the rows.
        adapter = new SurNameMineOrderAdapter(this,list,this);
        // LRecyclerViewAdapter wraps the order adapter so that LRecyclerView can add its refresh
        // header and load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        // This inflated view is the empty view given to lrv. The empty_view field, found in the
        // layout, is a different view, and it is the one the observer shows and hides.
        View empty_view=LayoutInflater.from(this).inflate(R.layout.uchat_empty_view,null);
        lrv.setEmptyView(empty_view);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested with the same status. The observer appends it to the
                // list instead of replacing the list.
                pageNumber++;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Only fires the request. The orders arrive later in the getMainShopOrder observer, which
     * reads pageNumber to decide whether to replace or append.
     */
    private void getPageData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        params.put("order_status", status);
        surnameViewModel.mainShopOrder(params);
    }

    private void mainShopOrderCancel(HashMap<String, Object> params) {
        surnameViewModel.mainShopOrderCancel(params);
    }

    private void mainShopOrderPay(HashMap<String, Object> params) {
        surnameViewModel.mainShopOrderPay(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainShopOrder().observe(this, new Observer<Resource<List<SurnameShopOrderGoodData>>>() {
            @Override
            public void onChanged(Resource<List<SurnameShopOrderGoodData>> listResource) {
                // A SUCCESS result updates the list, LOADING shows the loading dialog, and any
                // other status shows the result's message.
                if (listResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {

                            // A successful result without data is treated as "no more pages". If
                            // this happens on page 1, the layout's empty view is shown.
                            if (listResource == null || listResource.data == null) {
                                if (pageNumber == 1) {
                                    list.clear();
                                }
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A page-1 response replaces the list, so stale rows from an
                                // earlier filter or before a refresh are dropped.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // A non-empty page is appended and further loading stays enabled.
                                // For example, page 2 with 10 orders after page 1's 10 leaves 20
                                // rows.
                                if (listResource.data != null && listResource.data.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(listResource.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    // An empty page marks the end of the data. The empty view is
                                    // shown only if page 1 itself is empty, so earlier rows stay
                                    // on screen.
                                    lrv.setNoMore(true);
                                    if (pageNumber == 1) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Passes the total row count, not the size of this page, to end the
                            // refresh or load-more state.
                            lrv.refreshComplete(list.size());
                        }
                    });

                } else if (listResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (pageNumber > 1) {
                                pageNumber--;
                            }
                            lrv.refreshComplete(list.size());
                            showToast(listResource.message);
                        }
                    });

                }
            }
        });
        surnameViewModel.getMainShopOrderCancel().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // A successful cancel reloads from page 1, so the cancelled order appears with its
                // new status or leaves the current filter.
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            pageNumber = 1;
                            getPageData();
                        }
                    });

                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);
                        }
                    });
                }
            }
        });
        surnameViewModel.getMainShopOrderPay().observe(this, new Observer<Resource<WXEntity>>() {
            @Override
            public void onChanged(Resource<WXEntity> wxEntityResource) {
                if (wxEntityResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The payment parameters returned by the server are handed to the
                            // WeChat pay flow. Only a successful payment reloads the list.
                            new PayTools(SurnameMineShopOrderListActivity.this).doWXPay(wxEntityResource.data, new WXPay.WXPayResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    pageNumber = 1;
                                    getPageData();
                                }

                                @Override
                                public void onError(int error_code) {
                                    HelpMessagesDialog helpMessagesDialog = new HelpMessagesDialog(SurnameMineShopOrderListActivity.this);
                                    // Each known error code shows its message in a dialog. Any
                                    // other code shows nothing.
                                    switch (error_code) {
                                        case 1:
                                            helpMessagesDialog.show("未安装微信或微信版本过低");
                                            break;
                                        case 2:
                                            helpMessagesDialog.show("参数错误");
                                            break;
                                        case 3:
                                            helpMessagesDialog.show("支付失败");
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    HelpMessagesDialog helpMessagesDialog = new HelpMessagesDialog(SurnameMineShopOrderListActivity.this);
                                    helpMessagesDialog.show("支付取消");
                                }
                            });
                        }
                    });

                } else if (wxEntityResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(wxEntityResource.message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(String id) {
        // Opens the order details screen and passes the order id as the "id" extra.
        startActivity(new Intent(SurnameMineShopOrderListActivity.this, SurnameMineShopOrderDetailsActivity.class).putExtra("id", id));
    }

    @Override
    public void onItemQuxiaoClick(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The cancel request sends only the order id; its result reaches the
        // getMainShopOrderCancel observer.
        params.put("id", id);
        mainShopOrderCancel(params);
    }

    @Override
    public void onItemZhifuClick(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The pay request sends only the order id; the getMainShopOrderPay observer then starts
        // the payment with the returned WXEntity.
        params.put("id", id);
        mainShopOrderPay(params);
    }
}
