/*
 * Collects the details of a new family member and submits them to add that member to the tree. The
 * form takes a name, sex, relation, ranking, optional avatar, birthday and bound friend, plus
 * optional death and martyr details. initView looks up the views, wires their clicks to onClick
 * and fills the province/city/area lists from an asset file. Dialog callbacks, the picker and
 * onActivityResult store each choice in a field, and the commit branch of onClick checks those
 * fields and builds a request map for SurnameViewModel. The observers registered in
 * oninitViewModel receive the upload and add results; a successful add closes the screen.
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
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.JsonBean;
import com.velderex.adapp.model.surname.SurnameCityCity;
import com.velderex.adapp.model.surname.SurnameFriendInfo;
import com.velderex.adapp.ui.activity.SelectMyFriendActivity;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.dialog.SelectPictureBottomDialog;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 姓氏链 添加成员界面
 */

public class SurnameAddPeopleActivity extends TitleBaseActivity implements View.OnClickListener, SurnameSelectSexDialog.OnDialogClickListener, SurnameCreateJiaZuPaiHangDialog.OnDialogClickListener, SurnameCreateJiaZuGuanxiDialog.OnDialogClickListener {
    private LinearLayout commit_ll;

    //头像地址
    private String touxiang_url = "";

    /**
     * Created on the first tap of the sex row and reused afterwards, so it keeps its own state
     * between openings.
     */
    private SurnameSelectSexDialog surnameSelectSexDialog;
    /**
     * Sex code set by onDialogClick. 0 means nothing was chosen and blocks commit; 1 is shown as 男
     * and any other nonzero value as 女.
     */
    private int jiazuType = 0;
    //家族排行
    private int jiazuPaihang = 0;
    //与该成员关系
    private int guanxi = 0;

    /**
     * Tappable rows; each routes to onClick by its view id.
     */
    private RelativeLayout sex_rl, date_rl, guanxi_rl, paihang_rl, bind_rl, is_over_rl;

    private TextView user_name_tv, people_name, jiazhong_paihang, sex_type, guanxi_tv,
            diqu_xuanzhe_tv;

    private ClearWriteEditText jiri_address_tv, name_ct, shengri_tv, jiri_shengri_tv, jiri_name_tv, remark_tv;

    //是否已逝、是否是烈士
    private ImageView select_iv, hero_select_iv;
    //烈士备注
    private EditText hero_remark;
    /**
     * Shown only while the matching toggle (deceased or martyr) is on.
     */
    private LinearLayout jiri_ll, hero_rl;
    //是否已逝、是否是烈士
    private boolean isSelect = false, isHeroSelect = false;


    /**
     * Assigned in oninitViewModel, which onCreate calls after initView, so no upload or add can
     * run before it exists.
     */
    private SurnameViewModel surnameViewModel;

    private SelectableRoundedImageView jiazu_touxiang_sv;

    /**
     * Member the new person is related to, taken from the "family" intent extra. It supplies the
     * relation label, click_id, family_type and fid.
     */
    private FamilyBean family;

    //绑定的好友
    private SurnameFriendInfo surnameFriendInfo;

    /**
     * Read from shared preferences under "jiazu_conf". When it is null, commit shows "家族id异常" and
     * sends nothing.
     */
    private JiazuHome jiazuHome;

    /**
     * Ids, not display names, of the province, city and area chosen in the region picker. They are
     * sent only when all three are non-empty.
     */
    private String sheng, shi, qu;

    /**
     * Request code for SelectMyFriendActivity; onActivityResult matches on it to read the chosen
     * friend.
     */
    public static final int INTENT_ADDBING_KEY = 3;

    private LinearLayout create_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surname_add_people);
        // Read before initView because initView uses it for the relation label.
        family = (FamilyBean) getIntent().getSerializableExtra("family");
        jiazuHome = SharedPreferenceUtil.getObject("jiazu_conf", JiazuHome.class);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        getTitleBar().setTitle("添加成员");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        // Runs before any view lookup, so the picker lists are filled before the region row can be
        // tapped.
        initJsonData();
        people_name = findViewById(R.id.people_name);
        if (family != null) {
            // With a member named X, the label reads "与X关系".
            people_name.setText("与" + family.getMemberName() + "关系");
        }
        jiri_address_tv = findViewById(R.id.jiri_address_tv);
        remark_tv = findViewById(R.id.remark_tv);
        jiri_name_tv = findViewById(R.id.jiri_name_tv);
        diqu_xuanzhe_tv = findViewById(R.id.diqu_xuanzhe_tv);
        jiri_ll = findViewById(R.id.jiri_ll);
        hero_rl = findViewById(R.id.hero_rl);
        select_iv = findViewById(R.id.select_iv);
        name_ct = findViewById(R.id.name_ct);
        jiri_shengri_tv = findViewById(R.id.jiri_shengri_tv);
        user_name_tv = findViewById(R.id.user_name_tv);
        jiazu_touxiang_sv = findViewById(R.id.jiazu_touxiang_sv);
        // Default avatar, replaced by the upload observer once an upload succeeds.
        jiazu_touxiang_sv.setImageResource(R.mipmap.morentouxiang_iv);
        sex_rl = findViewById(R.id.sex_rl);
        date_rl = findViewById(R.id.date_rl);
        guanxi_rl = findViewById(R.id.guanxi_rl);
        paihang_rl = findViewById(R.id.paihang_rl);
        bind_rl = findViewById(R.id.bind_rl);
        is_over_rl = findViewById(R.id.is_over_rl);


        commit_ll = findViewById(R.id.commit_ll);


        hero_select_iv = findViewById(R.id.hero_select_iv);
        hero_remark = findViewById(R.id.hero_remark);


        hero_select_iv.setOnClickListener(this);
        jiazu_touxiang_sv.setOnClickListener(this);
        sex_rl.setOnClickListener(this);
        date_rl.setOnClickListener(this);
        guanxi_rl.setOnClickListener(this);
        paihang_rl.setOnClickListener(this);
        bind_rl.setOnClickListener(this);
        is_over_rl.setOnClickListener(this);
        commit_ll.setOnClickListener(this);
        select_iv.setOnClickListener(this);
        jiazhong_paihang = findViewById(R.id.jiazhong_paihang);
        sex_type = findViewById(R.id.sex_type);
        guanxi_tv = findViewById(R.id.guanxi_tv);
        shengri_tv = findViewById(R.id.shengri_tv);

        // These rows get no field; their taps are still routed by id in onClick.
        findViewById(R.id.diqu_xuanzhe).setOnClickListener(this);
        findViewById(R.id.jiri_date_rl).setOnClickListener(this);
    }

    /**
     * Routes every tap by view id. Toggles flip their flag and section visibility, pickers and
     * dialogs report back through callbacks, and commit_ll validates and submits.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择成员性别
            case R.id.sex_rl:
                // Created lazily with this activity as both context and listener, so the choice
                // returns through onDialogClick.
                if (surnameSelectSexDialog == null) {
                    surnameSelectSexDialog = new SurnameSelectSexDialog(this, this);
                }
                surnameSelectSexDialog.show();
                break;
            //点击选择生日
            case R.id.date_rl:
                SurnameAddPeopleActivity.this.showDatePickDlg();
                break;
            case R.id.guanxi_rl:
                //选择与成员的关系
                new SurnameCreateJiaZuGuanxiDialog(this, SurnameAddPeopleActivity.this).show();
                break;
            //选择家族成员排行
            case R.id.paihang_rl:
                // A fresh dialog on each tap; the choice returns through onDialogPaiHangClick.
                new SurnameCreateJiaZuPaiHangDialog(this, SurnameAddPeopleActivity.this).show();
                break;
            case R.id.bind_rl:
                // The chosen friend arrives in onActivityResult under INTENT_ADDBING_KEY.
                startActivityForResult(new Intent(this, SelectMyFriendActivity.class), INTENT_ADDBING_KEY);
                break;
            case R.id.jiazu_touxiang_sv:
                //修改头像
                showSelectPictureDialog();
                break;
            //选择是否已逝
            case R.id.select_iv:
                // isSelect also decides whether the death fields go into the request. Hiding the
                // section keeps its typed values, but they are then not sent.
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
            //选择是否是烈士
            case R.id.hero_select_iv:
                // isHeroSelect also decides whether martyr_remark is sent.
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
            case R.id.diqu_xuanzhe:
                SurnameAddPeopleActivity.this.showPickerView();
                break;
            case R.id.jiri_date_rl:
                SurnameAddPeopleActivity.this.showDatePickDlgJr();
                break;
            //提交信息
            case R.id.commit_ll:
                //添加基础信息
                String name = name_ct.getText().toString().trim();
                String remark = remark_tv.getText().toString().trim();
                // Checks run in order: name, sex, family config, relation, then ranking. Each
                // failure shows a toast and returns before anything is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("姓名不能为空");
                    return;
                }
                if (jiazuType == 0) {
                    ToastUtils.showToast("性别不能为空");
                    return;
                }
                if (jiazuHome != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (family != null) {
                        // Sent as click_id so the new member is linked to the member this screen
                        // was opened from.
                        hashMap.put("click_id", family.getMemberId());
                    }
                    // trim() returns a string, so remark is always included, possibly as an empty
                    // string.
                    if (remark != null) {
                        hashMap.put("remark", remark);
                    }
                    hashMap.put("name", name);
                    hashMap.put("sex", jiazuType);
                    if (surnameFriendInfo != null) {
                        hashMap.put("userid", surnameFriendInfo.id);
                    }
                    if (!TextUtils.isEmpty(this.touxiang_url)) {
                        hashMap.put("avatar", this.touxiang_url);
                    }
                    // Sent unless the text still equals "请输入日期". A picked date of 5 March 2020 is
                    // sent as "2020-3-5", without zero padding.
                    if (!shengri_tv.getText().toString().equals("请输入日期")) {
                        hashMap.put("birthday", shengri_tv.getText().toString());
                    }
                    // Relation and ranking are required. An unset value (0) aborts here, after
                    // name and sex have already passed.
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

                    // is_die and martyr go as the strings "1"/"0", while sex, relation and ranking
                    // go as ints.
                    hashMap.put("is_die", isSelect ? "1" : "0");

                    hashMap.put("martyr", isHeroSelect ? "1" : "0");
                    if (isHeroSelect) {
                        hashMap.put("martyr_remark", hero_remark.getText().toString().trim());
                    }

                    // Death date, cemetery name, region and address are added only for a deceased
                    // member, and each only when filled in.
                    if (isSelect) {
                        if (!jiri_shengri_tv.getText().toString().equals("请输入日期")) {
                            hashMap.put("die_time", jiri_shengri_tv.getText().toString());
                        }
                        if (!TextUtils.isEmpty(jiri_name_tv.getText().toString())) {
                            hashMap.put("lingyuan_name", jiri_name_tv.getText().toString());
                        }
                        // A partial region is dropped entirely rather than sent in part.
                        if (!TextUtils.isEmpty(sheng) && !TextUtils.isEmpty(shi) && !TextUtils.isEmpty(qu)) {
                            hashMap.put("lingyuan_province", sheng);
                            hashMap.put("lingyuan_city", shi);
                            hashMap.put("lingyuan_area", qu);
                        }
                        if (!TextUtils.isEmpty(jiri_address_tv.getText().toString())) {
                            hashMap.put("lingyuan_address", jiri_address_tv.getText().toString());
                        }
                    }
                    // family_type comes from getCall and fid from getFamilyId of the passed
                    // member.
                    hashMap.put("family_type", family.getCall());
                    hashMap.put("fid", family.getFamilyId());
                    SurnameAddPeopleActivity.this.mainAddMember(hashMap);
                } else {
                    ToastUtils.showToast("家族id异常");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens on today's date. DatePicker months are 0-based, hence month + 1; the result goes into
     * the birthday field.
     */
    public void showDatePickDlg() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year,
                                  int month, int day) {
                shengri_tv.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same as showDatePickDlg, but writes into the death-date field.
     */
    public void showDatePickDlgJr() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year,
                                  int month, int day) {
                jiri_shengri_tv.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    /**
     * Starts an upload only; the resulting URL arrives through the getUploadImage observer.
     */
    private void uploadPortrait(Uri uri) {
        if (surnameViewModel != null) {
            surnameViewModel.uploadImage(uri);
        }
    }

    /**
     * The picked image goes straight to uploadPortrait; the dialog is shown with the
     * "select_picture_dialog" tag.
     */
    private void showSelectPictureDialog() {
        SelectPictureBottomDialog.Builder builder = new SelectPictureBottomDialog.Builder();
        builder.setOnSelectPictureListener(new SelectPictureBottomDialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(Uri uri) {
                // 上传图片
                uploadPortrait(uri);
            }
        });
        builder.build().show(getSupportFragmentManager(), "select_picture_dialog");
    }

    /**
     * 添加成员
     */
    private void mainAddMember(HashMap<String, Object> map) {
        // The outcome is delivered to the getMainAddMember observer registered in oninitViewModel.
        surnameViewModel.mainAddMember(map);
    }

    /**
     * Both observers are bound to this activity's lifecycle. Statuses other than SUCCESS and
     * ERROR, such as loading, are ignored.
     */
    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getUploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> result) {
                // The uploaded URL is kept for commit and shown in the avatar view through Glide.
                if (result.status == Status.SUCCESS) {
                    SurnameAddPeopleActivity.this.touxiang_url = result.data;
                    Glide.with(SurnameAddPeopleActivity.this).load(SurnameAddPeopleActivity.this.touxiang_url).into(jiazu_touxiang_sv);
                } else {
                    if (result.status == Status.ERROR) {
                        SurnameAddPeopleActivity.this.showToast(result.msg);
                    }
                }
            }
        });


        surnameViewModel.getMainAddMember().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // On success the screen closes. On error the message is shown and the form stays
                // filled for another try.
                if (stringResource.status == Status.SUCCESS) {
                    ToastUtils.showToast("添加成功");
                    finish();
                } else {
                    if (stringResource.status == Status.ERROR) {
                        SurnameAddPeopleActivity.this.showToast(stringResource.msg);
                    }
                }
            }
        });
    }

    //性别选择
    @Override
    public void onDialogClick(int type) {
        // Stores the sex code checked at commit and shows its label.
        this.jiazuType = type;
        sex_type.setText(type == 1 ? "男" : "女");
    }

    @Override
    public void onDialogPaiHangClick(int type, String name) {
        // Stores the ranking code checked at commit and shows the dialog's label.
        this.jiazuPaihang = type;
        jiazhong_paihang.setText(name);
    }


    /**
     * Parallel lists for the three-column picker, filled by initJsonData. options2Items.get(i)
     * holds the cities of province i, and options3Items.get(i).get(c) holds the areas of city c of
     * that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<SurnameCityCity>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SurnameCityCity>>> options3Items = new ArrayList<>();

    /**
     * Opens the province/city/area picker. The selection stores ids into sheng, shi and qu and
     * shows the names joined by two spaces.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(SurnameAddPeopleActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                SurnameAddPeopleActivity.this.sheng = options1Items.get(options1).id;
                SurnameAddPeopleActivity.this.shi = options2Items.get(options1).get(options2).id;
                SurnameAddPeopleActivity.this.qu = options3Items.get(options1).get(options2).get(options3).id;
                String tx = options1Items.get(options1).getPickerViewText()
                        + "  " +
                        options2Items.get(options1).get(options2).name
                        + "  " +
                        options3Items.get(options1).get(options2).get(options3).name;

                diqu_xuanzhe_tv.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Passing all three lists makes the columns linked, so the city and area columns follow
        // the selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Reads province.json from the app's assets as one JSON string.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        options1Items = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<SurnameCityCity> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<SurnameCityCity>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Copies the province's city list, so the picker's second-level list is separate from
            // the parsed bean's list.
            CityList.addAll(options1Items.get(i).city);
            for (int c = 0; c < CityList.size(); c++) {//遍历该省份的所有城市
                ArrayList<SurnameCityCity> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with no areas gets one placeholder entry, so every city index has a
                // non-empty third-column list.
                if (CityList.get(c).area == null || CityList.get(c).area.size() == 0) {
                    City_AreaList.add(new SurnameCityCity());
                } else {
                    City_AreaList.addAll(CityList.get(c).area);
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Dumps the built lists to the log at error level.
        Log.e("TAG", "options1Items--->" + options1Items.toString());
        Log.e("TAG", "options2Items--->" + options2Items.toString());
        Log.e("TAG", "options3Items--->" + options3Items.toString());
    }

    /**
     * Parses a JSON array by turning each element back into text and mapping it onto JsonBean with
     * Gson. On any exception the beans parsed so far are returned, so a bad or missing file leaves
     * the region picker partly or wholly empty.
     */
    public ArrayList<JsonBean> parseData(String Json) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(Json);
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

    //选择关系
    @Override
    public void onDialogGuanxiClick(int type, String name) {
        // Stores the relation code checked at commit and shows the dialog's label.
        this.guanxi = type;
        guanxi_tv.setText(name);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the friend picker keeps any
        // earlier binding.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_ADDBING_KEY:
                    // The friend's id is later sent as userid, and its nickname is shown on the
                    // bind row.
                    surnameFriendInfo = (SurnameFriendInfo) data.getSerializableExtra("surnameFriendInfo");
                    if (surnameFriendInfo != null) {
                        user_name_tv.setText(surnameFriendInfo.nickname);
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
