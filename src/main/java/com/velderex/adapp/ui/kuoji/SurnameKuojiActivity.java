/*
 * Shows two tabs, "我的矿机" and "矿机商城", each backed by its own fragment in a ViewPager. The pager is
 * linked to a TabLayout whose labels come from the adapter's page titles.
 */
package com.velderex.adapp.ui.kuoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.fragment.kuangji.KuangJiFragment01;
import com.velderex.adapp.ui.fragment.kuangji.KuangJiFragment02;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 矿机
 */
public class SurnameKuojiActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels indexed by page position; entry i must describe fragmentList entry i.
     */
    private String[] strings=new String[]{"我的矿机","矿机商城"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_kuoji);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("矿机");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The order of adding here fixes the tab order and must match the strings array.
        fragmentList.add(new KuangJiFragment01());
        fragmentList.add(new KuangJiFragment02());
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter, taking each label from
        // getPageTitle, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Inner class so it can read the activity's fragmentList and strings directly; the count
     * follows fragmentList.size(), currently 2.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);

        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position ranges over 0 to getCount() - 1, so strings needs at least as many entries
            // as fragmentList.
            return strings[position];
        }
    }
    private void setDataView(List<SurnameServices> list) {

    }

    private void oninitViewModel() {

    }
}
