/*
 * Wires the security module into the app: init installs UserAuditService as ServiceManager's user
 * service. It also registers a "security" row in PersonalInfoMenu's category, which opens
 * SecurityActivity.
 */
package com.chat.security;

import android.content.Context;
import android.content.Intent;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.service.ServiceManager;
import com.chat.security.service.UserAuditService;
import com.chat.security.ui.SecurityActivity;

/**
 * The security module: the user's audit service and its row of the "me" tab.
 */
public class WKSecurityApplication {
    private WKSecurityApplication() {
    }

    private static class SecurityApplicationBinder {
        final static WKSecurityApplication app = new WKSecurityApplication();
    }

    public static WKSecurityApplication getInstance() {
        return SecurityApplicationBinder.app;
    }

    public void init() {
        ServiceManager.getInstance().setUserService(new UserAuditService());
        // The endpoint is called with a Context, cast here, and builds the row from it; the row's
        // click starts SecurityActivity from that same context. Its number, 90, sits between the
        // setting row's 80 and the wallet row's 100 registered by the uikit module.
        EndpointManager.getInstance().setMethod("security", PersonalInfoMenu.CATEGORY, 90, param -> {
            Context context = (Context) param;
            return new PersonalInfoMenu(R.mipmap.icon_security, context.getString(R.string.security_safe),
                    () -> context.startActivity(new Intent(context, SecurityActivity.class)));
        });
    }
}
