/*
 * Lists the tasks the current user has published, with the same tab filter, paging and empty-state
 * handling as the task list, on the same layout. The differences are the title and a right
 * title-bar button that opens SurnameTaskFabuActivity. It also requests through mainTaskMine2,
 * observed via getMainTaskMine2, uses SurNameMineRenWuAdapter2 rows and opens
 * SurnameRenWuDetailsActivity2 as the detail screen. Every trigger (tab, pull, load-more, resume)
 * ends in getPageData with the shared pageNumber and status fields. The observer then decides from
 * pageNumber whether to replace or extend the list.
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
import com.velderex.adapp.ui.adapter.surname.SurNameMineRenWuAdapter2;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我发布的任务列表
 */


public class SurnameMineRenWuListActivity2 extends TitleBaseActivity implements View.OnClickListener, SurNameMineRenWuAdapter2.OnItemClickListener {
    private TabLayout tab_layout;

    // 下拉刷新(第三方)
    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurNameMineRenWuAdapter2 adapter;
    /**
     * Shared with the adapter since construction; only ever cleared or appended, never reassigned.
     */
    private List<SurnameTask> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Refresh and tab changes reset it and load-more
     * increments it. The observer compares it with 1 when a result lands.
     */
    private int pageNumber = 1;

    private RelativeLayout empty_view;

    /**
     * Status filter sent with every request; it stays "0" until a tab with another recognised
     * label is selected.
     */
    private String status="0";

    private SurnameViewModel surnameViewModel;

    private List<SurnameTaskCat> surnameTaskCatList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_mine_renwu_list);
        initView();
        // getPageData dereferences surnameViewModel, so this must run before the first request,
        // which onResume makes after onCreate returns.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests on every return to the screen, e.g. when coming back from
        // SurnameTaskFabuActivity. It restarts from page 1, so the observer replaces the list.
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
        // Unrecognised labels fall back to "0". Paging then restarts at 1, e.g. selecting 已驳回
        // requests page 1 with status "3" and the observer replaces the list.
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
        getTitleBar().setTitle("我发布的任务");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // The right title-bar button shows the fabu_me_right_txt image and opens the publishing
        // screen.
        getTitleBar().getBtnRight().setImageDrawable(getResources().getDrawable(R.mipmap.fabu_me_right_txt));
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SurnameMineRenWuListActivity2.this, SurnameTaskFabuActivity.class));
            }
        });

        tab_layout = findViewById(R.id.tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text must be non-null, because toString is called on it directly.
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
        adapter = new SurNameMineRenWuAdapter2(this, list, this);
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
                // Pull-to-refresh starts over from page 1, which makes the observer clear the
                // list.
                pageNumber = 1;
                getPageData();
            }
        });

        // 设置底部刷新监听器
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the observer sees the new page and appends;
                // e.g. with page 2 loaded, page 3 is fetched and added below.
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
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", pageNumber);
        map.put("status", status);
        // Same parameters as the task list but sent through mainTaskMine2, whose results arrive on
        // getMainTaskMine2.
        surnameViewModel.mainTaskMine2(map);
    }


    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainTaskMine2().observe(this, new Observer<Resource<List<SurnameTask>>>() {
            @Override
            public void onChanged(Resource<List<SurnameTask>> resource) {
                // Handles SUCCESS inside the callback given to dismissLoadingDialog; null data
                // still refreshes the adapter and marks no-more.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // A first page replaces the list: the rows are cleared and the
                                // adapter notified before new ones are added.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // Non-empty results re-enable load-more, append the rows and hide
                                // the empty view. An empty result marks no-more and shows the
                                // empty view only for page 1, e.g. an empty page 4 keeps pages 1–3
                                // visible.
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
                    // Anything other than SUCCESS or LOADING closes the dialog and shows the
                    // message from the resource.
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
        // Opens SurnameRenWuDetailsActivity2 with the tapped task id under the "id" extra.
        startActivity(new Intent(this, SurnameRenWuDetailsActivity2.class).putExtra("id", id));
    }
}
