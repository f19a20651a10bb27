/*
 * Home screen of one family. It shows the cached JiazuHome header, requests that family's member
 * list, and routes taps to the member, memorial, rename, invite and web family-tree screens.
 * onCreate reads the record under "jiazu_conf" first, because both initView and the request map
 * use it. It then wires the views, attaches the view model observer and requests members with
 * {"id": id}. Each successful result fills the member count and up to five member rows; errors
 * show a toast.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameFamilyMember;
import com.velderex.adapp.model.surname.SurnameFamilyMemberData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.MyZuRenActivity;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.List;

public class SurnameJiazuHomeActivity extends TitleBaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_create_jiazu_home);
        // Loaded before initView so the header can be filled there. Unlike the other screens, this
        // one reads the cache only here, never in onResume.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        initView();
        oninitViewModel();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", jiazuHome.id);
        // Issued after oninitViewModel, which assigns the surnameViewModel this call uses.
        mainCreateFamilyHome(map);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {

        getTitleBar().setTitle("");
        jiazu_member_num = findViewById(R.id.jiazu_member_num);
        context_ll = findViewById(R.id.context_ll);
        jiazu_touxiang_sv = findViewById(R.id.jiazu_touxiang_sv);
        jiazu_name_tv = findViewById(R.id.jiazu_name_tv);
        jiazu_no = findViewById(R.id.jiazu_no);
        jiazu_idcard = findViewById(R.id.jiazu_idcard);
        findViewById(R.id.zupu_iv).setOnClickListener(this);
        findViewById(R.id.yaoqing_ll).setOnClickListener(this);
        findViewById(R.id.jiazu_jinian_ll).setOnClickListener(this);
        findViewById(R.id.jiazu_name_tv).setOnClickListener(this);
        findViewById(R.id.context_ll).setOnClickListener(this);
        findViewById(R.id.zuren_ll).setOnClickListener(this);

        // The header comes from the cached record: the id is shown as text, and Glide loads the
        // thumbnail into the rounded image view.
        if (jiazuHome != null) {
            jiazu_no.setText(jiazuHome.id);
            jiazu_name_tv.setText(jiazuHome.name);
            jiazu_idcard.setText("地址：" + jiazuHome.china_address);
            Glide.with(this).load(jiazuHome.thumbnail_image).into(jiazu_touxiang_sv);
        }

    }

    private LinearLayout context_ll;
    private TextView jiazu_no;
    private TextView jiazu_member_num;
    private TextView jiazu_name_tv;
    private TextView jiazu_idcard;
    private SelectableRoundedImageView jiazu_touxiang_sv;
    private JiazuHome jiazuHome;

    /**
     * Rebuilds the member strip: it removes earlier rows, then adds one inflated row per member
     * for at most the first five. With 3 members three rows are added; with 8, only indexes 0 to 4
     * appear, while the count label still shows the server's total. A null list leaves the strip
     * empty.
     */
    private void setContextView(List<SurnameFamilyMember> data) {
        context_ll.removeAllViews();

        if (data != null) {
            if (data.size() < 5) {
                for (int i = 0; i < data.size(); i++) {
                    SurnameFamilyMember familyMember = data.get(i);
                    // Inflated with a null parent, so the row root's layout attributes are not
                    // applied against context_ll.
                    View view = LayoutInflater.from(SurnameJiazuHomeActivity.this).inflate(R.layout.activity_surname_member_i, null);
                    SelectableRoundedImageView jiazu_touxiang_sv = view.findViewById(R.id.jiazu_touxiang_sv);
                    TextView lipin_name = view.findViewById(R.id.lipin_name);
                    Glide.with(this).load(familyMember.memberImg).into(jiazu_touxiang_sv);
                    lipin_name.setText(familyMember.memberName);
                    context_ll.addView(view);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    SurnameFamilyMember familyMember = data.get(i);

                    View view = LayoutInflater.from(SurnameJiazuHomeActivity.this).inflate(R.layout.activity_surname_member_i, null);
                    SelectableRoundedImageView jiazu_touxiang_sv = view.findViewById(R.id.jiazu_touxiang_sv);
                    TextView lipin_name = view.findViewById(R.id.lipin_name);
                    Glide.with(this).load(familyMember.memberImg).into(jiazu_touxiang_sv);
                    lipin_name.setText(familyMember.memberName);
                    context_ll.addView(view);
                }
            }

        }
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private SurnameViewModel surnameViewModel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//            族谱主页点击成员
            case R.id.context_ll:
            case R.id.zuren_ll:
                startActivity(new Intent(this, MyZuRenActivity.class));
                break;
//            族谱主页家族纪念
            case R.id.jiazu_jinian_ll:
                if (jiazuHome != null) {
                    startActivity(new Intent(this, SurnamejaizuJiNianctivity.class));
                }
                break;
//            族谱主页家族名称
            case R.id.jiazu_name_tv:
                startActivity(new Intent(this, SurnameUpdateJiaZuActivity.class));
                // This screen closes after opening the update screen, so back does not return to
                // it.
                finish();
                break;
//            族谱主页邀请他人
            case R.id.yaoqing_ll:
                startActivity(new Intent(this, SurnameYaoQingActivity.class));
                break;
//            族谱主页家谱链接
            case R.id.zupu_iv:
                if (jiazuHome != null) {
                    // Opens the web family tree with the token of the user object cached under
                    // "user", joined to the stored URL as "&token=".
                    toWeb("我的家谱", jiazuHome.jia_pu_url + "&token=" + SharedPreferenceUtil.getObject("user", SurnameUserInfo.class).token);
                }
                break;
        }
    }

    /**
     * Despite its name, this requests the member list through mainFamilyMember, with a map holding
     * only the family id.
     */
    public void mainCreateFamilyHome(HashMap<String, Object> map) {
        surnameViewModel.mainFamilyMember(map);
    }

    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Each successful result with data replaces the count label and the strip, and success
        // with null data changes nothing. Statuses other than SUCCESS and ERROR are ignored here.
        surnameViewModel.getMainFamilyMember().observe(this, new Observer<Resource<SurnameFamilyMemberData>>() {
            @Override
            public void onChanged(Resource<SurnameFamilyMemberData> result) {
                if (result.status == Status.SUCCESS) {
                    if (result.data != null) {
                        jiazu_member_num.setText("家族成员（" + result.data.total + "）");
                        //                设置族谱成员
                        setContextView(result.data.data);
                    }
                } else if (result.status == Status.ERROR) {
                    showToast(result.msg);
                }
            }
        });
    }
}
