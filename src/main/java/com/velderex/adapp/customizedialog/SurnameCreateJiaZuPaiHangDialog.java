/*
 * FamilySelectListDialog builds one row per label and passes its position plus one to onSelect,
 * which forwards it with the label to the listener.
 */
package com.velderex.adapp.customizedialog;

import android.content.Context;

/**
 * Picks a ranking among siblings; reports the code (1 老大 ... 10 老十) and its label.
 */
public class SurnameCreateJiaZuPaiHangDialog extends FamilySelectListDialog {
    private final OnDialogClickListener listener;

    public SurnameCreateJiaZuPaiHangDialog(Context context, OnDialogClickListener listener) {
        super(context, "家中排行", new String[]{"老大", "老二", "老三", "老四", "老五", "老六", "老七", "老八", "老九", "老十"});
        this.listener = listener;
    }

    @Override
    void onSelect(int id, String name) {
        if (listener != null) {
            listener.onDialogPaiHangClick(id, name);
        }
    }

    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        void onDialogPaiHangClick(int type, String name);
    }
}
