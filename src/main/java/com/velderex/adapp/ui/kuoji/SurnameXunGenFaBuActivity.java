/*
 * Publishes a new record from an uploaded image and four text fields, charged in SNT and confirmed
 * with a pay password. The image is chosen through SelectPictureBottomDialog and uploaded with
 * SurnameViewModel.uploadImage. The string the upload returns is stored in logoImages, which
 * connects the upload observer to the commit handler. On commit the image and text fields are
 * checked in order, and then the stored pay-password flag decides between prompting to set a
 * password and asking for it. Once entered, the password and the form are sent through
 * createSeekRoots, and two LiveData observers registered in onCreate handle the upload result and
 * the publish result.
 */
package com.velderex.adapp.ui.kuoji;

import android.content.Intent;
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
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.surname_activity.PayPasswordActivity;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameXunGenFaBuActivity extends TitleBaseActivity implements View.OnClickListener{
    private ImageView logo_iv;
    private ClearWriteEditText zupu_name;
    private ClearWriteEditText zupu_lianxiren;
    private ClearWriteEditText zupu_lianxiren_phone;
    private ClearWriteEditText zupu_desc;
    private TextView price_tv;
    private TextView total_price_tv;
    /**
     * Stays empty until an upload succeeds, which makes the commit check refuse to submit. A later
     * successful upload overwrites it, so only the last image is sent.
     */
    private String logoImages = "";
    private SurnameViewModel  surnameViewModel;
    /**
     * Cached user from preferences. It supplies the prices and the pay_password flag; when it is
     * null the form still checks its fields but commit opens no dialog.
     */
    private SurnameUserInfo  surnameUserInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_fabu_xungenwenzu);
        surnameUserInfo= SharedPreferenceUtil.getObject("user",SurnameUserInfo.class);
        // Both observers must be registered before the logo can be tapped, otherwise an upload
        // result could arrive with nothing listening.
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
    }

    private void initView() {
        getTitleBar().setTitle("发布寻根问祖");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        logo_iv = findViewById(R.id.logo_iv);
        zupu_name = findViewById(R.id.zupu_name);
        zupu_lianxiren = findViewById(R.id.zupu_lianxiren);
        zupu_lianxiren_phone = findViewById(R.id.zupu_lianxiren_phone);
        zupu_desc = findViewById(R.id.zupu_desc);
        price_tv = findViewById(R.id.price_tv);
        total_price_tv = findViewById(R.id.total_price_tv);
        findViewById(R.id.commit_tv).setOnClickListener(this);
        logo_iv.setOnClickListener(this);
        if(surnameUserInfo != null){
            // Each price is shown as a number plus a unit, for example seek_roots_snt 50 and
            // total_snt 300 give "50 SNT" and "300 SNT".
            price_tv.setText(surnameUserInfo.seek_roots_snt+" SNT");
            total_price_tv.setText(surnameUserInfo.total_snt+" SNT");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_tv:
                // These values are captured as locals when commit is tapped. The password callback
                // sends these captured copies, so edits made while the dialog is open are not
                // included.
                String zupuName = zupu_name.getText().toString();
                String zupuLianxiren = zupu_lianxiren.getText().toString();
                String zupuLianxirenPhone = zupu_lianxiren_phone.getText().toString();
                String zupuDesc = zupu_desc.getText().toString();
                // Checks run image first, then name, contact name, phone and description. The
                // first empty one shows a toast and stops, so only one problem is reported per
                // tap.
                if(TextUtils.isEmpty(logoImages)){
                    ToastUtils.showToast("请上传图片");
                    return;
                }
                if(TextUtils.isEmpty(zupuName)){
                    ToastUtils.showToast("请输入族谱名称");
                    return;
                }
                if(TextUtils.isEmpty(zupuLianxiren)){
                    ToastUtils.showToast("请输入族谱联系人姓名");
                    return;
                }
                if(TextUtils.isEmpty(zupuLianxirenPhone)){
                    ToastUtils.showToast("请输入族谱联系人电话");
                    return;
                }
                if(TextUtils.isEmpty(zupuDesc)){
                    ToastUtils.showToast("请输入族谱介绍");
                    return;
                }
                if(surnameUserInfo != null){
                    // "0" marks that no pay password is set. The prompt's listener ignores its
                    // arguments and always opens PayPasswordActivity.
                    if(surnameUserInfo.pay_password.equals("0")){
                        new UchatCommDialog(SurnameXunGenFaBuActivity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean confirm, String content) {
                                Intent intentapassword = new Intent(SurnameXunGenFaBuActivity.this, PayPasswordActivity.class);
                                startActivity(intentapassword);
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    }else{
                        // With a password set, the typed password is sent together with the five
                        // form values, including the uploaded image string under "image".
                        new UchatPayPassWordDialog(SurnameXunGenFaBuActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String password) {
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put("name", zupuName);
                                params.put("content", zupuDesc);
                                params.put("contacts", zupuLianxiren);
                                params.put("image", logoImages);
                                params.put("contact_number", zupuLianxirenPhone);
                                params.put("password", password);
                                // The outcome is not returned; it reaches the getCreateSeekRoots
                                // observer below.
                                createSeekRoots(params);
                            }
                        }).show();
                    }
                }
                break;
            case R.id.logo_iv:
                showSelectPictureDialog();
                break;
        }
    }

    /**
     * The dialog hands back the picked image as a Uri through the listener. The tag names the
     * fragment in the support fragment manager.
     */
    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri uri) {
                uploadPortrait(uri);
            }
        });
        SelectPictureBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }
    /**
     * Starts the upload only; the stored image string changes only when the getUploadImage
     * observer receives SUCCESS.
     */
    private void uploadPortrait(Uri uri) {
        if(surnameViewModel != null){
            surnameViewModel.uploadImage(uri);
        }
    }

    private void createSeekRoots(HashMap<String, Object> params) {
        surnameViewModel.createSeekRoots(params);
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getCreateSeekRoots().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // On success the loading dialog is dismissed first, then the message is toasted
                // and the activity finishes.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(resource.message);
                            finish();
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Any status other than SUCCESS and LOADING counts as failure. The form stays
                    // filled so it can be submitted again.
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                        }
                    });
                }
            }
        });

        // Only SUCCESS and ERROR are handled, so no loading dialog appears while an image uploads
        // and the logo keeps its old picture until a new one arrives.
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    // Stores the returned string both as the value sent under "image" and as the
                    // source Glide displays in the logo view.
                    logoImages = resource.data;
                    Glide.with(SurnameXunGenFaBuActivity.this).load(logoImages).into(logo_iv);
                } else if (resource.status == Status.ERROR) {
                    // On ERROR the toast text is taken from resource.msg.
                    showToast(resource.msg);
                }
            }
        });
    }
}
