/*
 * Each id in getChoiceIds is bound to its position plus one by BottomSelectDialog, which closes
 * the sheet after reporting; the Builder passes its listener into the fresh instance, and without
 * one a tap only closes.
 */
package com.velderex.adapp.customizedialog;

import com.velderex.adapp.R;

/**
 * A bottom sheet on a member's profile: 1 edits the member, 2 edits the profile text, 3 deletes the member.
 */
public class SelectMemberInfoDialog extends BottomSelectDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_member_info;
    }

    @Override
    protected int[] getChoiceIds() {
        // Adding an id here adds a code; reordering them changes which action each code means.
        return new int[]{R.id.select_edit, R.id.select_profile, R.id.select_delete};
    }

    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectMemberInfoDialog build() {
            SelectMemberInfoDialog dialog = new SelectMemberInfoDialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
