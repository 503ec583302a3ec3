// Stand-in for the app's REST server, part of StubServer: the "me" tab's routes. Files uploaded by
// hash and served back, feedback, the blacklist (and taking a user off it), audits and destroying
// an account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

class Me {
    /** Answers the request if it is one of these routes. */
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        // Created on first use and stored in the state, so uploads added here are visible to later
        // requests.
        JsonObject files = object(s.data, "files");
        // Served without sign-in and for any method. The file name is whatever follows "/files/"
        // (7 characters).
        if (path.startsWith("/files/")) {
            JsonElement file = files.get(path.substring(7));
            if (file == null) {
                StubServer.send(ex, 404, "{\"msg\":\"not found\"}");
            } else {
                byte[] bytes = Base64.getDecoder().decode(file.getAsString());
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
            return true;
        }
        // && binds tighter than ||, so only PUT counts for "/file/upload/..."; "/file/upload/url"
        // itself is known for any method.
        boolean known = path.equals("/file/upload/url") || path.startsWith("/file/upload/") && method.equals("PUT")
                || path.equals("/user/feedback/add") || path.startsWith("/user/blacklists") || path.equals("/user/audits")
                || path.startsWith("/user/destroy");
        if (!known) return false;
        JsonObject user = s.signedIn(ex);
        if (user == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
            return true;
        }
        String uid = user.get("uid").getAsString();
        JsonObject config = s.data.getAsJsonObject("app_config");
        if (path.equals("/file/upload/url")) {
            // a file is named by its hash: one the server has needs no upload
            JsonObject body = s.body(ex);
            String name = body.get("filehash").getAsString() + "." + body.get("ext").getAsString();
            JsonObject reply = new JsonObject();
            // An empty upload_url tells the client the file is already stored; path is given
            // either way. A hash "abc" with ext "png" names the file "abc.png".
            reply.addProperty("upload_url", files.has(name) ? "" : s.self + "file/upload/" + name);
            reply.addProperty("path", s.self + "files/" + name);
            StubServer.send(ex, 200, reply.toString());
        } else if (path.startsWith("/file/upload/")) {
            // 13 is the length of "/file/upload/".
            String name = path.substring(13);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String hash = sha256(bytes);
            // The name must start with the body's SHA-256 hex and a dot, and the
            // X-Amz-Content-Sha256 header must hold the same hash. A missing header yields null
            // and fails the check.
            if (!name.startsWith(hash + ".") || !hash.equals(ex.getRequestHeaders().getFirst("X-Amz-Content-Sha256"))) {
                StubServer.send(ex, 400, "{\"msg\":\"hash mismatch\"}");
                return true;
            }
            files.addProperty(name, Base64.getEncoder().encodeToString(bytes));
            StubServer.send(ex, 200, "{}");
        } else if (path.equals("/user/feedback/add")) {
            JsonObject body = s.body(ex);
            String content = body.has("content") ? body.get("content").getAsString().trim() : "";
            if (content.isEmpty()) {
                // Refused with HTTP 200 and the error status in the body, as the destroy route
                // does too.
                StubServer.send(ex, 200, "{\"status\":400,\"msg\":\"反馈内容不能为空\"}");
                return true;
            }
            // The stored body gets the signed-in uid, overwriting any uid the client sent.
            body.addProperty("uid", uid);
            array(s.data, "feedbacks").add(body);
            StubServer.send(ex, 200, "{\"status\":200}");
        } else if (path.equals("/user/blacklists")) {
            JsonElement list = object(s.data, "blacklists").get(uid);
            StubServer.send(ex, 200, list == null ? "[]" : list.toString());
        } else if (path.startsWith("/user/blacklists/") && method.equals("DELETE")) {
            JsonArray list = object(s.data, "blacklists").getAsJsonArray(uid);
            // 17 is the length of "/user/blacklists/".
            String other = path.substring(17);
            // Gson's asList is a view backed by the array, so removeIf edits the stored list and
            // drops every entry with that uid. A missing list or no match gives 400.
            if (list != null && list.asList().removeIf(e -> e.getAsJsonObject().get("uid").getAsString().equals(other))) {
                StubServer.send(ex, 200, "{\"status\":200}");
            } else {
                StubServer.send(ex, 400, "{\"msg\":\"该用户不在黑名单中\"}");
            }
        } else if (path.equals("/user/audits") && method.equals("GET")) {
            String type = query(ex, "type");
            StubServer.send(ex, 200, "{\"pending\":" + (pendingAudit(s, uid, type) != null) + "}");
        } else if (path.equals("/user/audits")) {
            // one pending audit of a type per user
            JsonObject body = s.body(ex);
            String type = body.get("type").getAsString();
            if (pendingAudit(s, uid, type) == null) {
                JsonObject audit = new JsonObject();
                audit.addProperty("uid", uid);
                audit.addProperty("type", type);
                audit.addProperty("status", "pending");
                array(s.data, "audits").add(audit);
            }
            StubServer.send(ex, 200, "{\"status\":200}");
        } else if (path.equals("/user/destroy/sms")) {
            // stands in for the SMS: the code is kept with the user
            user.addProperty("destroy_code", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            StubServer.send(ex, 200, "{\"status\":200}");
        } else if (path.equals("/user/destroy")) {
            String code = s.body(ex).has("code") ? s.body(ex).get("code").getAsString() : "";
            // The audit rule is checked first. The code is compared only when sms_status is 1, and
            // a request without a code compares "".
            if (config.get("unregister_need_audit").getAsInt() == 1) {
                StubServer.send(ex, 200, "{\"status\":400,\"msg\":\"注销需要审核\"}");
            } else if (config.get("sms_status").getAsInt() == 1 && !(user.has("destroy_code") && user.get("destroy_code").getAsString().equals(code))) {
                StubServer.send(ex, 200, "{\"status\":400,\"msg\":\"验证码错误\"}");
            } else {
                // Only the user's entry is removed; remarks, blacklists, audits and feedback left
                // under the uid stay in the state.
                s.data.getAsJsonArray("users").remove(user);
                StubServer.send(ex, 200, "{\"status\":200}");
            }
        } else {
            // Known paths with an unhandled method, such as GET on "/user/blacklists/{uid}",
            // return false after the sign-in check.
            return false;
        }
        return true;
    }

    private static JsonObject pendingAudit(StubServer s, String uid, String type) {
        for (JsonElement e : array(s.data, "audits")) {
            JsonObject audit = e.getAsJsonObject();
            if (audit.get("uid").getAsString().equals(uid) && audit.get("type").getAsString().equals(type)
                    && audit.get("status").getAsString().equals("pending")) return audit;
        }
        return null;
    }

    /**
     * Returns the value of the first pair with this key and an "="; pairs without one are skipped,
     * and a missing key gives "".
     */
    static String query(HttpExchange ex, String key) {
        String query = ex.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key) && kv.length == 2) return kv[1];
        }
        return "";
    }

    /**
     * Creates the entry on first use and stores it, so callers always get the instance held in the
     * state.
     */
    private static JsonObject object(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    private static JsonArray array(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            // %02x prints a byte as two lowercase hex digits, with a negative byte taken as
            // unsigned (-1 gives "ff"), so the result is always 64 characters.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is only wrapped as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
