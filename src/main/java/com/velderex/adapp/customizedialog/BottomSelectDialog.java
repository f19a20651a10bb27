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
 * A bottom sheet of choices: a tap on the choice views, in the order the subclass gives them,
 * reports 1, 2, 3... to the listener and closes; btn_cancel only closes.
 */
public abstract class BottomSelectDialog extends DialogFragment {
    OnSelectPictureListener listener;

    protected abstract int getLayoutResId();

    protected abstract int[] getChoiceIds();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        int[] ids = getChoiceIds();
        for (int i = 0; i < ids.length; i++) {
            final int choice = i + 1;
            view.findViewById(ids[i]).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelectPicture(choice);
                }
                dismiss();
            });
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(int choice);
    }
}
