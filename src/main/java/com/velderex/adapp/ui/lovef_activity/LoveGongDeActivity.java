/*
 * Shows a paged list of contribution entries for the family stored under "jiazu_conf2", with a
 * total at the top. initView builds an LRecyclerView around LoveGongDeAdapter and wires
 * pull-to-refresh and load-more to change pageNumber and call getPageData. getPageData sends zid
 * and page to surnameViewModel.loveGongDes. The observer on getLoveGongDes() either replaces the
 * shared list (page 1) or appends to it (later pages), and it toggles the no-more footer and the
 * empty view. Tapping an item opens LoveGongGaoDetailsActivity.
 */
package com.velderex.adapp.ui.lovef_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.velderex.adapp.model.fache.LoveGongDe;
import com.velderex.adapp.model.fache.LoveGongDeResult;
import com.velderex.adapp.model.fache.LoveGongGao;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.fache.LoveGongDeAdapter;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功德簿
 */
public class LoveGongDeActivity extends TitleBaseActivity implements View.OnClickListener, LoveGongDeAdapter.OnItemClickListener {
    private TextView total_num;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private LoveGongDeAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurnameViewModel surnameViewModel;
    /**
     * Backing list shared with the adapter; pages are appended here, and it is cleared only when a
     * page-1 response arrives.
     */
    private List<LoveGongDe> list = new ArrayList<>();
    /**
     * Page to request next: reset to 1 on pull-to-refresh and by onResume, raised by one on
     * load-more, and lowered again if that load fails.
     */
    private int pageNumber=1;
    /**
     * Null when nothing is stored under the key, in which case requests are sent without zid.
     */
    private JiazuHome jiazuHome;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongde_layout);
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf2", JiazuHome.class);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNumber = 1;
        getPageData();
    }


    private void initView(){
        getTitleBar().setTitle("功德簿");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        total_num=findViewById(R.id.total_num);
        lrv=findViewById(R.id.life_lrv);
        empty_view=findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //刷新的动画
        lrv.setRefreshProgressStyle(23);
        //刷新图标
        lrv.setArrowImageView(R.drawable.news_renovate);
        //加载更多动画
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new LoveGongDeAdapter(this, list,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        //初始化LRecyclerView
        lrv.setAdapter(mLRecyclerViewAdapter);
        //初始化空布局
        View empty = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(empty);
        //设置底部加载的提示文本
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        //刷新的操作
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the observer clears the list before adding the
                // fresh rows.
                pageNumber = 1;
                getPageData();
            }
        });
        //加载更多的操作
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, and its rows are appended below the ones
                // already shown.
                pageNumber ++;
                getPageData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }




    /**
     * Builds the request for the current pageNumber; zid is added only when a family is stored,
     * otherwise only page is sent.
     */
    private void getPageData(){
        HashMap<String, Object> parameters = new HashMap<>();
        if (jiazuHome!=null){
            parameters.put("zid",jiazuHome.id);
        }
        parameters.put("page",pageNumber);
        surnameViewModel.loveGongDes( parameters);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getLoveGongDes().observe(this, new Observer<Resource<LoveGongDeResult>>() {
            @Override
            public void onChanged(final Resource<LoveGongDeResult> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource!=null&&resource.data!=null){
                                // The total is refreshed with every successful page, not just the
                                // first.
                                total_num.setText(resource.data.lnc_sum);
                                // A page-1 response replaces the list instead of appending to it,
                                // so a refresh does not duplicate rows.
                                if (pageNumber==1){
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // Example: page 1 returns 10 rows, giving a list of 10 with the
                                // empty view hidden; page 2 then returns none, so the no-more
                                // footer is set while the 10 rows stay and the empty view stays
                                // hidden because pageNumber is 2.
                                if (resource.data!=null&&resource.data.contribute_list!=null&&resource.data.contribute_list.size()>0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.contribute_list);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    lrv.setNoMore(true);
                                    if (pageNumber==1){
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else{
                                // Without data the current rows are redrawn unchanged, further
                                // loading stops, and the empty view appears only for page 1.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber==1){
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }

                            // Passes the total number of rows held, not the size of this page,
                            // when closing the refresh or load-more indicator.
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

    @Override
    public void onItemClick(LoveGongGao loveGongGao) {
        // Opens the detail screen and passes the tapped LoveGongGao as the "loveGongGao" extra.
        startActivity(new Intent(this,LoveGongGaoDetailsActivity.class).putExtra("loveGongGao",loveGongGao));
    }
}
