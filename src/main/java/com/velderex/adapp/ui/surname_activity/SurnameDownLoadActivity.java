/*
 * Fetches an image URL through SurnameViewModel, shows it in an ImageView, and lets the user
 * long-press the image to save a JPEG copy under the public Pictures directory. onCreate binds the
 * views, registers the LiveData observer and then fires the request. The observer stores the URL
 * in the data field and loads it with Glide. The long-press listener reads that same field,
 * reloads the URL as a Bitmap, and passes it to saveImage, which writes the file and asks the
 * media scanner to index it. Because data starts empty and is set only on a successful response, a
 * long press before then does nothing.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * 用于下载
 */
public class SurnameDownLoadActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;
    private ImageView images;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        initView();
        // oninitViewModel must run before mainAbout, because it is what assigns surnameViewModel;
        // reversing the two calls would dereference a null field.
        oninitViewModel();
        mainAbout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("下载链接");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        images = findViewById(R.id.images);

        images.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The field is still empty until a SUCCESS result arrives, so this guard skips the
                // download when no URL is known yet.
                if(!TextUtils.isEmpty(data)){
                    Glide.with(SurnameDownLoadActivity.this)
                            .asBitmap()
                            .load(data)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // This runs on Glide's delivery of the decoded bitmap, so the
                                    // file write happens inside the Glide callback and not in the
                                    // click handler itself.
                                    saveImage(resource);
                                }
                            });
                }
                // Returning false leaves the long press unconsumed, so any other handling of the
                // event still runs.
                return false;
            }
        });
    }

    private void saveImage(Bitmap bitmap) {
        // nextInt(10) yields 0 to 9, so only ten names are possible, for example
        // JPEG_firstName7.jpg; FileOutputStream replaces an existing file with the same name.
        String name = "JPEG_firstName"+new Random().nextInt(10) + ".jpg";
        File path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "firstName");
        // doSave stays true when the directory already exists; otherwise it takes the result of
        // mkdirs, and if that fails nothing is written and no toast is shown.
        boolean doSave = true;
        if (!path.exists()) {
            doSave = path.mkdirs();
        }
        if (doSave) {
            File saveFile =new File(path,name);
            String savePath = saveFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(saveFile);
                // Quality 100 is the highest JPEG quality setting, so the bitmap is recompressed
                // with the least loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
                galleryAddPic(savePath);
                Toast.makeText(this,"保存成功，可在相册查看", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void galleryAddPic(String savePath) {
        // Broadcasts a scan request for the file URI so the saved picture shows up in the gallery
        // without waiting for a rescan.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(savePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    private String data = "";
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private void mainAbout() {
        surnameViewModel.mainDownLoad();
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainDownLoad().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable final Resource<String> resource) {
                // SUCCESS closes the loading dialog and then shows the image in its callback;
                // LOADING opens the dialog; any other status closes it and toasts the message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null) {
                                data = resource.data;
                                Glide.with(SurnameDownLoadActivity.this).load(resource.data).into(images);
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
