package com.velderex.adapp.customizedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velderex.adapp.R;

/**
 * A bottom sheet on a member's profile: 1 edits the member, 2 edits the profile text, 3 deletes the member.
 */
public class SelectMemberInfoDialog extends DialogFragment {
    private OnSelectPictureListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_member_info, container, false);
        view.findViewById(R.id.select_edit).setOnClickListener(v -> select(1));
        view.findViewById(R.id.select_profile).setOnClickListener(v -> select(2));
        view.findViewById(R.id.select_delete).setOnClickListener(v -> select(3));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int type) {
        if (listener != null) {
            listener.onSelectPicture(type);
        }
        dismiss();
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(int type);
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
