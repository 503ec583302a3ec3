package com.lorvevan.wukongim.msgmodel;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video (content type 5): its size, length in seconds, bytes and cover image.
 */
public class WKVideoContent extends WKMediaMessageContent {
    public int width;
    public int height;
    public long second;
    public long size;
    public String cover;
    public String coverLocalPath;

    public WKVideoContent() {
        type = 5;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("localPath", localPath).put("width", width).put("height", height)
                    .put("second", second).put("size", size).put("cover", cover).put("coverLocalPath", coverLocalPath);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject json) {
        url = json.optString("url");
        localPath = json.optString("localPath");
        width = json.optInt("width");
        height = json.optInt("height");
        second = json.optLong("second");
        size = json.optLong("size");
        cover = json.optString("cover");
        coverLocalPath = json.optString("coverLocalPath");
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodeMsg().toString());
    }

    public static final Creator<WKVideoContent> CREATOR = new Creator<WKVideoContent>() {
        @Override
        public WKVideoContent createFromParcel(Parcel in) {
            try {
                return (WKVideoContent) new WKVideoContent().decodeMsg(new JSONObject(in.readString()));
            } catch (JSONException e) {
                return new WKVideoContent();
            }
        }

        @Override
        public WKVideoContent[] newArray(int size) {
            return new WKVideoContent[size];
        }
    };
}
