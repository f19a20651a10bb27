package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velderex.adapp.R;

/**
 * The car train's notice before buying (what must be locked): its button closes it, then runs the
 * listener; the close mark only closes it.
 */
public class FaCheMessagesDialog extends Dialog {
    private final TextView messageView;
    private View.OnClickListener listener;

    public FaCheMessagesDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_fache_messages);
        messageView = findViewById(R.id.fache_message_tv);
        findViewById(R.id.fache_close_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.fache_ok_tv).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void show(String message) {
        messageView.setText(message);
        show();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
