package com.chat.login;

import android.content.Context;
import android.content.Intent;

import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.login.ui.WKLoginActivity;

/**
 * The login module: what it answers for the other modules.
 */
public class WKLoginApplication {
    private WKLoginApplication() {
    }

    private static class LoginApplicationBinder {
        final static WKLoginApplication app = new WKLoginApplication();
    }

    public static WKLoginApplication getInstance() {
        return LoginApplicationBinder.app;
    }

    /**
     * "exit_login" signs the user out (token and user gone) and opens the login screen on a new task.
     */
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        EndpointManager.getInstance().setMethod("exit_login", param -> {
            WKConfig.getInstance().saveUserInfo(null);
            Intent intent = new Intent(appContext, WKLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
            return null;
        });
    }
}
