/*
 * Shows a paged, three-column grid of shop items that can be filtered by category, sorted by one
 * of three menu tabs and searched by name. Every change of page, filter, sort or search key
 * updates the fragment's query fields and calls getPageData, which sends them to SurnameViewModel.
 * The observer registered in onInitViewModel gets each response and merges it into the shared
 * list. It also rebuilds the category picker from the response and ends the refresh or load-more
 * state. currentPage is the shared cursor: refresh and filters reset it to 1, load-more raises it,
 * and a failed load lowers it again.
 */
package com.velderex.adapp.ui.fragment;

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
import androidx.recyclerview.widget.OrientationHelper;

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
import com.velderex.adapp.ui.adapter.surname.SurNameShopAdapter;
import com.velderex.adapp.ui.surname_activity.MainShopDetailsActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainShopFragment extends BaseFragment implements SurNameShopAdapter.OnItemClickListener {

    private LRecyclerView lrv;
    /**
     * Same list instance the adapter was built with; the observer clears it on page 1 and appends
     * to it on later pages.
     */
    private List<SurnameShop> list = new ArrayList<>();
    /**
     * One-based page sent as "page"; page 1 means the list is replaced rather than extended.
     */
    private int currentPage = 1;
    private SurNameShopAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SurnameViewModel surnameViewModel;
    private int type = 1;
    /**
     * Category id sent as "cat_id"; it keeps "-1" until a category is chosen in the picker.
     */
    private String cat_id = "-1";
    private TextView shop_menu_tv01, shop_menu_tv02, shop_menu_tv03;
    private ImageView shop_menu_iv01, shop_menu_iv02, shop_menu_iv03;
    /**
     * Sort key sent as "types": "normal" after a category pick, "price" or "sales" after the
     * second or third menu tab.
     */
    private String types = "normal";
    private RelativeLayout empty_view;
    private ClearWriteEditText seaych_key;
    /**
     * Name filter sent as "name"; empty until the search button reads the edit field.
     */
    private String searchKey = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.main_fragment_shop;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent savedData) {
        empty_view = findView(R.id.empty_view);
        lrv = findView(R.id.life_lrv);
        findView(R.id.shop_menu_ll01, true);
        findView(R.id.shop_menu_ll02, true);
        findView(R.id.shop_menu_ll03, true);
        findView(R.id.search_btn, true);
        shop_menu_tv01 = findView(R.id.shop_menu_tv01);
        shop_menu_tv02 = findView(R.id.shop_menu_tv02);
        shop_menu_tv03 = findView(R.id.shop_menu_tv03);
        shop_menu_iv01 = findView(R.id.shop_menu_iv01);
        shop_menu_iv02 = findView(R.id.shop_menu_iv02);
        shop_menu_iv03 = findView(R.id.shop_menu_iv03);
        seaych_key = findView(R.id.seaych_key);
        // Three items per row; the adapter gets the same type value that getPageData sends.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        lrv.setLayoutManager(layoutManager);
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.drawable.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);
        adapter = new SurNameShopAdapter(getActivity(), list, type, MainShopFragment.this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(view);
        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load), getResources().getString(R.string.uchat_no_more_data), getResources().getString(R.string.uchat_no_network));
        // Pull-to-refresh restarts from page 1 and keeps the current category, sort and search
        // key.
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getPageData();
            }
        });

        // Each load-more asks for the next page; if that request fails, the observer's error
        // branch rolls currentPage back.
        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getPageData();
            }
        });

        // Loads the first page at once; surnameViewModel must already be set here because
        // getPageData calls it.
        getPageData();
    }

    /**
     * Builds the full query from the fragment fields each time, so every call sends all current
     * filters, not just the changed one.
     */
    private void getPageData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("cat_id", cat_id);
        map.put("page", currentPage);
        map.put("types", types);
        map.put("name", searchKey);
        orePoolHome(map);
    }

    private OptionsPickerView pvCustomOptions;
    private List<String> optionCat = new ArrayList<>();

    /**
     * Rebuilds the picker from each response's category list; a null or empty list leaves any
     * earlier picker as it was.
     */
    private void initCustomOptionPicker(List<SurnameShopCats> cat_list) {
        if (cat_list != null && cat_list.size() > 0) {
            optionCat.clear();
            for (SurnameShopCats sat : cat_list) {
                optionCat.add(sat.name);
            }
            pvCustomOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes both cat_list and optionCat, which line up because
                    // optionCat is filled from cat_list in order.
                    cat_id = cat_list.get(options1).id;
                    shop_menu_tv01.setText(optionCat.get(options1));


                    // A category pick goes back to the "normal" sort and page 1, then highlights
                    // the first tab and resets the other two.
                    types = "normal";
                    currentPage = 1;
                    getPageData();

                    shop_menu_tv01.setTextColor(getResources().getColor(R.color.c_F75B16));
                    shop_menu_tv02.setTextColor(getResources().getColor(R.color.c_666666));
                    shop_menu_tv03.setTextColor(getResources().getColor(R.color.c_666666));
                    shop_menu_iv01.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down2));
                    shop_menu_iv02.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));
                    shop_menu_iv03.setImageDrawable(getResources().getDrawable(R.mipmap.shop_down1));

                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView ivCancel = v.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the wheel's current selection to the select listener above,
                            // which runs the new query, and then closes the dialog.
                            pvCustomOptions.returnData();
                            pvCustomOptions.dismiss();
                        }
                    });

                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvCustomOptions.dismiss();
                        }
                    });

                }
            }).build();
            pvCustomOptions.setPicker(optionCat);
        }
    }

    /**
     * Only starts the request; results come back through the LiveData observed in onInitViewModel.
     */
    private void orePoolHome(HashMap<String, Object> map) {
        surnameViewModel.mainShop(map);
    }

    @Override
    protected void onInitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // SUCCESS fills the list, LOADING shows the dialog, and any other status ends loading and
        // shows the message; list updates run only after the loading dialog is dismissed.
        surnameViewModel.getMainShop().observe(this, new Observer<Resource<SurnameShopData>>() {
            @Override
            public void onChanged(@Nullable Resource<SurnameShopData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                // Example: refresh sets currentPage to 1, so the old items are
                                // dropped before the new page is added; on page 2 the new items
                                // are added to the end.
                                if (currentPage == 1) {
                                    list.clear();
                                }
                                if(resource.data!=null&&resource.data.catlist!=null){
                                    initCustomOptionPicker(resource.data.catlist);
                                }
                                // A non-empty page adds its items and re-enables load-more; an
                                // empty or missing page turns load-more off. The empty view only
                                // appears on page 1, so an empty later page keeps the items
                                // already shown.
                                if (resource.data != null && resource.data.listdata != null && resource.data.listdata.size() > 0) {
                                    lrv.setNoMore(false);
                                    list.addAll(resource.data.listdata);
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
                            // Ends the pull-refresh or load-more spinner, passing the total item
                            // count now held.
                            lrv.refreshComplete(list.size());
                        }

                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Example: loading page 3 fails, so currentPage goes back to 2 and the next
                    // load-more asks for page 3 again; page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            lrv.refreshComplete(list.size());
                            showToast(resource.message);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.shop_menu_ll01:
                // The category picker exists only after a successful response with a category
                // list; until then a toast asks the user to retry.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }else{
                    ToastUtils.showToast("数据获取异常，请退出重试");
                }
                break;
            // Switches the sort to "price" from page 1 and keeps the category and search key. It
            // moves the highlight colour and the down2 icon to the second tab.
            case R.id.shop_menu_ll02:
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
            // Same as the price tab, but sorts by "sales" and highlights the third tab.
            case R.id.shop_menu_ll03:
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
                // The search key is trimmed; an empty field clears the name filter. Category and
                // sort stay as they were.
                searchKey = seaych_key.getText().toString().trim();
                currentPage = 1;
                getPageData();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen for the tapped item, passing its id as the "goods_id" extra.
     */
    @Override
    public void onItemClick(String goods_id) {
        startActivity(new Intent(getActivity(), MainShopDetailsActivity.class).putExtra("goods_id",goods_id));
    }
}
