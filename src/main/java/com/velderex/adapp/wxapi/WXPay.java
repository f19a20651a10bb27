package com.velderex.adapp.wxapi;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay: hands the server's prepay parameters to the WeChat app and reports the outcome to
 * the WXPayResultCallBack (onResp is called with WeChat's answer).
 */
public class WXPay {
	/** 未安装或低版本微信*/
	public static final int NO_OR_LOW_WX = 1;
	/** 错误的参数*/
	public static final int ERROR_PAY_PARAM = 2;
	/** 支付失败*/
	public static final int ERROR_PAY = 3;
	private static WXPay mWXPay;
	private IWXAPI mWXApi;
	private String mPayParam;
	private WXPayResultCallBack mCallback;
	public interface WXPayResultCallBack {
		/**
		 * 支付成功
		 */
		void onSuccess();
		/**
		 * 支付失败
		 * @param error_code 错误码
		 */
		void onError(int error_code);
		/**
		 * 支付取消
		 */
		void onCancel();
	}

	public WXPay(Context ctx, String appId) {
		mWXApi = WXAPIFactory.createWXAPI(ctx, null);
		mWXApi.registerApp(appId);
	}

	public static void init(Context ctx, String appId) {
		// Only the first call takes effect, like WXAuth.
		if (mWXPay == null) {
			mWXPay = new WXPay(ctx, appId);
		}
	}

	public static WXPay getInstance() {
		return mWXPay;
	}

	public IWXAPI getWXApi() {
		return mWXApi;
	}

	/**
	 * pay_param: JSON with appid, partnerid, prepayid, package, noncestr, timestamp and sign.
	 */
	public void doPay(String pay_param, WXPayResultCallBack callback) {
		mPayParam = pay_param;
		mCallback = callback;

		if (!check()) {
			if (mCallback != null) {
				mCallback.onError(NO_OR_LOW_WX);
			}
			return;
		}

		JSONObject param;
		try {
			param = new JSONObject(mPayParam);
		} catch (JSONException e) {
			if (mCallback != null) {
				mCallback.onError(ERROR_PAY_PARAM);
			}
			return;
		}
		if (TextUtils.isEmpty(param.optString("appid")) || TextUtils.isEmpty(param.optString("partnerid"))
				|| TextUtils.isEmpty(param.optString("prepayid")) || TextUtils.isEmpty(param.optString("package"))
				|| TextUtils.isEmpty(param.optString("noncestr")) || TextUtils.isEmpty(param.optString("timestamp"))
				|| TextUtils.isEmpty(param.optString("sign"))) {
			if (mCallback != null) {
				mCallback.onError(ERROR_PAY_PARAM);
			}
			return;
		}

		PayReq req = new PayReq();
		req.appId = param.optString("appid");
		req.partnerId = param.optString("partnerid");
		req.prepayId = param.optString("prepayid");
		req.packageValue = param.optString("package");
		req.nonceStr = param.optString("noncestr");
		req.timeStamp = param.optString("timestamp");
		req.sign = param.optString("sign");

		mWXApi.sendReq(req);
	}

	/** WeChat's answer: 0 paid, -2 cancelled, anything else failed. */
	public void onResp(int error_code) {
		if (mCallback == null) {
			return;
		}
		if (error_code == 0) {
			mCallback.onSuccess();
		} else if (error_code == -2) {
			mCallback.onCancel();
		} else {
			mCallback.onError(ERROR_PAY);
		}
		mCallback = null;
	}

	private boolean check() {
		// 要求微信已安装且支持支付的SDK版本不低于 0x22000001
		return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 570425345;
	}
}
