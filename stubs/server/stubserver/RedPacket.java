// Part of the stand-in for the app's REST server: red packets. Each keeps its total amount and
// count, its content, its expiry and who got what; a grab takes a random share (at most twice the
// average of what is left, the last share takes the rest), once per user, and credits the grabber.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Random;

class RedPacket {
    private static final Random random = new Random();

    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length < 3 || !parts[1].equals("red_packet")) return false;
        JsonObject user = s.signedIn(ex);
        if (user == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
            return true;
        }
        boolean receive = parts[2].equals("receive");
        JsonObject packet = find(s, receive ? s.body(ex).get("packet_id").getAsLong() : Long.parseLong(parts[2]));
        if (packet == null) {
            StubServer.send(ex, 404, "{\"msg\":\"红包不存在\"}");
        } else if (receive) {
            grab(ex, packet, user);
        } else if (parts.length == 4 && parts[3].equals("info")) {
            JsonObject reply = new JsonObject();
            reply.add("data", info(packet, user.get("uid").getAsString()));
            StubServer.send(ex, 200, reply.toString());
        } else if (parts.length == 4 && parts[3].equals("receive_list")) {
            StubServer.send(ex, 200, page(packet, ex.getRequestURI().getQuery()));
        } else {
            return false;
        }
        return true;
    }

    private static JsonObject find(StubServer s, long id) {
        for (JsonElement e : s.data.getAsJsonArray("red_packets")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static void grab(HttpExchange ex, JsonObject packet, JsonObject user) throws IOException {
        String uid = user.get("uid").getAsString();
        JsonObject info = info(packet, uid);
        int count = info.get("remaining_count").getAsInt();
        String refused = !info.get("received_amount").isJsonNull() ? "你已领过这个红包"
                : info.get("is_expired").getAsBoolean() ? "红包已过期" : count <= 0 ? "红包已被领完" : null;
        if (refused != null) {
            StubServer.send(ex, 400, "{\"msg\":\"" + refused + "\"}");
            return;
        }
        long left = cents(info.get("remaining_amount").getAsString());
        // each share left after this one keeps at least a cent
        long amount = count == 1 ? left : Math.min(1 + random.nextInt((int) Math.max(1, 2 * left / count - 1)), left - (count - 1));
        JsonObject receiver = new JsonObject();
        receiver.addProperty("uid", uid);
        receiver.addProperty("name", user.get("name").getAsString());
        receiver.addProperty("amount", yuan(amount));
        receiver.addProperty("at", System.currentTimeMillis() / 1000);
        packet.getAsJsonArray("receivers").add(receiver);
        long balance = user.has("balance") ? cents(user.get("balance").getAsString()) : 0;
        user.addProperty("balance", yuan(balance + amount));
        StubServer.send(ex, 200, "{\"amount\":\"" + yuan(amount) + "\"}");
    }

    /** The packet as the user sees it: what is left, and what the user got (null if nothing). */
    private static JsonObject info(JsonObject packet, String uid) {
        long left = cents(packet.get("total_amount").getAsString());
        String received = null;
        for (JsonElement e : packet.getAsJsonArray("receivers")) {
            JsonObject r = e.getAsJsonObject();
            left -= cents(r.get("amount").getAsString());
            if (r.get("uid").getAsString().equals(uid)) received = r.get("amount").getAsString();
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "sender_uid", "group_no", "total_amount", "total_count", "content", "created_at"}) {
            info.add(key, packet.get(key));
        }
        info.addProperty("remaining_amount", yuan(left));
        info.addProperty("remaining_count", packet.get("total_count").getAsInt() - packet.getAsJsonArray("receivers").size());
        info.addProperty("received_amount", received);
        info.addProperty("is_expired", packet.get("expires_at").getAsLong() < System.currentTimeMillis() / 1000);
        info.add("updated_at", packet.get("created_at"));
        return info;
    }

    /** One page (page_index from 1, page_size entries) of the receivers, in the order they grabbed. */
    private static String page(JsonObject packet, String query) {
        int index = 1, size = 10;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("page_index")) index = Integer.parseInt(kv[1]);
            if (kv[0].equals("page_size")) size = Integer.parseInt(kv[1]);
        }
        com.google.gson.JsonArray receivers = packet.getAsJsonArray("receivers"), list = new com.google.gson.JsonArray();
        long id = packet.get("id").getAsLong();
        for (int i = (index - 1) * size; i >= 0 && i < Math.min(receivers.size(), index * size); i++) {
            JsonObject r = receivers.get(i).getAsJsonObject(), entry = new JsonObject();
            entry.addProperty("id", id * 1000 + i + 1);
            entry.add("created_at", r.get("at"));
            entry.add("updated_at", r.get("at"));
            entry.addProperty("packet_id", id);
            entry.add("receiver_uid", r.get("uid"));
            entry.add("receiver_name", r.get("name"));
            entry.addProperty("receiver_avatar", "");
            entry.add("amount", r.get("amount"));
            list.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply.toString();
    }

    private static long cents(String yuan) {
        return new java.math.BigDecimal(yuan).movePointRight(2).longValueExact();
    }

    private static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
