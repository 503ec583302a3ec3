/*
 * Turns feedback text and an optional local image into one server request. When there is an image,
 * it is decoded, re-encoded as WEBP and hashed, and the hash and size are used to ask the uploader
 * for a target. Depending on the reply, the bytes are uploaded first or skipped because the file
 * is already stored, and then sendFeedbackRequest posts the content with the stored file's path.
 * Every outcome reaches the caller's listener as a code and a message, with 500 used for local
 * failures.
 */
package com.chat.uikit.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.chat.base.base.WKBaseModel;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConstants;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.net.ud.WKUploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 反馈功能模型类
 */
public class FeedbackModel extends WKBaseModel {

    /**
     * One eager shared instance, created when the class loads.
     */
    private static final FeedbackModel instance = new FeedbackModel();
    
    public static FeedbackModel getInstance() {
        return instance;
    }
    
    /**
     * 发送反馈
     * @param content 反馈内容
     * @param imagePath 图片路径
     * @param listener 回调监听
     */
    public void sendFeedback(String content, String imagePath, ICommonListener listener) {
        // 如果有图片，需要先上传图片
        if (imagePath != null && !imagePath.isEmpty()) {
            byte[] uploadData;
            long fileSize;
            String fileHash;
            try {
                File imageFile = new File(imagePath);

                // decodeFile gives null for an unreadable file, so compress then throws, and the
                // catch below reports that as 500.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                
                bitmap.compress(Bitmap.CompressFormat.WEBP, WKConstants.WEBP_QUALITY, stream);
                uploadData = stream.toByteArray();
                fileSize = uploadData.length;
                // The hash is taken over the re-encoded WEBP bytes, not the original file, so it
                // matches the data actually uploaded.
                fileHash = calculateSHA256Normal(uploadData);
            } catch (Exception e) {
                Log.d("syncFeedback debug", "图片处理异常: " + e.getMessage());
                if (listener != null) {
                    listener.onResult(500, "图片处理异常");
                }
                return;
            }
                
            WKUploader.getInstance().getUploadFileUrlNew(fileHash,fileSize,"webp",  (path, filePath) -> {

                // Both empty means no usable target, and the request stops with 500.
                if (TextUtils.isEmpty(path)&&TextUtils.isEmpty(filePath)) {
                    if(listener!=null){
                        listener.onResult(500,"获取上传地址失败");
                    }
                    return;
                }

                // A non-empty path means the bytes must be uploaded there. An empty path with a
                // filePath means the server already holds a file with this hash and size.
                if (!TextUtils.isEmpty(path)) {
                    // 需要上传文件的情况
                    WKUploader.getInstance().uploadNew(fileHash, uploadData, path, filePath, filePath, new WKUploader.IUploadBack() {
                        @Override
                        public void onSuccess(String path) {
                                // The feedback uses filePath from the URL reply, not the path
                                // argument of this callback.
                                sendFeedbackRequest(content, filePath, listener);
                        }
                        @Override
                        public void onError(int code, String msg) {
                            if (listener != null) {
                                // Upload errors pass through with the uploader's own code, not
                                // 500.
                                listener.onResult(code, msg);
                            }
                        }
                    });
                } else {
                    // 文件已存在的情况，直接使用返回的URL
                    sendFeedbackRequest(content, filePath, listener);
                }
            });
        } else {
            // 无图片的情况
            sendFeedbackRequest(content, "", listener);
        }
    }
    
    /**
     * 发送反馈请求
     * @param content 反馈内容
     * @param imageUrl 图片URL
     * @param listener 回调监听
     */
    private void sendFeedbackRequest(String content, String imageUrl, ICommonListener listener) {
        try {
            // 构建请求参数
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            // With no image this is "", so the key is always present.
            params.put("image_url", imageUrl);
            params.put("platform", "Android");

            // 拼接完整的URL
            String url = WKApiConfig.baseUrl + "user/feedback/add";
            request(createService(FeedbackService.class).addFeedback(url, params), 
                new IRequestResultListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse data) {
                    try {
                        if (listener != null) {
                            String msg;
                            // Only status 200 gets the fixed thank-you text. Any other status
                            // forwards the server's message along with its status.
                            if (data.status == 200) {
                               msg = "反馈已提交，谢谢您的意见！";
                            } else {
                                msg = data.msg;
                            }
                            listener.onResult(data.status, msg);
                        }
                    } catch (Exception e) {
                        // Covers failures while reading the response, for example a null data, so
                        // the listener still gets a result.
                        if (listener != null) {
                            listener.onResult(500, "网络异常");
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (listener != null) {
                        listener.onResult(code, msg);
                    }
                }
            });
            
        } catch (Exception e) {
            // 不让程序崩溃，把失败交给调用方
            if (listener != null) {
                listener.onResult(500, "网络异常");
            }
        }
    }
    public static String calculateSHA256Normal(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hashBytes = digest.digest(data);

        StringBuilder hexString = new StringBuilder();
        for (byte b : hashBytes) {
            // Masking with 0xff turns the signed byte into 0–255, for example -1 becomes 255 and
            // then "ff". A byte of 10 gives "a", which is padded to "0a", so the digest is always
            // 64 lowercase hex characters.
            String hex = Integer.toHexString(0xff & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
