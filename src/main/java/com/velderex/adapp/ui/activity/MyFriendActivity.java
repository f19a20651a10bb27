/*
 * Shows the signed-in user's friend list, with a tab to switch between first-level and
 * second-level friends, plus a total friend count and an invite button. Each request goes through
 * SurnameViewModel. Its LiveData results come back to the observers registered in oninitViewModel,
 * and those observers fill one shared list behind the LRecyclerView adapter. The fields type and
 * pageNumber are the shared state: tab selection, pull-to-refresh and load-more all read type to
 * pick the first- or second-level call, and set pageNumber before fetching. The view model must
 * exist before any fetch runs, so onCreate calls oninitViewModel before mainFriendCount and
 * getPageData.
 */
package com.velderex.adapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.model.surname.SurnameFriendInfoData;
import com.velderex.adapp.model.surname.SurnameTaskCat;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.adapter.surname.SurNameFriendAdapter;
import com.velderex.adapp.ui.surname_activity.SurnameYaoQingActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 简述：我的好友
 */
public class MyFriendActivity extends TitleBaseActivity implements View.OnClickListener, SurNameFriendAdapter.OnItemClickListener {

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView lrv;
    /**
     * Single backing list handed to the adapter. Both friend levels write into it, so after a tab
     * switch it holds the other level's rows once page 1 arrives.
     */
    private List<SurnameFriendInfo> list = new ArrayList<>();
    private SurNameFriendAdapter adapter;
    /**
     * The layout's own empty-state view. The observers show it only when page 1 comes back with no
     * data object, and hide it whenever a page brings rows.
     */
    private RelativeLayout empty_view;

    /**
     * 1-based page to request next. It is reset to 1 on refresh or tab change and incremented on
     * load-more; the observers compare it with 1 to decide whether to clear the list first.
     */
    private int pageNumber = 1;

    private SurnameViewModel surnameViewModel;
    private TextView tv_name;
    private TextView tv_uuid;
    private SelectableRoundedImageView iv_me_header;
    private TabLayout tab_layout;
    private SurnameUserInfo surnameUserInfo;

    private List<SurnameTaskCat> surnameTaskCatList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);


        // initView runs first so the list, adapter and text views exist before any LiveData result
        // arrives. oninitViewModel then creates surnameViewModel, which mainFriendCount and
        // getPageData dereference. The first page loaded is the first-level list, matching the
        // initial type of 0.
        initView();
        oninitViewModel();
        mainFriendCount();
        getPageData();

    }

    // 0: first-level friends, 1: second-level friends
    private int type = 0;

    /**
     * Maps a tab label to type by exact text match: only the first-level label gives 0, and every
     * other label gives 1.
     */
    private int getType(String str) {
        if (str.equals("一级好友")) {
            return 0;
        } else {
            return 1;
        }
    }

    private void initView() {
        getTitleBar().setTitle("我的好友");
        tv_uuid = findViewById(R.id.tv_uuid);
        tab_layout = findViewById(R.id.tab_layout);
        iv_me_header = findViewById(R.id.iv_me_header);
        tv_name = findViewById(R.id.tv_name);
        // Cached user profile read from shared preferences under the key "user". When it is
        // absent, the name and avatar views are left unset.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

        findViewById(R.id.yaoqing_tv).setOnClickListener(this);

        if (surnameUserInfo != null) {
            tv_name.setText(surnameUserInfo.nickname);
            Glide.with(this).load(surnameUserInfo.avatar).into(iv_me_header);

        }

        // Selecting a tab re-derives type from its label and restarts paging at page 1 for that
        // level; reselecting the current tab does nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = getType(tab.getText().toString());
                if (type == 0) {
                    pageNumber = 1;
                    getPageData();
                }else{
                    pageNumber = 1;
                    getPageDataSecond();
                }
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
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));   //设置布局管理器
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The friend adapter wraps the shared list, and LRecyclerViewAdapter wraps that adapter
        // again so LRecyclerView can drive it.
        adapter = new SurNameFriendAdapter(this, list, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        // This inflated view is a local that shadows the empty_view field. It becomes the list's
        // empty view, while the observers toggle the field found in the layout.
        View empty_view = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(empty_view);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load),
                getResources().getString(R.string.uchat_no_more_data),
                getResources().getString(R.string.uchat_no_network));

        // Pull-to-refresh reloads page 1 of whichever level the current tab selects.
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 0) {
                    pageNumber = 1;
                    getPageData();
                } else {
                    pageNumber = 1;
                    getPageDataSecond();
                }
            }
        });


        // Load-more advances pageNumber before fetching, so with pages 1 and 2 already shown the
        // request asks for page 3.
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (type == 0) {
                    pageNumber++;
                    getPageData();
                } else {
                    pageNumber++;
                    getPageDataSecond();
                }
            }
        });

    }


    /**
     * Builds a request map holding only the page number and asks for first-level friends. The
     * result arrives through the observer on getMainFriendFirst, not as a return value.
     */
    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        surnameViewModel.mainFriendFirst(map);

    }

    /**
     * Same request for second-level friends, answered through the observer on getMainFriendSecond.
     */
    private void getPageDataSecond() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        surnameViewModel.mainFriendSecond(map);

    }

    /**
     * Requests the total friend count; the observer on getMainFriendCount writes it into tv_uuid.
     */
    private void mainFriendCount() {
        surnameViewModel.mainFriendCount();

    }


    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        // Handles first-level results. LOADING shows the loading dialog; SUCCESS and every other
        // status dismiss it and do their work in the callback.
        surnameViewModel.getMainFriendFirst().observe(this, new Observer<Resource<SurnameFriendInfoData>>() {
            @Override
            public void onChanged(Resource<SurnameFriendInfoData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Page 1 replaces the list: it is cleared and the adapter notified
                                // before new rows are appended, so a refresh or tab switch drops
                                // the earlier rows.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // A non-empty page appends its rows and re-enables load-more,
                                // while an empty page marks the end. Example: page 1 gives 10 rows
                                // (list size 10), then load-more asks for page 2, which gives 0
                                // rows, so setNoMore(true) runs and the 10 rows stay.
                                if (resource.data != null && resource.data.data != null && resource.data.data.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    lrv.setNoMore(true);
                                }
                            } else {
                                // With no data object the current rows are redrawn and paging
                                // stops; the empty view appears only when this was page 1.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ends the refresh or load-more indicator in every success case,
                            // passing the current row count.
                            lrv.refreshComplete(list.size());
                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Any status other than SUCCESS or LOADING is treated as an error, and its
                    // message is shown as a toast after the dialog closes.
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

        // Second-level results get the same handling and write into the same list, so the list
        // shows whichever level's response was applied last.
        surnameViewModel.getMainFriendSecond().observe(this, new Observer<Resource<SurnameFriendInfoData>>() {
            @Override
            public void onChanged(Resource<SurnameFriendInfoData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                if (resource.data != null && resource.data.data != null && resource.data.data.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    lrv.setNoMore(true);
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

        // The count arrives as a string and is shown after a fixed label in tv_uuid; a null value
        // leaves the text unchanged.
        surnameViewModel.getMainFriendCount().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                tv_uuid.setText("我的好友总数：" + resource.data);
                            }
                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The invite button opens SurnameYaoQingActivity; other clicks are ignored.
        if (v.getId() == R.id.yaoqing_tv) {
            startActivity(new Intent(this, SurnameYaoQingActivity.class));
        }
    }


    @Override
    public void onItemClick(SurnameFriendInfo myCirlceMemberInfo) {


    }
}
