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
 * A bottom sheet that picks where to share: 1 for WeChat, 2 for QQ.
 */
public class ShareBottomDialog extends DialogFragment {
    private OnSelectPictureListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_bottom, container, false);
        view.findViewById(R.id.share_wechat).setOnClickListener(v -> select(1));
        view.findViewById(R.id.share_qq).setOnClickListener(v -> select(2));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int pictureType) {
        if (listener != null) {
            listener.onSelectPicture(pictureType);
        }
        dismiss();
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(int pictureType);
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
