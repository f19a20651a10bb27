/*
 * Shows a paged list of boarding records fetched through SurnameViewModel, and opens a details
 * screen when a row is tapped. The "type" intent extra picks one of two endpoints, carIndexGoLog1
 * or carIndexGoLog2. A fetch runs on every resume, on pull-to-refresh and on load-more, sending
 * only the current page number. The results come back through two LiveData observers. Both
 * observers write into one shared list that the adapter also holds, so the activity controls when
 * the list is cleared, appended to or marked as having no more pages.
 */
package com.velderex.adapp.ui.fache_activity;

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
import com.velderex.adapp.model.fache.FaCheTrainLogData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.fache.CarTrainGoLogAdapter;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上车记录
 */
public class FaCheGoLog1Activity extends TitleBaseActivity implements View.OnClickListener, CarTrainGoLogAdapter.OnItemClickListener {

    private SurnameViewModel surnameViewModel;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private CarTrainGoLogAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The same list instance is passed to the adapter in initView, and both observers clear and
     * append into it, so it holds every page loaded so far.
     */
    private List<FaCheTrainLogData> list = new ArrayList<>();
    /**
     * This is the 1-based value sent as "page". Refresh resets it to 1 and load-more adds 1; the
     * observers read it to decide whether to clear the list and whether to show empty_view.
     */
    private int pageNumber = 1;
    /**
     * A value of 1 uses the carIndexGoLog1 endpoint and any other value uses carIndexGoLog2. It is
     * also passed to the adapter's constructor.
     */
    private int type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_go1);
        // This is read before initView because the adapter is built with type. It defaults to 1
        // when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        initView();
        // This must run in onCreate, before onResume fetches, because getPageData1 and
        // getPageData2 use surnameViewModel.
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fetches again on every resume, including the return from the details screen, and
        // starts again from page 1 so the observer replaces the rows.
        pageNumber = 1;
        if (type == 1) {
            getPageData1();
        } else {
            getPageData2();
        }
    }

    private void initView() {
        getTitleBar().setTitle("上车记录");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter is built over the shared list, so changes the observers make to list are the
        // rows it shows.
        adapter = new CarTrainGoLogAdapter(this, list, type, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyView);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the observer clear the list before adding the fresh first
                // page, so a refresh does not stack a second copy of the rows.
                pageNumber = 1;
                if (type == 1) {
                    getPageData1();
                } else {
                    getPageData2();
                }
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with pages 1 and 2 shown, pageNumber becomes 3 and that result is
                // appended without clearing.
                pageNumber += 1;
                if (type == 1) {
                    getPageData1();
                } else {
                    getPageData2();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void getPageData1() {
        // Only the page number is sent. The result arrives through the getCarIndexGoLog1 observer
        // registered in oninitViewModel, not as a return value.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", pageNumber);
        surnameViewModel.carIndexGoLog1(hashMap);
    }

    private void getPageData2() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", pageNumber);
        surnameViewModel.carIndexGoLog2(hashMap);
    }


    public void oninitViewModel() {
        // The view model is scoped to this activity. Both LiveData are observed with this activity
        // as lifecycle owner, so updates are delivered only while it is active.
        surnameViewModel = ViewModelProviders.of(FaCheGoLog1Activity.this).get(SurnameViewModel.class);
        // Both observers are registered whatever the type, but this activity only requests the
        // endpoint that matches type.
        surnameViewModel.getCarIndexGoLog1().observe(this, new Observer<Resource<List<FaCheTrainLogData>>>() {
            @Override
            public void onChanged(Resource<List<FaCheTrainLogData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // On page 1 the old rows are dropped and the adapter is notified
                                // before the new page is added.
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // A non-empty page re-enables load-more and hides empty_view. An
                                // empty page marks the end of the data, and empty_view is shown
                                // only when page 1 itself is empty; for example, an empty page 3
                                // just stops paging and keeps the rows from pages 1 and 2.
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
                                // With no data payload, the rows already loaded are kept and
                                // paging is marked finished.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (pageNumber == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Every success path reaches this call, which ends the refresh or
                            // load-more indicator and passes the total row count.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    // The loading dialog is shown only for LOADING. Success and error both hand
                    // their UI work to dismissLoadingDialog as a callback.
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // On error, a toast with the message is shown, a failed later page is
                            // stepped back so it is requested again, and the indicator is ended.
                            // The list and the no-more state stay as they were.
                            showToast(resource.message);
                            if (pageNumber > 1) {
                                pageNumber -= 1;
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });

                }
            }
        });

        // This applies the same handling as the first observer to the second endpoint's results,
        // so changes to one block should be mirrored in the other.
        surnameViewModel.getCarIndexGoLog2().observe(this, new Observer<Resource<List<FaCheTrainLogData>>>() {
            @Override
            public void onChanged(Resource<List<FaCheTrainLogData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                if (pageNumber == 1) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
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
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                            if (pageNumber > 1) {
                                pageNumber -= 1;
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onItemClick(FaCheTrainLogData faCheTrainLogData) {
        // The tapped record is sent as the "object" extra, which FaCheGoLogDetailsActivity reads
        // back with getSerializableExtra.
        startActivity(new Intent(this, FaCheGoLogDetailsActivity.class)
                .putExtra("object", faCheTrainLogData));
    }
}
