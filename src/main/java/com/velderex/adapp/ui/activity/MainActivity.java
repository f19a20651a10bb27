package com.velderex.adapp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velderex.adapp.R;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.ui.fragment.MainHomeFragment;
import com.velderex.adapp.ui.fragment.MainJiaPuFragment;
import com.velderex.adapp.ui.fragment.MainMeFragment;
import com.velderex.adapp.ui.fragment.MainRenWuFragment;
import com.velderex.adapp.ui.fragment.MainShopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a bottom bar of the five tabs (home, family, tasks, shop, me), each showing its
 * fragment.
 */
public class MainActivity extends BaseActivity {
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the tabs in the order of the bar
        // home
        addTab(R.id.tab_home, new MainHomeFragment());

        // family
        addTab(R.id.tab_jiapu, new MainJiaPuFragment());

        // tasks
        addTab(R.id.tab_renwu, new MainRenWuFragment());

        // shop
        addTab(R.id.tab_shop, new MainShopFragment());

        // me
        addTab(R.id.tab_me, new MainMeFragment());

        if (!fragments.isEmpty()) {
            selectTab(0);
        }
    }

    private void addTab(int tabId, Fragment fragment) {
        TextView tab = findViewById(tabId);
        final int index = tabs.size();
        tab.setVisibility(TextView.VISIBLE);
        tab.setOnClickListener(v -> selectTab(index));
        tabs.add(tab);
        fragments.add(fragment);
    }

    /** Shows the fragment of the tab at this index and marks its tab as chosen. */
    public void selectTab(int index) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragments.get(index))
                .commitNow();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
    }

    @Override
    public void clearAllFragmentExistBeforeCreate() {
    }
}
