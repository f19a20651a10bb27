/*
 * Asks the user for a line of text in a ClearWriteEditText and passes the trimmed entry to the
 * listener when the positive button is tapped. The negative button just closes. onCreate finds the
 * views and registers this class as their click handler. show applies a centered window at four
 * fifths of the ComUtil screen width, with a height from ComUtil.dpToPx(186), at 80% opacity.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velderex.adapp.R;
import com.velderex.adapp.ui.widget.ClearWriteEditText;
import com.velderex.adapp.utils.ComUtil;

public class UchatEdittextDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private View view;
    private Context context;
    private ClearWriteEditText dialog_tv_content;
    private String id;

    public UchatEdittextDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ComUtil.getScreenWidth(context) * 4 / 5;
        // 186 passed through ComUtil.dpToPx gives this input dialog a shorter window than the
        // confirm dialog.
        layoutParams.height = ComUtil.dpToPx(getContext(), 186);
        layoutParams.alpha = 0.8f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_editext_tv, null);
        setContentView(view);
        dialog_tv_content = view.findViewById(R.id.dialog_tv_content);
        view.findViewById(R.id.dialog_btn_negative).setOnClickListener(this);
        view.findViewById(R.id.dialog_btn_positive).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch handles only the two button ids registered in onCreate.
        switch (v.getId()) {
            case R.id.dialog_btn_negative:
                dismiss();
                break;
            case R.id.dialog_btn_positive:
                if (listener != null) {
                    // Leading and trailing whitespace is trimmed, so input made only of spaces
                    // arrives as an empty string and is still passed on.
                    String text = dialog_tv_content.getText().toString().trim();
                    // isTrue is always true here, and cancelling sends no callback at all.
                    listener.onDialogClick(true, text);
                    dismiss();
                } else {
                    dismiss();
                }
                break;

        }
    }


    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        /**
         * text is the trimmed entry and may be empty.
         */
        void onDialogClick(boolean isTrue, String  text);
    }
}
