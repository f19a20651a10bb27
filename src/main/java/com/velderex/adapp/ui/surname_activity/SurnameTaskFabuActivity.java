/*
 * Drives the screen for publishing a task: the user picks a category from a list fetched from the
 * server, uploads a thumbnail and up to three example images, fills five text fields, and submits
 * them as one map. onCreate binds the views, registers LiveData observers on SurnameViewModel, and
 * only then requests the category list, so no result is missed. Thumbnail and example uploads
 * share one upload result stream, and the isSuo flag decides which one a successful result belongs
 * to. A successful publish closes the activity.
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

/**
 * Also acts as the click listener for the thumbnail image, the category row and the confirm
 * button, which are told apart by view id in onClick.
 */
public class SurnameTaskFabuActivity extends TitleBaseActivity implements View.OnClickListener {

    private SurnameViewModel surnameViewModel;

    private List<String> urlImages = new ArrayList<>();//上传图片列表
    /**
     * Despite the comment, this counts the add-image slots placed in warp_ll_add, not uploads;
     * setAddView stops adding once it reaches 3.
     */
    private int urlImageNum = 0;//上传图片次数
    private String imageUrlSuo = "";//缩略图

    private ImageView fabu_images_iv;//缩略图
    private TextView fenlei_value;//分类

    private WarpLinearLayout warp_ll_add;//添加示例图

    private ClearWriteEditText task_title_ct;//标题
    private ClearWriteEditText task_num_ct;//数量
    private ClearWriteEditText task_price_ct;//单价
    private ClearWriteEditText task_desc_ct;//描述
    private ClearWriteEditText task_yaoqiu_ct;//要求

    private String cat_id = "";//所选分类id
    /**
     * Set just before a thumbnail upload and cleared when its upload result or error arrives, so
     * that the next result sets the thumbnail instead of filling an example slot.
     */
    private boolean isSuo = false;//这次上传的是不是缩略图

    /**
     * Stays null until a non-empty category list arrives; onClick checks for null and shows a
     * toast instead of opening the picker.
     */
    private OptionsPickerView pvCustomOptions;//自定义选项
    /**
     * Holds the category names in the same order as the cat_list the picker was built from, so one
     * picker index selects both the displayed name and the matching id.
     */
    private List<String> optionCat = new ArrayList<>();//显示的数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.surname_mine_fabu_task);

        // The view model must be created before mainTaskIndex runs, because mainTaskIndex calls it
        // without a null check.
        initView();//初始化布局与点击事件

        oninitViewModel();//初始化

        mainTaskIndex();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void initView() {

        getTitleBar().setTitle("发布任务");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        warp_ll_add = findViewById(R.id.warp_ll_add);

        fabu_images_iv = findViewById(R.id.fabu_images_iv);
        fenlei_value = findViewById(R.id.fenlei_value);

        fabu_images_iv.setOnClickListener(this);
        findViewById(R.id.fenlei_rl).setOnClickListener(this);
        findViewById(R.id.recive).setOnClickListener(this);//确认

        // 文字输入框
        task_title_ct =  findViewById(R.id.task_title_ct);//标题
        task_num_ct =  findViewById(R.id.task_num_ct);//数量
        task_price_ct =  findViewById(R.id.task_price_ct);//单价
        task_desc_ct =  findViewById(R.id.task_desc_ct);//描述
        task_yaoqiu_ct =  findViewById(R.id.task_yaoqiu_ct);//要求

        // Places the first empty example slot; each later slot is added only after the previous
        // one has been filled by a successful upload.
        setAddView();//添加一个图片上传

    }

    //选择图片
    private void showSelectPictureDialog() {

        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri imageUri) {

                uploadPortrait(imageUri);

            }
        });
        SelectPictureBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");

    }

    //选择图片
    private void showSelectPictureDialog2() {

        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri imageUri) {

                uploadPortrait2(imageUri);

            }
        });
        SelectPictureBottomDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "select_picture_dialog");

    }

    private void setAddView() {

        // With the cap at 3, the third successful example upload fills the last slot and no new
        // one is added, so at most three example URLs are collected.
        if(urlImageNum < 3){

            View addView = LayoutInflater.from(this).inflate(R.layout.item_renwu_task_images, null);
            ImageView add_iv = addView.findViewById(R.id.images);
            add_iv.setImageDrawable(getResources().getDrawable(R.mipmap.add_images));
            add_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectPictureDialog();
                }
            });

            warp_ll_add.addView(addView);

            // Counts the slot as soon as it is added, before any image is chosen for it.
            urlImageNum ++;
        }

    }

    private void uploadPortrait(Uri imageUri) {
        //第一步：上传图片并得到图片的url
        if (surnameViewModel != null) {
            surnameViewModel.uploadImage(imageUri);
        }
    }

    private void uploadPortrait2(Uri imageUri) {
        //第一步：上传图片并得到图片的url
        if (surnameViewModel != null) {
            // Marks the pending upload as the thumbnail before the request starts, so the shared
            // upload observer routes its result to imageUrlSuo.
            isSuo = true;
            surnameViewModel.uploadImage(imageUri);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.fabu_images_iv){

            showSelectPictureDialog2();

        }else if(id == R.id.fenlei_rl){

            // The picker exists only after the category list has loaded with at least one entry;
            // otherwise the user is asked to leave and try again.
            if (pvCustomOptions != null) {
                pvCustomOptions.show();
            }else{
                ToastUtils.showToast("数据获取异常，请退出重试");
            }

        }else if(id == R.id.recive){

            String task_title = task_title_ct.getText().toString();//标题
            String task_num = task_num_ct.getText().toString();//数量
            String task_price = task_price_ct.getText().toString();//单价
            String task_desc = task_desc_ct.getText().toString();//描述
            String task_yaoqiu = task_yaoqiu_ct.getText().toString();//要求

            // Checks run in a fixed order, and the first failure shows its toast and returns, so
            // only one problem is reported per tap. The category is checked first, then the five
            // text fields, then the thumbnail and the example images.
            if(TextUtils.isEmpty(cat_id)){
                ToastUtils.showToast("请选择类型");
                return;
            }

            if(TextUtils.isEmpty(task_title)){
                ToastUtils.showToast("请输入任务标题");
                return;
            }

            if(TextUtils.isEmpty(task_num)){
                ToastUtils.showToast("请输入任务数量");
                return;
            }

            if(TextUtils.isEmpty(task_price)){
                ToastUtils.showToast("请输入SNC数量");
                return;
            }

            if(TextUtils.isEmpty(task_desc)){
                ToastUtils.showToast("请输入任务描述");
                return;
            }

            if(TextUtils.isEmpty(task_yaoqiu)){
                ToastUtils.showToast("请输入任务要求");
                return;
            }
            if(TextUtils.isEmpty(imageUrlSuo)){

                ToastUtils.showToast("请上传缩略图");
                return;
            }
            if(urlImages == null || urlImages.size() <=0){
                ToastUtils.showToast("请上示例图");
                return;
            }

            // The keys are the names the publish request sends, and the price and quantity go in
            // as the raw text the user typed.
            HashMap<String, Object> hashMap = new HashMap<>();

            hashMap.put("cat_id", cat_id);//所选分类id
            hashMap.put("name", task_title);//标题
            hashMap.put("thumbnail_image", imageUrlSuo);//缩略图
            // Sent as one comma-joined string rather than a list.
            hashMap.put("example_images", getImageValue());//字符串
            hashMap.put("description", task_desc);//描述
            hashMap.put("content", task_yaoqiu);//要求
            hashMap.put("reward", task_price);//单价
            hashMap.put("quantity", task_num);//数量

            mainPushTask(hashMap);

        }

    }

    /**
     * Joins the uploaded example URLs with commas in upload order, for example ["a.jpg", "b.jpg"]
     * gives "a.jpg,b.jpg". An empty list gives an empty string.
     */
    private String getImageValue(){

        String images = "";

        if(urlImages != null && urlImages.size() >0){

            for(String value : urlImages){

                if(TextUtils.isEmpty(images)){
                    images = value;
                }else {
                    images = images + "," + value;
                }

            }

        }

        return images;
    }

    private void oninitViewModel() {

        // Observers are tied to this activity's lifecycle, so results are delivered only while the
        // activity is active and stop once it is destroyed.
        surnameViewModel  = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> postResource) {
                if (postResource.status == Status.SUCCESS) {

                    // Because both kinds of upload report through this one observer, the flag
                    // alone decides where the URL goes.
                    if(isSuo){
                        isSuo = false;
                        imageUrlSuo = postResource.data;
                        Glide.with(SurnameTaskFabuActivity.this).load(postResource.data).into(fabu_images_iv);

                    }else{
                        urlImages.add(postResource.data);

                        // Assumes the slot that was tapped is the last child of warp_ll_add, which
                        // holds because new slots are only ever appended after a fill. Turning off
                        // clicks keeps a filled slot from starting another upload.
                        ImageView images = warp_ll_add.getChildAt(warp_ll_add.getChildCount() - 1).findViewById(R.id.images);
                        images.setClickable(false);
                        Glide.with(SurnameTaskFabuActivity.this).load(postResource.data).into(images);

                        // Appends the next empty slot, or does nothing once three slots exist.
                        setAddView();
                    }


                } else if (postResource.status == Status.ERROR) {
                    isSuo = false;
                    showToast(postResource.message);
                }
            }
        });

        // A successful publish shows a toast and finishes the activity. An error shows the server
        // message and leaves the form as it was, so the user can try again.
        surnameViewModel.getMainPushTask().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> postResource) {

                if (postResource.status == Status.SUCCESS) {

                    ToastUtils.showToast("操作成功");
                    finish();

                } else if (postResource.status == Status.ERROR) {
                    showToast(postResource.message);
                }

            }
        });

        surnameViewModel.getMainTaskIndex().observe(this, new Observer<Resource<SurnameTaskData>>() {
            @Override
            public void onChanged(final Resource<SurnameTaskData> resource) {
                // LOADING shows the progress dialog. SUCCESS builds the category picker only after
                // the dialog has been dismissed. Any other status dismisses the dialog and then
                // shows the message.
                if (resource.status == Status.SUCCESS) {

                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {

                            if(resource.data != null){
                                initCustomOptionPicker(resource.data.cat_list);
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

    private void mainTaskIndex(){
        //获取所有列表
        surnameViewModel.mainTaskIndex();
    }

    private void mainPushTask(HashMap<String, Object> hashMap){
        surnameViewModel.mainPushTask(hashMap);
    }

    private void initCustomOptionPicker(final List<SurnameTaskCat> cat_list) {

        // An empty or null list leaves pvCustomOptions null, which the category-row click handles
        // with a toast.
        if (cat_list != null && cat_list.size() >0) {
            optionCat.clear();

            for(SurnameTaskCat cat : cat_list){
                optionCat.add(cat.name);
            }

            // The picker is single-level, so only options1 is used. It indexes cat_list for the id
            // and optionCat for the label, for example picking index 2 stores cat_list.get(2).id
            // and shows optionCat.get(2).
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
                            final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                            TextView ivCancel = v.findViewById(R.id.iv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData passes the current selection to onOptionsSelect,
                                    // which sets cat_id and the label, before the picker is
                                    // dismissed. The cancel button only dismisses, so the previous
                                    // selection is kept.
                                    pvCustomOptions.returnData();
                                    pvCustomOptions.dismiss();
                                }
                            });
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvCustomOptions.dismiss();
                                }
                            });

                        }
                    })
                    .build();
            pvCustomOptions.setPicker(optionCat);

        }



    }

}
