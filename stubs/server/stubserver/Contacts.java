// Part of the stand-in for the app's REST server (see StubServer): friend remarks and the changes
// of friend groups (add, rename, delete, move a friend); each change takes a new sync version.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Contacts {
    /**
     * group(1) is the group id; group(2) is non-null only for the ".../members" form.
     */
    private static final Pattern GROUP = Pattern.compile("/friend_groups/(\\d+)(/members)?");

    /**
     * Only the remark route checks sign-in. Paths matched by none of these branches return false
     * so other routers can try them.
     */
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        Matcher m = GROUP.matcher(path);
        if (path.equals("/friend/remark") && method.equals("PUT")) {
            JsonObject user = s.signedIn(ex);
            if (user == null) {
                StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
                return true;
            }
            // Remarks are created on first use and keyed by friend uid, so a second remark for the
            // same uid replaces the first.
            if (!user.has("remarks")) user.add("remarks", new JsonObject());
            user.getAsJsonObject("remarks").addProperty(s.body(ex).get("uid").getAsString(), s.body(ex).get("remark").getAsString());
            StubServer.send(ex, 200, "{\"status\":200}");
        } else if (path.equals("/friend_groups") && method.equals("POST")) {
            String name = name(s, ex);
            if (name == null) return true;
            long id = 0;
            // The new id is one past the largest id, counting deleted groups, so an id is never
            // reused; with no groups the first id is 1.
            for (JsonElement g : groups(s)) id = Math.max(id, g.getAsJsonObject().get("friend_group_id").getAsLong());
            JsonObject group = new JsonObject();
            group.addProperty("friend_group_id", id + 1);
            group.addProperty("group_name", name);
            group.addProperty("is_default", 0);
            group.addProperty("is_deleted", 0);
            group.add("friend_uids", new JsonArray());
            groups(s).add(group);
            s.changed(group);
            JsonObject reply = new JsonObject();
            // A caller who is not signed in gets an empty uid.
            reply.addProperty("uid", s.signedIn(ex) == null ? "" : s.signedIn(ex).get("uid").getAsString());
            reply.addProperty("name", name);
            reply.addProperty("id", id + 1);
            reply.addProperty("createdAt", "");
            reply.addProperty("updatedAt", "");
            StubServer.send(ex, 200, reply.toString());
        } else if (m.matches()) {
            // An unknown id or a deleted group gives 404 for every method.
            JsonObject group = live(s, m.group(1));
            if (group == null) {
                StubServer.send(ex, 404, "{\"msg\":\"分组不存在\"}");
            } else if (m.group(2) != null && method.equals("POST")) {
                List<JsonObject> changed = new ArrayList<>();
                String uid = s.body(ex).get("uid").getAsString();
                String userName = "";
                for (JsonElement g : groups(s)) {
                    for (JsonElement f : g.getAsJsonObject().getAsJsonArray("friend_uids")) {
                        JsonObject friend = f.getAsJsonObject();
                        if (!friend.get("uid").getAsString().equals(uid) || friend.get("is_deleted").getAsInt() != 0) continue;
                        userName = friend.get("user_name").getAsString();
                        // Reference comparison works because live() returns the very object held
                        // in the array. An entry already in the target group is left here and
                        // revived by add below.
                        if (g != group) {
                            friend.addProperty("is_deleted", 1);
                            changed.add(g.getAsJsonObject());
                            changed.add(friend);
                        }
                    }
                }
                changed.add(group);
                changed.add(add(group, uid, userName));
                s.changed(changed.toArray(new JsonObject[0]));
                StubServer.send(ex, 200, "{\"status\":200}");
            } else if (method.equals("PUT")) {
                String name = name(s, ex);
                if (name == null) return true;
                group.addProperty("group_name", name);
                s.changed(group);
                StubServer.send(ex, 200, "{\"status\":200}");
            } else if (method.equals("DELETE") && group.get("is_default").getAsInt() == 0) {
                // Its friends go to the default group.
                List<JsonObject> changed = new ArrayList<>();
                // The last group flagged default receives the friends; a default group has to
                // exist whenever the deleted group still has live friends.
                JsonObject fallback = null;
                for (JsonElement g : groups(s)) {
                    if (g.getAsJsonObject().get("is_default").getAsInt() == 1) fallback = g.getAsJsonObject();
                }
                for (JsonElement f : group.getAsJsonArray("friend_uids")) {
                    JsonObject friend = f.getAsJsonObject();
                    if (friend.get("is_deleted").getAsInt() != 0) continue;
                    friend.addProperty("is_deleted", 1);
                    changed.add(friend);
                    changed.add(add(fallback, friend.get("uid").getAsString(), friend.get("user_name").getAsString()));
                }
                // The group stays in the array, only flagged, so its id still counts when the next
                // id is chosen.
                group.addProperty("is_deleted", 1);
                changed.add(group);
                changed.add(fallback);
                s.changed(changed.toArray(new JsonObject[0]));
                StubServer.send(ex, 200, "{\"status\":200}");
            } else {
                StubServer.send(ex, 400, "{\"msg\":\"默认分组不能删除\"}");
            }
        } else {
            return false;
        }
        return true;
    }

    private static JsonArray groups(StubServer s) {
        return s.data.getAsJsonArray("friend_groups");
    }

    /** The friend group with this id that is not deleted, or null. */
    private static JsonObject live(StubServer s, String id) {
        for (JsonElement g : groups(s)) {
            JsonObject group = g.getAsJsonObject();
            // Ids are compared as strings, so a path id with leading zeros, such as "007", does
            // not find group 7.
            if (group.get("friend_group_id").getAsString().equals(id) && group.get("is_deleted").getAsInt() == 0) return group;
        }
        return null;
    }

    /** The group name of the request, or null after refusing an empty one. */
    private static String name(StubServer s, HttpExchange ex) throws IOException {
        // A missing name counts as empty, and the name is trimmed, so a name of only spaces is
        // refused too.
        String name = s.body(ex).has("name") ? s.body(ex).get("name").getAsString().trim() : "";
        if (name.isEmpty()) StubServer.send(ex, 400, "{\"msg\":\"分组名不能为空\"}");
        return name.isEmpty() ? null : name;
    }

    /** The friend's entry in the group, added or made live again. */
    private static JsonObject add(JsonObject group, String uid, String userName) {
        // Matches by uid whether the entry is deleted or not; a revived entry keeps its old
        // user_name.
        for (JsonElement f : group.getAsJsonArray("friend_uids")) {
            if (f.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                f.getAsJsonObject().addProperty("is_deleted", 0);
                return f.getAsJsonObject();
            }
        }
        JsonObject friend = new JsonObject();
        friend.addProperty("uid", uid);
        friend.addProperty("user_name", userName);
        friend.addProperty("is_deleted", 0);
        group.getAsJsonArray("friend_uids").add(friend);
        return friend;
    }
}
