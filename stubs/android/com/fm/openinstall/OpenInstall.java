// Stand-in for the install-attribution SDK (com.fm.openinstall, not served by any registry): no attribution
// server; a wake-up intent's link parameters are handed back as they come. The calls that set it up
// and ask it are recorded in calls.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.listener.ResultCallback;
import com.fm.openinstall.model.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenInstall {
    private static Context context;
    private static boolean initialized;
    /** preInit, init and getWakeUp, in the order they were called. */
    public static final List<String> calls = new ArrayList<>();

    public static void preInit(Context ctx) {
        calls.add("preInit");
        context = ctx.getApplicationContext();
    }

    public static void init(Context ctx) {
        calls.add("init");
        if (context == null) preInit(ctx);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reportRegister() {
    }

    /**
     * A launch by link (intent data) hands its "channel" and "data" query parameters to the adapter.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        calls.add("getWakeUp");
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !uri.isHierarchical()) return;
        AppData appData = new AppData();
        appData.channel = uri.getQueryParameter("channel") == null ? "" : uri.getQueryParameter("channel");
        appData.data = uri.getQueryParameter("data") == null ? "" : uri.getQueryParameter("data");
        adapter.onWakeUp(appData);
    }

    /**
     * No attribution server: an install carries no channel and no data.
     */
    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData());
    }

    public static void reportEffectPoint(String pointId, long pointValue) {
    }

    public static void reportEffectPoint(String pointId, long pointValue, Map<String, String> extra) {
    }

    public static void reportShare(String shareCode, SharePlatform platform, ResultCallback<Void> callback) {
        callback.onResult(null, null);
    }
}
