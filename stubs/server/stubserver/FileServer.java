// Part of the stand-in for the app's servers: a file server (one of the users' minio_addrs) serving the
// files of stubs/server/data.json ("files": path to base64 content), started and stopped on its own.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class FileServer {
    private final HttpServer server;

    private FileServer(StubServer stub, URI address) throws IOException {
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", ex -> {
            JsonObject files = stub.data.getAsJsonObject("files");
            String path = ex.getRequestURI().getPath().substring(1);
            if (!ex.getRequestMethod().equals("GET") || !files.has(path)) {
                StubServer.send(ex, 404, "{\"msg\":\"not found\"}");
                return;
            }
            byte[] bytes = Base64.getDecoder().decode(files.get(path).getAsString());
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** One file server on each of the stub's minio_addrs. */
    public static List<FileServer> startAll(StubServer stub) throws IOException {
        List<FileServer> servers = new ArrayList<>();
        for (com.google.gson.JsonElement e : stub.data.getAsJsonArray("minio_addrs")) {
            servers.add(new FileServer(stub, URI.create(e.getAsString())));
        }
        return servers;
    }

    public void stop() {
        server.stop(0);
    }

    /** users/{uid}/im: the file servers of the signed-in user. */
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        JsonObject user = s.signedIn(ex);
        if (user == null || !path.equals("/users/" + user.get("uid").getAsString() + "/im")) return false;
        JsonObject reply = new JsonObject();
        reply.add("minio_addrs", s.data.get("minio_addrs"));
        StubServer.send(ex, 200, reply.toString());
        return true;
    }
}
