/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens a tapped item in
 * WebViewActivity. onCreate builds the views, registers one observer on the view model's
 * getMainHomeNew data, then requests page 1. Refresh and load-more only change pageNumber and call
 * getPageData, and every result comes back through that single observer. The observer uses
 * pageNumber to decide whether a result replaces the shared list or extends it.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameHomeNews;
import com.velderex.adapp.model.surname.SurnameHomeNewsData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameNewAdapter;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
* @Description:    姓氏新闻(新闻中心)
*/
public class SurnameHomeNewActivity extends TitleBaseActivity implements View.OnClickListener,
        SurNameNewAdapter.OnItemClickListener {

    /**
     * Obtained in oninitViewModel, so it is null until then; getPageData must not run before that
     * call.
     */
    private SurnameViewModel surnameViewModel;

    private RelativeLayout empty_view;

    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurNameNewAdapter adapter;
    /**
     * Backing list handed to SurNameNewAdapter when it is built; the observer changes this same
     * instance, clearing it for page 1 and appending later pages.
     */
    private List<SurnameHomeNews> list = new ArrayList<>();
    /**
     * One-based page sent by getPageData. Refresh sets it back to 1 and load-more increments it
     * before the request, so after pages 1 and 2 a second load-more asks for page 3.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new01);
        initView();
        oninitViewModel();
        // Requests the first page, which needs surnameViewModel created on the line before.
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("新闻中心");

        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lrv.setRefreshProgressStyle(23); // 刷新 下拉刷新样式
        lrv.setArrowImageView(R.drawable.news_renovate); // 刷新图标
        lrv.setLoadingMoreProgressStyle(22); // 刷新 加载更多
        adapter = new SurNameNewAdapter(this, list, this);
        // lrv gets this wrapper, while data updates go to the inner adapter directly.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View view01 = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view01);
        // Footer texts for the loading, no-more-data and no-network states, read from string
        // resources.
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the observer clear the list before adding the result,
                // instead of appending to old items.
                pageNumber = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the observer sees a page above 1 and appends
                // rather than clears.
                pageNumber++;
                getPageData();
            }
        });
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(SurnameHomeNewActivity.this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Sends pageNumber and a fixed cat_id to the view model; the reply arrives later through the
     * observer registered in oninitViewModel, not as a return value.
     */
    private void getPageData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", pageNumber);
        hashMap.put("cat_id", "29");
        surnameViewModel.mainHomeNew(hashMap);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // LOADING shows the dialog, SUCCESS merges the data into list, and any other status shows
        // resource.message as a toast.
        surnameViewModel.getMainHomeNew().observe(this, resource -> {
            if (resource.status == Status.SUCCESS) {
                dismissLoadingDialog(new Runnable() {
                    @Override
                    public void run() {
                        if (resource != null && resource.data != null) {
                            // Page 1 replaces the list, so items from earlier loads are dropped
                            // first.
                            if (pageNumber == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A non-empty page is appended and reopens load-more, while an empty
                            // page sets no-more so the footer stops asking. For example, pages of
                            // 10, 10 and then 0 items leave 20 items with load-more stopped.
                            if (resource.data != null && resource.data.list != null && resource.data.list.size() > 0) {
                                lrv.setNoMore(false);
                                list.addAll(resource.data.list);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                lrv.setNoMore(true); // 界面提示没有更多的数据
                            }
                        } else {
                            // With no data at all, the adapter gets the current list and load-more
                            // stops; the empty view is shown only for the first page.
                            adapter.updateList(list);
                            lrv.setNoMore(true);
                            if (pageNumber == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends the refresh or load-more animation in every success branch, passing
                        // the current item count.
                        lrv.refreshComplete(list.size());
                    }
                });
            } else if (resource.status == Status.LOADING) {
                showLoadingDialog(R.string.uchat_net_load);
            } else {
                dismissLoadingDialog(new Runnable() {
                    @Override
                    public void run() {
                        showToast(resource.message);
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        lrv.refreshComplete(list.size());
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * The adapter passes url first, while toWeb takes the title first.
     */
    @Override
    public void onItemClick(String url, String title) {
        toWeb(title, url);
    }
}
