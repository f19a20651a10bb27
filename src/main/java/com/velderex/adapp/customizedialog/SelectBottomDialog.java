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
 * A bottom sheet on a family tree member: 1 adds a relative (本家添加家人), 2 invites a user for the member.
 */
public class SelectBottomDialog extends DialogFragment {
    private OnSelectPictureListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_bottom, container, false);
        view.findViewById(R.id.select_add).setOnClickListener(v -> select(1));
        view.findViewById(R.id.select_invite).setOnClickListener(v -> select(2));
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

        public SelectBottomDialog build() {
            SelectBottomDialog dialog = new SelectBottomDialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
