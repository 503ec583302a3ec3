package com.lorvevan.wukongim;

import android.content.Context;

import com.lorvevan.wukongim.db.WKDBHelper;

/**
 * The SDK's hold on the app: its Context, set at app start ({@link #init}), and its database.
 */
public class WKIMApplication {
    private Context context;
    private WKDBHelper dbHelper;

    private WKIMApplication() {
    }

    private static class WKIMApplicationBinder {
        final static WKIMApplication app = new WKIMApplication();
    }

    public static WKIMApplication getInstance() {
        return WKIMApplicationBinder.app;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        dbHelper = null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null until {@link #init} has run; the database of the context given there opens on first use.
     */
    public synchronized WKDBHelper getDbHelper() {
        if (dbHelper == null && context != null) {
            dbHelper = new WKDBHelper(context);
        }
        return dbHelper;
    }
}
