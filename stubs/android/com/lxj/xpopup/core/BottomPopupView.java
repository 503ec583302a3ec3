// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): a popup at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
