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
 * Picks a ranking among siblings; reports the code (1 老大 ... 10 老十) and its label.
 */
public class SurnameCreateJiaZuPaiHangDialog extends Dialog {
    private static final String[] NAMES = {"老大", "老二", "老三", "老四", "老五", "老六", "老七", "老八", "老九", "老十"};

    private OnDialogClickListener listener;
    private Context context;

    public SurnameCreateJiaZuPaiHangDialog(Context context, OnDialogClickListener listener) {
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
        ((TextView) view.findViewById(R.id.dialog_title)).setText("家中排行");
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
                        listener.onDialogPaiHangClick(id, name);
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
        void onDialogPaiHangClick(int type, String name);
    }
}
