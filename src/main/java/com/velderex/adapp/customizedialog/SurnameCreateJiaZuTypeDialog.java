/*
 * Shows a centered dialog with two options. Tapping either row moves the selected mark between two
 * icons. The second button reports the current choice to the listener as 1 or 2, and the close
 * icon and the first button only dismiss. onCreate finds and wires the views, and show sizes and
 * styles the window after the base show has run. The flags isSelect1 and isSelect2 are the only
 * selection state and are read when the choice is reported, so the user gets option 1 if they
 * never tap a row.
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

public class SurnameCreateJiaZuTypeDialog extends Dialog implements View.OnClickListener {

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
     * Exactly one of these two flags is true at any moment, and option 1 starts selected. Icons
     * change only on a tap, so the first icons shown are whatever the inflated layout sets.
     */
    private boolean isSelect1 = true;
    private boolean isSelect2 = false;


    public SurnameCreateJiaZuTypeDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // A transparent window background lets the layout's own background form the visible card.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The multiply comes before the divide in integer math, so a ComUtil.getScreenWidth result
        // of 1080 gives 4320 / 5 = 864 pixels.
        layoutParams.width = ComUtil.getScreenWidth(context) * 4 / 5;
        layoutParams.height = ComUtil.dpToPx(getContext(), 220);
        // Window alpha 0.8 draws the whole dialog, content included, at 80% opacity.
        layoutParams.alpha = 0.8f;
        // Clearing the decor padding lets the layout fill the exact width and height set here.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_jiazu_type, null);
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
        // All five registered views are routed through this one handler by their view id.
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;
            case R.id.s_ll_1:
                // The guard skips work when row 1 is already selected. Both icons are redrawn so
                // the selected drawable appears on one row only.
                if (!isSelect1) {
                    isSelect1 = true;
                    isSelect2 = false;
                    s_iv_1.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze));
                    s_iv_2.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze_con_n));
                }

                break;
            case R.id.s_ll_2:
                // This mirrors the row 1 case: selecting row 2 clears row 1's flag and swaps the
                // two drawables.
                if (!isSelect2) {
                    isSelect2 = true;
                    isSelect1 = false;
                    s_iv_1.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze_con_n));
                    s_iv_2.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze));
                }
                break;
            case R.id.dialog_btn_1:
                dismiss();
                break;
            case R.id.dialog_btn_2:
                if (listener != null) {
                    // The flag is read at confirm time: 1 when the first row is selected, which is
                    // also the untouched default, otherwise 2. The dialog closes whether or not a
                    // listener was given.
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
         * type is 1 or 2, matching the row selected when the second button was pressed.
         */
        void onDialogClick(int type);
    }
}
