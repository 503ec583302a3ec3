/*
 * Retrofit converter that reads the whole response body as a string, parses it with fastjson into
 * the requested type, logs the type, and closes the body through use.
 */
package com.chat.base.net

import com.alibaba.fastjson.JSON

import io.sentry.android.core.SentryLogcatAdapter.w

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

@Suppress("UNCHECKED_CAST")
class FastJsonResponseBodyConverter<T>(private val type: Type) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        return value.use {
            val json = it.string()
            val inst = JSON.parseObject<T>(json, type)
            w("MainActivity", "json parsed, type: $type")
            inst
        }
    }

}
