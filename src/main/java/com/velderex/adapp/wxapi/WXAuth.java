/*
 * Wraps one IWXAPI instance to ask WeChat for user-info login authorization and report the result
 * through a callback. init must run first, or getInstance returns null; a later init keeps the
 * first appId. doAuth checks the install, stores the callback and a fresh random state, then sends
 * a SendAuth request. onResp takes the reply's code and state, calls one callback method and then
 * clears the callback.
 */
package com.velderex.adapp.wxapi;

import android.content.Context;

import java.security.SecureRandom;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAuth {
	/** 未安装或低版本微信*/
	public static final int NO_OR_LOW_WX = 1;
	/** 错误的参数*/
	public static final int ERROR_PAY_PARAM = 2;
	/** 授权被拒绝*/
	public static final int ERROR_PAY = 3;
	private static WXAuth mWXAuth;
	private IWXAPI mWXApi;
	private String mPayParam;
	private WXPayResultCallBack mCallback;
	/**
	 * Hex token made by the latest doAuth and compared in onResp.
	 */
	private String mState;
	public interface WXPayResultCallBack {
		/**
		 * 成功
		 */
		void onSuccess();
		/**
		 * 错误
		 * @param error 错误码
		 */
		void onError(int error);
		/**
		 * 用户取消
		 */
		void onCancel();
	}
	
	public WXAuth(Context ctx, String appId) {
		// 获取IWXAPI实例
		mWXApi = WXAPIFactory.createWXAPI(ctx, null);
		// 将应用的appId注册到微信
		mWXApi.registerApp(appId);
	}
	
	public static void init(Context ctx, String appId) {
		if (mWXAuth == null) {
			mWXAuth = new WXAuth(ctx, appId);
		}
	}
	
	public static WXAuth getInstance() {
		return mWXAuth;
	}

	public IWXAPI getWXApi(){
		return mWXApi;
	}
	
	public void doAuth(WXPayResultCallBack callBack) {
		// 设置回调
		mCallback = callBack;
		
		// 检查微信是否安装及版本
		if (!check()) {
			// A null callback is allowed; the failure then only shows as an early return.
			if (mCallback != null) {
				mCallback.onError(NO_OR_LOW_WX);
			}
			return;
		}

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// Each request gets a new state, so a reply to an earlier request no longer matches.
		mState = newState();
		req.state = mState;

		mWXApi.sendReq(req); //微信授权 后续应该在回调中获取token，
	}
	
	public void onResp(int errCode, String state) {
		// A response whose state is not the one doAuth sent is dropped, as forged or replayed.
		if (mCallback == null || mState == null || !mState.equals(state)) return;
		// Codes other than 0, -4 and -2 are reported through onError.
		if (errCode == 0) {
			// 成功
			mCallback.onSuccess();
		} else if (errCode == -4) {
			// 授权被拒绝
			mCallback.onError(ERROR_PAY);
		} else if (errCode == -2) {
			// 取消发送
			mCallback.onCancel();
		} else {
			mCallback.onError(ERROR_PAY);
		}
		// With the callback cleared, a second reply finds it null and is ignored, so each doAuth
		// reports at most once.
		mCallback = null;
	}
	
	private static String newState() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// b & 0xff maps each byte to 0..255 and %02x pads it, so 10 becomes 0a and 16 bytes
			// give 32 hex characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
	
	private boolean check() {
		// 要求微信已安装且支持的SDK版本不低于 0x22000001
		return mWXApi.isWXAppInstalled()
				&& mWXApi.getWXAppSupportAPI() >= 570425345;
	}

}
