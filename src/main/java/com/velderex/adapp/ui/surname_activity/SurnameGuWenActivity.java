/*
 * Shows a paged list of SurnameGuWenDetail entries from SurnameViewModel in an LRecyclerView that
 * supports pull-to-refresh and load-more, and opens WebViewActivity when a row is tapped.
 * pageNumber is the shared state. Refresh resets it to 1, load-more increments it, and getPageData
 * sends it along with a fixed pageSize of 10. The observer then uses pageNumber == 1 to decide
 * whether to replace or append. The same list instance is given to the adapter at construction and
 * passed again after each update. oninitViewModel must run before getPageData because it assigns
 * surnameViewModel.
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
import com.velderex.adapp.model.surname.SurnameGuWenDetailData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameXiuPuAdapter;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 寻根问祖
 */
public class SurnameGuWenActivity extends TitleBaseActivity implements View.OnClickListener, SurNameXiuPuAdapter.OnItemClickListener{
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private ClearWriteEditText seaych_key;
    private SurnameViewModel surnameViewModel;
    private SurNameXiuPuAdapter adapter;
    private List<SurnameGuWenDetail> list = new ArrayList<>();
    /**
     * Pages are 1-based; pageSize is constant and goes out with every request.
     */
    private int pageNumber = 1,pageSize = 10;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter;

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
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter receives the same list object the observer fills, with this activity as its
        // row click listener.
        adapter = new SurNameXiuPuAdapter(this,list,this);
        // The LRecyclerViewAdapter wrapper around the plain adapter is what gets set on the list,
        // not the plain adapter itself.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        // This inflated view is the recycler's own empty view; it is separate from the empty_view
        // field, which the observer toggles by hand.
        lrv.setEmptyView(view);
        // The three hints are the footer texts for loading, no more data, and no network.
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next SUCCESS clear the list before adding rows, so a
                // refresh replaces the contents instead of appending.
                pageNumber = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incrementing before the request means the observer sees pageNumber > 1 and
                // appends the result to the existing rows.
                pageNumber++;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        surnameViewModel.mainGuWen(map);
    }
    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainGuWen().observe(this, new Observer<Resource<SurnameGuWenDetailData>>() {
            @Override
            public void onChanged(@Nullable final Resource<SurnameGuWenDetailData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Example: after pages 1 and 2 are loaded (20 rows), a refresh
                                // sets pageNumber to 1, and the response clears the list and adds
                                // 10 rows, leaving 10.
                                if (pageNumber == 1) {
                                    //刷新数据
                                    list.clear();
                                }
                                // A non-empty batch is appended and re-enables load-more. An empty
                                // batch leaves the list as it is and marks the end; for example,
                                // page 4 returning nothing after 30 rows keeps 30 rows and stops
                                // further load-more.
                                if (resource.data != null && resource.data.list != null && resource.data.list.size() > 0) {//取出数据
                                    lrv.setNoMore(false);
                                    SurnameGuWenActivity.this.list.addAll(resource.data.list);
                                    adapter.updateList(SurnameGuWenActivity.this.list);
                                    // The layout's empty view is hidden only when rows actually
                                    // arrived.
                                    empty_view.setVisibility(View.GONE);
                                }else{
                                    //没有更多数据了
                                    adapter.updateList(SurnameGuWenActivity.this.list);
                                    if (pageNumber == 1)
                                        empty_view.setVisibility(View.VISIBLE);
                                    lrv.setNoMore(true);// 设置是否有跟多数据
                                }
                            } else {
                                // With no data in the response, the current rows are kept.
                                // Load-more is turned off, and the empty view appears only if this
                                // was the first page.
                                adapter.updateList(SurnameGuWenActivity.this.list);
                                lrv.setNoMore(true);// 设置是否有跟多数据
                                if (pageNumber == 1)
                                    empty_view.setVisibility(View.VISIBLE);
                            }
                            // Called on every SUCCESS path with the total row count, so the
                            // refresh or load-more indicator always stops.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // On failure, a load-more page number is stepped back and the list is not
                    // touched; the indicator is stopped and the message is shown.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            lrv.refreshComplete(list.size());
                            showToast(resource.message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(SurnameGuWenDetail model) {
        toWeb(model.title,model.content_url);
    }

    /**
     * Passes the title and url under the keys "title" and "url" for WebViewActivity to read.
     */
    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
