/*
 * Extends the Tencent X5 WebView so an owner can take over generic motion events, such as mouse or
 * trackpad scroll input. While a GenericMotionCallback is set, it receives every such event and
 * its return value becomes the result. When no callback is set, the default WebView handling
 * applies.
 */
package com.velderex.adapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet, int defStyle,boolean withThirdPartyCookiesEnabled) {
        super(context, attributeSet, defStyle, withThirdPartyCookiesEnabled);
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet, int defStyle, Map<String, Object> coreArgs, boolean forcesSystemWebView) {
        super(context, attributeSet, defStyle, coreArgs, forcesSystemWebView);
    }
    public NoScrollWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
    /**
     * Stays null until setCallback is called.
     */
    GenericMotionCallback callback;
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (callback!=null){
            // The superclass never sees the event in this branch, so returning true or false here
            // fully replaces the default scroll handling.
            return callback.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Passing null restores the default handling. Setting a new callback replaces the previous
     * one.
     */
    public void setCallback(GenericMotionCallback callback) {
        this.callback = callback;
    }

    public interface GenericMotionCallback{
        boolean onGenericMotionEvent(MotionEvent event);
    }
}
