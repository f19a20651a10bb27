/*
 * Lets the user edit an existing family record: a JiazuHome cached in shared preferences under
 * "jiazu_conf" pre-fills the avatar, name, creator, province/city/area ids and address. A picked
 * image is uploaded through SurnameViewModel, and the URL it returns replaces touxiang_url only
 * once the upload LiveData reports success. Region choice uses a three-level picker whose data
 * initJsonData builds once from an asset JSON into three index-aligned lists. Submitting checks
 * the fields in a fixed order, stops at the first empty one with a toast, then sends a map to the
 * view model; the update observer closes the screen on success.
 */
package com.velderex.adapp.ui.surname_activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SurnameCreateJiaZuPaiHangDialog;
import com.velderex.adapp.customizedialog.SurnameCreateJiaZuTypeDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.CreateF;
import com.velderex.adapp.model.surname.GetJsonDataUtil;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.JsonBean;
import com.velderex.adapp.model.surname.SurnameCityCity;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SurnameUpdateJiaZuActivity extends TitleBaseActivity implements View.OnClickListener, SurnameCreateJiaZuTypeDialog.OnDialogClickListener, SurnameCreateJiaZuPaiHangDialog.OnDialogClickListener {

    private SelectableRoundedImageView jiazu_touxiang_sv;
    /**
     * Starts empty, so submit is refused until the cached record supplies an image URL or an
     * upload succeeds.
     */
    private String touxiang_url = "";
    private ClearWriteEditText benjia_name_ct, chuangjian_name_ct, jiazu_address;
    private TextView jiazu_type, jiazhong_paihang, diqu_xuanzhe, yingsi_tv;
    private SurnameCreateJiaZuTypeDialog surnameCreateJiaZuTypeDialog;
    /**
     * Set only by onDialogClick; 1 is shown as 父系, any other value as 母系.
     */
    private int jiazuType = 0;
    private int jiazuPaihang = 0;

    private LinearLayout create_ll;
    /**
     * Hold region ids, not display names: they come from the cached record or from the picker's
     * JsonBean/SurnameCityCity id fields, and all three must be non-empty to submit.
     */
    private String sheng, shi, qu;
    /**
     * Null when nothing is cached under "jiazu_conf"; the form then starts blank.
     */
    private JiazuHome jiazuHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_update_jiazu);

        // Read before initView because initView copies its fields into the form.
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);

        // Views and the picker data are set up before the observers; the view model is created
        // right after, before any click can reach uploadPortrait or mainUpdateFamily.
        initView();
        //初始化观察者
        oninitViewModel();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化view
     */
    private void initView() {
        getTitleBar().setTitle("修改家族信息");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);

        jiazu_touxiang_sv = findViewById(R.id.jiazu_touxiang_sv);
        jiazu_type = findViewById(R.id.jiazu_type);
        benjia_name_ct = findViewById(R.id.benjia_name_ct);
        chuangjian_name_ct = findViewById(R.id.chuangjian_name_ct);
        jiazhong_paihang = findViewById(R.id.jiazhong_paihang);
        diqu_xuanzhe = findViewById(R.id.diqu_xuanzhe);
        jiazu_address = findViewById(R.id.jiazu_address);
        yingsi_tv = findViewById(R.id.yingsi_tv);
        create_ll = findViewById(R.id.create_ll);

        if (jiazuHome != null){
            touxiang_url = jiazuHome.thumbnail_image;
            Glide.with(this).load(touxiang_url).into(jiazu_touxiang_sv);
            benjia_name_ct.setText(jiazuHome.name);
            chuangjian_name_ct.setText(jiazuHome.creater);
            sheng = jiazuHome.province;
            shi = jiazuHome.city;
            qu = jiazuHome.area;
            // The label shows the cached china_address text while sheng/shi/qu keep the ids;
            // choosing a region later replaces both together.
            diqu_xuanzhe.setText(jiazuHome.china_address);
            jiazu_address.setText(jiazuHome.address);
        }

        // Built eagerly so showPickerView can open immediately with the full province list.
        initJsonData();

        jiazu_touxiang_sv.setOnClickListener(this);
        jiazu_type.setOnClickListener(this);
        jiazhong_paihang.setOnClickListener(this);
        diqu_xuanzhe.setOnClickListener(this);
        create_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jiazu_touxiang_sv:
                //设置家族头像
                showSelectPictureDialog();
                break;
            case R.id.jiazu_type:
                // The type dialog is created once and reused, whereas the ranking dialog below is
                // recreated on every click.
                if (surnameCreateJiaZuTypeDialog == null) {
                    surnameCreateJiaZuTypeDialog = new SurnameCreateJiaZuTypeDialog(this, this);
                }
                //选择家族类型
                surnameCreateJiaZuTypeDialog.show();
                break;
            case R.id.jiazhong_paihang:
                //选择家族排行
                new SurnameCreateJiaZuPaiHangDialog(this, this).show();
                break;
            case R.id.diqu_xuanzhe:
                //选择地区
                showPickerView();
                break;
            case R.id.create_ll:
                //更新家族信息
                if (TextUtils.isEmpty(touxiang_url)) {
                    ToastUtils.showToast("家族头像不能为空");
                    return;
                }

                // Trimmed, so a name made only of spaces counts as empty.
                String familyName = benjia_name_ct.getText().toString().trim();
                if (TextUtils.isEmpty(familyName)) {
                    ToastUtils.showToast("请输入家族名称");
                    return;
                }

                String creatorName = chuangjian_name_ct.getText().toString().trim();
                if (TextUtils.isEmpty(creatorName)) {
                    ToastUtils.showToast("请输入创建人姓名");
                    return;
                }

                // A cached record missing any one of the three ids forces the user to pick the
                // region again before saving.
                if (TextUtils.isEmpty(sheng) || TextUtils.isEmpty(shi) || TextUtils.isEmpty(qu)) {
                    ToastUtils.showToast("请选择省市区");
                    return;
                }

                String detailAddress = jiazu_address.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showToast("请输入详细地址");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                // The id from the cached record tells the server which family to update.
                map.put("id", jiazuHome.id);
                map.put("thumbnail_image", touxiang_url);
                map.put("name", familyName);
                map.put("creater", creatorName);
                map.put("province", sheng);
                map.put("city", shi);
                map.put("area", qu);
                map.put("address", detailAddress);
                // Type and ranking are sent only once chosen, so unchanged ones stay as they are.
                if (jiazuType != 0) {
                    map.put("category", jiazuType);
                }
                if (jiazuPaihang != 0) {
                    map.put("ranking", jiazuPaihang);
                }
                //更新家族信息
                mainUpdateFamily(map);
                break;
        }
    }

    /**
     * 头像上传
     */
    private void uploadPortrait(Uri mImageUri) {
        // Guards against an upload arriving before oninitViewModel has run.
        if (surnameViewModel != null) {
            surnameViewModel.uploadImage(mImageUri);
        }
    }

    /**
     * 弹出头像设置
     */
    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri mImageUri) {
                // Only starts the upload; the avatar on screen changes when the upload observer
                // sees SUCCESS.
                uploadPortrait(mImageUri);
            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    /**
     * 更新家族信息
     */
    private void mainUpdateFamily(HashMap<String, Object> map) {
        // The outcome comes back through the getMainUpdateFamily observer, not as a return value.
        surnameViewModel.mainUpdateFamily(map);
    }


    private SurnameViewModel surnameViewModel;

    private void oninitViewModel() {
        // The view model is scoped to this activity, so both LiveData streams below are tied to
        // its lifecycle.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        //上传头像回调
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                // LOADING and any other status fall through with no UI change.
                if (resource.status == Status.SUCCESS) {
                    // The server's URL, not the local Uri, is what gets stored and later sent as
                    // thumbnail_image.
                    touxiang_url = resource.data;
                    Glide.with(SurnameUpdateJiaZuActivity.this).load(touxiang_url).into(jiazu_touxiang_sv);
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.msg);
                }
            }
        });


        //更新家族信息回调
        surnameViewModel.getMainUpdateFamily().observe(this, new Observer<Resource<List<CreateF>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<CreateF>> resource) {
                // Closing the screen on success returns the user to the previous page.
                if (resource.status == Status.SUCCESS) {
                    ToastUtils.showToast("更新成功");
                    finish();
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.msg);
                }
            }
        });
    }

    @Override
    public void onDialogClick(int i) {
        jiazuType = i;
        jiazu_type.setText(i == 1 ? "父系" : "母系");
    }

    @Override
    public void onDialogPaiHangClick(int i, String str) {
        // Keeps both the index and the text the ranking dialog passed back.
        jiazuPaihang = i;
        jiazhong_paihang.setText(str);
    }

    /**
     * 选择城市联动
     */

    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) the areas of city c in that province.
     */
    private ArrayList<ArrayList<SurnameCityCity>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SurnameCityCity>>> options3Items = new ArrayList<>();

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sheng = options1Items.get(options1).id;
                shi = options2Items.get(options1).get(options2).id;
                qu = options3Items.get(options1).get(options2).get(options3).id;

                // The label joins province, city and area names with two spaces between them.
                String tx = options1Items.get(options1).getPickerViewText()
                        + "  " + options2Items.get(options1).get(options2).name
                        + "  " + options3Items.get(options1).get(options2).get(options3).name;
                diqu_xuanzhe.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // All three levels are passed together; the picker uses the nested lists to show only the
        // children of the current selection.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {

        // Reads province.json from the app's assets folder.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // A parse failure yields an empty or partial list, so the picker then shows fewer
        // provinces or none.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<SurnameCityCity> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<SurnameCityCity>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).city.size(); c++) {//遍历该省份的所有城市
                SurnameCityCity CityName = jsonBean.get(i).city.get(c);
                CityList.add(CityName);//添加城市

                ArrayList<SurnameCityCity> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).city.get(c).area == null
                        || jsonBean.get(i).city.get(c).area.size() == 0) {
                    // A city with no areas gets one blank placeholder so every city has a
                    // non-empty third-level list and the picker's indexes stay in step.
                    City_AreaList.add(new SurnameCityCity());
                } else {
                    City_AreaList.addAll(jsonBean.get(i).city.get(c).area);
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Dumps the built lists to the error log at each start of the screen.
        Log.e("TAG", "options1Items--->" + options1Items.toString());
        Log.e("TAG", "options2Items--->" + options2Items.toString());
        Log.e("TAG", "options3Items--->" + options3Items.toString());
    }

    /**
     * Each array element is converted to JsonBean separately; any exception ends the loop and
     * returns the entries parsed before it, never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
