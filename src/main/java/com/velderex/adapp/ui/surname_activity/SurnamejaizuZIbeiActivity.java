/*
 * Lists the generation-name entries (ZiBeiInfo) of one family tree, each row offering edit and
 * delete. onResume requests the list on every resume, so returning from the add or edit screen
 * reloads it. Both the list response and the delete response carry the full current list and feed
 * setDataView, which rebuilds every row and the count in the header. The add and edit screens
 * receive this tree's id and name.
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
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.ZiBeiInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 家谱字辈列表
 */
public class SurnamejaizuZIbeiActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Family tree id from the intent; sent as "id" when listing and passed to the add screen,
     * which sends it as "fid".
     */
    private String id = "";
    private String name = "";
    private LinearLayout zibei_add;
    private TextView title_tv;
    private LinearLayout cntext_ll;
    private SurnameViewModel surnameViewModel;
    private JiazuHome jiazuHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_zibei);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initView();
        oninitViewModel();
        // Placeholder header showing zero until the first list response arrives.
        title_tv.setText("家谱：" + name + " ，字辈 0");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so surnameViewModel is already set; it refetches each time the
        // screen returns to the foreground.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mainFamilyInfo(map);

    }

    //显示字辈列表，每项可编辑或删除
    private void setDataView(List<ZiBeiInfo> ziBeiInfo) {
        // Clearing first keeps repeated responses from stacking duplicate rows; an empty list
        // leaves no rows and a count of 0.
        cntext_ll.removeAllViews();
        title_tv.setText("家谱：" + name + " ，字辈 " + ziBeiInfo.size() + " 个");
        for (ZiBeiInfo ziBeiInfo1 : ziBeiInfo) {
            View view = LayoutInflater.from(SurnamejaizuZIbeiActivity.this).inflate(R.layout.activity_zibei_item, null);
            TextView shanchu_tv = view.findViewById(R.id.shanchu_tv);
            TextView bianji_tv = view.findViewById(R.id.bianji_tv);
            TextView name_tv = view.findViewById(R.id.name_tv);
            name_tv.setText(ziBeiInfo1.name);
            bianji_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the entry as "object" makes the add screen prefill it and send an
                    // update instead of an add.
                    startActivity(new Intent(SurnamejaizuZIbeiActivity.this, SurnamejaizuZIbeiAddActivity.class).putExtra("id", id).putExtra("name", name).putExtra("object", ziBeiInfo1));
                }
            });
            shanchu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by entry id and its own fid; the response list redraws the rows,
                    // with no confirmation step.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", ziBeiInfo1.id);
                    map.put("fid", ziBeiInfo1.fid);
                    mainZiBeiDel(map);
                }
            });
            cntext_ll.addView(view);
        }
    }


    private void initView() {
        getTitleBar().setTitle("家谱树字辈表");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        zibei_add = findViewById(R.id.zibei_add);
        title_tv = findViewById(R.id.title_tv);
        cntext_ll = findViewById(R.id.cntext_ll);
        zibei_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zibei_add:
                startActivity(new Intent(this, SurnamejaizuZIbeiAddActivity.class).putExtra("id", id).putExtra("name", name));
                break;
        }
    }

    /**
     * Requests the list for the given id; the result comes back through the getMainZiBeiInfo
     * observer.
     */
    public void mainFamilyInfo(HashMap<String, Object> map) {
        surnameViewModel.mainZiBeiInfo(map);
    }

    //字辈删除
    public void mainZiBeiDel(HashMap<String, Object> map) {
        surnameViewModel.mainZiBeiDel(map);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainZiBeiInfo().observe(SurnamejaizuZIbeiActivity.this, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> listResource) {
                // SUCCESS with null data leaves the rows unchanged; ERROR and LOADINGS both toast
                // msg; any other status is ignored.
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.data != null) {
                        setDataView(listResource.data);
                    }
                } else if (listResource.status == Status.ERROR) {
                    showToast(listResource.msg);
                } else if (listResource.status == Status.LOADINGS) {
                    showToast(listResource.msg);
                }
            }
        });
        surnameViewModel.getMainZiBeiDel().observe(SurnamejaizuZIbeiActivity.this, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> listResource) {
                // A successful delete toasts and redraws from the list returned with the response,
                // with no extra request.
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.data != null) {
                        ToastUtils.showToast("删除成功");
                        setDataView(listResource.data);
                    }
                } else if (listResource.status == Status.ERROR) {
                    showToast(listResource.msg);
                } else if (listResource.status == Status.LOADINGS) {
                    showToast(listResource.msg);
                }
            }
        });

    }
}
