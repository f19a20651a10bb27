/*
 * Shows the shopping cart as one row per item and lets the user change quantities, pick items
 * singly or all at once, and send the picked goods ids to checkout. Each onResume asks the view
 * model for the cart, and its observer hands the result to setDataView, which stores it and
 * rebuilds the rows. Quantity taps send a +1 or -1 change, and when that succeeds the whole cart
 * is reloaded. The total, the count and the id list are all computed from the stored order data
 * and its per-item isSelect flags, so the flags and the check marks must be changed together.
 */
package com.velderex.adapp.ui.surname_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameShopDetails;
import com.velderex.adapp.model.surname.SurnameShopOrderData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

//  购物车
public class MainShopCartActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Holds one inflated row per cart item, added in goods_list order, and is emptied before each
     * rebuild.
     */
    private LinearLayout shop_context_ll;
    private SurnameViewModel surnameViewModel;
    private TextView  order_pay_price2, go_tv;
    /**
     * State of the select-all toggle. setContextViewVisibility pushes it onto every item, while a
     * single row tap changes only that item's flag.
     */
    private boolean isSelect = false;
    private ImageView cart_gou_iv;
    /**
     * Latest cart returned by the view model. It is null until the first successful load, and
     * every helper checks it before reading goods_list.
     */
    private SurnameShopOrderData  surnameShopOrderData ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views, and those views must exist
        // before the observers registered in oninitViewModel can fill them.
        setContentView(R.layout.activity_shop_cart);
        initView();
        oninitViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the cart each time the screen comes
        // back to the front, for example after returning from checkout.
        mainShopCart();
    }

    /**
     * Sums price times quantity over the selected items and shows the total and the selected
     * count. Example: items at "12.5" x "2" and "3" x "1", both selected, give totalPrice 28.0, shown
     * as "¥28.0" and "结算(2)". With no data or nothing selected it shows "¥0.0" and "结算(0)".
     */
    private void showSelectedTotal() {
        int selectedCount = 0;
        double totalPrice = 0;
        if(surnameShopOrderData!=null&&surnameShopOrderData.goods_list!=null&&surnameShopOrderData.goods_list.size()>0){
            for (SurnameShopDetails shopData : surnameShopOrderData.goods_list){
                if(shopData.isSelect){
                    selectedCount = selectedCount + 1;
                    // Only the first spec's price is used, and a price or total_num that is not a
                    // number throws NumberFormatException out of this method.
                    if(shopData.spec!=null&&shopData.spec.size()>0){
                        double price = Double.parseDouble(shopData.spec.get(0).goods_price);
                        totalPrice = totalPrice + (price*Integer.parseInt(shopData.total_num));
                    }
                }
            }
        }
                order_pay_price2.setText("¥" + totalPrice);
                go_tv.setText("结算(" + selectedCount + ")");

    }

    /**
     * Copies the select-all state onto every item's flag, then shows or hides every row's check
     * mark to match, so totals computed afterwards agree with what is drawn.
     */
    private void setContextViewVisibility() {
        if(surnameShopOrderData!=null&&surnameShopOrderData.goods_list!=null&& surnameShopOrderData.goods_list.size()>0){
            for (SurnameShopDetails shopData : surnameShopOrderData.goods_list){
                shopData.isSelect = isSelect;
            }
        }
        if(shop_context_ll!=null){
            for(int i=0;i<shop_context_ll.getChildCount();i++){
                View view =  shop_context_ll.getChildAt(i);
                // Every child was inflated from surname_order_cart_item, so each one has this
                // view.
                ImageView cart_gou_item_iv = view.findViewById(R.id.cart_gou_item_iv);
                if(isSelect){
                    cart_gou_item_iv.setVisibility(View.VISIBLE);
                }else{
                    cart_gou_item_iv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Joins the goods_id of each selected item with commas, so selected ids 7 and 9 give "7,9". It
     * returns an empty string when nothing is selected, and onClick treats that as no selection.
     */
    private String getSelectedGoodsIds() {
        String selectedIds = "";
        if(surnameShopOrderData!=null&&surnameShopOrderData.goods_list!=null&&surnameShopOrderData.goods_list.size()>0){
            for (SurnameShopDetails shopData : surnameShopOrderData.goods_list){
                if(shopData.isSelect){
                    if(TextUtils.isEmpty(selectedIds)){
                        selectedIds = shopData.goods_id;
                    }else{
                        selectedIds = selectedIds + "," + shopData.goods_id;
                    }
                }
            }
        }
        return selectedIds;
    }

    /**
     * Replaces the stored cart and rebuilds all rows from it. A null result leaves the current
     * data and rows as they were, and the select-all flag and its check mark are not reset here.
     */
    private void setDataView(SurnameShopOrderData surnameShopOrderData) {
        if(surnameShopOrderData!=null){
            this.surnameShopOrderData = surnameShopOrderData;
            shop_context_ll.removeAllViews();
            if(surnameShopOrderData.goods_list!=null&&surnameShopOrderData.goods_list.size()>0){
                for (  SurnameShopDetails shopData : surnameShopOrderData.goods_list){
                    // With a null parent, the row root's layout_ attributes are not applied, and
                    // addView below gives it the LinearLayout's default params.
                    View view =  LayoutInflater.from(this).inflate(R.layout.surname_order_cart_item,null);
                    SelectableRoundedImageView a_iv= view.findViewById(R.id.a_iv);
                    TextView name_tv= view.findViewById(R.id.name_tv);
                    TextView price_tv= view.findViewById(R.id.price_tv);
                    TextView left_c= view.findViewById(R.id.left_c);
                    TextView left_j= view.findViewById(R.id.left_j);
                    TextView left_r= view.findViewById(R.id.left_r);
                    // Final so the row's click listener can reach it.
                    final ImageView cart_gou_item_iv = view.findViewById(R.id.cart_gou_item_iv);

                    // Each row starts from the selection flag carried in the loaded data.
                    if(shopData.isSelect){
                        cart_gou_item_iv.setVisibility(View.VISIBLE);
                    }else{
                        cart_gou_item_iv.setVisibility(View.GONE);
                    }

                    left_j.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,Object> param = new HashMap<>();
                            param.put("goods_id",shopData.goods_id);
                            // Asks for a change of -1 to this item's first spec. The new count
                            // shown comes from the server, because a success reloads the whole
                            // cart.
                            param.put("goods_num",-1);
                            param.put("goods_sku_id",shopData.spec.get(0).spec_sku_id);
                            mainShopCartNumber(param);
                        }
                    });

                    left_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,Object> param = new HashMap<>();
                            param.put("goods_id",shopData.goods_id);
                            // The +1 counterpart of the minus button, with the same reload on
                            // success.
                            param.put("goods_num",1);
                            param.put("goods_sku_id",shopData.spec.get(0).spec_sku_id);
                            mainShopCartNumber(param);
                        }
                    });

                    // Toggles only this item's selection and its check mark, then recomputes the
                    // total and the count. The select-all flag is left unchanged.
                    view.findViewById(R.id.gou_item_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(shopData.isSelect){
                                shopData.isSelect = false;
                                cart_gou_item_iv.setVisibility(View.GONE);
                            }else{
                                shopData.isSelect = true;
                                cart_gou_item_iv.setVisibility(View.VISIBLE);
                            }
                            showSelectedTotal();
                        }
                    });

                    // The price text is set only when the item has at least one spec.
                    if(shopData.spec!=null&&shopData.spec.size()>0){
                        price_tv.setText("¥"+shopData.spec.get(0).goods_price);
                    }
                    name_tv.setText(shopData.goods_name);
                    // total_num is shown exactly as delivered, as text.
                    left_c.setText(shopData.total_num);
                    Glide.with(this).load(shopData.image).into(a_iv);
                    shop_context_ll.addView(view);
                }
            }
            showSelectedTotal();
        }
    }

    private void initView() {
        getTitleBar().setTitle("购物车");
        getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
        shop_context_ll =  findViewById(R.id.shop_context_ll);
        cart_gou_iv =  findViewById(R.id.cart_gou_iv);

        order_pay_price2 = findViewById(R.id.order_pay_price2);
        go_tv =  findViewById(R.id.go_tv);
        go_tv.setOnClickListener(this);
        // Both the checkout button and the select-all row are handled in onClick below.
        findViewById(R.id.all_cart_select_ll).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_tv:
                // Checkout passes the comma-joined ids as the "ids" extra. With nothing selected,
                // only a toast is shown.
                String ids = getSelectedGoodsIds();
                if(TextUtils.isEmpty(ids)){
                    ToastUtils.showToast("请选择商品");
                }else{
                    Intent intent = new Intent(this,MainShopOrderCartCalActivity.class);
                    intent.putExtra("ids",ids);
                    startActivity(intent);
                }
                break;
            case R.id.all_cart_select_ll:
                // Flips the select-all state and the header check mark, applies it to every item
                // and row, then recomputes the total.
                if(isSelect){
                    isSelect = false;
                    cart_gou_iv.setVisibility(View.GONE);
                }else{
                    isSelect = true;
                    cart_gou_iv.setVisibility(View.VISIBLE);
                }
                setContextViewVisibility();
                showSelectedTotal();
                break;
        }
    }

    private void mainShopCart() {
        // The cart request sends no parameters.
        HashMap<String,Object> param = new HashMap<>();
        surnameViewModel.mainShopCart(param);
    }

    /**
     * The result arrives through the getMainShopCartNumber observer, not as a return value.
     */
    private void mainShopCartNumber(HashMap<String, Object> param) {
        surnameViewModel.mainShopCartNumber(param);
    }


    private void oninitViewModel() {
        // Both observers are tied to this activity's lifecycle, so their callbacks stop once it is
        // destroyed.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        surnameViewModel.getMainShopCart().observe(this, new Observer<Resource<SurnameShopOrderData>>() {
            @Override
            public void onChanged(final Resource<SurnameShopOrderData> resource) {
                // LOADING shows a dialog. SUCCESS dismisses it and then applies the data, and any
                // other status dismisses it and then toasts the message.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if(resource!=null && resource.data!=null){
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

        // A successful quantity change triggers a full cart reload, so rows, counts and prices
        // follow the server.
        surnameViewModel.getMainShopCartNumber().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            mainShopCart();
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
}
