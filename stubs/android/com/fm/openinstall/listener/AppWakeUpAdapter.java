// Stand-in for the install-attribution SDK (com.fm.openinstall): receives a wake-up's data.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
