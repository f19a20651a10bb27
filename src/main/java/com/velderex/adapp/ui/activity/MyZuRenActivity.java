/*
 * Shows a paged, pull-to-refresh list of members of one family, whose id comes from a JiazuHome
 * object cached in shared preferences. onCreate reads that object, builds the list, registers the
 * observer on the view model and then requests page 1. Refresh and load-more only change
 * pageNumber and call getPageData again. Results return through the getMainFamilyMember LiveData,
 * whose observer replaces or extends the shared list depending on whether page 1 was requested.
 */
package com.velderex.adapp.ui.activity;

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
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameFamilyMember;
import com.velderex.adapp.model.surname.SurnameFamilyMemberData;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.ui.adapter.surname.SurNameMemberAdapter;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 简述：族人
 */
public class MyZuRenActivity extends TitleBaseActivity implements View.OnClickListener, SurNameMemberAdapter.OnItemClickListener {

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView lrv;
    /**
     * Backing list shared with the adapter; it is cleared when page 1 arrives and appended to on
     * later pages.
     */
    private List<SurnameFamilyMember> list = new ArrayList<>();
    private SurNameMemberAdapter adapter;
    private RelativeLayout empty_view;

    /**
     * 1-based page to request, compared with 1 in the observer to decide whether to clear the
     * list.
     */
    private int pageNumber = 1;

    private SurnameViewModel surnameViewModel;

    private JiazuHome jiazuHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zuren);
        // Read before the first fetch because getPageData dereferences it for the family id, so a
        // JiazuHome must already be stored under "jiazu_conf" when this screen opens.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        initView();
        oninitViewModel();
        getPageData();
    }


    private void initView() {
        getTitleBar().setTitle("族人");
        getTitleBar().getBtnRight().setImageDrawable(getResources().getDrawable(R.mipmap.home_search_icon));

        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));   //设置布局管理器
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new SurNameMemberAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        // This local shadows the empty_view field. It becomes the list's empty view, while the
        // observer toggles the field found in the layout.
        View empty_view = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(empty_view);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load),
                getResources().getString(R.string.uchat_no_more_data),
                getResources().getString(R.string.uchat_no_network));

        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1.
                pageNumber = 1;
                getPageData();
            }
        });


        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves to the next page before fetching, for example from page 1 to
                // page 2.
                pageNumber++;
                getPageData();
            }
        });

    }


    private void getPageData() {
        // The request map carries the page number and the family id; the response is delivered to
        // the observer on getMainFamilyMember.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("id", jiazuHome.id);
        surnameViewModel.mainFamilyMember(map);

    }


    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainFamilyMember().observe(this, new Observer<Resource<SurnameFamilyMemberData>>() {
            @Override
            public void onChanged(Resource<SurnameFamilyMemberData> resource) {
                // LOADING shows the loading dialog. SUCCESS and any other status dismiss it first,
                // then either apply the page or show the error message as a toast.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Page 1 clears old rows so a refresh starts from an empty list.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // A non-empty page appends rows and keeps load-more enabled, while
                                // an empty one ends paging. With 20 rows loaded, an empty page 3
                                // keeps those 20 rows and stops further load-more.
                                if (resource.data != null && resource.data.data != null && resource.data.data.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    lrv.setNoMore(true);
                                }
                            } else {
                                // Without a data object paging stops, and the empty view is shown
                                // only for page 1.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ends the refresh or load-more indicator with the current row count.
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
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(SurnameFriendInfo myCirlceMemberInfo) {


    }
}
