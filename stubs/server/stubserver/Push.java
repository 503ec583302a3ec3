// Part of the stand-in for the app's REST server: the device tokens under which users get pushes.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

class Push {
    /** A signed-in user's device token (with its bundle id and type) is kept on the user, the last one wins. */
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        if (!path.equals("/user/device_token") || !ex.getRequestMethod().equals("POST")) return false;
        JsonObject user = s.signedIn(ex);
        JsonObject body = s.body(ex);
        if (user == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
        } else if (!body.has("device_token") || body.get("device_token").getAsString().isEmpty()) {
            StubServer.send(ex, 400, "{\"msg\":\"device_token is empty\"}");
        } else {
            user.add("device", body);
            StubServer.send(ex, 200, "{\"status\":200}");
        }
        return true;
    }
}
