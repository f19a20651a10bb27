/*
 * Shows a paged list of SurnameHomeNews items from SurnameViewModel in an LRecyclerView with
 * pull-to-refresh and load-more, and opens WebViewActivity for a tapped item. Refresh resets
 * pageNumber to 1 and load-more increments it. getPageData sends that page plus a fixed category,
 * and the observer replaces the list on page 1 and appends on later pages. The list instance is
 * shared with SurNameNewAdapter and handed to it again after each change. oninitViewModel must run
 * before getPageData because it assigns surnameViewModel.
 */
package com.velderex.adapp.ui.surname_activity;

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
 * 知书礼记
 */
public class SurnameHomeNew2Activity extends TitleBaseActivity implements View.OnClickListener, SurNameNewAdapter.OnItemClickListener {
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private SurnameViewModel surnameViewModel;
    private SurNameNewAdapter adapter;
    private List<SurnameHomeNews> list = new ArrayList<>();
    /**
     * 1-based page index shared by the refresh and load-more listeners and read by the observer to
     * choose between replacing and appending.
     */
    private int pageNumber = 1;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new01);
        initView();
        oninitViewModel();
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("知书礼记");
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter gets the same list object that the observer clears and fills, with this
        // activity as its click listener.
        adapter = new SurNameNewAdapter(this,list,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        // The inflated view becomes the recycler's own empty view, separate from the empty_view
        // field that the observer shows and hides.
        lrv.setEmptyView(view);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next SUCCESS clear the current rows before adding
                // the new batch.
                pageNumber = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response is treated as a later
                // page and appended.
                pageNumber++;
                getPageData();
            }
        });
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        // No page size is sent, so the length of each batch comes from the response; the category
        // value stays the same for every page.
        map.put("page",pageNumber);
        map.put("cat_id","30");
        surnameViewModel.mainHomeNew(map);
    }
    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainHomeNew().observe(this, new Observer<Resource<SurnameHomeNewsData>>() {
            @Override
            public void onChanged(@Nullable final Resource<SurnameHomeNewsData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Example: with 2 pages loaded, a refresh clears the list here,
                                // and the page-1 batch then becomes the only content.
                                if (pageNumber == 1) {
                                    //刷新数据
                                    list.clear();
                                    // Notifying right after clearing removes the old rows from the
                                    // adapter even if the new batch turns out to be empty.
                                    adapter.notifyDataSetChanged();
                                }
                                // A non-empty batch is appended and load-more stays enabled. An
                                // empty batch keeps the current rows and marks that there is no
                                // more data.
                                if (resource.data != null && resource.data.list != null && resource.data.list.size() > 0) {//取出数据
                                    lrv.setNoMore(false);
                                    SurnameHomeNew2Activity.this.list.addAll(resource.data.list);
                                    adapter.updateList(SurnameHomeNew2Activity.this.list);
                                    empty_view.setVisibility(View.GONE);
                                }else{
                                    //没有更多数据了
                                    lrv.setNoMore(true);// 设置是否有跟多数据
                                }
                            } else {
                                // When the response has no data, the existing rows are re-handed
                                // to the adapter and load-more is turned off. The empty view is
                                // shown only for the first page.
                                adapter.updateList(SurnameHomeNew2Activity.this.list);
                                lrv.setNoMore(true);// 设置是否有跟多数据
                                if (pageNumber == 1)
                                    empty_view.setVisibility(View.VISIBLE);
                            }
                            // Runs after every successful response with the total row count,
                            // ending whichever refresh or load-more indicator is active.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Errors close the dialog and toast the message; a failed load-more page is
                    // stepped back and the indicator is stopped.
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
            }
        });
    }

    @Override
    public void onItemClick(String id, String title) {
        // The adapter gives id first and title second; here the id is passed on as the url extra
        // for WebViewActivity.
        toWeb(title,id);
    }
}
