package com.chat.base.search

import com.chat.base.entity.GlobalSearchReq
import com.chat.base.net.IRequestResultListener
import com.chat.base.net.RetrofitUtils
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Searches the server. The listener is answered once on the main thread: 200 and the page, or the
 * failure's status and message with no page.
 */
object GlobalSearchModel {
    private interface GlobalSearchService {
        @POST("search/global")
        fun search(@Body req: GlobalSearchReq): Observable<GlobalSearchResult>
    }

    fun search(req: GlobalSearchReq, listener: (Int, String, GlobalSearchResult?) -> Unit) {
        val service = RetrofitUtils.getInstance().create(GlobalSearchService::class.java)
        RetrofitUtils.request(service.search(req), object : IRequestResultListener<GlobalSearchResult> {
            override fun onSuccess(result: GlobalSearchResult) = listener(200, "", result)
            override fun onFail(code: Int, msg: String?) = listener(code, msg ?: "", null)
        })
    }
}
