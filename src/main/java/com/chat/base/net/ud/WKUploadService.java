package com.chat.base.net.ud;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

interface WKUploadService {
    /** Body {filehash, size, ext}; reply {upload_url, path}, upload_url empty when the server has the file. */
    @POST("file/upload/url")
    Observable<JSONObject> getUploadFileUrl(@Body JSONObject jsonObject);

    @PUT
    Observable<ResponseBody> upload(@Url String url, @Header("X-Amz-Content-Sha256") String hash, @Body RequestBody body);
}
