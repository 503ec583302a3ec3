/*
 * Retrofit GET endpoints, relative to the base URL, for the usage status and the find tab's
 * config.
 */
package com.lorvevan.im.service

import com.chat.base.entity.UsageBean
import com.chat.find.entity.WkFindConfig
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface MainService {
    @GET("status/usage")
    fun getUsage(): Observable<UsageBean>

    @GET("find/config")
    fun getFindTabStatus(): Observable<WkFindConfig>
}
