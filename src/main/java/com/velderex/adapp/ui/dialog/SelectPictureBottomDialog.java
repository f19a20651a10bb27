/*
 * Offers album and cancel buttons; album starts the system picker, and the picked image's Uri
 * comes back through onActivityResult to the listener set by Builder, after which the sheet
 * closes.
 */
package com.velderex.adapp.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velderex.adapp.R;

/**
 * A bottom sheet that picks an image from the gallery and hands its Uri to the listener, which
 * then uploads it.
 */
public class SelectPictureBottomDialog extends DialogFragment {
    /**
     * Marks the picker's result so onActivityResult ignores other requests.
     */
    private static final int REQUEST_PICK = 6001;
    private OnSelectPictureListener listener;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_picture, container, false);
        view.findViewById(R.id.btn_album).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_PICK);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, leaves the sheet open so the user can pick again
        // or cancel.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            if (listener != null) {
                // The listener runs before dismiss, while the fragment is still attached.
                listener.onSelectPicture(data.getData());
            }
            dismiss();
        }
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(Uri uri);
    }

    /**
     * The only way to set the listener; with a null listener a pick still closes the sheet.
     */
    public static class Builder {
        private OnSelectPictureListener listener;

        public Builder setOnSelectPictureListener(OnSelectPictureListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectPictureBottomDialog build() {
            SelectPictureBottomDialog dialog = new SelectPictureBottomDialog();
            dialog.listener = listener;
            return dialog;
        }
    }
}
