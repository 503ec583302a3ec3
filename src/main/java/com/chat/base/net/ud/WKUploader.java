package com.chat.base.net.ud;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;
import com.chat.base.utils.WKLogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Uploads a file's bytes to the file server: first an upload address for the bytes' SHA-256 hash,
 * then the bytes themselves to that address. Answers come on the main thread.
 */
public class WKUploader {
    private WKUploader() {
    }

    private static class UploaderBinder {
        final static WKUploader uploader = new WKUploader();
    }

    public static WKUploader getInstance() {
        return UploaderBinder.uploader;
    }

    public interface IGetUploadFileUrl {
        /**
         * uploadUrl: where to upload the bytes, empty when the server has them already; filePath:
         * the file's URL. Both are empty when the address could not be had.
         */
        void onResult(String uploadUrl, String filePath);
    }

    public interface IUploadBack {
        void onSuccess(String url);

        void onError(int code, String msg);
    }

    private WKUploadService service() {
        return RetrofitUtils.getInstance().create(WKUploadService.class);
    }

    /**
     * The upload address of a file with the given hash (hex SHA-256), size in bytes and extension.
     */
    public void getUploadFileUrlNew(String hash, long size, String ext, IGetUploadFileUrl back) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("filehash", hash);
        jsonObject.put("size", size);
        jsonObject.put("ext", ext);
        RetrofitUtils.request(service().getUploadFileUrl(jsonObject), new IRequestResultListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String uploadUrl = result.getString("upload_url");
                String path = result.getString("path");
                back.onResult(uploadUrl == null ? "" : uploadUrl, path == null ? "" : path);
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKUploader", "upload address of " + hash + ": " + msg);
                back.onResult("", "");
            }
        });
    }

    /**
     * Uploads the bytes to uploadUrl; the server checks them against hash. serverPath is the file's
     * path from getUploadFileUrlNew (named in the log on failure); url is what onSuccess hands back.
     */
    public void uploadNew(String hash, byte[] data, String uploadUrl, String serverPath, String url, IUploadBack back) {
        RequestBody body = RequestBody.create(data, MediaType.parse("application/octet-stream"));
        RetrofitUtils.request(service().upload(uploadUrl, hash, body), new IRequestResultListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                result.close();
                back.onSuccess(url);
            }

            @Override
            public void onFail(int code, String msg) {
                WKLogUtils.e("WKUploader", "upload of " + serverPath + ": " + msg);
                back.onError(code, msg);
            }
        });
    }
}
