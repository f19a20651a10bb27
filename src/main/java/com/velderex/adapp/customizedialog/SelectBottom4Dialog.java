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
 * A bottom sheet of the real-name check: 1 checks through Alipay, 2 with ID card photos.
 */
public class SelectBottom4Dialog extends DialogFragment {
    private OnSelectPictureListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_bottom4, container, false);
        view.findViewById(R.id.select_alipay).setOnClickListener(v -> select(1));
        view.findViewById(R.id.select_id_card).setOnClickListener(v -> select(2));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int position) {
        if (listener != null) {
            listener.onSelectPicture(position);
        }
        dismiss();
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(int position);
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
