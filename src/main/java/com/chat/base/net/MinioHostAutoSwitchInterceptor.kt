/*
 * Retries GET requests across a list of minio servers, rewriting the host and port and moving to
 * the next server after a timeout, connection, DNS or unsuccessful HTTP result. Once the rotation
 * returns to the starting server, the last exception is rethrown. A GET is handled when its host
 * is a listed server, or when it carries auto-switch=true, in which case the start is the server
 * whose host appears in baseAvatarUrl, or else the first one. Each success stores the working
 * server as baseAvatarUrl in config and shared preferences. For non-GET requests, process can
 * replace a failed upload URL by replaying a cached presign request through processPresigned,
 * which rewrites endpoint_url per server and may reload the server list once via updateMinioUrls.
 */
package com.chat.base.net

import com.bumptech.glide.load.HttpException
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKConfig
import com.chat.base.config.WKSharedPreferencesUtil

import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter.w

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly

import okio.Buffer

import org.json.JSONObject

/**
 * 用于文件的上传和下载。
 */
class MinioHostAutoSwitchInterceptor : Interceptor {

    companion object {
        /**
         * Key 为 filehash。
         */
        @JvmStatic
        private val getUploadUrlRequest = ConcurrentHashMap<String, Request>()

        @JvmStatic
        var minioServerUrls: List<HttpUrl> = emptyList()
            /**
             * Writable only inside this class, through setMinioServers; replacing the list changes
             * what every index and the modulus used in retries refer to.
             */
            private set

        @JvmStatic
        fun setMinioServers(list: List<String>) {
            // Entries that cannot be parsed as URLs are dropped.
            this.minioServerUrls = list.mapNotNull { it.toHttpUrlOrNull() }
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url

        // Requests with any other method pass through unchanged.
        if (request.method == "GET") {
            var initialIndex = minioServerUrls.indexOfFirst { it.host == url.host }

            if (initialIndex == -1) {

                // 如果主请求不属于已知的 minio 服务器请求，则可能是头像下载的请求。
                // 需要判断它是否包含了要自动切换的标记。
                val needAutoSwitch =
                    url.queryParameter("auto-switch")?.trim()?.toBooleanStrictOrNull() == true
                // A non-empty list is required, since every retry step computes an index modulo
                // the list size.
                if (needAutoSwitch && minioServerUrls.isNotEmpty()) {
                    // 如果有自动切换的标记，则根据当前的基址，来找初始索引。
                    // 找不到时用第一个兜底。
                    val baseAvatarUrl = WKApiConfig.baseAvatarUrl
                    // The comparison is a plain substring test of each host against baseAvatarUrl.
                    // For example, if the second server's host occurs in it, the start is 1; with
                    // no match, the start is 0.
                    initialIndex = minioServerUrls.indexOfFirst { baseAvatarUrl.contains(it.host) }
                        .takeIf { it != -1 } ?: 0
                }
            }

            if (initialIndex > -1) {
                return process(chain, request, initialIndex, initialIndex)
            }
        }

        return chain.proceed(request)
    }

    /**
     * 重新获取预签名的上传地址，失败时依次切换 minio 服务器重试。
     */
    private fun processPresigned(
        chain: Interceptor.Chain,
        request: Request,
        index: Int,
        initialIndex: Int,
        exception: Exception? = null,
        minioUrlsFetched: Boolean = false,
    ): Response {
        // This is an index offset used only in log text.
        val retryCount = index - initialIndex + 1
        w("AutoSwitch", "重新获取上传地址，第${retryCount}次")

        if (exception != null && index == initialIndex) {
            // On the first full failure, the server list is refetched once. If that yields
            // servers, the rotation restarts at 0 with the fetched flag set, so a second full
            // failure throws instead of refetching again.
            if (!minioUrlsFetched && updateMinioUrls(chain)) {
                // 假设已经更新过了，直接重新请求。
                // 先直接重新获取一次目标地址列表。
                return processPresigned(chain, request, 0, 0, null, true)
            }

            w("AutoSwitch", "达到重试次数上限，不试了。", exception)
            throw exception
        }

        val endpointUrl = minioServerUrls[index].toString().removeSuffix("/")
        val newRequest = when (index) {
            // The first attempt sends the cached body as is; later attempts decode the body with
            // its declared charset (UTF-8 if none), parse it as a JSON object, and overwrite
            // endpoint_url with the current server.
            initialIndex -> request
            else -> {

                val requestBody = request.body!!
                val requestBuffer = Buffer()
                requestBody.writeTo(requestBuffer)
                val charset = requestBody.contentType()?.charset() ?: Charsets.UTF_8
                val requestBodyString = requestBuffer.readString(charset)
                requestBuffer.closeQuietly()

                val json = JSONObject(requestBodyString)
                json.put("endpoint_url", endpointUrl)

                val newRequestBody =
                    "application/json;charset=utf8".toMediaTypeOrNull().let { mediaType ->
                        json.toString().toRequestBody(mediaType)
                    }

                // post() sets the method to POST along with the new body.
                request.newBuilder()
                    .post(newRequestBody)
                    .build()
            }
        }

        try {
            return chain.proceed(newRequest).apply {
                w("AutoSwitch", "第${retryCount}次重新获取上传地址，结果：$isSuccessful")

                if (!this.isSuccessful) {
                    val message = this.message
                    val code = this.code

                    this.closeQuietly()

                    // The retry passes on the rewritten request, whose endpoint_url is overwritten
                    // again on the next attempt; the exception catches below pass on the original
                    // request instead.
                    return processPresigned(
                        chain,
                        newRequest,
                        (index + 1) % minioServerUrls.size,
                        initialIndex,
                        HttpException(message, code),
                        minioUrlsFetched,
                    )
                }

                // 只有成功，才保存。
                WKApiConfig.baseAvatarUrl = endpointUrl
                // The endpoint that worked, without its trailing slash, becomes the avatar base
                // both in memory and in preferences, so later auto-switch GETs start from it.
                WKSharedPreferencesUtil.getInstance().putSP("baseAvatarUrl", WKApiConfig.baseAvatarUrl)

                return this
            }
        } catch (exception: SocketException) {
            return processPresigned(
                chain,
                request,
                (index + 1) % minioServerUrls.size,
                initialIndex,
                exception,
                minioUrlsFetched,
            )
        } catch (exception: UnknownHostException) {
            return processPresigned(
                chain,
                request,
                (index + 1) % minioServerUrls.size,
                initialIndex,
                exception,
                minioUrlsFetched,
            )
        }
    }

    private fun process(
        chain: Interceptor.Chain,
        request: Request,
        index: Int,
        initialIndex: Int,
        exception: Exception? = null,
        minioUrlsFetched: Boolean = false,
    ): Response {
        val retryCount = index - initialIndex + 1
        val typeName = if (request.method.equals("GET", true)) "下载" else "上传"

        // The rotation has come back to the start after a failure, so the cached presign request
        // for this upload is dropped before the exception is rethrown.
        if (exception != null && index == initialIndex) {

            w("AutoSwitch", "第${retryCount}次$typeName，仍失败：", exception)

            removeGetUploadRequest(request)

            throw exception
        }

        try {
            val host = minioServerUrls[index]
            // Only the host and port change; the scheme, path and query, including any presigned
            // query parameters, are kept.
            val url = if (request.method.equals("GET", true)) {
                request.url.newBuilder()
                    .host(host.host)
                    .port(host.port)
                    .build()
            } else {
                // An upload keeps its URL on the first attempt. After a failure, a fresh presigned
                // URL is fetched starting at the next server, with the current index as the stop
                // point. For example, with 3 servers at index 1, presign attempts go to 2, then 0.
                // A null result becomes a RuntimeException, which none of the catches below
                // handle, so the chain ends there.
                if (exception == null) {
                    request.url
                } else {
                    getNewUploadUrl(
                        request,
                        (index + 1) % minioServerUrls.size,
                        index,
                        chain,
                    ) ?: throw RuntimeException("获取上传地址时发生了错误。", exception)
                }
            }

            // Only the URL is replaced; the method, headers and body stay as they are.
            val newRequest = request.newBuilder()
                .url(url)
                .build()

            w("AutoSwitch", "第${retryCount}次$typeName，url：$url")

            return chain.proceed(newRequest).apply {
                w("AutoSwitch", "第${retryCount}次$typeName，结果：$isSuccessful")

                if (!this.isSuccessful) {
                    val message = this.message
                    val code = this.code

                    this.closeQuietly()

                    return process(
                        chain,
                        request,
                        (index + 1) % minioServerUrls.size,
                        initialIndex,
                        HttpException(message, code),
                        minioUrlsFetched,
                    )
                }

                removeGetUploadRequest(request)

                // 只有成功，才保存。
                WKApiConfig.baseAvatarUrl = HttpUrl.Builder()
                    .scheme(url.scheme)
                    .host(url.host)
                    .port(url.port)
                    .build().toString().removeSuffix("/")
                // The value just stored keeps only scheme, host and port. HttpUrl omits a default
                // port from its string, and the trailing slash is removed, so https on port 443
                // gives just scheme and host.
                WKSharedPreferencesUtil.getInstance().putSP("baseAvatarUrl", WKApiConfig.baseAvatarUrl)

                return this
            }
        } catch (exception: SocketTimeoutException) {
            // SocketTimeoutException is not a subclass of SocketException, so it needs its own
            // catch. Timeouts are also reported to Sentry before moving to the next server.
            w("AutoSwitch", "第${retryCount}次${typeName}发生超时异常", exception)
            Sentry.captureException(exception)

            return process(
                chain,
                request,
                (index + 1) % minioServerUrls.size,
                initialIndex,
                exception,
                minioUrlsFetched,
            )
        } catch (exception: SocketException) {
            w("AutoSwitch", "第${retryCount}次${typeName}发生连接异常", exception)

            return process(
                chain,
                request,
                (index + 1) % minioServerUrls.size,
                initialIndex,
                exception,
                minioUrlsFetched,
            )
        } catch (exception: UnknownHostException) {
            w("AutoSwitch", "第${retryCount}次${typeName}发生DNS异常", exception)

            return process(
                chain,
                request,
                (index + 1) % minioServerUrls.size,
                initialIndex,
                exception,
                minioUrlsFetched,
            )
        }
    }

    /**
     * Copies the body into a Buffer, decodes it with the declared charset or UTF-8, and caches the
     * request under the JSON filehash.
     */
    private fun saveGetUploadRequest(request: Request) {

        // 按请求体中的 filehash 缓存获取上传地址的请求。
        val requestBody = request.body!!

        val requestBuffer = Buffer()
        requestBody.writeTo(requestBuffer)
        val charset = requestBody.contentType()?.charset() ?: Charsets.UTF_8
        val requestBodyString = requestBuffer.readString(charset)
        requestBuffer.closeQuietly()

        val json = JSONObject(requestBodyString)
        val hash = json.optString("filehash") ?: return

        getUploadUrlRequest[hash] = request
    }

    private fun removeGetUploadRequest(request: Request) {

        // Uploads without this header have no cache entry to remove.
        val hash = request.header("X-Amz-Content-Sha256") ?: return

        getUploadUrlRequest.remove(hash)
    }

    private fun getNewUploadUrl(
        uploadRequest: Request,
        index: Int,
        initialIndex: Int,
        chain: Interceptor.Chain,
    ): HttpUrl? {

        // A missing header or a missing cached request gives null, which process turns into a
        // RuntimeException.
        val hash = uploadRequest.header("X-Amz-Content-Sha256") ?: return null

        val oldGetUploadUrlRequest = getUploadUrlRequest[hash] ?: return null

        // use closes the presign response once its body has been read; a missing body gives null.
        val responseBody = processPresigned(chain, oldGetUploadUrlRequest, index, initialIndex)
            .use {
                return@use it.body?.string()
            } ?: return null

        // optString returns an empty string when upload_url is absent, and toHttpUrlOrNull then
        // yields null.
        val url = JSONObject(responseBody)
            .optString("upload_url")

        return url.toHttpUrlOrNull()
    }

    private fun updateMinioUrls(chain: Interceptor.Chain): Boolean {

        var result = false

        // An unparsable baseUrl means no refetch is attempted. Otherwise a GET to users/<uid>/im
        // under baseUrl is sent on through the same chain.
        val baseURL = WKApiConfig.baseUrl.toHttpUrlOrNull() ?: return false
        val url = baseURL.newBuilder()
            .addEncodedPathSegments("users/${WKConfig.getInstance().uid}/im")
            .build()

        val request = Request.Builder().url(url).get().build()

        // runCatching turns any network or JSON exception into a false result.
        runCatching {
            chain.proceed(request).use {

                val body = it.body?.string()

                if (!it.isSuccessful) return@use false
                if (body.isNullOrEmpty()) return@use false

                // This return leaves updateMinioUrls directly through the inline lambdas, so the
                // log line below is skipped; use still closes the response.
                val arr = JSONObject(body)
                    .optJSONArray("minio_addrs") ?: return false

                val minioUrls = arrayListOf<String>()
                for (i in 0 until arr.length()) {
                    val url = arr.optString(i) ?: continue
                    minioUrls.add(url)
                }

                // 不需要替换 baseUrl。

                // 只有有获取到值时才更新。
                if (minioUrls.isNotEmpty()) {

                    // The fetched strings go through URL parsing here, so the parsed list can be
                    // empty even when minioUrls is not; the null check below covers that case.
                    setMinioServers(minioUrls)

                    // 由于获得了新的数据，也需要修改一下基础地址。
                    val firstBaseUrl =
                        minioServerUrls.firstOrNull()?.toString()?.removeSuffix("/")

                    if (firstBaseUrl != null) {
                        WKApiConfig.baseAvatarUrl = firstBaseUrl
                        WKSharedPreferencesUtil.getInstance().putSP("baseAvatarUrl", WKApiConfig.baseAvatarUrl)
                    }

                }

                // 有获取到就当作成功
                return@use minioUrls.isNotEmpty()
            }
        }.onSuccess {
            // result stays false when the block throws.
            result = it
        }

        w("AutoSwitch", "开始更新minio服务器列表，结果：$result")

        return result
    }

}
