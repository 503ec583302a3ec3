/*
 * Image content: adds pixel width and height, under the keys "width" and "height", to the url and
 * local path that the media superclass encodes.
 */
package com.lorvevan.wukongim.msgmodel;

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
        JSONObject json = super.encodeMsg();
        try {
            json.put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject json) {
        super.decodeMsg(json);
        // A missing key reads as 0 through optInt, so an image stored without a size decodes as 0
        // by 0.
        width = json.optInt("width");
        height = json.optInt("height");
        return this;
    }
}
