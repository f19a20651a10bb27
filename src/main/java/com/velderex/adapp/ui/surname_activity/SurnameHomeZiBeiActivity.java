/*
 * Shows a grid of entries loaded in one request and, when a keyword is searched, swaps it for a
 * paged list of results. Two LRecyclerViews share one list: lrv uses SurNameHomeZiBeiAdapter in a
 * five-column grid for the default data from getPageData, and lrv2 uses
 * SurNameHomeZiBeiSearchAdapter for the keyword search sent by getPageData2. The two observers
 * registered in oninitViewModel both fill that shared list. A click on search_tv chooses which
 * view is visible and which request is sent. Tapping an entry either opens a URL in
 * WebViewActivity or passes the item to SurnameNoticeActivity.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPai;
import com.velderex.adapp.model.surname.SurnameHomeZiBeiZiPaiData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameHomeZiBeiAdapter;
import com.velderex.adapp.ui.adapter.surname.SurNameHomeZiBeiSearchAdapter;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
* @Description:    字辈字派
*/
public class SurnameHomeZiBeiActivity extends TitleBaseActivity implements View.OnClickListener,
        SurNameHomeZiBeiAdapter.OnItemClickListener, SurNameHomeZiBeiSearchAdapter.OnItemClickListener {

    /**
     * Created in oninitViewModel and used by both getPageData and getPageData2, so neither may run
     * before that call.
     */
    private SurnameViewModel surnameViewModel;

    private ClearWriteEditText search_key;
    private TextView search_tv;
    /**
     * Visible only while the default grid is active (empty keyword) and hidden during a search.
     */
    private TextView home_moren;
    private RelativeLayout empty_view;

    private LRecyclerView lrv;
    private LRecyclerView lrv2;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter2;
    private SurNameHomeZiBeiAdapter adapter;
    private SurNameHomeZiBeiSearchAdapter searchAdapter;
    /**
     * One list instance passed to both adapters, so whichever observer fires clears or extends the
     * items that both views read.
     */
    private List<SurnameHomeZiBeiZiPai> list = new ArrayList<>();
    /**
     * Sent as the page index by the search request, and read by both observers to choose between
     * clearing and appending; the default request never sends it.
     */
    private int pageNumber = 1;
    /**
     * Trimmed search text set in onClick; an empty value means the default grid is shown.
     */
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_zibeizipai);
        initView();
        oninitViewModel();
        // Loads the default grid; keyword is still empty here, so lrv is the list on screen.
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("字辈字派");

        search_key = findViewById(R.id.search_key);
        search_tv = findViewById(R.id.search_tv);
        home_moren = findViewById(R.id.home_moren);
        search_tv.setOnClickListener(this);
        lrv = findViewById(R.id.life_lrv);
        lrv2 = findViewById(R.id.life_lrv2);
        empty_view = findViewById(R.id.empty_view);

        // Five items per row; the next line sets the same vertical orientation already given to
        // the constructor.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lrv.setLayoutManager(gridLayoutManager);

        lrv.setRefreshProgressStyle(23); // 刷新 下拉刷新样式
        lrv.setArrowImageView(R.drawable.news_renovate); // 刷新图标
        lrv.setLoadingMoreProgressStyle(22); // 刷新 加载更多
        adapter = new SurNameHomeZiBeiAdapter(this, list, this);
        searchAdapter = new SurNameHomeZiBeiSearchAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View view01 = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view01);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more on the grid both repeat the same request without touching
                // pageNumber, so the observer's page-1 check decides whether the result replaces
                // the list or is appended.
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPageData();
            }
        });
        // Enables load-more on the grid from the start; the default observer never sets no-more,
        // so it stays enabled.
        lrv.setNoMore(false);

        lrv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lrv2.setRefreshProgressStyle(23); // 刷新 下拉刷新样式
        lrv2.setArrowImageView(R.drawable.news_renovate); // 刷新图标
        lrv2.setLoadingMoreProgressStyle(22); // 刷新 加载更多
        // This instance replaces the one built above, and it is the one wrapped for lrv2 and
        // updated by the search observer.
        searchAdapter = new SurNameHomeZiBeiSearchAdapter(this, list, this);
        mLRecyclerViewAdapter2 = new LRecyclerViewAdapter(searchAdapter);
        lrv2.setAdapter(mLRecyclerViewAdapter2);
        // Both lists are given the same inflated empty view.
        lrv2.setEmptyView(view01);
        lrv2.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh of the results starts again from the first page, so the search
                // observer clears the list.
                pageNumber = 1;
                getPageData2();
            }
        });
        lrv2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page of the same keyword; the observer appends because
                // pageNumber is above 1.
                pageNumber++;
                getPageData2();
            }
        });
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(SurnameHomeZiBeiActivity.this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void getPageData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sends an empty parameter map; the reply reaches the getMainHomeZiBei observer and fills
        // lrv.
        surnameViewModel.mainHomeZiBei(hashMap);
    }

    /**
     * Sends the current pageNumber and keyword; the reply reaches the getMainHomeZiBeiSearch
     * observer and fills lrv2.
     */
    private void getPageData2() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNumber", pageNumber);
        hashMap.put("keyword", keyword);
        surnameViewModel.mainHomeZiBeiSearch(hashMap);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Default-grid observer. Unlike the search observer, it never changes the load-more state
        // and never touches lrv2.
        surnameViewModel.getMainHomeZiBei().observe(this, resource -> {
            if (resource.status == Status.SUCCESS) {
                dismissLoadingDialog(new Runnable() {
                    @Override
                    public void run() {
                        if (resource != null && resource.data != null) {
                            // Clears before appending only when pageNumber is 1; the search button
                            // resets it to 1 before going back to the grid.
                            if (pageNumber == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (resource.data != null && resource.data.list != null && resource.data.list.size() > 0) {
                                list.addAll(resource.data.list);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            }
                        } else {
                            // With no data, the adapter gets the items already in the list, and
                            // the empty view is shown only for the first page.
                            adapter.updateList(list);
                            if (pageNumber == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends the grid's refresh or load-more animation with the current item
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
                        showToast(resource.message);
                        lrv.refreshComplete(list.size());
                    }
                });
            }
        });
        // Search observer: here resource.data is itself the list, rather than an object holding a
        // list field.
        surnameViewModel.getMainHomeZiBeiSearch().observe(this, resource -> {
            if (resource.status == Status.SUCCESS) {
                dismissLoadingDialog(new Runnable() {
                    @Override
                    public void run() {
                        if (resource != null && resource.data != null) {
                            if (pageNumber == 1) {
                                list.clear();
                                searchAdapter.notifyDataSetChanged();
                            }
                            // A non-empty page is appended and reopens load-more; an empty page
                            // stops it. For example, 15 matches served as pages of 10 and 5, then
                            // 0, end with 15 items and no-more set.
                            if (resource.data != null && resource.data != null && resource.data.size() > 0) {
                                lrv2.setNoMore(false);
                                list.addAll(resource.data);
                                searchAdapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                lrv2.setNoMore(true); // 界面提示没有更多的数据
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            searchAdapter.updateList(list);
                            lrv2.setNoMore(true);
                            if (pageNumber == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends lrv2's refresh or load-more animation with the current item count.
                        lrv2.refreshComplete(list.size());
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
                        lrv2.refreshComplete(list.size());
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(String url, String title) {
        toWeb(title, url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                // Trimmed, so input of only spaces counts as empty and brings back the default
                // grid.
                keyword = search_key.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    home_moren.setVisibility(View.VISIBLE);
                    // the default list replaces whatever the search loaded
                    pageNumber = 1;
                    getPageData();
                    lrv.setVisibility(View.VISIBLE);
                    lrv2.setVisibility(View.GONE);
                } else {
                    home_moren.setVisibility(View.GONE);
                    // A new search always starts at page 1, so the observer discards the previous
                    // results.
                    pageNumber = 1;
                    getPageData2();
                    // The request above is asynchronous, so the views switch before any results
                    // arrive.
                    lrv.setVisibility(View.GONE);
                    lrv2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemObjectClick(SurnameHomeZiBeiZiPai pai) {
        // Passes the whole item under the key "object", which needs SurnameHomeZiBeiZiPai to be
        // storable as an Intent extra.
        startActivity(new Intent(SurnameHomeZiBeiActivity.this, SurnameNoticeActivity.class).putExtra("object", pai));
    }
}
