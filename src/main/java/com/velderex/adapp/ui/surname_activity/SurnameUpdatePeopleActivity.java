/*
 * Edits an existing family member whose SurnameMemberInfo arrives as a serialized intent extra.
 * The form is pre-filled from that record, then submitted as a parameter map through
 * SurnameViewModel. onCreate reads the record, initView loads the province/city/area option lists
 * and fills the widgets, and oninitViewModel then registers the upload and update observers.
 * Dialog callbacks, the avatar upload, the friend picker and the region picker each write one
 * field (jiazuType, jiazuPaihang, guanxi, touxiang_url, surnameFriendInfo, sheng/shi/qu). The
 * commit click reads all of these back, and the update observer closes the screen on success.
 */
package com.velderex.adapp.ui.surname_activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SurnameCreateJiaZuGuanxiDialog;
import com.velderex.adapp.customizedialog.SurnameCreateJiaZuPaiHangDialog;
import com.velderex.adapp.customizedialog.SurnameSelectSexDialog;
import com.velderex.adapp.familytree.model.FamilyBean;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.GetJsonDataUtil;
import com.velderex.adapp.model.surname.JsonBean;
import com.velderex.adapp.model.surname.SurnameCityCity;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.model.surname.SurnameMemberInfo;
import com.velderex.adapp.ui.activity.SelectMyFriendActivity;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Registers itself as the click listener and as the callback for the sex, ranking and relation
 * dialogs, so every selection lands in this activity's fields and nowhere else.
 */
public class SurnameUpdatePeopleActivity extends TitleBaseActivity implements View.OnClickListener, SurnameSelectSexDialog.OnDialogClickListener, SurnameCreateJiaZuPaiHangDialog.OnDialogClickListener, SurnameCreateJiaZuGuanxiDialog.OnDialogClickListener {
    private TextView user_name_tv;
    private TextView sex_type;// 性别选择
    private ClearWriteEditText name_ct;// 姓名填写
    private ClearWriteEditText remark_tv;// 备注填写
    private SelectableRoundedImageView jiazu_touxiang_sv;// 头像
    /**
     * Avatar URL that is sent on submit; it starts empty, is replaced by the record's avatar in
     * initView and later by a successful upload, and is sent only when non-empty.
     */
    private String touxiang_url = "";
    private RelativeLayout sex_rl;// 性别
    private RelativeLayout date_rl;// 生日
    private RelativeLayout guanxi_rl;
    private RelativeLayout paihang_rl;
    private TextView shengri_tv;// 生日文字
    private TextView guanxi_tv;// 关系文字
    private TextView jiazhong_paihang;
    /**
     * 0 means no sex chosen and blocks submission; 1 is shown as 男 and any other non-zero value as
     * 女.
     */
    private int jiazuType = 0;// 性别
    /**
     * 0 means no ranking chosen, and submission stops with a toast while it stays 0.
     */
    private int jiazuPaihang = 0;// 排行
    /**
     * 0 means no relation, which also stops submission; it takes the record's relation value, and
     * the relation row is shown for choosing one only when the record has none.
     */
    private int guanxi = 0;// 关系
    private SurnameViewModel surnameViewModel;
    private SurnameSelectSexDialog surnameSelectSexDialog;
    private FamilyBean family;

    private LinearLayout commit_ll;// 提交按钮
    private SurnameMemberInfo surnameMemberInfo;
    /**
     * Non-null means the member is linked to a user; it is rebuilt from the record's userid or
     * replaced by SelectMyFriendActivity's result, and its id is sent as userid.
     */
    private SurnameFriendInfo surnameFriendInfo;

    private RelativeLayout bind_rl;

    /**
     * Request code used when opening SelectMyFriendActivity and matched again in onActivityResult.
     */
    public static final int INTENT_ADDBING_KEY = 0x03;

    private ImageView select_iv;// 逝者选中

    private RelativeLayout is_over_rl;

    /**
     * Deceased toggle: it drives jiri_ll visibility, the is_die value ("1" or "0") and whether any
     * burial fields are added to the submission.
     */
    private boolean isSelect = false;

    private LinearLayout jiri_ll;

    private ClearWriteEditText jiri_name_tv;// 逝世陵园

    private TextView diqu_xuanzhe_tv;// 地区选择

    private ClearWriteEditText jiri_address_tv;// 详细地址

    private TextView jiri_shengri_tv;// 祭日日期选择

    private ImageView hero_select_iv;// 烈士选中

    private LinearLayout hero_rl;

    private EditText hero_remark;// 烈士备注

    /**
     * Martyr toggle, sent as martyr "1" or "0"; hero_rl is visible only while it is true.
     */
    private boolean isHeroSelect = false;

    private TextView people_name;

    /**
     * Region ids that come either from the record or from the region picker; they are sent only
     * when all three are non-empty.
     */
    private String sheng, shi, qu;// 省=市=区=Id（选择）

    /**
     * Three parallel lists: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c, so the indices must stay aligned for
     * the picker.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<SurnameCityCity>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SurnameCityCity>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_add_people);
        // Null when the extra is missing; the form then stays blank, and submit shows 家族id异常 after
        // the name and sex checks.
        surnameMemberInfo = (SurnameMemberInfo) getIntent().getSerializableExtra("surnameMemberInfo");
        // initView only touches views and the option lists, while the view model that clicks later
        // rely on is created right after it.
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("修改信息");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // Loaded first so the three option lists are ready before the region picker can be opened.
        initJsonData();
        people_name = findViewById(R.id.people_name);
        jiri_address_tv = findViewById(R.id.jiri_address_tv);// 祭日详细地址
        jiri_name_tv = findViewById(R.id.jiri_name_tv);// 祭日所在陵园
        diqu_xuanzhe_tv = findViewById(R.id.diqu_xuanzhe_tv);// 祭日所在地区
        jiri_ll = findViewById(R.id.jiri_ll);
        select_iv = findViewById(R.id.select_iv);
        name_ct = findViewById(R.id.name_ct);
        jiri_shengri_tv = findViewById(R.id.jiri_shengri_tv);
        user_name_tv = findViewById(R.id.user_name_tv);
        remark_tv = findViewById(R.id.remark_tv);
        jiazu_touxiang_sv = findViewById(R.id.jiazu_touxiang_sv);
        // Default avatar stays in place unless the record has a non-empty avatar to load over it.
        jiazu_touxiang_sv.setImageResource(R.mipmap.morentouxiang_iv);
        sex_rl = findViewById(R.id.sex_rl);
        date_rl = findViewById(R.id.date_rl);
        guanxi_rl = findViewById(R.id.guanxi_rl);
        paihang_rl = findViewById(R.id.paihang_rl);
        bind_rl = findViewById(R.id.bind_rl);
        is_over_rl = findViewById(R.id.is_over_rl);
        commit_ll = findViewById(R.id.commit_ll);
        hero_rl = findViewById(R.id.hero_rl);
        hero_select_iv = findViewById(R.id.hero_select_iv);
        hero_remark = findViewById(R.id.hero_remark);

        hero_select_iv.setOnClickListener(this);
        jiazu_touxiang_sv.setOnClickListener(this);
        sex_rl.setOnClickListener(this);
        date_rl.setOnClickListener(this);
        // The relation row is hidden unless the record below has no relation to keep.
        guanxi_rl.setVisibility(View.GONE);
        paihang_rl.setOnClickListener(this);
        bind_rl.setOnClickListener(this);
        is_over_rl.setOnClickListener(this);
        commit_ll.setOnClickListener(this);
        select_iv.setOnClickListener(this);

       findViewById(R.id.guanxi_br).setVisibility(View.GONE);

        jiazhong_paihang = findViewById(R.id.jiazhong_paihang);
        sex_type = findViewById(R.id.sex_type);
        guanxi_tv = findViewById(R.id.guanxi_tv);
        shengri_tv = findViewById(R.id.shengri_tv);

        findViewById(R.id.diqu_xuanzhe).setOnClickListener(this);// 地区选择

        findViewById(R.id.jiri_date_rl).setOnClickListener(this);// 祭日日期

        // Copies the record into both the widgets and the backing fields, so an unchanged form
        // resubmits the same values.
        if (surnameMemberInfo != null) {
            // touxiang_url takes the record's avatar even when it is empty, but Glide only loads a
            // non-empty one.
            touxiang_url = surnameMemberInfo.avatar;
            if (!TextUtils.isEmpty(surnameMemberInfo.avatar)) {
                Glide.with(this).load(surnameMemberInfo.avatar).into(jiazu_touxiang_sv);
            }
            name_ct.setText(surnameMemberInfo.name);
            if (surnameMemberInfo.sex != null) {
                jiazuType = surnameMemberInfo.sex;
                sex_type.setText(surnameMemberInfo.sex == 1 ? "男" : "女");
            }
            shengri_tv.setText(surnameMemberInfo.birthday);

            // relation and ranking are nullable and are translated by the lookup methods below; a
            // code outside their range shows an empty label.
            if (surnameMemberInfo.relation != null) {
                guanxi = surnameMemberInfo.relation;
                guanxi_tv.setText(getRelationValue(guanxi));
                
            } else {
                guanxi_rl.setVisibility(View.VISIBLE);
                guanxi_rl.setOnClickListener(this);
            }
            if (surnameMemberInfo.ranking != null) {
                jiazuPaihang = surnameMemberInfo.ranking;
                jiazhong_paihang.setText(getrankingValue(jiazuPaihang));
            }
            if (surnameMemberInfo.userid != null) {
                // A minimal SurnameFriendInfo holding only the id, so that submitting again keeps
                // the existing link without reopening the friend picker.
                surnameFriendInfo = new SurnameFriendInfo();
                surnameFriendInfo.id = surnameMemberInfo.userid + "";
                user_name_tv.setText(surnameMemberInfo.userid_name);
            }

            // is_die 1 opens the burial section and restores its fields; the martyr flag is read
            // only inside this branch, so a living member always starts with martyr off.
            if (surnameMemberInfo.is_die == 1) {
                isSelect = true;
                jiri_ll.setVisibility(View.VISIBLE);
                select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yes_select));
                jiri_shengri_tv.setText(surnameMemberInfo.die_time);
                jiri_name_tv.setText(surnameMemberInfo.lingyuan_name);
                sheng = surnameMemberInfo.lingyuan_province;
                shi = surnameMemberInfo.lingyuan_city;
                qu = surnameMemberInfo.lingyuan_area;
                // The region label joins the three names with no separator, while a fresh pick in
                // showPickerView joins them with two spaces.
                diqu_xuanzhe_tv.setText(surnameMemberInfo.province_name + surnameMemberInfo.city_name + surnameMemberInfo.area_name);
                jiri_address_tv.setText(surnameMemberInfo.lingyuan_address);
                remark_tv.setText(surnameMemberInfo.remark);
                if (surnameMemberInfo.martyr == 1) {
                    isHeroSelect = true;
                    hero_rl.setVisibility(View.VISIBLE);
                    hero_select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yes_select));
                    hero_remark.setText(surnameMemberInfo.martyr_remark);
                } else {
                    isHeroSelect = false;
                    hero_rl.setVisibility(View.GONE);
                    hero_select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.no_select));
                }
            } else {
                isSelect = false;
                jiri_ll.setVisibility(View.GONE);
                select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.no_select));
                remark_tv.setText(surnameMemberInfo.remark);
            }

            name_ct.setText(surnameMemberInfo.name);

            name_ct.setText(surnameMemberInfo.name);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.jiazu_touxiang_sv:
                showSelectPictureDialog();
                break;
            case R.id.sex_rl:// 性别
                // The sex dialog is created once and reused, while the ranking and relation
                // dialogs are built anew on each click.
                if (surnameSelectSexDialog == null) {
                    surnameSelectSexDialog = new SurnameSelectSexDialog(SurnameUpdatePeopleActivity.this, this);
                }
                surnameSelectSexDialog.show();
                break;
            case R.id.date_rl:// 生日
                showDatePickDlg();// 选择生日
                break;
            case R.id.jiri_date_rl:// 祭日日期
                showDatePickDlgJr();
                break;
            case R.id.guanxi_rl:// 选择关系
                new SurnameCreateJiaZuGuanxiDialog(SurnameUpdatePeopleActivity.this, this).show();
                break;
            case R.id.paihang_rl:// 选择排行
                new SurnameCreateJiaZuPaiHangDialog(SurnameUpdatePeopleActivity.this, this).show();
                break;
            case R.id.bind_rl:// 关联我的好友
                Intent intent = new Intent(SurnameUpdatePeopleActivity.this, SelectMyFriendActivity.class);
                // The chosen friend comes back through onActivityResult under INTENT_ADDBING_KEY.
                startActivityForResult(intent, INTENT_ADDBING_KEY);
                break;
            case R.id.commit_ll:// 提交修改
                // Checks run in order (name, sex, then relation and ranking inside the record
                // branch); the first failure shows a toast and returns without sending anything.
                String name = name_ct.getText().toString().trim();
                String remark = remark_tv.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("姓名不能为空");
                    return;
                }
                if (jiazuType == 0) {
                    ToastUtils.showToast("性别不能为空");
                    return;
                }
                // The record supplies fid and id, which identify which member the update applies
                // to.
                if (surnameMemberInfo != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("fid", surnameMemberInfo.fid);
                    hashMap.put("id", surnameMemberInfo.id);
                    hashMap.put("name", name);
                    hashMap.put("sex", jiazuType);
                    if (remark != null) {
                        hashMap.put("remark", remark);
                    }
                    if (surnameFriendInfo != null) {
                        hashMap.put("userid", surnameFriendInfo.id);
                    }
                    if (!TextUtils.isEmpty(touxiang_url)) {
                        hashMap.put("avatar", touxiang_url);
                    }

                    // Birthday is compared by its displayed text and is left out while the label
                    // still shows the placeholder 请选择.
                    if (!shengri_tv.getText().toString().equals("请选择")) {
                        hashMap.put("birthday", shengri_tv.getText().toString());
                    }

                    // A zero relation aborts here after part of the map is built; that map is
                    // simply discarded.
                    if (guanxi != 0) {
                        hashMap.put("relation", guanxi);
                    } else {
                        ToastUtils.showToast("请选择关系");
                        return;
                    }

                    if (jiazuPaihang != 0) {
                        hashMap.put("ranking", jiazuPaihang);
                    } else {
                        ToastUtils.showToast("请选择排行");
                        return;
                    }

                    // Both flags are sent as the strings "1"/"0", whereas sex, relation and
                    // ranking are sent as ints.
                    hashMap.put("is_die", isSelect ? "1" : "0");
                    hashMap.put("martyr", isHeroSelect ? "1" : "0");

                    // martyr_remark is added whenever the martyr toggle is on, independently of
                    // the deceased toggle.
                    if (isHeroSelect) {
                        hashMap.put("martyr_remark", hero_remark.getText().toString().trim());
                    }
                    // Burial fields are sent only for a deceased member; each one is optional, and
                    // an empty or placeholder value is left out.
                    if (isSelect) {
                        if (!jiri_shengri_tv.getText().toString().equals("请选择")) {
                            hashMap.put("die_time", jiri_shengri_tv.getText().toString());
                        }
                        if (!TextUtils.isEmpty(jiri_name_tv.getText().toString())) {
                            hashMap.put("lingyuan_name", jiri_name_tv.getText().toString());
                        }
                        // The region is all-or-nothing: if any of the three ids is empty, none of
                        // them is sent.
                        if (!TextUtils.isEmpty(sheng) && !TextUtils.isEmpty(shi) && !TextUtils.isEmpty(qu)) {
                            hashMap.put("lingyuan_province", sheng);
                            hashMap.put("lingyuan_city", shi);
                            hashMap.put("lingyuan_area", qu);
                        }

                        if (!TextUtils.isEmpty(jiri_address_tv.getText().toString())) {
                            hashMap.put("lingyuan_address", jiri_address_tv.getText().toString());
                        }
                    }

                    // The outcome arrives asynchronously through the getMainAddMemberUpdate
                    // observer, not as a return value.
                    mainAddMemberUpdate(hashMap);

                } else {
                    ToastUtils.showToast("家族id异常");
                }
                break;
            case R.id.select_iv:// 逝者选中
                // Turning the toggle off hides the burial section but does not clear its fields;
                // they are just not sent while isSelect is false.
                if (isSelect) {
                    isSelect = false;
                    jiri_ll.setVisibility(View.GONE);
                    select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.no_select));
                } else {
                    isSelect = true;
                    jiri_ll.setVisibility(View.VISIBLE);
                    select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yes_select));
                }
                break;
            case R.id.hero_select_iv:// 烈士
                // Same toggle pattern for the martyr section: flag, visibility and icon always
                // change together.
                if (isHeroSelect) {
                    isHeroSelect = false;
                    hero_rl.setVisibility(View.GONE);
                    hero_select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.no_select));
                } else {
                    isHeroSelect = true;
                    hero_rl.setVisibility(View.VISIBLE);
                    hero_select_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yes_select));
                }
                break;
            case R.id.diqu_xuanzhe:// 地区选择
                showPickerView();
                break;
        }
    }


    /**
     * Opens at today's date and writes year-month-day with the zero-based month shifted by one and
     * no zero padding, so month index 2 and day 5 end in "-3-5".
     */
    public void showDatePickDlg() {
        Calendar calendar = Calendar.getInstance();// new出Calendar
        DatePickerDialog dpDialog = new DatePickerDialog(SurnameUpdatePeopleActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {// 绑定监听器
                shengri_tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));// 后三个参数为当前年月日
        dpDialog.show();
    }


    /**
     * Same picker as the birthday one, but it writes the death date into jiri_shengri_tv, which
     * the commit branch reads as die_time.
     */
    public void showDatePickDlgJr() {
        Calendar calendar = Calendar.getInstance();// new出Calendar
        DatePickerDialog dpDialog = new DatePickerDialog(SurnameUpdatePeopleActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {// 绑定监听器
                jiri_shengri_tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));// 后三个参数为当前年月日
        dpDialog.show();
    }

    // 头像上传
    private void uploadPortrait(Uri imageUri) {
        // Guards against a call before oninitViewModel; the resulting URL is delivered through the
        // getUploadImage observer.
        if (surnameViewModel != null) {
            surnameViewModel.uploadImage(imageUri);
        }
    }

    /**
     * The chosen image Uri is uploaded immediately; touxiang_url changes only when that upload
     * reports SUCCESS.
     */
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

    /**
     * Passes the prepared map on unchanged; all validation happens in the commit click before this
     * call.
     */
    private void mainAddMemberUpdate(HashMap<String, Object> hashMap) {
        surnameViewModel.mainAddMemberUpdate(hashMap);
    }

    private void oninitViewModel() {
        // The view model is scoped to this activity, and both observers are tied to its lifecycle,
        // so they stop delivering once it is destroyed.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // Only SUCCESS and ERROR are handled; any other status leaves the avatar and URL
                // untouched.
                if (resource.status == Status.SUCCESS) {
                    touxiang_url = resource.data;
                    Glide.with(SurnameUpdatePeopleActivity.this).load(touxiang_url).into(jiazu_touxiang_sv);
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.msg);
                }
            }
        });
        surnameViewModel.getMainAddMemberUpdate().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // Success closes the screen; on error the form stays open with its values, so the
                // user can retry.
                if (resource.status == Status.SUCCESS) {
                    ToastUtils.showToast("修改成功");
                    finish();
                } else if (resource.status == Status.ERROR) {
                    showToast(resource.msg);
                }
            }
        });
    }

    /**
     * Sex dialog callback: position 1 shows 男 and anything else shows 女; the value becomes the sex
     * parameter on submit.
     */
    @Override
    public void onDialogClick(int position) {
        jiazuType = position;
        sex_type.setText(position == 1 ? "男" : "女");
    }

    /**
     * Ranking dialog callback: the id is stored for submission and the title is only displayed.
     */
    @Override
    public void onDialogPaiHangClick(int id, String title) {
        jiazuPaihang = id;
        jiazhong_paihang.setText(title);
    }

    /**
     * Three-level region picker backed by the lists built in initJsonData.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SurnameUpdatePeopleActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sheng = options1Items.get(options1).id;
                // The same options1 index selects the province's city list, so a pick of (2, 0, 1)
                // gives province 2, its first city and that city's second area.
                shi = options2Items.get(options1).get(options2).id;
                qu = options3Items.get(options1).get(options2).get(options3).id;

                String tx = options1Items.get(options1).getPickerViewText()
                        + "  " + options2Items.get(options1).get(options2).name
                        + "  " + options3Items.get(options1).get(options2).get(options3).name;
                diqu_xuanzhe_tv.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // setPicker takes the three parallel lists together; their index alignment is what lets
        // the nested lookups above work.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Builds the three picker lists from the province.json asset, which GetJsonDataUtil reads.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

/**
* 添加省份数据
*/
        options1Items = jsonBean;

        // For each province, the loop copies its cities into level two and collects one area list
        // per city into level three, appending both in province order.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<SurnameCityCity> cityArrayList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<SurnameCityCity>> Province_AreaArrayList = new ArrayList<>();//该省的所有地区列表（第三极）

            cityArrayList.addAll(jsonBean.get(i).city);

            for (int c = 0; c < cityArrayList.size(); c++) {//遍历该省份的所有城市
                ArrayList<SurnameCityCity> city_AreaList = new ArrayList<>();//该城市的所有地区列表

//如果无地区数据，添加一个空对象，保证三级选项长度一致

                if (cityArrayList.get(c).area == null
                        || cityArrayList.get(c).area.size() == 0) {
                    // A city with a null or empty area list gets one blank entry, so every city
                    // has at least one third-level option and the picker indices stay valid.
                    city_AreaList.add(new SurnameCityCity());
                } else {

                    city_AreaList.addAll(cityArrayList.get(c).area);
                }
                Province_AreaArrayList.add(city_AreaList);//添加该省所有地区数据
            }

/**
* 添加城市数据
*/
            options2Items.add(cityArrayList);

/**
* 添加地区数据
*/
            options3Items.add(Province_AreaArrayList);

        }


        // Logs the whole content of all three lists at error level every time the screen is
        // created.
        Log.e("TAG", ("options1Items--->" + options1Items.toString()));
        Log.e("TAG", ("options2Items--->" + options2Items.toString()));
        Log.e("TAG", ("options3Items--->" + options3Items.toString()));
    }


    /**
     * Converts each element of the JSON array with Gson; any exception stops parsing and returns
     * what was parsed so far, possibly an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // For an element that is not an object, optJSONObject returns null and toString
                // throws, which ends the loop through the catch block.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    @Override
    public void onDialogGuanxiClick(int id, String title) {
        guanxi = id;
        guanxi_tv.setText(title);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the friend request is handled; a cancelled pick keeps the previous
        // link.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_ADDBING_KEY) {
                // An empty result extra sets surnameFriendInfo to null, so userid is then left out
                // of the submission while the label keeps its old text.
                surnameFriendInfo = (SurnameFriendInfo) data.getSerializableExtra("surnameFriendInfo");
                if (surnameFriendInfo != null) {
                    user_name_tv.setText(surnameFriendInfo.nickname);
                }
            }
        }
    }

    /**
     * Maps relation codes 1 to 6 to their labels; any other code yields an empty string.
     */
    private String getRelationValue(int relation) {
        String relationValue = "";
        switch (relation) {
            case 1:
                relationValue = "父亲";
                break;
            case 2:
                relationValue = "母亲";
                break;
            case 3:
                relationValue = "子女";
                break;
            case 4:
                relationValue = "配偶";
                break;
            case 5:
                relationValue = "兄弟";
                break;
            case 6:
                relationValue = "姐妹";
                break;
        }
        return relationValue;
    }


    /**
     * Maps ranking codes 1 to 10 to their labels; any other code, including 0, yields an empty
     * string.
     */
    private String getrankingValue(int relation) {
        String relationValue = "";
        switch (relation) {
            case 1:
                relationValue = "老大";
                break;
            case 2:
                relationValue = "老二";
                break;
            case 3:
                relationValue = "老三";
                break;
            case 4:
                relationValue = "老四";
                break;
            case 5:
                relationValue = "老五";
                break;
            case 6:
                relationValue = "老六";
                break;
            case 7:
                relationValue = "老七";
                break;
            case 8:
                relationValue = "老八";
                break;
            case 9:
                relationValue = "老九";
                break;
            case 10:
                relationValue = "老十";
                break;
        }
        return relationValue;
    }

}
