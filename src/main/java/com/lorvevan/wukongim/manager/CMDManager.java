/*
 * Keeps one string in the app-private wk_im SharedPreferences under a fixed key. It needs
 * WKIMApplication.init to have supplied a Context. Before that, getRsaPublicKey gives "" and
 * setRsaPublicKey does nothing.
 */
package com.lorvevan.wukongim.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvevan.wukongim.WKIMApplication;

/**
 * The IM commands' side of the SDK: the key that signed-in sessions use, kept across launches.
 */
public class CMDManager {
    private static final String RSA_PUBLIC_KEY = "wk_rsa_public_key";

    private CMDManager() {
    }

    private static class CMDManagerBinder {
        final static CMDManager manager = new CMDManager();
    }

    public static CMDManager getInstance() {
        return CMDManagerBinder.manager;
    }

    public String getRsaPublicKey() {
        SharedPreferences sp = sp();
        // An unset key also reads as "", so a caller cannot tell it apart from a missing Context.
        return sp == null ? "" : sp.getString(RSA_PUBLIC_KEY, "");
    }

    public void setRsaPublicKey(String rsaPublicKey) {
        SharedPreferences sp = sp();
        if (sp != null) {
            // apply writes to disk in the background, but the new value is readable at once.
            sp.edit().putString(RSA_PUBLIC_KEY, rsaPublicKey).apply();
        }
    }

    private SharedPreferences sp() {
        Context context = WKIMApplication.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("wk_im", Context.MODE_PRIVATE);
    }
}
