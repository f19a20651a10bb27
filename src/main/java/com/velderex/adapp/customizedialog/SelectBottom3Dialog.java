/*
 * The codes come from the order of getChoiceIds, which BottomSelectDialog numbers from 1; the
 * Builder only stores the listener and hands it to the new dialog, which is then shown like any
 * DialogFragment.
 */
package com.velderex.adapp.customizedialog;

import com.velderex.adapp.R;

/**
 * A bottom sheet that picks the coin of a transfer: 1 for LNC, 2 for SNT.
 */
public class SelectBottom3Dialog extends BottomSelectDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_bottom3;
    }

    @Override
    protected int[] getChoiceIds() {
        // Swapping these two ids swaps the codes the listener receives.
        return new int[]{R.id.select_lnc, R.id.select_snt};
    }

    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectBottom3Dialog build() {
            SelectBottom3Dialog dialog = new SelectBottom3Dialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
