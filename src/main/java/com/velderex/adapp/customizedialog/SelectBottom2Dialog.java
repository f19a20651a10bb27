package com.velderex.adapp.customizedialog;

import com.velderex.adapp.R;

/**
 * A bottom sheet that picks a committee member's power: 1 president, 2 secretary-general,
 * 3 standing member, 4 member, 5 visitor, or 6 to remove the member.
 */
public class SelectBottom2Dialog extends BottomSelectDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_bottom2;
    }

    @Override
    protected int[] getChoiceIds() {
        return new int[]{R.id.power_1, R.id.power_2, R.id.power_3, R.id.power_4, R.id.power_5, R.id.power_del};
    }

    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectBottom2Dialog build() {
            SelectBottom2Dialog dialog = new SelectBottom2Dialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
