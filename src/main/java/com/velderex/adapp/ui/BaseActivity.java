package com.velderex.adapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velderex.adapp.R;
import com.velderex.adapp.utils.ToastUtils;

/**
 * The base of every screen: an AppCompat activity (so it can show DialogFragments) with a loading
 * dialog, toasts and the soft keyboard helper.
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            clearAllFragmentExistBeforeCreate();
        }
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        if (isUseBlackFontWithStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Whether the screen hides the status bar (the memorial page, the ancestral hall). */
    protected boolean isFullScreen() {
        return false;
    }

    /** Whether this screen closes when the user logs out. */
    public boolean isObserveLogout() {
        return true;
    }

    /** Called before a screen is recreated from saved state. */
    public void clearAllFragmentExistBeforeCreate() {
    }

    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    public void showLoadingDialog(int msgResId) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.MyDialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        dismissLoadingDialog(null);
    }

    /** Closes the loading dialog, then runs the next step. */
    public void dismissLoadingDialog(@Nullable Runnable next) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (next != null) {
            next.run();
        }
    }

    public void showToast(String text) {
        ToastUtils.showToast(text);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void hideInputKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
