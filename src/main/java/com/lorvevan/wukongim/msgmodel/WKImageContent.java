package com.lorvevan.wukongim.msgmodel;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image (content type 2).
 */
public class WKImageContent extends WKMediaMessageContent {
    public int width;
    public int height;

    public WKImageContent() {
        type = 2;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("localPath", localPath).put("width", width).put("height", height);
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
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodeMsg().toString());
    }

    public static final Creator<WKImageContent> CREATOR = new Creator<WKImageContent>() {
        @Override
        public WKImageContent createFromParcel(Parcel in) {
            try {
                return (WKImageContent) new WKImageContent().decodeMsg(new JSONObject(in.readString()));
            } catch (JSONException e) {
                return new WKImageContent();
            }
        }

        @Override
        public WKImageContent[] newArray(int size) {
            return new WKImageContent[size];
        }
    };
}
