/*
 * Shows one product's detail: an image carousel, the current and struck-through price, the name,
 * and a web page with the description. onCreate reads goods_id from the intent and requests the
 * details, and the observer passes the result to setDataView and shows the cart count. Add-to-cart
 * posts one unit of the first spec and, on success, requests the details again so the cart count
 * updates. Buy-now opens the order screen with the same three values, and the cart icon opens the
 * cart. ShopDetailsWebViewClient resizes the description web view to fit its content after each
 * page load.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameShopDetails;
import com.velderex.adapp.model.surname.SurnameShopDetailsData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.view.NoScrollWebView;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

//  商品详情
public class MainShopDetailsActivity extends TitleBaseActivity implements View.OnClickListener, OnBannerListener {

    private Banner banner;
    private TextView price_tv, title_tag, title_help, h_price_tv, title_tv;
    /**
     * Package-private so that ShopDetailsWebViewClient can resize it after the page loads.
     */
    NoScrollWebView iv_big;
    private SurnameViewModel surnameViewModel;
    private TextView cart_count_tv;
    /**
     * The goods_id from the launching intent, reused to reload the details after an add-to-cart
     * succeeds.
     */
    private String sId = "";
    private ScrollView scrollView;
    /**
     * Null until the first successful load, and the add-to-cart and buy-now handlers check it
     * before use.
     */
    private SurnameShopDetails surnameShopDetails;

    private ArrayList<String> list_path;
    private ArrayList<String> list_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        initView();
        oninitViewModel();

        // initView and oninitViewModel run first, so the views and the observer exist before this
        // request's result arrives.
        sId = getIntent().getStringExtra("goods_id");
        HashMap<String,Object> param = new HashMap<>();
        param.put("goods_id",sId);
        mainShopDetails(param);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the screen from the loaded product. Null input leaves everything as it was.
     */
    private void setDataView(SurnameShopDetails tempData) {
        if (tempData != null) {
            this.surnameShopDetails = tempData;
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new MyLoader());
            banner.setImages(tempData.imgs_url);
            banner.setBannerAnimation(Transformer.Default);
            // Slides advance every 2000 ms while auto-play is on.
            banner.setDelayTime(2000);
            banner.isAutoPlay(true);
            banner.setIndicatorGravity(BannerConfig.CENTER).setOnBannerListener(this).start();
            // Both prices come from the first spec. The line price gets its strike-through from
            // initView.
            if(tempData.spec!=null&& tempData.spec.size()>0){
                price_tv.setText("¥"+tempData.spec.get(0).goods_price);
                h_price_tv.setText("价格¥"+tempData.spec.get(0).line_price);
            }
            title_tv.setText(tempData.goods_name);

            // When this page finishes loading, mClient sets the web view's height to the height of
            // its content.
            iv_big.loadUrl(tempData.content_url);

        }
    }

    private void initView() {
        getTitleBar().setTitle("商品介绍");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        scrollView=findViewById(R.id.scrollView);
        cart_count_tv = findViewById(R.id.cart_count_tv);
        banner = findViewById(R.id.shop_banner);
        price_tv = findViewById(R.id.price_tv);
        title_tag = findViewById(R.id.title_tag);
        title_help = findViewById(R.id.title_help);
        h_price_tv = findViewById(R.id.h_price_tv);
        title_tv = findViewById(R.id.title_tv);
        iv_big = findViewById(R.id.iv_big);
        // The strike-through is set on the paint once, so every later setText keeps it.
        h_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Page scripts can call mobile's methods through a global named mobile, and only methods
        // marked @JavascriptInterface are exposed.
        iv_big.addJavascriptInterface(mobile,"mobile");
        iv_big.setWebViewClient(mClient);
        findViewById(R.id.go_tv).setOnClickListener(this);
        findViewById(R.id.goumai_tv).setOnClickListener(this);
        findViewById(R.id.cart_rl).setOnClickListener(this);
        // Generic motion events reported by the web view are handed to the outer ScrollView, and
        // the ScrollView's result is returned.
        iv_big.setCallback(new NoScrollWebView.GenericMotionCallback() {
            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                Log.e("XXXXXXX","onGenericMotionEvent");
                return scrollView.onGenericMotionEvent(event);
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        Log.i("tag", "你点了第" + position + "张轮播图");
    }

    //数据加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_rl:
                startActivity(new Intent(this,MainShopCartActivity.class));
                break;
            case R.id.go_tv:
                // Adds one unit of the first spec to the cart, and does nothing if the details
                // have not loaded yet.
                if(surnameShopDetails!=null&&surnameShopDetails.spec!=null&& surnameShopDetails.spec.size()>0){
                    HashMap<String,Object> param = new HashMap<>();
                    param.put("goods_id",surnameShopDetails.goods_id);
                    param.put("goods_num","1");
                    param.put("goods_sku_id",surnameShopDetails.spec.get(0).spec_sku_id);
                    mainShopDetailsGo(param);
                }
                break;
            case R.id.goumai_tv:
                // Buy-now skips the cart and passes goods_id, quantity "1" and the first spec's
                // sku to the order screen. Without loaded details it shows a toast instead.
                if(surnameShopDetails!=null&&surnameShopDetails.spec!=null&& surnameShopDetails.spec.size()>0){
                    Intent intent = new Intent(this,MainShopOrderCalActivity.class);
                    intent.putExtra("goods_id",surnameShopDetails.goods_id);
                    intent.putExtra("goods_num","1");
                    intent.putExtra("goods_sku_id",surnameShopDetails.spec.get(0).spec_sku_id);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast("商品异常");
                }
                break;
        }
    }

    private void mainShopDetails(HashMap<String, Object> param) {
        surnameViewModel.mainShopDetails(param);
    }

    private void mainShopDetailsGo(HashMap<String, Object> param) {
        surnameViewModel.mainShopDetailsGo(param);
    }

    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainShopDetails().observe(this, new Observer<Resource<SurnameShopDetailsData>>() {
            @Override
            public void onChanged(final Resource<SurnameShopDetailsData> resource) {
                // On SUCCESS the loading dialog is dismissed before the page and the cart count
                // are filled. LOADING shows the dialog, and any other status toasts the message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if(resource!=null && resource.data!=null){
                                SurnameShopDetailsData temp = resource.data;
                                setDataView(temp.detail);
                                cart_count_tv.setText(temp.cart_count);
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

        surnameViewModel.getMainShopDetailsGo().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                // A successful add-to-cart reloads the details with the original sId, which
                // refreshes cart_count_tv.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("goods_id", sId);
                            mainShopDetails(param);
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



    /**
     * Created along with the activity, so it is already set when initView registers it.
     */
    Mobile mobile = new Mobile();

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Bridge object for page scripts. Its one method only logs the element id and height it
     * receives.
     */
    private class Mobile {
        @JavascriptInterface
        public void onGetWebContentHeight(String divID, final int contentHeight) {

            Log.i("zzz", "onGetWebContentHeight" + " type=" + divID + " height=" + contentHeight);
        }

    }


    private String getHeightJs[] = {
            "document.body.clientHeight",
            "document.body.offsetHeight",
            "document.body.scrollHeight",
            "document.body.scrollTop",
            "window.screen.availHeight",
    };

    /**
     * Built during construction with this activity. It only reads iv_big after a page has finished
     * loading, by which time initView has assigned it.
     */
    private WebViewClient mClient = new ShopDetailsWebViewClient(this);

}
