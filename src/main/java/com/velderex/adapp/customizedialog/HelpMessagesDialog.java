/*
 * The constructor builds the view once, so one instance can be reused through show(String) for
 * different texts; the button reads the listener field at tap time, so it may be set before or
 * after showing.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velderex.adapp.R;

/**
 * A message with one button that closes it, then runs the listener if one is set.
 */
public class HelpMessagesDialog extends Dialog {
    private final TextView messageView;
    private View.OnClickListener listener;

    public HelpMessagesDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_help_messages);
        messageView = findViewById(R.id.help_message_tv);
        findViewById(R.id.help_ok_tv).setOnClickListener(v -> {
            // Closing comes first, then the listener, which gets the tapped button view; with no
            // listener the button only closes.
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
