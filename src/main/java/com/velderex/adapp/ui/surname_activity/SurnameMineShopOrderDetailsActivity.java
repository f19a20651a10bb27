/*
 * Loads one shop order by the id passed in the launching Intent and fills the order detail screen
 * with it. onCreate reads the id, binds the views, registers the observer and then requests the
 * order once; onResume does not reload. The observer hands a successful result to setDataView.
 * setDataView writes the summary fields, address, status text and icon, and rebuilds one row per
 * ordered item inside shop_context_ll.
 */
package com.velderex.adapp.ui.surname_activity;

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
import com.velderex.adapp.model.surname.SurnameShopOrderGood;
import com.velderex.adapp.model.surname.SurnameShopOrderGoodData;
import com.velderex.adapp.ui.activity.TitleBaseActivity;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.viewmodel.SurnameViewModel;

import java.util.HashMap;

public class SurnameMineShopOrderDetailsActivity extends TitleBaseActivity implements View.OnClickListener {
  private LinearLayout shop_context_ll;

  private SurnameViewModel surnameViewModel;

  private TextView
    status_text_tv,
    name_phone_tv,
    address_tv,
    address_tv2,
    item_detail_01,
    item_detail_02,
    item_detail_03,
    item_detail_04,
    item_detail_05,
    item_detail_06;
  private TextView price;
  private ImageView status_image_iv;

  /**
   * Order id from the "id" Intent extra; getStringExtra returns null when the extra is absent,
   * which replaces this default.
   */
  private String id="";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_order_details);
    getTitleBar().setTitle("订单详情");
    getTitleBar().getTvTitle().setGravity(Gravity.CENTER);
    id =getIntent().getStringExtra("id");
    initView();
    oninitViewModel();
    // Must follow oninitViewModel, which assigns the surnameViewModel that getPageData uses.
    getPageData();
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  private void initView() {

    shop_context_ll =findViewById(R.id.shop_context_ll);

    status_text_tv =findViewById(R.id.status_text_tv);
    status_image_iv =findViewById(R.id.status_image_iv);

    name_phone_tv =findViewById(R.id.name_phone_tv);
    address_tv =findViewById(R.id.address_tv);
    address_tv2 =findViewById(R.id.address_tv2);

    item_detail_01 =findViewById(R.id.item_detail_01);
    item_detail_02 =findViewById(R.id.item_detail_02);
    item_detail_03 =findViewById(R.id.item_detail_03);
    item_detail_04 =findViewById(R.id.item_detail_04);
    item_detail_05 =findViewById(R.id.item_detail_05);
    item_detail_06 =findViewById(R.id.item_detail_06);
    price = findViewById(R.id.price);


  }

  @Override
  public void onClick(View v) {
    v.getId();
  }


  private void getPageData() {
    HashMap<String, Object> map = new HashMap<String, Object>();
    // The order id is the only request parameter.
    map.put("id",id);
    surnameViewModel.mainShopOrderDetails(map);
  }

  private void setDataView(final SurnameShopOrderGoodData dataVo) {
    // A null order leaves every field as laid out.
    if (dataVo != null) {
      item_detail_01.setText(dataVo.order_no);

      item_detail_02.setText(dataVo.creattime_text);
      // Amounts are shown with a yuan sign prefix both in the summary and in price, e.g.
      // total_price 12.5 becomes "¥12.5".
      item_detail_03.setText("¥" + dataVo.total_price);
      price.setText("¥" + dataVo.total_price);
      item_detail_04.setText(dataVo.goods_count);

      item_detail_05.setText("-");
      item_detail_06.setText("");

      if(dataVo.address !=null){
        // Name and phone are separated by four spaces. The second line joins province, city and
        // region with single spaces, and the street detail goes in address_tv2. When address is
        // null these views keep their previous text.
        name_phone_tv.setText(dataVo.address.name+"    "+dataVo.address.phone);
        address_tv.setText(dataVo.address.Area.province+" "+dataVo.address.Area.city+" "+dataVo.address.Area.region);
        address_tv2.setText(dataVo.address.detail);
      }

      status_text_tv.setText(dataVo.order_status_china);

      // order_status 1 and 2 both show weizhifu_icon; 3, any other value and null all show
      // yifahuo_icon.
      if(dataVo.order_status !=null && dataVo.order_status==1){
        status_image_iv.setImageDrawable(getResources().getDrawable(R.mipmap.weizhifu_icon));
      }else if(dataVo.order_status !=null && dataVo.order_status==2){
        status_image_iv.setImageDrawable(getResources().getDrawable(R.mipmap.weizhifu_icon));
      }
      else if(dataVo.order_status !=null && dataVo.order_status==3){
        status_image_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yifahuo_icon));
      }
      else{
        status_image_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yifahuo_icon));
      }



      // Item rows are cleared before rebuilding, so a repeated delivery of the order does not
      // duplicate them.
      shop_context_ll.removeAllViews();
      if(dataVo.goods !=null && dataVo.goods.size()>0){
        for (SurnameShopOrderGood item : dataVo.goods) {
          // Each item gets its own inflated surname_order_cal_item row with price, name and
          // quantity, e.g. total_num 2 shows "x 2".
          View inflate = LayoutInflater.from(this).inflate(R.layout.surname_order_cal_item, null);
          SelectableRoundedImageView a_iv = inflate.findViewById(R.id.a_iv);
          TextView name_tv = inflate.findViewById(R.id.name_tv);
          TextView price_tv = inflate.findViewById(R.id.price_tv);
          TextView qer_iv = inflate.findViewById(R.id.qer_iv);

          price_tv.setText("¥"+item.goods_price);
          name_tv.setText(item.goods_name);
          qer_iv.setText("x "+ item.total_num);

          // 取第一张图片
          if(!TextUtils.isEmpty(item.images)){
            // images holds comma-separated URLs and only the first is loaded, e.g. "a.jpg,b.jpg"
            // loads "a.jpg". Items with empty images keep the row's default image.
            String[] imgs = item.images.split(",");
            Glide.with(this).load(imgs[0]).into(a_iv);
          }
          shop_context_ll.addView(inflate);
        }
      }


    }
  }

  public void oninitViewModel() {
    surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
    surnameViewModel.getMainShopOrderDetails().observe(this, new Observer<Resource<SurnameShopOrderGoodData>>() {
      @Override
      public void onChanged(final Resource<SurnameShopOrderGoodData> resource) {
        // Only SUCCESS with non-null data reaches setDataView. LOADING shows the dialog, and any
        // other status closes it and toasts the message.
        if(resource.status == Status.SUCCESS) {
          dismissLoadingDialog(new Runnable() {
            @Override
            public void run() {
              if (resource != null && resource.data != null) {
                setDataView(resource.data);
              }
            }
          });
        } else if(resource.status == Status.LOADING) {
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
