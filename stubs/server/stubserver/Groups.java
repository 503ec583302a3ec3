// Part of the stand-in for the app's REST server: groups' members, blacklists and settings, in the
// state's "groups" (by group number: "setting" and "members", each member's status 2 on the blacklist).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

class Groups {
    /** Serves the path when it is a group's; false when it is not. */
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        boolean groups = parts.length >= 4 && parts[1].equals("groups");
        boolean channel = parts.length == 4 && parts[1].equals("channels") && parts[3].equals("2");
        if (!groups && !channel) return false;
        JsonObject group = s.data.getAsJsonObject("groups").getAsJsonObject(parts[2]);
        if (group == null) {
            StubServer.send(ex, 404, "{\"msg\":\"群不存在\"}");
        } else if (channel || path.endsWith("/members")) {
            StubServer.send(ex, 200, group.get(channel ? "setting" : "members").toString());
        } else if (s.signedIn(ex) == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
        } else if (parts.length == 5 && parts[3].equals("blacklist")) {
            blacklist(s, ex, group, parts[4]);
        } else if (parts.length == 4 && parts[3].equals("setting") && ex.getRequestMethod().equals("PUT")) {
            JsonObject setting = group.getAsJsonObject("setting");
            for (String key : s.body(ex).keySet()) {
                if (!setting.has(key)) {
                    StubServer.send(ex, 400, "{\"msg\":\"未知的设置\"}");
                    return true;
                }
            }
            for (String key : s.body(ex).keySet()) setting.add(key, s.body(ex).get(key));
            StubServer.send(ex, 200, "{\"status\":200}");
        } else {
            StubServer.send(ex, 404, "{\"msg\":\"not found\"}");
        }
        return true;
    }

    /** "add" puts the members with the given uids on the blacklist (status 2), "remove" takes them off (1). */
    private static void blacklist(StubServer s, HttpExchange ex, JsonObject group, String action) throws IOException {
        if (!action.equals("add") && !action.equals("remove")) {
            StubServer.send(ex, 404, "{\"msg\":\"not found\"}");
            return;
        }
        int changed = 0;
        for (JsonElement uid : s.body(ex).getAsJsonArray("uids")) {
            for (JsonElement m : group.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                if (member.get("uid").equals(uid)) {
                    member.addProperty("status", action.equals("add") ? 2 : 1);
                    changed++;
                }
            }
        }
        if (changed == 0) {
            StubServer.send(ex, 400, "{\"msg\":\"不是群成员\"}");
        } else {
            StubServer.send(ex, 200, "{\"status\":200}");
        }
    }
}
