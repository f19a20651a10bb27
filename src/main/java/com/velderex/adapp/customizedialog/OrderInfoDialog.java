/*
 * show fills the three lines from the order's details and then shows the dialog; with null details
 * the lines keep whatever they last showed.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.kuangji.ToUserInfoResult;

/**
 * The other side's receiving details of a C2C order (WeChat, Alipay, bank card); a channel that is
 * not set shows "未设置".
 */
public class OrderInfoDialog extends Dialog {

    public OrderInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_order_info);
        findViewById(R.id.order_info_ok_tv).setOnClickListener(v -> dismiss());
    }

    public void show(ToUserInfoResult info) {
        if (info != null) {
            setText(R.id.order_info_weixin_tv, info.weixin_name, info.weixin_account);
            setText(R.id.order_info_alipay_tv, info.alipay_name, info.alipay_account);
            // The bank line has three parts, name, account and idcard, joined in that order.
            setText(R.id.order_info_bank_tv, info.bank_name, info.bank_account, info.bank_idcard);
        }
        show();
    }

    /**
     * Joins the non-empty parts with two spaces, so ("Li", "", "6222") gives "Li  6222"; if every
     * part is null or empty the line reads 未设置.
     */
    private void setText(int id, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "  " : "").append(part);
            }
        }
        ((TextView) findViewById(id)).setText(text.length() > 0 ? text : "未设置");
    }
}
