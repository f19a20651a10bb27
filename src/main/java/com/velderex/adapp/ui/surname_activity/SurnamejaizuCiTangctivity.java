/*
 * Shows a family ancestral hall: each time the screen resumes it requests hall data by id. The
 * observer then fills a vertical list of lamp-lighting records, a row of offering images and a
 * lit-lamp over worshiper count. The id comes from the launching intent or, if that is empty, from
 * the family profile cached in shared preferences. Two buttons open a product picker with either
 * lamp products or offerings and forward the chosen item to the payment screen. Arrow buttons step
 * the list through a tracked position, and a search button opens a text dialog.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.UchatEdittextDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameCemetery;
import com.velderex.adapp.model.surname.SurnameOblation;
import com.velderex.adapp.model.surname.SurnameOblationGist;
import com.velderex.adapp.model.surname.SurnameciTangData;
import com.velderex.adapp.model.surname.SurnameciTangMemberInfo;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameCiTangAdapter;
import com.velderex.adapp.ui.adapter.surname.SurNameJiNianAdapter;
import com.velderex.adapp.ui.dialog.CitangLiPin1Dialog;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnamejaizuCiTangctivity extends BaseActivity implements View.OnClickListener,
        SurNameJiNianAdapter.OnItemClickListener {
    private SurNameCiTangAdapter adapter;
    private UchatEdittextDialog uchatEdittextDialog;
    /**
     * Rows bound to the adapter, one inner list per row, refilled from memberInfo on every load.
     */
    private List<List<SurnameciTangMemberInfo>> list = new ArrayList<List<SurnameciTangMemberInfo>>();
    /**
     * A second copy of the same rows, refilled alongside list on every load but never handed to
     * the adapter.
     */
    private List<List<SurnameciTangMemberInfo>> listAll = new ArrayList<List<SurnameciTangMemberInfo>>();
    private TextView name_tv;
    private SurnameciTangData surnameciTangData;
    private LinearLayout gongpin_ll;
    private RecyclerView context_images;
    private TextView all_num_text;
    /**
     * Hall id from the launching intent; it may be null, in which case getPageData falls back to
     * the cached family id.
     */
    private String id;
    private JiazuHome jiazuHome;
    private SurnameViewModel surnameViewModel;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_jiazu_citang);
        // Read before initView, which uses it for the title. It is null when nothing is cached
        // under this key, and then the title text is left unset.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        id = getIntent().getStringExtra("id");
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes counts and records whenever the user
        // returns, for example after the payment screen.
        getPageData();
    }


    private void initView() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.left_left).setOnClickListener(this);
        findViewById(R.id.right_right).setOnClickListener(this);
        findViewById(R.id.search_key).setOnClickListener(this);
        findViewById(R.id.jibai_iv).setOnClickListener(this);
        findViewById(R.id.changming_iv).setOnClickListener(this);
        name_tv = findViewById(R.id.name_tv);
        if (jiazuHome!=null){
            name_tv.setText(jiazuHome.name+"祠堂");
        }
        context_images = findViewById(R.id.context_images);
        gongpin_ll = findViewById(R.id.gongpin_ll);
        all_num_text = findViewById(R.id.all_num_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        context_images.setLayoutManager(linearLayoutManager);
        adapter = new SurNameCiTangAdapter(this,list);
        context_images.setAdapter(adapter);
    }

    @Override
    public void onItemClick(SurnameCemetery surnameCemetery) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.changming_iv :
                // Lamp products go to the payment screen with the hall id as fid, as offerings do.
                if (surnameciTangData!=null&&surnameciTangData.lamp_products!=null){
                    CitangLiPin1Dialog customEditDialog = new CitangLiPin1Dialog();
                    customEditDialog.setListView(surnameciTangData.lamp_products);
                    customEditDialog.setInputDialogListener(new CitangLiPin1Dialog.InputDialogListener() {
                        @Override
                        public void onConfirmClicked(SurnameOblation oblation) {
                            startActivity(new Intent(SurnamejaizuCiTangctivity.this,SurnamePayCiTangLiPinActivity.class).putExtra("surnameOblation",oblation).putExtra("fid",getHallId()));
                        }
                    });
                    customEditDialog.show(getSupportFragmentManager(),null);
                }else {
                    ToastUtils.showToast("暂无数据");
                }
                break;
            case R.id.jibai_iv :
                if (surnameciTangData!=null&&surnameciTangData.oblation!=null){
                    CitangLiPin1Dialog customEditDialog = new CitangLiPin1Dialog();
                    customEditDialog.setListView(surnameciTangData.oblation);
                    customEditDialog.setInputDialogListener(new CitangLiPin1Dialog.InputDialogListener() {
                        @Override
                        public void onConfirmClicked(SurnameOblation oblation) {
                            // The hall id is the intent value, or the cached family id when the
                            // hall came from the cached profile.
                            startActivity(new Intent(SurnamejaizuCiTangctivity.this,SurnamePayCiTangLiPinActivity.class).putExtra("surnameOblation",oblation).putExtra("fid",getHallId()));
                        }
                    });
                    customEditDialog.show(getSupportFragmentManager(),null);
                }else {
                    ToastUtils.showToast("暂无数据");
                }
                break;
            case R.id.right_right:
                // Stepping right first lifts pos to at least 3 and then adds one. With 10 rows and
                // pos 0, pos becomes 4, and further taps go to 5, 6 and on up to 10. Once pos
                // equals the size, taps leave it unchanged.
                if (pos < list.size()){
                    if (pos<3){
                        pos = 3;
                    }
                    pos++;
                    context_images.smoothScrollToPosition(pos);
                }
                Log.e("TAG", "pos--->"+pos);
                break;
            case R.id.left_left:
                if (pos>0){
                    // When pos sits at the list size, it is pulled back by 3 before the decrement.
                    // With 10 rows and pos 10, pos becomes 7 and the scroll targets 6. From pos 4
                    // a tap goes to 3, and at 0 nothing happens.
                    if (list.size()==pos){
                        pos = pos-3;
                    }
                    pos--;
                    context_images.smoothScrollToPosition(pos);
                }
                Log.e("TAG", "pos--->"+pos);
                break;
            case R.id.search_key:
                // The dialog is built once and reused, so later taps reopen the same instance with
                // the same listener.
                if (uchatEdittextDialog == null) {
                    uchatEdittextDialog = new UchatEdittextDialog(SurnamejaizuCiTangctivity.this, new UchatEdittextDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(boolean confirm, String text) {
                            setListValue(text);
                        }
                    });
                }
                uchatEdittextDialog.show();
                break;
        }
    }

    /**
     * Scroll index shared by the left and right arrows; it is not reset when data reloads.
     */
    int pos = 0;
    private void setListValue(String value) {
    }

    private void getPageData() {
        HashMap<String, Object> params = new HashMap<>();
        // An explicit intent id wins. Without it the cached family id is used, and if neither
        // exists the request still goes out with no id.
        if (TextUtils.isEmpty(id)){
            if (jiazuHome!=null){
                params.put("id", jiazuHome.id);
            }
        }else {
            params.put("id", id);
        }
        mainCiTang(params);
    }
    private String getHallId() {
        if (TextUtils.isEmpty(id) && jiazuHome != null) {
            return jiazuHome.id;
        }
        return id;
    }
    private void mainCiTang(HashMap<String, Object> params) {
        surnameViewModel.mainCiTang(params);
    }
    private void setDataView(SurnameciTangData surnameciTangData) {
        this.surnameciTangData = surnameciTangData;
        // Both lists are cleared before the null check, so a null result leaves them empty.
        list.clear();
        listAll.clear();
        if (surnameciTangData!=null){
            // Shown as lit lamps over worshipers; for example, 12 lamps and 30 worshipers give "12
            // / 30".
            all_num_text.setText(surnameciTangData.bright_lamp_count+" / "+surnameciTangData.worshipers_count);
            /**
             * 点灯记录
             */
            if (surnameciTangData.memberInfo!=null){
                list.addAll(surnameciTangData.memberInfo);
                listAll.addAll(surnameciTangData.memberInfo);
            }
            // The adapter receives the refilled list, which is empty when memberInfo is absent.
            adapter.updateList(list);
            /**
             * 供品记录
             */
            if (surnameciTangData.tribute_list!=null){
                setDataViewGP(surnameciTangData.tribute_list);
            } else {
                gongpin_ll.removeAllViews();
            }
        }
    }

    private void setDataViewGP(List<SurnameOblationGist> tribute_list) {
        // Old offering views are removed first because this runs on every load and would otherwise
        // stack repeated images.
        gongpin_ll.removeAllViews();
        if (tribute_list!=null&&tribute_list.size()>0){
            for (SurnameOblationGist surnameOblationGist:tribute_list){
                // Each offering gets its own inflated item, whose image Glide loads by URL.
                View itemView = LayoutInflater.from(this).inflate(R.layout.activity_surname_lingyuan_lipin, null);
                ImageView lipin_item = itemView.findViewById(R.id.lipin_item);
                Glide.with(this).load(surnameOblationGist.image).into(lipin_item);
                gongpin_ll.addView(itemView);
            }
        }
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainCiTang().observe(this, new Observer<Resource<SurnameciTangData>>() {
            @Override
            public void onChanged(final Resource<SurnameciTangData> resource) {
                // SUCCESS closes the loading dialog and then fills the views only if data is
                // present. LOADING shows the dialog, and any other status closes it and toasts the
                // message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if(resource!=null&&resource.data!=null) {
                                setDataView(resource.data);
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
    }
}
