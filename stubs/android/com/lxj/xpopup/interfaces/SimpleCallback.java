// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): what a popup tells its caller.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** The popup was closed, by its owner or otherwise. */
    public void onDismiss(BasePopupView popupView) {
    }
}
