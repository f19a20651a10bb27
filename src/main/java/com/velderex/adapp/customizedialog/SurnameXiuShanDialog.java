/*
 * Shows a centered dialog that displays a code string supplied at show time. A confirm button
 * sends true to the listener, and a close control only dismisses. Callers need show(String) rather
 * than the plain show, because only that overload sizes the window and fills in the code text.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.utils.ComUtil;

public class SurnameXiuShanDialog extends Dialog {

    private OnDialogClickListener listener;
    private View view;
    private Context context;
    private TextView btn_login;
    private TextView code_tv;



    public SurnameXiuShanDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    public void show(String code) {
        // show() must run first, because the base Dialog calls onCreate on its first show, and
        // code_tv is only found there.
        show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Six sevenths of the width is used here; for example, 1080 * 6 = 6480, and dividing by 7
        // gives 925 pixels after integer division.
        layoutParams.width = ComUtil.getScreenWidth(context) * 6 / 7;
        layoutParams.height = ComUtil.dpToPx(getContext(), 350);
        layoutParams.alpha = 0.8f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        // The code text is set on every call, so a dialog shown again displays the latest code.
        code_tv.setText(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_surname_images2, null);
        setContentView(view);
        view.findViewById(R.id.close_ck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_login = view.findViewById(R.id.btn_login);
        code_tv = view.findViewById(R.id.code_tv);

        // Confirm always passes true, and the dialog closes whether or not a listener exists.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogClick(true);
                }
                dismiss();
            }
        });
    }


    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        void onDialogClick(boolean isTrue);
    }
}
