/*
 * Retrofit interface for the withdraw endpoints: paged detail listing, account info, payment-code
 * upload and withdrawal requests. Every call is a suspend function and must run in a coroutine;
 * the two POSTs return nothing, so a caller learns of failure only through a thrown exception.
 */
package com.chat.uikit.wallet.data

import com.chat.base.entity.WKPagedList
import com.chat.base.entity.WKResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WithdrawService {
    /**
     * 获取提现明细
     */
    @GET("withdraw/detail")
    suspend fun getWithdrawDetail(
        @Query("page_index") pageIndex: Int,
        @Query("page_size") pageSize: Int
    ): WKPagedList<WithdrawDetail>

    /**
     * 获取提现信息
     */
    @GET("withdraw/info")
    suspend fun getWithdrawInfo(): WKResponse<WithdrawInfo>

    /**
     * 上传收款码
     */
    @POST("withdraw/upload_code")
    suspend fun uploadCode(@Body withdrawCode: WithdrawCode)

    /**
     * 申请提现
     */
    @POST("withdraw/apply")
    suspend fun withdraw(@Body withdrawRequest: WithdrawRequest)
}
