/*
 * Shows a paged, searchable list of friends and returns the one the user taps to the calling
 * activity. Pull-to-refresh, load-more and the search button all adjust pageNumber and searchKey,
 * then call getPageData, which passes both to SurnameViewModel. A single LiveData observer, set up
 * in oninitViewModel, receives every page and merges it into the shared list. The first page
 * replaces the list and later pages append to it, so the observer must be registered before the
 * first request in onCreate. Tapping an item puts it into the result intent and closes the screen.
 */
package com.velderex.adapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.model.surname.SurnameFriendInfoData;
import com.velderex.adapp.ui.adapter.surname.SurNameFriendAdapter;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择好友页面
 */
public class SelectMyFriendActivity extends TitleBaseActivity implements View.OnClickListener, SurNameFriendAdapter.OnItemClickListener {

    /**
     * Backing list that the adapter also renders. The observer clears it when page 1 arrives and
     * appends every non-empty page.
     */
    private List<SurnameFriendInfo> list = new ArrayList<>();
    private ClearWriteEditText seaych_key;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurNameFriendAdapter adapter;
    /**
     * One-based page index sent as "page". Refresh and search set it back to 1, and load-more
     * increments it before requesting.
     */
    private int pageNumber = 1;
    private SurnameViewModel surnameViewModel;
    /**
     * Sent as "keyword" with every page request, so refresh and load-more keep filtering by the
     * last searched text until the search button reads a new one.
     */
    private String searchKey = "";// 搜索条件

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_select_friend);
        initView();
        // The view model must exist before mainFriendCount and getPageData run, because both call
        // into surnameViewModel.
        oninitViewModel();
        mainFriendCount();
        getPageData();

    }

    /**
     * 初始化页面
     */
    private void initView() {
        getTitleBar().setTitle("选择好友");
        seaych_key = findViewById(R.id.seaych_key);
        lrv = findViewById(R.id.life_lrv);
        // 空页面
        empty_view = findViewById(R.id.empty_view);

        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        lrv.setRefreshProgressStyle(23); //设置头部加载样式
        lrv.setArrowImageView(R.drawable.news_renovate);  //设置下拉刷新箭头

        lrv.setLoadingMoreProgressStyle(22); //设置底部加载样式
        adapter = new SurNameFriendAdapter(this, list, this);
        // The adapter is wrapped in LRecyclerViewAdapter, which LRecyclerView uses to add its
        // refresh header and load-more footer around the rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        // 设置空页面
        View view = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view);

        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        //设置下拉刷新监听
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getPageData();
            }
        });
        //设置加载更多监听
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                getPageData();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(this);
    }


    /**
     * 请求当前页的好友数据
     */
    private void getPageData() {
        // Builds the request from the current pageNumber and searchKey. The result is not returned
        // here; it is delivered to the getMainFriendFirst observer.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        params.put("keyword", searchKey);
        surnameViewModel.mainFriendFirst(params);
    }

    /**
     * 请求好友数量
     */
    private void mainFriendCount() {
        surnameViewModel.mainFriendCount();
    }
    /**
     * 监听Viewmodel数据的变化
     */
    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainFriendFirst().observe(this, new Observer<Resource<SurnameFriendInfoData>>() {
            @Override
            public void onChanged(Resource<SurnameFriendInfoData> resource) {
                if (resource.status == Status.SUCCESS) {
                    // 加载成功后的逻辑
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // 数据处理
                            if (resource != null && resource.data != null) {
                                // Page 1 (initial load, refresh or new search) discards the rows
                                // shown so far, so results for an old keyword are not mixed with
                                // new ones.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                if (resource.data != null && resource.data.data != null && resource.data.data.size() > 0) {

                                    // A non-empty page re-enables load-more. For example, page 2
                                    // with 10 rows appends them after page 1's rows and hides the
                                    // empty view.
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.data);
                                    adapter.updateList(list);

                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    // An empty page leaves the list untouched and stops further
                                    // load-more, so the footer shows the no-more-data hint.
                                    lrv.setNoMore(true);
                                    if (pageNumber == 1) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }


                            // Ends the refresh or load-more animation in every success case,
                            // passing the total row count now held in list.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    // 加载进度条
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // 加载失败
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
    public void onItemClick(SurnameFriendInfo surnameFriendInfo) {
        // Hands the chosen friend back under the extra key "surnameFriendInfo" with RESULT_OK, so
        // a caller that started this screen for a result receives it.
        Intent intent = new Intent();
        intent.putExtra("surnameFriendInfo", surnameFriendInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Resetting to page 1 makes the next successful response replace the list instead
                // of appending to it.
                searchKey = seaych_key.getText().toString();
                pageNumber=1;
                getPageData();
                break;

        }
    }

}
