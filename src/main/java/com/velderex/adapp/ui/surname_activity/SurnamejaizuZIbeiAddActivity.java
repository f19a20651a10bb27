/*
 * Form for adding a new generation-name entry or editing an existing one. If the intent carries a
 * ZiBeiInfo under "object", the name and character count are prefilled and confirming sends an
 * update that includes the entry id; otherwise it sends an add. The minus and plus views adjust
 * the count kept in numm, and the confirm button validates the name and builds the request map.
 * When either request succeeds the screen toasts and finishes, and the list screen reloads in its
 * onResume.
 */
package com.velderex.adapp.ui.surname_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.ZiBeiInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 字辈添加编辑
 */
public class SurnamejaizuZIbeiAddActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Family tree id from the intent; sent as "fid" in both add and update requests.
     */
    private String id = "";
    private String name = "";
    private LinearLayout zibei_add;
    private TextView left_tv;
    private TextView num_tv;
    private TextView right_tv;
    private ClearWriteEditText zibei_name_ct;
    /**
     * Character count, 1 for a new entry; the minus button never goes below 1, and plus has no
     * upper limit.
     */
    private int numm = 1;
    private SurnameViewModel surnameViewModel;
    private ZiBeiInfo ziBeiInfo = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_zibei_add);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // Null when opened from the add button, which selects add mode when confirming.
        ziBeiInfo = (ZiBeiInfo) getIntent().getSerializableExtra("object");


        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        getTitleBar().setTitle("家谱树字辈表");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        left_tv = findViewById(R.id.left_tv);
        num_tv = findViewById(R.id.num_tv);
        right_tv = findViewById(R.id.right_tv);
        zibei_name_ct = findViewById(R.id.zibei_name_ct);
        if (ziBeiInfo != null) {
            zibei_name_ct.setText(ziBeiInfo.name);
            // Appending "" turns the int into text; setText(int) would treat the number as a
            // string resource id.
            num_tv.setText(ziBeiInfo.characters + "");
            numm = ziBeiInfo.characters;
        }

        left_tv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        findViewById(R.id.zibei_add_qd).setOnClickListener(this);
        findViewById(R.id.zibei_add_qx).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                //减
                if (numm > 1) {
                    numm -= 1;
                    num_tv.setText(numm + "");
                }

                break;
            case R.id.right_tv:
                //加
                numm += 1;
                num_tv.setText(numm + "");
                break;

            case R.id.zibei_add_qd:
                // This local name holds the typed text and hides the field of the same name inside
                // this case.
                String name = zibei_name_ct.getText().toString().trim();

                // 有传入的字辈则更新，否则添加
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                // Update carries the existing entry id plus the tree id as fid; add sends only
                // fid, name and characters.
                if (ziBeiInfo != null) {
                    map.put("id", ziBeiInfo.id);
                    map.put("fid", id);
                    map.put("name", name);
                    map.put("characters", numm);
                    mainZiBeiUpdate(map);
                } else {
                    map.put("fid", id);
                    map.put("name", name);
                    map.put("characters", numm);
                    mainZiBeiAdd(map);
                }
                break;
            case R.id.zibei_add_qx:
                finish();
                break;
        }
    }

    //字辈添加
    public void mainZiBeiAdd(HashMap<String, Object> map) {
        surnameViewModel.mainZiBeiAdd(map);
    }

    //字辈更新
    public void mainZiBeiUpdate(HashMap<String, Object> map) {
        surnameViewModel.mainZiBeiUpdate(map);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Both observers are registered in onCreate, before any button can send a request.
        surnameViewModel.getMainZiBeiAdd().observe(SurnamejaizuZIbeiAddActivity.this, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    ToastUtils.showToast("添加成功");
                    finish();
                } else if (listResource.status == Status.ERROR) {
                    showToast(listResource.msg);
                } else if (listResource.status == Status.LOADINGS) {
                    showToast(listResource.msg);
                }
            }
        });
        surnameViewModel.getMainZiBeiUpdate().observe(SurnamejaizuZIbeiAddActivity.this, new Observer<Resource<List<ZiBeiInfo>>>() {
            @Override
            public void onChanged(Resource<List<ZiBeiInfo>> listResource) {
                // Update success mirrors add: toast and finish back to the list.
                if (listResource.status == Status.SUCCESS) {
                    ToastUtils.showToast("更新成功");
                    finish();
                } else if (listResource.status == Status.ERROR) {
                    showToast(listResource.msg);
                } else if (listResource.status == Status.LOADINGS) {
                    showToast(listResource.msg);
                }
            }
        });

    }
}
