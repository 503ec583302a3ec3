// Part of the stub server (see StubServer.java): group invitations, which the group's managers
// accept or refuse; an accepted invitee becomes a member of the group. The contacts tab's red dot
// counts those still waiting in the user's groups.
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
            StubServer.send(ex, 200, "{\"group_reddot_count\":" + waiting(s, user.get("uid")) + ",\"new_friend_reddot_count\":0}");
        } else if (path.equals("/group/invites/list")) {
            list(s, ex);
        } else if (path.equals("/group/invite/sure_single") || path.equals("/group/invite/refuse")) {
            answer(s, ex, path.endsWith("sure_single") ? 1 : 2);
        } else {
            StubServer.send(ex, 404, "{\"msg\":\"not found\"}");
        }
        return true;
    }

    /** A page (page_index from 1, page_size long) of all invitations, with the count still waiting. */
    private static void list(StubServer s, HttpExchange ex) throws IOException {
        int size = 20, index = 1;
        String query = ex.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("page_size")) size = Integer.parseInt(kv[1]);
            if (kv[0].equals("page_index")) index = Integer.parseInt(kv[1]);
        }
        JsonArray all = s.data.getAsJsonArray("group_invites");
        JsonArray page = new JsonArray();
        int waiting = 0;
        for (int i = 0; i < all.size(); i++) {
            if (i >= (index - 1) * size && i < index * size) page.add(all.get(i));
            if (all.get(i).getAsJsonObject().get("status").getAsInt() == 0) waiting++;
        }
        JsonObject reply = new JsonObject();
        reply.add("list", page);
        reply.addProperty("total", all.size());
        reply.addProperty("wait_count", waiting);
        StubServer.send(ex, 200, reply.toString());
    }

    /** The invitations still waiting for an answer in the groups the user is a member of. */
    private static int waiting(StubServer s, JsonElement uid) {
        int count = 0;
        for (JsonElement e : s.data.getAsJsonArray("group_invites")) {
            JsonObject invite = e.getAsJsonObject();
            JsonObject group = s.data.getAsJsonObject("groups").getAsJsonObject(invite.get("group_no").getAsString());
            boolean member = false;
            for (JsonElement m : group.getAsJsonArray("members")) member |= m.getAsJsonObject().get("uid").equals(uid);
            if (member && invite.get("status").getAsInt() == 0) count++;
        }
        return count;
    }

    /** Gives a waiting invitation its answer (1 accepted, 2 refused); accepting adds the invitee to the group. */
    private static void answer(StubServer s, HttpExchange ex, int status) throws IOException {
        JsonObject body = s.body(ex);
        String no = body.has("invite_no") ? body.get("invite_no").getAsString() : "";
        for (JsonElement e : s.data.getAsJsonArray("group_invites")) {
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
