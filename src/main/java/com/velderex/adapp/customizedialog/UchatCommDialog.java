/*
 * Shows a title-and-content confirmation dialog that carries an id supplied by the caller and
 * hands it back when the positive button is pressed. The negative button only dismisses.
 * show(String, String, String) is the entry point: it calls the plain show, then sizes the window
 * and fills in both texts. The id stays in a field between show and the click, so the most recent
 * show call decides which id is returned.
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

public class UchatCommDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private View view;
    private Context context;
    private TextView dialog_tv_title;
    private TextView dialog_tv_content;
    private String id;

    public UchatCommDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void show() {
        // This does only the base show, so calling it directly leaves the window at whatever size
        // the theme and layout give.
        super.show();

    }

    public void show(String title, String content, String id) {
        // Showing first triggers onCreate on the first display, which finds the two text views
        // filled in below.
        show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ComUtil.getScreenWidth(context) * 4 / 5;
        // The height comes from ComUtil.dpToPx applied to 278, which leaves space for a title, the
        // content and two buttons.
        layoutParams.height = ComUtil.dpToPx(getContext(), 278);
        layoutParams.alpha = 0.8f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog_tv_title.setText(title);
        dialog_tv_content.setText(content);
        // The id is stored so the positive click can return it later.
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_comm_uchat, null);
        setContentView(view);
        dialog_tv_title = view.findViewById(R.id.dialog_tv_title);
        dialog_tv_content = view.findViewById(R.id.dialog_tv_content);
        view.findViewById(R.id.dialog_btn_negative).setOnClickListener(this);
        view.findViewById(R.id.dialog_btn_positive).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_negative:
                dismiss();
                break;
            case R.id.dialog_btn_positive:
                // Both branches dismiss. Only when a listener exists is the stored id reported,
                // paired with true.
                if (listener != null) {
                    listener.onDialogClick(true, id);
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
         * text receives the id given to show, not the displayed content.
         */
        void onDialogClick(boolean isTrue, String  text);
    }
}
