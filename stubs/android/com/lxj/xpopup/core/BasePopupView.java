// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): a popup is a view shown in a dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private SimpleCallback callback;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.setCancelable(false);
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onDismiss(this);
            });
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this);
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
            onCreate();
        }
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void setPopupCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    /** The layout of a custom popup's content (0: none). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, when the popup is first shown, after its layout is in place. */
    protected void onCreate() {
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
