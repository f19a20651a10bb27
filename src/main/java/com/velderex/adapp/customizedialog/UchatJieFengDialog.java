/*
 * Shows a centered, translucent dialog where the user picks one of two options and confirms.
 * Tapping a row switches a pair of flags and swaps the check images so that one row is marked. The
 * confirm button reports the choice to the listener as a status code and closes the dialog. When
 * the pool result passed in has a non-empty id, each option's label shows an approximate price
 * taken from that result. Views are built in onCreate, and show() sizes the window once it is
 * displayed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.uchat.UchatOrePoolTypeResult;
import com.velderex.adapp.utils.ComUtil;

/**
 * 聊天界面---弹出框
 */

public class UchatJieFengDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View view;
    private OnDialogClickListener listener;
    private Button dialog_btn_1, dialog_btn_2;
    private ImageView dialog_close_iv, s_iv_1, s_iv_2;
    private LinearLayout s_ll_1, s_ll_2;
    private TextView s_tv_1, s_tv_2;
    /**
     * Selection flags: they start opposite and every switch sets both, so they stay opposite. Only
     * isSelect1 decides the status sent on confirm.
     */
    private boolean isSelect1 = true;
    private boolean isSelect2 = false;

    /**
     * The constructor replaces this default with its argument, which may be null, so onCreate
     * checks for null before reading it.
     */
    private UchatOrePoolTypeResult uchatOrePoolTypeResult = new UchatOrePoolTypeResult();

    public UchatJieFengDialog(Context context, OnDialogClickListener listener, UchatOrePoolTypeResult uchatOrePoolTypeResult) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.uchatOrePoolTypeResult = uchatOrePoolTypeResult;
    }

    @Override
    public void show() {
        // Attributes are set after super.show() so they apply to the displayed window. Width is
        // four-fifths of the screen width (1080 px gives 864 px), and height is a fixed 278 dp.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        int scHeight = ComUtil.getScreenWidth(context);
        p.width = scHeight * 4 / 5;
        p.height = ComUtil.dpToPx(getContext(), 278);
        p.alpha = 0.8f;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_jiefeng_home, null);
        setContentView(view);
        dialog_close_iv = view.findViewById(R.id.dialog_close_iv);
        s_ll_1 = view.findViewById(R.id.s_ll_1);
        s_ll_2 = view.findViewById(R.id.s_ll_2);
        s_iv_1 = view.findViewById(R.id.s_iv_1);
        s_iv_2 = view.findViewById(R.id.s_iv_2);
        s_tv_1 = view.findViewById(R.id.s_tv_1);
        s_tv_2 = view.findViewById(R.id.s_tv_2);
        dialog_btn_1 = view.findViewById(R.id.dialog_btn_1);
        dialog_btn_2 = view.findViewById(R.id.dialog_btn_2);
        // The labels keep their layout text unless the result has an id. Row 1 shows active_price2
        // and row 2 shows active_price.
        if (uchatOrePoolTypeResult != null && !TextUtils.isEmpty(uchatOrePoolTypeResult.id)) {
            s_tv_1.setText("(" + context.getResources().getString(R.string.chat_item_handle) + "≈" + uchatOrePoolTypeResult.active_price2 + "UNT)");
            s_tv_2.setText("(" + context.getResources().getString(R.string.chat_item_handle) + "≈" + uchatOrePoolTypeResult.active_price + "UNT)");
        }
        dialog_close_iv.setOnClickListener(this);
        s_ll_1.setOnClickListener(this);
        s_ll_2.setOnClickListener(this);
        dialog_btn_1.setOnClickListener(this);
        dialog_btn_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.dialog_close_iv:
            // The close icon and the first button fall through to the same dismiss, and neither
            // notifies the listener.
            case R.id.dialog_btn_1:
                dismiss();
                break;
            //完成
            case R.id.dialog_btn_2:
                // The dialog closes whether or not a listener is set.
                if (listener != null) {
                    //选中第一项传 5，否则传 1
                    listener.onDialogClick(isSelect1 ? 5 : 1);
                }
                dismiss();
                break;
            case R.id.s_ll_1:
                // Tapping the row that is already selected does nothing. Otherwise both flags and
                // both images change together, so the display matches the status sent on confirm.
                if (!isSelect1) {
                    isSelect1 = true;
                    isSelect2 = false;
                    s_iv_1.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze));
                   s_iv_2.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze_con_n));
                }
                break;
            case R.id.s_ll_2:
                if (!isSelect2) {
                    isSelect2 = true;
                    isSelect1 = false;
                    s_iv_1.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze_con_n));
                    s_iv_2.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze));
                }
                break;
        }
    }

    /**
     * Receives the status code chosen on confirm, either 5 or 1.
     */
    public interface OnDialogClickListener {
        void onDialogClick(int status);
    }
}
