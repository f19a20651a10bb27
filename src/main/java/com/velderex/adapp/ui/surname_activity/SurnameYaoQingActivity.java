/*
 * Shows an invite-friends screen: on creation it asks SurnameViewModel for invite data. The
 * observer then stores the result, loads its QR code image into the view and keeps the QR URL for
 * later. Tapping the invite button opens a bottom sheet that picks WeChat or QQ and hands the
 * stored title, text, link and thumbnail to OnekeyShare. Long-pressing the QR image fetches it
 * again through Glide as a bitmap, writes it as a JPEG under the public Pictures directory and
 * asks the media scanner to index it.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.ShareBottomDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameYaoQing;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.mob.MobSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class SurnameYaoQingActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * 分享类型 -1-无 1-微信
     */
    private int shareType = -1;
    private final int SHARE_TYPE_WECHAT = 1;

    private SelectableRoundedImageView images;
    private TextView yaoqing_btn,yaoqing_code;
    private SurnameViewModel surnameViewModel;
    /**
     * Invite data from the last successful load; it is null until then, and showShare shows
     * nothing while it is null.
     */
    private SurnameYaoQing surnameYaoQing;
    /**
     * QR code URL from the last successful load; it stays empty until then, so a long press before
     * the data arrives does nothing.
     */
    private String data = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing_layout);
        // initView must run first because the observer registered next loads into images.
        // oninitViewModel must come before mainAbout because it assigns surnameViewModel, which
        // mainAbout calls.
        initView();
        oninitViewModel();
        mainAbout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("邀请好友");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        images = findViewById(R.id.images);
        yaoqing_btn = findViewById(R.id.yaoqing_btn);
        yaoqing_code = findViewById(R.id.yaoqing_code);
        yaoqing_btn.setOnClickListener(this);
        // 长按二维码保存到相册
        images.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!TextUtils.isEmpty(data)){
                    // The image is fetched again by URL instead of being read from the ImageView,
                    // so the saved file comes from Glide's decoded bitmap of data.
                    Glide.with(SurnameYaoQingActivity.this).asBitmap().load(data).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            saveImage(resource);
                        }
                    });
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    private void saveImage(Bitmap bitmap){
        // nextInt(10) yields 0 to 9, so only ten file names are possible, and a repeated number
        // writes over the earlier file of that name.
        String imageFileName = "JPEG_firstName" + new Random().nextInt(10) + ".jpg";
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "firstName");
        if(!image.exists()) {
            // If the folder can't be created, the method returns before writing, so neither the
            // media scan nor the toast happens.
            if (!image.mkdirs()) {
                return;
            }
        }
        File imagePath = new File(image, imageFileName);
        String path = imagePath.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG setting, and the format matches the .jpg name.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100, fos);
            fos.close();
        }catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            return;
        }
        // Runs only after the file was written; the scan broadcast is what makes the file appear
        // in gallery apps.
        galleryAddPic(path);
        Toast.makeText(SurnameYaoQingActivity.this, "保存成功，可在相册查看", Toast.LENGTH_LONG).show();

    }

    private void galleryAddPic(String path){
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        // A file URI built from the absolute path is what the scan intent carries as its data.
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yaoqing_btn:
                showSelectPictureDialog();
                break;
        }
    }

    private void showSelectPictureDialog() {
        ShareBottomDialog.Builder builder = new ShareBottomDialog.Builder();
        builder.setOnSelectPictureListener(new ShareBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int type) {
                // Type 1 maps to WeChat, and every other value the dialog reports goes to QQ.
                if (type == 1){
                    showShare(Wechat.NAME);
                }else {
                    showShare(QQ.NAME);
                }
            }
        });
        ShareBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }

    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台
        if(platform != null){
            oks.setPlatform(platform);
        }
        // Nothing is shown until invite data has loaded. go_url serves as both the title link and
        // the shared link, and small_pic is passed as a remote image URL.
        if (surnameYaoQing!=null){
            oks.setTitle(surnameYaoQing.title);
            oks.setTitleUrl(surnameYaoQing.go_url);
            oks.setText(surnameYaoQing.description);
            oks.setImageUrl(surnameYaoQing.small_pic); //网络分享图片
            oks.setUrl(surnameYaoQing.go_url);
            oks.show(MobSDK.getContext());
        }

    }

    /**
     * Returns true on versions below M. On M and later it returns true only if write storage is
     * already granted; otherwise it fires a runtime request with code 100 and returns false, and
     * the user's answer arrives asynchronously.
     */
    private boolean checkHasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if(checkPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    private void mainAbout() {
            surnameViewModel.mainYaoQing();
    }

    private void oninitViewModel(){
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainYaoQing().observe(this, new Observer<Resource<SurnameYaoQing>>() {
            @Override
            public void onChanged(final Resource<SurnameYaoQing> resource) {
                // SUCCESS closes the loading dialog and only then, in its callback, stores the
                // data and loads the QR image. LOADING opens the dialog, and any other status
                // closes it and toasts the message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource!=null && resource.data!=null){
                                surnameYaoQing = resource.data;
                                // Kept so the long-press handler can fetch the same image again
                                // for saving.
                                data = resource.data.qrcode_url;
                                yaoqing_code.setText("邀请码：" + resource.data.invite_code);
                                Glide.with(SurnameYaoQingActivity.this).load(resource.data.qrcode_url).into(images);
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
