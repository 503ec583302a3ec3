// Part of the stand-in for the app's REST server: the captcha. Each request draws a new puzzle for
// its key from the settings under "captcha" in data.json, and keeps its answer under "puzzles".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GradientPaint;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The stored answer lives in the same settings object the puzzle is drawn from, under "puzzles"
 * keyed by the request's key, so each new request for a key replaces the answer kept for it.
 */
final class Captcha {
    private static final Random RANDOM = new Random();

    /**
     * Returns false for any other path so the caller can try other routes. A missing key or a key
     * pair without "=" leaves the key as "", which is then used like any other key.
     */
    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        if (!path.equals("/captcha")) return false;
        String key = "";
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            // When "key" appears more than once, the last one wins; the raw value is URL-decoded
            // here because getRawQuery keeps escapes.
            if (kv[0].equals("key") && kv.length > 1) key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        JsonObject settings = s.data.getAsJsonObject("captcha");
        JsonObject types = settings.getAsJsonObject("types");
        // A key absent from "types", or typed anything but "click", gets a slide puzzle.
        boolean click = types.has(key) && types.get(key).getAsString().equals("click");
        JsonObject reply = new JsonObject();
        JsonObject answer = click ? click(settings, reply) : slide(settings, reply);
        settings.getAsJsonObject("puzzles").add(key, answer);
        StubServer.send(ex, 200, reply.toString());
        return true;
    }

    /** The background with a gap at a random place, and the tile cut from there, starting at the left. */
    private static JsonObject slide(JsonObject settings, JsonObject reply) throws IOException {
        BufferedImage image = background(settings);
        int tile = settings.get("tile").getAsInt();
        // x runs from tile to width - tile - 1, so the gap never overlaps the left strip where the
        // tile starts and never passes the right edge. With width 300 and tile 50, nextInt(200)
        // gives x from 50 to 249. A width of 2 * tile or less makes nextInt throw.
        int x = tile + RANDOM.nextInt(image.getWidth() - 2 * tile);
        int y = RANDOM.nextInt(image.getHeight() - tile);
        BufferedImage piece = new BufferedImage(tile, tile, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = piece.createGraphics();
        // The piece is copied before the gap is darkened below, so it keeps the unmarked pixels.
        g.drawImage(image.getSubimage(x, y, tile, tile), 0, 0, null);
        outline(g, 0, 0, tile);
        g = image.createGraphics();
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(x, y, tile, tile);
        outline(g, x, y, tile);
        reply.addProperty("captcha_type", "slide");
        reply.addProperty("image_base64", png(image));
        reply.addProperty("thumb_base64", png(piece));
        // The tile is shown at x 0 and the same y as the gap; the gap's x goes only into the
        // stored answer.
        reply.addProperty("tile_x", 0);
        reply.addProperty("tile_y", y);
        reply.addProperty("tile_width", tile);
        reply.addProperty("tile_height", tile);
        JsonObject answer = new JsonObject();
        answer.addProperty("x", x);
        answer.addProperty("y", y);
        return answer;
    }

    /** The settings' shapes in a random order, each in its own column of the picture; the thumb shows that order. */
    private static JsonObject click(JsonObject settings, JsonObject reply) throws IOException {
        BufferedImage image = background(settings);
        JsonArray shapes = settings.getAsJsonArray("shapes");
        int size = settings.get("tile").getAsInt();
        int n = shapes.size();
        BufferedImage thumb = new BufferedImage(n * size, size, BufferedImage.TYPE_INT_ARGB);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n; i++) order.add(i);
        Collections.shuffle(order, RANDOM);
        JsonArray points = new JsonArray();
        // Each shape owns one column of width / n. The column must be wider than the tile or
        // nextInt throws, and an empty "shapes" array divides by zero.
        int column = image.getWidth() / n;
        for (int i = 0; i < n; i++) {
            JsonObject shape = shapes.get(order.get(i)).getAsJsonObject();
            // Shape order.get(i) is drawn in column order.get(i), so its place in the picture
            // follows its index in the settings while the thumb shows the shuffled order. With
            // width 300, three shapes and size 40, shape 2 starts at x 200 to 259.
            int x = order.get(i) * column + RANDOM.nextInt(column - size);
            int y = RANDOM.nextInt(image.getHeight() - size);
            draw(image.createGraphics(), shape, x, y, size);
            draw(thumb.createGraphics(), shape, i * size, 0, size);
            JsonObject point = new JsonObject();
            // Points are stored in thumb order, as shape centres: x 210 with size 40 gives 230.
            point.addProperty("x", x + size / 2);
            point.addProperty("y", y + size / 2);
            points.add(point);
        }
        reply.addProperty("captcha_type", "click");
        reply.addProperty("image_base64", png(image));
        reply.addProperty("thumb_base64", png(thumb));
        JsonObject answer = new JsonObject();
        answer.add("points", points);
        return answer;
    }

    /** A gradient between the settings' two colours with a few circles in the third. */
    private static BufferedImage background(JsonObject settings) {
        int width = settings.get("width").getAsInt(), height = settings.get("height").getAsInt();
        JsonArray colors = settings.getAsJsonArray("colors");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, color(colors.get(0).getAsString()), width, height, color(colors.get(1).getAsString())));
        g.fillRect(0, 0, width, height);
        g.setColor(color(colors.get(2).getAsString()));
        // Radii run from 10 to 9 + height / 4. Centres may fall anywhere, so circles can spill
        // past the edges and are clipped. A height under 4 makes nextInt(0) throw.
        for (int i = 0; i < 6; i++) {
            int r = 10 + RANDOM.nextInt(height / 4);
            g.fillOval(RANDOM.nextInt(width) - r, RANDOM.nextInt(height) - r, 2 * r, 2 * r);
        }
        return image;
    }

    private static void draw(Graphics2D g, JsonObject shape, int x, int y, int size) {
        g.setColor(color(shape.get("color").getAsString()));
        // Only "circle" and "triangle" are special; any other kind is drawn as a square. The
        // triangle points up, with its base on the bottom edge.
        switch (shape.get("kind").getAsString()) {
            case "circle": g.fillOval(x, y, size, size); break;
            case "triangle": g.fillPolygon(new int[]{x, x + size / 2, x + size}, new int[]{y + size, y, y + size}, 3); break;
            default: g.fillRect(x, y, size, size);
        }
    }

    private static void outline(Graphics2D g, int x, int y, int size) {
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(2));
        // Inset by 1 and shrunk by 2, so the 2-pixel stroke stays inside the tile.
        g.drawRect(x + 1, y + 1, size - 2, size - 2);
    }

    private static Color color(String hex) {
        // Drops the first character, a leading "#", and parses six hex digits as an opaque RGB
        // colour.
        return new Color(Integer.parseInt(hex.substring(1), 16));
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
