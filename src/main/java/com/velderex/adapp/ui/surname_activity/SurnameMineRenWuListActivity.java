/*
 * Shows the current user's tasks as a paged list, filtered by tab, with pull-to-refresh and
 * load-more. A tab selection, a refresh, a scroll to the bottom or a return to the screen all lead
 * to getPageData. getPageData sends the shared pageNumber and status fields to SurnameViewModel.
 * Results come back through the LiveData observed in oninitViewModel, which either replaces or
 * extends the shared list the adapter was built on. The observer reads pageNumber when a result
 * arrives, so that field decides whether rows are replaced or appended. Tapping a row opens the
 * detail screen for that task's id.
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
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.model.surname.SurnameTaskCat;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameMineRenWuAdapter;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的任务列表
 */


public class SurnameMineRenWuListActivity extends TitleBaseActivity implements View.OnClickListener, SurNameMineRenWuAdapter.OnItemClickListener {
    /**
     * Tabs whose visible text chooses the status filter, as mapped in filterByTab.
     */
    private TabLayout tab_layout;

    // 下拉刷新(第三方)
    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurNameMineRenWuAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is only cleared or appended in place,
     * so the adapter keeps seeing the same instance.
     */
    private List<SurnameTask> list = new ArrayList<>();
    /**
     * One-based page to request next. Tab changes and refresh reset it to 1 and load-more
     * increments it. The observer reads it again to decide whether a result replaces or extends
     * the list.
     */
    private int pageNumber = 1;

    private RelativeLayout empty_view;

    /**
     * Status code sent with every request, "0" to "3" as mapped in filterByTab; it starts at "0",
     * so a load before any tab event asks for status 0.
     */
    private String status="0";

    private SurnameViewModel surnameViewModel;

    private List<SurnameTaskCat> surnameTaskCatList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_mine_renwu_list);
        initView();
        // The view model must exist before any getPageData call; onResume, which always follows
        // onCreate, issues the first request.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 with the current status each time the screen becomes visible, so the
        // list is cleared first.
        pageNumber = 1;
        getPageData();
    }


    private void setCatId(String id) {
        pageNumber = 1;
        getPageData();
    }

    /**
     * 待完成 审核中  已完成  已驳回
     *  0 = 待完成1 = 审核中2 = 已完成 3 = 已驳回
     */
    private void filterByTab(String str){
        // Labels other than the four listed keep the default "0". Switching filter restarts
        // paging, e.g. tapping 已完成 sends page 1 with status "2" and the result replaces the list.
        status="0";
        if(str.equals("待完成")){
            status="0";
        }else if(str.equals("审核中")){
            status="1";
        }else if(str.equals("已完成")){
            status="2";
        }else if(str.equals("已驳回")){
            status="3";
        }
        pageNumber = 1;
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("我的任务");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);


        tab_layout = findViewById(R.id.tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab labels must be set, because getText() is dereferenced directly.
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
        // 布局管理
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 设置头部加载颜色
        lrv.setRefreshProgressStyle(23);

        // 设置箭头图片
        lrv.setArrowImageView(R.drawable.news_renovate);

        // 设置底部加载的颜色
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new SurNameMineRenWuAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // 设置适配器
        lrv.setAdapter(mLRecyclerViewAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);

        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        // 设置头部刷新监听器
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the observer clears the list before adding the new
                // rows.
                pageNumber = 1;
                getPageData();
            }
        });

        // 设置底部刷新监听器
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before requesting; e.g. after pages 1 and 2 are shown this asks for
                // page 3 and the observer appends its rows.
                pageNumber++;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    private void getPageData() {
        // Request parameters are "page" as an Integer and "status" as a String.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", pageNumber);
        map.put("status", status);
        surnameViewModel.mainTaskMine(map);
    }


    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainTaskMine().observe(this, new Observer<Resource<List<SurnameTask>>>() {
            @Override
            public void onChanged(Resource<List<SurnameTask>> resource) {
                // Only SUCCESS touches the list; that UI work runs in the callback passed to
                // dismissLoadingDialog.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // On page 1 the old rows are dropped first, so a refresh or a new
                                // filter does not mix with earlier results.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // A non-empty page re-enables load-more and hides the empty view.
                                // An empty page sets no-more and shows the empty view only on page
                                // 1, so an empty page 3 leaves the earlier rows visible.
                                if (resource.data != null && resource.data.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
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
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Any status other than SUCCESS or LOADING is treated as a failure: the
                    // loading dialog is closed and the resource's message is shown as a toast.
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
    public void onItemClick(String id) {
        // Opens the detail screen with the tapped task's id under the "id" extra.
        startActivity(new Intent(this, SurnameMineRenWuDetailsActivity.class).putExtra("id", id));
    }
}
