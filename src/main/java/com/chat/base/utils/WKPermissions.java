/*
 * Checks the given permissions and asks the system only for the missing ones through a one-off
 * result launcher. The result goes to IPermissionResult.onResult. On refusal, a non-cancelable
 * dialog shows desc, and its answer goes to clickResult after the settings page is opened if
 * needed. When nothing is missing, onResult(true) is called at once, with no prompt or dialog.
 */
package com.chat.base.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.chat.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. When one is refused, a dialog tells why it is needed (desc) and
 * offers the app's system settings.
 */
public class WKPermissions {
    private WKPermissions() {
    }

    private static class PermissionsBinder {
        final static WKPermissions permissions = new WKPermissions();
    }

    public static WKPermissions getInstance() {
        return PermissionsBinder.permissions;
    }

    public interface IPermissionResult {
        /** true once every permission is granted. */
        void onResult(boolean result);

        /** The refusal dialog was answered: cancel (true) or settings (false). */
        void clickResult(boolean isCancel);
    }

    public void checkPermissions(IPermissionResult result, ComponentActivity activity, String desc, String... permissions) {
        // Only permissions not yet granted are collected, so the prompt asks for these alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.onResult(true);
            return;
        }
        // A one-element list holds the launcher, so the callback below can reach the launcher that
        // the register call itself returns.
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        // Registering straight on the registry under the fixed key "wk_permissions" does not tie
        // the launcher to the lifecycle, so it must be unregistered by hand.
        launcher.add(activity.getActivityResultRegistry().register("wk_permissions",
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    // The launcher is unregistered as soon as its first result arrives, which
                    // frees the key for the next check.
                    launcher.get(0).unregister();
                    // All are granted only when no requested permission maps to false; one refusal
                    // out of three gives false.
                    boolean all = !granted.containsValue(false);
                    result.onResult(all);
                    if (!all) {
                        WKDialogUtils.getInstance().showDialog(activity, "", desc, false,
                                activity.getString(R.string.cancel), activity.getString(R.string.sure), 0, 0, index -> {
                                    if (index == 1) {
                                        // The confirm button, index 1, opens this app's details
                                        // page in the system settings.
                                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", activity.getPackageName(), null)));
                                    }
                                    // clickResult runs after the settings page has been started;
                                    // true means the user chose cancel.
                                    result.clickResult(index == 0);
                                });
                    }
                }));
        // The request is launched with the missing permissions only.
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
