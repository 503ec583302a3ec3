// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): only the members the app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    public static class Builder {
        private final Context context;
        private SimpleCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.setPopupCallback(callback);
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return asLoading().setTitle(title);
        }

        /** Whether a confirm or cancel click closes the popup: these popups have no such buttons. */
        public Builder autoDismiss(boolean autoDismiss) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
