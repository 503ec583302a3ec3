/*
 * Static wrappers around OpenInstall calls, gated by the shared inited flag that callers must set
 * after initializing the SDK. Until then, getInstall and both reportShare overloads log a message
 * and return without calling OpenInstall. reportRegister and getWakeUp never check the flag.
 */
package com.chat.op

import android.content.Intent
import android.util.Log
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.SharePlatform
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.ResultCallback
import java.util.HashMap

open class WKOpManager {

    companion object{

        /**
         * Nothing here sets this, so it stays false until outside code assigns it.
         */
        var inited = false

        fun reportRegister(){
            OpenInstall.reportRegister()
        }

        fun getWakeUp(intent: Intent,wakeAdapter: WKAppWakeAdapter){
            OpenInstall.getWakeUp(intent,wakeAdapter)
        }

        fun getInstall(installAdapter: AppInstallAdapter){
            if(!inited){
                Log.d("WKOpManager","getInstall: is not init")
                return
            }
            OpenInstall.getInstall(installAdapter)
        }

        fun reportShare(pointId:String,pointValue:Long,param:HashMap<String,String>?){
            if(!inited){
                Log.d("WKOpManager","reportShare: is not init")
                return
            }
            // A null map reports the effect point without parameters, while any non-null map is
            // forwarded, even an empty one.
            param?.let {
                OpenInstall.reportEffectPoint(pointId,pointValue,it)
            }?:let {
                OpenInstall.reportEffectPoint(pointId,pointValue)
            }
        }

        fun reportShare(code:String,sp: SharePlatform, resultCallback: ResultCallback<Void>){
            if(!inited){
                Log.d("WKOpManager","reportShare: is not init")
                return
            }
            OpenInstall.reportShare(code,sp,resultCallback)
        }
    }

}
