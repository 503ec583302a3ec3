package com.chat.uikit;

import android.content.Context;

/**
 * The uikit module: what it registers with the SDK and answers for the other modules.
 */
public class WKUIKitApplication {
    private Context context;

    private WKUIKitApplication() {
    }

    private static class UIKitApplicationBinder {
        final static WKUIKitApplication app = new WKUIKitApplication();
    }

    public static WKUIKitApplication getInstance() {
        return UIKitApplicationBinder.app;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
