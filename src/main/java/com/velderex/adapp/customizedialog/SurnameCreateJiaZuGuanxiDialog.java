package com.velderex.adapp.customizedialog;

import android.content.Context;

/**
 * Picks the new member's relation to the member the screen was opened from; reports the code (1 父亲, 2 母亲, 3 子女, 4 配偶, 5 兄弟, 6 姐妹) and its label.
 */
public class SurnameCreateJiaZuGuanxiDialog extends FamilySelectListDialog {
    private final OnDialogClickListener listener;

    public SurnameCreateJiaZuGuanxiDialog(Context context, OnDialogClickListener listener) {
        super(context, "与该成员关系", new String[]{"父亲", "母亲", "子女", "配偶", "兄弟", "姐妹"});
        this.listener = listener;
    }

    @Override
    void onSelect(int id, String name) {
        if (listener != null) {
            listener.onDialogGuanxiClick(id, name);
        }
    }

    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        void onDialogGuanxiClick(int type, String name);
    }
}
