package com.velderex.adapp.ui.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velderex.adapp.utils.ToastUtils;
import com.velderex.adapp.wxapi.WXAppId;
import com.velderex.adapp.wxapi.WXEntity;
import com.velderex.adapp.wxapi.WXPay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Starts a payment in WeChat (the server's WXEntity) or in Alipay (the server's order string).
 */
public class PayTools {
    private final Activity activity;

    public PayTools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands the prepay parameters to WeChat; the outcome reaches the callback.
     */
    public void doWXPay(WXEntity entity, WXPay.WXPayResultCallBack callBack) {
        String appId = entity != null && !TextUtils.isEmpty(entity.appid) ? entity.appid : WXAppId.wxappid;
        WXPay.init(activity.getApplicationContext(), appId);
        JSONObject param = new JSONObject();
        if (entity != null) {
            try {
                param.put("appid", entity.appid);
                param.put("partnerid", entity.partnerid);
                param.put("prepayid", entity.prepayid);
                param.put("package", entity.packages);
                param.put("noncestr", entity.noncestr);
                param.put("timestamp", entity.timestamp);
                param.put("sign", entity.sign);
            } catch (JSONException e) {
                // put only fails for non-finite numbers
            }
        }
        WXPay.getInstance().doPay(param.toString(), callBack);
    }

    /**
     * Pays the order string in Alipay off the main thread and shows its outcome: 9000 paid, 6001
     * cancelled, anything else failed.
     */
    public void doAlipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            ToastUtils.showToast("支付成功");
                        } else if ("6001".equals(status)) {
                            ToastUtils.showToast("支付取消");
                        } else {
                            ToastUtils.showToast("支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
