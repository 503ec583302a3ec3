/*
 * File content of type 8: adds the file name and byte size to the url and local path the media
 * superclass encodes. Its display text is the name in square brackets, e.g. report.pdf shows as
 * "[report.pdf]", and the base class's getSearchableWord returns that same text.
 */
package wkfile.msg;

import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file (content type 8): its name and size in bytes.
 */
public class FileContent extends WKMediaMessageContent {
    public String name;
    public long size;

    public FileContent() {
        type = 8;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject json = super.encodeMsg();
        try {
            json.put("name", name).put("size", size);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject json) {
        super.decodeMsg(json);
        name = json.optString("name");
        // A missing size decodes as 0 and a missing name as the empty string.
        size = json.optLong("size");
        return this;
    }

    @Override
    public String getDisplayContent() {
        return "[" + name + "]";
    }

    /**
     * The file's name, as a file row shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
