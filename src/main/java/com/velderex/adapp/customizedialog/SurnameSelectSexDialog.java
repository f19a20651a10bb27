/*
 * Shows a centered two-choice dialog built from the dialog_sex_type layout. Tapping a row makes it
 * the selected one and swaps the two indicator drawables. The second button sends the choice to
 * the listener as 1 or 2 and then closes, while the close icon and the first button just dismiss.
 * Views are looked up and given this class as their click handler in onCreate, and show afterwards
 * resizes the window. The selection lives only in the two boolean flags, so a later confirm
 * reflects the last row tapped.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.utils.ComUtil;

public class SurnameSelectSexDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private View view;
    private Context context;
    private ImageView dialog_close_iv;
    private LinearLayout s_ll_1;
    private LinearLayout s_ll_2;
    private ImageView s_iv_1, s_iv_2;
    private TextView s_tv_1, s_tv_2;
    private Button dialog_btn_1, dialog_btn_2;
    /**
     * These flags are always opposites, with the first choice selected by default. The displayed
     * icons are updated only by taps, never at creation.
     */
    private boolean isSelect1 = true;
    private boolean isSelect2 = false;


    public SurnameSelectSexDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Clearing the window background leaves the layout's own shape as the only visible frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // For example, a screen width of 1440 gives 1440 * 4 / 5 = 1152 pixels, with the multiply
        // done first to keep integer precision.
        layoutParams.width = ComUtil.getScreenWidth(context) * 4 / 5;
        layoutParams.height = ComUtil.dpToPx(getContext(), 220);
        // At 0.8 alpha, the entire dialog window, text and buttons included, is drawn partly
        // see-through.
        layoutParams.alpha = 0.8f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The attributes are written back after editing, because changes to the LayoutParams
        // object take effect only when set on the window.
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_sex_type, null);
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
        dialog_close_iv.setOnClickListener(this);
        s_ll_1.setOnClickListener(this);
        s_ll_2.setOnClickListener(this);
        dialog_btn_1.setOnClickListener(this);
        dialog_btn_2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One switch on the clicked view's id serves the close icon, both rows and both buttons.
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;
            case R.id.s_ll_1:
                // Re-tapping the already selected row does nothing. Otherwise both flags flip and
                // both icons are redrawn, keeping a single mark.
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
            // The first button closes without notifying the listener.
            case R.id.dialog_btn_1:
                dismiss();
                break;
            case R.id.dialog_btn_2:
                if (listener != null) {
                    // The choice is mapped to 1 when the first row is selected, including when no
                    // row was ever tapped, and to 2 otherwise. The dismiss below runs even without
                    // a listener.
                    listener.onDialogClick(isSelect1 ? 1 : 2);
                }
                dismiss();
                break;

        }
    }

    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        /**
         * type is 1 for the first row and 2 for the second.
         */
        void onDialogClick(int type);
    }
}
