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
 * A bottom sheet that picks a committee member's power: 1 president, 2 secretary-general,
 * 3 standing member, 4 member, 5 visitor, or 6 to remove the member.
 */
public class SelectBottom2Dialog extends DialogFragment {
    private OnSelectPictureListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_bottom2, container, false);
        view.findViewById(R.id.power_1).setOnClickListener(v -> select(1));
        view.findViewById(R.id.power_2).setOnClickListener(v -> select(2));
        view.findViewById(R.id.power_3).setOnClickListener(v -> select(3));
        view.findViewById(R.id.power_4).setOnClickListener(v -> select(4));
        view.findViewById(R.id.power_5).setOnClickListener(v -> select(5));
        view.findViewById(R.id.power_del).setOnClickListener(v -> select(6));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int index) {
        if (listener != null) {
            listener.onSelectPicture(index);
        }
        dismiss();
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(int index);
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
