package com.velderex.adapp.utils;

import android.widget.Toast;

import com.velderex.adapp.SealApp;

public class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(SealApp.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
