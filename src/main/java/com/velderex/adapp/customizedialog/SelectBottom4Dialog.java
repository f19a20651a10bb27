/*
 * BottomSelectDialog binds each id from getChoiceIds to its position plus one and also closes on
 * btn_cancel, which dialog_select_bottom4 must contain; the Builder copies its listener into the
 * new instance.
 */
package com.velderex.adapp.customizedialog;

import com.velderex.adapp.R;

/**
 * A bottom sheet of the real-name check: 1 checks through Alipay, 2 with ID card photos.
 */
public class SelectBottom4Dialog extends BottomSelectDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_bottom4;
    }

    @Override
    protected int[] getChoiceIds() {
        // The order sets the codes: select_alipay reports 1, select_id_card 2.
        return new int[]{R.id.select_alipay, R.id.select_id_card};
    }

    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectBottom4Dialog build() {
            SelectBottom4Dialog dialog = new SelectBottom4Dialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
