/*
 * Shows a family member's profile: name, birthday, a sex icon, avatar and profile text. From the
 * title bar menu the user can edit the member, edit the biography or delete the member. The
 * "family" extra supplies the ids for the member-info request. That request is sent on every
 * onResume, so the screen refetches after returning from the edit screens. The observers
 * registered in oninitViewModel fill the views and cache the loaded SurnameMemberInfo, and both
 * the menu and deletion depend on that cache. A successful delete closes the screen.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SelectMemberInfoDialog;
import com.velderex.adapp.familytree.model.FamilyBean;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.SurnameMemberInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameOtherUserInfoActivity extends TitleBaseActivity implements View.OnClickListener {

    private TextView cntextd;
    private TextView name_tv, date_tv;
    private ImageView sex_iv;
    private SelectableRoundedImageView iv_me_header;
    /**
     * Null until the first successful member-info response. The menu button and mainMemberDel do
     * nothing while it is null.
     */
    private SurnameMemberInfo surnameMemberInfo;
    private FamilyBean family;
    private JiazuHome jiazuHome;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_other_info);

        // Precondition: the "family" extra must be present, because onResume dereferences family
        // with no null check.
        family = (FamilyBean) getIntent().getSerializableExtra("family");
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);

        initView();
        // Observers are registered here in onCreate, before the first onResume sends the request
        // that uses surnameViewModel.
        oninitViewModel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is rebuilt from family on every resume, so changes made in
        // SurnameUpdatePeopleActivity or SurnameMemberInfoJianjieActivity show up when the user
        // returns.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fid", family.getFamilyId());
        params.put("id", family.getMemberId());
        params.put("family_type", family.getCall());
        mainMemberInfo(params);
    }

    private void initView() {
        getTitleBar().setTitle("生平简介");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        getTitleBar().getBtnRight().setImageDrawable(getResources().getDrawable(R.mipmap.right_more_info));
        getTitleBar().setOnBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu opens only once member data has loaded, so every option acts on a real
                // id and fid.
                if (surnameMemberInfo != null) {
                    selectBottomDialog(surnameMemberInfo);
                }
            }
        });
        name_tv = findViewById(R.id.name_tv);
        date_tv = findViewById(R.id.date_tv);
        iv_me_header = findViewById(R.id.iv_me_header);
        sex_iv = findViewById(R.id.sex_iv);
        cntextd = findViewById(R.id.cntextd);

    }
    private void setDataView(SurnameMemberInfo surnameMemberInfo) {
        if (surnameMemberInfo != null) {
            // Caching the member here is what enables the title-bar menu and deletion.
            this.surnameMemberInfo = surnameMemberInfo;
            name_tv.setText(surnameMemberInfo.name);
            date_tv.setText(surnameMemberInfo.birthday);
            // Only sex == 1 picks the nan_iv icon. Null or any other value falls through to nv_iv.
            if (surnameMemberInfo.sex != null && surnameMemberInfo.sex == 1) {
                sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.nan_iv));
            } else {
                sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.nv_iv));
            }
            // Glide loads the avatar URL only when it is non-empty; otherwise the default avatar
            // resource is shown.
            if (!TextUtils.isEmpty(surnameMemberInfo.avatar)) {
                Glide.with(SurnameOtherUserInfoActivity.this)
                        .load(surnameMemberInfo.avatar)
                        .into(iv_me_header);
            } else {
                iv_me_header.setImageResource(R.mipmap.morentouxiang_iv);
            }
            cntextd.setText(surnameMemberInfo.profile);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void mainMemberInfo(HashMap<String, Object> params) {
        surnameViewModel.mainMemberInfo(params);
    }

    /**
     * Deletion uses the loaded member's own id and fid, not the values from family. Without loaded
     * data, no request is sent.
     */
    private void mainMemberDel() {
        HashMap<String, Object> params = new HashMap<>();
        if (surnameMemberInfo != null) {
            params.put("id", surnameMemberInfo.id);
            params.put("fid", surnameMemberInfo.fid);
            surnameViewModel.mainMemberDel(params);
        }
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainMemberInfo().observe(this, new Observer<Resource<SurnameMemberInfo>>() {
            @Override
            public void onChanged(Resource<SurnameMemberInfo> surnameMemberInfoResource) {
                // SUCCESS fills the views, LOADING shows the loading dialog, and any other status
                // shows the result's message as a toast.
                if (surnameMemberInfoResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (surnameMemberInfoResource != null && surnameMemberInfoResource.data != null) {
                                setDataView(surnameMemberInfoResource.data);
                            }
                        }
                    });

                } else if (surnameMemberInfoResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(surnameMemberInfoResource.message);
                        }
                    });
                }
            }
        });
        surnameViewModel.getMainMemberDel().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // A successful delete shows a toast and finishes the activity, returning to the
                // previous screen.
                if (stringResource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("操作成功");
                          finish();
                        }
                    });

                } else if (stringResource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // The delete error path reads the msg field of the result rather than
                            // message.
                            showToast(stringResource.msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 展示底部选择框
     */
    private void selectBottomDialog(SurnameMemberInfo surnameMemberInfo) {
        // The dialog reports the user's choice as a number. 1 opens the member edit screen and 2
        // opens the biography screen, both with the member as the "surnameMemberInfo" extra. 3
        // sends the delete request.
        SelectMemberInfoDialog.Builder builder = new SelectMemberInfoDialog.Builder();
        builder.setOnSelectPictureListener(new SelectMemberInfoDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int select) {
                if (select == 1) {
                    startActivity(new Intent(SurnameOtherUserInfoActivity.this, SurnameUpdatePeopleActivity.class).putExtra("surnameMemberInfo", surnameMemberInfo));
                } else if (select == 2) {
                    startActivity(new Intent(SurnameOtherUserInfoActivity.this, SurnameMemberInfoJianjieActivity.class).putExtra("surnameMemberInfo", surnameMemberInfo));
                } else if (select == 3) {
                    mainMemberDel();
                }

            }
        });
        SelectMemberInfoDialog selectMemberInfoDialog = builder.build();
        selectMemberInfoDialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }
}
