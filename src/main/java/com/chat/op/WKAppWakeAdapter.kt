/*
 * Wake-up callback that does nothing with its AppData unless a subclass overrides onWakeUp.
 */
package com.chat.op

import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData

open class WKAppWakeAdapter : AppWakeUpAdapter(){

    override fun onWakeUp(appData: AppData) {
    }

}
