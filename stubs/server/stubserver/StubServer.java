// Stand-in for the app's REST server and its invite-domain service, which can't be had: a small HTTP
// server on this machine with in-memory state seeded from stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves the app's REST paths from one in-memory JSON object, read at start from the file named by
 * the stub.data property, on the JDK's HttpServer bound to 127.0.0.1. Each request takes this
 * instance's lock, clears the cached body and goes to route, which checks fixed paths and then
 * asks the helper classes' route methods in turn; the first to return true has sent the reply, and
 * anything unmatched gets 404. A RuntimeException becomes a 500 whose msg is the exception's text.
 * The body is parsed once per request and cached, so several reads of it see the same object. Sync
 * replies give deep copies of entries whose version is above the asked one, oldest first; changed
 * raises the shared sync_version counter and stamps that value on the entries.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 18090;

    /** The server's state: the data file as read, changed by the requests it serves. */
    public final JsonObject data;
    private final HttpServer server;
    final String self;

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.self = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with a fresh state from the data file. */
    public static StubServer start(int port) throws IOException {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new StubServer(port, JsonParser.parseString(json).getAsJsonObject());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            synchronized (this) {
                lastBody = null;
                route(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"msg\":\"" + e + "\"}");
        }
    }

    private void route(HttpExchange ex, String path) throws IOException {
        if (path.equals("/standby/invite")) {
            send(ex, 200, standbyInvite());
        } else if (path.endsWith("/check")) {
            // A host is up unless the data lists it as down.
            boolean down = path.startsWith("/down/");
            send(ex, down ? 503 : 200, down ? "{\"msg\":\"down\"}" : "{}");
        } else if (path.equals("/common/appconfig")) {
            send(ex, 200, data.get("app_config").toString());
        } else if (path.equals("/find/config")) {
            send(ex, 200, data.get("find_config").toString());
        } else if (path.equals("/status/usage")) {
            send(ex, 200, data.get("usage").toString());
        } else if (path.equals("/user/login") && ex.getRequestMethod().equals("POST")) {
            login(ex, body(ex));
        } else if (path.equals("/user/current") && ex.getRequestMethod().equals("PUT")) {
            JsonObject user = signedIn(ex);
            if (user == null) {
                send(ex, 401, "{\"msg\":\"请先登录\"}");
                return;
            }
            String name = body(ex).has("name") ? body(ex).get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                send(ex, 400, "{\"msg\":\"名字不能为空\"}");
                return;
            }
            user.addProperty("name", name);
            send(ex, 200, "{\"status\":200}");
        } else if (path.equals("/friend_groups/sync_friend_groups")) {
            send(ex, 200, syncFriendGroups(ex.getRequestURI().getQuery()));
        } else if (path.equals("/conversation/pinned/sync")) {
            JsonObject body = body(ex);
            long version = body.has("version") ? body.get("version").getAsLong() : 0;
            send(ex, 200, newer(data.getAsJsonArray("pinned_conversations"), version, Integer.MAX_VALUE).toString());
        } else if (Contacts.route(this, ex, path)) {
            return;
        } else if (path.equals("/group/list")) {
            send(ex, 200, data.get("group_list").toString());
        } else if (Push.route(this, ex, path) || FileServer.route(this, ex, path)) {
            // the device tokens, and the user's file servers
        } else if (RedPacket.route(this, ex, path)) {
        } else if (Wallet.route(this, ex, path)) {
            // balances, payment codes and withdrawals
        } else if (Captcha.route(this, ex, path)) {
            // the captcha's puzzles
        } else if (Groups.route(this, ex, path)) {
        } else if (Me.route(this, ex, path)) {
            // the "me" tab: files, feedback, blacklist, audits, destroying the account
        } else if (Invites.route(this, ex, path)) {
            // served there
        } else if (Search.route(this, ex, path)) {
            // the global search
        } else if (path.startsWith("/web/") && data.getAsJsonObject("pages").has(path.substring(5))) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(ex, 200, data.getAsJsonObject("pages").get(path.substring(5)).getAsString());
        } else {
            send(ex, 404, "{\"msg\":\"not found\"}");
        }
    }

    private JsonObject lastBody;

    JsonObject body(HttpExchange ex) throws IOException {
        if (lastBody == null) {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastBody = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
        return lastBody;
    }

    /** A right password signs the user in with a new token; the reply carries the user and the IM key. */
    private void login(HttpExchange ex, JsonObject req) throws IOException {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(req.has("username") ? req.get("username").getAsString() : "")) {
                if (!user.get("password").getAsString().equals(req.has("password") ? req.get("password").getAsString() : "")) break;
                String token = java.util.UUID.randomUUID().toString();
                user.addProperty("token", token);
                JsonObject reply = new JsonObject();
                reply.add("uid", user.get("uid"));
                reply.add("name", user.get("name"));
                reply.add("phone", user.get("username"));
                reply.addProperty("token", token);
                reply.add("rsa_public_key", data.get("rsa_public_key"));
                send(ex, 200, reply.toString());
                return;
            }
        }
        send(ex, 400, "{\"msg\":\"账号或密码错误\"}");
    }

    /** The user whose token the request carries, or null. */
    JsonObject signedIn(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (token != null && user.has("token") && user.get("token").getAsString().equals(token)) return user;
        }
        return null;
    }

    /** Marks entries (friend groups, their friends, pinned conversations) as changed: they take the next version. */
    public synchronized void changed(JsonObject... entries) {
        long version = data.get("sync_version").getAsLong() + 1;
        data.addProperty("sync_version", version);
        for (JsonObject e : entries) e.addProperty("version", version);
    }

    /** The friend groups changed after the asked version, oldest change first, each with its friends changed after it. */
    private String syncFriendGroups(String query) {
        long version = 0;
        int limit = Integer.MAX_VALUE;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("version")) version = Long.parseLong(kv[1]);
            if (kv[0].equals("limit")) limit = Integer.parseInt(kv[1]);
        }
        com.google.gson.JsonArray groups = newer(data.getAsJsonArray("friend_groups"), version, limit);
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            group.add("friend_uids", newer(group.getAsJsonArray("friend_uids"), version, Integer.MAX_VALUE));
        }
        JsonObject reply = new JsonObject();
        reply.add("friend_groups", groups);
        return reply.toString();
    }

    /** Copies of the entries whose version is above the given one, by version, at most limit. */
    private static com.google.gson.JsonArray newer(com.google.gson.JsonArray entries, long version, int limit) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : entries) {
            if (e.getAsJsonObject().get("version").getAsLong() > version) list.add(e.getAsJsonObject().deepCopy());
        }
        list.sort(java.util.Comparator.comparingLong(o -> o.get("version").getAsLong()));
        com.google.gson.JsonArray reply = new com.google.gson.JsonArray();
        list.stream().limit(limit).forEach(reply::add);
        return reply;
    }

    /**
     * Each domain's hosts are paths on this server ("" is its root, "down/" a host that fails its check),
     * or whole addresses.
     */
    private String standbyInvite() {
        JsonObject reply = new JsonObject();
        reply.add("default_domain", data.get("default_domain"));
        com.google.gson.JsonArray domains = new com.google.gson.JsonArray();
        for (JsonElement e : data.getAsJsonArray("domains")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
            for (JsonElement host : d.getAsJsonArray("hosts")) {
                urls.add(host.getAsString().startsWith("http") ? host.getAsString() : self + host.getAsString());
            }
            d.remove("hosts");
            d.add("urls", urls);
            domains.add(d);
        }
        reply.add("domains", domains);
        return new Gson().toJson(reply);
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        FileServer.startAll(start(port));
        System.out.println("stub server on 127.0.0.1:" + port);
    }
}
