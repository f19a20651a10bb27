/*
 * Shows the user's current family (avatar and name) and a menu of family, clan, donation and shop
 * entries, each opening another screen. On every onResume it reloads the stored user and asks
 * SurnameViewModel to fetch the home data. The observer registered in onInitViewModel receives
 * that result: it keeps the payload and donation fields, picks a family through findDefaultFamily
 * or falls back to the first one, and passes it to setDataView to display and persist. onClick
 * then decides each entry from the state this flow leaves behind (id, jiazuHome, jiazuHomeData).
 * mainCreateFamilyHome uses surnameViewModel, which is only assigned in onInitViewModel, so that
 * method must run before the first resume.
 */
package com.velderex.adapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.JiazuHome;
import com.velderex.adapp.model.surname.JiazuHomeData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.LoginActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.hero_activity.MainShopActivity;
import com.velderex.adapp.ui.surname_activity.SurnameCreateJiaZuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuDetailsActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuHomeActivity;
import com.velderex.adapp.ui.surname_activity.SurnameJiazuQhActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineLoveActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXiuPuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXiuShanActivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuJiNianctivity;
import com.velderex.adapp.ui.surname_activity.SurnamejaizuZIbeiZhongxinActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.List;

/**
 * View 视图类
 */

public class MainJiaPuFragment extends BaseFragment {

    /**
     * Assigned in onInitViewModel; the LiveData it exposes drives every data-dependent view update
     * in this fragment.
     */
    private SurnameViewModel surnameViewModel;
    /**
     * Refreshed from the "user" preference entry on every resume.
     */
    private SurnameUserInfo surnameUserInfo;
    /**
     * Kept so setDataView can make it visible once a family has been chosen.
     */
    private LinearLayout zupu_02;
    private SelectableRoundedImageView jiazu_touxiang_sv;
    private TextView jaizu_name;
    private View jiazu_br;
    private TextView citang_tv, shop_tv;
    /**
     * The family being displayed; null until a successful load with a non-empty family_list, and
     * the zupu_03 entry does nothing while it is null.
     */
    private JiazuHome jiazuHome;


    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        // Every ID passed with true in this method has its own case in onClick.
        findView(R.id.new_nume_011, true);


        findView(R.id.zupu_01, true);
        findView(R.id.zupu_02, true);
        findView(R.id.zupu_03, true);
        findView(R.id.zupu_04, true);
        findView(R.id.zupu_05, true);
        findView(R.id.zupu_06, true);


        findView(R.id.qiehuan_iv, true);
        findView(R.id.add_more, true);


        findView(R.id.new_nume_01, true);
        findView(R.id.new_nume_02, true);
        findView(R.id.new_nume_03, true);


        findView(R.id.x_menu_ll01, true);
        findView(R.id.x_menu_ll02, true);
        findView(R.id.x_menu_ll03, true);

        // zupu_02 is both handled in onClick and held as a field so its visibility can change
        // later.
        zupu_02 = findView(R.id.zupu_02);


        jiazu_br = findView(R.id.jiazu_br);

        jiazu_touxiang_sv = findView(R.id.jiazu_touxiang_sv);

        jaizu_name = findView(R.id.jaizu_name);

        citang_tv = findView(R.id.citang_tv);

        shop_tv = findView(R.id.shop_tv);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_fragment_apply;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from any screen opened by onClick reloads
        // the home data.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
        mainCreateFamilyHome();
    }


    /**
     * Empty means no family has been loaded yet; zupu_04, zupu_05, zupu_06 and new_nume_03 refuse
     * to open their screens while it is empty.
     */
    private String id = "";

    /**
     * A null home is ignored and leaves the previous id, jiazuHome and views untouched; otherwise
     * the family is recorded, its views are revealed, it is stored under "jiazu_conf", and its
     * thumbnail is loaded into the avatar.
     */
    private void setDataView(JiazuHome home) {
        if (home != null) {
            id = home.id;
            this.jiazuHome = home;

            zupu_02.setVisibility(View.VISIBLE);
            jiazu_br.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.saveObject("jiazu_conf", home);
            Glide.with(getActivity()).load(home.thumbnail_image).into(jiazu_touxiang_sv);
            jaizu_name.setText(home.name);
        }
    }

    /**
     * Returns nothing itself; the result arrives later through the observer registered in
     * onInitViewModel.
     */
    public void mainCreateFamilyHome() {
        surnameViewModel.mainCreateFamilyHome();
    }


    /**
     * Latest successful payload, which may be null if a success carried no data; read by
     * new_nume_01, new_nume_02, new_nume_03 and x_menu_ll03.
     */
    private JiazuHomeData jiazuHomeData;

    /**
     * ViewModel和View的关联操作
     */
    @Override
    protected void onInitViewModel() {
        super.onInitViewModel();
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainCreateFamilyHome().observe(this, new Observer<Resource<JiazuHomeData>>() {
            @Override
            public void onChanged(Resource<JiazuHomeData> dataResource) {
                // Only SUCCESS and ERROR are acted on; any other status leaves the fragment
                // unchanged.
                if (dataResource.status == Status.SUCCESS) {
                    // Assigned even when data is null, so a later empty success clears the gates
                    // used by the clan and shop entries.
                    jiazuHomeData = dataResource.data;
                    if (dataResource.data != null) {
                        //更新赠予权限
                        editdonation_power = dataResource.data.editdonation_power;
                        donation_account = dataResource.data.donation_account;

                        // short_from is prefixed to both labels; a short_from of "X" yields "X祠堂"
                        // and "X商城".
                        citang_tv.setText(dataResource.data.short_from + "祠堂");
                        shop_tv.setText(dataResource.data.short_from + "商城");
                    }

                    // Example: is_default values [0, 1, 1] show the third family; all zeros fall
                    // back to the first.
                    if (dataResource.data != null && dataResource.data.family_list != null && dataResource.data.family_list.size() > 0) {
                        JiazuHome jiazuHome = findDefaultFamily(dataResource.data.family_list);
                        if (jiazuHome == null) {
                            setDataView(dataResource.data.family_list.get(0));
                        } else {
                            setDataView(jiazuHome);
                        }
                    }

                    // Only the first clan family is stored under "jiazu_conf2"; an empty or
                    // missing list leaves any earlier stored value in place.
                    if (dataResource.data != null && dataResource.data.clan_family_list != null && dataResource.data.clan_family_list.size() > 0) {
                        SharedPreferenceUtil.saveObject("jiazu_conf2", dataResource.data.clan_family_list.get(0));
                    }

                } else if (dataResource.status == Status.ERROR) {

                    // This exact message clears the stored user, opens LoginActivity and finishes
                    // the host activity; any other error message is shown as a toast.
                    if (dataResource.msg.equals("请登录后操作")) {
                        SharedPreferenceUtil.saveObject("user", null);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        showToast(dataResource.msg);
                    }
                }
            }
        });
    }

    /**
     * 取默认家族（最后一个 is_default == 1 的），没有则返回 null
     */
    private JiazuHome findDefaultFamily(List<JiazuHome> families) {
        // The caller passes only a non-null, non-empty list.
        JiazuHome defaultFamily = null;
        // The loop does not stop at a match, so with is_default values [1, 0, 1] it ends holding
        // the element at index 2.
        for (int i = 0; i < families.size(); i++) {
            JiazuHome jiazuHome = families.get(i);
            if (jiazuHome.is_default == 1) {
                defaultFamily = jiazuHome;

            }
        }
        return defaultFamily;
    }

    /**
     * Opens WebViewActivity, passing the page title and address as the "title" and "url" extras.
     */
    private void toWeb(String title, String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Start as 0 and "" until the first payload with data replaces them; a null power is still
     * sent to SurnameMineLoveActivity as 0.
     */
    private Integer editdonation_power = 0;
    private String donation_account = "";

    @Override
    protected void onClick(View v, int id) {
        // Stays null in branches that only toast or go through toWeb, so the check at the end
        // starts nothing for them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.new_nume_011://修谱
                intent = new Intent(getActivity(), SurnameXiuPuActivity.class);
                break;
            case R.id.zupu_04: //续谱内容
                // Returning here skips the final startActivity.
                if (TextUtils.isEmpty(this.id)) {
                    ToastUtils.showToast("当前没有家族");
                    return;
                }
                intent = new Intent(getActivity(), SurnameJiazuDetailsActivity.class);
                break;

            case R.id.zupu_05: //字辈中心
                if (TextUtils.isEmpty(this.id)) {
                    ToastUtils.showToast("当前没有家族");
                    return;
                }
                intent = new Intent(getActivity(), SurnamejaizuZIbeiZhongxinActivity.class);
                break;

            // The stored token is appended with "&token=", so a jia_pu_url of "…?fid=5" becomes
            // "…?fid=5&token=abc".
            case R.id.zupu_03: //家谱
                if (jiazuHome != null)
                    toWeb("我的家谱", jiazuHome.jia_pu_url + "&token=" + SharedPreferenceUtil.getObject("user", SurnameUserInfo.class).token);
                break;

            case R.id.zupu_06: //年记
                if (TextUtils.isEmpty(this.id)) {
                    ToastUtils.showToast("当前没有家族");
                    return;
                }
                intent = new Intent(getActivity(), SurnamejaizuJiNianctivity.class);
                break;

            case R.id.new_nume_02://个人族谱
                // The web page always uses the first clan family's jia_pu_url.
                if (jiazuHomeData != null && jiazuHomeData.clan_family_list != null && jiazuHomeData.clan_family_list.size() > 0) {
                    toWeb("我的族谱", jiazuHomeData.clan_family_list.get(0).jia_pu_url + "&token=" + SharedPreferenceUtil.getObject("user", SurnameUserInfo.class).token);
                } else {
                    ToastUtils.showToast("无族谱");
                }
                break;

            case R.id.new_nume_03://年记
                if (jiazuHomeData != null && jiazuHomeData.clan_family_list != null && jiazuHomeData.clan_family_list.size() > 0) {
                    // Needs both a clan family and a loaded family id; the clan family's id is
                    // sent as the "type" extra together with "is_jiazu" set to "1".
                    if (TextUtils.isEmpty(this.id)) {
                        ToastUtils.showToast("无族谱");
                        return;
                    }
                    intent = new Intent(getActivity(), SurnamejaizuJiNianctivity.class);
                    intent.putExtra("is_jiazu", "1");
                    intent.putExtra("type", jiazuHomeData.clan_family_list.get(0).id);
                } else {
                    ToastUtils.showToast("无族谱");
                }
                break;

            case R.id.new_nume_01://修善
                if (jiazuHomeData != null && jiazuHomeData.clan_family_list != null && jiazuHomeData.clan_family_list.size() > 0) {
                    // clan_power must be exactly 1; a null or any other value gives the same toast
                    // as a missing clan list.
                    if (jiazuHomeData.clan_power != null && jiazuHomeData.clan_power == 1) {
                        intent = new Intent(getActivity(), SurnameXiuShanActivity.class);
                        intent.putExtra("object", jiazuHomeData.clan_family_list.get(0));
                    } else {
                        ToastUtils.showToast("无权限");
                    }
                } else {
                    ToastUtils.showToast("无权限");
                }
                break;

            case R.id.x_menu_ll01://赠予
                intent = new Intent(getActivity(), SurnameMineLoveActivity.class);
                intent.putExtra("editdonation_power", editdonation_power != null ? editdonation_power.intValue() : 0);
                intent.putExtra("donation_account", donation_account);
                break;

            case R.id.x_menu_ll02://祠堂
                ToastUtils.showToast("贵家族还未创建宗族祠堂，若需创建，请与客服人员联系。");
                break;

            case R.id.x_menu_ll03://商城
                // A short_id of "0" or no payload means no shop; otherwise short_id is passed on
                // as "createuid".
                if (jiazuHomeData == null || jiazuHomeData.short_id.equals("0")) {
                    ToastUtils.showToast("贵家族还未开通姓氏商城，若需开通，请与客服人员联系。");
                } else {
                    intent = new Intent(getActivity(), MainShopActivity.class);
                    intent.putExtra("createuid", jiazuHomeData.short_id);
                }
                break;

            case R.id.qiehuan_iv:
                intent = new Intent(getActivity(), SurnameJiazuQhActivity.class);
                break;

            case R.id.zupu_02: //基石
                intent = new Intent(getActivity(), SurnameJiazuHomeActivity.class);
                break;


            // Both IDs open the same family-creation screen.
            case R.id.zupu_01:
            case R.id.add_more: //添加
                intent = new Intent(getActivity(), SurnameCreateJiaZuActivity.class);
                break;

            // Any ID not matched above only shows a toast.
            default:
                ToastUtils.showToast("开发中尽请期待");
                break;
        }
        // Reached only by branches that did not return early.
        if (intent != null)
            startActivity(intent);
    }
}
