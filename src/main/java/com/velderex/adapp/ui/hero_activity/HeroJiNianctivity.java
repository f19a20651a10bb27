/*
 * Shows a paged, searchable list of SurnameCemetery entries fetched through
 * SurnameViewModel.heroIndex, and opens SurnamejaizuLingYuanctivity for a tapped entry.
 * Pull-to-refresh, load-more and the title-bar search dialog each change only currentPage or
 * keyword and then call getPageData, which sends both in a request map. Results come back through
 * the LiveData observed in oninitViewModel. The shared list is the adapter's data: a page-1 result
 * clears it and later pages extend it, so currentPage must be set before each request for the
 * observer to merge correctly.
 */
package com.velderex.adapp.ui.hero_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatEdittextDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.hero.HeroIndex;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.hero.HeroJiNianAdapter;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuLingYuanctivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 烈士纪念
 */
public class HeroJiNianctivity extends TitleBaseActivity implements
        View.OnClickListener, HeroJiNianAdapter.OnItemClickListener {

    private RelativeLayout empty_view;
    private LRecyclerView lrv;
    private HeroJiNianAdapter adapter;
    private TextView citang, lingyuan;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Accumulates items across pages and is passed to the adapter after each change; the observer
     * clears it only when page 1 is loaded.
     */
    private List<SurnameCemetery> list = new ArrayList<>();
    /**
     * Page number sent as "page". Refresh and search reset it to 1 and load-more adds 1. The
     * observer reads it when a result arrives to decide between replacing the list and appending
     * to it.
     */
    private int currentPage = 1;
    private SurnameViewModel surnameViewModel;
    private UchatEdittextDialog uchatEdittextDialog;
    /**
     * Sent as "keyword" on every request. It is empty until the search dialog returns text, and
     * then stays in effect for refresh and load-more.
     */
    private String keyword = "";
    private JiazuHome jiazuHome;
    private LinearLayout citang_ll, jinian_ll;
    private SurnameUserInfo surnameUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_jinian);
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        initView();
        // The view model must exist before getPageData runs, because heroIndex calls it directly.
        oninitViewModel();
        getPageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("烈士纪念");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().getBtnRight().setImageDrawable(getResources().getDrawable(R.mipmap.jn_search_icon));
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused. Its callback replaces keyword,
                // goes back to page 1 and reloads, so the page-1 result clears the pages of the
                // earlier search.
                if (uchatEdittextDialog == null) {
                    uchatEdittextDialog = new UchatEdittextDialog(HeroJiNianctivity.this, new UchatEdittextDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(boolean isOk, String content) {
                            keyword = content;
                            currentPage = 1;
                            getPageData();
                        }
                    });
                }
                uchatEdittextDialog.show();
            }
        });

        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        citang = findViewById(R.id.citang);
        lingyuan = findViewById(R.id.lingyuan);
        citang_ll = findViewById(R.id.citang_ll);
        jinian_ll = findViewById(R.id.jinian_ll);
        jinian_ll.setVisibility(View.GONE);

        empty_view = findViewById(R.id.empty_view);
        lrv = findViewById(R.id.life_lrv);
        findViewById(R.id.citang_ll).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lrv.setLayoutManager(linearLayoutManager);
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter and this activity share list, and this activity is also the item-click
        // listener that receives onItemClick.
        adapter = new HeroJiNianAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);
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
                // Example: after pages 1 and 2 have loaded, load-more sets currentPage to 3 before
                // the request, so the reply is appended instead of replacing the list.
                currentPage++;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Builds the request only from current fields, so callers set currentPage and keyword first.
     */
    private void getPageData() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("page", currentPage);
        p.put("keyword", keyword);
        heroIndex(p);
    }

    private void heroIndex(HashMap<String, Object> p) {
        surnameViewModel.heroIndex(p);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getHeroIndex().observe(this, new Observer<Resource<HeroIndex>>() {
            @Override
            public void onChanged(final Resource<HeroIndex> resource) {
                // Only SUCCESS updates the list. LOADING shows the loading dialog, and any other
                // status shows resource.message as a toast after the dialog is dismissed.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // With no data, the adapter is redrawn from the existing list and
                            // load-more stops. The empty view appears only when this was the first
                            // page.
                            if (resource == null || resource.data == null) {
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (currentPage == 1) {
                                    // The list is cleared before the emptiness check, so a page-1
                                    // reply with no items empties the list and stops load-more.
                                    list.clear();
                                }
                                // Example: page 1 with 10 items gives 10, and page 2 with 10 more
                                // gives 20. An empty page 3 leaves 20 and sets no-more.
                                if (resource.data != null && resource.data.data != null && resource.data.data.size() > 0) {
                                    list.addAll(resource.data.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    adapter.updateList(list);
                                    lrv.setNoMore(true);
                                    if (currentPage == 1) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Runs after every SUCCESS branch to end the refresh or load-more
                            // state, passing the current total item count.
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
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onItemClick(SurnameCemetery heroInfo) {
        // Passes the whole entry and its fid as separate extras to the next screen; a null entry
        // is ignored.
        if (heroInfo != null) {
            startActivity(new Intent(this, SurnamejaizuLingYuanctivity.class)
                    .putExtra("surnameCemetery", heroInfo)
                    .putExtra("fid", heroInfo.fid));
        }
    }
}
