/*
 * Shows a pull-to-refresh list of cemetery groups, each group a List<SurnameCemetery>, fetched
 * through SurnameViewModel. onCreate reads the "type" and "is_jiazu" extras, builds the title bar,
 * labels and list in initView, subscribes the observer in oninitViewModel and only then calls
 * getPageData, because surnameViewModel is assigned in oninitViewModel. Pull-to-refresh and the
 * search dialog both reset currentPage to 1 and call getPageData again; the observer replaces or
 * appends rows in the shared list. The id sent to the server, and passed on to the hall and
 * cemetery screens, is "type" when it is non-empty, otherwise the cached jiazuHome.id.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatEdittextDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameJiNianAdapter;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 家族纪念
 */
public class SurnamejaizuJiNianctivity extends TitleBaseActivity implements View.OnClickListener, SurNameJiNianAdapter.OnItemClickListener {
    /**
     * One inner list per adapter row as the server delivers it; the adapter gets this same
     * instance, and it is cleared whenever page 1 arrives.
     */
    private List<List<SurnameCemetery>> list = new ArrayList<>();
    private SurNameJiNianAdapter adapter;//适配器
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView lrv;
    /**
     * Starts at 1 and is only ever reset to 1; nothing here increments it and load-more is
     * switched off, so every request asks for page 1.
     */
    private int currentPage = 1;//当前第几页
    private TextView citang, lingyuan;
    /**
     * When non-empty this is sent as the request id and passed to child screens, taking precedence
     * over the cached jiazuHome id.
     */
    private String type = "";
    private LinearLayout citang_ll, jinian_ll;
    private RelativeLayout empty_view;
    private SurnameViewModel surnameViewModel;
    private UchatEdittextDialog uchatEdittextDialog;  // 搜索dialog
    private String keyword = "";//搜索关键字
    private JiazuHome jiazuHome;
    private SurnameUserInfo surnameUserInfo;
    /**
     * Only emptiness matters: empty selects the 家庭 title and labels and toggles jinian_ll,
     * non-empty selects the 家族 ones and toggles citang_ll.
     */
    private String is_jiazu = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_jinian);

        // getStringExtra returns null for a missing extra; every later check uses
        // TextUtils.isEmpty, so null behaves the same as "".
        type = getIntent().getStringExtra("type");
        is_jiazu = getIntent().getStringExtra("is_jiazu");
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

        initView();
        oninitViewModel();
        getPageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        if (TextUtils.isEmpty(is_jiazu)) {
            getTitleBar().setTitle("家庭纪念");
        } else {
            getTitleBar().setTitle("家族纪念");
        }
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().getBtnRight().setImageDrawable(getResources().getDrawable(R.mipmap.jn_search_icon));
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uchatEdittextDialog == null) {
                    // Created on the first tap and reused afterwards; the confirmed flag is not
                    // checked, so every callback stores msg as the keyword and reloads from page
                    // 1.
                    uchatEdittextDialog = new UchatEdittextDialog(SurnamejaizuJiNianctivity.this, new UchatEdittextDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(boolean confirmed, String msg) {
                            keyword = msg;
                            currentPage = 1;
                            getPageData();
                        }
                    });
                }
                uchatEdittextDialog.show();
            }
        });

        // Read from SharedPreferences; when nothing is cached it is null, the hall visibility
        // toggles are skipped and requests carry no id unless "type" is set.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        citang = findViewById(R.id.citang);
        lingyuan = findViewById(R.id.lingyuan);
        citang_ll = findViewById(R.id.citang_ll);
        jinian_ll = findViewById(R.id.jinian_ll);
        if (TextUtils.isEmpty(is_jiazu)) {
            lingyuan.setText("家庭陵园");
            citang.setText("家庭祠堂");
            if (jiazuHome != null) {
                // is_family_hall 0 hides the row: GONE frees its space here, while the clan branch
                // uses INVISIBLE and keeps the space.
                if (jiazuHome.is_family_hall == 0) {
                    jinian_ll.setVisibility(View.GONE);
                } else {
                    jinian_ll.setVisibility(View.VISIBLE);
                }
            }

        } else {
            citang.setText("家族祠堂");
            lingyuan.setText("家族陵园");
            if (jiazuHome != null) {
                if (jiazuHome.is_family_hall == 0) {
                    citang_ll.setVisibility(View.INVISIBLE);
                } else {
                    citang_ll.setVisibility(View.VISIBLE);
                }
            }
        }
        empty_view = findViewById(R.id.empty_view);
        lrv = findViewById(R.id.life_lrv);
        // Only the hall row is clickable here; taps go to onClick, and cemetery rows go through
        // onItemClick instead.
        findViewById(R.id.citang_ll).setOnClickListener(this);
        //设置线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        lrv.setLayoutManager(linearLayoutManager);
        //设置头部加载样式
        lrv.setRefreshProgressStyle(23);
        //设置下拉箭头图片
        lrv.setArrowImageView(R.drawable.news_renovate);
        //设置底部加载样式
        lrv.setLoadingMoreProgressStyle(22);
        // The adapter shares the list field, so later list changes are shown once
        // updateList is called.
        adapter = new SurNameJiNianAdapter(this, list, this);
        //设置适配器
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);

        //设置空布局
        lrv.setEmptyView(viewEmpty);
        //设置底部加载文字提示
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));

        //刷新数据
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getPageData();
            }
        });
        // With load-more off, only pull-to-refresh and search trigger new requests.
        lrv.setLoadMoreEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.citang_ll:
                // Resolves the id with the same rule as getPageData, so the hall screen opens for
                // the entity whose cemeteries are listed.
                String id = "";
                if (TextUtils.isEmpty(type)) {
                    if (jiazuHome != null) {
                        id = jiazuHome.id;
                    }
                } else {
                    id = type;
                }
                startActivity(new Intent(this, SurnamejaizuCiTangctivity.class).putExtra("id", id));
                break;

        }
    }

    private void getPageData() {
        // Sends page, keyword and id; id is left out when "type" is empty and no jiazu_conf is
        // cached.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("keyword", keyword);
        if (TextUtils.isEmpty(type)) {
            if (jiazuHome != null) {
                map.put("id", jiazuHome.id);
            }
        } else {
            map.put("id", type);
        }

        mainFamilyCemetery(map);
    }

    private void mainFamilyCemetery(HashMap<String, Object> map) {
        surnameViewModel.mainFamilyCemetery(map);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Observing with the activity as owner delivers results only while it is at least started
        // and removes the observer on destroy.
        surnameViewModel.getMainFamilyCemetery().observe(this, new Observer<Resource<List<List<SurnameCemetery>>>>() {
            @Override
            public void onChanged(Resource<List<List<SurnameCemetery>>> resource) {
                // On SUCCESS the list is updated inside the dismiss callback, after the loading
                // dialog closes.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Clearing on page 1 makes a refresh or new search replace the
                                // rows instead of appending to them.
                                if (currentPage == 1) {
                                    list.clear();
                                }
                                // Non-empty data is appended and pushed to the adapter; an empty
                                // result pushes the current list, marks the list as having no more
                                // pages and shows the empty view on page 1.
                                if (resource.data != null && resource.data != null && resource.data.size() > 0) {
                                    list.addAll(resource.data);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    adapter.updateList(list);
                                    lrv.setNoMore(true);
                                    if (currentPage == 1) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Passes the total row count to end the refresh animation.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    // LOADING shows a blocking dialog that the SUCCESS and error branches dismiss.
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Any other status closes the dialog and shows the server message.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(SurnameCemetery surnameCemetery) {
        if (surnameCemetery != null) {
            String id = "";
            if (TextUtils.isEmpty(type)) {
                if (jiazuHome != null) {
                    id = jiazuHome.id;
                }
            } else {
                id = type;
            }
            startActivity(new Intent(this, SurnamejaizuLingYuanctivity.class).putExtra("surnameCemetery", surnameCemetery).putExtra("fid", id));
        }
    }
}
