package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content with a file: where it is on the server and on this device.
 */
public class WKMediaMessageContent extends WKMessageContent {
    public String url;
    public String localPath;

    @Override
    public JSONObject encodeMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("localPath", localPath);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject json) {
        url = json.optString("url");
        localPath = json.optString("localPath");
        return this;
    }
}
