/*
 * Keeps one lazily created instance that holds a weak reference to a Context and sets up
 * OpenInstall in two steps. preInit stores the context and pre-initializes the SDK, then init
 * performs full setup once, guarded by a flag kept in WKOpManager.
 */
package com.chat.op;

import android.content.Context;
import android.util.Log;

import com.fm.openinstall.OpenInstall;

import java.lang.ref.WeakReference;

public class WKOpApplication {
    private WeakReference<Context> mContext;

    private WKOpApplication() {
    }

    /**
     * The nested holder class is loaded only on the first getInstance call, so the JVM creates the
     * single instance lazily and thread-safely.
     */
    private static class OpApplicationBinder {
        final static WKOpApplication op = new WKOpApplication();
    }

    public static WKOpApplication getInstance() {
        return WKOpApplication.OpApplicationBinder.op;
    }

    /**
     * Step 1：预初始化SDK
     *
     * @param context {@link Context}
     */
    public void preInit(Context context) {
        mContext = new WeakReference<>(context);
        if (mContext.get() == null) return;
        //mContext.get() 或 application代表 Context
        OpenInstall.preInit(mContext.get());
    }

    /**
     * Step 2：初始化SDK
     */
    public void init() {
        // Does nothing unless preInit ran first and the context has not been garbage collected.
        if (mContext == null || mContext.get() == null) return;
        initOp();
    }

    //------------------op 模块---------------------//


    private void initOp() {
        if (mContext == null || mContext.get() == null) return;
        // The shared flag keeps repeated init calls from running OpenInstall.init again.
        if (WKOpManager.Companion.getInited()) return;
        OpenInstall.init(mContext.get());
        WKOpManager.Companion.setInited(true);
        Log.d("WKOpApplication", "initOp: ");
    }


}
