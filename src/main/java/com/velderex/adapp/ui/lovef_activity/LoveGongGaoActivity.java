/*
 * Shows a paged, pull-to-refresh list of notices for the family cached under "jiazu_conf2", and
 * opens LoveGongGaoFaBuActivity to publish a notice or LoveGongGaoDetailsActivity to read one.
 * getPageData sends zid and the current pageNumber to SurnameViewModel.loveNotices. Refresh resets
 * pageNumber to 1 and load-more increments it before calling getPageData, and onResume calls it on
 * every return to the screen. One observer merges each result into the list the adapter was built
 * with: page 1 replaces the content, later pages append, and an empty page marks the end.
 */
package com.velderex.adapp.ui.lovef_activity;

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
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.fache.LoveGongGao;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.fache.LoveNoticeAdapter;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 : 家族公告
 */
public class LoveGongGaoActivity extends TitleBaseActivity implements View.OnClickListener, LoveNoticeAdapter.OnItemClickListener {
    private SurnameViewModel surnameViewModel;
    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LoveNoticeAdapter adapter;
    private RelativeLayout empty_view;
    /**
     * Backing list handed to the adapter at construction; the observer clears it on page 1 and
     * appends to it on later pages.
     */
    private List<LoveGongGao> list = new ArrayList<>();
    /**
     * Page index, starting at 1 and sent as "page". Refresh and load-more change it before the
     * request, so it already names the page that the next response fills.
     */
    private int pageNumber = 1;
    private JiazuHome jiazuHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_go1);
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf2", JiazuHome.class);
        initView();
        oninitViewModel();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate, so surnameViewModel is already set. It also reloads from the
        // first page when the user comes back from the publish screen.
        pageNumber = 1;
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("家族公告");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().setOnBtnRightClickListener("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoveGongGaoActivity.this,LoveGongGaoFaBuActivity.class));
            }
        });
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);

        lrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new LoveNoticeAdapter(this, list, this);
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
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void getPageData() {
        HashMap<String,Object> map=new HashMap<>();
        // Without a cached family the request carries only page and no zid.
        if(jiazuHome!=null){
            map.put("zid",  jiazuHome.id);
        }
        map.put("page",  pageNumber);
        surnameViewModel.loveNotices(map);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getLoveNotices().observe(this, new Observer<Resource<List<LoveGongGao>>>() {
            @Override
            public void onChanged(Resource<List<LoveGongGao>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // A null payload leaves the list as it was and marks no more data;
                            // empty_view appears only if this was page 1.
                            if (resource != null && resource.data != null) {
                                // Page 1 clears the old rows so a refresh replaces them rather
                                // than duplicating them. For example, after pages 1–3 are loaded,
                                // pull-to-refresh sets pageNumber to 1 and the list is rebuilt
                                // from the first page's rows.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                // A non-empty page turns load-more back on and hides the empty
                                // view. An empty page means the end: if page 4 returns no rows,
                                // noMore is set and the rows of pages 1–3 stay.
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
                            // This is called on every success path so the refresh header and the
                            // load-more footer leave their progress state. It receives the total
                            // row count, not the size of this page.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    LoveGongGaoActivity.this.showLoadingDialog(R.string.uchat_net_load);
                } else {
                    LoveGongGaoActivity.this.dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (pageNumber > 1) {
                                pageNumber--;
                            }
                            lrv.refreshComplete(list.size());
                            LoveGongGaoActivity.this.showToast(resource.message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(LoveGongGao loveGongGao) {
        // Passes the tapped notice as a Serializable extra under "loveGongGao", the key
        // LoveGongGaoDetailsActivity reads.
        startActivity(new Intent(this, LoveGongGaoDetailsActivity.class).putExtra("loveGongGao", loveGongGao));
    }

}
