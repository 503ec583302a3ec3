/*
 * Install callback that only logs the channel and data OpenInstall delivers; it is open so
 * subclasses can override onInstall.
 */
package com.chat.op

import android.util.Log
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData

open class WKAppInstallAdapter : AppInstallAdapter(){
    override fun onInstall(appData: AppData) {
        Log.d("WKAppInstallAdapter", "onInstall: ${appData.channel} ${appData.data}")
    }
}
