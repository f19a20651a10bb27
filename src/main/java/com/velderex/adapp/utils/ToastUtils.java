package com.velderex.adapp.utils;

import android.widget.Toast;

import com.velderex.adapp.SealApp;

public class ToastUtils {
    /** A success of the request chain carries no message (null): nothing to show then. */
    public static void showToast(String message) {
        if (message == null) {
            return;
        }
        Toast.makeText(SealApp.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
