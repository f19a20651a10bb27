/*
 * Trading hall screen with two tabs, "买入挂单" and "卖出挂单", each a fragment in a ViewPager linked to a
 * TabLayout. A plus button on the right of the title bar opens a popup window. The popup's
 * callback code picks which activity to start: 1 opens SurnameNeiPanMairuActivity and 2 opens
 * SurnameNeiPanMaichuActivity.
 */
package com.velderex.adapp.ui.kuoji;

import android.content.Intent;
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
import com.velderex.adapp.ui.dialog.UserDetailMorePopWindow;
import com.velderex.adapp.ui.fragment.kuangji.NeiPanFragment01;
import com.velderex.adapp.ui.fragment.kuangji.NeiPanFragment02;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 内盘交易大厅
 */
public class SurnameNeiPanActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels indexed by page position; they must follow the fragment order in initView.
     */
    private String[] strings=new String[]{"买入挂单","卖出挂单"};
    /**
     * Created in initView and reused for every tap on the title-bar button.
     */
    private UserDetailMorePopWindow userDetailMorePopWindow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_neipan);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("内盘交易大厅");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().getBtnRight().setImageDrawable(getResources().getDrawable(R.drawable.xsl_jiahao));
        // The click handler uses userDetailMorePopWindow, which is assigned a few lines below.
        // Clicks can only arrive after initView returns, so by then the field is set.
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDetailMorePopWindow.showPopupWindow(v);
            }
        });
        userDetailMorePopWindow = new UserDetailMorePopWindow(SurnameNeiPanActivity.this, new UserDetailMorePopWindow.OnPopWindowItemClickListener() {
            @Override
            public void onClickedBlackList(int canAddOrCheck) {
                // Any code other than 1 or 2 is ignored and nothing is opened.
                if (canAddOrCheck == 1) {
                    //买入挂单
                    startActivity(new Intent(SurnameNeiPanActivity.this,SurnameNeiPanMairuActivity.class));
                } else if (canAddOrCheck == 2) {
                    //卖出挂单
                    startActivity(new Intent(SurnameNeiPanActivity.this,SurnameNeiPanMaichuActivity.class));
                }
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The order of adding fixes the tab order and must stay aligned with the strings array.
        fragmentList.add(new NeiPanFragment01());
        fragmentList.add(new NeiPanFragment02());
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Builds the tabs from the adapter already set on the pager, using getPageTitle for each
        // label.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    /**
     * Inner class so it can read fragmentList and strings from the activity. getCount follows
     * fragmentList.size(), which is 2 here.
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
            // Position runs from 0 to getCount() - 1, so strings needs an entry for every
            // fragment.
            return strings[position];
        }
    }
    private void setDataView(List<SurnameServices> list) {

    }

    private void oninitViewModel() {

    }
}
