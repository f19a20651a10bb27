/*
 * Lists FaCheTrainData items from one of two ViewModel queries, chosen by the "type" extra, and
 * runs a check-then-buy flow when an item is tapped. onCreate reads the extras and the cached
 * user, builds the list and registers all observers. onResume then fires the query, so the list
 * reloads each time the screen returns to the front. A tap stores the item's id and car setting,
 * then sends a check request. That request's observer either opens FaCheGoBuyActivity directly or,
 * when lock_lnc is 1, goes through a message dialog, pay-password entry and a lock request whose
 * success also opens FaCheGoBuyActivity. Every observer shows the loading dialog on LOADING and
 * dismisses it before acting on success or error.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.FaCheMessagesDialog;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.fache.FaCheCarSetting;
import com.velderex.adapp.model.fache.FaCheHome;
import com.velderex.adapp.model.fache.FaCheLock;
import com.velderex.adapp.model.fache.FaCheTrainData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.fache.CarTrainGoAdapter;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaCheGo1Activity extends TitleBaseActivity implements View.OnClickListener, CarTrainGoAdapter.OnItemClickListener{

    private SurnameViewModel surnameViewModel;
    /**
     * Set only in onItemClick and read later by the check and lock callbacks, so it always refers
     * to the most recently tapped item.
     */
    private String id;

    private LRecyclerView lrv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The same instance is handed to the adapter; observers clear and refill it in place rather
     * than replacing it.
     */
    private List<FaCheTrainData> list = new ArrayList<>();
    private CarTrainGoAdapter adapter;
    private RelativeLayout empty_view;
    /**
     * 1 selects carIndexGo1 and any other value selects carIndexGo2; it is also forwarded to the
     * log screen.
     */
    private int type = 1;
    private FaCheHome faCheHome;
    private FaCheCarSetting carsetting;
    private SurnameUserInfo userinfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_go1);


        // Falls back to 1 when the starting intent has no "type" extra.
        type = getIntent().getIntExtra("type",1);
        faCheHome = (FaCheHome) getIntent().getSerializableExtra("faCheHome");
        userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

        // initView must run first because the observers registered in oninitViewModel write into
        // adapter and empty_view.
        initView();
        oninitViewModel();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate as well as every later one, so coming back from
        // the buy screen refetches the list. surnameViewModel is already set by oninitViewModel at
        // this point.
        if(type == 1){
            getPageData1();
        }else {
            getPageData2();
        }

    }


    private void initView() {
        getTitleBar().setTitle(getIntent().getStringExtra("tites"));
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // The record screen receives the same title and type, so it shows records for the same
        // query kind.
        getTitleBar().setOnBtnRightClickListener("上车记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FaCheGo1Activity.this,FaCheGoLog1Activity.class)
                        .putExtra("tites",getIntent().getStringExtra("tites"))
                        .putExtra("type",type)
                );
            }
        });
        lrv = findViewById(R.id.life_lrv);
        empty_view = findViewById(R.id.empty_view);
        lrv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置下拉刷新Progress的样式
        lrv.setRefreshProgressStyle(23);
        // 设置下拉刷新箭头
        lrv.setArrowImageView(R.drawable.news_renovate);
        // 设置上拉加载更多Progress的样式
        lrv.setLoadingMoreProgressStyle(22);


        adapter = new CarTrainGoAdapter(this,list,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        // This inflated view goes to LRecyclerView as its empty view; the observers separately
        // toggle the layout's own empty_view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.uchat_empty_view,null);
        lrv.setEmptyView(emptyView);
        // With pull-to-refresh and load-more both off, the list only changes through the onResume
        // query.
        lrv.setPullRefreshEnabled(false);
        lrv.setLoadMoreEnabled(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_set_true_name:

                break;
            default:
                break;
        }
    }


    /**
     * Sends an empty parameter map; the result arrives through the getCarIndexGo1 observer, not as
     * a return value.
     */
    private void getPageData1() {

        HashMap<String, Object> params = new HashMap<>();
        surnameViewModel.carIndexGo1(params);
    }

    private void getPageData2() {

        HashMap<String, Object> params = new HashMap<>();
        surnameViewModel.carIndexGo2(params);
    }


    /**
     * Only forwards to the ViewModel; the outcome is handled by the getCarIndexCheckBuy observer.
     */
    private void carIndexCheckBuy(HashMap<String, Object> params) {

        surnameViewModel.carIndexCheckBuy(params);
    }


    /**
     * The outcome is handled by the getCarIndexLockLnc observer, which opens the buy screen on
     * success.
     */
    private void carIndexLockLnc(HashMap<String, Object> params) {

        surnameViewModel.carIndexLockLnc(params);

    }

    /**
     * 初始化ViewModel并添加观察者
     */
    public void oninitViewModel() {

        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // On SUCCESS with non-null data, the shared list is replaced by the new items and the
        // adapter is refreshed through updateList. SUCCESS with null data shows
        // empty_view instead and leaves the old items in the list. Any status other than SUCCESS
        // or LOADING shows the resource message as a toast.
        surnameViewModel.getCarIndexGo1().observe(this, new Observer<Resource<List<FaCheTrainData>>>() {
            @Override
            public void onChanged(@Nullable final Resource<List<FaCheTrainData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {

                                list.clear();
                                list.addAll(resource.data);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {

                                empty_view.setVisibility(View.VISIBLE);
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


        // Handles the type-2 query exactly like the type-1 observer and writes into the same list,
        // so the adapter shows whichever query ran.
        surnameViewModel.getCarIndexGo2().observe(this, new Observer<Resource<List<FaCheTrainData>>>() {
            @Override
            public void onChanged(@Nullable final Resource<List<FaCheTrainData>> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {

                                list.clear();
                                list.addAll(resource.data);
                                adapter.updateList(list);
                                empty_view.setVisibility(View.GONE);
                            } else {

                                empty_view.setVisibility(View.VISIBLE);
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

        // Decides how a tapped item proceeds. If the data is null, or lock_lnc is null or any
        // value other than 1, the buy screen opens at once. If lock_lnc is 1, a dialog shows
        // lock_msg and the user must first go through the password and lock steps.
        surnameViewModel.getCarIndexCheckBuy().observe(this, new Observer<Resource<FaCheLock>>() {
            @Override
            public void onChanged(@Nullable final Resource<FaCheLock> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {


                            if(resource.data!=null){
                                // lock_lnc is compared only after the null check, because
                                // comparing a null boxed value with 1 would throw on unboxing.
                                if(resource.data.lock_lnc != null && resource.data.lock_lnc == 1){
                                    FaCheMessagesDialog dialog = new FaCheMessagesDialog(FaCheGo1Activity.this);
                                    dialog.show(resource.data.lock_msg);
                                    dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // With no cached user, tapping the message dialog does
                                            // nothing further.
                                            userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                                            if(userinfo != null){
                                                // A pay_password of "0" leads to the prompt that
                                                // opens PayPasswordActivity. That happens in the
                                                // prompt's callback no matter what isSubmit is.
                                                if (userinfo.pay_password.equals("0")) {
                                                    // 设置支付密码
                                                    new UchatCommDialog(FaCheGo1Activity.this, new UchatCommDialog.OnDialogClickListener() {

                                                        @Override
                                                        public void onDialogClick(boolean isSubmit, String text1) {

                                                            FaCheGo1Activity.this.startActivity(new Intent(FaCheGo1Activity.this, PayPasswordActivity.class));
                                                        }
                                                    }).show("提示", "您未设置支付密码，前往设置。", "1");

                                                } else {
                                                    // 提示输入支付密码
                                                    new UchatPayPassWordDialog(FaCheGo1Activity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                                                        @Override
                                                        public void onDialogClick(String password) {

                                                            // id is read from the field when the password is
                                                            // entered, so it is the item tapped before the
                                                            // dialog appeared.
                                                            HashMap<String, Object> params = new HashMap<>();
                                                            params.put("car_id", id);
                                                            params.put("password", password);
                                                            carIndexLockLnc(params);
                                                        }

                                                    }).show();
                                                }
                                            }
                                        }
                                    });
                                }else {
                                    // Both direct paths pass id, carsetting and faCheHome, the
                                    // three extras FaCheGoBuyActivity reads in onCreate.
                                    startActivity(new Intent(FaCheGo1Activity.this,FaCheGoBuyActivity.class).putExtra("id",id).putExtra("carsetting",carsetting).putExtra("faCheHome",faCheHome));
                                }
                            }else {
                                startActivity(new Intent(FaCheGo1Activity.this,FaCheGoBuyActivity.class).putExtra("id",id).putExtra("carsetting",carsetting).putExtra("faCheHome",faCheHome));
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


        // Success of the lock request continues into the same buy screen, with the same extras as
        // the direct path.
        surnameViewModel.getCarIndexLockLnc().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable final Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {

                            startActivity(new Intent(FaCheGo1Activity.this,FaCheGoBuyActivity.class).putExtra("id",id).putExtra("carsetting",carsetting).putExtra("faCheHome",faCheHome));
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



    /**
     * Stores id and carsetting before sending the request, because the check and lock callbacks
     * read these fields later to build the buy intent.
     */
    @Override
    public void onItemClick(String id, FaCheCarSetting carsetting) {
        this.id = id;
        this.carsetting = carsetting;

        HashMap<String, Object> params = new HashMap<>();
        params.put("car_id", id);
        carIndexCheckBuy(params);
    }
}
