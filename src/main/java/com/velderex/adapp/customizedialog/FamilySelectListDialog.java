/*
 * A subclass passes the title and labels to the constructor and implements onSelect; the rows are
 * built in onCreate, which runs on the first show, and show then sizes the window. Each label
 * becomes one row in dialog_list, and its code is its array position plus one, so the third label
 * reports 3. The close view dismisses without calling onSelect.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.adapp.R;
import com.velderex.adapp.utils.ComUtil;

/**
 * A titled list of the family dialogs: a tap reports the item's code (1, 2, 3...) and label to
 * onSelect and closes.
 */
public abstract class FamilySelectListDialog extends Dialog {
    private final Context context;
    private final String title;
    private final String[] names;

    /**
     * Package-private, so only subclasses in this package can build one; names is kept as given
     * and read later in onCreate.
     */
    FamilySelectListDialog(Context context, String title, String[] names) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.names = names;
    }

    abstract void onSelect(int id, String name);

    @Override
    public void show() {
        // super.show() comes first because it creates the window and runs onCreate; the attributes
        // set after it then apply to that window.
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Four fifths of the screen width, e.g. 864 px on a 1080 px screen; the decor padding is
        // zeroed so the content gets all of it.
        layoutParams.width = ComUtil.getScreenWidth(context) * 4 / 5;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_family_select_list, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        LinearLayout list = view.findViewById(R.id.dialog_list);
        for (int i = 0; i < names.length; i++) {
            final int id = i + 1;
            final String name = names[i];
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_family_select_item, list, false);
            item.setText(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelect(id, name);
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
}
