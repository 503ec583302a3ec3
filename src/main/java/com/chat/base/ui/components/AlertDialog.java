package com.chat.base.ui.components;

import android.content.Context;

/**
 * The app's dialog with its own content; it stays open until the caller dismisses it.
 */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }
}
