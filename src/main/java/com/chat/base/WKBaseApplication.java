package com.chat.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's base module: the Application and its package, set at app start, and what the user's
 * consent lets run ({@link #init}).
 */
public class WKBaseApplication {
    public String packageName;
    public Application application;

    private WKBaseApplication() {
    }

    private static class BaseApplicationBinder {
        final static WKBaseApplication app = new WKBaseApplication();
    }

    public static WKBaseApplication getInstance() {
        return BaseApplicationBinder.app;
    }

    public void init(String packageName, Application application) {
        this.packageName = packageName;
        this.application = application;
    }

    public Context getContext() {
        return application;
    }
}
