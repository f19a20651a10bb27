/*
 * Presents a fixed list of two music choices. onCreate builds one row per label from
 * dialog_paihang_item into the paihang_ll container. Tapping a row passes its 1-based position and
 * label to the listener and closes the dialog, and the close icon only dismisses. Unlike its
 * neighbours, show sets the window size in raw pixels instead of going through ComUtil.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.adapp.R;

import java.util.ArrayList;
import java.util.List;

public class SurnameMusicDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private View view;
    private Context context;
    private TextView dialog_tv_title;
    private ImageView dialog_close_iv;
    private LinearLayout paihang_ll;
    /**
     * This list holds the labels used to build rows, and its order decides the number each row
     * reports.
     */
    private List<String> paihangValue = new ArrayList<>();

    public SurnameMusicDialog(Context context, OnDialogClickListener listener) {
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
        // 660 and 560 are raw pixel values, so the dialog's physical size varies with screen
        // density.
        layoutParams.width = 660;
        layoutParams.height = 560;
        layoutParams.alpha = 0.8f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_music, null);
        setContentView(view);
        dialog_tv_title = view.findViewById(R.id.dialog_tv_title);
        dialog_close_iv = view.findViewById(R.id.dialog_close_iv);
        dialog_close_iv.setOnClickListener(this);
        paihang_ll = view.findViewById(R.id.paihang_ll);

        dialog_tv_title.setText("音乐更换选择");

        // Rows are built only when the inflated layout contains a view with the id paihang_ll.
        if (paihang_ll != null) {
            // The list and the container are cleared first, so the container ends up holding
            // exactly the rows built below.
            paihangValue.clear();
            paihang_ll.removeAllViews();
            paihangValue.add("感恩的人");
            paihangValue.add("久别的人");
            for (int i = 0; i < paihangValue.size(); i++) {
                final String item = paihangValue.get(i);
                View child = LayoutInflater.from(context).inflate(R.layout.dialog_paihang_item, null);
                final ImageView s_iv_1 = child.findViewById(R.id.s_iv_1);
                TextView s_tv_2 = child.findViewById(R.id.s_tv_2);
                s_tv_2.setText(item);
                // The selection icon starts hidden in every row.
                s_iv_1.setVisibility(View.GONE);
                // The anonymous listener needs a final copy of the loop index, because it cannot
                // capture the changing i.
                final int finalI = i;
                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With no listener, a row tap does nothing, and the dialog stays open.
                        if (listener != null) {
                            s_iv_1.setImageDrawable(context.getResources().getDrawable(R.drawable.danxiangxuanze));
                            // The position is counted from 1, so the first label gives k = 1 and
                            // the second gives k = 2.
                            listener.onDialogGuanxiClick(finalI+1, item);
                            dismiss();
                        }

                    }
                });
                paihang_ll.addView(child);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;

        }
    }


    /**
     * 定义接口
     */
    public interface OnDialogClickListener {

        /**
         * k is the tapped row's 1-based position, and text is that row's label.
         */
        void onDialogGuanxiClick(int k, String text);
    }
}
