/*
 * Video content: adds dimensions, duration, byte size and a cover image to the url and localPath
 * JSON of the media superclass, each under a key named like its field.
 */
package com.lorvevan.wukongim.msgmodel;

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
        // The superclass builds the object first, so url and localPath sit beside the video keys
        // in one JSON object.
        JSONObject json = super.encodeMsg();
        try {
            json.put("width", width).put("height", height).put("second", second).put("size", size)
                    .put("cover", cover).put("coverLocalPath", coverLocalPath);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject json) {
        super.decodeMsg(json);
        width = json.optInt("width");
        height = json.optInt("height");
        // Missing numeric keys read as 0 and missing string keys as the empty string, not null,
        // through the opt methods.
        second = json.optLong("second");
        size = json.optLong("size");
        cover = json.optString("cover");
        coverLocalPath = json.optString("coverLocalPath");
        return this;
    }
}
