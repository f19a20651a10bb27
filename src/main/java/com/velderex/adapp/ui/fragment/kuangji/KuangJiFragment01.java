/*
 * Shows a paged list of KuangJiResult items and lets the user start an action on one of them.
 * Pull-to-refresh and load-more both set currentPage and call getPageData, which sends only that
 * page number to SurnameViewModel.kjMiner. The result comes back through the getKjMiner LiveData
 * observer, which replaces or appends rows and updates the footer and empty view. Tapping a row
 * opens a confirmation dialog, and confirming sends the row id to kjGoMining. A successful
 * kjGoMining reloads the list from page 1.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.KuangJiResult;
import com.velderex.adapp.ui.adapter.kuangji.KuangJiAdapter;
import com.velderex.adapp.ui.fragment.BaseFragment;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KuangJiFragment01 extends BaseFragment implements KuangJiAdapter.OnItemClickListener {

    private KuangJiAdapter adapter;
    /**
     * The same list instance is handed to the adapter and changed in place by the observer, and
     * updateList is then called with it, so the adapter and this field always hold the same rows.
     */
    private List<KuangJiResult> list = new ArrayList<>();

    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private RelativeLayout empty_view;

    /**
     * The page number is 1-based. It is shared by the listeners and both observers, and the
     * observer uses it to decide between replacing and appending rows.
     */
    private int currentPage = 1;

    private SurnameViewModel surnameViewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.hunter_fragment_qianbao;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        empty_view = findView(R.id.empty_view);

        lrv = findView(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);//下拉刷新箭头

        lrv.setLoadingMoreProgressStyle(22);

        // 生成适配器
        adapter = new KuangJiAdapter(getActivity(), list, this);
        // 加载入采用 LRecyclerViewAdapter 将适配器封装下
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        // This inflated view goes to LRecyclerView as its own empty view. It is separate from the
        // empty_view field, which the observer shows and hides directly.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view);

        //设置底部加载提示文字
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
                // The page is incremented before the request and rolled back on error, so a
                // failed load-more retries that page on the next attempt.
                currentPage++;
                getPageData();
            }
        });

        // Loads page 1 at start-up. It needs surnameViewModel to be assigned already, because that
        // field is only set in onInitViewModel.
        getPageData();
    }

    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        kjMiner(map);
    }

    private void kjMiner(HashMap<String, Object> map) {
        surnameViewModel.kjMiner(map);
    }

    private void kjGoMining(HashMap<String, Object> map) {
        surnameViewModel.kjGoMining(map);
    }

    @Override
    protected void onInitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getKjMiner().observe(this, new Observer<Resource<List<KuangJiResult>>>() {
            @Override
            public void onChanged(Resource<List<KuangJiResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(() -> {
                        // On page 1 the old rows are cleared first, so a refresh replaces the list
                        // instead of adding duplicates of rows already shown.
                        if (currentPage == 1) {
                            list.clear();
                        }
                        // Rows from a non-empty page are appended. For example, with 10 rows
                        // shown, a page 2 that returns 10 items leaves 20 rows, and
                        // refreshComplete receives 20.
                        if (resource != null && resource.data != null && resource.data.size() > 0) {
                            lrv.setNoMore(false);
                            list.addAll(resource.data);
                            adapter.updateList(list);
                            empty_view.setVisibility(View.GONE);
                        } else {
                            adapter.updateList(list);
                            lrv.setNoMore(true);
                            if (currentPage == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                        lrv.refreshComplete(list.size());
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // On failure the list is left as it was. On page 1 the empty view is shown; on
                    // a later page the counter is stepped back. refreshComplete still runs, so the
                    // refresh or load-more indicator ends either way.
                    dismissLoadingDialog(() -> {
                        showToast(resource.message);
                        if (currentPage == 1) {
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            currentPage--;
                        }
                        lrv.refreshComplete(list.size());
                    });
                }
            }
        });
        // After a successful action the list is reloaded from page 1, so the changed row is
        // fetched again rather than patched locally.
        surnameViewModel.getKjGoMining().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(() -> {
                        currentPage = 1;
                        getPageData();
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(() -> showToast(resource.message));
                }
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(KuangJiResult kuangJiResult) {
        // The dialog callback ignores its two arguments. The request carries only the tapped
        // item's id.
        new UchatCommDialog(getActivity(), (b, s) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", kuangJiResult.id);
            kjGoMining(map);
        }).show("提示", "确认开始挖矿", "1");
    }
}
