/*
 * Retrofit endpoint: GET captcha?key=… delivers the puzzle as an Observable of Captcha.
 */
package com.chat.captcha.service

import com.chat.captcha.entity.Captcha
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface BlockPuzzleService {
    @GET("captcha")
    fun getCaptcha(@Query("key") key: String): Observable<Captcha>
}
