/*
 * Gives tab pages a template: onCreateView inflates the layout, then calls the subclass hooks, and
 * the loading and toast helpers forward to the hosting BaseActivity. Clicks flow from the shared
 * View.OnClickListener into onClick(view, id), so subclasses branch on the id.
 */
package com.velderex.adapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velderex.adapp.ui.BaseActivity;

/**
 * The base of the tab pages: inflates getLayoutResId, then onInitViewModel and onInitView (the
 * pages' first requests in onInitView use the view model). Views found with findView(id, true)
 * report their clicks to onClick(view, id).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    protected abstract int getLayoutResId();

    protected abstract void onInitView(Bundle savedInstanceState, Intent intent);

    protected void onInitViewModel() {
    }

    /**
     * Does nothing by default, so pages that register no clickable views need not override it.
     */
    protected void onClick(View v, int id) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored first, because findView, used inside the hooks, searches this root.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        onInitViewModel();
        // The host activity's intent, or null when the fragment is detached.
        onInitView(savedInstanceState, getActivity() == null ? null : getActivity().getIntent());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        onClick(v, v.getId());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Unchecked: T comes from the caller's assignment, and a wrong type fails there with
        // ClassCastException.
        return (T) rootView.findViewById(id);
    }

    protected <T extends View> T findView(int id, boolean clickable) {
        T view = findView(id);
        if (clickable) {
            view.setOnClickListener(this);
        }
        return view;
    }

    private BaseActivity base() {
        return (BaseActivity) getActivity();
    }

    public void showLoadingDialog(int msgResId) {
        // Without a host, e.g. after detach, the call is dropped instead of failing.
        if (getActivity() != null) {
            base().showLoadingDialog(msgResId);
        }
    }

    public void dismissLoadingDialog() {
        dismissLoadingDialog(null);
    }

    public void dismissLoadingDialog(@Nullable Runnable next) {
        if (getActivity() != null) {
            base().dismissLoadingDialog(next);
        }
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            base().showToast(text);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }
}
