/*
 * Shows the committee of one family record and lets the user change member roles, remove members,
 * open the family tree page and share an invite. The record arrives as the "object" intent extra.
 * Its id keys the committee request sent through SurnameViewModel. Three LiveData observers
 * (committee list, power change, removal) all pass successful non-null data to setDataView.
 * setDataView caches it in surnameZpXsData and rebuilds the five role sections, so every server
 * reply redraws the whole screen. oninitViewModel must run before any request method, because
 * those methods call through surnameViewModel, which it assigns.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SelectBottom2Dialog;
import com.velderex.adapp.customizedialog.ShareBottomDialog;
import com.velderex.adapp.customizedialog.SurnameXiuShanDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.model.surname.SurnameZpXs;
import com.velderex.adapp.model.surname.SurnameZpXsData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.List;

/**
 * 族谱修缮委员会
 */
public class SurnameXiuShanActivity extends TitleBaseActivity implements View.OnClickListener, SurnameXiuShanDialog.OnDialogClickListener {
    /**
     * The family record from the intent. Its id is sent as "id" when loading the committee and as
     * "zid" in every power or removal request.
     */
    private JiazuHome jiazuHome;
    private LinearLayout cntext_ll;
    private SelectableRoundedImageView create_header;
    private TextView title_tv;
    private TextView jiazu_title_ll;
    private TextView create_tv;
    private SurnameViewModel surnameViewModel;
    /**
     * Created on the first tap of the submit button and reused after that; this activity is passed
     * as its click listener.
     */
    private SurnameXiuShanDialog surnameXiuShanDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_xiushan_weiyuanhui);
        // Read before initView so the header can show the family name and content.
        jiazuHome = (JiazuHome) getIntent().getSerializableExtra("object");
        initView();
        // Must come before the request on the next lines, since mainClanFamilyCommitee calls
        // through surnameViewModel, which is assigned here.
        oninitViewModel();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", jiazuHome.id);
        mainClanFamilyCommitee(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        getTitleBar().setTitle("族谱修缮委员会");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        create_header = findViewById(R.id.create_header);
        create_tv=findViewById(R.id.create_tv);
        title_tv = findViewById(R.id.title_tv);
        cntext_ll = findViewById(R.id.cntext_ll);
        jiazu_title_ll = findViewById(R.id.jiazu_title_ll);
        findViewById(R.id.jiaushu_ll).setOnClickListener(this);
        findViewById(R.id.tijiao_jianjie).setOnClickListener(this);
        if (jiazuHome != null) {
            jiazu_title_ll.setText(jiazuHome.name);
            title_tv.setText(jiazuHome.content);
        }
    }


    /**
     * Builds one role section: a heading row with familyName and one child row per member,
     * appended to cntext_ll. The order of calls therefore sets the order on screen. A null or
     * empty list still adds the heading, with no rows under it.
     */
    private void addContextView(String familyName, List<SurnameZpXs> list) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.activity_surname_xiushan_weiyuanhui_item01, null);
        TextView item_menu_tv = view1.findViewById(R.id.item_menu_tv);
        item_menu_tv.setText(familyName);
        LinearLayout item_cntext_ll = view1.findViewById(R.id.item_cntext_ll);
        item_cntext_ll.removeAllViews();
        if (list != null && list.size() > 0) {
            for (SurnameZpXs surnameZpXs : list) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_surname_xiushan_weiyuanhui_item02, null);
                SelectableRoundedImageView iv_me_header = view.findViewById(R.id.iv_me_header);
                TextView item_menu_tv1 = view.findViewById(R.id.item_menu_tv);
                TextView jiazu_title_ll = view.findViewById(R.id.jiazu_title_ll);
                item_menu_tv1.setText(surnameZpXs.username);
                // A null or empty avatar falls back to the bundled male avatar; otherwise the
                // avatar is loaded as a URL.
                if (TextUtils.isEmpty(surnameZpXs.avatar)) {
                    Glide.with(this).load(R.mipmap.ic_male_avatar).into(iv_me_header);
                } else {
                    Glide.with(this).load(surnameZpXs.avatar).into(iv_me_header);
                }
                // Each row captures its own member's id, which becomes the "id" of any power
                // change or removal chosen in the bottom dialog.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectBottomDialog(surnameZpXs.id);
                    }
                });
                item_cntext_ll.addView(view);
            }
        }
        cntext_ll.addView(view1);

    }


    /**
     * 数据添加
     *
     * @param data
     */
    private void setDataView(SurnameZpXsData data) {
        // Cached before redrawing because onClick, onDialogClick and showShare read it. Until the
        // first successful load, the submit button and share do nothing.
        this.surnameZpXsData = data;
        // Clears every section first, so a reply to a power change or removal replaces the screen
        // rather than adding a second copy of it.
        cntext_ll.removeAllViews();
        if (data != null) {
            create_tv.setText(data.create_user_username);
            Glide.with(this).load(data.create_user_avatar).into(create_header);
            // Headings use the server's counts, not the list sizes. For example, hz_count 3 gives
            // "会长（共3人）" even if hz_list holds a different number of rows.
            addContextView("会长（共"+data.hz_count+"人）", data.hz_list);
            addContextView("秘书长（共"+data.msz_count+"人）", data.msz_list);
            addContextView("常委（共"+data.cw_count+"人）", data.cw_list);
            addContextView("委员（共"+data.wy_count+"人）", data.wy_list);
            addContextView("访客（共"+data.fk_count+"人）", data.fk_list);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jiaushu_ll://家谱数
                if (jiazuHome != null) {
                    // Appends the stored user's token with "&", so jia_pu_url is expected to
                    // already carry a query. For example, "…?id=5" becomes "…?id=5&token=T".
                    toWeb("我的族谱", jiazuHome.jia_pu_url+"&token="+SharedPreferenceUtil.getObject("user",SurnameUserInfo.class).token);
                }
                break;
            case R.id.tijiao_jianjie://提交简介
                if (surnameXiuShanDialog == null)
                    surnameXiuShanDialog = new SurnameXiuShanDialog(this, this);

                // The invite code comes from the cached committee data, so the dialog only appears
                // after a successful load.
                if (surnameZpXsData != null) {
                    surnameXiuShanDialog.show(surnameZpXsData.invite_code);
                }

                break;
        }
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * Only starts the request; the result reaches the first observer in oninitViewModel.
     */
    public void mainClanFamilyCommitee(HashMap<String, Object> params) {
        surnameViewModel.mainClanFamilyCommitee(params);
    }

    /**
     * Result arrives through the power-change observer, which redraws with the returned committee
     * data.
     */
    public void mainClanFamilyUpdatePower(HashMap<String, Object> params) {
        surnameViewModel.mainClanFamilyUpdatePower(params);
    }

    /**
     * Result arrives through the removal observer, which also redraws with the returned committee
     * data.
     */
    public void mainClanFamilyUpdatePowerDel(HashMap<String, Object> params) {
        surnameViewModel.mainClanFamilyUpdatePowerDel(params);
    }

    /**
     * All three observers handle results the same way. Success with data redraws the screen, while
     * success with null data is ignored. The ERROR and LOADINGS statuses show msg as a toast.
     */
    protected void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        //委员会列表
        surnameViewModel.getMainClanFamilyCommitee().observe(this, new Observer<Resource<SurnameZpXsData>>() {
            @Override
            public void onChanged(Resource<SurnameZpXsData> listResource) {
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
        //设置成员权限
        surnameViewModel.getMainClanFamilyUpdatePower().observe(this, new Observer<Resource<SurnameZpXsData>>() {
            @Override
            public void onChanged(Resource<SurnameZpXsData> listResource) {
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
        //删除成员
        surnameViewModel.getMainClanFamilyUpdatePowerDel().observe(this, new Observer<Resource<SurnameZpXsData>>() {
            @Override
            public void onChanged(Resource<SurnameZpXsData> listResource) {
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

    }

    private SurnameZpXsData surnameZpXsData;

    @Override
    public void onDialogClick(boolean isConfirm) {
        if (isConfirm) {
            if (surnameZpXsData != null) {
                showSelectPictureDialog();
            }
        }
    }

    /**
     * 底部弹框分享
     */
    private void showSelectPictureDialog() {
        ShareBottomDialog.Builder builder = new ShareBottomDialog.Builder();
        builder.setOnSelectPictureListener(new ShareBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int index) {
                // Index 1 shares to WeChat; every other index shares to QQ.
                if (index == 1) {
                    showShare(Wechat.NAME);
                } else {
                    showShare(QQ.NAME);
                }
            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    /**
     * 分享链接
     */
    private void showShare(String platform) {
        // The platform is always Wechat.NAME or QQ.NAME here, since showSelectPictureDialog is the
        // only caller.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // Title, text, image and both links come from the cached committee data. Nothing is shown
        // if that data has not loaded.
        if (surnameZpXsData != null) {
            //分享标题
            oks.setTitle(surnameZpXsData.share_title);
            //分享链接
            oks.setTitleUrl(surnameZpXsData.share_url);
            //内容
            oks.setText(surnameZpXsData.share_desc);
            //分享图片
            oks.setImageUrl(surnameZpXsData.share_img);
            //分享网址
            oks.setUrl(surnameZpXsData.share_url);
            //显示选择面板
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * 底部弹框
     */
    private void selectBottomDialog(String id) {
        SelectBottom2Dialog.Builder builder = new SelectBottom2Dialog.Builder();
        builder.setOnSelectPictureListener(new SelectBottom2Dialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int index) {
                // Index 6 sends a removal with the member id and family id. Any other index is
                // sent unchanged as "power". For example, index 2 gives {id, zid, power: 2}.
                if (index == 6) {// 删除
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    params.put("zid", jiazuHome.id);
                    mainClanFamilyUpdatePowerDel(params);
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    params.put("zid", jiazuHome.id);
                    params.put("power", index);
                    mainClanFamilyUpdatePower(params);
                }


            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

}
