/*
 * Shows a three-column grid of SurnameShop goods fetched through SurnameViewModel.mainShop,
 * filtered by category, sort mode, search text and the createuid from the launching Intent. Each
 * filter control changes only one of cat_id, types, searchKey or currentPage and then calls
 * getPageData. That method sends all of them, plus type, in one request map. The observer in
 * onInitViewModel merges each SUCCESS result into the shared list, replacing it on page 1 and
 * appending on later pages, and rebuilds the category picker from each result's catlist. Tapping a
 * cell opens MainShopDetailsActivity with the goods id.
 */
package com.velderex.adapp.ui.hero_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameShop;
import com.velderex.adapp.model.surname.SurnameShopCats;
import com.velderex.adapp.model.surname.SurnameShopData;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameShopAdapter;
import com.velderex.adapp.ui.surname_activity.MainShopDetailsActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainShopActivity extends BaseActivity implements SurNameShopAdapter.OnItemClickListener, View.OnClickListener {

    private SurNameShopAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView lrv;
    private RelativeLayout empty_view;
    /**
     * Backing list for SurNameShopAdapter, kept across pages; it is cleared only when a page-1
     * result arrives.
     */
    private List<SurnameShop> list = new ArrayList<>();
    /**
     * Page sent as "page". Refresh, sort, category and search reset it to 1, and load-more adds
     * one.
     */
    private int currentPage = 1;
    private SurnameViewModel surnameViewModel;

    /**
     * Always 1 in this class; it is sent as "type" and also given to the adapter constructor.
     */
    private int type = 1;
    /**
     * Category id sent as "cat_id". It is "-1" until a category is picked, then holds the id of
     * the chosen SurnameShopCats.
     */
    private String cat_id = "-1";
    /**
     * Sort mode sent as "types": "normal", "price" or "sales". The category picker sets it to
     * "normal", and the second and third menu items set the other two.
     */
    private String types = "normal";
    private TextView shop_menu_tv01, shop_menu_tv02, shop_menu_tv03;
    private ImageView shop_menu_iv01, shop_menu_iv02, shop_menu_iv03;
    /**
     * Null until the first successful result with a non-empty catlist, so the category menu checks
     * it before showing.
     */
    private OptionsPickerView pvCustomOptions;
    private ClearWriteEditText seaych_key;
    /**
     * Trimmed text of seaych_key, read only when search_btn is clicked; editing the box alone does
     * not change the results.
     */
    private String searchKey = "";
    /**
     * Read from the launching Intent's "createuid" extra. It is null if the Intent has no such
     * extra, and is sent as-is with each request.
     */
    private String createuid = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_shop);

        createuid = getIntent().getStringExtra("createuid");
        // The view model is created before the views because onInitView ends by calling
        // getPageData, which uses surnameViewModel; in the other order that field would still be
        // null.
        onInitViewModel();
        onInitView();
    }

    private void onInitView() {
        empty_view = findViewById(R.id.empty_view);
        lrv = findViewById(R.id.life_lrv);

        findViewById(R.id.shop_menu_ll01).setOnClickListener(this);
        findViewById(R.id.shop_menu_ll02).setOnClickListener(this);
        findViewById(R.id.shop_menu_ll03).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);

        shop_menu_tv01 = findViewById(R.id.shop_menu_tv01);
        shop_menu_tv02 = findViewById(R.id.shop_menu_tv02);
        shop_menu_tv03 = findViewById(R.id.shop_menu_tv03);

        shop_menu_iv01 = findViewById(R.id.shop_menu_iv01);
        shop_menu_iv02 = findViewById(R.id.shop_menu_iv02);
        shop_menu_iv03 = findViewById(R.id.shop_menu_iv03);
        seaych_key = findViewById(R.id.seaych_key);

        // Three items per row; the setOrientation call repeats the vertical orientation given to
        // the constructor.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        lrv.setLayoutManager(gridLayoutManager);
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);

        adapter = new SurNameShopAdapter(this, list, type, this);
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
                currentPage++;
                getPageData();
            }
        });
        // The first load happens here, with page 1, cat_id "-1", types "normal" and an empty name.
        getPageData();
    }

    /**
     * Every filter is sent on every call. A sort change keeps the chosen category and search text,
     * and a search keeps the category and sort.
     */
    private void getPageData() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("type", type);
        p.put("cat_id", cat_id);
        p.put("createuid", createuid);
        p.put("page", currentPage);
        p.put("types", types);
        p.put("name", searchKey);
        orePoolHome(p);
    }

    /**
     * Category names in the same order as the catlist given to initCustomOptionPicker, so one
     * picker index selects the same entry in both lists.
     */
    private List<String> optionCat = new ArrayList<>();

    private void initCustomOptionPicker(final List<SurnameShopCats> cat_list) {
        // A null or empty catlist keeps any picker built earlier.
        if (cat_list == null || cat_list.size() <= 0) {
            return;
        }
        // Cleared and refilled because the observer calls this method on every successful page,
        // including load-more pages.
        optionCat.clear();
        for (SurnameShopCats cats : cat_list) {
            optionCat.add(cats.name);
        }
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: with categories [A id "3", B id "7"], choosing index 1 sets cat_id to
                // "7" and shows "B". It also resets types to "normal" and reloads from page 1.
                cat_id = cat_list.get(options1).id;
                shop_menu_tv01.setText(optionCat.get(options1));
                types = "normal";
                currentPage = 1;
                getPageData();

                // Highlights the first menu item with the accent colour and the shop_down2 icon
                // while the other two revert, the same pattern the sort cases use.
                shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_F75B16));
                shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current selection to onOptionsSelect
                                // before the picker closes. Cancel only closes it and leaves the
                                // filters unchanged.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Each rebuild replaces pvCustomOptions with a new picker over optionCat.
        pvCustomOptions.setPicker(optionCat);
    }

    private void orePoolHome(HashMap<String, Object> p) {
        surnameViewModel.mainShop(p);
    }

    private void onInitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainShop().observe(this, new Observer<Resource<SurnameShopData>>() {
            @Override
            public void onChanged(final Resource<SurnameShopData> resource) {
                // Only SUCCESS changes the list. LOADING shows the loading dialog, and other
                // statuses show resource.message as a toast once the dialog is dismissed.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // With no data, the current list is redrawn and load-more stops; the
                            // empty view appears only for page 1.
                            if (resource == null || resource.data == null) {
                                adapter.updateList(list);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (currentPage == 1) {
                                    list.clear();
                                }
                                // The picker is rebuilt before the items are merged, from whatever
                                // catlist this reply carries.
                                if (resource.data != null && resource.data.catlist != null) {
                                    initCustomOptionPicker(resource.data.catlist);
                                }
                                if (resource.data != null && resource.data.listdata != null && resource.data.listdata.size() > 0) {
                                    // Load-more is turned back on whenever a page has items, so a
                                    // new filter can page again after an earlier one reached its
                                    // end.
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.listdata);
                                    adapter.updateList(list);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    // An empty listdata ends paging. On page 1 the list was
                                    // already cleared, so the grid shows no items.
                                    lrv.setNoMore(true);
                                    adapter.updateList(list);
                                    if (currentPage == 1) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Ends the refresh or load-more state with the current total count.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (currentPage > 1) {
                                currentPage--;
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
    public void onItemClick(String goodsId) {
        startActivity(new Intent(this, MainShopDetailsActivity.class).putExtra("goods_id", goodsId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_menu_ll01:
                // The picker exists only after a result with categories has arrived; until then a
                // tap shows a toast instead.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                } else {
                    ToastUtils.showToast("数据获取异常，请退出重试");
                }
                break;
            case R.id.shop_menu_ll02:
                // Sorting by price keeps cat_id and searchKey and restarts at page 1.
                types = "price";
                currentPage = 1;
                getPageData();

                shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_F75B16));
                shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_666666));

                shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                break;
            case R.id.shop_menu_ll03:
                // Works like the price case but with "sales", and only the third item is
                // highlighted.
                types = "sales";
                currentPage = 1;
                getPageData();

                shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_666666));
                shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_F75B16));

                shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                break;

            case R.id.search_btn:
                // Searching keeps the current category and sort mode.
                searchKey = seaych_key.getText().toString().trim();
                currentPage = 1;
                getPageData();
                break;
        }
    }
}
