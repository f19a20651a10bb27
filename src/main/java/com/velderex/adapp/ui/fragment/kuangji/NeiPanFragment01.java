/*
 * Shows a paged list of orders loaded through SurnameViewModel.c2cIndex with order_type 1, and
 * lets the user submit one of them by pay password through c2cSellout. Pull-to-refresh and
 * onResume reset currentPage to 1, and load-more increments it. Each request's result arrives on a
 * LiveData observer registered in onInitViewModel: page 1 replaces the list, later pages append,
 * and the empty view and the no-more footer are toggled. A successful c2cSellout reloads from page
 * 1. getPageData dereferences surnameViewModel, so onInitViewModel has to have run before the
 * first page is requested.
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
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.NeiPanResult;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.adapter.kuangji.NeiPanAdapter;
import com.velderex.adapp.ui.fragment.BaseFragment;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 矿池-内盘-出售界面
 */
public class NeiPanFragment01 extends BaseFragment implements NeiPanAdapter.OnItemClickListener {

    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    /**
     * The single backing list handed to the adapter at construction; the observers change it in
     * place and pass the same object back to updateList.
     */
    private List<NeiPanResult> list = new ArrayList<>();
    private SurnameViewModel surnameViewModel;
    private NeiPanAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * A 1-based page number sent as "page", changed by both listeners, onResume and the error
     * handler. For example, a refresh sets it to 1, two load-mores make it 3, and a failed load of
     * page 3 steps it back to 2.
     */
    private int currentPage = 1;
    /**
     * User info read from the SharedPreferences key "user"; when it is null, onItemClick shows an
     * error toast instead of any dialog.
     */
    private SurnameUserInfo userinfo;

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        // Read when the view is built and again on every resume, so a pay password set later in
        // PayPasswordActivity is seen on return.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        empty_view = findView(R.id.empty_view);
        lrv = findView(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // Passing this as the listener routes row clicks to onItemClick.
        adapter = new NeiPanAdapter(getActivity(), list, this);
        // The LRecyclerView holds this wrapping adapter, but list changes are still pushed through
        // the inner adapter's updateList.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        // This inflated view becomes the LRecyclerView's own empty view, separate from the
        // empty_view field that the observers show and hide.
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
        // Re-reads the cached user info and reloads from page 1 on every resume, so the list is
        // rebuilt rather than a later page being appended again.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        currentPage = 1;
        getPageData();
    }

    /**
     * Builds the request for the current page and order_type 1; the response is not returned here
     * but delivered to the getC2cIndex observer.
     */
    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("order_type", 1);
        c2cIndex(map);
    }

    /**
     * 市场挖矿出售订单接口
     */
    private void c2cIndex(HashMap<String, Object> map) {
        // Fire-and-forget: the outcome comes back through getC2cIndex, which onInitViewModel
        // observes.
        surnameViewModel.c2cIndex(map);
    }

    /**
     * 出售订单接口
     */
    private void c2cSellout(HashMap<String, Object> map) {
        // The outcome comes back through getC2cSellout rather than as a return value.
        surnameViewModel.c2cSellout(map);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hunter_fragment_qianbao;
    }

    @Override
    protected void onClick(View v, int id) {
        // No view id is handled, so every click falls through to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onInitViewModel() {
        // The ViewModel is scoped to this fragment, and both observers are tied to its lifecycle.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getC2cIndex().observe(this, new Observer<Resource<List<NeiPanResult>>>() {
            @Override
            public void onChanged(final Resource<List<NeiPanResult>> resource) {
                // SUCCESS renders the page, LOADING shows the loading dialog, and any other status
                // is treated as an error.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing only on page 1 makes a refresh replace the rows, while
                            // load-more pages are appended.
                            if (currentPage == 1) {
                                list.clear();
                            }
                            // A non-empty page is appended and load-more stays enabled; for
                            // example, 10 rows already shown plus a page of 10 gives 20.
                            if (resource != null && resource.data != null && resource.data.size() > 0) {
                                lrv.setNoMore(false);
                                list.addAll(resource.data);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                // An empty page turns load-more off; empty_view appears only on
                                // page 1, so an empty later page leaves the existing rows visible.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Passes the total row count to end the refresh or load-more
                            // indicator.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // On failure a load-more page is rolled back, so the next scroll
                            // asks for the same page again.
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
        surnameViewModel.getC2cSellout().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // After a successful sale the list is fetched again from page 1 instead of being
                // edited locally.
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
                    // A failed sale only shows the message; the list and currentPage stay as they
                    // were.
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
        // The dialog chosen depends on the cached pay_password flag, which onResume re-reads.
        if (userinfo != null) {
            // The value "0" leads to a prompt. Its listener ignores isOk, so any dialog button
            // opens PayPasswordActivity.
            if (userinfo.pay_password.equals("0")) {
                UchatCommDialog uchatCommDialog = new UchatCommDialog(getActivity(), new UchatCommDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(boolean isOk, String contont) {
                        startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    }
                });
                uchatCommDialog.show("提示", "您未设置支付密码，前往设置。","1");
            } else {
                UchatPayPassWordDialog uchatPayPassWordDialog = new UchatPayPassWordDialog(getActivity(), new UchatPayPassWordDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(String payPassWord) {
                        // The request carries the order id and the entered password; the result is
                        // handled by the getC2cSellout observer.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("order_id", neiPanResult.order_id);
                        map.put("password", payPassWord);
                        c2cSellout(map);
                    }
                });
                uchatPayPassWordDialog.show();
            }
        } else {
            ToastUtils.showToast("用户信息异常");
        }
    }
}
