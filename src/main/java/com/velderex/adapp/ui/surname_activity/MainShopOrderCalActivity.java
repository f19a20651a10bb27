/*
 * Shows an order confirmation screen for one goods item: onCreate reads goods id, quantity and SKU
 * id from the launching Intent and asks SurnameViewModel for an order calculation. The result
 * arrives through LiveData and fills in the prices, the allowed payment rows, the delivery address
 * and one row per goods entry. The two payment rows flip isWeChatPay and the bottom price text.
 * The submit button sends a pay request, which for SNT goes through a payment password dialog
 * first. The pay observer then either opens the order list or hands the returned WXEntity to
 * PayTools for WeChat payment, and the static reAddress flag makes onResume recalculate.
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

/**
 * 支付订单
 */

public class MainShopOrderCalActivity extends TitleBaseActivity implements View.OnClickListener {
	/**
	 * Last successful order calculation; it stays null until the first result arrives, and onClick
	 * reads it for price text and the current address.
	 */
	private SurnameShopOrderData surnameShopOrderData;

	/**
	 * Static so it can be set without a reference to this activity; onResume checks it, clears it
	 * and reruns the calculation with the same goods parameters.
	 */
	public static boolean reAddress;

	// 微信图标
	private ImageView wx_icon;
	// snt图标
	private ImageView snt_icon;
	//  总商品价格布局
	private TextView order_total_price;
	//  总商品邮寄价格布局
	private TextView express_price;
	//  总商品支付价格布局
	private TextView order_pay_price;
	//  底部总商品支付价格布局
	private TextView order_pay_price2;
	//  地址布局
	private TextView address_tv;
	//  名字手机布局
	private TextView name_phone_tv;
	//  没有地址布局
	private TextView no_address;
	// 中间商品布局
	private LinearLayout shop_context_ll;
	// 微信支付
	private RelativeLayout wx_pay_rl;
	// snt支付
	private RelativeLayout snt_pay_rl;

	// goods_id
	private String goods_id = "";
	// goods_num
	private String goods_num = "";
	// goods_sku_id
	private String goods_sku_id = "";

	/**
	 * Read from SharedPreferences under the key "user"; it is reread before an SNT payment so a
	 * password set meanwhile in PayPasswordActivity is seen.
	 */
	private SurnameUserInfo userinfo;

	/**
	 * Starts true, so WeChat is the default choice; only the two payment rows change it.
	 */
	private boolean isWeChatPay = true;

	private SurnameViewModel surnameViewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_order_cal);

		userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);

		// Views are bound and observers registered before the first calculation request is sent at
		// the end of onCreate.
		initView();
		oninitViewModel();

		goods_id = getIntent().getStringExtra("goods_id");
		goods_num = getIntent().getStringExtra("goods_num");
		goods_sku_id = getIntent().getStringExtra("goods_sku_id");

		HashMap<String, Object> parms = new HashMap<>();
		parms.put("goods_id", goods_id);
		parms.put("goods_num", goods_num);
		parms.put("goods_sku_id", goods_sku_id);
		// The request returns nothing here; its result is delivered to the observer set up in
		// oninitViewModel.
		mainShopOrderCal(parms);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (reAddress) {
			// Cleared before requesting, so later onResume calls do not recalculate again unless
			// the flag is set anew.
			reAddress = false;
			HashMap<String, Object> parms = new HashMap<>();
			parms.put("goods_id", goods_id);
			parms.put("goods_num", goods_num);
			parms.put("goods_sku_id", goods_sku_id);
			mainShopOrderCal(parms);
		}
	}

	private void setDataView(SurnameShopOrderData surnameShopOrderData) {
		// A null result leaves the views from an earlier result unchanged.
		if (surnameShopOrderData != null)  {
			this.surnameShopOrderData = surnameShopOrderData;

			// Amounts are shown as received with a yuan sign prefixed and no formatting, so
			// "12.50" becomes "¥12.50".
			order_total_price.setText("¥" + surnameShopOrderData.order_total_price);
			express_price.setText("¥" + surnameShopOrderData.express_price);
			order_pay_price.setText("¥" + surnameShopOrderData.order_pay_price);
			order_pay_price2.setText("¥" + surnameShopOrderData.order_pay_price);

			// Each "weixin" or "snt" entry reveals its row; other strings are ignored, and this
			// code never hides a row.
			if (surnameShopOrderData.payment_mode != null && surnameShopOrderData.payment_mode.size() > 0) {
				for (String str : surnameShopOrderData.payment_mode) {
					if (str.equals("weixin")) {
						wx_pay_rl.setVisibility(View.VISIBLE);
					}
					if (str.equals("snt")) {
						snt_pay_rl.setVisibility(View.VISIBLE);
					}
				}
			}

			// With an address, the address and name/phone lines replace the placeholder; without
			// one, only the placeholder shows.
			if (surnameShopOrderData.address != null) {
				no_address.setVisibility(View.GONE);
				address_tv.setVisibility(View.VISIBLE);
				name_phone_tv.setVisibility(View.VISIBLE);

				// 地址
				address_tv.setText(surnameShopOrderData.address.detail);
				// 手机号码和名称
				name_phone_tv.setText(surnameShopOrderData.address.name + "    " + surnameShopOrderData.address.phone);
			} else {
				no_address.setVisibility(View.VISIBLE);
				address_tv.setVisibility(View.GONE);
				name_phone_tv.setVisibility(View.GONE);
			}

			// Old item rows are removed first so a recalculation after an address change does not
			// duplicate them.
			shop_context_ll.removeAllViews();
			if (surnameShopOrderData.goods_list != null && surnameShopOrderData.goods_list.size() > 0) {
				for (SurnameShopDetails surnameShopDetails : surnameShopOrderData.goods_list) {
					View mine_shop_item = LayoutInflater.from(this).inflate(R.layout.surname_order_cal_item, null);

					SelectableRoundedImageView a_iv = mine_shop_item.findViewById(R.id.a_iv);
					TextView name_tv = mine_shop_item.findViewById(R.id.name_tv);
					TextView price_tv = mine_shop_item.findViewById(R.id.price_tv);
					TextView qer_iv = mine_shop_item.findViewById(R.id.qer_iv);

					// Only the first spec's price is shown; with no specs the price text keeps its
					// layout default.
					if (surnameShopDetails.spec != null && surnameShopDetails.spec.size() > 0) {
						price_tv.setText("¥" + surnameShopDetails.spec.get(0).goods_price);
					}

					name_tv.setText(surnameShopDetails.goods_name);

					// Quantity is shown with an "x " prefix, so total_num 3 becomes "x 3".
					qer_iv.setText("x " + surnameShopDetails.total_num);

					Glide.with(this).load(surnameShopDetails.image).into(a_iv);
					shop_context_ll.addView(mine_shop_item);
				}
			}
		}
	}

	/**
	 * Sets the title and binds views, and registers this activity as the click handler for both
	 * payment rows, the address row and the submit button.
	 */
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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wx_pay_rl:
				// Acts only when switching; tapping the already selected row changes nothing.
				if (!isWeChatPay) {
					isWeChatPay = true;
					wx_icon.setVisibility(View.VISIBLE);
					snt_icon.setVisibility(View.GONE);
					order_pay_price2.setText("¥" + surnameShopOrderData.order_pay_price);
				}
				break;
			case R.id.snt_pay_rl:
				if (isWeChatPay) {
					isWeChatPay = false;
					wx_icon.setVisibility(View.GONE);
					snt_icon.setVisibility(View.VISIBLE);
					// The SNT price is shown with an "SNT " prefix, so 100 becomes "SNT 100".
					order_pay_price2.setText("SNT " + surnameShopOrderData.snt_pay_price);
				}
				break;
			// Opens the address screen, passing the current address when one is known.
			case R.id.address_ll:
				Intent surnameAddressActivity = new Intent(MainShopOrderCalActivity.this, SurnameAddressActivity.class);
				if (surnameShopOrderData != null) {
					if (surnameShopOrderData.address != null) {
						surnameAddressActivity.putExtra("address", surnameShopOrderData.address);
					}
				}
				startActivity(surnameAddressActivity);
				break;
			case R.id.go_tv:
				if (isWeChatPay) {
					HashMap<String, Object> parms = new HashMap<>();
					parms.put("type", "app");
					// This branch only runs when isWeChatPay is true, so this is always "1". The SNT
					// branch below sends "2" together with the password.
					parms.put("pay_type", isWeChatPay ? "1" : "2");
					parms.put("goods_id", goods_id);
					parms.put("goods_num", goods_num);
					parms.put("goods_sku_id", goods_sku_id);
					mainShopPay(parms);
				} else  {
					// If no user is stored, tapping submit in SNT mode does nothing.
					userinfo = SharedPreferenceUtil.getObject("user", SurnameUserInfo.class);
					if(userinfo != null) {
						// A stored pay_password of "0" means none is set; the dialog's listener
						// ignores its arguments and opens PayPasswordActivity whenever it is
						// called.
						if (userinfo.pay_password.equals("0")) {
							UchatCommDialog uchatCommDialog = new UchatCommDialog(this, new UchatCommDialog.OnDialogClickListener() {
								@Override
								public void onDialogClick(boolean ok_cancle, String time) {
									startActivity(new Intent(MainShopOrderCalActivity.this, PayPasswordActivity.class));
								}
							});
							uchatCommDialog.show("提示", "您未设置支付密码，前往设置。", "1");
						} else {

							// The entered password is sent together with the goods parameters;
							// isWeChatPay is read when the password is confirmed.
							UchatPayPassWordDialog payPassWordDialog =  new UchatPayPassWordDialog(this, new UchatPayPassWordDialog.OnDialogClickListener() {
								@Override
								public void onDialogClick(String pay_password) {
									HashMap<String, Object> parms = new HashMap<>();
									parms.put("type", "app");
									parms.put("pay_type", isWeChatPay ? "1" : "2");
									parms.put("goods_id", goods_id);
									parms.put("goods_num", goods_num);
									parms.put("goods_sku_id", goods_sku_id);
									parms.put("password", pay_password);
									mainShopPay(parms);
								}
							});
							payPassWordDialog.show();
						}
					}
				}
				break;
		}
	}

	/**
	 * Thin wrapper; the outcome comes back through the observer on getMainShopOrderCal.
	 */
	private void mainShopOrderCal(HashMap<String, Object> parms) {
		surnameViewModel.mainShopOrderCal(parms);
	}

	/**
	 * Thin wrapper; the outcome comes back through the observer on getMainShopPay.
	 */
	private void mainShopPay(HashMap<String, Object> parms) {
		surnameViewModel.mainShopPay(parms);
	}

	private void oninitViewModel() {
		// The view model is scoped to this activity, and both observers are bound to its
		// lifecycle.
		surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
		surnameViewModel.getMainShopOrderCal().observe(this, new Observer<Resource<SurnameShopOrderData>>() {
			@Override
			public void onChanged(Resource<SurnameShopOrderData> resource) {
				// LOADING shows the spinner; SUCCESS dismisses it and then renders; any other
				// status dismisses it and then toasts the message.
				if (resource.status == Status.SUCCESS) {
					// Rendering runs as the dismiss callback, so views update only after the
					// loading dialog is closed.
					dismissLoadingDialog(new Runnable() {
						@Override
						public void run() {
							if (resource != null) {
								if (resource.data != null) {
									setDataView(resource.data);
								}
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

		surnameViewModel.getMainShopPay().observe(this, new Observer<Resource<WXEntity>>() {
			@Override
			public void onChanged(Resource<WXEntity> resource) {
				// Same three-way handling as the calculation observer, but success continues into
				// payment.
				if (resource.status == Status.SUCCESS) {
					dismissLoadingDialog(new Runnable() {
						@Override
						public void run() {
							// isWeChatPay is read when the reply arrives, not when the request was
							// sent, so switching the payment row while a request is pending
							// changes which branch runs. false means SNT, which is settled by the
							// server, so success goes straight to the order list.
							if (!isWeChatPay) {
								showToast(resource.message);
								startActivity(new Intent(MainShopOrderCalActivity.this, SurnameMineShopOrderListActivity.class));
								finish();
							} else {
								// PayTools passes the server's WXEntity to the WeChat client and
								// reports back through the callback.
								PayTools tools = new PayTools(MainShopOrderCalActivity.this);
								tools.doWXPay(resource.data, new WXPay.WXPayResultCallBack() {
									@Override
									public void onSuccess() {
										startActivity(new Intent(MainShopOrderCalActivity.this, SurnameMineShopOrderListActivity.class));
										finish();
									}

									@Override
									public void onError(int error_code) {
										HelpMessagesDialog messagesDialog = new HelpMessagesDialog(MainShopOrderCalActivity.this);
										// Codes 1 to 3 each show a message; for any other code
										// this switch calls show on nothing.
										switch (error_code) {
											case 1:
												messagesDialog.show("未安装微信或微信版本过低");
												break;
											case 2:
												messagesDialog.show("参数错误");
												break;
											case 3:
												messagesDialog.show("支付失败");
												break;
										}
										// Clicking the dialog opens the order list and closes this
										// screen, the same end as a successful payment.
										messagesDialog.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												startActivity(new Intent(MainShopOrderCalActivity.this, SurnameMineShopOrderListActivity.class));
												finish();
											}
										});
									}

									@Override
									public void onCancel() {
										// A cancelled payment also ends at the order list once the
										// dialog is clicked.
										HelpMessagesDialog messagesDialog = new HelpMessagesDialog(MainShopOrderCalActivity.this);
										messagesDialog.show("支付取消");
										messagesDialog.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												startActivity(new Intent(MainShopOrderCalActivity.this, SurnameMineShopOrderListActivity.class));
												finish();
											}
										});
									}
								});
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
	}
}
