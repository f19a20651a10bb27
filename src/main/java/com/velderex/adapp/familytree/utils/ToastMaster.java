package com.velderex.adapp.familytree.utils;

import android.widget.Toast;

import com.velderex.adapp.SealApp;

/**
 * Shows one toast at a time: a new text replaces the one still on screen.
 */
public class ToastMaster {
    private static Toast toast;

    public static void toast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(SealApp.getApplication(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
