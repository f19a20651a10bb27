/*
 * Shows SurnameOblation entries in a horizontally scrolling list inside a dialog with a
 * transparent window. Tapping an entry passes it to an InputDialogListener and closes the dialog.
 * The host sets the list with setListView and the listener with setInputDialogListener.
 * onCreateView builds the adapter from whichever list is held at that moment, so setListView must
 * run before the dialog's view is created.
 */
package com.velderex.adapp.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameOblation;
import com.velderex.adapp.ui.adapter.surname.SurNameCiTangLiPinAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitangLiPin1Dialog extends DialogFragment implements View.OnClickListener {
    private RecyclerView context_lipin;
    private SurNameCiTangLiPinAdapter adapter;
    /**
     * Starts as an empty list, so a dialog shown without setListView has no entries.
     */
    private List<SurnameOblation> list = new ArrayList<>();
    private InputDialogListener inputDialogListener;

    @Override
    public void onStart() {

        super.onStart();
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.citang_lipin_01, container, false);
        context_lipin = root.findViewById(R.id.context_lipin);


        // The false argument keeps the normal order, so the first entry sits at the left.
        LinearLayoutManager up_manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        context_lipin.setLayoutManager(up_manager);

        // On a tap the listener is called first if one is set, and the dialog is dismissed either
        // way.
        adapter = new SurNameCiTangLiPinAdapter(getActivity(), list, new SurNameCiTangLiPinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SurnameOblation data) {
                if (inputDialogListener != null) {
                    inputDialogListener.onConfirmClicked(data);
                }
                dismiss();
            }
        });
        context_lipin.setAdapter(adapter);


        // getDialog can be null when the fragment is not shown as a dialog, so the title feature
        // is requested only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return root;
    }

    /**
     * Only replaces the field; the adapter keeps the list it was built with once onCreateView has
     * run.
     */
    public void setListView(List<SurnameOblation> list) {
        this.list = list;
    }

    public interface InputDialogListener {
        void onConfirmClicked(SurnameOblation giftBean);
    }

    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }

}
