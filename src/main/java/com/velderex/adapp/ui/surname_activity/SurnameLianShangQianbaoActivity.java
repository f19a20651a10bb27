/*
 * Shows balances and a three-tab transaction list, choosing which balance fields are visible from
 * the int "type" extra. Cached user info from shared preferences fills the first numbers at once.
 * Every onResume then requests fresh data from the shared SurnameViewModel, whose observer
 * overwrites the numbers and keeps the response for the three transfer buttons. Those buttons do
 * nothing until that first response arrives, then pass its values on to the transfer screens. The
 * tabs are three fragments built once with the same type and titled from strings.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.surname.SurnameLianXiaQianBaoData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.fragment.surname.HunterqianbaoFragment01;
import com.velderex.adapp.ui.fragment.surname.HunterqianbaoFragment02;
import com.velderex.adapp.ui.fragment.surname.HunterqianbaoFragment03;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameLianShangQianbaoActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;

    private TextView lnc_num_tv;
    private TextView snt_num_tv;
    private TextView snt_num_tv1;
    private TextView snt_num_tv2;
    private TextView lnc_num_help;
    private TextView snt_num_help;
    private TextView snt_num_help1;
    private TextView snt_num_help2;
    /**
     * Null until the first response with data arrives; onClick ignores every button while it is
     * null.
     */
    private SurnameLianXiaQianBaoData surnameLianXiaQianBaoData;
    private SurnameUserInfo surnameUserInfo;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles by position. This must stay as long as fragmentList, because getPageTitle indexes
     * it directly.
     */
    private String[] strings = new String[]{"全部", "收入", "支出"};
    /**
     * Defaults to 0 when the extra is absent. Only 1 selects the first layout branch; any other
     * value, for example 2, takes the else branch.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_lianshang_qianbao);
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        type = getIntent().getIntExtra("type", 0);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("链下钱包");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        snt_num_help = findViewById(R.id.snt_num_help);
        lnc_num_help = findViewById(R.id.lnc_num_help);
        lnc_num_tv = findViewById(R.id.lnc_num_tv);
        snt_num_tv = findViewById(R.id.snt_num_tv);
        snt_num_tv1 = findViewById(R.id.snt_num_tv1);
        snt_num_tv2 = findViewById(R.id.snt_num_tv2);
        snt_num_help1 = findViewById(R.id.snt_num_help1);
        snt_num_help2 = findViewById(R.id.snt_num_help2);

        // Cached values shown before the network answer arrives. The observer later replaces them
        // with the response's LNC and SNT_COUNT.
        if (surnameUserInfo != null) {
            lnc_num_tv.setText(surnameUserInfo.money);
            snt_num_tv.setText(surnameUserInfo.score);
        }

        // Only visibility differs between the two modes; the observer still fills every view,
        // hidden or not.
        if (type == 1) {
            snt_num_tv.setVisibility(View.GONE);
            snt_num_help.setVisibility(View.GONE);
            snt_num_tv1.setVisibility(View.GONE);
            snt_num_tv2.setVisibility(View.GONE);
            snt_num_help1.setVisibility(View.GONE);
            snt_num_help2.setVisibility(View.GONE);
        } else {
            lnc_num_tv.setVisibility(View.GONE);
            lnc_num_help.setVisibility(View.GONE);
            snt_num_tv1.setVisibility(View.VISIBLE);
            snt_num_tv2.setVisibility(View.VISIBLE);
            snt_num_help1.setVisibility(View.VISIBLE);
            snt_num_help2.setVisibility(View.VISIBLE);

        }
        findViewById(R.id.zhuanzhang_tv).setOnClickListener(this);
        findViewById(R.id.zhuanzhang_tv2).setOnClickListener(this);
        findViewById(R.id.zhuanzhang_tv3).setOnClickListener(this);

        // The order here is the tab order and matches strings, and every fragment receives the
        // same type.
        fragmentList.add(new HunterqianbaoFragment01(type));
        fragmentList.add(new HunterqianbaoFragment02(type));
        fragmentList.add(new HunterqianbaoFragment03(type));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // MyAdapter reads the outer fragmentList and strings, so both must be filled before
        // setAdapter. setupWithViewPager then builds the tabs from getCount and getPageTitle.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the first response are dropped silently, since every target
        // screen needs values from it.
        if (surnameLianXiaQianBaoData != null) {
            switch (v.getId()) {
                case R.id.zhuanzhang_tv:
                    // The first screen receives only lnc and snt. The other two also get kgf,
                    // service_fee under "serc", and type.
                    startActivity(new Intent(SurnameLianShangQianbaoActivity.this, SurnameLianShangQianbaoZhuanZhangActivity.class).putExtra("lnc", surnameLianXiaQianBaoData.LNC).putExtra("snt", surnameLianXiaQianBaoData.SNT));
                    break;
                case R.id.zhuanzhang_tv2:
                    startActivity(new Intent(SurnameLianShangQianbaoActivity.this, SurnameLianShangQianbaoZhuanZhang2Activity.class).putExtra("lnc", surnameLianXiaQianBaoData.LNC).putExtra("snt", surnameLianXiaQianBaoData.SNT).putExtra("kgf", surnameLianXiaQianBaoData.kgf).putExtra("serc", surnameLianXiaQianBaoData.service_fee).putExtra("type", type));
                    break;
                case R.id.zhuanzhang_tv3:
                    startActivity(new Intent(SurnameLianShangQianbaoActivity.this, SurnameLianShangQianbaoZhuanZhang3Activity.class).putExtra("lnc", surnameLianXiaQianBaoData.LNC).putExtra("snt", surnameLianXiaQianBaoData.SNT).putExtra("kgf", surnameLianXiaQianBaoData.kgf).putExtra("serc", surnameLianXiaQianBaoData.service_fee).putExtra("type", type));
                    break;
            }
        }
    }

    /**
     * Always requests page 1 with pay_type "0" and transaction_type 0, so each resume refetches
     * the same first page. pay_type is sent as a String, while the other two are Integers.
     */
    private void getPageData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_type", "0");
        params.put("page", 1);
        params.put("transaction_type", 0);
        mainOfflineWallet(params);
    }

    private void mainOfflineWallet(HashMap<String, Object> params) {
        surnameViewModel.mainOfflineWallet(params);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getMainOfflineWallet().observe(this, new Observer<Resource<SurnameLianXiaQianBaoData>>() {
            @Override
            public void onChanged(Resource<SurnameLianXiaQianBaoData> resource) {

                // Any emission whose data is null is ignored whatever its status, so the cached or
                // earlier values stay on screen.
                if (resource.data != null) {
                    surnameLianXiaQianBaoData = resource.data;
                    lnc_num_tv.setText(resource.data.LNC);
                    snt_num_tv.setText(resource.data.SNT_COUNT);

                    // Both labels get a fixed prefix before the raw value; for example, an SNT of
                    // 12.5 is shown as 可用余额 12.5.
                    snt_num_tv1.setText("可用余额 " + resource.data.SNT);
                    snt_num_tv2.setText("锁仓余额 " + resource.data.LOCK_SNT);
                }
            }
        });

    }

    /**
     * A non-static inner class, so it can read the activity's fragmentList and strings.
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for positions that have none yet.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }
    }
}
