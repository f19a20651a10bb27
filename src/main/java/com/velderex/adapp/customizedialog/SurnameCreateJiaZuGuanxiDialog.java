package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.utils.ComUtil;

/**
 * Picks the new member's relation to the member the screen was opened from; reports the code (1 父亲, 2 母亲, 3 子女, 4 配偶, 5 兄弟, 6 姐妹) and its label.
 */
public class SurnameCreateJiaZuGuanxiDialog extends Dialog {
    private static final String[] NAMES = {"父亲", "母亲", "子女", "配偶", "兄弟", "姐妹"};

    private OnDialogClickListener listener;
    private Context context;

    public SurnameCreateJiaZuGuanxiDialog(Context context, OnDialogClickListener listener) {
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
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_family_select_list, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.dialog_title)).setText("与该成员关系");
        LinearLayout list = view.findViewById(R.id.dialog_list);
        for (int i = 0; i < NAMES.length; i++) {
            final int id = i + 1;
            final String name = NAMES[i];
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_family_select_item, list, false);
            item.setText(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogGuanxiClick(id, name);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        view.findViewById(R.id.dialog_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        void onDialogGuanxiClick(int type, String name);
    }
}
