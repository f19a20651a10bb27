/*
 * Shows a paged, searchable list of SurnameGuWenDetail entries. getPageData sends pageNumber,
 * pageSize and the current keyword to SurnameViewModel.mainXiuPu, and the getMainXiuPu observer
 * appends each page to a list it shares with the adapter, clearing it first when pageNumber is 1.
 * Pull-to-refresh and the search button reset to page 1, while load-more advances the page before
 * requesting. Tapping an entry opens SurnameShenQingZuPuActivity with that entry attached.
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
import com.velderex.adapp.ui.kuoji.SurnameShenQingZuPuActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameXiuPuActivity extends TitleBaseActivity implements View.OnClickListener, SurNameXiuPuAdapter.OnItemClickListener {

    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurNameXiuPuAdapter adapter;
    /**
     * The same list object is handed to the adapter and is refilled in place by the observer.
     */
    private List<SurnameGuWenDetail> list = new ArrayList<>();

    /**
     * Pages are counted from 1; 1 is what makes the observer clear the list instead of appending
     * to it.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Set only when the search button is pressed, so edits in the box don't affect refresh or
     * paging until then.
     */
    private String searchKey = "";
    private ClearWriteEditText seaych_key;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_guwen);

        initView();
        //初始化观察者
        oninitViewModel();

        // Runs after oninitViewModel because getPageData calls surnameViewModel.
        getPageData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化view
     */
    private void initView() {
        getTitleBar().setTitle("修谱委员会");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        findViewById(R.id.search_btn).setOnClickListener(this);
        seaych_key = findViewById(R.id.seaych_key);
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);

        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new SurNameXiuPuAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load),
                getResources().getString(R.string.uchat_no_more_data),
                getResources().getString(R.string.uchat_no_network));

        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current keyword and reloads from the first page.
                pageNumber = 1;
                getPageData();
            }
        });

        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After page 1 has loaded, scrolling to the end requests page 2, then 3, and so
                // on.
                pageNumber = pageNumber + 1;
                getPageData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                searchKey = seaych_key.getText().toString().trim();
                // A new search starts over at page 1 so the old results are cleared rather than
                // extended.
                pageNumber = 1;
                getPageData();
                break;
        }
    }

    /**
     * 获取当前页面数据
     */
    private void getPageData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("keyword", searchKey);
        // The result is delivered to the getMainXiuPu observer.
        surnameViewModel.mainXiuPu(map);
    }

    /**
     * 初始化观察者
     */
    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getMainXiuPu().observe(this, new Observer<Resource<SurnameGuWenDetailData>>() {
            @Override
            public void onChanged(final Resource<SurnameGuWenDetailData> resource) {
                if (resource.status == Status.SUCCESS) {
                    // The list is updated only after the loading dialog has been dismissed.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Clearing only on page 1 lets refresh and search replace the list
                                // while load-more extends it.
                                if (pageNumber == 1) {
                                    list.clear();
                                }

                                // A non-empty page is appended and the footer is allowed to load
                                // more.
                                if (resource.data != null && resource.data.list != null && resource.data.list.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.list);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    // An empty page stops load-more; the empty view appears only
                                    // if the first page itself is empty.
                                    lrv.setNoMore(true);
                                    adapter.updateList(list);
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
                            // Passing the total item count ends the refresh or load-more state in
                            // the list view.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    // Each request first reports LOADING, which shows the loading dialog.
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Every status other than SUCCESS or LOADING is treated as a failure and shows
                    // the message after the dialog closes.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (pageNumber > 1) {
                                pageNumber = pageNumber - 1;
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
    public void onItemClick(SurnameGuWenDetail surnameGuWenDetail) {
        Intent intent = new Intent(this, SurnameShenQingZuPuActivity.class);
        // The whole entry is passed as an extra, so SurnameGuWenDetail must be Serializable or
        // Parcelable.
        intent.putExtra("surnameGuWenDetail", surnameGuWenDetail);
        startActivity(intent);
    }

    /*
    拉起web界面
     */
    private void toWeb(String title, String url) {
        // Opens WebViewActivity, passing the page title and address as the "title" and "url"
        // extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

}
