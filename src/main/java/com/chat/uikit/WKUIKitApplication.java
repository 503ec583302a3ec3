package com.chat.uikit;

import android.content.Context;
import android.content.Intent;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.uikit.setting.SettingActivity;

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
        EndpointManager.getInstance().setMethod("setting", PersonalInfoMenu.CATEGORY, 80, param -> {
            Context tab = (Context) param;
            return new PersonalInfoMenu(R.mipmap.icon_setting, tab.getString(R.string.setting),
                    () -> tab.startActivity(new Intent(tab, SettingActivity.class)));
        });
    }

    public Context getContext() {
        return context;
    }
}
