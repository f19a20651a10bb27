/*
 * Runs the launch screen: it either shows a first-run image intro or goes straight to loading
 * remote configuration, then routes to login or the main screen. A stored "isNew" flag gates the
 * intro, and tapping the last intro page sets that flag and starts the same chain a returning
 * launch uses. The chain starts with mainConfig. When its observer sees a result, it calls
 * goToLogin if no stored user token exists, or otherwise mainIndex, whose observer stores the
 * index data in ContextUtil and opens MainActivity. Both observers share one SurnameViewModel and
 * the loading dialog.
 */
package com.velderex.adapp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameConfig;
import com.velderex.adapp.model.surname.SurnameIndex;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.BaseActivity;
import com.velderex.adapp.utils.ContextUtil;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements OnBannerListener {


    private Banner banner_home;
    private SurnameViewModel surnameViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher starts this activity again on top of an existing task, it closes at
        // once, so the existing task is shown instead of restarting the flow.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        // The permission request is not awaited; the rest of onCreate continues while the system
        // dialog is shown.
        checkHasStoragePermission();
        // Observers must be registered before mainConfig can be triggered, whether below or from a
        // banner click.
        initViewModel();
        // An empty "isNew" value means the intro has not been completed. The four start images are
        // shown, and nothing is requested until the user taps through.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString("isNew"))){
        banner_home = findViewById(R.id.banner_home);
//      本地
            List<Integer> images = new ArrayList<>();
            images.add(R.drawable.start_1);
            images.add(R.drawable.start_2);
            images.add(R.drawable.start_3);
            images.add(R.drawable.start_4);

        //设置banner模式
        banner_home.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner_home.setImageLoader(new MyLoader());
        //设置图片集合
        banner_home.setImages(images);
        //设置banner动画效果
        banner_home.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner_home.setDelayTime(900);
        banner_home.isAutoPlay(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner_home.setIndicatorGravity(BannerConfig.CENTER).setOnBannerListener(this).start();//banner设置方法全部调用完毕时最后调用
        }else {
            // For returning users the flag is written again and the configuration request starts
            // directly, skipping the intro.
            SharedPreferenceUtil.saveString("isNew","newUser");
            mainConfig();
        }
    }

    /**
     * 判断读取SD卡权限是否开启，未开启时请求权限
     *
     * @return 是否已有权限
     */
    private boolean checkHasStoragePermission() {
        // On API 23 and above, a missing write permission triggers a request for both write and
        // read storage. On older versions true is returned.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有完全授予权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            return false;
        }
        return true;
    }

    /**
     * 初始化Viewmodel状态
     */

    private void mainIndex() {
        surnameViewModel.mainIndex();
    }

    private void mainConfig() {
        surnameViewModel.mainConfig();
    }


    /**
     * 监听Viewmodel数据的变化
     */
    private void initViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainIndex().observe(this, new Observer<Resource<SurnameIndex>>() {
            @Override
            public void onChanged(Resource<SurnameIndex> resource) {
                // Only a successful result with data leads to MainActivity. surnameIndex is set
                // before goToMain, so it is already in place when MainActivity starts.
                if (resource.status == Status.SUCCESS) {
                    // 加载成功后的逻辑
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // 数据处理
                            if (resource.data != null) {
                                ContextUtil.surnameIndex=resource.data;
                                goToMain();
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    // 加载进度条
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // 加载失败
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            showToast(resource.message);
                            goToLogin();
                        }
                    });
                }
            }
        });
        surnameViewModel.getMainConfig().observe(this, new Observer<Resource<SurnameConfig>>() {
            @Override
            public void onChanged(Resource<SurnameConfig> resource) {
                // On success the config is saved under "ucha_conf". A success without data leaves
                // the screen where it is.
                if (resource.status == Status.SUCCESS) {
                    // 加载成功后的逻辑
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            // 数据处理
                            if (resource.data != null) {
                                SharedPreferenceUtil.saveObject("ucha_conf", resource.data);
                            SurnameUserInfo user = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                                // A missing stored user or an empty token sends the user to login.
                                // Otherwise the index is loaded, and its observer continues to
                                // MainActivity.
                                if (user==null || TextUtils.isEmpty(user.token)){
                                    goToLogin();
                                }else {
                                    mainIndex();
                                }
                            }
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    // 加载进度条
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // 加载失败
                    dismissLoadingDialog(new Runnable() {
                        // A failed config request still shows the error and then follows the same
                        // login-or-index decision, so startup does not stop on it.
                        @Override
                        public void run() {
                            showToast(resource.message);
                            SurnameUserInfo user = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                            if (user==null || TextUtils.isEmpty(user.token)){
                                goToLogin();
                            }else {
                                mainIndex();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Both navigation helpers finish the splash, so pressing back on the next screen does not
     * return here.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void OnBannerClick(int position) {
        // Only a tap on position 3 completes the intro; with the four images above and zero-based
        // positions, that is the last page. The tap marks the user as not new and starts the
        // configuration chain.
        if(position==3){
            SharedPreferenceUtil.saveString("isNew","newUser");
            // 调用接口
            mainConfig();
        }
    }

    //自定义 ImageLoader 类
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

                // Paths are expected to be drawable resource ids, as set by the Integer list
                // above; any other type fails this cast.
                Integer aa= (Integer) path;
                imageView.setImageDrawable(getResources().getDrawable(aa));

        }
    }

}
