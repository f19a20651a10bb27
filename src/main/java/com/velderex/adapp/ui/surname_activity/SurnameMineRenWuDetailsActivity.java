/*
 * Shows one of the user's tasks and lets them attach up to four proof images and submit them.
 * onCreate runs initView before getPageData because initView reads the task id from the Intent,
 * and oninitViewModel before it because getPageData uses surnameViewModel. The details response
 * fills the task section and then the upload row, and picture picks go through
 * SelectPictureBottomDialog to an upload whose returned URL is added to urlImages and shown in the
 * row. The recive button sends the comma-joined URLs with the task id, and each request reports
 * progress through its own LiveData observer.
 */
package com.velderex.adapp.ui.surname_activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.velderex.adapp.model.surname.SurnameMineTaskDetails;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.adapter.surname.SurNameRenWuAdapter;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.view.WarpLinearLayout;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameMineRenWuDetailsActivity extends TitleBaseActivity implements View.OnClickListener, SurNameRenWuAdapter.OnItemClickListener {
    private ImageView thumbnailImage;
    private TextView name_tv, wx_chat_no, miaoshu_tv;
    private String id = "";
    private WarpLinearLayout warp_ll;
    private WarpLinearLayout warp_ll_add;
    private TextView recive;
    private SurnameViewModel surnameViewModel;
    private SurnameMineTaskDetails surnameMineTaskDetails;
    /**
     * URLs returned by successful uploads, in upload order; it is the only source for the
     * submitted receive_images value and is never cleared in this class.
     */
    private List<String> urlImages = new ArrayList<>();
    /**
     * Counts the add-image placeholders created so far, starting at 1 for the one setDataStauts
     * adds; setAddView stops adding at 4, which caps the row at four images.
     */
    private int urlImageNum = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_mine_renwu_details);
        initView();
        oninitViewModel();
        getPageData();
    }

    private void initView() {
        getTitleBar().setTitle("任务详情");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // id stays null if the Intent has no id extra, and that value is sent as it is by
        // getPageData and by the submit request.
        id = getIntent().getStringExtra("id");
        thumbnailImage = findViewById(R.id.a_iv);
        name_tv = findViewById(R.id.name_tv);
        wx_chat_no = findViewById(R.id.wx_chat_no);
        miaoshu_tv = findViewById(R.id.miaoshu_tv);
        warp_ll = findViewById(R.id.warp_ll);
        warp_ll_add = findViewById(R.id.warp_ll_add);
        recive = findViewById(R.id.recive);
        recive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recive:
                // Submitting needs at least one uploaded URL; an empty list only shows a toast
                // asking for task images.
                if (urlImages != null && urlImages.size() > 0) {
                    mainTaskMineDetailsAddImages();
                }else {
                    ToastUtils.showToast("请上传任务图片");
                }
                break;
        }
    }

    /**
     * Each chosen picture is uploaded at once, and the result arrives through the getUploadImage
     * observer rather than as a return value.
     */
    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri headImageFileUri) {
                uploadPortrait(headImageFileUri);
            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    private void uploadPortrait(Uri headImageFileUri) {
        // A pick that arrives before oninitViewModel has set the ViewModel is dropped rather than
        // uploaded.
        if (surnameViewModel != null) {
            surnameViewModel.uploadImage(headImageFileUri);
        }
    }

    /**
     * Rebuilds the lower image row from the details: one editable placeholder when nothing has
     * been received yet, otherwise the stored receive images plus a status label.
     */
    private void setDataStauts() {
        if (surnameMineTaskDetails != null) {
            // Clearing first means a repeated details response does not stack duplicate views.
            warp_ll_add.removeAllViews();
            recive.setVisibility(View.VISIBLE);
            // receive_status 0 means no images sent yet, so only one tappable placeholder is shown
            // and uploads start from it.
            if (surnameMineTaskDetails.receive_status == 0) {
                View view1 = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
                ImageView images = view1.findViewById(R.id.images);
                images.setImageDrawable(getResources().getDrawable(R.mipmap.add_images));
                images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectPictureDialog();
                    }
                });
                warp_ll_add.addView(view1);
            } else {
                // receive_images is a comma-separated URL list; for example a,b gives two image
                // views, and each piece is loaded without trimming.
                String[] example_images = surnameMineTaskDetails.receive_images.split(",");
                for (int i = 0; i < example_images.length; i++) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
                    ImageView images = view1.findViewById(R.id.images);
                    Glide.with(this).load(example_images[i]).into(images);
                    warp_ll_add.addView(view1);
                }
                // The button then shows the status label, e.g. 2 becomes the completed text, while
                // still acting as the submit button when tapped.
                recive.setText(getReceiveStatusValue(surnameMineTaskDetails.receive_status));
            }
        }

    }

    /**
     * 1、审核中 2、已完成 3、已驳回，其他为未知状态
     */
    private String getReceiveStatusValue(int value) {
        String stauts = "未知状态";
        switch (value) {
            case 1:
                stauts = "审核中";
                break;
            case 2:
                stauts = "已完成";
                break;
            case 3:
                stauts = "已驳回";
                break;
        }
        return stauts;
    }

    /**
     * Fills the task section from the task object, including the example images, and sets the
     * button's visibility from user_task_status.
     */
    private void setDataView(SurnameTask surnameTask) {
        if (surnameTask != null) {
            Glide.with(this).load(surnameTask.thumbnail_image).into(thumbnailImage);
            name_tv.setText(surnameTask.name);
            // The reward is shown with a fixed LNC suffix, e.g. reward 5 is shown as 5 LNC.
            wx_chat_no.setText(surnameTask.reward + " LNC");
            miaoshu_tv.setText(surnameTask.description);
            // Same comma-separated format as receive_images; the row is cleared before it is
            // refilled.
            String[] example_images = surnameTask.example_images.split(",");
            warp_ll.removeAllViews();
            for (int i = 0; i < example_images.length; i++) {
                View view1 = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
                ImageView images = view1.findViewById(R.id.images);
                Glide.with(this).load(example_images[i]).into(images);
                warp_ll.addView(view1);
            }
            // user_task_status 1 hides the button; setDataStauts, which runs right after this in
            // the details observer, then sets it visible again whenever details are present.
            if (surnameTask.user_task_status ==1) {
                recive.setVisibility(View.GONE);
            } else {
                recive.setVisibility(View.VISIBLE);
            }
        }

    }

    private void getPageData() {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("id", id);
        surnameViewModel.mainTaskMineDetails(objectHashMap);
    }

    @Override
    public void onItemClick(String object) {

    }

    /**
     * Joins urlImages with commas and no trailing separator, e.g. [u1, u2, u3] gives u1,u2,u3; an
     * empty list gives an empty string.
     */
    private String getImageValue() {
        String imageValue = "";
        if (urlImages != null && urlImages.size() > 0) {
            for (String url : urlImages) {
                if (TextUtils.isEmpty(imageValue)) {
                    imageValue = url;
                } else {
                    imageValue = imageValue + "," + url;
                }
            }
        }
        return imageValue;
    }

    /**
     * Sends the task id together with all uploaded URLs in one request; the server result comes
     * back to the getMainTaskMineDetailsAddImages observer.
     */
    private void mainTaskMineDetailsAddImages() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("id", id);
        stringObjectHashMap.put("receive_images", getImageValue());
        surnameViewModel.mainTaskMineDetailsAddImages(stringObjectHashMap);
    }

    public void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // On success the details are stored and both sections are drawn only after the loading
        // dialog is dismissed; a SUCCESS without data leaves the screen as it was.
        surnameViewModel.getMainTaskMineDetails().observe(this, new Observer<Resource<SurnameMineTaskDetails>>() {
            @Override
            public void onChanged(final Resource<SurnameMineTaskDetails> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                surnameMineTaskDetails = resource.data;
                                setDataView(resource.data.task);
                                setDataStauts();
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
        // A successful submit shows a toast and closes the screen; a failure shows the message and
        // keeps the uploaded list, so the user can tap submit again.
        surnameViewModel.getMainTaskMineDetailsAddImages().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null) {
                                ToastUtils.showToast("提交成功");
                                finish();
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
        // Upload results never touch the loading dialog; only SUCCESS and ERROR are handled, and
        // other statuses are ignored.
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                if (data.status == Status.SUCCESS) {
                    // Recording the URL here is what makes it part of the next submit; the views
                    // below only display it. With four images already, the last one is replaced.
                    if (urlImages.size() >= 4) {
                        urlImages.remove(urlImages.size() - 1);
                    }
                    urlImages.add(data.data);
                    // The image goes into the last child of warp_ll_add, which is the newest
                    // placeholder, not necessarily the one that was tapped.
                    View view1 = warp_ll_add.getChildAt(warp_ll_add.getChildCount() - 1);
                    ImageView images = view1.findViewById(R.id.images);
                    Glide.with(SurnameMineRenWuDetailsActivity.this).load(data.data).into(images);
                    // Appends the next placeholder, so the row keeps ending with an empty slot
                    // until the cap is reached.
                    setAddView();
                } else if (data.status == Status.ERROR) {
                    showToast(R.string.profile_upload_portrait_failed);
                }
            }
        });
    }

    private void setAddView() {
        // Trace: urlImageNum goes 1, 2, 3, 4 as the first three uploads each add a slot; the
        // fourth upload fills the last slot, and no new placeholder follows.
        if (urlImageNum < 4) {
            View view1 = LayoutInflater.from(SurnameMineRenWuDetailsActivity.this).inflate(R.layout.item_renwu_task_images, null);
            ImageView images = view1.findViewById(R.id.images);
            images.setImageDrawable(getResources().getDrawable(R.mipmap.add_images));
            images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSelectPictureDialog();
                }
            });
            warp_ll_add.addView(view1);
            urlImageNum++;
        }
    }
}
