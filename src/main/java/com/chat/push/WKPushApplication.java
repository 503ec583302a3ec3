package com.chat.push;

import android.content.Context;

/**
 * The push module: the bundle id under which this app's device tokens are registered.
 */
public class WKPushApplication {
    public String pushBundleID = "";

    private WKPushApplication() {
    }

    private static class PushApplicationBinder {
        final static WKPushApplication app = new WKPushApplication();
    }

    public static WKPushApplication getInstance() {
        return PushApplicationBinder.app;
    }

    public void init(Context context) {
        pushBundleID = context.getPackageName();
    }
}
