// Part of the stand-in for the app's REST server (see StubServer): the global search over the
// signed-in user's friends, groups and messages (data file keys friend_groups, group_list, messages).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class Search {
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        if (!path.equals("/search/global")) return false;
        JsonObject user = s.signedIn(ex);
        if (user == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
            return true;
        }
        JsonObject req = s.body(ex);
        String keyword = req.get("keyword").getAsString();
        JsonObject remarks = user.has("remarks") ? user.getAsJsonObject("remarks") : new JsonObject();
        // Every channel the user has, by id: friends (once each, under any live friend group) and groups.
        JsonObject channels = new JsonObject();
        JsonArray friends = new JsonArray();
        for (JsonElement g : s.data.getAsJsonArray("friend_groups")) {
            if (g.getAsJsonObject().get("is_deleted").getAsInt() != 0) continue;
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("friend_uids")) {
                JsonObject friend = f.getAsJsonObject();
                String uid = friend.get("uid").getAsString();
                if (friend.get("is_deleted").getAsInt() != 0 || channels.has(uid)) continue;
                String remark = remarks.has(uid) ? remarks.get(uid).getAsString() : "";
                channels.add(uid, channel(uid, 1, friend.get("user_name").getAsString(), remark));
                if (matches(channels.getAsJsonObject(uid), keyword)) friends.add(channels.get(uid));
            }
        }
        JsonArray groups = new JsonArray();
        for (String list : new String[]{"managed_groups", "joined_groups", "saved_groups"}) {
            for (JsonElement g : s.data.getAsJsonObject("group_list").getAsJsonArray(list)) {
                JsonObject group = g.getAsJsonObject();
                String no = group.get("group_no").getAsString();
                if (channels.has(no)) continue;
                channels.add(no, channel(no, 2, group.get("name").getAsString(), group.get("remark").getAsString()));
                if (matches(channels.getAsJsonObject(no), keyword)) groups.add(channels.get(no));
            }
        }
        // The messages of the given content types (none given: all) whose content holds the keyword,
        // newest first, a page at a time; the server's page size caps the one asked for.
        List<JsonObject> hits = new ArrayList<>();
        JsonArray types = req.getAsJsonArray("content_type");
        for (JsonElement m : s.data.getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject().deepCopy();
            JsonObject payload = message.getAsJsonObject("payload");
            if (types.size() > 0 && !types.contains(payload.get("type"))) continue;
            if (!payload.get("content").getAsString().contains(keyword)) continue;
            message.add("channel", channels.get(message.remove("channel_id").getAsString()));
            message.remove("channel_type");
            if (message.get("channel") != null) hits.add(message);
        }
        hits.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
        int size = Math.min(req.get("limit").getAsInt(), s.data.get("search_page_size").getAsInt());
        int from = (req.get("page").getAsInt() - 1) * size;
        JsonArray messages = new JsonArray();
        hits.stream().skip(from).limit(size).forEach(messages::add);
        JsonObject reply = new JsonObject();
        boolean onlyMessage = req.get("only_message").getAsInt() == 1 || req.get("page").getAsInt() > 1;
        reply.add("friends", onlyMessage ? new JsonArray() : friends);
        reply.add("groups", onlyMessage ? new JsonArray() : groups);
        reply.add("messages", messages);
        StubServer.send(ex, 200, reply.toString());
        return true;
    }

    private static JsonObject channel(String id, int type, String name, String remark) {
        JsonObject channel = new JsonObject();
        channel.addProperty("channel_id", id);
        channel.addProperty("channel_type", type);
        channel.addProperty("channel_name", name);
        channel.addProperty("channel_remark", remark);
        return channel;
    }

    private static boolean matches(JsonObject channel, String keyword) {
        return channel.get("channel_name").getAsString().contains(keyword)
                || channel.get("channel_remark").getAsString().contains(keyword);
    }
}
