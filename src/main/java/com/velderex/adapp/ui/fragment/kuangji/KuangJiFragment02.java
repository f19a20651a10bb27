/*
 * Shows a paged list of KuangJiResult items fetched through SurnameViewModel.kjIndex, with
 * pull-to-refresh and load-more handled the same way as the kjMiner list. The getKjIndex observer
 * clears the rows on page 1 and appends on later pages, then updates the footer and the empty
 * view. Each resume reloads the saved user and reloads from page 1. A row tap either opens
 * SurnameKuojiDetailsActivity for that item or starts an exchange: a price confirmation, then a
 * pay-password check, then kjExMiner with the item id and the entered password. A successful
 * exchange reloads page 1.
 */
package com.velderex.adapp.ui.fragment.kuangji;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.KuangJiResult;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.adapter.kuangji.KuangJiAdapter2;
import com.velderex.adapp.ui.fragment.BaseFragment;
import com.velderex.adapp.ui.kuoji.SurnameKuojiDetailsActivity;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KuangJiFragment02 extends BaseFragment implements KuangJiAdapter2.OnItemClickListener {

    private KuangJiAdapter2 adapter;
    private List<KuangJiResult> list = new ArrayList<>();

    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private RelativeLayout empty_view;

    private int currentPage = 1;

    private SurnameViewModel surnameViewModel;

    /**
     * Read when the view is created and again on every resume, so a pay password set later is
     * seen when the user returns.
     */
    private SurnameUserInfo userinfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.hunter_fragment_qianbao;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        // The user is read from SharedPreferences under the key "user" and may be null. The
        // exchange flow checks for null before using it.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

        empty_view = findView(R.id.empty_view);

        lrv = findView(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);//下拉刷新箭头

        lrv.setLoadingMoreProgressStyle(22);

        // 生成适配器
        adapter = new KuangJiAdapter2(getActivity(), list, this);
        // 加载入采用 LRecyclerViewAdapter 将适配器封装下
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view);

        //设置底部加载提示文字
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
                // Incremented before the request and restored on failure, so a failed page is
                // requested again on the next load-more.
                currentPage++;
                getPageData();
            }
        });

        // Requests page 1 here. onResume also requests page 1, so when both run the first page is
        // asked for twice and the second result replaces the first.
        getPageData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume means rows from later pages are dropped and the list
        // is fetched again from the start, picking up changes made on other screens.
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        currentPage = 1;
        getPageData();
    }

    /**
     * The request contains only the page number, taken from currentPage at the moment of the call.
     */
    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        kjIndex(map);
    }

    private void kjIndex(HashMap<String, Object> map) {
        surnameViewModel.kjIndex(map);
    }

    private void kjExMiner(HashMap<String, Object> map) {
        surnameViewModel.kjExMiner(map);
    }

    @Override
    protected void onInitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getKjIndex().observe(this, new Observer<Resource<List<KuangJiResult>>>() {
            @Override
            public void onChanged(Resource<List<KuangJiResult>> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(() -> {
                        // Clearing on page 1 makes refresh, resume and post-exchange reloads
                        // replace the list instead of growing it.
                        if (currentPage == 1) {
                            list.clear();
                        }
                        // A non-empty page is appended and more loading is allowed. An empty page
                        // sets the no-more state, and the empty view is shown only when page 1
                        // itself has no rows.
                        if (listResource != null && listResource.data != null && listResource.data.size() > 0) {
                            lrv.setNoMore(false);
                            list.addAll(listResource.data);
                            adapter.updateList(list);
                            empty_view.setVisibility(View.GONE);
                        } else {
                            adapter.updateList(list);
                            lrv.setNoMore(true);
                            if (currentPage == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                        lrv.refreshComplete(list.size());
                    });
                } else if (listResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // On failure the rows already shown are kept and a toast shows the message. A
                    // failed later page lowers currentPage by one so the counter matches the pages
                    // actually loaded.
                    dismissLoadingDialog(() -> {
                        showToast(listResource.message);
                        if (currentPage == 1) {
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            currentPage--;
                        }
                        lrv.refreshComplete(list.size());
                    });
                }
            }
        });
        surnameViewModel.getKjExMiner().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // After a successful exchange the list reloads from page 1 so the exchanged item's
                // updated state is fetched from the server.
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(() -> {
                        currentPage = 1;
                        getPageData();
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(() -> showToast(stringResource.message));
                }
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(KuangJiResult kuangJiResult, boolean showDetail) {
        // The whole item is passed as the "kuangJiResult" extra, which compiles only because
        // KuangJiResult is Parcelable or Serializable.
        if (showDetail) {
            Intent intent = new Intent(getActivity(), SurnameKuojiDetailsActivity.class);
            intent.putExtra("kuangJiResult", kuangJiResult);
            startActivity(intent);
        } else {
            new UchatCommDialog(getActivity(), (b, s) -> {
                // Without a saved user the exchange stops at a toast and no request is sent.
                if (userinfo != null) {
                    // A pay_password value of "0" opens a second dialog that leads to
                    // PayPasswordActivity instead of asking for a password. equals is called on
                    // pay_password itself, so the field must be non-null here.
                    if (userinfo.pay_password.equals("0")) {
                        new UchatCommDialog(getActivity(), (aBoolean, s1) -> {
                            startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        // The password typed into the dialog is sent together with the item id.
                        // kjExMiner is called only when the user enters a password.
                        new UchatPayPassWordDialog(getActivity(), s12 -> {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", kuangJiResult.id);
                            map.put("password", s12);
                            kjExMiner(map);
                        }).show();
                    }
                } else {
                    ToastUtils.showToast("用户信息异常");
                }
            }).show("提示", "使用" + kuangJiResult.price + " SNT兑换 " + kuangJiResult.name, "1");
        }
    }
}
