/*
 * Receives vivo push callbacks. A new registration ID is logged and registered as this device's
 * push token, while notification clicks go only to the base receiver.
 */
package com.chat.push.push;

import android.content.Context;

import com.chat.push.WKPushApplication;
import com.chat.push.service.PushModel;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import io.sentry.android.core.SentryLogcatAdapter;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        SentryLogcatAdapter.e("注册vivo推送",regId);
        // Sends the registration ID with the bundle ID held by WKPushApplication, passing an empty
        // string as the third argument.
        PushModel.getInstance().registerDeviceToken(regId, WKPushApplication.getInstance().pushBundleID,"");
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
    }
}
