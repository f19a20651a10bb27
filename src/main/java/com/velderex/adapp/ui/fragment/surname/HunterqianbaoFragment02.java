/*
 * Shows a paged, pull-to-refresh list of wallet records fetched through SurnameViewModel, always
 * asking with pay_type "1" and the transaction_type given at construction. onInitView sets up the
 * list and sends the first request. Refresh and load-more change currentPage and call getPageData,
 * which passes a query map to the view model. The observer from onInitViewModel merges each reply
 * into the list shared with the adapter and ends the list's refresh or load-more state.
 * onInitViewModel has to run before the first getPageData call, since that call uses
 * surnameViewModel.
 */
package com.velderex.adapp.ui.fragment.surname;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameLianXiaQianBao;
import com.velderex.adapp.model.surname.SurnameLianXiaQianBaoData;
import com.velderex.adapp.ui.adapter.surname.SurNameLianxiaQianbaoAdapter;
import com.velderex.adapp.ui.fragment.BaseFragment;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HunterqianbaoFragment02 extends BaseFragment {
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    private SurnameViewModel surnameViewModel;
    private SurNameLianxiaQianbaoAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The adapter holds this same list object, and replies are appended to it in place, so it
     * carries every row loaded since the last page-1 reply.
     */
    private List<SurnameLianXiaQianBao> list = new ArrayList<>();
    /**
     * One-based page number sent as "page": refresh sets it to 1, load-more adds one, and a failed
     * later page takes one away.
     */
    private int currentPage = 1;

    /**
     * The default 1 is overwritten in onInitView with the argument value.
     */
    private int transaction_type = 1;
    /**
     * Used when the system re-creates the fragment; onInitView then takes transaction_type back
     * from the arguments.
     */
    public HunterqianbaoFragment02() {
    }

    /**
     * The transaction_type given here is sent with every page request this fragment makes, and is
     * kept in the arguments so a re-created fragment sends it too.
     */
    public HunterqianbaoFragment02(int transaction_type) {
        this.transaction_type = transaction_type;
        Bundle args = new Bundle();
        args.putInt("transaction_type", transaction_type);
        setArguments(args);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hunter_fragment_qianbao;
    }

    @Override
    protected void onClick(View v, int id) {
        v.getId();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must come from the int constructor or be restored with its arguments; a missing
        // key reads as 0.
        transaction_type = requireArguments().getInt("transaction_type");

        empty_view = findView(R.id.empty_view);
        lrv = findView(R.id.life_lrv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        lrv.setLayoutManager(layoutManager);
        lrv.setRefreshProgressStyle(23);//设置样式
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter is built on the live list, so after updateList it shows whatever the
        // observer has put into list.
        adapter = new SurNameLianxiaQianbaoAdapter(getActivity(), list);
        // The LRecyclerView is given this wrapper rather than the row adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        // This library empty view is separate from empty_view, which the observer toggles by hand.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(inflate);

        // The footer texts cover loading, no more data and no network.
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load)
                , getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is cleared here; old rows remain until the page-1 reply arrives and
                // clears them.
                currentPage = 1;
                getPageData();
            }
        });
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so after page 1 a load-more sends page 2.
                currentPage++;
                getPageData();
            }
        });
        getPageData();
    }

    /**
     * A fresh map is built on each call from the current fields, so currentPage must be set first;
     * pay_type goes as the string "1", page and transaction_type as integers.
     */
    private void getPageData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pay_type", "1");
        hashMap.put("page", currentPage);
        hashMap.put("transaction_type", transaction_type);
        mainOfflineWallet(hashMap);
    }


    private void mainOfflineWallet(HashMap<String, Object> hashMap) {
        surnameViewModel.mainOfflineWallet(hashMap);
    }

    @Override
    protected void onInitViewModel() {
        // Scoped to this fragment, so each instance has its own SurnameViewModel instead of one
        // shared with the host activity.
        surnameViewModel = ViewModelProviders.of(HunterqianbaoFragment02.this).get(SurnameViewModel.class);
        // With the fragment as lifecycle owner, replies arrive only while it is at least started,
        // and the observer is dropped when it is destroyed.
        surnameViewModel.getMainOfflineWallet().observe(HunterqianbaoFragment02.this, new Observer<Resource<SurnameLianXiaQianBaoData>>() {
            @Override
            public void onChanged(Resource<SurnameLianXiaQianBaoData> listResource) {
                // SUCCESS merges the page, LOADING shows the dialog, and every other status takes
                // the failure branch.
                if (listResource.status == Status.SUCCESS) {
                    // The list is changed inside the runnable handed to dismissLoadingDialog, not
                    // directly in onChanged.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing only on page 1 makes a refresh replace the rows while later
                            // pages append; with 10 rows shown, a refresh of 8 leaves 8, not 18.
                            if (currentPage == 1) {
                                list.clear();
                            }
                            if (listResource != null && listResource.data != null && listResource.data.detail_list != null && listResource.data.detail_list.data != null && listResource.data.detail_list.data.size() > 0) {
                                // A non-empty page turns load-more back on after an earlier empty
                                // page had set no-more.
                                lrv.setNoMore(false);
                                list.addAll(listResource.data.detail_list.data);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                // An empty or missing page keeps list as it is; after 10 rows, an
                                // empty page 2 keeps them, sets no more data, and leaves
                                // empty_view hidden because currentPage is 2.
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // The total row count is passed so the list leaves its refresh or
                            // load-more state.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (listResource.status == Status.LOADING) {
                    // The dialog is shown for every LOADING status, load-more included.
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // The failure path also goes through dismissLoadingDialog, closing the LOADING
                    // dialog before the toast.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(listResource.message);
                            // A failure on a later page keeps the rows already shown and steps the
                            // page back, so the next load-more asks for it again.
                            if (currentPage == 1) {
                                // A failed first page does not clear list; it only shows
                                // empty_view.
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                currentPage--;
                            }
                            // Reached on both branches, so a failed request still ends the list's
                            // refresh or load-more state.
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });


    }
}
