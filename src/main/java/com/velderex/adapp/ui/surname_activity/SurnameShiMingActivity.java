/*
 * Runs the real-name verification screen, which collects a name, an ID number and three ID photos
 * and submits them through SurnameViewModel. Tapping a photo slot records which slot it is in
 * selectedImageIndex and opens a picture picker. The picked Uri is uploaded, and the upload
 * observer writes the returned URL and preview into the slot that was selected when that upload
 * started. Submit requires all three URLs and both text fields. On success it stores
 * the returned user under "user" in SharedPreferenceUtil and closes the screen.
 */
package com.velderex.adapp.ui.surname_activity;

import android.net.Uri;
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
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

/**
 * Description: 实名认证
 */

public class SurnameShiMingActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * image_z, image_f and image_c are the slots for the front photo, the back photo and the third
     * photo; tapping them sets selectedImageIndex to 1, 2 and 3.
     */
    private ImageView           image_z, image_f, image_c;
    private TextView            commit_tv;
    private ClearWriteEditText  true_name, card_no;
    private SurnameViewModel    surnameViewModel;
    /**
     * These three stay empty until an upload for their slot succeeds, and submit is refused while
     * any of them is empty.
     */
    private String frontImageUrl = "";               //身份证图片 1为正面
    private String backImageUrl = "";                //身份证图片 2为反面
    private String handheldImageUrl = "";            //身份证图片 3

    /**
     * This is copied into uploadImageIndex when an upload starts, so a result fills the slot
     * that was tapped for that upload.
     */
    private int selectedImageIndex = 1; // 选择的哪一张图片
    private int uploadImageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before the observers are registered, because the upload observer
        // loads previews into image_z, image_f and image_c.
        setContentView(R.layout.activity_surname_shiming);
        initView();
        oninitViewModel();
    }

    private void initView() {
        getTitleBar().setTitle("实名认证");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        true_name = findViewById(R.id.true_name);
        card_no = findViewById(R.id.card_no);

        image_z = findViewById(R.id.image_z);
        image_f = findViewById(R.id.image_f);
        image_c = findViewById(R.id.image_c);
        commit_tv = findViewById(R.id.commit_tv);

        image_z.setOnClickListener(this);
        commit_tv.setOnClickListener(this);
        image_f.setOnClickListener(this);
        image_c.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_z:
                // For example, tapping image_f sets this to 2, so the next successful upload fills
                // backImageUrl and shows its preview in image_f.
                selectedImageIndex = 1;
                showSelectPictureDialog();
                break;
            case R.id.image_f:
                selectedImageIndex = 2;
                showSelectPictureDialog();
                break;
            case R.id.image_c:
                selectedImageIndex = 3;
                showSelectPictureDialog();
                break;
            case R.id.commit_tv:
                // The photos are checked before the text fields, so a user missing both sees the
                // photo message first.
                if (TextUtils.isEmpty(frontImageUrl) || TextUtils.isEmpty(backImageUrl) || TextUtils.isEmpty(handheldImageUrl)) {
                    ToastUtils.showToast("请上传身份证图片");
                    return;
                }
                // Trimming makes a whitespace-only entry count as empty in the check below.
                String trueName = true_name.getText().toString().trim();
                String cardNo = card_no.getText().toString().trim();
                if (TextUtils.isEmpty(trueName) || TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showToast("请填写身份证信息");
                    return;
                }
                // The map holds the trimmed name and ID number plus the three URLs from earlier
                // uploads, not local Uris.
                HashMap<String, Object> userInfoMap = new HashMap<>();
                userInfoMap.put("turename", trueName);
                userInfoMap.put("idcard", cardNo);
                userInfoMap.put("sfz_a", frontImageUrl);
                userInfoMap.put("sfz_b", backImageUrl);
                userInfoMap.put("sfz_c", handheldImageUrl);
                mainTaskMineShiming(userInfoMap);
                break;
        }
    }

    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri picUri) {
                // The picked Uri only starts an upload here; its URL comes back through the
                // getUploadImage observer.
                uploadPortrait(picUri);
            }
        });
        SelectPictureBottomDialog selectPictureBottomDialog = builder.build();
        selectPictureBottomDialog.setType(6002);
        selectPictureBottomDialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }

    private void uploadPortrait(Uri picUri) {
        // The view model is assigned in oninitViewModel during onCreate, so this check skips the
        // upload only if that has not yet happened.
        if (this.surnameViewModel != null) {
            uploadImageIndex = selectedImageIndex;
            this.surnameViewModel.uploadImage(picUri);
        }
    }

    // 实名认证
    private void mainTaskMineShiming(HashMap<String, Object> userInfoMap) {
        surnameViewModel.mainTaskMineShiming(userInfoMap);
    }

    private void oninitViewModel() {
        this.surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        this.surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                // Only SUCCESS and ERROR are handled, so no loading dialog appears while an image
                // uploads.
                if (resource.status == Status.SUCCESS) {
                    // 选择的是第几张图片
                    if (uploadImageIndex == 1) {
                        frontImageUrl = resource.data;
                        Glide.with(SurnameShiMingActivity.this).load(resource.data).into(image_z);
                    } else if (uploadImageIndex == 2) {
                        backImageUrl = resource.data;
                        Glide.with(SurnameShiMingActivity.this).load(resource.data).into(image_f);
                    } else if (uploadImageIndex == 3) {
                        handheldImageUrl = resource.data;
                        Glide.with(SurnameShiMingActivity.this).load(resource.data).into(image_c);
                    }
                } else if (resource.status == Status.ERROR) {
                    // On failure the slot keeps whatever URL and preview it had before.
                    showToast(R.string.profile_upload_portrait_failed);
                }
            }
        });

        this.surnameViewModel.getMainTaskMineShiming().observe(SurnameShiMingActivity.this, new Observer<Resource<SurnameUserInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<SurnameUserInfo> resource) {
                if (resource.status == Status.SUCCESS) {
                    // On success the loading dialog is dismissed first, and saving and closing
                    // happen in its callback.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                ToastUtils.showToast("提交成功");
                                // This replaces the cached "user" object that
                                // SurnameShouKuanActivity reads in its onCreate.
                                SharedPreferenceUtil.saveObject("user", resource.data);
                                SurnameShiMingActivity.this.finish();
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            SurnameShiMingActivity.this.showToast(resource.message);
                        }
                    });
                }
            }
        });
    }

}
