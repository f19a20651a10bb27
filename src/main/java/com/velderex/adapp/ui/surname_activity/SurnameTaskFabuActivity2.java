/*
 * Lets the user edit a task's category, title, quantity, reward, description, requirements, one
 * thumbnail and up to three example images, then submits them through SurnameViewModel. onCreate
 * reads the task from the intent, fills the form, registers the observers and requests the
 * category list, whose arrival builds the category picker. Both image pickers feed one upload
 * LiveData, so the isSuo flag, set before a thumbnail upload, tells the shared observer where the
 * returned URL goes. Submission is checked field by field, sent as a parameter map, and the screen
 * finishes once the push reports success.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameTask;
import com.velderex.adapp.model.surname.SurnameTaskCat;
import com.velderex.adapp.model.surname.SurnameTaskData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.view.WarpLinearLayout;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurnameTaskFabuActivity2 extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Task passed in the intent under "surnameTask"; when it is null the form starts empty with a
     * single add slot.
     */
    private SurnameTask surnameTask;
    private ClearWriteEditText task_title_ct;
    private ClearWriteEditText task_num_ct;
    private ClearWriteEditText task_price_ct;
    private ClearWriteEditText task_desc_ct;
    private ClearWriteEditText task_yaoqiu_ct;

    /**
     * Holds the example-image slots; an upload result is drawn into its last child, or into the
     * stored image being replaced.
     */
    private WarpLinearLayout warp_ll_add;
    private SurnameViewModel surnameViewModel;
    /**
     * URLs of the example images, joined with commas on submit; this class appends to it or
     * replaces an entry, and never removes one.
     */
    private List<String> urlImages = new ArrayList<>();
    /**
     * Counts slots added to warp_ll_add, not uploaded images; setAddView stops adding slots once
     * it reaches 3.
     */
    private int urlImageNum = 0;
    private ImageView fabu_images_iv;
    /**
     * Thumbnail URL, prefilled from the task and replaced when a thumbnail upload succeeds; submit
     * is refused while it is empty.
     */
    private String imageUrlSuo = "";
    /**
     * Category id, prefilled from the task or set by the picker; it is the first value checked on
     * submit.
     */
    private String cat_id = "";

    /**
     * True while a thumbnail upload is pending, so the shared upload observer stores the result as
     * the thumbnail instead of an example image; the observer clears it on success or error.
     */
    private boolean isSuo = false;
    /**
     * Index of the stored example image being replaced, or -1 when an upload fills the last slot.
     */
    private int replaceIndex = -1;
    private TextView fenlei_value;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surname_mine_fabu_task);
        // Read before initView, which uses it to choose between a prefilled and an empty form.
        surnameTask = getIntent().getParcelableExtra("surnameTask");
        initView();
        // Must run before mainTaskIndex, which calls into surnameViewModel and would find it null
        // otherwise.
        oninitViewModel();
        mainTaskIndex();
    }

    private void mainTaskIndex() {
        surnameViewModel.mainTaskIndex();
    }

    /**
     * The result arrives through the getMainPushTask2 observer, which finishes the activity on
     * success.
     */
    private void mainPushTask(HashMap<String, Object> taskParams) {
        surnameViewModel.mainPushTask2(taskParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("修改任务");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        warp_ll_add = findViewById(R.id.warp_ll_add);
        fabu_images_iv = findViewById(R.id.fabu_images_iv);
        fenlei_value = findViewById(R.id.fenlei_value);
        fabu_images_iv.setOnClickListener(this);

        findViewById(R.id.fenlei_rl).setOnClickListener(this);
        findViewById(R.id.recive).setOnClickListener(this);

        task_title_ct = findViewById(R.id.task_title_ct);
        task_num_ct = findViewById(R.id.task_num_ct);
        task_price_ct = findViewById(R.id.task_price_ct);
        task_desc_ct = findViewById(R.id.task_desc_ct);
        task_yaoqiu_ct = findViewById(R.id.task_yaoqiu_ct);
        // Edit mode: each stored example image becomes a slot whose upload replaces it when
        // tapped, followed by an empty add slot while there are fewer than three.
        if (surnameTask != null) {
            task_title_ct.setText(surnameTask.name);
            task_price_ct.setText(surnameTask.reward);
            task_num_ct.setText(surnameTask.quantity);
            task_desc_ct.setText(surnameTask.description);
            task_yaoqiu_ct.setText(surnameTask.content);
            cat_id = surnameTask.cat_id;
            // String.split on an empty string returns one empty element, so an empty
            // example_images still produces one slot and one empty URL entry.
            String imag[] = surnameTask.example_images.split(",");
            imageUrlSuo = surnameTask.thumbnail_image;
            Glide.with(this).load(surnameTask.thumbnail_image).into(fabu_images_iv);
            for (int i = 0; i < imag.length; i++) {
                final int index = i;
                urlImages.add(imag[i]);
                View view = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
                ImageView images = view.findViewById(R.id.images);
                Glide.with(this).load(imag[i]).into(images);
                images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replaceIndex = index;
                        showSelectPictureDialog();
                    }
                });
                warp_ll_add.addView(view);
                // With two stored images urlImageNum ends at 2, so the add slot below brings it
                // to 3.
                urlImageNum++;
            }
            setAddView();

        } else {
            // New task: start with one add slot, moving urlImageNum from 0 to 1.
            setAddView();
        }
    }


    private void showSelectPictureDialog() {
        final SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri uri) {
                uploadPortrait(uri);
            }
        });
        final SelectPictureBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }


    /**
     * Same dialog as showSelectPictureDialog, but the picked image goes through uploadPortrait2,
     * which marks the upload as the thumbnail.
     */
    private void showSelectPictureDialog2() {
        final SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri uri) {
                uploadPortrait2(uri);
            }
        });
        final SelectPictureBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");
    }


    private void setAddView() {
        // Trace for a new task: slot 1 exists at start; the first upload fills it and adds slot 2,
        // the second fills that and adds slot 3, the third fills slot 3 and urlImageNum is already
        // 3, so no further slot appears and at most three example images are shown.
        if (urlImageNum < 3) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
            ImageView images = view.findViewById(R.id.images);
            images.setImageDrawable(getResources().getDrawable(R.mipmap.add_images));
            images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replaceIndex = -1;
                    showSelectPictureDialog();
                }
            });
            warp_ll_add.addView(view);
            urlImageNum++;
        }
    }

    /**
     * Leaves isSuo unset, so the result is treated as an example image; with no view model the
     * picked image is dropped without a message.
     */
    private void uploadPortrait(Uri uri) {
        if (surnameViewModel != null)
            surnameViewModel.uploadImage(uri);
    }


    private void uploadPortrait2(Uri uri) {
        if (surnameViewModel != null) {
            // Set before the request so the flag is already in place when the shared upload
            // observer receives the result.
            isSuo = true;
            surnameViewModel.uploadImage(uri);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recive:
                String title = task_title_ct.getText().toString();
                String num = task_num_ct.getText().toString();
                String price = task_price_ct.getText().toString();
                String desc = task_desc_ct.getText().toString();
                String yaoqiu = task_yaoqiu_ct.getText().toString();
                // Checks run in form order and stop at the first missing value with one toast;
                // quantity and reward are only checked for being non-empty, not parsed as numbers.
                if (TextUtils.isEmpty(cat_id)) {
                    ToastUtils.showToast("请选择类型");
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请输入任务标题");
                    return;
                }

                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast("请输入任务数量");
                    return;
                }

                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast("请输入SNC数量");
                    return;
                }


                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showToast("请输入任务描述");
                    return;
                }


                if (TextUtils.isEmpty(yaoqiu)) {
                    ToastUtils.showToast("请输入任务要求");
                    return;
                }


                if (TextUtils.isEmpty(imageUrlSuo)) {
                    ToastUtils.showToast("请上传缩略图");
                    return;
                }

                if (urlImages == null || urlImages.size() <= 0) {
                    ToastUtils.showToast("请上示例图");
                    return;
                }


                // Reward and quantity are sent as the raw strings from the text fields.
                HashMap<String, Object> taskParams = new HashMap<>();
                taskParams.put("cat_id", cat_id);
                taskParams.put("name", title);
                taskParams.put("thumbnail_image", imageUrlSuo);
                taskParams.put("example_images", getImageValue());
                taskParams.put("description", desc);
                taskParams.put("content", yaoqiu);
                taskParams.put("reward", price);
                taskParams.put("quantity", num);
                taskParams.put("id", surnameTask == null ? "" : surnameTask.id);
                mainPushTask(taskParams);
                break;
            // The picker exists only after the category request succeeded with a non-empty list;
            // until then a toast is shown instead.
            case R.id.fenlei_rl:
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                } else {
                    ToastUtils.showToast("数据获取异常，请退出重试");
                }

                break;
            case R.id.fabu_images_iv:
                showSelectPictureDialog2();
                break;
        }
    }

    /**
     * Joins urlImages with commas, e.g. ["a", "b", "c"] gives "a,b,c"; an empty list gives "".
     */
    private String getImageValue() {
        String image = "";
        if (urlImages != null && urlImages.size() > 0) {
            for (String imagevalu : urlImages) {
                // While the result is still empty the entry replaces it instead of being prefixed
                // with a comma, so leading empty entries leave no stray comma.
                if (TextUtils.isEmpty(image)) {
                    image = imagevalu;
                } else {
                    image += "," + imagevalu;
                }
            }
        }
        return image;
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // One observer serves both thumbnail and example uploads and isSuo picks the branch; a
        // failure shows a toast, clears isSuo and leaves the slots and urlImages unchanged.
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    //根据最后一次位置添加到布局上
                    if (isSuo) {
                        isSuo = false;
                        imageUrlSuo = resource.data;
                        Glide.with(SurnameTaskFabuActivity2.this).load(resource.data).into(fabu_images_iv);
                    } else if (replaceIndex >= 0) {
                        // A tapped stored image is replaced in its own slot and in urlImages.
                        urlImages.set(replaceIndex, resource.data);
                        ImageView images = warp_ll_add.getChildAt(replaceIndex).findViewById(R.id.images);
                        Glide.with(SurnameTaskFabuActivity2.this).load(resource.data).into(images);
                    } else {
                        urlImages.add(resource.data);
                        // The last child is the add slot being filled.
                        View view = warp_ll_add.getChildAt(warp_ll_add.getChildCount() - 1);
                        ImageView images = view.findViewById(R.id.images);
                        // Stops further taps on the filled slot so only a new add slot opens the
                        // picker.
                        images.setClickable(false);
                        Glide.with(SurnameTaskFabuActivity2.this).load(resource.data).into(images);
                        // Appends the next add slot unless urlImageNum has already reached 3.
                        setAddView();
                    }
                } else if (resource.status == Status.ERROR) {
                    isSuo = false;
                    showToast(R.string.profile_upload_portrait_failed);
                }
            }
        });
        surnameViewModel.getMainPushTask2().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    ToastUtils.showToast("操作成功");
                    // Closes the screen only on success; on error the form stays filled so the
                    // user can retry.
                    finish();
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.message);
                }
            }
        });

        // LOADING shows the loading dialog; success and error both dismiss it first and then build
        // the picker or show the message.
        surnameViewModel.getMainTaskIndex().observe(this, new Observer<Resource<SurnameTaskData>>() {
            @Override
            public void onChanged(final Resource<SurnameTaskData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // Null data leaves pvCustomOptions null, so tapping the category
                                // row keeps showing the retry toast.
                                initCustomOptionPicker(resource.data.cat_list);
                            }

                        }
                    });

                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    //返回错误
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


    private OptionsPickerView pvCustomOptions;
    /**
     * Category names in the same order as cat_list, so one picker index selects both the shown
     * name and the id.
     */
    private List<String> optionCat = new ArrayList<>();

    /**
     * Builds the one-column category picker from the server list; a null or empty list leaves any
     * existing picker and optionCat unchanged.
     */
    private void initCustomOptionPicker(List<SurnameTaskCat> cat_list) {//条件选择器初始化，自定义布局
        if (cat_list != null && cat_list.size() > 0) {
            // Cleared so a repeated call does not append the names a second time.
            optionCat.clear();
            for (SurnameTaskCat cat : cat_list) {
                optionCat.add(cat.name);
            }

            pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    cat_id = cat_list.get(options1).id;
                    fenlei_value.setText(optionCat.get(options1));
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);
                            final TextView iv_cencel = v.findViewById(R.id.iv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData hands the current selection to the select
                                    // listener above before the picker closes; cancel only
                                    // dismisses, so the previous cat_id and label stay.
                                    pvCustomOptions.returnData();
                                    pvCustomOptions.dismiss();
                                }
                            });
                            iv_cencel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvCustomOptions.dismiss();
                                }
                            });
                        }
                    }).build();

            // Only a first-level list is given, so the picker shows a single column.
            pvCustomOptions.setPicker(optionCat);
        }
    }
}
