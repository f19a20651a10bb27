/*
 * BottomSelectDialog does the wiring: each id in getChoiceIds reports its position plus one and
 * closes the sheet; the Builder only carries the listener into the new dialog.
 */
package com.velderex.adapp.customizedialog;

import com.velderex.adapp.R;

/**
 * A bottom sheet that picks where to share: 1 for WeChat, 2 for QQ.
 */
public class ShareBottomDialog extends BottomSelectDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share_bottom;
    }

    @Override
    protected int[] getChoiceIds() {
        // share_wechat first gives it code 1, share_qq code 2.
        return new int[]{R.id.share_wechat, R.id.share_qq};
    }

    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareBottomDialog build() {
            ShareBottomDialog dialog = new ShareBottomDialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
