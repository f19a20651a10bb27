package com.velderex.adapp.customizedialog;

import com.velderex.adapp.R;

/**
 * A bottom sheet on a family tree member: 1 adds a relative (本家添加家人), 2 invites a user for the member.
 */
public class SelectBottomDialog extends BottomSelectDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_bottom;
    }

    @Override
    protected int[] getChoiceIds() {
        return new int[]{R.id.select_add, R.id.select_invite};
    }

    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectBottomDialog build() {
            SelectBottomDialog dialog = new SelectBottomDialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
