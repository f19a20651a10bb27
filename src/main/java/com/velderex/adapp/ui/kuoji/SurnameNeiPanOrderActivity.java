/*
 * Shows a paged list of the user's c2c orders and lets the user act on each one. Two toggles
 * choose order_type (buy or sell) and a TabLayout chooses a status filter. Each change resets
 * currentPage to 1 and calls getPageData, which sends page, status and order_type to
 * SurnameViewModel. Replies arrive through LiveData observers registered in oninitViewModel.
 * Adapter callbacks for cancelling, confirming payment, viewing payment methods and uploading a
 * screenshot also go through the view model, and each successful action reloads page 1. The
 * clicked order is kept in neiPanResult so that the later upload result can be tied back to it.
 */
package com.velderex.adapp.ui.kuoji;

import android.net.Uri;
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
import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.OrderInfoDialog;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.kuangji.NeiPanResult;
import com.velderex.adapp.model.kuangji.ToUserInfoResult;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.kuangji.NeiPanOrderAdapter;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.widget.lookimages.MeasureUtil;
import com.velderex.adapp.ui.widget.lookimages.ShowBigImageActivity;
import com.velderex.adapp.ui.widget.lookimages.ViewInfo;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 内盘交易订单列表
 */
public class SurnameNeiPanOrderActivity extends TitleBaseActivity implements View.OnClickListener, NeiPanOrderAdapter.OnItemClickListener {



    /**
     * Toggle views for order_type 1 and 2; onClick swaps their backgrounds and text colors so only
     * one looks selected.
     */
    private TextView mairu_tv;
    private TextView maichu_tv;
    private TabLayout tab_layout;
    /**
     * Separate from the empty view that initView gives the list. It is shown only when a page-1
     * request returns nothing or fails, and it is hidden whenever rows arrive.
     */
    private RelativeLayout empty_view;
    private LRecyclerView lrv;

    private NeiPanOrderAdapter adapter;
    private SurnameViewModel surnameViewModel;

    /**
     * Single backing list, passed to the adapter on every update. It is cleared only when a page-1
     * result arrives and is appended to for later pages.
     */
    private List<NeiPanResult> list = new ArrayList<>();

    /**
     * Page number sent to the server, starting at 1. Refresh, a tab change, a toggle click and any
     * successful order action reset it to 1; load-more increments it.
     */
    private int currentPage = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int order_type = 1; //1买入 2卖出

    private int status = -1;         //-1全部,0进行中,4已完成,5已失效

    /**
     * Order from the most recent onItemClick. The upload observer reads its order_id, so it must
     * be set before an image upload completes.
     */
    private NeiPanResult neiPanResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_neipan_order);

        // Observers are registered before initView because initView ends by calling getPageData,
        // and its reply is delivered only through those LiveData.
        oninitViewModel();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Maps the selected tab's label text to the numeric status filter by exact string match. A
     * label matching none of the four leaves status at its previous value. Because the match is on
     * visible text, changing a tab's label changes which filter it sends.
     */
    private void setStatusFromTab(String tab) {
        if (tab.equals("\u5168\u90e8")) {
            status = -1;
        } else if (tab.equals("\u8fdb\u884c\u4e2d")) {
            status = 0;
        } else if (tab.equals("\u5df2\u5b8c\u6210")) {
            status = 4;
        } else if (tab.equals("\u5df2\u5931\u6548")) {
            status = 5;
        }
    }

    private void initView() {

        getTitleBar().setTitle("\u5185\u76d8\u4ea4\u6613\u8ba2\u5355");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        mairu_tv = findViewById(R.id.mairu_tv);
        maichu_tv = findViewById(R.id.maichu_tv);
        mairu_tv.setOnClickListener(this);
        maichu_tv.setOnClickListener(this);

        tab_layout = findViewById(R.id.tab_layout);

        // Only a new selection reloads. Tapping the tab that is already selected does nothing,
        // because onTabReselected is empty.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //设置data值
                setStatusFromTab(tab.getText().toString());
                // Reset to page 1 so the observer clears the old rows instead of appending the new
                // filter's results to them.
                currentPage = 1;
                getPageData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        empty_view = findViewById(R.id.empty_view);

        lrv = findViewById(R.id.life_lrv);
        lrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lrv.setRefreshProgressStyle(23); // 下拉刷新动画
        lrv.setArrowImageView(R.drawable.news_renovate); // 下拉箭头图标
        lrv.setLoadingMoreProgressStyle(22); // 上拉加载更多动画

        // The adapter holds the same list instance. The observer also passes order_type on every
        // update, so a buy/sell switch shows up after the next load.
        adapter = new NeiPanOrderAdapter(this, order_type, list, this);
        // LRecyclerViewAdapter wraps the order adapter so the list can add its refresh header and
        // load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        View emptyListView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view, null);
        lrv.setEmptyView(emptyListView);

        lrv.setFooterViewHint(getResources().getString(R.string.uchat_net_load),
                        getResources().getString(R.string.uchat_no_more_data),
                getResources().getString(R.string.uchat_no_network));

        // Pull-to-refresh restarts at page 1; the observer then replaces the rows instead of
        // appending.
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
                // currentPage advances before the request, so the value sent is the page being
                // fetched; for example, 1 becomes 2.
                currentPage++;
                getPageData();
            }
        });

        // Initial load with the field defaults: page 1, status -1, order_type 1.
        getPageData();

    }


    /**
     * Builds the request from the three fields as they are at call time, so callers must update
     * currentPage, status or order_type first. The reply is not returned here; the getC2cOrder
     * observer handles it.
     */
    private void getPageData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("status", status);
        params.put("order_type", order_type);
        c2cOrder(params);

    }

    //c2c订单列表
    private void c2cOrder(HashMap<String, Object> params) {

        surnameViewModel.c2cOrder(params);
    }

    /**
     * Like c2cOrder, each of these wrappers only forwards params to the view model, and the
     * matching observer in oninitViewModel handles the reply.
     */
    private void c2cCancelOrder(HashMap<String, Object> params) {

        surnameViewModel.c2cCancelOrder(params);
    }

    private void c2cConfirmPay(HashMap<String, Object> params) {

        surnameViewModel.c2cConfirmPay(params);
    }

    private void c2cCommitImg(HashMap<String, Object> params) {

        surnameViewModel.c2cCommitImg(params);
    }

    private void c2cSelectPayMent(HashMap<String, Object> params) {

        surnameViewModel.c2cSelectPayMent(params);
    }

    @Override
    public void onClick(View v) {
        // Clicking a toggle always reloads from page 1, even when that toggle is already selected.
        switch (v.getId()) {
            case R.id.mairu_tv://买入
                order_type = 1;
                mairu_tv.setBackgroundResource(R.drawable.age_home_top_left_s);
                mairu_tv.setTextColor(getResources().getColor(R.color.white));
                maichu_tv.setBackgroundResource(R.drawable.age_home_top_right_n_child);
                maichu_tv.setTextColor(getResources().getColor(R.color.c_655E5E));
                currentPage = 1;
                getPageData();
                break;
            case R.id.maichu_tv://卖出
                order_type = 2;
                mairu_tv.setBackgroundResource(R.drawable.age_home_top_left_n_child);
                mairu_tv.setTextColor(getResources().getColor(R.color.c_655E5E));
                maichu_tv.setBackgroundResource(R.drawable.age_home_top_right_s);
                maichu_tv.setTextColor(getResources().getColor(R.color.white));
                currentPage = 1;
                getPageData();
                break;

        }
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);


        // LOADING shows the loading dialog. SUCCESS and failure both dismiss it first, and do
        // their UI work in the Runnable passed to dismissLoadingDialog.
        surnameViewModel.getC2cOrder().observe(this, new Observer<Resource<List<NeiPanResult>>>() {
            @Override
            public void onChanged(Resource<List<NeiPanResult>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the rows and later pages append. Example: page 1
                            // returns 10 rows and load-more then fetches page 2, which returns
                            // none. The list keeps 10 rows, setNoMore(true) stops further
                            // load-more, and empty_view stays hidden because currentPage is 2.
                            if (currentPage == 1) {
                                list.clear();
                            }
                            if (resource != null && resource.data != null && resource.data.size() > 0) {
                                // A non-empty page turns load-more back on after an earlier empty
                                // page turned it off.
                                lrv.setNoMore(false);
                                list.addAll(resource.data);
                                adapter.updateList(list, order_type);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                adapter.updateList(list, order_type);
                                lrv.setNoMore(true);
                                if (currentPage == 1) {
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ends the running refresh or load-more animation, passing the total
                            // number of rows now held.
                            lrv.refreshComplete(list.size());
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the rows already shown are kept. The empty view appears
                            // only if page 1 was the page requested.
                            showToast(resource.message);
                            if (currentPage == 1) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                currentPage--;
                            }
                            lrv.refreshComplete(list.size());
                        }
                    });
                }
            }
        });

        // On success, each order action shows the server message and reloads page 1 with the
        // current filters, so the changed order appears in its new state.
        surnameViewModel.getC2cCancelOrder().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(stringResource.message);
                            currentPage = 1;
                            getPageData();
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);

                        }
                    });
                }
            }
        });
        surnameViewModel.getC2cConfirmPay().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(stringResource.message);
                            currentPage = 1;
                            getPageData();
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);

                        }
                    });
                }
            }
        });

        surnameViewModel.getC2cCancelOrder().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(stringResource.message);
                            currentPage = 1;
                            getPageData();
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);

                        }
                    });
                }
            }
        });

        surnameViewModel.getC2cCommitImg().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(stringResource.message);
                            currentPage = 1;
                            getPageData();
                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);

                        }
                    });
                }
            }
        });

        // Success opens OrderInfoDialog with the returned ToUserInfoResult. The list is not
        // reloaded, because this call only reads data.
        surnameViewModel.getC2cSelectPayMent().observe(this, new Observer<Resource<ToUserInfoResult>>() {
            @Override
            public void onChanged(Resource<ToUserInfoResult> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            //获取支付方式弹框
                            OrderInfoDialog orderInfoDialog = new OrderInfoDialog(SurnameNeiPanOrderActivity.this);
                            orderInfoDialog.show(stringResource.data);


                        }
                    });
                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(stringResource.message);

                        }
                    });
                }
            }
        });

        // Second step of the screenshot flow. When the image upload succeeds, its result (s.data)
        // is sent with the stored order's id through c2cCommitImg, whose observer then reloads
        // page 1. LOADING is not handled here, and an error only shows s.msg.
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> s) {

                if (s.status == Status.SUCCESS) {

                    //成功
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", neiPanResult.order_id);
                    params.put("p_pay_photo", s.data);
                    c2cCommitImg(params);

                } else if (s.status == Status.ERROR) {
                    showToast(s.msg);
                }
            }
        });


    }

    @Override
    public void onItemClick(NeiPanResult order, int orderType, int btnType) {

        // The clicked order is stored before branching, so the upload started by type 1 can find
        // its order_id when it finishes.
        this.neiPanResult = order;
        if (btnType == 0) {//撤单
            // The cancel request is built inside the dialog callback, so nothing is sent until the
            // dialog reports a click.
            new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(boolean isok, String content) {
                    //撤单
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", order.order_id);
                    c2cCancelOrder(params);
                }
            }).show("\u63d0\u793a", "\u786e\u8ba4\u662f\u5426\u64a4\u5355", "1");

        } else if (btnType == 1) {//上传截图
            showSelectPictureDialog();

        } else if (btnType == 2) {//查看图片信息
            // Only the order's single payment photo is passed, so viewId 0 points at it.
            List<String> imgs = new ArrayList<>();

            imgs.add(order.p_pay_photo);

            final float vSpac = MeasureUtil.dip2px(this, 5f);
            final float hSpac = MeasureUtil.dip2px(this, 5f);
            // Size of the viewer's start rectangle: one quarter of the screen width after removing
            // four 5dp gaps. Example: with a width of 1080 and dip2px returning 15, (1080 - 15 -
            // 45) / 4 = 255.
            final float mItemSize = (MeasureUtil.getScreenWidth(this) - hSpac - 3 * vSpac) / 4;

            int[] location = new int[2];
            // The whole list's on-screen position is used as the start point for the viewer's
            // animation, not the position of the tapped row.
            lrv.getLocationOnScreen(location);

            ViewInfo viewInfo = new ViewInfo();
            viewInfo.setLeft(location[0]);
            viewInfo.setTop(location[1]);
            viewInfo.setWidth(mItemSize);
            viewInfo.setHeight(mItemSize);
            viewInfo.setViewId(0);

            ShowBigImageActivity.startShowBigImgAct(this, viewInfo, imgs);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

    }


    /**
     * Second adapter callback. Type 1 loads the payment methods of p_user_id, and type 2 confirms
     * receipt after a prompt; any other type is ignored.
     */
    @Override
    public void onItemClick2(NeiPanResult order, int orderType, int btnType) {
        //1查看收款方式
        if (btnType == 1) {
            //获取收款方式
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", order.p_user_id);
            c2cSelectPayMent(params);
        } else if (btnType == 2) {//确认收款 点击后弹出提示
            new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(boolean isok, String content) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", order.order_id);
                    c2cConfirmPay(params);
                }
            }).show("\u63d0\u793a", "\u786e\u8ba4\u6536\u5230\u6b3e\u9879", "1");

        }
    }


    /**
     * The picked Uri goes straight to uploadPortrait, and the result comes back through the
     * getUploadImage observer.
     */
    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri uri) {
                uploadPortrait(uri);
            }
        });
        SelectPictureBottomDialog dialog = builder.build();
        dialog.setType(6002);
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }

    private void uploadPortrait(Uri uri) {
        // surnameViewModel is assigned in oninitViewModel during onCreate, so this check only
        // matters if a picture is chosen before that.
        if (null != surnameViewModel) {
            surnameViewModel.uploadImage(uri);
        }
    }
}
