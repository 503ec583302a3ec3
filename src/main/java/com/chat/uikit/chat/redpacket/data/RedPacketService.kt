/*
 * Declares the Retrofit calls for red packets: a paged list of who received a packet, a POST that
 * claims one by id, and a fetch of its info. All are suspend functions, so they run inside a
 * coroutine.
 */
package com.chat.uikit.chat.redpacket.data

import com.chat.base.entity.WKPagedList
import com.chat.base.entity.WKResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RedPacketService {

    // 查看领取红包明细列表
    @GET("red_packet/{packet_id}/receive_list")
    suspend fun getRedPacketDetails(
        @Path("packet_id") redPacketId: Long,
        @Query("page_index") pageIndex: Int,
        @Query("page_size") pageSize: Int
    ): WKPagedList<RedPacketDetail>

    // 领取红包
    @POST("red_packet/receive")
    suspend fun snatch(
        @Body redPacketId: RedPacketId
    ): RedPacketResult

    /**
     * Only this call wraps its payload in WKResponse.
     */
    @GET("red_packet/{packet_id}/info")
    suspend fun getRedPacket(
        @Path("packet_id") redPacketId: Long
    ): WKResponse<RedPacket>
}
