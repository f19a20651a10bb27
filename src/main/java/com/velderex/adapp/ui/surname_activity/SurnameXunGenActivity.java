/*
 * Shows a searchable, paged list of SurnameGuWenDetail entries and opens a detail screen when one
 * is tapped. The fields pageNumber and searchKey are shared by pull-to-refresh, load-more, the
 * search button and the result observer. Each action adjusts them and calls getPageData, which
 * sends them with pageSize through SurnameViewModel. The observer then replaces the list when
 * pageNumber is 1 and appends to it otherwise. oninitViewModel runs before the first getPageData
 * because getPageData calls through surnameViewModel.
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
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameXiuPuAdapter;
import com.velderex.adapp.ui.kuoji.SurnameXunGenDetailsActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 寻根
 */
public class SurnameXunGenActivity extends TitleBaseActivity implements View.OnClickListener, SurNameXiuPuAdapter.OnItemClickListener {
    private ClearWriteEditText seaych_key;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    //顾问列表
    private List<SurnameGuWenDetail> list = new ArrayList<>();
    private SurNameXiuPuAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Counts from 1. Refresh and search reset it to 1, and load-more increments it before
     * requesting.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Starts empty, so the first request sends keyword "". Refresh and load-more reuse the last
     * searched keyword.
     */
    private String searchKey="";
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_guwen);
        initView();
        oninitViewModel();
        getPageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        getTitleBar().setTitle("寻根问祖");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        seaych_key = findViewById(R.id.seaych_key);
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);

        findViewById(R.id.search_btn).setOnClickListener(this);

        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 刷新与加载更多的进度样式
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter gets this activity as its item listener, which routes taps to onItemClick.
        adapter = new SurNameXiuPuAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        lrv.setAdapter(mLRecyclerViewAdapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(inflate);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the observer clear the list instead of appending the fresh
                // first page.
                pageNumber = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the first page, this asks for page 2, and so on, with the same keyword and
                // size.
                pageNumber++;
                getPageData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // The trimmed keyword is stored so later refreshes and load-more pages keep the
                // same filter.
                searchKey = seaych_key.getText().toString().trim();
                pageNumber = 1;
                getPageData();
                break;
        }
    }


    /**
     * 获取分页数据
     */
    private void getPageData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("keyword", searchKey);
        surnameViewModel.mainXunGenWenZu(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainXunGenWenZu().observe(this, new Observer<Resource<List<SurnameGuWenDetail>>>() {
            @Override
            public void onChanged(Resource<List<SurnameGuWenDetail>> resource) {
                if (resource.status == Status.SUCCESS) {
                    // Success handling is passed to dismissLoadingDialog as a callback, so it runs
                    // after the loading dialog is dismissed.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Page 1 replaces the old entries; later pages are appended to
                                // them.
                                if (pageNumber == 1) {
                                    list.clear();
                                }
                                // A non-empty page is added and re-enables load-more. An empty
                                // page marks the end; on page 1 the list has already been cleared.
                                // For example, a search with no matches leaves zero rows.
                                if (resource.data != null && resource.data.size() > 0) {
                                    lrv.setNoMore(false);//让底部FooterView变成上拉加载更多状态
                                    list.addAll(resource.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    lrv.setNoMore(true);//无更多数据
                                    adapter.updateList(list);
                                    if (pageNumber == 1) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // With null data the current list is redrawn and marked finished.
                                // The empty view is shown only for the first page.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Passes the total row count to LRecyclerView so the refresh or
                            // load-more indicator finishes.
                            lrv.refreshComplete(list.size());

                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Any status other than SUCCESS or LOADING shows message as a toast after the
                    // loading dialog is dismissed.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (pageNumber > 1) {
                                pageNumber--;
                            }
                            lrv.refreshComplete(list.size());
                            showToast(resource.message);
                        }
                    });

                }


            }
        });
    }


    @Override
    public void onItemClick(SurnameGuWenDetail surnameXunGenData) {
        // The tapped entry is passed under the key "surnameGuWenDetail" to the detail activity.
        Intent intent = new Intent(this, SurnameXunGenDetailsActivity.class);
        intent.putExtra("surnameGuWenDetail", surnameXunGenData);
        startActivity(intent);
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

}
