/*
 * Shows the order-confirmation screen for cart items and pays for them. It asks SurnameViewModel
 * to price the order named by the ids extra, and draws the result: totals, delivery address,
 * payment rows and one row per item. Two LiveData streams drive the screen. The pricing result
 * goes to setDataView, which caches it in surnameShopOrderData for later clicks. The payment
 * result either completes an SNT payment or hands WeChat parameters to PayTools. isWeChatPay holds
 * the chosen method (true for WeChat, false for SNT) and is read both when building the pay
 * request and when its result arrives.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.HelpMessagesDialog;
import com.velderex.adapp.customizedialog.UchatCommDialog;
import com.velderex.adapp.customizedialog.UchatPayPassWordDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameShopDetails;
import com.velderex.adapp.model.surname.SurnameShopOrderData;
import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.PayTools;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.velderex.adapp.wxapi.WXEntity;
import com.velderex.adapp.wxapi.WXPay;

import java.util.HashMap;

public class MainShopOrderCartCalActivity extends TitleBaseActivity implements View.OnClickListener{
    private SurnameViewModel surnameViewModel;
    private TextView order_total_price;
    private TextView express_price;
    private TextView order_pay_price;
    private TextView order_pay_price2;
    private TextView address_tv;
    private TextView name_phone_tv;
    private TextView no_address;
    private LinearLayout shop_context_ll;
    private SurnameUserInfo userinfo;
    private RelativeLayout wx_pay_rl;
    private ImageView wx_icon;
    private ImageView snt_icon;
    private RelativeLayout snt_pay_rl;

    /**
     * Public and static, so any code can set it and every instance of this activity shares it.
     * onResume reads it and triggers one recalculation, so an address change made elsewhere shows
     * on return.
     */
    public static boolean reAddress = false;

    /**
     * Cart item ids from the launching intent, sent unchanged with both the pricing request and
     * the payment request.
     */
    private String ids = "";

    /**
     * Last successful pricing result, null until the first one arrives. onClick reads its address
     * and its two pay prices.
     */
    private SurnameShopOrderData surnameShopOrderData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_cal);
        // Cached user profile. Before an SNT payment, onClick reads pay_password from it, and the
        // SNT branch does nothing when this is null.
        userinfo = SharedPreferenceUtil.getObject("user",SurnameUserInfo.class);
        // Views must be bound and observers attached before the first request, because setDataView
        // writes to these views and the request goes through surnameViewModel.
        initView();
        oninitViewModel();
        ids = getIntent().getStringExtra("ids");
        HashMap<String,Object> data = new HashMap<>();
        data.put("ids",ids);
        mainShopOrderCartCal(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before re-requesting, so one setting of it yields exactly one
        // recalculation.
        if(reAddress){
            reAddress=false;
            HashMap<String,Object> data = new HashMap<>();
            data.put("ids",ids);
            mainShopOrderCartCal(data);
        }
    }


    /**
     * Ignores null data. Otherwise it overwrites every price label, reveals the pay rows the
     * server lists, swaps the address views and the placeholder, and rebuilds the item list.
     * Prices are shown as received with a ¥ prefix, so a value of 12.5 appears as ¥12.5.
     */
    private void setDataView(SurnameShopOrderData data){
        if(data!=null) {
            surnameShopOrderData = data;
            order_total_price.setText("¥" + data.order_total_price);
            express_price.setText("¥" + data.express_price);
            order_pay_price.setText("¥" + data.order_pay_price);
            // Written in yuan here; the pay-method clicks later switch this label to the SNT
            // amount and back.
            order_pay_price2.setText("¥" + data.order_pay_price);
            // Rows are only ever made visible here, never hidden again. Values other than weixin
            // and snt are ignored.
            if (data.payment_mode != null && data.payment_mode.size() > 0) {
                for (String item : data.payment_mode) {
                    if(item.equals("weixin")){
                        wx_pay_rl.setVisibility(View.VISIBLE);
                    }
                    if(item.equals("snt")){
                        snt_pay_rl.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (data.address != null) {
                no_address.setVisibility(View.GONE);
                address_tv.setVisibility(View.VISIBLE);
                name_phone_tv.setVisibility(View.VISIBLE);
                address_tv.setText(data.address.detail);
                // Name and phone are joined by four spaces on one line.
                name_phone_tv.setText(data.address.name+"    "+data.address.phone);
            } else {
                no_address.setVisibility(View.VISIBLE);
                address_tv.setVisibility(View.GONE);
                name_phone_tv.setVisibility(View.GONE);
            }

            // Cleared first so that a recalculation from onResume replaces the rows instead of
            // appending duplicates.
            shop_context_ll.removeAllViews();
            if (data.goods_list != null && data.goods_list.size() > 0) {
                for (SurnameShopDetails item : data.goods_list) {
                    // Inflated with a null parent, so the row's root layout params from XML are
                    // not applied before addView.
                    View itemView = LayoutInflater.from(this).inflate(R.layout.surname_order_cal_item, null);
                    SelectableRoundedImageView a_iv = itemView.findViewById(R.id.a_iv);
                    TextView name_tv = itemView.findViewById(R.id.name_tv);
                    TextView price_tv = itemView.findViewById(R.id.price_tv);
                    TextView qer_iv = itemView.findViewById(R.id.qer_iv);
                    // Only the first spec's price is shown. An item with no spec keeps the
                    // layout's default price text.
                    if (item.spec != null && item.spec.size() > 0) {
                        price_tv.setText("¥" + item.spec.get(0).goods_price);
                    }
                    name_tv.setText(item.goods_name);
                    qer_iv.setText("x " + item.total_num);
                    Glide.with(this).load(item.image).into(a_iv);
                    shop_context_ll.addView(itemView);
                }
            }
        }
    }

    /**
     * True selects WeChat and false selects SNT. It decides pay_type, which tick icon shows, the
     * currency of order_pay_price2 and how the payment result is handled.
     */
    private boolean isWeChatPay = true;
    private void initView() {
        getTitleBar().setTitle("确认订单");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        order_total_price = findViewById(R.id.order_total_price);
        express_price = findViewById(R.id.express_price);
        order_pay_price = findViewById(R.id.order_pay_price);
        order_pay_price2 = findViewById(R.id.order_pay_price2);
        address_tv = findViewById(R.id.address_tv);
        name_phone_tv = findViewById(R.id.name_phone_tv);
        no_address = findViewById(R.id.no_address);
        wx_icon = findViewById(R.id.wx_icon);
        snt_icon = findViewById(R.id.snt_icon);
        shop_context_ll = findViewById(R.id.shop_context_ll);
        wx_pay_rl = findViewById(R.id.wx_pay_rl);
        wx_pay_rl.setOnClickListener(this);
        snt_pay_rl = findViewById(R.id.snt_pay_rl);
        snt_pay_rl.setOnClickListener(this);
        findViewById(R.id.address_ll).setOnClickListener(this);
        findViewById(R.id.go_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.address_ll){
            // Opens the address screen and passes the current address as the address extra when
            // the order has one.
            Intent intent = new Intent(this,SurnameAddressActivity.class);
            if(surnameShopOrderData!=null&&surnameShopOrderData.address!=null){
                intent.putExtra("address",surnameShopOrderData.address);
            }
            startActivity(intent);
        }else if(id==R.id.wx_pay_rl){
            // Acts only on an actual switch, so tapping the row already selected does nothing. The
            // total label changes only when the cached order has an address.
            if(!isWeChatPay) {
                isWeChatPay = true;
                wx_icon.setVisibility(View.VISIBLE);
                snt_icon.setVisibility(View.GONE);

                if (surnameShopOrderData.address != null) {
                    order_pay_price2.setText("¥" + surnameShopOrderData.order_pay_price);
                }
            }
        }else if(id==R.id.snt_pay_rl){
            // Selecting SNT shows snt_pay_price with an SNT prefix in place of the yuan amount.
            if(isWeChatPay){
                isWeChatPay = false;
                wx_icon.setVisibility(View.GONE);
                snt_icon.setVisibility(View.VISIBLE);
                if (surnameShopOrderData.address != null) {
                    order_pay_price2.setText("SNT "+surnameShopOrderData.snt_pay_price);
                }
            }
        }else if(id==R.id.go_tv){
            // WeChat needs no local password, so the request goes out at once. Inside this branch
            // pay_type always resolves to 1.
            if(isWeChatPay){
                HashMap<String,Object> data = new HashMap<>();
                data.put("type","app");
                data.put("pay_type",isWeChatPay?"1":"2");
                data.put("ids",ids);
                mainShopCartPay(data);
            }else {
                userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
                if(userinfo!=null) {
                    // A pay_password of "0" is treated as not set, so the dialog sends the user to
                    // PayPasswordActivity instead of paying. The callback starts that screen
                    // whatever its boolean and string arguments are.
                    if (userinfo.pay_password.equals("0")) {
                        new UchatCommDialog(this,new UchatCommDialog.OnDialogClickListener(){
                           @Override
                           public void onDialogClick(boolean b, String s) {
                               startActivity(new Intent(MainShopOrderCartCalActivity.this,PayPasswordActivity.class));
                           }
                       }).show("提示","您未设置支付密码，前往设置。","1");

                    }else {
                        // The password typed into the dialog is sent as the password field,
                        // alongside the same type and ids as the WeChat request, with pay_type 2.
                        UchatPayPassWordDialog uchatPayPassWordDialog = new UchatPayPassWordDialog(this, new UchatPayPassWordDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(String order) {
                                HashMap<String, Object> data = new HashMap<>();
                                data.put("type", "app");
                                data.put("pay_type", isWeChatPay ? "1" : "2");
                                data.put("ids", ids);
                                data.put("password", order);
                                mainShopCartPay(data);
                            }
                        });
                        uchatPayPassWordDialog.show();
                    }
                }
            }

        }
    }


    /**
     * Results never come back from these wrappers; they arrive through the observers registered in
     * oninitViewModel.
     */
    private void mainShopOrderCartCal(HashMap<String,Object> data) {
        surnameViewModel.mainShopOrderCartCal(data);
    }
    private void mainShopCartPay(HashMap<String,Object> data) {
        surnameViewModel.mainShopCartPay(data);
    }


    private void oninitViewModel() {
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // LOADING shows the spinner. SUCCESS and errors hand their work to dismissLoadingDialog as
        // a Runnable, so the page update or the toast is tied to closing that dialog.
        surnameViewModel.getMainShopOrderCartCal().observe(this, new Observer<Resource<SurnameShopOrderData>>() {
            @Override
            public void onChanged(Resource<SurnameShopOrderData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource != null && resource.data != null) {
                                setDataView(resource.data);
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
        surnameViewModel.getMainShopCartPay().observe(this, new Observer<Resource<WXEntity>>() {
            @Override
            public void onChanged(Resource<WXEntity> resource) {
                // isWeChatPay is read when the result arrives, so the handling follows whichever
                // method is selected at that moment.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(() -> {
                        // For SNT a success means the charge is done: the server message is
                        // toasted, the order list opens and this screen finishes.
                        if(!isWeChatPay){
                            showToast(resource.message);
                            startActivity(new Intent(MainShopOrderCartCalActivity.this,SurnameMineShopOrderListActivity.class));
                            finish();
                        }else {
                            // For WeChat the returned WXEntity goes to PayTools to start the
                            // payment. Every outcome ends on the order list with this screen
                            // finished; failures and cancellations get there only after the user
                            // taps the message dialog.
                            new PayTools(MainShopOrderCartCalActivity.this).doWXPay(resource.data,new WXPay.WXPayResultCallBack() {
                                @Override
                                public void onSuccess() {//支付成功
                                    startActivity(new Intent(MainShopOrderCartCalActivity.this,SurnameMineShopOrderListActivity.class));
                                    finish();
                                }

                                @Override
                                public void onError(int error_code) {//支付失败
                                    HelpMessagesDialog helpMessagesDialog = new HelpMessagesDialog(MainShopOrderCartCalActivity.this);
                                    // Codes 1, 2 and 3 show "WeChat not installed or too old",
                                    // "bad parameters" and "payment failed". Any other code skips
                                    // show and goes straight to setting the listener.
                                    switch (error_code) {
                                        case 1:
                                            helpMessagesDialog.show("未安装微信或微信版本过低");
                                            break;
                                        case 2:
                                            helpMessagesDialog.show("参数错误");
                                            break;
                                        case 3:
                                            helpMessagesDialog.show("支付失败");
                                            break;
                                    }
                                    helpMessagesDialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(MainShopOrderCartCalActivity.this,SurnameMineShopOrderListActivity.class));
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {//取消支付
                                    HelpMessagesDialog helpMessagesDialog = new HelpMessagesDialog(MainShopOrderCartCalActivity.this);
                                    helpMessagesDialog.show("支付取消");
                                    helpMessagesDialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(MainShopOrderCartCalActivity.this,SurnameMineShopOrderListActivity.class));
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog(R.string.uchat_net_load);
                } else {
                    // Request failures only toast the server message and leave the screen open, so
                    // the user can try again.
                    dismissLoadingDialog(() -> {
                        showToast(resource.message);
                    });
                }
            }
        });
    }
}
