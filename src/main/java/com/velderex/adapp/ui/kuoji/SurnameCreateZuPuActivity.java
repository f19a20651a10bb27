/*
 * Collects the inputs for a new record titled "创建族谱": a logo image, a name, a contact person, a
 * contact phone and a description. It then submits them to SurnameViewModel.createCommitee after a
 * pay-password step. The image is uploaded on its own first, and the address the upload returns is
 * kept in logoImages; submitting is refused until that address exists. Both the upload and the
 * submit results come back through LiveData observers registered in oninitViewModel, so that
 * method must run before any view can trigger a view-model call. On a successful submit the screen
 * shows the server message and closes.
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
import androidx.fragment.app.FragmentManager;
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

/**
 * 创建族谱
 */
public class SurnameCreateZuPuActivity extends TitleBaseActivity implements View.OnClickListener {

    private ImageView logo_iv;
    private ClearWriteEditText zupu_name;
    private ClearWriteEditText zupu_lianxiren;
    private ClearWriteEditText zupu_lianxiren_phone;
    private ClearWriteEditText zupu_desc;
    private TextView price_tv;
    private TextView total_price_tv;
    private SurnameViewModel surnameViewModel;
    private SurnameUserInfo surnameUserInfo;
    /**
     * Stays empty until an upload succeeds; the upload observer then replaces it with
     * response.data. Its emptiness is the first thing the commit check tests, so no submit can go
     * out without an image.
     */
    private String logoImages = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_create_zupu);
        // Cached user record stored under "user". It may be null, in which case the price labels
        // keep their layout text and the commit button does nothing past field validation.
        surnameUserInfo = SharedPreferenceUtil.getObject("user",SurnameUserInfo.class);
        // Observers are registered here, before initView wires any click listener, so an upload or
        // submit result always has a receiver.
        oninitViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
    }

    private void initView() {
        getTitleBar().setTitle("创建族谱");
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
        if (surnameUserInfo != null) {
            price_tv.setText(surnameUserInfo.genealogy_snt+" SNT");
            total_price_tv.setText(surnameUserInfo.total_snt+ " SNT");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.logo_iv:
                showSelectPictureDialog();
                break;
            case R.id.commit_tv:
                // Values are read once per click and captured by the password-dialog listener
                // below. Later edits made while the dialog is open are therefore not sent.
                String zupuName = zupu_name.getText().toString();
                String zupuLianxiren = zupu_lianxiren.getText().toString();
                String zupuLianxirenPhone = zupu_lianxiren_phone.getText().toString();
                String zupuDesc = zupu_desc.getText().toString();
                // Checks run in a fixed order (image, name, contact, phone, description) and stop
                // at the first empty one with its own toast. TextUtils.isEmpty only tests length,
                // so a field holding just spaces passes.
                if (TextUtils.isEmpty(logoImages)){
                    ToastUtils.showToast("请上传图片");
                    return;
                }
                if (TextUtils.isEmpty(zupuName)){
                    ToastUtils.showToast("请输入族谱名称");
                    return;
                }
                if (TextUtils.isEmpty(zupuLianxiren)){
                    ToastUtils.showToast("请输入族谱联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(zupuLianxirenPhone)){
                    ToastUtils.showToast("请输入族谱联系人电话");
                    return;
                }
                if (TextUtils.isEmpty(zupuDesc)){
                    ToastUtils.showToast("请输入族谱介绍");
                    return;
                }
                if (surnameUserInfo != null) {
                    // "0" is treated as no pay password set. The listener ignores the yes flag, so
                    // whichever callback the dialog fires opens PayPasswordActivity instead of
                    // submitting.
                    if (surnameUserInfo.pay_password.equals("0")) {
                        new UchatCommDialog(SurnameCreateZuPuActivity.this, new UchatCommDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(boolean yes, String result) {
                                startActivity(new Intent(SurnameCreateZuPuActivity.this, PayPasswordActivity.class));
                            }
                        }).show("提示", "您未设置支付密码，前往设置。", "1");
                    } else {
                        new UchatPayPassWordDialog(SurnameCreateZuPuActivity.this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String result) {
                                // Request keys sent to the view model; the password typed into the
                                // dialog travels as "pay_password" next to the form values.
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("name", zupuName);
                                map.put("content", zupuDesc);
                                map.put("contacts", zupuLianxiren);
                                map.put("image", logoImages);
                                map.put("contact_number", zupuLianxirenPhone);
                                map.put("pay_password", result);
                                createCommitee(map);
                            }
                        }).show();
                    }
                }

                break;
        }
    }

    /**
     * The chosen picture is not shown directly. Its Uri goes to uploadPortrait, and logo_iv
     * changes only when the upload observer receives SUCCESS.
     */
    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri pictureUri) {
                uploadPortrait(pictureUri);
            }
        });
        SelectPictureBottomDialog selectPictureBottomDialog = builder.build();
        FragmentManager fm = getSupportFragmentManager();
        selectPictureBottomDialog.show(fm, "select_picture_dialog");
    }

    private void uploadPortrait(Uri pictureUri) {
        // Skips the upload when the view model is not yet created; the selection is then dropped
        // with no message.
        if (surnameViewModel != null) {
            surnameViewModel.uploadImage(pictureUri);
        }
    }

    private void createCommitee(HashMap<String,Object> map) {
        // Unlike uploadPortrait there is no null check here, so this relies on oninitViewModel
        // having run in onCreate.
        surnameViewModel.createCommitee(map);
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(SurnameCreateZuPuActivity.this).get(SurnameViewModel.class);
        // Bound to this activity's lifecycle. LOADING shows the spinner; SUCCESS hides it, toasts
        // the message and closes the screen; any other status hides it and shows the message,
        // leaving the form intact for a retry.
        surnameViewModel.getCreateCommitee().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(response.message);
                            finish();
                        }
                    });
                } else if (response.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(response.message);
                        }
                    });
                }
            }
        });
        // No spinner is shown for uploads, and a LOADING status is ignored. SUCCESS stores the
        // returned address and loads it into logo_iv with Glide; ERROR shows response.msg, which
        // is a different field from the message used by the submit observer.
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response.status == Status.SUCCESS) {
                    logoImages = response.data;
                    Glide.with(SurnameCreateZuPuActivity.this).load(logoImages).into(logo_iv);
                } else if (response.status == Status.ERROR) {
                    showToast(response.msg);
                }
            }
        });
    }

}
