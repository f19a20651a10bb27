/*
 * Asks for a payment password in a centered dialog and passes the trimmed text to a listener.
 * Callers use show(message), which displays the dialog, sets its window width and transparency,
 * and writes the message into the help text. The plain show() also clears any earlier password.
 * Tapping pay with a blank entry shows a toast and keeps the dialog open; otherwise the password
 * goes to the listener and the dialog closes.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ComUtil;
import com.velderex.adapp.utils.ToastUtils;

/**
 * 聊天界面---支付密码dialog
 */

public class UchatPayPassWordDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View view;
    private OnDialogClickListener listener;
    private TextView price_help;
    private ClearWriteEditText pwd_cwet;

    public UchatPayPassWordDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on first display, so the field is set by this point. Clearing
        // it removes a password typed during an earlier display.
        if (pwd_cwet != null) {
            pwd_cwet.setText("");
        }
    }

    public void show(String message) {
        // show() must come first: on first use it creates the views, so price_help exists before
        // the message is written, and the window exists before it is sized.
        show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        int scHeight = ComUtil.getScreenWidth(context);
        // Width is four-fifths of the screen width; height is left as the style and layout give
        // it.
        p.width = scHeight * 4 / 5;
        p.alpha = 0.8f;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(p);
        price_help.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_pay_pwd, null);
        setContentView(view);
        price_help = view.findViewById(R.id.price_help);
        pwd_cwet = view.findViewById(R.id.pwd_cwet);
        View iv_close = view.findViewById(R.id.dialog_close_iv);
        iv_close.setOnClickListener(this);
        View pay_tv = view.findViewById(R.id.pay_tv);
        pay_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;
            case R.id.pay_tv:
                if (listener != null) {
                    // Input made only of spaces trims to empty and is rejected with the toast,
                    // leaving the dialog open for another try.
                    String pwd = pwd_cwet.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showToast("请输入支付密码");
                    } else {
                        listener.onDialogClick(pwd);
                        dismiss();
                    }
                } else {
                    // Without a listener, the pay button only closes the dialog.
                    dismiss();
                }
                break;
        }
    }

    /**
     * Receives the trimmed, non-empty password.
     */
    public interface OnDialogClickListener {
        void onDialogClick(String data);
    }
}
