/*
 * Sends requests whose host matches one of the configured chat servers and, on a socket or DNS
 * failure, resends them to the next server in the list, wrapping around, until the rotation gets
 * back to the starting server. At that point the last exception is rethrown. A non-2xx response
 * becomes an ApiException and is not retried. The server that answers successfully is written to
 * WKApiConfig as the API base URL. The server list lives in the companion, so every instance
 * shares it.
 */
package com.chat.base.net

import com.chat.base.config.WKApiConfig

import java.net.SocketException
import java.net.UnknownHostException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

/**
 * 用于消息的交换。
 */
class ChatHostAutoSwitchInterceptor : Interceptor {

    companion object {

        /**
         * Empty until setChatServerHosts is called; while it is empty, no host matches, so
         * intercept passes every request through.
         */
        private var chatServerHosts: List<HttpUrl> = emptyList()

        @JvmStatic
        fun setChatServerHosts(list: List<String>) {
            // Strings that do not parse as URLs are dropped, so retry indices refer only to the
            // parsed entries.
            chatServerHosts = list.mapNotNull { it.toHttpUrlOrNull() }
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val url = request.url

        // Only the host is compared; scheme and port are ignored. The result is -1 when nothing
        // matches.
        val initialIndex = chatServerHosts.indexOfFirst { it.host == url.host }

        if (initialIndex > -1) {
            return process(chain, request, initialIndex, initialIndex)
        }

        return chain.proceed(request)
    }

    private fun process(
        chain: Interceptor.Chain,
        request: Request,
        index: Int,
        initialIndex: Int,
        exception: Exception? = null,
    ): Response {

        // Ends the rotation. With 3 servers starting at 1, the order is 1, 2, 0, then back at 1
        // the last exception is thrown. With a single server, (0 + 1) % 1 = 0, so one failure ends
        // it.
        if (index == initialIndex && exception != null) throw exception

        try {
            val newRequest = when (index) {
                initialIndex -> request
                else -> {
                    val host = chatServerHosts[index]
                    val updatedUrl = request.url.newBuilder()
                        .host(host.host)
                        .port(host.port)
                        .build()
                    request.newBuilder().url(updatedUrl).build()
                }
            }

            return chain.proceed(newRequest).apply {
                if (!this.isSuccessful) {

                    val code = this.code
                    // The body is read before the response is closed so that it can serve as the
                    // error message, falling back to "HTTP <code> Error" when it is null or empty.
                    val bodyString = this.body?.string()
                    val errorMessage =
                        bodyString.takeUnless { it.isNullOrEmpty() } ?: "HTTP $code Error"

                    this.closeQuietly()

                    // ApiException is neither a SocketException nor an UnknownHostException, so it
                    // escapes both catches and HTTP errors are never retried on another server.
                    throw ApiException(code, errorMessage)
                }

                // 只有成功，才保存。
                chatServerHosts[index].toString().let {
                    if (it != WKApiConfig.baseUrl) {
                        WKApiConfig.initBaseURLIncludeIP(it)
                    }
                }
            }
        } catch (exception: SocketException) {
            return process(
                chain,
                request,
                (index + 1) % chatServerHosts.size,
                initialIndex,
                exception
            )
        } catch (exception: UnknownHostException) {
            return process(
                chain,
                request,
                (index + 1) % chatServerHosts.size,
                initialIndex,
                exception
            )
        }
    }

}
