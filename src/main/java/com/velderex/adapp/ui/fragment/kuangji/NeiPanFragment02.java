/*
 * Shows a paged list of orders loaded through SurnameViewModel.c2cIndex with order_type 2, and
 * lets the user confirm a purchase of one row through c2cBuy. Paging works as in the sibling list:
 * refresh and onResume reset currentPage to 1, load-more increments it, and the getC2cIndex
 * observer either replaces or appends rows. A successful c2cBuy reloads from page 1. No user info
 * or pay password is consulted; a single confirmation dialog stands between the click and the
 * request. getPageData uses surnameViewModel, so onInitViewModel must have run before the first
 * load.
 */
package com.velderex.adapp.ui.fragment.kuangji;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.NeiPanResult;
import com.velderex.adapp.ui.adapter.kuangji.NeiPanAdapter2;
import com.velderex.adapp.ui.fragment.BaseFragment;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 矿池-内盘-购买界面
 */
public class NeiPanFragment02 extends BaseFragment implements NeiPanAdapter2.OnItemClickListener {

    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    /**
     * The one list shared with the adapter; the observer clears or extends it and then passes the
     * same instance to updateList.
     */
    private List<NeiPanResult> list = new ArrayList<>();
    private SurnameViewModel surnameViewModel;
    private NeiPanAdapter2 adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * A 1-based page counter. For example, refresh gives 1, one load-more gives 2, and a failed
     * page-2 load returns it to 1.
     */
    private int currentPage = 1;

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        empty_view = findView(R.id.empty_view);
        lrv = findView(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // Registering this as the click listener sends row taps to onItemClick.
        adapter = new NeiPanAdapter2(getActivity(), list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        // Registered as the LRecyclerView's empty view; the empty_view field is a separate view
        // toggled by the observer.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data),
                getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage += 1;
                getPageData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so earlier load-more pages are replaced.
        currentPage = 1;
        getPageData();
    }

    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // Differs from the sibling list only in sending order_type 2; the response is delivered to
        // the getC2cIndex observer.
        map.put("order_type", 2);
        c2cIndex(map);
    }

    /**
     * 市场挖矿购买订单接口
     */
    private void c2cIndex(HashMap<String, Object> map) {
        // No result is returned; getC2cIndex carries it back to onInitViewModel's observer.
        surnameViewModel.c2cIndex(map);
    }

    /**
     * 市场挖矿购买接口
     */
    private void c2cBuy(HashMap<String, Object> map) {
        // Outcome arrives via getC2cBuy, observed in onInitViewModel.
        surnameViewModel.c2cBuy(map);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hunter_fragment_qianbao;
    }

    @Override
    protected void onClick(View v, int id) {
        // No ids are matched, so clicks reaching here have no effect.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onInitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Observer lifetime follows this fragment; statuses other than SUCCESS and LOADING go to
        // the error branch.
        surnameViewModel.getC2cIndex().observe(this, new Observer<Resource<List<NeiPanResult>>>() {
            @Override
            public void onChanged(final Resource<List<NeiPanResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 starts from an empty list, so a refresh never duplicates rows
                            // already shown.
                            if (currentPage == 1) {
                                list.clear();
                            }
                            // Rows arrived: append them, keep load-more enabled and hide
                            // empty_view.
                            if (resource != null && resource.data != null && resource.data.size() > 0) {
                                lrv.setNoMore(false);
                                list.addAll(resource.data);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                // No rows: stop further load-more, and show empty_view only if
                                // this was the first page, so an empty later page leaves the
                                // loaded rows on screen.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ends the refresh or load-more indicator using the accumulated row
                            // count.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // currentPage steps back after a failed load-more, so the next
                            // attempt retries the failed page.
                            showToast(resource.message);
                            if (currentPage == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                currentPage -= 1;
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });
        surnameViewModel.getC2cBuy().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // A successful purchase triggers a fresh page-1 fetch rather than removing the row
                // locally.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            currentPage = 1;
                            getPageData();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // A failed purchase only shows the message; the list is not reloaded.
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

    @Override
    public void onItemClick(final NeiPanResult neiPanResult) {
        // The listener does not check isOk, so any button press on the confirmation dialog sends
        // the buy request.
        UchatCommDialog uchatCommDialog = new UchatCommDialog(getActivity(), new UchatCommDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(boolean isOk, String contont) {
                // Only the order id is sent; no password is collected for a purchase.
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_id", neiPanResult.order_id);
                c2cBuy(map);
            }
        });
        uchatCommDialog.show("提示", "确认买入", "1");
    }
}
