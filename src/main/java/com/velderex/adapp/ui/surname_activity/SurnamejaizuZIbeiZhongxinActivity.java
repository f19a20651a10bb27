/*
 * Shows a list of family entries for the zibei table centre and opens the detail screen for
 * whichever entry the user taps. onCreate finds the views, registers the LiveData observer, and
 * then triggers the load, so results flow from SurnameViewModel through the observer into
 * setDataView. setDataView builds one inflated row per ZiBeiJiazu inside cntext_ll. Each row's
 * click handler starts SurnamejaizuZIbeiActivity with that entry's id and name as extras.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.ZiBeiJiazu;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.List;

public class SurnamejaizuZIbeiZhongxinActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private TextView title_tv;
    private LinearLayout cntext_ll;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_surname_jiazu_zibei_zhongxin);
        initView();
        oninitViewModel();
        // This must run after oninitViewModel, which assigns surnameViewModel; called earlier it
        // would throw a NullPointerException. The observer is also in place before the request
        // starts, so the first result is not missed.
        mainFamilyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("家谱树字辈表中心");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        title_tv = findViewById(R.id.title_tv);
        cntext_ll = findViewById(R.id.cntext_ll);
    }


    /**
     * The container is cleared first, so each SUCCESS update replaces the rows instead of adding
     * to them. An empty list leaves the container blank.
     */
    private void setDataView(List<ZiBeiJiazu> list) {
        cntext_ll.removeAllViews();
        for (ZiBeiJiazu item : list){
            // The row is inflated with no parent, so the layout_ attributes on the item layout's
            // root view are not applied when it is added.
            View inflate = LayoutInflater.from(this).inflate(R.layout.activity_zibei_zx_item, null);
            TextView jiazu_name = inflate.findViewById(R.id.jiazu_name);
            jiazu_name.setText(item.name);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click listener captures its own loop item, so a row always opens the
                    // detail screen with its own id and name.
                    startActivity(
                            new Intent(SurnamejaizuZIbeiZhongxinActivity.this,SurnamejaizuZIbeiActivity.class)
                                    .putExtra("id",item.id)
                                    .putExtra("name",item.name)
                    );
                }
            });
            cntext_ll.addView(inflate);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {}
    }

    public void mainFamilyInfo() {
        surnameViewModel.mainZiBeiZhongxin();
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // The observer is tied to this activity's lifecycle. It receives updates only while the
        // activity is started and is removed when the activity is destroyed.
        surnameViewModel.getMainZiBeiZhongxin().observe(this, new Observer<Resource<List<ZiBeiJiazu>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiJiazu>> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    // A SUCCESS result with null data leaves the rows already on screen unchanged.
                    if (listResource.data != null) {
                        setDataView(listResource.data);
                    }
                } else if (listResource.status == Status.ERROR) {
                    showToast(listResource.msg);
                } else if (listResource.status == Status.LOADINGS) {
                    // A loading state also shows its msg as a toast, just as an error does.
                    showToast(listResource.msg);
                }
            }
        });
    }
}
