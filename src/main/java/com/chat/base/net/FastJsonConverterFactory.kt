/*
 * Decides how Retrofit converts bodies: replies are decoded with fastjson into the declared type,
 * except plain String replies. Every request body is encoded as JSON.
 */
package com.chat.base.net

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit's bodies in and out through fastjson. A String reply is handed over as it came.
 */
class FastJsonConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The body is read whole as text, then closed by use {}.
        if (type == String::class.java) return Converter<ResponseBody, String> { it.use { body -> body.string() } }
        return FastJsonResponseBodyConverter<Any>(type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = FastJsonRequestBodyConverter<Any>()
}
