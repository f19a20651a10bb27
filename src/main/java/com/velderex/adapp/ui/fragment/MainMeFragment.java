/*
 * Shows the signed-in user's "me" tab and routes its rows to other screens. onInitView reads the
 * cached user stored under "user" but does not draw it. Each onResume asks the view model for a
 * fresh user, and a successful reply replaces the field, saves it back under "user" and fills the
 * views through setDateView. Tapping the sign-in icon sends a sign request, and its success
 * triggers another refresh. surnameViewModel is only assigned in onInitViewModel, so
 * upDateUserInfoMe and mainSignDay depend on that having run first.
 */
package com.velderex.adapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.SelectBottom4Dialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.LoginActivity;
import com.velderex.adapp.ui.activity.MyAccountActivity;
import com.velderex.adapp.ui.activity.MyFriendActivity;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.surname_activity.SurnameDownLoadActivity;
import com.velderex.adapp.ui.surname_activity.SurnameLianShangQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuListActivity;
import com.velderex.adapp.ui.surname_activity.SurnameMineRenWuListActivity2;
import com.velderex.adapp.ui.surname_activity.SurnameMineShopOrderListActivity;
import com.velderex.adapp.ui.surname_activity.SurnameQianbaoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameQianbaoInfoActivity;
import com.velderex.adapp.ui.surname_activity.SurnameRenZhengAliPayActivity;
import com.velderex.adapp.ui.surname_activity.SurnameServiceActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMing1Activity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMing2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMing3Activity;
import com.velderex.adapp.ui.surname_activity.SurnameShiMingActivity;
import com.velderex.adapp.ui.surname_activity.SurnameShouKuanActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 我tab页面
 */
public class MainMeFragment extends BaseFragment {
    private SelectableRoundedImageView iv_me_header;
    private TextView tv_name;
    private TextView tv_name_tag;
    private TextView tv_uuid;
    private TextView mine_t_01;
    private TextView mine_t_02;
    /**
     * Current user record. It starts from the cache and is replaced on each successful refresh,
     * and it is read by setDateView, the sign-in tap and the verification dialog.
     */
    private SurnameUserInfo surnameUserInfo;
    private ImageView qiandao_iv;
    /**
     * Assigned in onInitViewModel and shared by the profile refresh and the sign-in request, whose
     * results arrive through the observers registered there.
     */
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {

        // Every id passed with true in this block has a matching case in onClick below, so adding
        // a row means adding both.
        findView(R.id.mine_item_ll_01, true);
        findView(R.id.mine_item_ll_011, true);
        //实名认证
        findView(R.id.mine_item_ll_02, true);
        //钱包
        findView(R.id.mine_item_ll_03, true);
        //我的商铺
        findView(R.id.mine_item_ll_04, true);
        //分享抵推薦人
        findView(R.id.mine_item_ll_05, true);
        //發布任務
        findView(R.id.mine_item_ll_06, true);
        //我的任務
        findView(R.id.mine_item_ll_061, true);
        //下載中心
        findView(R.id.mine_item_ll_07, true);
        //客服中心
        findView(R.id.mine_item_ll_08, true);
        //關於我們
        findView(R.id.mine_item_ll_09, true);
        //安全退出
        findView(R.id.mine_item_ll_10, true);

        findView(R.id.lnc_ll, true);
        findView(R.id.snt_ll, true);
        findView(R.id.user_info_rl, true);
        findView(R.id.qiandao_iv, true);
        // The earlier call with true covers this icon for onClick; this call only keeps a
        // reference so setDateView can change its image and visibility.
        qiandao_iv = findView(R.id.qiandao_iv);

        mine_t_02 = findView(R.id.mine_t_02);
        mine_t_01 = findView(R.id.mine_t_01);

        tv_name_tag = findView(R.id.tv_name_tag);
        iv_me_header = findView(R.id.iv_me_header);
        tv_name = findView(R.id.tv_name);
        tv_uuid = findView(R.id.tv_uuid);

        // May be null, for example after the logout case writes null. setDateView and the sign-in
        // tap both check for that before use.
        surnameUserInfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);


    }

    /**
     * Fills the header from surnameUserInfo and does nothing when it is null. It runs only after a
     * successful refresh, so until the first reply the views keep their layout defaults.
     */
    private void setDateView() {
        if (surnameUserInfo != null) {
            tv_name.setText(surnameUserInfo.nickname);
            // ID and level share one line, joined by fixed spacing.
            tv_uuid.setText("ID:" + surnameUserInfo.user_id + "      级别：" + surnameUserInfo.group_name);
            Glide.with(getActivity()).load(surnameUserInfo.avatar).into(iv_me_header);

            // authentication_status is a boxed value, so null is checked first. Only 1 gives the
            // verified tag; null, 0, 2 or any other value gives the unverified tag.
            if (surnameUserInfo.authentication_status != null && surnameUserInfo.authentication_status.intValue() == 1) {
                tv_name_tag.setText("已认证");
            } else {
                tv_name_tag.setText("未认证");
            }
            mine_t_01.setText(surnameUserInfo.money);
            mine_t_02.setText(surnameUserInfo.total_snt);

            // sign_day drives the sign-in icon. Empty or null hides it, "0" shows qiandao_p, and
            // any other non-empty value shows qiandao_n. This matches the tap rule in onClick,
            // where only "0" sends a request.
            if (!TextUtils.isEmpty(surnameUserInfo.sign_day)) {
                qiandao_iv.setVisibility(View.VISIBLE);
                if (surnameUserInfo.sign_day.equals("0")) {
                    qiandao_iv.setImageDrawable(getResources().getDrawable(R.mipmap.qiandao_p));
                } else {
                    qiandao_iv.setImageDrawable(getResources().getDrawable(R.mipmap.qiandao_n));
                }
            } else {
                qiandao_iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means changes made in the screens opened from this tab show
        // up on return.
        upDateUserInfoMe();
    }

    private void upDateUserInfoMe() {
        surnameViewModel.upDateUserInfoMe();
    }

    private void mainSignDay() {
        // The sign request is sent with an empty parameter map.
        HashMap<String, Object> maptools = new HashMap<String, Object>();
        surnameViewModel.mainSignDay(maptools);
    }

    @Override
    protected void onInitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);

        surnameViewModel.getUpDateUserInfoMe().observe(this, new Observer<Resource<SurnameUserData>>() {

            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                // On SUCCESS the loading dialog is dismissed first and the record is applied in
                // the callback. A reply with null data or null userinfo leaves the old record and
                // views untouched. LOADING is ignored, and any other status only dismisses the
                // dialog, without a message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {

                            if (resource.data != null && resource.data.userinfo != null) {
                                surnameUserInfo = resource.data.userinfo;
                                // Saving back keeps the "user" cache in step, so the next
                                // onInitView starts from the latest record instead of the one from
                                // login.
                                SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                                setDateView();
                            }
                        }
                    });
                } else if (resource.status != Status.LOADING) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });

        surnameViewModel.getMainSignDay().observe(this, new Observer<Resource<String>>() {

            @Override
            public void onChanged(Resource<String> resource) {
                // A successful sign-in shows a toast and refreshes the user. If the new record's
                // sign_day is no longer "0", the icon switches to qiandao_n and further taps send
                // nothing. Failures show the server's message; LOADING is ignored.
                if (resource.status == Status.SUCCESS) {
                    ToastUtils.showToast("签到成功");
                    upDateUserInfoMe();
                } else if (resource.status != Status.LOADING) {
                    ToastUtils.showToast(resource.message);
                }
            }
        });
    }

    /**
     * Opens WebViewActivity with the title and address under the extra keys "title" and "url".
     */
    private void toWeb(String title, String url) {
        Intent toWeb = new Intent(getActivity(), WebViewActivity.class);
        toWeb.putExtra("title", title);
        toWeb.putExtra("url", url);
        startActivity(toWeb);
    }


    @Override
    protected void onClick(View v, int mPosition) {
        switch (v.getId()) {

            case R.id.user_info_rl://我的信息
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.lnc_ll:
                // The two balance rows open the same activity, telling it apart only by the "type"
                // extra, 1 here and 2 for snt_ll.
                startActivity(new Intent(getActivity(), SurnameLianShangQianbaoActivity.class).putExtra("type",1));
                break;
            case R.id.snt_ll:
                startActivity(new Intent(getActivity(), SurnameLianShangQianbaoActivity.class).putExtra("type",2));
                break;
            case R.id.mine_item_ll_01://钱包信息
                startActivity(new Intent(getActivity(), SurnameQianbaoInfoActivity.class));
                break;
            case R.id.mine_item_ll_011:
                startActivity(new Intent(getActivity(), SurnameShouKuanActivity.class));
                break;
            case R.id.mine_item_ll_02://实名认证
                // Opens the choice dialog instead of a screen; where each option leads depends on
                // the current authentication_status.
                selectBottomDialog();
                break;
            case R.id.mine_item_ll_03://钱包
                startActivity(new Intent(getActivity(), SurnameQianbaoActivity.class));
                break;
            case R.id.mine_item_ll_04://我的商铺
                startActivity(new Intent(getActivity(), SurnameMineShopOrderListActivity.class));
                break;
            case R.id.mine_item_ll_05://分享抵推薦人
                startActivity(new Intent(getActivity(), MyFriendActivity.class));
                break;
            case R.id.mine_item_ll_06://發布任務
                startActivity(new Intent(getActivity(), SurnameMineRenWuListActivity.class));
                break;
            case R.id.mine_item_ll_061://我的任務
                startActivity(new Intent(getActivity(), SurnameMineRenWuListActivity2.class));
                break;
            case R.id.mine_item_ll_07://下載中心
                startActivity(new Intent(getActivity(), SurnameDownLoadActivity.class));
                break;
            case R.id.mine_item_ll_08://客服中心
                startActivity(new Intent(getActivity(), SurnameServiceActivity.class));
                break;
            case R.id.mine_item_ll_09://關於我們
                // The about address comes from the config cached under "ucha_conf". When nothing
                // is cached, the tap does nothing.
                SurnameConfig surnameConfig = SharedPreferenceUtil.getObject("ucha_conf", SurnameConfig.class);
                if (surnameConfig != null) {
                    toWeb("关于我们", surnameConfig.about_url);
                }
                break;
            case R.id.mine_item_ll_10://安全退出
                // Clears the cached user so a later cold start finds no saved user, opens the login
                // screen and finishes the hosting activity.
                SharedPreferenceUtil.saveObject("user", null);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.qiandao_iv://签到
                // A null user, an empty sign_day or any value other than "0" makes the tap a
                // no-op, so a day can be signed only once per refresh that reports "0".
                if (surnameUserInfo != null && !TextUtils.isEmpty(surnameUserInfo.sign_day)) {
                    if (surnameUserInfo.sign_day.equals("0")) {//未签到
                        mainSignDay();
                    }
                }
                break;

            // Any clicked id without its own case lands here and only shows a "function in
            // development" toast.
            default:
                ToastUtils.showToast("功能开发中");
                break;

        }
    }

    /**
     * Builds the choice dialog whose listener routes by position and by
     * surnameUserInfo.authentication_status as it stands when the option is picked. Position 1
     * opens SurnameRenZhengAliPayActivity unless the status is already 1, in which case it only
     * toasts that verification has passed. Any other position maps status 0, 1, 2 and 3 to
     * SurnameShiMingActivity, SurnameShiMing1Activity, SurnameShiMing2Activity and
     * SurnameShiMing3Activity. Other status values open nothing; for example, status 2 with
     * position 0 opens SurnameShiMing2Activity.
     */
    private void selectBottomDialog() {
        SelectBottom4Dialog.Builder builder = new SelectBottom4Dialog.Builder();
        builder.setOnSelectPictureListener(new SelectBottom4Dialog.OnSelectPictureListener() {
            @Override
            public void onSelectPicture(int position) {
                if (position == 1) {
                    if (surnameUserInfo.authentication_status == 1) {
                        ToastUtils.showToast("认证已通过");
                    } else {
                        startActivity(new Intent(getActivity(), SurnameRenZhengAliPayActivity.class));
                    }
                } else {
                    if (surnameUserInfo.authentication_status == 0) {
                        startActivity(new Intent(getActivity(), SurnameShiMingActivity.class));
                    } else if (surnameUserInfo.authentication_status == 1) {
                        startActivity(new Intent(getActivity(), SurnameShiMing1Activity.class));
                    } else if (surnameUserInfo.authentication_status == 2) {
                        startActivity(new Intent(getActivity(), SurnameShiMing2Activity.class));
                    } else if (surnameUserInfo.authentication_status == 3) {
                        startActivity(new Intent(getActivity(), SurnameShiMing3Activity.class));
                    }
                }
            }
        });
        SelectBottom4Dialog dialog = builder.build();
        // The dialog is shown on the hosting activity's fragment manager under the tag
        // "select_picture_dialog".
        dialog.show(getActivity().getSupportFragmentManager(), "select_picture_dialog");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_fragment_me;
    }


}
