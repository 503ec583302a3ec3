package com.chat.base.net

import com.alibaba.fastjson.JSON
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

/**
 * Writes a Retrofit @Body (a fastjson JSONObject or any bean) as a JSON request body.
 */
class FastJsonRequestBodyConverter<T> : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        return JSON.toJSONString(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }

}
