/*
 * Shows short toasts through one lazily created instance that uses the application context, so
 * callers need no Activity. All three show methods produce the same short toast.
 */
package com.chat.base.utils;

import android.widget.Toast;

import com.chat.base.WKBaseApplication;

/**
 * Short toasts from anywhere in the app.
 */
public class WKToastUtils {
    private WKToastUtils() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialisation makes that thread-safe.
     */
    private static class ToastUtilsBinder {
        final static WKToastUtils utils = new WKToastUtils();
    }

    public static WKToastUtils getInstance() {
        return ToastUtilsBinder.utils;
    }

    public void showToast(String text) {
        Toast.makeText(WKBaseApplication.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToastFail(String text) {
        showToast(text);
    }

    public void showToastNormal(String text) {
        Toast.makeText(WKBaseApplication.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
