/*
 * Shows a paged, pull-to-refresh list of tasks for one category, with tabs to switch category and
 * three buttons to change the sort order. Every trigger (tab, sort button, refresh, load-more)
 * only changes the shared query state pageNumber, cat_id and types, then calls getPageData, which
 * sends that state to SurnameViewModel.mainTaskList. Results arrive through the LiveData observed
 * in oninitViewModel, which replaces the list on page 1 and appends to it on later pages. The tabs
 * come from ContextUtil.surnameTaskCatList, and the starting category is the "id" extra of the
 * launching Intent.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.velderex.adapp.model.surname.SurnameTaskListData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameRenWuAdapter;
import com.velderex.adapp.utils.ContextUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类任务
 */
public class SurnameRenWuListActivity extends TitleBaseActivity implements View.OnClickListener, SurNameRenWuAdapter.OnItemClickListener {
    private SurnameViewModel surnameViewModel;
    /**
     * Category id taken from the Intent; it decides which tab starts selected and is the first
     * cat_id.
     */
    private String id = "";
    /**
     * Backing list handed to the adapter in initView; the observer clears and appends to it in
     * place, so the adapter and this field must keep sharing the same instance.
     */
    private List<SurnameTask> list = new ArrayList<>();
    /**
     * Page requested next, counted from 1; whenever it is 1 the observer clears the list before
     * adding results.
     */
    private int pageNumber = 1;
    /**
     * Category sent as "cat_id"; it starts as the Intent id and afterwards changes only in
     * setCatId.
     */
    private String cat_id = "";
    private int pageSize = 10;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private SurNameRenWuAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private TabLayout tab_layout;
    private List<SurnameTaskCat> surnameTaskCatList;
    private ImageView shop_menu_iv01, shop_menu_iv02, shop_menu_iv03;
    private TextView shop_menu_tv01, shop_menu_tv02, shop_menu_tv03;
    /**
     * Sort key sent as "types"; onClick sets it to "addtime", "endtime" or "reward", and it starts
     * as "addtime" to match the first sort button.
     */
    private String types = "addtime";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_renwu_list);
        initView();
        oninitViewModel();
        getPageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps a tab caption back to its category id by matching SurnameTaskCat.name. With duplicate
     * names the last match wins, and if nothing matches cat_id keeps its previous value. Paging
     * restarts at 1 so the observer replaces the list instead of appending.
     */
    private void setCatId(String type) {
        for (SurnameTaskCat data : surnameTaskCatList) {
            if (type.equals(data.name)) {
                cat_id = data.id;
            }
        }
        pageNumber = 1;
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("分类任务");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        id = getIntent().getStringExtra("id");
        cat_id = id;

        tab_layout = findViewById(R.id.tab_layout);
        // Tabs are built only when the shared category list is non-empty; otherwise the TabLayout
        // stays empty and surnameTaskCatList stays null.
        if (ContextUtil.surnameTaskCatList != null && ContextUtil.surnameTaskCatList.size() > 0) {
            surnameTaskCatList = ContextUtil.surnameTaskCatList;
            for (SurnameTaskCat data : surnameTaskCatList) {
                TabLayout.Tab tab = tab_layout.newTab();
                tab.setText(data.name);
                // The tab whose category id equals the Intent id is added already selected.
                if (id.equals(data.id)) {
                    tab_layout.addTab(tab, true);
                } else {
                    tab_layout.addTab(tab);
                }
            }
        }

        // The listener is registered after the tabs are added, so the initial selection fires no
        // callback and the first load comes from the getPageData call in onCreate.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCatId(tab.getText().toString());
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

        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new SurNameRenWuAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);

        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));

        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getPageData();
            }
        });

        // Load-more advances the page. For example, after pages 1 and 2 have loaded, the next
        // scroll requests page 3 and its items are appended. An empty reply sets noMore but leaves
        // pageNumber advanced.
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                getPageData();
            }
        });

        findViewById(R.id.shop_menu_ll01).setOnClickListener(this);
        findViewById(R.id.shop_menu_ll02).setOnClickListener(this);
        findViewById(R.id.shop_menu_ll03).setOnClickListener(this);
        shop_menu_tv01 = findViewById(R.id.shop_menu_tv01);
        shop_menu_tv02 = findViewById(R.id.shop_menu_tv02);
        shop_menu_tv03 = findViewById(R.id.shop_menu_tv03);
        shop_menu_iv01 = findViewById(R.id.shop_menu_iv01);
        shop_menu_iv02 = findViewById(R.id.shop_menu_iv02);
        shop_menu_iv03 = findViewById(R.id.shop_menu_iv03);
    }

    /**
     * Each sort button sets types, restarts at page 1 and reloads, then highlights its own label
     * and arrow and resets the other two.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_menu_ll01:
                types = "addtime";
                pageNumber = 1;
                getPageData();
                shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_F75B16));
                shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_666666));

                shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                break;
            case R.id.shop_menu_ll02:
                types = "endtime";
                pageNumber = 1;
                getPageData();
                shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_F75B16));
                shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_666666));

                shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                break;
            case R.id.shop_menu_ll03:
                types = "reward";
                pageNumber = 1;
                getPageData();
                shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_F75B16));

                shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                break;
        }
    }

    /**
     * The request is built only from the current state fields; pageSize is not sent.
     */
    private void getPageData() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageNumber", pageNumber);
        body.put("cat_id", cat_id);
        body.put("types", types);
        surnameViewModel.mainTaskList(body);
    }

    /**
     * 初始化ViewModel
     */
    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // SUCCESS hides the loading dialog and then updates the list; LOADING shows the dialog;
        // any other status hides it and shows the message as a toast.
        surnameViewModel.getMainTaskList().observe(this, new Observer<Resource<SurnameTaskListData>>() {
            @Override
            public void onChanged(@Nullable final Resource<SurnameTaskListData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // On the first page the old rows are dropped before new ones are
                                // added, so a refresh, tab change or sort change starts from an
                                // empty list.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                // A non-empty page appends its rows, allows further loading and
                                // hides the custom empty view. An empty page switches the footer
                                // to the no-more-data hint.
                                if (resource.data != null && resource.data.data != null && resource.data.data.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    lrv.setNoMore(true);
                                }
                            } else {
                                // Without data the current list is redrawn and paging stops; the
                                // empty view is shown only if this was the first page.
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

    /**
     * Opens the detail screen and passes the clicked task's id as the "id" extra.
     */
    @Override
    public void onItemClick(String id) {
        startActivity(new Intent(this, SurnameRenWuDetailsActivity.class).putExtra("id", id));
    }
}
