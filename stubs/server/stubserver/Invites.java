// Part of the stub server (see StubServer.java): group invitations, which the group's managers
// accept or refuse; a user lists, counts and answers only those of the groups they are a member
// of. An accepted invitee becomes a member of the group. The contacts tab's red dot counts those
// still waiting.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

class Invites {
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("/group/invite") && !path.equals("/bff/reddot/contact")) return false;
        JsonObject user = s.signedIn(ex);
        if (user == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
        } else if (path.equals("/bff/reddot/contact")) {
            StubServer.send(ex, 200, "{\"group_reddot_count\":" + waiting(mine(s, user.get("uid"))) + ",\"new_friend_reddot_count\":0}");
        } else if (path.equals("/group/invites/list")) {
            list(ex, mine(s, user.get("uid")));
        } else if (path.equals("/group/invite/sure_single") || path.equals("/group/invite/refuse")) {
            answer(s, ex, mine(s, user.get("uid")), path.endsWith("sure_single") ? 1 : 2);
        } else {
            StubServer.send(ex, 404, "{\"msg\":\"not found\"}");
        }
        return true;
    }

    /** A page (page_index from 1, page_size long) of the invitations, with the count still waiting. */
    private static void list(HttpExchange ex, JsonArray all) throws IOException {
        int size = 20, index = 1;
        String query = ex.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("page_size")) size = Integer.parseInt(kv[1]);
            if (kv[0].equals("page_index")) index = Integer.parseInt(kv[1]);
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(index * size, all.size()); i++) page.add(all.get(i));
        JsonObject reply = new JsonObject();
        reply.add("list", page);
        reply.addProperty("total", all.size());
        reply.addProperty("wait_count", waiting(all));
        StubServer.send(ex, 200, reply.toString());
    }

    /** The invitations of the groups the user is a member of. */
    private static JsonArray mine(StubServer s, JsonElement uid) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("group_invites")) {
            JsonObject group = s.data.getAsJsonObject("groups").getAsJsonObject(e.getAsJsonObject().get("group_no").getAsString());
            boolean member = false;
            for (JsonElement m : group.getAsJsonArray("members")) member |= m.getAsJsonObject().get("uid").equals(uid);
            if (member) mine.add(e);
        }
        return mine;
    }

    /** Those still waiting for an answer. */
    private static int waiting(JsonArray invites) {
        int count = 0;
        for (JsonElement e : invites) if (e.getAsJsonObject().get("status").getAsInt() == 0) count++;
        return count;
    }

    /**
     * Gives a waiting invitation of the user's groups its answer (1 accepted, 2 refused); accepting
     * adds the invitee to the group.
     */
    private static void answer(StubServer s, HttpExchange ex, JsonArray mine, int status) throws IOException {
        JsonObject body = s.body(ex);
        String no = body.has("invite_no") ? body.get("invite_no").getAsString() : "";
        for (JsonElement e : mine) {
            JsonObject invite = e.getAsJsonObject();
            if (!invite.get("invite_no").getAsString().equals(no)) continue;
            if (invite.get("status").getAsInt() != 0) {
                StubServer.send(ex, 400, "{\"msg\":\"邀请已处理\"}");
                return;
            }
            invite.addProperty("status", status);
            if (status == 1) {
                JsonObject member = new JsonObject();
                member.add("uid", invite.get("invited_uid"));
                member.add("name", invite.get("invited_name"));
                member.addProperty("status", 1);
                s.data.getAsJsonObject("groups").getAsJsonObject(invite.get("group_no").getAsString())
                        .getAsJsonArray("members").add(member);
            }
            StubServer.send(ex, 200, "{\"status\":200}");
            return;
        }
        StubServer.send(ex, 404, "{\"msg\":\"邀请不存在\"}");
    }
}
