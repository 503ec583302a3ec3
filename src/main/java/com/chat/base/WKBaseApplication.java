package com.chat.base;

import android.app.Application;
import android.content.Context;

import com.chat.base.db.WKBaseDBHelper;
import com.chat.base.msg.model.RedPacketContent;
import com.chat.base.utils.FileUploadScheduler;
import com.lorvevan.wukongim.WKIM;

/**
 * The app's base module: the Application and its package, set at app start, and what the user's
 * consent lets run ({@link #init}).
 */
public class WKBaseApplication {
    public String packageName;
    public Application application;
    private WKBaseDBHelper dbHelper;
    private Application dbApplication;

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
        WKIM.getInstance().getMsgManager().registerContentMsg(17, RedPacketContent.class);
        new FileUploadScheduler(application).start();
    }

    public Context getContext() {
        return application;
    }

    /**
     * The app's database, opened on first use (again for another Application: a test host starts
     * one per test).
     */
    public synchronized WKBaseDBHelper getDbHelper() {
        if (dbHelper == null || dbApplication != application) {
            dbHelper = new WKBaseDBHelper(application);
            dbApplication = application;
        }
        return dbHelper;
    }
}
